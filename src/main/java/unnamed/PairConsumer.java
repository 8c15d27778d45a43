/*
 * Defines a callback that takes two untyped values and returns nothing.
 */
package unnamed;

public interface PairConsumer {
    void accept(Object first, Object second);
}
