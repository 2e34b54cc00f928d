/*
 * Measures a fixed wall-clock window starting at construction, used to bound polling, and defines
 * a TaskState enum that pairs each task stage with a numeric code.
 */
package com.sdk.base.framework.network;

public final class Deadline {
    private long startTime;
    private long timeoutMs = 1500;

    public Deadline(NetworkConnection networkConn, long timeoutMs) {
        this.timeoutMs = 2000;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * The comparison is strict: with a 2000 ms window it still reports false after exactly 2000 ms
     * and turns true at 2001 ms.
     */
    public final boolean isExpired() {
        return System.currentTimeMillis() - this.startTime
                > this.timeoutMs;
    }

    public enum TaskState {
        /**
         * 任务等待中
         */
        WAITING(0),
        /**
         * 任务已开始
         */
        STARTED(1),
        /**
         * 任务加载中
         */
        LOADING(2),
        /**
         * 任务失败
         */
        FAILURE(3),
        /**
         * 任务已取消
         */
        CANCELLED(4),
        /**
         * 任务已完成
         */
        SUCCESS(5);

        private int code = 0;

        TaskState(int code) {
            this.code = code;
        }
    }
}
