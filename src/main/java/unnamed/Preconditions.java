/*
 * Throws an IllegalStateException whose message is the template followed directly by the argument.
 */
package unnamed;

public final class Preconditions {

  public static void fail(String errorMessageTemplate, Object errorMessageArg0) {
    String errorMessage = errorMessageTemplate + errorMessageArg0;
    throw new IllegalStateException(errorMessage);
  }
}
