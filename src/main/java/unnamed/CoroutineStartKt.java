/*
 * Starts a suspend function that takes a receiver. It creates the coroutine, routes it through the
 * context's interceptor, then resumes it with Unit so it begins running.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineStartKt {
    public static final void startCoroutine(Function2 function2, Object receiver, Continuation completion) {
        IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, receiver, completion))
                .resumeWith(Unit.INSTANCE);
    }
}
