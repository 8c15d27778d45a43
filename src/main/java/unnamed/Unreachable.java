package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * The branch a Kotlin {@code when} over a sealed result can never take: reaching it throws
 * NoWhenBranchMatchedException, as the compiled {@code when} does.
 */
public final class Unreachable {
    private Unreachable() {
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwNoBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void report() {
        throw new NoWhenBranchMatchedException();
    }
}
