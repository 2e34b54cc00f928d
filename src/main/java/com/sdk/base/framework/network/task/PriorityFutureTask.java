/*
 * Completes a PriorityAsyncTask's future: get either yields the result or throws, and a result is
 * posted here only if the worker never started.
 */
package com.sdk.base.framework.network.task;

import com.sdk.base.framework.utils.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

class PriorityFutureTask<Result, Params> extends FutureTask {
    final PriorityAsyncTask task;

    @SuppressWarnings("unchecked")
    PriorityFutureTask(PriorityAsyncTask task, Callable callable) {
        super(callable);
        this.task = task;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void done() {
        try {
            Result result = (Result) get();
            if (!this.task.mTaskInvoked.get())
                this.task.postResult(result);
        } catch (Exception e) {
            // Reached when get throws, for example when the task was cancelled before it ran, and
            // then null is posted. A doInBackground exception is only logged, because mTaskInvoked
            // is already true.
            if (!this.task.mTaskInvoked.get())
                this.task.postResult(null);
            Logger.error("PriorityAsyncTask", e.getMessage(), this.task.flag);
        }
    }
}
