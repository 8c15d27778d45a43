package unnamed;

/**
 * Throws an IllegalStateException whose message is the template followed by
 * the given arguments.
 */
public final class ThrowHelper {
    /**
     * Always throws. The arguments are appended straight after the template with no separators,
     * and a null argument appears as "null".
     */
    public static void throwIllegalState(String template, Object arg0, Object arg1, Object arg2, Object arg3) {
        StringBuilder sb = new StringBuilder(template);
        sb.append(arg0);
        sb.append(arg1);
        sb.append(arg2);
        sb.append(arg3);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }

}
