/*
 * An ArrayList of TransmitBean whose typed overloads forward to ArrayList, while the final Object
 * overloads accept only TransmitBean arguments. For anything else, including null, contains and
 * remove return false, and indexOf and lastIndexOf return -1.
 */
package com.chat.yixianglian.entity;

import java.util.ArrayList;

public final class TransmitSendBean extends ArrayList<TransmitBean> {
    /**
     * removeAt and remove_2 both remove by position through ArrayList.remove(int) and return the
     * removed element.
     */
    public TransmitBean removeAt(int index) {
        return super.remove(index);
    }

    public int getSize() {
        return super.size();
    }

    public final TransmitBean remove_2(int index) {
        return this.removeAt(index);
    }

    public boolean contains(TransmitBean element) {
        return super.contains(element);
    }

    public int indexOf(TransmitBean element) {
        return super.indexOf(element);
    }

    public int lastIndexOf(TransmitBean element) {
        return super.lastIndexOf(element);
    }

    public boolean remove(TransmitBean element) {
        return super.remove(element);
    }

    /**
     * size delegates to getSize, which calls super.size(), so both report the same element count.
     */
    public final int size() {
        return this.getSize();
    }

    public final boolean contains(Object element) {
        return element instanceof TransmitBean ? this.contains((TransmitBean) element) : false;
    }

    public final int indexOf(Object element) {
        return element instanceof TransmitBean ? this.indexOf((TransmitBean) element) : -1;
    }

    public final int lastIndexOf(Object element) {
        return element instanceof TransmitBean ? this.lastIndexOf((TransmitBean) element) : -1;
    }

    public final boolean remove(Object element) {
        return element instanceof TransmitBean ? this.remove((TransmitBean) element) : false;
    }
}
