package unnamed;

/** Reports a required value that is missing: a view a binding needs, or a constructor argument. */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    /** Throws the NullPointerException that the message describes. */
    public static void report(String message) {
        throw new NullPointerException(message);
    }
}
