/*
 * Edits one project record. The project id from the launching intent goes into the view model, and
 * initPage asks it for the current details and fills the form from the result. The submit, status
 * and owner controls then write back to the view model. Results arrive through LiveData observed
 * with ProjectManagementObserver: the close result feeds onDetailLoaded, the update result feeds
 * onUpdateResult, and the members result feeds onFriendsLoaded. Status and owner are not passed to
 * updateProject; they are stored on the view model with setStatus and setOwnerId.
 */
package com.chat.yixianglian.mvvm.activity.projectManagement;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.BaseResponseEntity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.ProjectManagementInfoEntity;
import com.chat.yixianglian.widget.PressScaleTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ChatUtils;
import unnamed.ParamMap;
import unnamed.ProjectViewModel;
import unnamed.StringResources;
import unnamed.UpdateProjectManagementBinding;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import com.kongzue.dialogx.dialogs.BottomMenu;

public final class UpdateProjectManagementActivity extends BaseActivity<UpdateProjectManagementBinding, ProjectViewModel> {
    @Override
    public Class getViewModelClass() {
        return ProjectViewModel.class;
    }

    @Override
    public UpdateProjectManagementBinding createBinding() {
        UpdateProjectManagementBinding inflate = UpdateProjectManagementBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    public void initPageConfig(ParamMap intentExtras) {
        ProjectViewModel viewModel = getViewModel();
        // A missing extras map and a null value both leave the id as the empty string, so
        // setProjectId never receives null.
        String projectId = "";
        if (intentExtras != null) {
            String value = intentExtras.getString("projectId", "");
            if (value != null) {
                projectId = value;
            }
        }
        viewModel.setProjectId(projectId);
    }

    @Override
    public void initPage(Bundle bundle) {
        FrameLayout topStatusBar = getBinding().topStatusBar;
        BaseActivity.initStatusBar$default(this, topStatusBar, false, 2, null);
        FrameLayout bottomStatusBar = getBinding().bottomStatusBar;
        BaseActivity.initStatusBar$default(this, bottomStatusBar, false, 2, null);
        getBinding().backButton.setOnClickListener(view -> onBackClick(this, view));
        getBinding().cancelButton.setOnClickListener(view -> onCancelClick(this, view));
        // Requests the project details; the response comes back on getCloseResult, which
        // observeViewModel routes to onDetailLoaded.
        getViewModel().closeProject();
        getBinding().ownerView.setOnClickListener(view -> onOwnerClick(this, view));
        getBinding().submitButton.setOnClickListener(view -> onSubmitClick(this, view));
        getBinding().statusView.setOnClickListener(view -> onStatusClick(this, view));
        observeViewModel();
    }

    public static final void onBackClick(UpdateProjectManagementActivity updateProjectManagementActivity, View view) {
        updateProjectManagementActivity.finishWithoutCallback();
    }

    public static final void onCancelClick(UpdateProjectManagementActivity updateProjectManagementActivity, View view) {
        updateProjectManagementActivity.finishWithoutCallback();
    }

    /**
     * On Success the content fades in and every field is overwritten from the response. On Error a
     * toast shows and closeView fades out. Only these two result types return Unit.INSTANCE.
     */
    public static final Unit onDetailLoaded(UpdateProjectManagementActivity updateProjectManagementActivity, DataResult dataResult) {
        if (dataResult instanceof DataResult.Success) {
            ConstraintLayout contentLayout = updateProjectManagementActivity.getBinding().contentLayout;
            ChatUtils.fadeIn$default(contentLayout, 0L, 1, null);
            DataResult.Success success = (DataResult.Success) dataResult;
            updateProjectManagementActivity.getBinding().projectNameView.setText(((ProjectManagementInfoEntity) success.getResponse()).getData().getProjectName());
            updateProjectManagementActivity.getBinding().introView.setText(((ProjectManagementInfoEntity) success.getResponse()).getData().getIntroduction());
            updateProjectManagementActivity.getBinding().importanceView.setText(((ProjectManagementInfoEntity) success.getResponse()).getData().getImportance());
            // The raw status is shown as a label. Each branch first checks the string's hash and
            // then confirms with equals on the named status, so "IN_PROGRESS" shows "进行中",
            // "COMPLETED" shows "已完成" and "REPAIRING" shows "待改进/修复". Any other value, including
            // "WAITING" or an unknown status, falls back to "待跟进".
            Object obj = "待跟进";
            String status = ((ProjectManagementInfoEntity) success.getResponse()).getData().getStatus();
            int iHashCode = status.hashCode();
            if (iHashCode != -604548089) {
                Object obj2 = "待跟进";
                if (iHashCode != 1383663147) {
                    if (iHashCode == 2024096021 && status.equals("REPAIRING")) {
                        obj2 = "待改进/修复";
                    }
                } else if (status.equals("COMPLETED")) {
                    obj2 = "已完成";
                }
                obj = obj2;
            } else if (status.equals("IN_PROGRESS")) {
                obj = "进行中";
            }
            updateProjectManagementActivity.getBinding().statusView.setText((CharSequence) obj);
            // The raw status code, not the label, is stored on the view model, so the view model
            // holds the server's value until onStatusPicked replaces it.
            updateProjectManagementActivity.getViewModel().setStatus(((ProjectManagementInfoEntity) success.getResponse()).getData().getStatus());
            updateProjectManagementActivity.getBinding().ownerView.setText(((ProjectManagementInfoEntity) success.getResponse()).getData().getOwnerName());
            updateProjectManagementActivity.getBinding().periodView.setText(((ProjectManagementInfoEntity) success.getResponse()).getData().getProjectPeriod());
            // Amount and profit are converted with String.valueOf, so their numeric text is what
            // the fields show and what onSubmitClick later reads back.
            updateProjectManagementActivity.getBinding().amountView.setText(String.valueOf(((ProjectManagementInfoEntity) success.getResponse()).getData().getAmount()));
            updateProjectManagementActivity.getBinding().profitView.setText(String.valueOf(((ProjectManagementInfoEntity) success.getResponse()).getData().getEstimatedProfit()));
            return Unit.INSTANCE;
        }
        if (dataResult instanceof DataResult.Error) {
            String string = updateProjectManagementActivity.getString(StringResources.request_failed);
            updateProjectManagementActivity.showToastMessage(string);
            PressScaleTextView closeView = updateProjectManagementActivity.getBinding().closeView;
            ChatUtils.fadeOut$default(closeView, 0L, 1, null);
            return Unit.INSTANCE;
        }
        // Only Success and Error are handled; any other DataResult value throws
        // NoWhenBranchMatchedException.
        throw new NoWhenBranchMatchedException();
    }

    public static final void onOwnerClick(UpdateProjectManagementActivity updateProjectManagementActivity, View view) {
        // The loading indicator is shown before the member request, and onFriendsLoaded dismisses
        // it whatever the result.
        BaseActivity.showLoading$default(updateProjectManagementActivity, null, null, false, 7, null);
        // The member list is fetched by observing getMembersResult, and each value it emits goes
        // to onFriendsLoaded.
        updateProjectManagementActivity.getViewModel().getMembersResult().observe(updateProjectManagementActivity, new ProjectManagementObserver((obj) -> onFriendsLoaded(updateProjectManagementActivity, (DataResult) obj)));
    }

    public static final Unit onUpdateResult(UpdateProjectManagementActivity updateProjectManagementActivity, DataResult dataResult) {
        updateProjectManagementActivity.dismissLoading();

        if (dataResult instanceof DataResult.Success) {
            // A success response still carries a code. Only 0 counts as updated; any other code
            // shows the server's message instead.
            if (((BaseResponseEntity) ((DataResult.Success) dataResult).getResponse()).getCode() == 0) {
                updateProjectManagementActivity.showToastMessage("更新成功");
                // After a successful update the details are requested again, and that result
                // refills the form through onDetailLoaded.
                updateProjectManagementActivity.getViewModel().closeProject();
                return Unit.INSTANCE;
            } else {
                updateProjectManagementActivity.showToastMessage(((BaseResponseEntity) ((DataResult.Success) dataResult).getResponse()).getMsg());
                return Unit.INSTANCE;
            }
        }
        if (dataResult instanceof DataResult.Error) {
            String string = updateProjectManagementActivity.getString(StringResources.request_failed);
            updateProjectManagementActivity.showToastMessage(string);
            return Unit.INSTANCE;
        }
        throw new NoWhenBranchMatchedException();
    }

    public static final void onSubmitClick(UpdateProjectManagementActivity updateProjectManagementActivity, View view) {
        CharSequence text = updateProjectManagementActivity.getBinding().projectNameView.getText().toString();
        // Only the project name is required. An empty name shows a prompt and sends nothing, while
        // the other five fields may be empty strings.
        if (text == null || text.length() == 0) {
            updateProjectManagementActivity.showToastMessage("请输入项目名称");
        } else {
            BaseActivity.showLoading$default(updateProjectManagementActivity, null, null, false, 7, null);
            // Arguments go in form order: name, introduction, importance, period, amount and
            // profit, all as text. The result comes back through getUpdateResult to
            // onUpdateResult.
            updateProjectManagementActivity.getViewModel().updateProject(updateProjectManagementActivity.getBinding().projectNameView.getText().toString(), updateProjectManagementActivity.getBinding().introView.getText().toString(), updateProjectManagementActivity.getBinding().importanceView.getText().toString(), updateProjectManagementActivity.getBinding().periodView.getText().toString(), updateProjectManagementActivity.getBinding().amountView.getText().toString(), updateProjectManagementActivity.getBinding().profitView.getText().toString());
        }
    }

    public static final Unit onFriendsLoaded(UpdateProjectManagementActivity updateProjectManagementActivity, DataResult dataResult) {
        updateProjectManagementActivity.dismissLoading();

        if (dataResult instanceof DataResult.Success) {
            // The response groups friends into sections. Flattening every section's list in order
            // gives one list of candidate owners.
            List<ImEntity.DataBean.FriendBean.ListBean> owners = new ArrayList();
            Iterator<ImEntity.DataBean.FriendBean> it = ((ImEntity) ((DataResult.Success) dataResult).getResponse()).getData().getFriend().iterator();
            while (it.hasNext()) {
                CollectionsKt.addAll(owners, it.next().getList());
            }
            // With no candidates a toast is shown and no menu opens.
            if (owners.isEmpty()) {
                updateProjectManagementActivity.showToastMessage("暂无可选员工");
            } else {
                // The names are built by flattening the same sections in the same order, so menu
                // position i names the same person as owner i, and onOwnerPicked relies on this.
                // Example: sections [A, B] and [C] give names A, B, C, and index 2 picks C.
                ArrayList nameList = new ArrayList();
                Iterator<ImEntity.DataBean.FriendBean> it2 = ((ImEntity) ((DataResult.Success) dataResult).getResponse()).getData().getFriend().iterator();
                while (it2.hasNext()) {
                    CollectionsKt.addAll(nameList, it2.next().getList());
                }
                ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(nameList, 10));
                Iterator it3 = nameList.iterator();
                while (it3.hasNext()) {
                    names.add(((ImEntity.DataBean.FriendBean.ListBean) it3.next()).getUsername());
                }
                // The whole response is passed on so onOwnerPicked can rebuild the flattened list
                // and map the chosen index back to an id.
                BottomMenu.showStringList(names).setOnMenuItemClickListener((dialog, text, index) -> onOwnerPicked(updateProjectManagementActivity, dataResult, (BottomMenu) dialog, text, index));
            }
            return Unit.INSTANCE;
        }
        if (dataResult instanceof DataResult.Error) {
            String string = updateProjectManagementActivity.getString(StringResources.request_failed);
            updateProjectManagementActivity.showToastMessage(string);
            return Unit.INSTANCE;
        }
        throw new NoWhenBranchMatchedException();
    }

