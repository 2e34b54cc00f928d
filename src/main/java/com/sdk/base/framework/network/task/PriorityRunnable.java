/*
 * Tags a task with the priority that PriorityExecutor's queue sorts on, and runs the wrapped task
 * unchanged.
 */
package com.sdk.base.framework.network.task;

/**
 * 带优先级的任务，数值越大越先执行
 */
class PriorityRunnable implements Runnable {
    final int priority;
    private final Runnable runnable;

    PriorityRunnable(int priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
