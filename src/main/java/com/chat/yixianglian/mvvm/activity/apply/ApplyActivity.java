/*
 * Sends a friend or group join request built from page parameters and a typed message, then closes
 * the page on success. initPageConfig copies the parameters into fields. initPage sets the wording
 * from isGroup and prefills the message. The send button picks one of four view model calls. Each
 * result handler dismisses loading, closes the page only when the response code is "0", and on
 * failure shows the error message as a toast.
 */
package com.chat.yixianglian.mvvm.activity.apply;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ApplyBean;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.widget.greendao.IMBean;
import com.chat.yixianglian.widget.greendao.IMBeanDataDaoTool;

import java.util.HashMap;
import java.util.List;

import unnamed.ApplyBinding;
import unnamed.ChildViewModel;
import unnamed.ParamMap;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import kotlin.TuplesKt;
import androidx.lifecycle.MutableLiveData;

public final class ApplyActivity extends BaseActivity<ApplyBinding, ChildViewModel> {

  public String snowflakeId = "";
  public String userName = "";
  public String userId = "";
  public String groupId = "";
  /**
   * Checked first in onSubmitClicked, so it overrides isGroupApply and any snowflakeId.
   */
  public boolean isGroup;
  public boolean isGroupApply;

  @Override 
  public Class getViewModelClass() {
    return ChildViewModel.class;
  }

  @Override 
  public ApplyBinding createBinding() {
    ApplyBinding binding = ApplyBinding.inflate(this.getLayoutInflater());
    return binding;
  }

  /**
   * Branches are tried in order: isGroup, then isGroupApply, then a non-blank snowflakeId, else
   * userName. For example, with both flags false and snowflakeId "  ", the id counts as blank and
   * the request is sent by username.
   */
  public static void onSubmitClicked$lambda$4(ApplyActivity activity, View view) {
    BaseActivity.showLoading$default(activity, null, null, false, 7, null);
    if (activity.isGroup) {
      // The group join passes userId rather than groupId, and sends no message.
      MutableLiveData liveData = activity.getViewModel().applyJoinGroup(activity.userId);
      Function1 callback = result -> onGroupApplyResult$lambda$4(activity, (DataResult) result);
      liveData.observe(activity, new ApplyCallback(callback));
      return;
    }
    // Holds toId and the typed message; only the isGroupApply branch sends this map.
    HashMap map = new HashMap();
    map.put("toId", activity.userId);
    map.put("message", activity.getBinding().messageInput.getText().toString());
    if (activity.isGroupApply) {
      MutableLiveData liveData = activity.getViewModel().applyGroupMember(activity.groupId, map);
      Function1 callback = result -> onGroupIdApplyResult$lambda$1(activity, (DataResult) result);
      liveData.observe(activity, new ApplyCallback(callback));
      return;
    }
    String snowflakeId = activity.snowflakeId;
    if (snowflakeId != null && !StringsKt.isBlank(snowflakeId)) {
      MutableLiveData liveData = activity.getViewModel().applyBySnowflakeId(MapsKt.hashMapOf(TuplesKt.to("snowflakeId", activity.snowflakeId), TuplesKt.to("message", activity.getBinding().messageInput.getText().toString())));
      Function1 callback = result -> onSnowflakeApplyResult$lambda$2(activity, (DataResult) result);
      liveData.observe(activity, new ApplyCallback(callback));
      return;
    }
    MutableLiveData liveData = activity.getViewModel().applyByUsername(MapsKt.hashMapOf(TuplesKt.to("username", activity.userName), TuplesKt.to("message", activity.getBinding().messageInput.getText().toString())));
    Function1 callback = result -> onUserApplyResult$lambda$3(activity, (DataResult) result);
    liveData.observe(activity, new ApplyCallback(callback));
  }

  public static void onBackClicked$lambda$0(ApplyActivity activity, View view) {
    activity.closePage();
  }

