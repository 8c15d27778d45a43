/*
 * Null-tolerant equality and array-based hashing helpers.
 */
package unnamed;

import java.util.Arrays;

public abstract class ObjectUtils2 {

    public static boolean equal(Object a, Object b) {
        // Two nulls compare equal.
        return (a == b) || (a != null && a.equals(b));
    }
    public static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }
}
