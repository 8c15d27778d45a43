/*
 * Edits a group announcement. initPageConfig takes the current text and the group id from the page
 * parameters, and initPage pre-fills the input with that text. Submit shows a loading indicator
 * and sends the input under "announcement" through the view model. It then observes the returned
 * LiveData. The result handler dismisses loading, toasts on a "SUCCESS" status, and shows a
 * generic failure toast on error. Clear only empties the input.
 */
package com.chat.yixianglian.mvvm.activity.groupmessage;

import android.os.Bundle;
import android.view.View;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ResponseBean;

import java.util.HashMap;
import java.util.Objects;

import unnamed.GroupNoticeBinding;
import unnamed.GroupRepository2;
import unnamed.LoadException;
import unnamed.ParamMap;
import unnamed.StringResources;
import unnamed.ToolbarBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.MutableLiveData;

public final class GroupNoticeActivity extends BaseActivity<GroupNoticeBinding, GroupRepository2> {

  /**
   * Announcement text pre-filled into the input. It is never null, because initPageConfig falls
   * back to "".
   */
  public String noticeText = "";

  /**
   * Id of the group being edited, sent with each submit. It falls back to "" when no parameter is
   * given.
   */
  public String targetId = "";

  public static void onBackClick(GroupNoticeActivity activity, View view) {
    activity.finishWithoutCallback();
  }

  public static void onClearClick(GroupNoticeActivity activity, View view) {
    // Only the input is cleared. Nothing is sent until submit.
    activity.getBinding().noticeInput.setText("");
  }

  public static void onSubmitClick(GroupNoticeActivity activity, View view) {
    // mask 7: the first three arguments take their default values
    BaseActivity.showLoading$default(activity, null, null, false, 7, null);
    HashMap map = new HashMap<>();
    // The current input text, possibly empty, is sent as is.
    map.put("announcement", activity.getBinding().noticeInput.getText().toString());
    activity.updateNotice(activity.targetId, map);
  }

  @Override
  public Class getViewModelClass() {
    return GroupRepository2.class;
  }

  @Override
  public GroupNoticeBinding createBinding() {
    return GroupNoticeBinding.inflate(getLayoutInflater());
  }

  @Override
  public void initPageConfig(ParamMap params) {
    // A null params and a null lookup both end up as "".
    String tempNoticeText = params != null ? params.getString("noticeTxt", "") : null;
    if (tempNoticeText == null) {
      tempNoticeText = "";
    }
    noticeText = tempNoticeText;
    String tempTarget = params != null ? params.getString("targetId", "") : null;
    if (tempTarget == null) {
      tempTarget = "";
    }
    targetId = tempTarget;
  }

  @Override
  public void initPage(Bundle savedInstanceState) {
    ToolbarBinding tb = getBinding().toolbar;
    // mask 2: the second argument takes its default value
    BaseActivity.initStatusBar$default(this, tb.statusBarContainer, false, 2, null);
    tb.titleText.setText(getString(StringResources.groupNoticeTitle));
    tb.backButton.setOnClickListener((View v) -> {
      onBackClick(GroupNoticeActivity.this, v);
    });
    getBinding().noticeInput.setText(noticeText);
    getBinding().clearButton.setOnClickListener((View v) -> {
      onClearClick(GroupNoticeActivity.this, v);
    });
    getBinding().submitButton.setOnClickListener((View v) -> {
      onSubmitClick(GroupNoticeActivity.this, v);
    });
  }

  private void updateNotice(String targetId, HashMap params) {
    // The observer is tied to this activity's lifecycle, so results stop arriving once the page is
    // destroyed.
    MutableLiveData updateResult = getViewModel().fetchGroupTags(targetId, params);
    Function1 callback = result -> onUpdateResult(GroupNoticeActivity.this, (DataResult) result);
    updateResult.observe(this, new GroupNoticeResultObserver(callback));
  }

  public static Unit onUpdateResult(GroupNoticeActivity activity, DataResult result) {
    // Dismissed first for every outcome, balancing the showLoading in onSubmitClick.
    activity.dismissLoading();
    if (result instanceof DataResult.Success) {
      // A success result with any other status shows no message.
      if (Objects.equals(((ResponseBean) ((DataResult.Success) result).getResponse()).getStatus(), "SUCCESS")) {
        activity.showToastMessage("修改成功");
      }
    } else if (result instanceof DataResult.Error) {
      activity.showError(((DataResult.Error) result).getException());
    }
    return Unit.INSTANCE;
  }

  private void showError(LoadException exception) {
    // The exception's details are not shown. Every failure gets the same message.
    String string = getString(StringResources.updateFailed);
    showToastMessage(string);
  }
}
