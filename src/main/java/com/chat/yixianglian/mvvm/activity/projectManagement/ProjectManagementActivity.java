package com.chat.yixianglian.mvvm.activity.projectManagement;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.BaseResponseEntity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ProjectManagementEntity;
import com.chat.yixianglian.mvvm.activity.important_tasks.ImportantTasksActivity;
import com.chat.yixianglian.widget.LoadingView;
import com.google.android.material.tabs.TabLayout;

import java.util.Collection;

import unnamed.ParamMap;
import unnamed.LayoutIds;
import unnamed.ProjectAdapter;
import unnamed.ProjectManagementBinding;
import unnamed.ProjectViewModel;
import unnamed.StringRes;
import unnamed.ChatUtils;
import kotlin.Unit;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.jvm.functions.Function1;
import com.kongzue.dialogx.dialogs.MessageDialog;
import kotlin.Lazy;
import androidx.lifecycle.MutableLiveData;
import kotlin.NoWhenBranchMatchedException;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ProjectManagementActivity extends BaseActivity<ProjectManagementBinding, ProjectViewModel> {

    public final Lazy projectAdapter = LazyKt.lazy(ProjectManagementActivity::createAdapter);

    @Override
    public Class getViewModelClass() {
        return ProjectViewModel.class;
    }

    public final ProjectAdapter getAdapter() {
        return (ProjectAdapter) this.projectAdapter.getValue();
    }

    @Override
    public ProjectManagementBinding createBinding() {
        ProjectManagementBinding binding = ProjectManagementBinding.inflate(this.getLayoutInflater());
        binding.getClass();
        return binding;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        ((ProjectViewModel) this.getViewModel()).fetchDetail("");
    }

    @Override
    public void initPageConfig(ParamMap intent) {
        ProjectViewModel viewModel = (ProjectViewModel) this.getViewModel();
        String groupId = "";
        if (intent != null) {
            String value = intent.getString("groupId", "");
            if (value != null) {
                groupId = value;
            }
        }
        viewModel.setProjectName(groupId);
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        FrameLayout statusBarLayout = ((ProjectManagementBinding) this.getBinding()).statusBarLayout;
        statusBarLayout.getClass();
        this.initStatusBar(statusBarLayout, false);
        ((ProjectManagementBinding) this.getBinding()).backButton.setOnClickListener((v) -> ProjectManagementActivity.onBackClicked(this, v));
        ((ProjectManagementBinding) this.getBinding()).addButton.setOnClickListener((v) -> ProjectManagementActivity.openAddProject(this, v));
        ((ProjectManagementBinding) this.getBinding()).recyclerView.setAdapter(this.getAdapter());
        ((ProjectViewModel) this.getViewModel()).fetchDetail("");
        TabLayout tabLayout = ((ProjectManagementBinding) this.getBinding()).tabLayout;
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LoadingView loadingView = ((ProjectManagementBinding) ProjectManagementActivity.this.getBinding()).loadingView;
                loadingView.getClass();
                ChatUtils.fadeInAndShow$default(loadingView, 0L, 1, null);
                ConstraintLayout emptyLayout = ((ProjectManagementBinding) ProjectManagementActivity.this.getBinding()).emptyLayout;
                emptyLayout.getClass();
                ChatUtils.fadeOutAndHide$default(emptyLayout, 0L, 1, null);
                int position = tab != null ? tab.getPosition() : 0;
                String status = "";
                switch (position) {
                    case 0:
                        status = "";
                        break;
                    case 1:
                        status = "WAITING";
                        break;
                    case 2:
                        status = "IN_PROGRESS";
                        break;
                    case 3:
                        status = "REPAIRING";
                        break;
                    case 4:
                        status = "COMPLETED";
                        break;
                }

                ((ProjectViewModel) ProjectManagementActivity.this.getViewModel()).fetchDetail(status);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);
        this.getAdapter().setOnItemLongClickListener((adapter, view, position) -> ProjectManagementActivity.confirmDelete(this, adapter, view, position));
        this.getAdapter().setOnItemClickListener((adapter, view, position) -> ProjectManagementActivity.openProjectInfo(this, adapter, view, position));
        ((ProjectManagementBinding) this.getBinding()).refreshLayout.setOnRefreshListener((refreshLayout) -> ProjectManagementActivity.onRefresh(this, refreshLayout));
        ((ProjectManagementBinding) this.getBinding()).importantTasksButton.setOnClickListener((v) -> ProjectManagementActivity.openImportantTasks(this, v));
        this.observeViewModel();
    }

    private final void observeViewModel() {
        MutableLiveData projectListResult = ((ProjectViewModel) this.getViewModel()).getDetailResult();
        Function1 projectListCallback = (callback) -> ProjectManagementActivity.handleProjectList(this, (DataResult) callback);
        LiveDataObserver projectListHandler = new LiveDataObserver(projectListCallback);
        projectListResult.observe(this, projectListHandler);
        MutableLiveData deleteResult = ((ProjectViewModel) this.getViewModel()).getLogResult();
        Function1 deleteCallback = (callback) -> ProjectManagementActivity.handleDeleteResult(this, (DataResult) callback);
        LiveDataObserver deleteHandler = new LiveDataObserver(deleteCallback);
        deleteResult.observe(this, deleteHandler);
    }

    public static ProjectAdapter createAdapter() {
        return new ProjectAdapter(LayoutIds.itemProject, null);
    }

    public static boolean confirmDelete(ProjectManagementActivity activity, BaseQuickAdapter adapter, View view, int position) {
        adapter.getClass();
        view.getClass();
        Object item = adapter.getItem(position);
        item.getClass();
        ProjectManagementEntity.Data data = (ProjectManagementEntity.Data) item;
        MessageDialog.show("提示", "是否删除该项目？", "确定", "取消").setOkButton((dialog, v) -> ProjectManagementActivity.deleteProject(activity, data, (MessageDialog) dialog, v));
        return true;
    }

    public static boolean deleteProject(ProjectManagementActivity activity, ProjectManagementEntity.Data data, MessageDialog dialog, View v) {
        BaseActivity.showLoading$default(activity, null, null, false, 7, null);
        ((ProjectViewModel) activity.getViewModel()).loadLog(String.valueOf(data.getProjectId()));
        return false;
    }

    public static void openProjectInfo(ProjectManagementActivity activity, BaseQuickAdapter adapter, View view, int position) {
        adapter.getClass();
        view.getClass();
        Object item = adapter.getItem(position);
        item.getClass();
        Class<ProjectManagementDetailsActivity> target = ProjectManagementDetailsActivity.class;
        ProjectManagementEntity.Data data = (ProjectManagementEntity.Data) item;
        activity.startActivityWithConfig(target, (new ParamMap()).put("projectId", String.valueOf(data.getProjectId())).put("groupId", ((ProjectViewModel) activity.getViewModel()).getProjectName()));
    }

    public static void openAddProject(ProjectManagementActivity activity, View view) {
        activity.startActivityWithConfig(AddProjectManagementActivity.class, (new ParamMap()).put("groupId", ((ProjectViewModel) activity.getViewModel()).getProjectName()));
    }

    public static void openImportantTasks(ProjectManagementActivity activity, View view) {
        activity.startTargetActivity(ImportantTasksActivity.class);
    }

    public static void onBackClicked(ProjectManagementActivity activity, View view) {
        activity.finishWithoutCallback();
    }

    public static void onRefresh(ProjectManagementActivity activity, RefreshLayout refreshLayout) {
        refreshLayout.getClass();
        LoadingView loadingView = ((ProjectManagementBinding) activity.getBinding()).loadingView;
        loadingView.getClass();
        ChatUtils.fadeInAndShow$default(loadingView, 0L, 1, null);
        ConstraintLayout emptyLayout = ((ProjectManagementBinding) activity.getBinding()).emptyLayout;
        emptyLayout.getClass();
        ChatUtils.fadeOutAndHide$default(emptyLayout, 0L, 1, null);
        ((ProjectViewModel) activity.getViewModel()).fetchDetail("");
    }

    public static Unit handleProjectList(ProjectManagementActivity activity, DataResult projectListResult) {
        projectListResult.getClass();
        LoadingView loadingView = ((ProjectManagementBinding) activity.getBinding()).loadingView;
        loadingView.getClass();
        ChatUtils.fadeOutAndHide$default(loadingView, 0L, 1, null);
        if (projectListResult instanceof DataResult.Error) {
            String message = activity.getString(StringRes.requestFailed);
            message.getClass();
            activity.showToastMessage(message);
            ((ProjectManagementBinding) activity.getBinding()).refreshLayout.finishRefresh(false);
        } else {
            DataResult.Success req;
            if (projectListResult instanceof DataResult.Success) {
                req = (DataResult.Success) projectListResult;
                if (((ProjectManagementEntity) req.getResponse()).getCode() != 0) {
                    activity.showToastMessage(((ProjectManagementEntity) req.getResponse()).getMsg());
                }

                ((ProjectManagementBinding) activity.getBinding()).refreshLayout.finishRefresh();
                activity.getAdapter().setList(CollectionsKt.toMutableList(((ProjectManagementEntity) req.getResponse()).getData()));
                Collection<ProjectManagementEntity.Data> projects = ((ProjectManagementEntity) req.getResponse()).getData();
                boolean isEmpty = projects == null || projects.isEmpty();

                if (isEmpty) {
                    ConstraintLayout emptyLayout = ((ProjectManagementBinding) activity.getBinding()).emptyLayout;
                    emptyLayout.getClass();
                    ChatUtils.fadeInAndShow$default(emptyLayout, 0L, 1, null);
                } else {
                    ConstraintLayout emptyLayout = ((ProjectManagementBinding) activity.getBinding()).emptyLayout;
                    emptyLayout.getClass();
                    ChatUtils.fadeOutAndHide$default(emptyLayout, 0L, 1, null);
                }

                int unread = 0;
                for (ProjectManagementEntity.Data item : ((ProjectManagementEntity) req.getResponse()).getData()) {
                    unread += item.getProjectGroupUnreadMessages().size();
                }

                View unreadBadge = ((ProjectManagementBinding) activity.getBinding()).unreadBadge;
                unreadBadge.getClass();
                unreadBadge.setVisibility(unread <= 0 ? View.GONE : View.VISIBLE);
                ((ProjectManagementBinding) activity.getBinding()).unreadBadge.setText(unread > 99 ? "99+" : String.valueOf(unread));
            } else {
                throw new NoWhenBranchMatchedException();
            }

        }

        return Unit.INSTANCE;
    }

    public static Unit handleDeleteResult(ProjectManagementActivity activity, DataResult deleteResult) {
        deleteResult.getClass();
        activity.dismissLoading();
        if (deleteResult instanceof DataResult.Error) {
            String message = activity.getString(StringRes.requestFailed);
            message.getClass();
            activity.showToastMessage(message);
        } else {
            DataResult.Success req;
            if (deleteResult instanceof DataResult.Success) {
                req = (DataResult.Success) deleteResult;
                if (((BaseResponseEntity) req.getResponse()).getCode() == 0) {
                    activity.showToastMessage("删除成功");
                    ((ProjectViewModel) activity.getViewModel()).fetchDetail("");
                } else {
                    activity.showToastMessage(((BaseResponseEntity) req.getResponse()).getMsg());
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }

        }

        return Unit.INSTANCE;
    }
}
