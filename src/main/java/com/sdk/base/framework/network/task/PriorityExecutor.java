/*
 * A fixed pool of five threads; tasks queue while all five are busy and are taken highest priority
 * first.
 */
package com.sdk.base.framework.network.task;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池：等待中的 PriorityRunnable 按优先级从高到低执行
 */
class PriorityExecutor extends ThreadPoolExecutor {
    private static final int POOL_SIZE = 5;

    PriorityExecutor() {
        // The queue is unbounded, so the pool stays at five threads. Every queued task must be a
        // PriorityRunnable for the comparator's cast; with priorities 3 and 7, 7 minus 3 is
        // positive, so 7 runs first.
        super(POOL_SIZE, POOL_SIZE, 1, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(16, (a, b) ->
                        ((PriorityRunnable) b).priority - ((PriorityRunnable) a).priority),
                new PriorityThreadFactory());
    }
}
