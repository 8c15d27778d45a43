/*
 * Lists the user's groups from the view model's LiveData in a RecyclerView. Tapping a group opens
 * ChatActivity for it. The add button opens CreateGroupActivity and is shown only when the "isQYZ"
 * preference is true. Every onResume re-subscribes to the group data. The result handler hides the
 * loading shimmer, then fills the list on success, or shows a toast and an error view on error.
 */
package com.chat.yixianglian.mvvm.activity.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.creategroup.CreateGroupActivity;

import java.util.Collection;

import unnamed.DrawableRes;
import unnamed.ImGroupAdapter;
import unnamed.GroupBinding;
import unnamed.GroupViewModel;
import unnamed.LayoutIds;
import unnamed.LoadException;
import unnamed.ParamMap;
import unnamed.SpHelper;
import unnamed.StringResources;
import unnamed.ToolbarBinding;
import unnamed.UiHelper;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.MutableLiveData;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GroupActivity extends BaseActivity<GroupBinding, GroupViewModel> {

  /**
   * Built in setupRecyclerView. showGroupList, showError and the item click all go through it, so
   * it must exist before the first result arrives.
   */
  public ImGroupAdapter groupAdapter;

  public static void onBackClick(GroupActivity activity, View view) {
    activity.finishWithoutCallback();
  }

  public static void onAddGroupClick(GroupActivity activity, View view) {
    activity.startActivityWithConfig(CreateGroupActivity.class, new ParamMap().put("type", "group"));
  }

  @Override
  public Class getViewModelClass() {
    return GroupViewModel.class;
  }

  @Override
  public GroupBinding createBinding() {
    return GroupBinding.inflate(getLayoutInflater());
  }

  @Override
  public void initPageConfig(ParamMap params) {
  }

  @Override
  public void initPage(Bundle savedInstanceState) {
    setupTitleBar();
    setupRecyclerView();
    // 0 selects vertical orientation in that helper, matching the vertical LinearLayoutManager.
    OverScrollDecoratorHelper.setUpOverScroll(getBinding().recyclerView, 0);
  }

  public final void setupTitleBar() {
    ToolbarBinding tb = getBinding().toolbar;
    // mask 2: the second argument takes its default value
    BaseActivity.initStatusBar$default(this, tb.statusBarContainer, false, 2, null);
    tb.backButton.setOnClickListener((View v) -> {
      onBackClick(GroupActivity.this, v);
    });
    tb.titleText.setText(getString(StringResources.groupListTitle));
    View addButton = tb.rightButton;
    // Defaults to hidden when the flag was never stored.
    addButton.setVisibility(SpHelper.getInstance().getBoolean("isQYZ", false) ? View.VISIBLE : View.GONE);
    tb.rightButton.setImageResource(DrawableRes.addIcon);
    tb.rightButton.setOnClickListener((View v) -> {
      onAddGroupClick(GroupActivity.this, v);
    });
  }

  public final void setupRecyclerView() {
    // Starts with no data. Items come later from showGroupList.
    groupAdapter = new ImGroupAdapter(LayoutIds.groupItem, null);
    getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
    getBinding().recyclerView.setAdapter(groupAdapter);
    groupAdapter.setOnItemClickListener((adapter, view, position) -> {
      onGroupItemClick(GroupActivity.this, adapter, view, position);
    });
  }

  public static void onGroupItemClick(GroupActivity activity, BaseQuickAdapter adapter, View view, int position) {
    // The cast relies on the adapter holding only the GroupBean items passed to setList.
    ImEntity.DataBean.GroupBean groupBean = (ImEntity.DataBean.GroupBean) adapter.getItem(position);
    // The group's id, name and avatar become ChatActivity's target, title and photo, with type
    // "group".
    activity.startActivityWithConfig(ChatActivity.class, new ParamMap().put("targetId", groupBean.getId()).put("userName", groupBean.getGroupname()).put("photo", groupBean.getAvatar()).put("type", "group"));
  }

  @Override
  public void onResume() {
    super.onResume();
    observeGroupData();
  }

  private void observeGroupData() {
    MutableLiveData groupData = getViewModel().getGroupData();
    // Clears every observer owned by this activity, so repeated resumes keep exactly one
    // subscription. A freshly added observer also receives the LiveData's current value, if one is
    // set.
    groupData.removeObservers(this);
    Function1 callback = result -> onGroupResult(GroupActivity.this, (DataResult) result);
    groupData.observe(this, new GroupResultObserver(callback));
  }

  public static Unit onGroupResult(GroupActivity activity, DataResult result) {
    // The shimmer is hidden for any result. Other DataResult kinds change nothing else.
    UiHelper.INSTANCE.hideShimmerLayout(activity.getBinding().loadingHolder.shimmerLayout);
    if (result instanceof DataResult.Success) {
      activity.showGroupList((ImEntity) ((DataResult.Success) result).getResponse());
    } else if (result instanceof DataResult.Error) {
      activity.showError(((DataResult.Error) result).getException());
    }
    return Unit.INSTANCE;
  }

  public final void showGroupList(ImEntity response) {
    Collection<ImEntity.DataBean.GroupBean> groups = response.getData().getGroup();
    // The empty layout is installed only when there are no groups. setList is still called, so
    // previous items are replaced.
    if (groups == null || groups.isEmpty()) {
      View emptyView = LayoutInflater.from(this).inflate(LayoutIds.emptyGroup, null);
      groupAdapter.setEmptyView(emptyView);
    }
    groupAdapter.setList(response.getData().getGroup());
  }

  private void showError(LoadException exception) {
    // The error layout replaces the adapter's empty view and shows whenever the list has no items.
    showToastMessage(exception.getErrorMessage());
    View errorView = LayoutInflater.from(this).inflate(LayoutIds.errorView, null);
    groupAdapter.setEmptyView(errorView);
  }
}
