/*
 * Form page for creating a project: page parameters supply a value passed to setProjectName and an
 * initial overview text, and the leader and members fields are filled by picking from the cached
 * friend list. Picking stores user ids on the view model (one owner id, a list of member ids) and
 * writes the chosen names into the fields. Submitting checks only that the project name is not
 * blank, shows loading and passes six field texts to createProject. The create-result observer
 * registered in initPage dismisses loading and shows a toast but leaves the page open.
 */
package com.chat.yixianglian.mvvm.activity.projectManagement;

import android.view.View;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.BaseResponseEntity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ImEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityAddProjectManagementBinding;
import unnamed.AppConfig;
import com.kongzue.dialogx.dialogs.BottomMenu;
import kotlin.collections.CollectionsKt;
import unnamed.ParamMap;
import unnamed.ProjectViewModel;
import kotlin.text.StringsKt;
import unnamed.StringResources;
import kotlin.Unit;
import unnamed.Unreachable;

public final class AddProjectManagementActivity extends BaseActivity<ActivityAddProjectManagementBinding, ProjectViewModel> {

    /**
     * Overview text from the page parameters, never null; it prefills the overview input.
     */
    public String projectOverview = "";

    @Override
    public Class<ProjectViewModel> getViewModelClass() {
        return ProjectViewModel.class;
    }

    @Override
    public ActivityAddProjectManagementBinding createBinding() {
        return ActivityAddProjectManagementBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initPageConfig(ParamMap params) {
        String groupId = params == null ? null : params.getString("groupId", "");
        // The groupId parameter, or an empty string when it is absent, becomes the view model's
        // project name.
        getViewModel().setProjectName(groupId == null ? "" : groupId);
        String overview = params != null ? params.getString("projectOverview", "") : null;
        projectOverview = overview != null ? overview : "";
        getBinding().overviewInput.setText(projectOverview);
    }

    @Override
    public void initPage(android.os.Bundle savedInstanceState) {
        BaseActivity.initStatusBar$default(this, getBinding().statusBar, false, 2, null);
        getBinding().backButton.setOnClickListener(v -> finishWithoutCallback());
        getBinding().leaderInput.setOnClickListener(this::onPickLeaderClick);
        getBinding().membersInput.setOnClickListener(this::onPickMembersClick);
        getBinding().submitButton.setOnClickListener(this::onSubmitClick);

        // The create-result observer is registered once at page start rather than on each submit,
        // so repeated taps on submit do not stack observers.
        requestAddProject();
    }

    /**
     * 选领导
     *
     * @param view 视图控件
     */
    private void onPickLeaderClick(View view) {
        // All friend groups are flattened into one list, in group order and then list order within
        // each group; menu positions follow this order.
        List<ImEntity.DataBean.FriendBean.ListBean> leaders = new ArrayList<>();
        for (ImEntity.DataBean.FriendBean friendBean : AppConfig.INSTANCE.getImEntity().getData().getFriend()) {
            CollectionsKt.addAll(leaders, friendBean.getList());
        }
        // With no friends in any group, the menu is not shown.
        if (leaders.isEmpty()) {
            showToastMessage("暂无可选成员");
            return;
        }
        // 转为用户名列表
        List<String> usernames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(leaders, 10));
        for (ImEntity.DataBean.FriendBean.ListBean leader : leaders) {
            usernames.add(leader.getUsername());
        }
        // 弹出可选项
        BottomMenu.showStringList(usernames)
                .setOnMenuItemClickListener((dialog, text, which) -> {
                    List<ImEntity.DataBean.FriendBean.ListBean> members = new ArrayList<>();
                    for (ImEntity.DataBean.FriendBean friendBean : AppConfig.INSTANCE.getImEntity().getData().getFriend()) {
                        CollectionsKt.addAll(members, friendBean.getList());
                    }
                    // which is a position in the flattened list rebuilt just above; it matches the
                    // name that was tapped only while the cached friend groups keep the order they
                    // had when the menu opened.
                    getViewModel().setOwnerId(members.get(which).getId());
                    getBinding().leaderInput.setText(text);
                    return false;
                });
    }

    /**
     * 选成员
     *
     * @param view 视图控件
     */
    private void onPickMembersClick(View view) {
        // Same flattening as the leader picker; confirmed selections are applied by
        // MemberSelectListener, which stores member ids and fills the field.
        List<ImEntity.DataBean.FriendBean.ListBean> members = new ArrayList<>();
        for (ImEntity.DataBean.FriendBean friendBean : AppConfig.INSTANCE.getImEntity().getData().getFriend()) {
            CollectionsKt.addAll(members, friendBean.getList());
        }
        if (members.isEmpty()) {
            showToastMessage("暂无可选成员");
            return;
        }
        // 转为用户名列表
        List<String> usernames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));
        for (ImEntity.DataBean.FriendBean.ListBean member : members) {
            usernames.add(member.getUsername());
        }
        // 弹出多选项
        BottomMenu.build().setMenuStringList(usernames).setMultiSelection()
                .setOnMenuItemClickListener(new MemberSelectListener(this))
                .setOkButton("确定")
                .show();
    }

    /**
     * 提交
     *
     * @param view 视图控件
     */
    private void onSubmitClick(View view) {
        if (getBinding().projectNameInput.getText().toString() == null|| StringsKt.isBlank(getBinding().projectNameInput.getText().toString())) {
            showToastMessage("请输入项目名称");
            return;
        }
        BaseActivity.showLoading$default(this, null, null, false, 7, null);
        // Only the project name is checked; overview, dates, budget and description go to
        // createProject as typed, even when empty.
        getViewModel().createProject(getBinding().projectNameInput.getText().toString(), getBinding().overviewInput.getText().toString(), getBinding().startDateInput.getText().toString(), getBinding().endDateInput.getText().toString(), getBinding().budgetInput.getText().toString(), getBinding().descriptionInput.getText().toString());
    }

    private void requestAddProject() {
        getViewModel().getCreateResult().observe(this, new AddProjectResultHandler(result -> {
            dismissLoading();
            if (result instanceof DataResult.Error) {
                // A failed request shows a fixed message, not the exception text.
                showToastMessage(getString(StringResources.request_failed));
            } else if (result instanceof DataResult.Success) {
                DataResult.Success success = (DataResult.Success) result;
                // A response code of 0 counts as success; any other code shows the server's own
                // msg text.
                if (((BaseResponseEntity) success.getResponse()).getCode() == 0) {
                    showToastMessage("添加成功");
                } else {
                    showToastMessage(((BaseResponseEntity) success.getResponse()).getMsg());
                }
            } else {
                Unreachable.noWhenBranchMatched();
                return null;
            }
            return Unit.INSTANCE;
        }));
    }

}
