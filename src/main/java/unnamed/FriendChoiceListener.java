/*
 * Keeps the bottom menu's multi-select state in step with its select-all button. On each selection
 * change it stores the chosen indices in the shared holder, then relabels the other button by
 * comparing how many items are chosen with how many usernames there are.
 */
package unnamed;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class FriendChoiceListener extends OnMenuItemSelectListener {
    public final ObjectRef holder;
    public final ArrayList usernames;
    public final MainMineFragment fragment;

    public FriendChoiceListener(ObjectRef holder, ArrayList usernames, MainMineFragment fragment) {
        super();
        this.holder = holder;
        this.usernames = usernames;
        this.fragment = fragment;
    }

    @Override
    public void onMultiItemSelect(Object dialog, CharSequence[] texts, int[] selection) {
        updateSelection((BottomMenu) dialog, texts, selection);
    }

    public void updateSelection(BottomMenu choiceDialog, CharSequence[] sequences, int[] selection) {
        holder.element = selection;
        // A null selection counts as zero. With 3 usernames, choosing 3 sets the label to
        // deselect_all and choosing 2 sets it to select_all; the other-button handler reads this
        // label to decide what to do.
        if ((selection != null ? selection.length : 0) == usernames.size()) {
            if (choiceDialog != null) {
                choiceDialog.setOtherButton(fragment.getString(StringResources.deselect_all));
                return;
            }
        } else if (choiceDialog != null) {
            choiceDialog.setOtherButton(fragment.getString(StringResources.select_all));
        }
    }
}
