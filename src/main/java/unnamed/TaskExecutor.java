/*
 * Abstract hooks for disk-IO execution, main-thread checks and main-thread posting.
 */
package unnamed;

public abstract class TaskExecutor {
  public abstract void executeOnDiskIO(Runnable runnable);

  public abstract boolean isMainThread();

  public abstract void postToMainThread(Runnable runnable);
}
