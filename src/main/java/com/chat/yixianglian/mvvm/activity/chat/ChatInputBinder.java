/*
 * Fills a follow-up dialog and submits what is entered. onBind registers the dialog with the
 * activity, prefills the text from the activity, links the slider to a percentage label and sets
 * the submit button to call sendMessage. sendMessage checks the text, shows loading, and sends the
 * project id from the held result with the text and progress through the activity's view model.
 */
package com.chat.yixianglian.mvvm.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ProjectIDEntity;
import com.chat.yixianglian.widget.PressScaleTextView;

import unnamed.ArticleRepository;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import unnamed.ResourceIds4;

public final class ChatInputBinder extends OnBindView {
    /**
     * Must be a DataResult.Success carrying a ProjectIDEntity, because sendMessage casts it
     * without checking.
     */
    public final DataResult result;
    public final ChatActivity activity;

    /**
     * i goes to the base OnBindView constructor as the layout resource to inflate.
     */
    public ChatInputBinder(ChatActivity activity, DataResult dataResult, int i) {
        super(i);
        this.activity = activity;
        this.result = dataResult;
    }

    /**
     * Empty text only shows a toast and sends nothing. Progress is sent as decimal text; for
     * example, a slider at 60 gives "60".
     */
    public static void sendMessage(EditText et, ChatActivity activity, DataResult dataResult, SeekBar seekBar, View view) {
        CharSequence charSequenceValueOf = String.valueOf(et != null ? et.getText() : null);
        if (charSequenceValueOf.length() == 0) {
            activity.showToastMessage("请输入跟进内容");
            return;
        }
        BaseActivity.showLoading$default(activity, null, null, false, 7, null);
        ArticleRepository articleRepository = (ArticleRepository) activity.getViewModel();
        // Throws ClassCastException unless dataResult is a Success whose response is a
        // ProjectIDEntity.
        String projectId = String.valueOf(((ProjectIDEntity) ((DataResult.Success<?>) dataResult).getResponse()).getData().getProjectId());
        String remarks = String.valueOf(et != null ? et.getText() : null);
        Integer integerValueOf = seekBar != null ? Integer.valueOf(seekBar.getProgress()) : null;
        articleRepository.uploadContent(projectId, remarks, String.valueOf(integerValueOf));
    }

    public void onBind(CustomDialog popupDialog, View view) {
        // Stores the dialog on the activity before any view is set up.
        ChatActivity.setFollowDialog(activity, popupDialog);
        EditText editText = null;
        // Each lookup tolerates a null root view and leaves that view unbound.
        if (view != null) {
            editText = (EditText) view.findViewById(ResourceIds4.et_follow_content);
        }
        View view2 = null;
        if (view != null) {
            view2 = (PressScaleTextView) view.findViewById(ResourceIds4.tv_follow_submit);
        }
        TextView textView = 
                view != null ? (TextView) view.findViewById(ResourceIds4.tv_follow_progress) : null;
        SeekBar seekBar = 
                view == null ? null : (SeekBar) view.findViewById(ResourceIds4.sb_follow_progress);
        if (editText != null) {
            editText.setText(ChatActivity.getFollowContent(activity));
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(textView));
        }
        if (view2 != null) {
            // Effectively final copies captured by the click lambda.
            final EditText editText2 = editText;
            final SeekBar seekBar2 = seekBar;
            view2.setOnClickListener(clicked -> ChatInputBinder.sendMessage(editText2, activity, result, seekBar2, clicked));
        }
    }

    /**
     * Bridge for the untyped base callback. o must be a CustomDialog or the cast throws
     * ClassCastException.
     */
    @Override
    public void onBind(Object o, View view) {
        onBind((CustomDialog) o, view);
    }
}
