/*
 * Shows friend groups as rows, each with the group name and a nested, non-scrolling list of that
 * group's friends under a header view. Tapping a friend in a nested list opens a CustomDialog
 * whose content FriendItemBinder fills with that friend. When sending, the binder reads the
 * activity and the selected items back from this adapter through getActivity and getFriends. The
 * outer adapter's data is the list of groups given to the constructor.
 */
package com.chat.yixianglian.mvvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ImEntity;

import java.util.ArrayList;

import unnamed.ColorIds;
import com.kongzue.dialogx.dialogs.CustomDialog;
import unnamed.FriendAdapter;
import unnamed.LayoutIds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ResourceIds4;

public final class MessageShareFriendsAdapter extends BaseQuickAdapter {

    public final BaseActivity baseActivity;
    public final java.util.ArrayList friends;

    public MessageShareFriendsAdapter(int layoutResId,
                                      java.util.ArrayList<ImEntity.DataBean.FriendBean> oldList,
                                      BaseActivity baseActivity,
                                      java.util.ArrayList selectedPackets) {
        super(layoutResId, oldList);
        // getClass() makes a null activity or selection list throw at construction, so both
        // getters return non-null values.
        baseActivity.getClass();
        selectedPackets.getClass();
        this.baseActivity = baseActivity;
        this.friends = selectedPackets;
    }

    public final BaseActivity getActivity() {
        return this.baseActivity;
    }

    public final java.util.ArrayList getFriends() {
        return this.friends;
    }

    /**
     * Runs on every row bind, so each bind creates a new nested adapter and header view and
     * replaces the adapter previously set on that row's RecyclerView.
     */
    public void bindGroup(BaseViewHolder holder, ImEntity.DataBean.FriendBean group) {
        holder.getClass();
        group.getClass();
        holder.setText(ResourceIds4.item_day_tv, group.getGroupname());

        RecyclerView list = holder.getView(ResourceIds4.child_recyclerView);
        Context context = getContext();
        // The nested list refuses vertical scrolling, so scrolling stays with the outer list.
        list.setLayoutManager(new NonScrollLayoutManager(context));

        BaseQuickAdapter nestedAdapter =
                new FriendAdapter(LayoutIds.item_friend, (ArrayList) group.getList());
        View headerView = LayoutInflater.from(getContext()).inflate(LayoutIds.activity_selection_header, null);
        headerView.getClass();
        nestedAdapter.addHeaderView(headerView);

        nestedAdapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            onItemClick(this, group, clickedAdapter, view, position);
        });

        list.setAdapter(nestedAdapter);
    }

    /**
     * index is the click position reported by the nested adapter, and FriendItemBinder uses it as
     * an index into group.getList(). The dialog mask takes the ColorIds.str_white colour resource.
     */
    public static void onItemClick(MessageShareFriendsAdapter adapter,
                                   ImEntity.DataBean.FriendBean group,
                                   BaseQuickAdapter clickedAdapter,
                                   View view,
                                   int index) {
        clickedAdapter.getClass();
        view.getClass();
        int layoutResId = LayoutIds.dialog_custom_message_share;
        CustomDialog dialog =
                CustomDialog.show(
                        new FriendItemBinder(group, index, adapter, layoutResId)
                );
        dialog.setMaskColor(adapter.getContext().getResources().getColor(ColorIds.str_white));
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Every outer item must be a FriendBean; anything else throws ClassCastException.
        bindGroup(holder, (ImEntity.DataBean.FriendBean) item);
    }
}
