/*
 * Drains a shared queue of prioritized tasks on its own named thread. The thread first takes the
 * scheduler's semaphore, then runs tasks one at a time at a priority chosen per task, and waits on
 * its own lock while the queue is empty; wakeUp is the call that ends that wait early after an
 * item is added. If the queue is still empty after waiting, it releases the semaphore and clears
 * itself from the scheduler's worker or network slot under the scheduler lock, and the thread
 * ends.
 */
package app.analytics;

import androidx.annotation.GuardedBy;

import java.util.concurrent.BlockingQueue;

import app.api.internal.Preconditions;

/**
 * Runs queued tasks while holding the scheduler's semaphore and detaches from the scheduler
 * once the queue is empty.
 */
public final class TaskQueueThread extends Thread {
  public final ThreadScheduler scheduler;
  /**
   * Set by the first shutdown, which runs under the scheduler lock; it keeps the semaphore from
   * being released twice when both the idle exit and the finally block call shutdown.
   */
  @GuardedBy("threadLifeCycleLock")
  public boolean finished = false;
  public final Object lock;
  public final BlockingQueue<PriorityTask<?>> queue;

  public TaskQueueThread(ThreadScheduler scheduler, String threadName,
      BlockingQueue<PriorityTask<?>> queue) {
    this.scheduler = scheduler;
    Preconditions.checkNotNull(threadName);
    Preconditions.checkNotNull(queue);
    lock = new Object();
    this.queue = queue;

    setName(threadName);
  }

  public final void wakeUp() {
    synchronized (lock) {
      lock.notifyAll();
    }
  }

  public final void logInterrupted(InterruptedException ie) {
    scheduler.getLogger().getWarn().log(getName() + " was interrupted", ie);
  }

  /**
   * Releases the scheduler's semaphore and clears the scheduler's reference to this thread.
   * Only the first call has an effect.
   */
  public final void shutdown() {
    synchronized (ThreadScheduler.getSchedulerLock(scheduler)) {
      if (!finished) {
        ThreadScheduler.getSemaphore(scheduler).release();
        // Wakes threads waiting on the scheduler lock so they can see the released semaphore and
        // cleared slot.
        ThreadScheduler.getSchedulerLock(scheduler).notifyAll();

        if (this == ThreadScheduler.getWorkerThread(scheduler)) {
          ThreadScheduler.setWorkerThread(scheduler, null);
        } else if (this == ThreadScheduler.getNetworkThread(scheduler)) {
          ThreadScheduler.setNetworkThread(scheduler, null);
        } else {
          scheduler.getLogger().getError()
                  .log("Current scheduler thread is neither worker nor network");
        }
        finished = true;
      }
    }
  }

  @Override
  public final void run() {
    boolean lockAcquired = false;
    // Hold the thread until the semaphore is acquired.
    while (!lockAcquired) {
      // Interrupts are logged and the acquire is retried, so tasks never run without the semaphore
      // held.
      try {
        ThreadScheduler.getSemaphore(scheduler).acquire();
        lockAcquired = true;
      } catch (InterruptedException ie) {
        logInterrupted(ie);
      }
    }
    try {
      // The starting priority is kept for high-priority tasks; any other task runs at
      // THREAD_PRIORITY_BACKGROUND, and the priority is set again before every task.
      int previousPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());

      for (; ; ) {
        PriorityTask<?> r = queue.poll();
        if (r != null) {
          android.os.Process.setThreadPriority(
              r.highPriority
                  ? previousPriority
                  : android.os.Process.THREAD_PRIORITY_BACKGROUND);
          r.run();
        } else {
          synchronized (lock) {
            // We test the contents of the queue under the lock to ensure an interleaving wake up
            // call (which acquires the lock after an item is added to the queue) wakes us up.
            if (queue.peek() == null
                && !ThreadScheduler.isStopping(scheduler)) {
              try {
                // Wait with a timeout so the queue is checked again even without a wake up call.
                lock.wait(30 * 1000);
              } catch (InterruptedException ie) {
                logInterrupted(ie);
              }
            }
          }
          // Checked under the scheduler lock so no task is added while this thread detaches.
          synchronized (ThreadScheduler.getSchedulerLock(scheduler)) {
            if (queue.peek() == null) {
              shutdown();  // Lock is taken and we can dispose of this thread
              return;
            }
            // Otherwise there are items in the queue and we go round again.
          }
        }
      }
    } finally {
      // Also runs when a task throws, so the semaphore is still released; after the idle exit this
      // second call does nothing because finished is already set.
      shutdown();
    }
  }
}
