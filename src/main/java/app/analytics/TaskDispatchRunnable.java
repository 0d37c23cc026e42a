/*
 * Runs a task through AppContext.dispatchTask and then delivers its callback; if dispatch throws,
 * the callback is never delivered.
 */
package app.analytics;

/** Dispatches a task on the context and then delivers the task's callback. */
public final class TaskDispatchRunnable implements Runnable {
  public final Task task;
  public final AppContext dispatcher;

  public TaskDispatchRunnable(AppContext dispatcher, Task task) {
    this.task = task;
    this.dispatcher = dispatcher;
  }

  @Override
  public final void run() {
    AppContext.dispatchTask(dispatcher, task);
    dispatcher.deliver(task.callback);
  }
}
