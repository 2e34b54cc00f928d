/*
 * Pairs a task with a varargs array of values, the same shape as AsyncTaskResult.
 */
package com.sdk.base.framework.network.task;

final class TaskIterable<Data> {

    final PriorityAsyncTask task;
    final Data[] values;

    TaskIterable(PriorityAsyncTask task, Data... values) {
        this.task = task;
        this.values = values;
    }
}
