package unnamed;

public abstract class Parallelism {

  public static final void checkParallelism(int i) {
    // Any level of 1 or more passes; zero and negatives throw IllegalArgumentException.
    if (i >= 1) {
      return;
    }
    throw new IllegalArgumentException("Expected positive parallelism level, but got " + i);
  }
}
