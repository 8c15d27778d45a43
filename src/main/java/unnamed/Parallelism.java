package unnamed;

public abstract class Parallelism {

  public static final void checkParallelism(int i) {
    // Any level of 1 or more passes; zero and negatives go to ErrorReporter2.
    if (i >= 1) {
      return;
    }
    ErrorReporter2.report("Expected positive parallelism level, but got ", i);
  }
}
