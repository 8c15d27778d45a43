package unnamed;

public abstract class CoroutineStartKt {
    public static final void startCoroutine(Function2 function2, Object receiver, Continuation completion) {
        // The coroutine starts at once through its interceptor and is resumed with Unit.
        CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUnintercepted(function2, receiver, completion))
                .resumeWith(Results.success(Unit.INSTANCE));
    }
}
