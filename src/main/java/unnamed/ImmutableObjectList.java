/*
 * Exposes the first length slots of a held array as a fixed list; g() hands back that same array
 * and a() copies its used slots into another array.
 */
package unnamed;

public final class ImmutableObjectList extends mz6 {
    public static final mz6 EMPTY = new ImmutableObjectList(new Object[0], 0);
    public final transient Object[] elements;
    /**
     * This count may be smaller than elements.length; slots past it are not copied by a() and are
     * not counted by size().
     */
    public final transient int length;

    public ImmutableObjectList(Object[] array, int length) {
        this.elements = array;
        this.length = length;
    }

    @Override
    public final int a(Object[] dest, int offset) {
        // Copies into dest starting at offset and returns the position after the last copied slot.
        System.arraycopy(this.elements, 0, dest, offset, this.length);
        return offset + this.length;
    }

    @Override
    public final int b() {
        return this.length;
    }

    @Override
    public final int c() {
        return 0;
    }

    @Override
    public final Object get(int index) {
        ry6.a(index, this.length, "index");
        Object element = this.elements[index];
        // A null slot makes this throw NullPointerException instead of returning null.
        element.getClass();
        return element;
    }

    @Override
    public final Object[] g() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
