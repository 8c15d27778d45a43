/*
 * Unchecked exception that carries only a message for a failed parse.
 */
package unnamed;

public final class ParseFailureException extends RuntimeException {
    public ParseFailureException(String message) {
        super(message);
    }
}
