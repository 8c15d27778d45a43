/*
 * Binds the emoji panel layout under a ConstraintLayout root: two RecyclerViews, a ViewPager2, a
 * MotionLayout, and two views kept only as plain View. inflate creates the tree and passes the
 * root to bind. bind fetches the six children in order and either returns the holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.chat.yixianglian.R;

/** Typed views of layout/fragment_emoji.xml. */
public final class FragmentEmojiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView emojiCategoryList;

    @NonNull
    public final ViewPager2 emojiPager;

    @NonNull
    public final MotionLayout panelLayout;

    @NonNull
    public final RecyclerView categoryGrid;

    /**
     * Typed as plain View, so only View methods are available without a cast, and bind accepts any
     * view class under this id.
     */
    @NonNull
    public final View expandButton;

    @NonNull
    public final View scrollHint;

    private FragmentEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView emojiCategoryList, @NonNull ViewPager2 emojiPager, @NonNull MotionLayout panelLayout, @NonNull RecyclerView categoryGrid, @NonNull View expandButton, @NonNull View scrollHint) {
        this.rootView = rootView;
        this.emojiCategoryList = emojiCategoryList;
        this.emojiPager = emojiPager;
        this.panelLayout = panelLayout;
        this.categoryGrid = categoryGrid;
        this.expandButton = expandButton;
        this.scrollHint = scrollHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching even when a parent is given; the parent only supplies layout
        // parameters, and attaching follows below.
        View root = inflater.inflate(R.layout.fragment_emoji, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmojiBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id before searching so the final throw can report which one failed;
        // the order here decides which id is named when several are missing.
        missingId: {
            id = R.id.emojiCategoryList;
            RecyclerView emojiCategoryList = ViewBindings.findChildViewById(rootView, id);
            if (emojiCategoryList == null) {
                break missingId;
            }

            id = R.id.emojiPager;
            ViewPager2 emojiPager = ViewBindings.findChildViewById(rootView, id);
            if (emojiPager == null) {
                break missingId;
            }

            id = R.id.panelLayout;
            // The id must resolve to a MotionLayout or a subclass; another view class here throws
            // ClassCastException on assignment.
            MotionLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = R.id.categoryGrid;
            RecyclerView categoryGrid = ViewBindings.findChildViewById(rootView, id);
            if (categoryGrid == null) {
                break missingId;
            }

            id = R.id.expandButton;
            View expandButton = ViewBindings.findChildViewById(rootView, id);
            if (expandButton == null) {
                break missingId;
            }

            id = R.id.scrollHint;
            View scrollHint = ViewBindings.findChildViewById(rootView, id);
            if (scrollHint == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout; a MotionLayout root would pass, since it extends ConstraintLayout.
            return new FragmentEmojiBinding((ConstraintLayout) rootView, emojiCategoryList, emojiPager, panelLayout, categoryGrid, expandButton, scrollHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
