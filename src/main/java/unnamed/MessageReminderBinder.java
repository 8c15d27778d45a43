/*
 * Fills a DialogX custom dialog for one message reminder and wires its buttons. onBind looks up
 * the avatar, title, content, reply box and three buttons, shows the reminder target's avatar,
 * name and source content, and attaches click handlers. These close the dialog, open ChatActivity
 * for the target, or send the typed text through ChatSocketManager as a reply quoting the source
 * message. The reminder given to the constructor is the data source for every handler.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.chat.yixianglian.base.BaseApp;
import com.chat.yixianglian.entity.MessageReminderEntity;
import com.chat.yixianglian.entity.TargetInfoBean;
import com.chat.yixianglian.entity.TextMessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.yixianglian.R;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.ArrayList;
import java.util.Objects;

public final class MessageReminderBinder extends OnBindView {
    public final MessageReminderEntity reminder;

    public MessageReminderBinder(MessageReminderEntity reminder, int layoutId) {
        super(layoutId);
        this.reminder = reminder;
    }

    // 以引用原消息的方式发送回复内容
    public static void sendReply(EditText editText, MessageReminderEntity currentItem, CustomDialog popupDialog, View view) {
        // Input is read from the reply box; a missing box, null text or empty string shows a toast
        // asking for reply content and leaves the dialog open.
        Editable editable;
        CharSequence input;
        if (editText != null && (editable = editText.getText()) != null) {
            input = editable.toString();
        } else {
            input = null;
        }
        if (input != null && input.length() != 0) {
            // The quote describes the reminder's source message: sender name, source content and
            // message UId from the extra block, timestamps, target id and conversation type, with
            // the quoted kind fixed to MessageType.TEXT. requireNonNull makes a missing sender
            // name throw before anything is sent.
            TextMessageBean.QuoteMsg quoteMsg = new TextMessageBean.QuoteMsg(
                    Objects.requireNonNull(currentItem.getData().getUser().getName()),
                    currentItem.getData().getExtra().getSourceContent(),
                    currentItem.getData().getSenderUserId(),
                    currentItem.getData().getUser(),
                    currentItem.getData().getSentTime(),
                    currentItem.getData().getReceiveTime(),
                    currentItem.getData().getTargetId(),
                    MessageType.TEXT.getValue(),
                    currentItem.getData().getExtra().getSourceMessageUId(),
                    currentItem.getData().getType(),
                    "");
            TargetInfoBean targetInfo = new TargetInfoBean(
                    currentItem.getData().getTargetInfo().getTargetAva(),
                    currentItem.getData().getTargetInfo().getTargetName(),
                    currentItem.getData().getTargetInfo().getTargetId());
            Editable editable2;
            String text;
            // The text is read from the box again rather than reusing input; any null along the
            // way falls back to an empty string.
            if (editText == null || (editable2 = editText.getText()) == null || (text = editable2.toString()) == null) {
                text = "";
            }
            // The reply goes to the reminder's target in the same conversation type, with an empty
            // list and the quote; the dialog is dismissed only after the send call returns.
            ChatSocketManager.sendTextMessageStatic(
                    ChatSocketManager.INSTANCE,
                    targetInfo,
                    text,
                    currentItem.getData().getType(),
                    new ArrayList<>(),
                    null,
                    quoteMsg,
                    null,
                    80,
                    null);
            if (popupDialog != null) {
                popupDialog.dismiss();
            }
            return;
        }
        ActivityStack.getInstance().getTopActivity().showToastMessage("请输入回复内容");
    }

    public static void dismissDialog(CustomDialog popupDialog, View view) {
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
    }

    /**
     * Opens ChatActivity with the extras targetId, userName, photo and type taken from the
     * reminder's target; UnrepliedReminderBinder.onUserItemClick passes the same keys with type
     * fixed to friend.
     */
    public static void openChat(MessageReminderEntity currentItem, View view) {
        ActivityStack.getInstance()
                .getTopActivity()
                .startActivityWithConfig(
                        ChatActivity.class,
                        new ParamMap()
                                .put("targetId", currentItem.getData().getTargetInfo().getTargetId())
                                .put("userName", currentItem.getData().getTargetInfo().getTargetName())
                                .put("photo", currentItem.getData().getTargetInfo().getTargetAva())
                                .put("type", currentItem.getData().getType())
                );
    }

    public void onBind(CustomDialog dialog, View v) {
        // Each view is looked up only when the inflated view is non-null, and each later step
        // checks its own view, so a layout missing one of these ids just loses that part instead
        // of crashing.
        View closeButton = null;
        ImageFilterView imageFilterView;
        if (v != null) {
            imageFilterView = (ImageFilterView) v.findViewById(R.id.iv_avatar);
        } else {
            imageFilterView = null;
        }
        TextView titleTextView;
        if (v != null) {
            titleTextView = (TextView) v.findViewById(R.id.tv_title);
        } else {
            titleTextView = null;
        }
        TextView contentTextView;
        if (v != null) {
            contentTextView = (TextView) v.findViewById(R.id.tv_content);
        } else {
            contentTextView = null;
        }
        EditText editText = v != null ? (EditText) v.findViewById(R.id.reminder_body) : null;
        View sendButton;
        if (v != null) {
            // tv_confirm sends the reply in this dialog, whereas UnrepliedReminderBinder uses the
            // same id only to close.
            sendButton = (TextView) v.findViewById(R.id.tv_confirm);
        } else {
            sendButton = null;
        }
        View goChatButton;
        if (v != null) {
            goChatButton = (TextView) v.findViewById(R.id.tv_go_chat);
        } else {
            goChatButton = null;
        }
        if (v != null) {
            closeButton = (TextView) v.findViewById(R.id.tv_close);
        }

        if (imageFilterView != null) {
            UiHelper.loadImageDefaults(
                    UiHelper.instance,
                    BaseApp.Companion.getAppContext(),
                    imageFilterView,
                    reminder.getData().getTargetInfo().getTargetAva(),
                    null,
                    8,
                    null
            );
        }
        if (titleTextView != null) {
            titleTextView.setText(reminder.getData().getTargetInfo().getTargetName());
        }
        if (contentTextView != null) {
            contentTextView.setText(reminder.getData().getExtra().getSourceContent());
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(view -> dismissDialog(dialog, view));
        }
        if (goChatButton != null) {
            goChatButton.setOnClickListener(view -> openChat(reminder, view));
        }
        if (sendButton != null) {
            // The lambdas capture editText and dialog, so the send handler reads whatever was
            // typed at the moment of the click.
            sendButton.setOnClickListener(view -> sendReply(editText, reminder, dialog, view));
        }
    }

    @Override
    public void onBind(Object dialog, View v) {
        // The cast throws ClassCastException for anything other than a CustomDialog.
        onBind((CustomDialog) dialog, v);
    }

}
