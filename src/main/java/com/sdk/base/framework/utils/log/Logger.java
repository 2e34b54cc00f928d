/*
 * Error logging gated by a flag that must not be null; String.valueOf writes a null message as the
 * text null.
 */
package com.sdk.base.framework.utils.log;

import android.util.Log;

public final class Logger {

    /**
     * 仅在 flag 为 true 时输出错误日志
     */
    public static void error(String tag, String msg, Boolean flag) {
        if (flag) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
