/*
 * Shows one row per department from a list the adapter shares with its caller; setData refills
 * that same list and redraws everything. Each bind rebuilds the department's member rows inside
 * the row's LinearLayout, so a row grows with its member count. Rows don't act on clicks
 * themselves: they pass the department id, or the member's id, name and avatar, to whichever
 * callback the screen set, and a click whose callback is still unset does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.ImEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The enterprise departments: each row shows the department's name with add member, rename and
 * delete actions, followed by its members; a member's name opens the chat with them and its
 * remove action takes them out of the department. The actions are handed to the screen through
 * the callbacks.
 */
public final class EnterpriseAdapter extends RecyclerView.Adapter<EnterpriseAdapter.DepartmentHolder> {
    private final Context context;
    /**
     * Kept by reference: setData clears and refills this very list, so the caller's list changes
     * with it.
     */
    private final List<ImEntity.DataBean.ListGroupBean> departments;
    /**
     * The callbacks may be set before or after binding; each click listener reads its field at
     * click time, so a later setter also reaches rows already on screen.
     */
    private Function1 onAddMemberClick;
    private Function1 onRenameClick;
    private Function1 onDeleteClick;
    private Function2 onRemoveMemberClick;
    private Function3 onChatClick;

    public EnterpriseAdapter(Context context, List<ImEntity.DataBean.ListGroupBean> departments) {
        this.context = context;
        this.departments = departments;
    }

    /**
     * Copies list into departments; passing departments itself would clear it first and leave it
     * empty.
     */
    public final void setData(List<ImEntity.DataBean.ListGroupBean> list) {
        departments.clear();
        departments.addAll(list);
        notifyDataSetChanged();
    }

    public final void setOnAddMemberClick(Function1 callback) {
        this.onAddMemberClick = callback;
    }

    public final void setOnRenameClick(Function1 callback) {
        this.onRenameClick = callback;
    }

    public final void setOnDeleteClick(Function1 callback) {
        this.onDeleteClick = callback;
    }

    public final void setOnRemoveMemberClick(Function2 callback) {
        this.onRemoveMemberClick = callback;
    }

    public final void setOnChatClick(Function3 callback) {
        this.onChatClick = callback;
    }

    @Override
    public DepartmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepartmentHolder(LayoutInflater.from(context).inflate(R.layout.item_enterprise_department, parent, false));
    }

    @Override
    public void onBindViewHolder(DepartmentHolder holder, int position) {
        ImEntity.DataBean.ListGroupBean department = departments.get(position);
        // Read once per bind and captured by the department listeners and by each member's remove
        // listener, so every one of them reports the department bound now.
        String departmentId = department.getId();
        holder.name.setText(department.getListGroupName());
        holder.addMember.setOnClickListener(v -> {
            if (onAddMemberClick != null) onAddMemberClick.invoke(departmentId);
        });
        holder.rename.setOnClickListener(v -> {
            if (onRenameClick != null) onRenameClick.invoke(departmentId);
        });
        holder.delete.setOnClickListener(v -> {
            if (onDeleteClick != null) onDeleteClick.invoke(departmentId);
        });
        // Holders are recycled, so the previous department's member rows must be cleared or they
        // would remain next to this department's.
        holder.members.removeAllViews();
        for (ImEntity.DataBean.FriendBean.ListBean member : department.getList()) {
            // Inflated with the container as parent so its layout params fit the LinearLayout, but
            // attached only by addView below.
            View row = LayoutInflater.from(context).inflate(R.layout.item_enterprise_member, holder.members, false);
            ((TextView) row.findViewById(R.id.memberName)).setText(member.getUsername());
            UiHelper.instance.loadImage(context, (ImageView) row.findViewById(R.id.memberAvatar), member.getAvatar(), null);
            row.findViewById(R.id.memberName).setOnClickListener(v -> {
                // The chat callback gets three values in this order: member id, user name, avatar.
                if (onChatClick != null) onChatClick.invoke(member.getId(), member.getUsername(), member.getAvatar());
            });
            row.findViewById(R.id.memberRemove).setOnClickListener(v -> {
                // Removal names both the department and the member.
                if (onRemoveMemberClick != null) onRemoveMemberClick.invoke(departmentId, member.getId());
            });
            holder.members.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return departments.size();
    }

    /**
     * Looks up the row's views once at creation so each bind only fills them.
     */
    public static final class DepartmentHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View addMember;
        final View rename;
        final View delete;
        final LinearLayout members;

        DepartmentHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.departmentName);
            addMember = itemView.findViewById(R.id.departmentAddMember);
            rename = itemView.findViewById(R.id.departmentRename);
            delete = itemView.findViewById(R.id.departmentDelete);
            members = itemView.findViewById(R.id.departmentMembers);
        }
    }
}