    private final void observeViewModel() {
        // The details result and the update result are observed with this activity as lifecycle
        // owner, so both handlers stay attached for the activity's lifetime.
        getViewModel().getCloseResult().observe(this, new ProjectManagementObserver((obj) -> onDetailLoaded(this, (DataResult) obj)));
        getViewModel().getUpdateResult().observe(this, new ProjectManagementObserver((obj) -> onUpdateResult(this, (DataResult) obj)));
    }

    public static final void onStatusClick(UpdateProjectManagementActivity updateProjectManagementActivity, View view) {
        // The menu order matters: onStatusPicked maps positions to status codes in this same
        // order.
        BottomMenu.show(new String[]{"待跟进", "进行中", "已完成", "待改进/修复"}).setOnMenuItemClickListener((dialog, text, index) -> onStatusPicked(updateProjectManagementActivity, (BottomMenu) dialog, text, index));
    }

    /**
     * Translates the menu position into a status code: 1 gives "IN_PROGRESS", 2 gives "COMPLETED",
     * 3 gives "REPAIRING", and 0 or any other index gives "WAITING". The picked label text is
     * shown unchanged.
     */
    public static final boolean onStatusPicked(UpdateProjectManagementActivity updateProjectManagementActivity, BottomMenu dialog, CharSequence text, int index) {
        // 选项下标对应的状态值
        updateProjectManagementActivity.getViewModel().setStatus(index != 1 ?
                index != 2 ? index != 3 ? "WAITING" : "REPAIRING" : "COMPLETED" :
                "IN_PROGRESS");
        updateProjectManagementActivity.getBinding().statusView.setText(text);
        return false;
    }

    public static final boolean onOwnerPicked(UpdateProjectManagementActivity updateProjectManagementActivity, DataResult dataResult, BottomMenu dialog, CharSequence text, int index) {
        ProjectViewModel viewModel = updateProjectManagementActivity.getViewModel();
        List<ImEntity.DataBean.FriendBean.ListBean> owners = new ArrayList();
        Iterator<ImEntity.DataBean.FriendBean> it = ((ImEntity) ((DataResult.Success) dataResult).getResponse()).getData().getFriend().iterator();
        while (it.hasNext()) {
            CollectionsKt.addAll(owners, it.next().getList());
        }
        // The index is looked up in a list flattened the same way as the menu names. For sections
        // [A, B] and [C], index 2 resolves to C, whose id becomes the owner, and the chosen name
        // is shown.
        viewModel.setOwnerId(owners.get(index).getId());
        updateProjectManagementActivity.getBinding().ownerView.setText(text);
        return false;
    }
}
