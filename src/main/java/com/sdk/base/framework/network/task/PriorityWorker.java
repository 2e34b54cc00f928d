/*
 * The Callable that the task's future runs. It marks the task invoked first, so the future's done
 * hook does not post a second time. It then lowers the thread to background priority, runs
 * doInBackground with the params set by execute, and posts and returns the result.
 */
package com.sdk.base.framework.network.task;

import android.os.Process;

class PriorityWorker<Params, Result> extends
        PriorityAsyncTask.WorkerCallable<Params, Result> {
    final PriorityAsyncTask task;

    PriorityWorker(PriorityAsyncTask task) {
        this.task = task;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Result call() {
        this.task.mTaskInvoked.set(true);
        // Lowers this worker thread's priority.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return (Result) this.task.postResult(this.task.doInBackground(params));
    }
}
