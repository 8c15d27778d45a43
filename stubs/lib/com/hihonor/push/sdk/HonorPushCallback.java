// Stand-in for HonorPushCallback of the Honor push SDK (com.hihonor.mcs:push), which no registry here
// serves: the app's callback for an asynchronous result.
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
