/*
 * Immutable set of offsets where end is derived from start and length when the object is built.
 */
package unnamed;

public final class Insets2 {
    public final int top;
    public final int left;
    public final int start;
    public final int length;
    public final int end;

    /**
     * The parameter order (top, start, length, left) differs from the field order. end is start +
     * length, e.g. start 3 and length 4 give end 7; int overflow wraps.
     */
    public Insets2(int top, int start, int length, int left) {
        this.top = top;
        this.left = left;
        this.start = start;
        this.length = length;
        this.end = start + length;
    }

    public int getTop() {
        return this.top;
    }

    public int getLeft() {
        return this.left;
    }

    public int getEnd() {
        return this.end;
    }

    public int getLength() {
        return this.length;
    }

    public int getStart() {
        return this.start;
    }
}
