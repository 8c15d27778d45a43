/*
 * Fills a DialogX custom dialog listing users who have not replied in a conversation. onBind shows
 * the conversation name and source content, puts a UserListAdapter over a copy of the
 * unreplied-user list into the RecyclerView, and wires the confirm button to close the dialog;
 * tapping a user opens ChatActivity for a direct chat with that user.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.entity.UnrepliedMessageReminderEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.yixianglian.R;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class UnrepliedReminderBinder extends OnBindView {
    public final UnrepliedMessageReminderEntity unrepliedReminder;

    public UnrepliedReminderBinder(UnrepliedMessageReminderEntity unrepliedReminder, int layoutId) {
        super(layoutId);
        this.unrepliedReminder = unrepliedReminder;
    }

    public static void dismissDialog(CustomDialog popupDialog, View view) {
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
    }

    /**
     * The adapter item at the tapped position is cast to UnrepliedUser, so the adapter must hold
     * only those; the user id goes through String.valueOf for the targetId extra and the type is
     * always friend.
     */
    public static void onUserItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object data = adapter.getItem(position);
        UnrepliedMessageReminderEntity.Data.UnrepliedUser item =
                (UnrepliedMessageReminderEntity.Data.UnrepliedUser) data;

        ActivityStack.getInstance()
                .getTopActivity()
                .startActivityWithConfig(
                        ChatActivity.class,
                        new ParamMap()
                                .put("targetId", String.valueOf(item.getUserId()))
                                .put("userName", item.getUserName())
                                .put("photo", item.getUserAvatar())
                                .put("type", "friend")
                );
    }

    public void onBind(CustomDialog dialog, View v) {
        // Views are looked up only when v is non-null and each is used only if found; here
        // reminder_body is a RecyclerView, unlike the EditText under that id in
        // MessageReminderBinder's layout.
        RecyclerView recyclerView = null;
        TextView titleTextView;
        if (v != null) {
            titleTextView = (TextView) v.findViewById(R.id.tv_title);
        } else {
            titleTextView = null;
        }
        TextView messageTextView;
        if (v != null) {
            messageTextView = (TextView) v.findViewById(R.id.tv_content);
        } else {
            messageTextView = null;
        }
        View dismissButton;
        if (v != null) {
            dismissButton = (TextView) v.findViewById(R.id.tv_confirm);
        } else {
            dismissButton = null;
        }
        if (v != null) {
            recyclerView = (RecyclerView) v.findViewById(R.id.reminder_body);
        }

        if (titleTextView != null) {
            titleTextView.setText(unrepliedReminder.getData().getConversationName());
        }
        if (messageTextView != null) {
            messageTextView.setText(unrepliedReminder.getData().getSourceContent());
        }

        // toMutableList copies the users into a new list, so the adapter can change its data
        // without touching the entity's list.
        BaseQuickAdapter adapter = new UserListAdapter(
                R.layout.item_unreplied_user,
                CollectionsKt.toMutableList((Collection) unrepliedReminder.getData().getUnrepliedUsers())
        );
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        // The click listener is set on the adapter even when no RecyclerView was found, in which
        // case it never fires.
        adapter.setOnItemClickListener(UnrepliedReminderBinder::onUserItemClick);

        if (dismissButton != null) {
            // tv_confirm only closes this dialog; it does nothing else.
            dismissButton.setOnClickListener(v2 -> dismissDialog(dialog, v2));
        }
    }

    @Override
    public void onBind(Object dialog, View v) {
        onBind((CustomDialog) dialog, v);
    }
}
