/*
 * TaskApiCall whose execute step passes the client and task source to the callback stored in its
 * builder. The features, clearTask and maxCalls values go unchanged to the superclass.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class ListenerTaskApiCall extends TaskApiCall {
  public final TaskApiCall.TaskApiCallBuilder taskApiCallBuilder;

  public ListenerTaskApiCall(TaskApiCall.TaskApiCallBuilder builder, Feature[] features, boolean clearTask, int maxCalls) {
    super(features, clearTask, maxCalls);
    this.taskApiCallBuilder = builder;
  }

  @Override
  public final void execute(ServiceApi.Client client, TaskSource taskSource) {
    // The callback is fetched through the builder's static accessor on every execute, not cached
    // here.
    TaskApiCall.TaskApiCallBuilder.getCallback(taskApiCallBuilder).accept(client, taskSource);
  }
}
