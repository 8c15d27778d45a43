/*
 * Implements a bidirectional, read-only list iterator over positions 0 to size, and leaves element
 * lookup to subclasses through elementAt.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

public abstract class ArrayListIterator extends UnmodifiableListIterator {
    /**
     * The cursor sits between elements and runs from 0 to size; next reads at it and then
     * advances, while previous steps back and then reads.
     */
    public int index;
    public final int size;

    public abstract Object elementAt(int index);

    public ArrayListIterator(int size, int index) {
        // The check allows index equal to size, which starts the iterator at the end.
        Preconditions.checkPositionIndex(index, size, "index");
        this.size = size;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Calling next and then previous returns the same element: from index 2, next reads
            // slot 2 and leaves index at 3, then previous moves back to 2 and reads slot 2 again.
            return elementAt(this.index++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return elementAt(--this.index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }
}
