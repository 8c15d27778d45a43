package unnamed;

/**
 * A utility class representing no operation.
 */
public abstract class Noop {

  /**
   * Does nothing. It can be called wherever a statement or a Runnable reference is required.
   */
  public static void noOp() {

  }

}
