/*
 * Flattens groups and their children into one list of adapter positions. Each group takes one row,
 * followed by its children while its expandState flag is true. getItemCount,
 * getGroupAdapterPosition and itemPosition all walk the groups from 0 in that same order, so
 * subclasses only report counts and bind by (group, child) indices. expandGroup and collapseGroup
 * change the flag first and notify afterwards, so those walks already see the new layout. Group
 * and child rows are told apart only by the sign of the view type.
 */
package com.chat.yixianglian.widget.expandableRecyclerView;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A two-level adapter that lays groups and, under each expanded group, its children in one
 * RecyclerView list. A tap on a group row expands or collapses it; the group row is then rebound
 * with an expand-change payload and onGroupViewHolderExpandChange runs with the item animator's
 * add/remove duration.
 */
public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * A private marker passed as the payload. contains matches it by identity, which tells an
     * expand/collapse rebind apart from a full bind.
     */
    private static final Object GROUP_EXPAND_CHANGE = new Object();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Flags are keyed by group index, not by group identity. A group with no entry counts as
     * collapsed.
     */
    private final SparseBooleanArray expandState = new SparseBooleanArray();
    /**
     * Set only while the adapter is attached; it is used to read the item animator's durations.
     */
    private RecyclerView recyclerView;

    protected abstract VH onCreateGroupViewHolder(ViewGroup viewGroup, int viewType);

    protected abstract VH onCreateChildViewHolder(ViewGroup viewGroup, int viewType);

    protected abstract void onBindChildViewHolder(VH holder, int groupPosition, int childPosition,
            List<Object> payloads);

    protected abstract void onBindGroupViewHolder(VH holder, int groupPosition, boolean expand,
            List<Object> payloads);

    protected abstract void onGroupViewHolderExpandChange(VH holder, int groupPosition,
            long animDuration, boolean expand);

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public boolean isExpand(int groupPosition) {
        return expandState.get(groupPosition);
    }

    /** Adapter position of a group's row: the group index plus the children of expanded groups before it. */
    public int getGroupAdapterPosition(int groupPosition) {
        // With group 0 expanded with 3 children and group 1 collapsed, group 2 sits at position 2
        // + 3 = 5.
        int position = groupPosition;
        for (int g = 0; g < groupPosition; g++) {
            if (isExpand(g)) {
                position += getChildCount(g);
            }
        }
        return position;
    }

    public void expandGroup(int groupPosition, boolean anim) {
        if (isExpand(groupPosition)) {
            return;
        }
        // The flag is set before notifying, so the position walk and getItemCount already include
        // the new children. They are inserted just after the group's row.
        expandState.put(groupPosition, true);
        notifyItemChanged(getGroupAdapterPosition(groupPosition), GROUP_EXPAND_CHANGE);
        if (anim) {
            notifyItemRangeInserted(getGroupAdapterPosition(groupPosition) + 1, getChildCount(groupPosition));
        } else {
            // Without animation the whole list is refreshed instead of a ranged insert.
            notifyDataSetChanged();
        }
    }

    public void collapseGroup(int groupPosition, boolean anim) {
        if (!isExpand(groupPosition)) {
            return;
        }
        int childCount = getChildCount(groupPosition);
        expandState.put(groupPosition, false);
        notifyItemChanged(getGroupAdapterPosition(groupPosition), GROUP_EXPAND_CHANGE);
        if (anim) {
            notifyItemRangeRemoved(getGroupAdapterPosition(groupPosition) + 1, childCount);
        } else {
            notifyDataSetChanged();
        }
    }

    public int getGroupItemViewType(int groupPosition) {
        // The defaults 1 and -1 match the sign test in isGroup. Overrides must keep group types
        // positive and child types zero or below, or onCreateViewHolder calls the wrong factory.
        return 1;
    }

    public int getChildItemViewType(int groupPosition, int childPosition) {
        return -1;
    }

    public boolean isGroup(int viewType) {
        return viewType > 0;
    }

    @Override
    public final int getItemCount() {
        // Each group adds 1, plus its children only while expanded. Two groups with 2 and 4
        // children, only the second expanded, give 1 + 1 + 4 = 6.
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count++;
            if (isExpand(g)) {
                count += getChildCount(g);
            }
        }
        return count;
    }

    /** {group, child} for an adapter position; child is -1 for a group row. */
    private int[] itemPosition(int adapterPosition) {
        // Trace: group 0 expanded with 2 children, group 1 collapsed. Position 2 misses group 0's
        // row, falls within 0 + 2, and gives child 2 - 0 - 1 = 1. Position 3 moves past those
        // children to 2, then the ++ for group 1 hits 3 and gives {1, -1}.
        int position = -1;
        for (int g = 0; g < getGroupCount(); g++) {
            if (++position == adapterPosition) {
                return new int[] {g, -1};
            }
            if (isExpand(g)) {
                int childCount = getChildCount(g);
                if (adapterPosition <= position + childCount) {
                    return new int[] {g, adapterPosition - position - 1};
                }
                position += childCount;
            }
        }
        // Reached for a negative position or one at or past the item count.
        throw new IndexOutOfBoundsException(adapterPosition + " must be in 0 until " + getItemCount());
    }

    @Override
    public final int getItemViewType(int position) {
        int[] item = itemPosition(position);
        return item[1] < 0 ? getGroupItemViewType(item[0]) : getChildItemViewType(item[0], item[1]);
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return isGroup(viewType)
                ? onCreateGroupViewHolder(viewGroup, viewType)
                : onCreateChildViewHolder(viewGroup, viewType);
    }

    /**
     * Left empty because RecyclerView binds through the payload overload below, which this class
     * implements.
     */
    @Override
    public final void onBindViewHolder(VH holder, int position) {
    }

    @Override
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        int[] item = itemPosition(position);
        int groupPosition = item[0];
        if (item[1] >= 0) {
            // Child rows get the payloads unchanged; only group rows react to the expand marker.
            onBindChildViewHolder(holder, groupPosition, item[1], payloads);
            return;
        }
        boolean expand = isExpand(groupPosition);
        // The click listener is set only on full binds; a payload rebind keeps the one already
        // set. It reads the flag when clicked, not the expand value captured here.
        if (payloads.isEmpty()) {
            holder.itemView.setOnClickListener(v -> {
                if (isExpand(groupPosition)) {
                    collapseGroup(groupPosition, true);
                } else {
                    expandGroup(groupPosition, true);
                }
            });
        }
        onBindGroupViewHolder(holder, groupPosition, expand, payloads);
        // Expanding passes the add duration, since children are inserted, and collapsing passes
        // the remove duration. The fallback is 300 ms when the adapter is detached or the list has
        // no item animator.
        if (payloads.contains(GROUP_EXPAND_CHANGE)) {
            RecyclerView.ItemAnimator animator = recyclerView == null ? null : recyclerView.getItemAnimator();
            long duration = animator == null ? 300
                    : expand ? animator.getAddDuration() : animator.getRemoveDuration();
            onGroupViewHolderExpandChange(holder, groupPosition, duration, expand);
        }
    }
}
