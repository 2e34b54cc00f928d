/*
 * Checks PriorityAsyncTask and PriorityExecutor. Task records where doInBackground and
 * onProgressUpdate run, and run waits on its latch for the background work, then idles the main
 * looper so that posted progress is delivered before asserting.
 */
package com.sdk.base.framework.network.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class PriorityAsyncTaskTest {

	static class Task extends PriorityAsyncTask<String, Integer, String> {
		final CountDownLatch done = new CountDownLatch(1);
		final List<Thread> progressThreads = new ArrayList<Thread>();
		boolean cancelFirst;
		String thread;
		String param;

		@Override
		protected String doInBackground(String... args) {
			thread = Thread.currentThread().getName();
			param = args[0];
			if (cancelFirst) {
				// Cancelling before publishProgress checks that progress is dropped once the task
				// is cancelled.
				cancel(false);
			}
			publishProgress(1);
			done.countDown();
			return param;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			progressThreads.add(Thread.currentThread());
		}
	}

	private static Task run(boolean cancelFirst) throws Exception {
		Task task = new Task();
		task.cancelFirst = cancelFirst;
		task.execute("p");
		// The latch counts down after publishProgress, so the progress message is already posted
		// when idle runs.
		assertTrue(task.done.await(5, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
		return task;
	}

	@Test
	public void executeRunsInBackgroundAndPublishesProgressOnTheMainThread() throws Exception {
		Task task = run(false);
		assertTrue(task.thread.startsWith("PriorityExecutor #"));
		assertEquals("p", task.param);
		assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), task.progressThreads);
		// A task executes at most once.
		assertThrows(IllegalStateException.class, () -> task.execute("again"));
	}

	@Test
	public void noProgressArrivesAfterCancel() throws Exception {
		Task task = run(true);
		assertTrue(task.isCancelled());
		assertTrue(task.progressThreads.isEmpty());
	}

	@Test
	public void waitingTasksRunHigherPriorityFirst() {
		PriorityExecutor executor = new PriorityExecutor();
		for (int i = 0; i < 5; i++) {
			// The test relies on these five parked tasks filling every worker, so the next two
			// queue and 9 heads the queue though it came after 1.
			executor.execute(new PriorityRunnable(0, LockSupport::park));
		}
		executor.execute(new PriorityRunnable(1, () -> { }));
		executor.execute(new PriorityRunnable(9, () -> { }));
		assertEquals(9, ((PriorityRunnable) executor.getQueue().peek()).priority);
		// shutdownNow interrupts the parked workers, which ends their park.
		executor.shutdownNow();
	}
}
