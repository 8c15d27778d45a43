/*
 * Tells an over-scroll decorator whether a RecyclerView is at its start or end edge. The
 * constructor reads the layout manager's orientation once and picks a horizontal or vertical
 * helper. That helper asks the view whether it can scroll further. The disabled flag makes both
 * edge checks report false.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

public class RecyclerScrollEdge implements IOverScrollDecoratorAdapter {
    public final RecyclerView recyclerView;
    public final EdgeHelper edgeHelper;
    /**
     * When true, neither edge is reported, so the decorator never sees one.
     */
    public boolean disabled = false;

    public RecyclerScrollEdge(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only linear and staggered grid managers are accepted because their orientation can be
        // read. GridLayoutManager extends LinearLayoutManager, so it passes.
        boolean isRecognizedLayoutManager =
                layoutManager instanceof LinearLayoutManager
                        || layoutManager instanceof StaggeredGridLayoutManager;
        if (!isRecognizedLayoutManager) {
            String errorLog = "Recycler views with custom layout managers are not supported by this"
                    + " adapter out of the box."
                    + "Try implementing and providing an explicit 'impl' parameter to the other"
                    + " c'tors, or otherwise create a custom adapter subclass of your own.";
            ErrorLogger.log(errorLog);
            // After logging, throw null raises a NullPointerException, so construction fails for
            // any other manager and for a missing one.
            throw null;
        }
        // The orientation is read only once, here. Later changes to the layout manager or its
        // orientation are not picked up.
        int scrollDirection = layoutManager instanceof LinearLayoutManager ?
                ((LinearLayoutManager) layoutManager).getOrientation() : ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        if (scrollDirection == RecyclerView.HORIZONTAL) {
            edgeHelper = new HorizontalEdgeHelper();
        } else {
            edgeHelper = new VerticalEdgeHelper();
        }
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !disabled && edgeHelper.isAtEnd();
    }

    @Override
    public boolean isInAbsoluteStart() {
        return !disabled && edgeHelper.isAtStart();
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    public interface EdgeHelper {
        /**
         * @return Whether the scroller is at the ending edge. E.g. bottom for vertical lists.
         */
        boolean isAtEnd();

        /**
         * @return Whether the scroller is at the starting edge. E.g. top for vertical lists.
         */
        boolean isAtStart();
    }

    public class HorizontalEdgeHelper implements EdgeHelper {
        @Override
        public boolean isAtEnd() {
            // Direction 1 checks toward the end and -1 toward the start. Being unable to scroll
            // that way means the edge is reached, so a list too short to scroll is at both edges.
            return !recyclerView.canScrollHorizontally(1);
        }

        @Override
        public boolean isAtStart() {
            return !recyclerView.canScrollHorizontally(-1);
        }
    }

    public class VerticalEdgeHelper implements EdgeHelper {
        @Override
        public boolean isAtEnd() {
            return !recyclerView.canScrollVertically(1);
        }

        @Override
        public boolean isAtStart() {
            return !recyclerView.canScrollVertically(-1);
        }
    }
}
