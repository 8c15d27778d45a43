package unnamed;

/** Reports a state that the caller cannot go on from, such as an unknown result code. */
public final class CoroutineErrors {

    private CoroutineErrors() {
    }

    /** Throws the IllegalStateException that the message describes. */
    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
