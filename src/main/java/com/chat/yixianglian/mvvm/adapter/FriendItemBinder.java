/*
 * Shows a confirmation dialog for sharing to one friend. The constructor captures a friend group,
 * the index of the chosen entry in that group's list, and the owning share adapter. onBind looks
 * up the dialog's avatar, name and two action views, fills in the chosen entry's username and
 * avatar, and attaches click handlers. Cancel only dismisses the dialog. Send forwards the
 * adapter's selected items to the chosen entry through MessageForwarder, then dismisses the dialog
 * and closes the adapter's activity.
 */
package com.chat.yixianglian.mvvm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ImEntity;

import java.util.ArrayList;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import unnamed.MessageForwarder;
import unnamed.ResourceIds4;
import unnamed.UiHelper;

public final class FriendItemBinder extends OnBindView {

    /**
     * layoutRes goes to OnBindView as the dialog layout. The other arguments are kept so that
     * onBind and the send handler both read the same entry of the group.
     */
    public FriendItemBinder(ImEntity.DataBean.FriendBean whiteList, int position, MessageShareFriendsAdapter messageShareFriendsAdapter, int layoutRes) {
        super(layoutRes);
        this.whiteList = whiteList;
        this.position = position;
        this.adapter = messageShareFriendsAdapter;
    }
    public final ImEntity.DataBean.FriendBean whiteList;
    public final int position;
    public final MessageShareFriendsAdapter adapter;

    /**
     * Every view lookup is guarded, so a null root leaves all four views null and nothing is
     * bound. A missing view id only skips that view's step.
     */
    public void onBind(CustomDialog dial, View rootView) {
        TextView sendText = null;
        ImageView iconImg;
        TextView nameText;
        TextView cancelText;
        if (rootView != null) {
            iconImg = (ImageView) rootView.findViewById(ResourceIds4.iv_message_dialog_modal_icon);
        } else {
            iconImg = null;
        }
        if (rootView != null) {
            nameText = (TextView) rootView.findViewById(ResourceIds4.tv_message_dialog_name);
        } else {
            nameText = null;
        }
        if (rootView != null) {
            cancelText = (TextView) rootView.findViewById(ResourceIds4.iv_message_dialog);
        } else {
            cancelText = null;
        }
        if (rootView != null) {
            sendText = (TextView) rootView.findViewById(ResourceIds4.tv_send_message_dialog);
        }
        if (nameText != null) {
            // The entry is read on every bind, so a position outside the group's list throws
            // IndexOutOfBoundsException.
            nameText.setText(((ImEntity.DataBean.FriendBean.ListBean) this.whiteList.getList().get(this.position)).getUsername());
        }
        if (iconImg != null) {
            UiHelper instance2 = UiHelper.instance;
            Context context = this.adapter.getContext();
            String avatar = ((ImEntity.DataBean.FriendBean.ListBean) this.whiteList.getList().get(this.position)).getAvatar();
            // getClass() works as a null check here: a null avatar throws NullPointerException
            // before any image load starts.
            avatar.getClass();
            // Mask 8: the fourth argument takes its default value.
            UiHelper.loadImageDefaults(instance2, context, iconImg, avatar, null, 8, null);
        }
        if (cancelText != null) {
            cancelText.setOnClickListener(v -> {
                onCancelClick(dial, v);
            });
        }
        if (sendText != null) {
            sendText.setOnClickListener(v -> {
                onSendClick(this.adapter, this.whiteList, this.position, dial, v);
            });
        }
    }

    @Override
    public void onBind(Object dial, View rootView) {
        // Bridges the untyped OnBindView callback to the typed overload; a dialog object that is
        // not a CustomDialog throws ClassCastException.
        onBind((CustomDialog) dial, rootView);
    }

    public static void onCancelClick(CustomDialog dial, View view) {
        if (dial != null) {
            dial.dismiss();
        }
    }

    /**
     * The forward call reads the activity and the selection before the dialog is dismissed and the
     * page is closed. Closing the activity afterwards ends the whole share page, not just the
     * dialog.
     */
    public static void onSendClick(MessageShareFriendsAdapter $adapter, ImEntity.DataBean.FriendBean $whiteList, int $position, CustomDialog dial, View view) {
        MessageForwarder forwarder = MessageForwarder.INSTANCE;
        BaseActivity activity = $adapter.getActivity();
        ArrayList friends = $adapter.getFriends();
        Object item = $whiteList.getList().get($position);
        // A null element at that position throws NullPointerException here, before anything is
        // forwarded.
        item.getClass();
        forwarder.forwardFriendMessages(activity, friends, (ImEntity.DataBean.FriendBean.ListBean) item);
        if (dial != null) {
            dial.dismiss();
        }
        BaseActivity baseActivity = $adapter.getActivity();
        if (baseActivity != null) {
            baseActivity.closePage();
        }
    }
}
