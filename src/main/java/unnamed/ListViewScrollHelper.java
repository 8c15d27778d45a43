package unnamed;

import android.widget.ListView;

import androidx.core.widget.AutoScrollHelper;
import androidx.core.widget.ListViewCompat;

/**
 * Scroll helper for a ListView.
 */
public class ListViewScrollHelper extends AutoScrollHelper {
    public final ListView listView;

    public ListViewScrollHelper(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public boolean canTargetScrollHorizontally(int direction) {
        // Only vertical scrolling is supported.
        return false;
    }

    @Override
    public void scrollTargetBy(int x, int y) {
        // x is ignored; only vertical offsets apply.
        ListViewCompat.scrollListBy(listView, y);
    }

    @Override
    public boolean canTargetScrollVertically(int direction) {
        int itemCount = listView.getCount();
        // An empty list can never scroll.
        if (itemCount == 0) {
            return false;
        }
        int childCount = listView.getChildCount();
        int firstVisibleIndex = listView.getFirstVisiblePosition();
        // One past the last visible item. For example, first 10 with 5 children gives 15, which
        // equals a count of 15 when the last item is shown.
        int lastVisibleIndex = firstVisibleIndex + childCount;
        if (direction > 0) {
            // At the end when the last item is shown and its bottom fits inside the ListView.
            return lastVisibleIndex < itemCount
                    || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
        } else if (direction < 0) {
            // At the start when the first item is shown and its top is not cut off.
            return firstVisibleIndex > 0 || listView.getChildAt(0).getTop() < 0;
        }
        return false;
    }
}
