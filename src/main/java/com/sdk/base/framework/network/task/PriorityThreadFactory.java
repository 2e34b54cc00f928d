/*
 * Names each executor thread with a running counter that starts at 1, giving "PriorityExecutor
 * #1", "#2" and so on; getAndIncrement keeps the numbers distinct across concurrent calls.
 */
package com.sdk.base.framework.network.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class PriorityThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "PriorityExecutor #"
                + this.threadNumber.getAndIncrement());
    }
}
