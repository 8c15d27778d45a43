/*
 * Throws IllegalArgumentException whose message is the text followed by the code, e.g. "bad" and 4
 * give "bad4".
 */
package unnamed;

public final class ErrorUtils {
    public static void throwWithCode(String str, int i10) {
        String message = new StringBuilder(str).append(i10).toString();
        throw new IllegalArgumentException(message);
    }
}
