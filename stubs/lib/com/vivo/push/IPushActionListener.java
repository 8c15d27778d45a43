// Stand-in for IPushActionListener of the vivo push SDK (vendor AAR), which no registry here serves:
// the result of turnOnPush (state 0 = success).
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
