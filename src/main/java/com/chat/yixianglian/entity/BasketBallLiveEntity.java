/*
 * Models a two-level list: the outer list holds rows, and each row is a list of strings. Both
 * levels send the Object-typed ArrayList methods through typed overloads. An argument of the wrong
 * type, or null, is treated as absent (false or -1) without any search. The typed overloads then
 * call ArrayList itself.
 */
package com.chat.yixianglian.entity;

import java.util.ArrayList;

public final class BasketBallLiveEntity extends ArrayList<BasketBallLiveEntity.BasketBallLiveEntitySubList> {
    /**
     * The typed overloads call super directly, and the Object versions below reach them by
     * casting. Pointing these overloads back at this would make them call themselves endlessly.
     */
    public boolean contains(BasketBallLiveEntity.BasketBallLiveEntitySubList list) {
        return super.contains(list);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(BasketBallLiveEntity.BasketBallLiveEntitySubList list) {
        return super.indexOf(list);
    }

    public int lastIndexOf(BasketBallLiveEntity.BasketBallLiveEntitySubList list) {
        return super.lastIndexOf(list);
    }

    @Override
    public final BasketBallLiveEntity.BasketBallLiveEntitySubList remove(int index) {
        // remove(int) and removeAt are two names for ArrayList removal by index, and both return
        // the removed row. An index outside 0..size-1 throws IndexOutOfBoundsException.
        return this.removeAt(index);
    }

    public boolean remove(BasketBallLiveEntity.BasketBallLiveEntitySubList list) {
        return super.remove(list);
    }

    public BasketBallLiveEntity.BasketBallLiveEntitySubList removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return this.getSize();
    }

    @Override
    public final boolean contains(Object element) {
        // A null argument fails instanceof, so contains(null) is false even when a null row was
        // added. The same holds for indexOf, lastIndexOf and remove.
        return !(element instanceof BasketBallLiveEntity.BasketBallLiveEntitySubList) ? false : this.contains((BasketBallLiveEntity.BasketBallLiveEntitySubList)element);
    }

    @Override
    public final int indexOf(Object element) {
        return !(element instanceof BasketBallLiveEntity.BasketBallLiveEntitySubList) ? -1 : this.indexOf((BasketBallLiveEntity.BasketBallLiveEntitySubList)element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        return !(element instanceof BasketBallLiveEntity.BasketBallLiveEntitySubList) ? -1 : this.lastIndexOf((BasketBallLiveEntity.BasketBallLiveEntitySubList)element);
    }

    @Override
    public final boolean remove(Object element) {
        return !(element instanceof BasketBallLiveEntity.BasketBallLiveEntitySubList) ? false : this.remove((BasketBallLiveEntity.BasketBallLiveEntitySubList)element);
    }

    /**
     * A row: a list of strings that uses the same typed-overload routing as the outer list.
     */
    public static final class BasketBallLiveEntitySubList extends ArrayList<String> {
        public boolean contains(String value) {
            return super.contains(value);
        }

        public int getSize() {
            return super.size();
        }

        public int indexOf(String value) {
            return super.indexOf(value);
        }

        public int lastIndexOf(String value) {
            return super.lastIndexOf(value);
        }

        @Override
        public final String remove(int index) {
            return this.removeAt(index);
        }

        public boolean remove(String value) {
            return super.remove(value);
        }

        public String removeAt(int index) {
            return super.remove(index);
        }

        @Override
        public final int size() {
            return this.getSize();
        }

        @Override
        public final boolean contains(Object element) {
            // For example, contains(Integer.valueOf(3)) returns false without scanning, while
            // contains("3") goes through ArrayList's equals-based search.
            return !(element instanceof String) ? false : this.contains((String)element);
        }

        @Override
        public final int indexOf(Object element) {
            return !(element instanceof String) ? -1 : this.indexOf((String)element);
        }

        @Override
        public final int lastIndexOf(Object element) {
            return !(element instanceof String) ? -1 : this.lastIndexOf((String)element);
        }

        @Override
        public final boolean remove(Object element) {
            return !(element instanceof String) ? false : this.remove((String)element);
        }
    }
}
