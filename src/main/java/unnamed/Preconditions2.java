/*
 * Throws an IllegalArgumentException whose message is the given text followed by the argument.
 */
package unnamed;

public final class Preconditions2 {

  public static void throwIllegalArgument(String message, Object argument) {
    throw new IllegalArgumentException(new StringBuilder(message).append(argument).toString());
  }

}
