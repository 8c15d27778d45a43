package com.chat.yixianglian.mvvm.activity.newuser;

import java.util.ArrayList;

import unnamed.ChoiceDialog;
import unnamed.ChoiceDialogListener;
import unnamed.JobHolder;
import unnamed.StringResources;

    /**
     * Remembers the checked items and switches the select-all label when all or not all are checked.
     */
    public final class SelectAllListener extends ChoiceDialogListener {

        public final JobHolder holder;
        public final ArrayList items;
        public final MineActivity activity;

        public SelectAllListener(JobHolder holder, ArrayList items, MineActivity activity) {
            this.holder = holder;
            this.items = items;
            this.activity = activity;
        }

        @Override
        public void onSelectionChanged(Object dialog, CharSequence[] items, int[] selected) {
            updateSelectAll((ChoiceDialog) dialog, items, selected);
        }

        /**
         * The last selection is saved in holder. The label switches to "deselect all" only when
         * the checked count equals the number of names, for example 3 of 3. A null selection
         * counts as 0.
         */
        public void updateSelectAll(ChoiceDialog dialog, CharSequence[] items, int[] selected) {
            holder.selected = selected;
            if ((selected != null ? selected.length : 0) == this.items.size()) {
                if (dialog != null) {
                    dialog.setSelectAllLabel(activity.getString(StringResources.DESELECT_ALL));
                }
            } else {
                if (dialog != null) {
                    dialog.setSelectAllLabel(activity.getString(StringResources.SELECT_ALL));
                }
            }
        }
    }
