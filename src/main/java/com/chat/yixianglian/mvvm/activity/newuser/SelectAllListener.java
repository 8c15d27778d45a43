/*
 * Listens to multi-select changes in MineActivity's friend BottomMenu. Each change stores the
 * selected index array in the shared holder and relabels the other button, so the select-all
 * toggle in MineActivity reads the right label.
 */
package com.chat.yixianglian.mvvm.activity.newuser;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;
import unnamed.StringResources;

    /**
     * Remembers the checked items and switches the select-all label when all or not all are checked.
     */
    public final class SelectAllListener extends OnMenuItemSelectListener<BottomMenu> {

        /**
         * The holder is shared with MineActivity; it keeps the latest selection array.
         */
        public final Ref.ObjectRef holder;
        public final ArrayList items;
        public final MineActivity activity;

        public SelectAllListener(Ref.ObjectRef holder, ArrayList items, MineActivity activity) {
            this.holder = holder;
            this.items = items;
            this.activity = activity;
        }

        @Override
        public void onMultiItemSelect(BottomMenu dialog, CharSequence[] items, int[] selected) {
            updateSelectAll(dialog, items, selected);
        }

        public void updateSelectAll(BottomMenu dialog, CharSequence[] items, int[] selected) {
            holder.element = selected;
            // A null selection counts as 0. With 3 friends and all 3 checked, the length equals
            // the list size and the button reads Deselect All; with 2 checked it reads Select All.
            if ((selected != null ? selected.length : 0) == this.items.size()) {
                if (dialog != null) {
                    dialog.setOtherButton(activity.getString(StringResources.DESELECT_ALL));
                }
            } else {
                if (dialog != null) {
                    dialog.setOtherButton(activity.getString(StringResources.SELECT_ALL));
                }
            }
        }
    }
