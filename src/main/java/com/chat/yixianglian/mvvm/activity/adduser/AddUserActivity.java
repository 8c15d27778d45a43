/*
 * Lists users who can be invited into the target named by targetId, filters them as the user
 * types, and sends an invite from a row's button. initPage loads with whatever targetId holds, so
 * it relies on initPageConfig having filled that field. The loaded users are kept in users, and
 * each keystroke rebuilds filteredUsers from them. The adapter shows one list or the other. An
 * invite tap records the tapped button, calls the view model, and hides that button when the
 * response status is SUCCESS.
 */
package com.chat.yixianglian.mvvm.activity.adduser;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.GroupJoinBean;
import com.chat.yixianglian.entity.ResponseBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AddUserAdapter;
import unnamed.AddUserBinding;
import unnamed.AddUserViewModel;
import unnamed.AppConfig;
import unnamed.LayoutIds;
import unnamed.LoadException;
import unnamed.ParamMap;
import unnamed.ResourceIds4;
import unnamed.StringResources;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import androidx.lifecycle.MutableLiveData;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AddUserActivity extends BaseActivity<AddUserBinding, AddUserViewModel> {

  /**
   * Created in initPage, and starts with no data; the null checks below cover any use before that.
   */
  public AddUserAdapter adapter;

  public String targetId = "";
  /**
   * Full loaded list: the search filter reads from it and the adapter is reset to it when the
   * query becomes empty.
   */
  public ArrayList<GroupJoinBean> users = new ArrayList<GroupJoinBean>();
  /**
   * Scratch list rebuilt on every text change; while a query is typed, the adapter is handed this
   * list.
   */
  public ArrayList<GroupJoinBean> filteredUsers = new ArrayList<GroupJoinBean>();
  /**
   * Invite button of the most recent tap, hidden when an invite succeeds; a later tap replaces it,
   * so only the last clicked button is tracked.
   */
  public View pendingView;

  @Override 
  public Class getViewModelClass() {
    return AddUserViewModel.class;
  }

  @Override 
  public AddUserBinding createBinding() {
    AddUserBinding binding = AddUserBinding.inflate(this.getLayoutInflater());
    return binding;
  }

  /**
   * Observes the LiveData returned for this target with the activity as lifecycle owner, so
   * results reach loadUsers$lambda$1 only while the activity is active.
   */
  public final void loadUsers(String targetId) {
    MutableLiveData liveData = this.getViewModel().getJoinList(targetId);
    Function1 callback = result -> loadUsers$lambda$1(this, (DataResult) result);
    liveData.observe(this, new AddUserCallback(callback));
  }

  /**
   * The result goes to sendInvite$lambda$3, which dismisses the loading indicator that the click
   * handler showed.
   */
  public final void sendInvite(String targetId, String userId) {
    MutableLiveData liveData = this.getViewModel().inviteUser(targetId, userId);
    Function1 callback = result -> sendInvite$lambda$3(this, (DataResult) result);
    liveData.observe(this, new AddUserCallback(callback));
  }

  /**
   * Only the invite button acts. The user id comes from the adapter's current data, so a position
   * in a filtered list maps to the filtered user, not to the same index in users.
   */
  public static void onInviteItemClicked$lambda$5(AddUserActivity activity, BaseQuickAdapter baseAdapter, View view, int position) {
    if (view.getId() == ResourceIds4.inviteButton) {
      BaseActivity.showLoading$default(activity, null, null, false, 7, null);
      activity.pendingView = view;
      String targetId = activity.targetId;
      List list = baseAdapter.getData();
      String userId = ((GroupJoinBean) list.get(position)).getUserId();
      activity.sendInvite(targetId, userId);
    }
  }

  /**
   * Only an exact "SUCCESS" status shows the toast and hides the pending button; any other status
   * leaves the button visible with no message.
   */
  public final void onInviteSuccess(ResponseBean response) {
    if (Intrinsics.areEqual(response.getStatus(), "SUCCESS")) {
      this.showToastMessage("邀请成功");
      View view = this.pendingView;
      if (view != null) {
        // 8 is View.GONE, so the button also gives up its space in the row.
        view.setVisibility(8);
      }
    }
  }

  public static void onClearSearchClicked$lambda$9(AddUserActivity activity, View view) {
    // Emptying the text fires onTextChanged with an empty sequence, which hides the clear button
    // and restores the full list.
    activity.getBinding().searchInput.setText("");
  }

  public final void showError(LoadException error) {
    this.showToastMessage(error.getErrorMessage());
  }

  public static void onBackClicked$lambda$0(AddUserActivity activity, View view) {
    activity.finishWithoutCallback();
  }

  /**
   * Loading is dismissed on either outcome. On success, users is refilled with the response's
   * elements while the adapter is handed the response list itself; an error only shows a toast.
   */
  public static Unit loadUsers$lambda$1(AddUserActivity activity, DataResult result) {
    activity.dismissLoading();
    if (result instanceof DataResult.Success) {
      activity.users.clear();
      ArrayList<GroupJoinBean> list = activity.users;
      DataResult.Success success = (DataResult.Success) result;
      list.addAll((Collection) success.getResponse());
      BaseQuickAdapter baseAdapter = activity.adapter;
      if (baseAdapter != null) {
        baseAdapter.setNewInstance((List) success.getResponse());
      }
    } else if (result instanceof DataResult.Error) {
      activity.showError(((DataResult.Error) result).getException());
    }
    return Unit.INSTANCE;
  }

  public static Unit sendInvite$lambda$3(AddUserActivity activity, DataResult result) {
    activity.dismissLoading();
    if (result instanceof DataResult.Success) {
      activity.onInviteSuccess((ResponseBean) ((DataResult.Success) result).getResponse());
    } else if (result instanceof DataResult.Error) {
      activity.showError(((DataResult.Error) result).getException());
    }
    return Unit.INSTANCE;
  }

  /**
   * Static accessors that the anonymous TextWatcher in initPage uses to reach the activity's
   * state.
   */
  public static final AddUserAdapter getAdapter(AddUserActivity activity) {
    return activity.adapter;
  }

  public static final ArrayList<GroupJoinBean> getUsers(AddUserActivity activity) {
    return activity.users;
  }

  public static final ArrayList<GroupJoinBean> getFilteredUsers(AddUserActivity activity) {
    return activity.filteredUsers;
  }

  /**
   * A missing map or key leaves targetId as "", and initPage still loads with that value.
   */
  @Override
  public void initPageConfig(ParamMap params) {
    String id = "";
    if (params != null) {
      String value = params.getStringOrDefault("targetId", "");
      if (value != null) {
        id = value;
      }
    }
    this.targetId = id;
  }

  @Override
  public void initPage(Bundle savedInstanceState) {
    FrameLayout statusBarLayout = this.getBinding().titleBar.statusBarLayout;
    BaseActivity.initStatusBar$default(this, statusBarLayout, false, 2, null);
    this.getBinding().titleBar.backButton.setOnClickListener(view -> onBackClicked$lambda$0(this, view));
    // The group wording is used only when the system config's app_qun value is exactly "on".
    this.getBinding().titleBar.titleText.setText(getString(Intrinsics.areEqual(AppConfig.INSTANCE.getSystemConfig().getApp_qun(), "on") ? StringResources.addUserTitleGroup : StringResources.addUserTitle));
    this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The adapter must exist before loadUsers runs, so that the success callback has an adapter to
    // fill.
    this.adapter = new AddUserAdapter(LayoutIds.itemAddUser, null);
    this.getBinding().recyclerView.setAdapter(this.adapter);
    BaseActivity.showLoading$default(this, null, null, false, 7, null);
    loadUsers(this.targetId);
    BaseQuickAdapter baseAdapter = this.adapter;
    if (baseAdapter != null) {
      // Registers the invite button as a child click target; without this, the child click
      // listener below does not fire for it.
      baseAdapter.addChildClickViewIds(ResourceIds4.inviteButton);
    }
    BaseQuickAdapter clickAdapter = this.adapter;
    if (clickAdapter != null) {
      clickAdapter.setOnItemChildClickListener((itemAdapter, view, position) -> onInviteItemClicked$lambda$5(this, (BaseQuickAdapter) itemAdapter, (View) view, (int) position));
    }
    this.getBinding().searchInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {}

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

      // Filters the loaded users by user name or account name.
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Cleared first so matches from the previous query never linger.
        AddUserActivity.getFilteredUsers(AddUserActivity.this).clear();
        // Any exception while filtering is only printed, and the adapter keeps the list it showed
        // before.
        try {
          if (sequence.length() > 0) {
            AddUserActivity.this.getBinding().clearButton.setVisibility(0);
            for (GroupJoinBean bean : AddUserActivity.getUsers(AddUserActivity.this)) {
              // Case-sensitive substring match: the query "an" matches "Dan" but not "ANDY".
              if (StringsKt.contains(bean.getUserName(), sequence, false)
                  || StringsKt.contains(bean.getAccountName(), sequence, false)) {
                AddUserActivity.getFilteredUsers(AddUserActivity.this).add(bean);
              }
            }
            BaseQuickAdapter baseAdapter = AddUserActivity.getAdapter(AddUserActivity.this);
            if (baseAdapter != null) {
              baseAdapter.setList(AddUserActivity.getFilteredUsers(AddUserActivity.this));
            }
          } else {
            // An empty query hides the clear button and shows every loaded user again.
            AddUserActivity.this.getBinding().clearButton.setVisibility(8);
            BaseQuickAdapter baseAdapter = AddUserActivity.getAdapter(AddUserActivity.this);
            if (baseAdapter != null) {
              baseAdapter.setList(AddUserActivity.getUsers(AddUserActivity.this));
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    this.getBinding().clearButton.setOnClickListener(view -> onClearSearchClicked$lambda$9(this, view));
    // Adds an overscroll bounce to the list.
    OverScrollDecoratorHelper.setUpOverScroll(this.getBinding().recyclerView, 0);
  }
}
