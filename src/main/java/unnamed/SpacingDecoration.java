package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing: spacePx below every row, and above the first one too when includeEdge
 * is set.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacePx;

    public final boolean includeEdge;

    public SpacingDecoration(int spacePx, boolean includeEdge) {
        this.spacePx = spacePx;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacePx;
        if (includeEdge && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacePx;
        }
    }
}
