/*
 * Future that also accepts a Runnable paired with an Executor through execute.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutorFuture extends Future {
  void execute(Runnable command, Executor executorService);
}
