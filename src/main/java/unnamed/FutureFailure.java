package unnamed;

// Holds the cause of a failed future
public final class FutureFailure {

    /**
     * This is a shared sentinel that skips the stack trace, so its trace carries no call site.
     */
    public static final FutureFailure FAILURE = new FutureFailure(new Throwable("Failure occurred while trying to finish a future.") {

        @Override
        // stack trace is not filled in
        public final synchronized Throwable fillInStackTrace() {
            return this;
        }
    });
    public final Throwable cause;

    public FutureFailure(Throwable cause) {
        // getClass() throws NullPointerException on null, so cause is never null.
        cause.getClass();
        this.cause = cause;
    }
}
