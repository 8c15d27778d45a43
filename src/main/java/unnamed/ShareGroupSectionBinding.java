package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/share_group_section.xml: the group section of the share screen (heading and group list). */
public final class ShareGroupSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView groupList;

    private ShareGroupSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull RecyclerView groupList) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.groupList = groupList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareGroupSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.share_group_section_titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.share_group_section_groupList;
            RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
            if (groupList == null) {
                break missingId;
            }

            return new ShareGroupSectionBinding((LinearLayout) rootView, titleText, groupList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
