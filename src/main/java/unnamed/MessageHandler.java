/*
 * Abstracts a Looper-bound message queue: messages are obtained as Actions by what code, sent or
 * scheduled at an uptime, and queried or removed by what code or token.
 */
package unnamed;

import android.os.Looper;

public interface MessageHandler {
    Action obtainMessage(int what);

    Action obtainMessageWithArgs(int what, int arg1, int arg2);

    Action obtainMessageWithPayload(int what, Object payload);

    boolean sendMessage(Action message);

    boolean sendEmptyMessageAtTime(int what, long uptimeMillis);

    boolean post(Runnable runnable);

    void removeCallbacks(Object token);

    boolean isMessagePending(int what);

    void removeMessages(int what);

    boolean hasMessages(int what);

    Looper getLooper();

    interface Action {
        void run();
    }

}
