package com.game.usdk.xutils.tools.log;

import com.branefen.baselibs.utils.Logger;

/** The game SDK's log lines: i and e are Logger's. */
public class LoggerU extends Logger {
}
