/*
 * Drives a two-level expandable list. Each element of groups is a ViewNoticeListEntity.Data, and
 * its notice list supplies the children. The create methods inflate header and row layouts into
 * holders that look up their views once, and the bind methods fill those views from groups on each
 * bind. Taps on notice rows go to two optional listeners that are read only when a tap happens, so
 * they can be set or replaced at any time. setGroups replaces the whole list and redraws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.yixianglian.entity.ViewNoticeListEntity;
import com.blankj.utilcode.util.TimeUtils;
import kotlin.jvm.functions.Function2;
import com.chat.yixianglian.widget.expandableRecyclerView.ExpandableAdapter;

import java.util.List;
import java.util.Objects;

public final class NoticeGroupAdapter extends ExpandableAdapter {
    /**
     * A raw List: every read casts its elements to ViewNoticeListEntity.Data, so any other element
     * type fails with ClassCastException during binding.
     */
    public List groups;
    /**
     * Called when a notice row is tapped, with the row's group id, name and avatar rather than
     * anything about the notice itself.
     */
    public GroupClickListener groupClickListener;
    /**
     * Called on long press with the group id and the notice id converted to a String; while it is
     * null, long presses are still consumed.
     */
    public Function2 childClickListener;
    public final Context context;

    public NoticeGroupAdapter(Context context, List groups) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(groups);
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return ((ViewNoticeListEntity.Data) groups.get(groupPosition)).getNotices().size();
    }

    @Override
    public void onBindGroupViewHolder(ViewHolder holder, final int groupPosition, boolean isExpand, List payloads) {
        Objects.requireNonNull(holder);
        Objects.requireNonNull(payloads);
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        groupViewHolder.getNameView().setText(((ViewNoticeListEntity.Data) groups.get(groupPosition)).getGroupName());
        // default-argument bridge: mask 8 leaves the fourth argument at its default
        UiHelper.loadImageDefaults(UiHelper.instance, context, groupViewHolder.getAvatarView(), ((ViewNoticeListEntity.Data) groups.get(groupPosition)).getGroupAvatar(), null, 8, null);
    }

    @Override
    public void onBindChildViewHolder(ViewHolder holder, final int groupPosition, final int childPosition, List payloads) {
        Objects.requireNonNull(holder);
        Objects.requireNonNull(payloads);
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        // Title and content are each put into a format string resource; the time text comes from
        // createdTime converted by TimeUtils.millis2String.
        childViewHolder.getTitleView().setText(String.format(context.getString(StringRes.notice_title_format), ((ViewNoticeListEntity.Data.Notice) ((ViewNoticeListEntity.Data) groups.get(groupPosition)).getNotices().get(childPosition)).getTitle()));
        childViewHolder.getContentView().setText(String.format(context.getString(StringRes.notice_content_format), ((ViewNoticeListEntity.Data.Notice) ((ViewNoticeListEntity.Data) groups.get(groupPosition)).getNotices().get(childPosition)).getContent()));
        childViewHolder.getTimeView().setText(TimeUtils.millis2String(((ViewNoticeListEntity.Data.Notice) ((ViewNoticeListEntity.Data) groups.get(groupPosition)).getNotices().get(childPosition)).getCreatedTime()));
        // Listeners are attached again on each bind because holders are recycled. The lambdas keep
        // this bind's positions and look the items up in groups only when they fire.
        holder.itemView.setOnLongClickListener(view -> {
            if (childClickListener != null) {
                childClickListener.invoke(((ViewNoticeListEntity.Data) groups.get(groupPosition)).getGroupId(), String.valueOf(((ViewNoticeListEntity.Data.Notice) ((ViewNoticeListEntity.Data) groups.get(groupPosition)).getNotices().get(childPosition)).getNoticeId()));
            }
            // Returning true consumes the long press, so the same touch is not also delivered as a
            // click.
            return true;
        });
        holder.itemView.setOnClickListener(view -> {
            if (groupClickListener != null) {
                groupClickListener.onGroupClick(((ViewNoticeListEntity.Data) groups.get(groupPosition)).getGroupId(),
                        ((ViewNoticeListEntity.Data) groups.get(groupPosition)).getGroupName(),
                        ((ViewNoticeListEntity.Data) groups.get(groupPosition)).getGroupAvatar());
            }
        });
    }

    @Override
    public ViewHolder onCreateGroupViewHolder(ViewGroup parentView, int viewType) {
        Objects.requireNonNull(parentView);
        // With attachToRoot false, the inflated row is not attached; parentView only provides its
        // layout parameters.
        return new GroupViewHolder(LayoutInflater
                .from(context).inflate(LayoutIds.item_notice_group, parentView, false));
    }

    @Override
    public ViewHolder onCreateChildViewHolder(ViewGroup parentView, int viewType) {
        Objects.requireNonNull(parentView);
        return new ChildViewHolder(LayoutInflater.
                from(context).inflate(LayoutIds.item_notice_child, parentView, false));
    }

    @Override
    public void onGroupViewHolderExpandChange(ViewHolder holder, int groupPosition,
                                              long animDuration, boolean isExpand) {
        Objects.requireNonNull(holder);
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        // Rotation is absolute rather than additive: expanding turns the arrow to -180 degrees and
        // collapsing turns it back to 0, so repeating the same state ends at the same angle.
        ViewPropertyAnimator animator = groupViewHolder
                .getArrowView()
                .animate()
                .setDuration(animDuration)
                .rotation(isExpand ? (-180F) : (0F));
        animator.start();
    }

    public final void setGroups(List list) {
        Objects.requireNonNull(list);
        // Stores the caller's list itself and then redraws every row, because no finer change
        // information is available.
        groups = list;
        notifyDataSetChanged();
    }

    public final void setGroupClickListener(GroupClickListener listener) {
        groupClickListener = listener;
    }

    public final void setChildClickListener(Function2 listener) {
        childClickListener = listener;
    }

    public final class GroupViewHolder extends ViewHolder {
        public TextView nameView;
        public ImageView avatarView;
        public ImageView arrowView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            Objects.requireNonNull(itemView);
            // Every lookup must succeed: a layout missing tv_group_name, iv_group_avatar or
            // iv_arrow throws NullPointerException while the holder is built.
            View findViewById = itemView.findViewById(IdRes.tv_group_name);
            Objects.requireNonNull(findViewById);
            this.nameView = (TextView) findViewById;
            findViewById = itemView.findViewById(IdRes.iv_group_avatar);
            Objects.requireNonNull(findViewById);
            this.avatarView = (ImageView) findViewById;
            findViewById = itemView.findViewById(IdRes.iv_arrow);
            Objects.requireNonNull(findViewById);
            this.arrowView = (ImageView) findViewById;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final ImageView getAvatarView() {
            return this.avatarView;
        }

        public final ImageView getArrowView() {
            return this.arrowView;
        }
    }

    public final class ChildViewHolder extends ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;

        public ChildViewHolder(View itemView) {
            super(itemView);
            Objects.requireNonNull(itemView);
            // As in GroupViewHolder, a layout missing any of the three notice ids throws
            // NullPointerException here.
            View findViewById = itemView.findViewById(IdRes.tv_notice_title);
            Objects.requireNonNull(findViewById);
            this.titleView = (TextView) findViewById;
            findViewById = itemView.findViewById(IdRes.tv_notice_content);
            Objects.requireNonNull(findViewById);
            this.contentView = (TextView) findViewById;
            findViewById = itemView.findViewById(IdRes.tv_notice_time);
            Objects.requireNonNull(findViewById);
            this.timeView = (TextView) findViewById;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getContentView() {
            return this.contentView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }
    }
}
