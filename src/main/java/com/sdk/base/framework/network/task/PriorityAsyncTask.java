/*
 * Runs a subclass's doInBackground on a shared executor and routes its results and progress to the
 * main thread. execute stores the arguments in the worker and submits the future once. The worker
 * runs doInBackground and posts the result; the future's done hook posts only when the worker
 * never started. A single static handler on the main looper sends message 1 to finish and message
 * 2 to onProgressUpdate.
 */
package com.sdk.base.framework.network.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sdk.base.framework.config.SdkConfig;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 带优先级的异步任务
 *
 * @param <Params>   入参类型
 * @param <Progress> 进度类型
 * @param <Result>   返回类型
 */
public abstract class PriorityAsyncTask<Params, Progress, Result> {
    // 默认线程池
    private static Executor sExecutor = new PriorityExecutor();
    // 主线程回调
    private static final InternalHandler sHandler = new InternalHandler();
    // 任务状态:
    // 是否被取消
    final AtomicBoolean mCancelled = new AtomicBoolean();
    // 是否已被调用
    final AtomicBoolean mTaskInvoked = new AtomicBoolean();
    // 执行任务是否已执行
    private volatile boolean mExecuted = false;
    /**
     * Passed as the last argument to Logger.error when PriorityFutureTask logs a failure.
     */
    protected Boolean flag = SdkConfig.TASK_DEBUG;
    // 可执行任务
    private final WorkerCallable<Params, Result> mWorker;
    // Future 可执行任务，可获取可执行任务状态
    private final FutureTask<Result> mFuture;

    public PriorityAsyncTask() {
        mWorker = new PriorityWorker<Params, Result>(this);
        mFuture = new PriorityFutureTask<Result, Params>(this, this.mWorker);
    }

    /**
     * 将执行结果发送到主线程
     */
    Result postResult(Result result) {
        // Message 1 carries the result wrapped with this task, and handleMessage passes data[0] to
        // finish on the main thread. The same result is returned so the worker can hand it back to
        // the future.
        sHandler
                .obtainMessage(1, new AsyncTaskResult<Result>(this, result))
                .sendToTarget();
        return result;
    }

    // 仅读取取消状态，不回调结果
    private void finish(Result result) {
        mCancelled.get();
    }

    /**
     * 执行异步耗时操作均需要重写此方法
     *
     * @param args 操作参数
     * @return 执行结果
     */
    protected abstract Result doInBackground(Params... args);

    /**
     * 主线程更新进度以及ui显示
     *
     * @param values 进度参数
     */
    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * 取消任务
     */
    public void cancel() {
        cancel(true);
    }

    /**
     * 取消任务，如果当前任务已执行则取消，未执行则不再执行
     *
     * @param mayInterruptIfRunning 未使用，始终中断执行中的任务
     * @return 返回是否停止任务执行
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Sets the flag before cancelling the future, so publishProgress stops posting even when
        // the future has already completed and cancel returns false.
        mCancelled.set(true);
        return mFuture.cancel(true);
    }

    /**
     * 任务是否被取消
     */
    public final boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * 以默认线程池执行异步操作
     */
    public final PriorityAsyncTask<Params, Progress, Result> execute(Params... params) {
        // A second execute on the same instance throws, because its worker and future can run only
        // once.
        if (mExecuted) {
            throw new IllegalStateException("Cannot execute task: the task is already executed.");
        }
        mExecuted = true;
        mWorker.params = params;
        sExecutor.execute(new PriorityRunnable(0, mFuture));
        return this;
    }


    /**
     * 发布进度更新
     *
     * @param values 进度参数
     */
    protected final void publishProgress(Progress... values) {
        // Once cancelled, progress is dropped; otherwise message 2 delivers the whole values array
        // to onProgressUpdate on the main thread.
        if (!mCancelled.get()) {
            sHandler.obtainMessage(2,
                    new AsyncTaskResult<Progress>(this, values)).sendToTarget();
        }
    }

    /**
     * 异步耗时执行任务
     *
     * @param <Params>  入参类型
     * @param <Result>  返回类型
     */
    abstract static class WorkerCallable<Params, Result> implements
            Callable<Result> {
        // 执行任务时入参
        Params[] params;
    }


    /**
     * 发往主线程的任务数据
     *
     * @param <Result> 数据类型
     */
    private static class AsyncTaskResult<Result> {
        final PriorityAsyncTask task;
        final Result[] data;

        AsyncTaskResult(PriorityAsyncTask task, Result... data) {
            this.task = task;
            this.data = data;
        }
    }

    /**
     * handler线程用于将执行回到的数据转发给主线程
     */
    @SuppressWarnings("unchecked")
    private static class InternalHandler extends
            Handler {
        private InternalHandler() {
            // Bound to the main looper, so both message kinds run on the main thread whichever
            // thread posted them.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            PriorityAsyncTask.AsyncTaskResult result = (PriorityAsyncTask.AsyncTaskResult) msg.obj;
            switch (msg.what) {
                // 将Result数据转发到UI线程
                case 1:
                    result.task.finish(result.data[0]);
                    break;
                // 将progress[]数据转发到UI线程
                case 2:
                    result.task.onProgressUpdate(result.data);
                    break;
            }
        }
    }
}
