/*
 * Copies a collection's elements into an array by iterating instead of trusting size(). The result
 * grows or is trimmed when the iterator yields more or fewer elements than size() reported.
 * toArray returns Object arrays and shares EMPTY_ARRAY when there is nothing to copy. toTypedArray
 * reuses the caller's array when it is large enough, and otherwise allocates one of the same
 * component type.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class CollectionArrays {
    /**
     * Returned by toArray for every empty result, instead of allocating a new array each time.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public static final Object[] toArray(Collection collection) {
        int size = collection.size();
        if (size == 0) {
            return EMPTY_ARRAY;
        }
        Iterator it = collection.iterator();
        if (!it.hasNext()) {
            return EMPTY_ARRAY;
        }
        Object[] result = new Object[size];
        int index = 0;
        while (true) {
            // count is the number of elements stored so far, including the one just written.
            int count = index + 1;
            result[index] = it.next();
            if (count >= result.length) {
                if (!it.hasNext()) {
                    return result;
                }
                // Grows by about half: with 4 elements the array becomes (12+1)>>>1 = 6 long. If
                // the multiply overflows so the size does not grow, it jumps to 2147483645, and it
                // throws OutOfMemoryError when already at that size.
                int tripled = count * 3;
                int newSize = (tripled + 1) >>> 1;
                if (newSize <= count) {
                    newSize = 2147483645;
                    if (count >= 2147483645) {
                        throw new OutOfMemoryError();
                    }
                }
                result = Arrays.copyOf(result, newSize);
            } else if (!it.hasNext()) {
                // The iterator gave fewer elements than size() reported, so the array is cut to
                // the count actually read.
                Object[] trimmed = Arrays.copyOf(result, count);
                return trimmed;
            }
            index = count;
        }
    }

    public static final Object[] toTypedArray(Collection collection, Object[] array) {
        Object[] result;
        int size = collection.size();
        int index = 0;
        if (size == 0) {
            // For an empty collection only the first slot is set to null, marking where the
            // contents end inside the caller's array.
            if (array.length > 0) {
                array[0] = null;
            }
            return array;
        }
        Iterator it = collection.iterator();
        if (!it.hasNext()) {
            if (array.length > 0) {
                array[0] = null;
            }
            return array;
        }
        if (size <= array.length) {
            result = array;
        } else {
            // Allocated by reflection so the result keeps the caller's component type; a String
            // array stays a String array.
            Object created = Array.newInstance(array.getClass().getComponentType(), size);
            result = (Object[]) created;
        }
        while (true) {
            int count = index + 1;
            result[index] = it.next();
            if (count >= result.length) {
                if (!it.hasNext()) {
                    return result;
                }
                int tripled = count * 3;
                int newSize = (tripled + 1) >>> 1;
                if (newSize <= count) {
                    newSize = 2147483645;
                    if (count >= 2147483645) {
                        throw new OutOfMemoryError();
                    }
                }
                Object[] grown = Arrays.copyOf(result, newSize);
                result = grown;
            } else if (!it.hasNext()) {
                if (result == array) {
                    // The slot after the last element is nulled to mark the end. That slot exists
                    // because count is below the array length on this path.
                    array[count] = null;
                    return array;
                }
                Object[] trimmed = Arrays.copyOf(result, count);
                return trimmed;
            }
            index = count;
        }
    }
}
