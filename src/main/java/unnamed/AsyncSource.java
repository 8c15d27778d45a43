/*
 * Contract for subscribing a ResultCallback with an Executor and unsubscribing it; the callback
 * takes either an error or a success value.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface AsyncSource {

  void subscribe(Executor executor, ResultCallback callback);

  void unsubscribe(ResultCallback callback);

  public interface ResultCallback {

    void onError(Throwable throwable);

    void onSuccess(Object obj);
  }
}
