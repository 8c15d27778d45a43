// Stand-in for IPushQueryActionListener of the vivo push SDK (vendor AAR), which no registry here
// serves: the app's callback for getRegId.
package com.vivo.push.listener;

public interface IPushQueryActionListener {

    void onSuccess(String regId);

    void onFail(Integer errorCode);
}