  /**
   * A success with any code other than "0" only dismisses loading, keeping the page open with no
   * message. The other three handlers below follow the same rule.
   */
  public static Unit onGroupIdApplyResult$lambda$1(ApplyActivity activity, DataResult result) {
    activity.dismissLoading();
    if (result instanceof DataResult.Success) {
      if (Intrinsics.areEqual(((ApplyBean) ((DataResult.Success) result).getResponse()).getCode(), "0")) {
        activity.showToastMessage("申请成功");
        activity.closePage();
      }
    } else if (result instanceof DataResult.Error) {
      activity.showToastMessage(((DataResult.Error) result).getException().getErrorMessage());
    }

    return Unit.INSTANCE;
  }

  public static Unit onSnowflakeApplyResult$lambda$2(ApplyActivity activity, DataResult result) {
    activity.dismissLoading();
    if (result instanceof DataResult.Success) {
      if (Intrinsics.areEqual(((ApplyBean) ((DataResult.Success) result).getResponse()).getCode(), "0")) {
        activity.showToastMessage("申请成功");
        activity.closePage();
      }
    } else if (result instanceof DataResult.Error) {
      activity.showToastMessage(((DataResult.Error) result).getException().getErrorMessage());
    }

    return Unit.INSTANCE;
  }

  public static Unit onUserApplyResult$lambda$3(ApplyActivity activity, DataResult result) {
    activity.dismissLoading();
    if (result instanceof DataResult.Success) {
      if (Intrinsics.areEqual(((ApplyBean) ((DataResult.Success) result).getResponse()).getCode(), "0")) {
        activity.showToastMessage("申请成功");
        activity.closePage();
      }
    } else if (result instanceof DataResult.Error) {
      activity.showToastMessage(((DataResult.Error) result).getException().getErrorMessage());
    }

    return Unit.INSTANCE;
  }

  public static Unit onGroupApplyResult$lambda$4(ApplyActivity activity, DataResult result) {
    activity.dismissLoading();
    if (result instanceof DataResult.Success) {
      if (Intrinsics.areEqual(((ApplyBean) ((DataResult.Success) result).getResponse()).getCode(), "0")) {
        activity.showToastMessage("申请成功");
        activity.closePage();
      }
    } else if (result instanceof DataResult.Error) {
      activity.showToastMessage(((DataResult.Error) result).getException().getErrorMessage());
    }

    return Unit.INSTANCE;
  }

  @Override
  public void initPageConfig(ParamMap params) {
    // Each missing key, or a null map, becomes "" or false, so after this runs the fields hold ""
    // rather than null.
    String snowflake = params != null ? params.getString("snowflakeId") : null;
    this.snowflakeId = snowflake != null ? snowflake : "";
    String name = params != null ? params.getString("userName") : null;
    this.userName = name != null ? name : "";
    String user = params != null ? params.getString("userId") : null;
    this.userId = user != null ? user : "";
    String group = params != null ? params.getString("groupId") : null;
    this.groupId = group != null ? group : "";
    this.isGroup = params != null ? params.getBoolean("isGroup", false) : false;
    this.isGroupApply = params != null ? params.getBoolean("isGroupApply", false) : false;
  }

  @Override
  public void initPage(Bundle savedInstanceState) {
    FrameLayout statusBarLayout = this.getBinding().titleBar.statusBarLayout;
    BaseActivity.initStatusBar$default(this, statusBarLayout, false, 2, null);
    this.getBinding().titleBar.backButton.setOnClickListener(view -> onBackClicked$lambda$0(this, view));
    // The wording depends only on isGroup, so an isGroupApply page shows the friend-request text.
    if (this.isGroup) {
      this.getBinding().titleBar.titleText.setText("申请加入群聊");
      this.getBinding().tipText.setText("发送加入群聊申请");
    } else {
      this.getBinding().titleBar.titleText.setText("申请添加好友");
      this.getBinding().tipText.setText("发送添加朋友申请");
    }
    // Only the first stored record's own username is used; with no records the input keeps its
    // layout text.
    List<IMBean> list = new IMBeanDataDaoTool().queryAll();
    if (list != null && !list.isEmpty()) {
      // Prefill the request message with the current user's name.
      this.getBinding().messageInput.setText("我是" + list.get(0).getData().getMine().getUsername());
    }
    this.getBinding().sendButton.setOnClickListener(view -> onSubmitClicked$lambda$4(this, view));
    // Static overscroll bounce on the content view.
    OverScrollDecoratorHelper.setUpStaticOverScroll(this.getBinding().contentView, 0);
  }
}
