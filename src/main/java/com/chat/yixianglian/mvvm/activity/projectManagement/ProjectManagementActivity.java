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
import unnamed.UrlUtils2;
import kotlin.Unit;
import unnamed.hm4;
import unnamed.hu1;
import unnamed.l93;
import unnamed.lm2;
import unnamed.q95;
import unnamed.rm2;
import unnamed.sm2;
import unnamed.xc0;
import unnamed.zp;

public final class ProjectManagementActivity extends BaseActivity<ProjectManagementBinding, ProjectViewModel> {

    public final lm2 projectAdapter = sm2.a(ProjectManagementActivity::createAdapter);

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
        ProjectViewModel.loadProjectList((ProjectViewModel) this.getViewModel(), null, 1, null);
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
        ProjectViewModel.loadProjectList((ProjectViewModel) this.getViewModel(), null, 1, null);
        TabLayout tabLayout = ((ProjectManagementBinding) this.getBinding()).tabLayout;
        TabLayout.d tabListener = new TabLayout.d() {
            @Override
            public void a(TabLayout.g tab) {
            }

            @Override
            public void b(TabLayout.g tab) {
                LoadingView loadingView = ((ProjectManagementBinding) ProjectManagementActivity.this.getBinding()).loadingView;
                loadingView.getClass();
                UrlUtils2.fadeOutAndHide(loadingView, 0L, 1, null);
                ConstraintLayout emptyLayout = ((ProjectManagementBinding) ProjectManagementActivity.this.getBinding()).emptyLayout;
                emptyLayout.getClass();
                UrlUtils2.fadeInAndShow(emptyLayout, 0L, 1, null);
                int position = tab != null ? tab.g() : 0;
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
            public void c(TabLayout.g tab) {
            }
        };
        tabLayout.h(tabListener);
        this.getAdapter().k0((adapter, view, position) -> ProjectManagementActivity.confirmDelete(this, adapter, view, position));
        this.getAdapter().i0((adapter, view, position) -> ProjectManagementActivity.openProjectInfo(this, adapter, view, position));
        ((ProjectManagementBinding) this.getBinding()).refreshLayout.T((refreshLayout) -> ProjectManagementActivity.onRefresh(this, refreshLayout));
        ((ProjectManagementBinding) this.getBinding()).importantTasksButton.setOnClickListener((v) -> ProjectManagementActivity.openImportantTasks(this, v));
        this.observeViewModel();
    }

    private final void observeViewModel() {
        q95 projectListResult = ((ProjectViewModel) this.getViewModel()).getDetailResult();
        hu1 projectListCallback = (callback) -> ProjectManagementActivity.handleProjectList(this, (DataResult) callback);
        LiveDataObserver projectListHandler = new LiveDataObserver(projectListCallback);
        projectListResult.h(this, projectListHandler);
        q95 deleteResult = ((ProjectViewModel) this.getViewModel()).getLogResult();
        hu1 deleteCallback = (callback) -> ProjectManagementActivity.handleDeleteResult(this, (DataResult) callback);
        LiveDataObserver deleteHandler = new LiveDataObserver(deleteCallback);
        deleteResult.h(this, deleteHandler);
    }

    public static ProjectAdapter createAdapter() {
        return new ProjectAdapter(LayoutIds.itemProject, null);
    }

    public static boolean confirmDelete(ProjectManagementActivity activity, zp adapter, View view, int position) {
        adapter.getClass();
        view.getClass();
        Object item = adapter.I(position);
        item.getClass();
        ProjectManagementEntity.Data data = (ProjectManagementEntity.Data) item;
        l93.v2("提示", "是否删除该项目？", "确定", "取消").n2((dialog, v) -> ProjectManagementActivity.deleteProject(activity, data, (l93) dialog, v));
        return true;
    }

    public static boolean deleteProject(ProjectManagementActivity activity, ProjectManagementEntity.Data data, l93 dialog, View v) {
        BaseActivity.showLoading$default(activity, null, null, false, 7, null);
        ((ProjectViewModel) activity.getViewModel()).loadLog(String.valueOf(data.getProjectId()));
        return false;
    }

    public static void openProjectInfo(ProjectManagementActivity activity, zp adapter, View view, int position) {
        adapter.getClass();
        view.getClass();
        Object item = adapter.I(position);
        item.getClass();
        Class<ProjectManagementInfoActivity> target = ProjectManagementInfoActivity.class;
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

    public static void onRefresh(ProjectManagementActivity activity, hm4 refreshLayout) {
        refreshLayout.getClass();
        LoadingView loadingView = ((ProjectManagementBinding) activity.getBinding()).loadingView;
        loadingView.getClass();
        UrlUtils2.fadeOutAndHide(loadingView, 0L, 1, null);
        ConstraintLayout emptyLayout = ((ProjectManagementBinding) activity.getBinding()).emptyLayout;
        emptyLayout.getClass();
        UrlUtils2.fadeInAndShow(emptyLayout, 0L, 1, null);
        ProjectViewModel.loadProjectList((ProjectViewModel) activity.getViewModel(), null, 1, null);
    }

    public static bx5 handleProjectList(ProjectManagementActivity activity, DataResult projectListResult) {
        projectListResult.getClass();
        LoadingView loadingView = ((ProjectManagementBinding) activity.getBinding()).loadingView;
        loadingView.getClass();
        UrlUtils2.fadeInAndShow(loadingView, 0L, 1, null);
        if (projectListResult instanceof DataResult.Error) {
            String message = activity.getString(StringRes.requestFailed);
            message.getClass();
            activity.showToastMessage(message);
            ((ProjectManagementBinding) activity.getBinding()).refreshLayout.F(false);
        } else {
            DataResult.Success req;
            if (projectListResult instanceof DataResult.Success) {
                req = (DataResult.Success) projectListResult;
                if (((ProjectManagementEntity) req.getResponse()).getCode() != 0) {
                    activity.showToastMessage(((ProjectManagementEntity) req.getResponse()).getMsg());
                }

                ((ProjectManagementBinding) activity.getBinding()).refreshLayout.C();
                activity.getAdapter().e0(xc0.r0(((ProjectManagementEntity) req.getResponse()).getData()));
                Collection<ProjectManagementEntity.Data> projects = ((ProjectManagementEntity) req.getResponse()).getData();
                boolean isEmpty = projects == null || projects.isEmpty();

                if (isEmpty) {
                    ConstraintLayout emptyLayout = ((ProjectManagementBinding) activity.getBinding()).emptyLayout;
                    emptyLayout.getClass();
                    UrlUtils2.fadeOutAndHide(emptyLayout, 0L, 1, null);
                } else {
                    ConstraintLayout emptyLayout = ((ProjectManagementBinding) activity.getBinding()).emptyLayout;
                    emptyLayout.getClass();
                    UrlUtils2.fadeInAndShow(emptyLayout, 0L, 1, null);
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
                rm2.a();
                return null;
            }

        }

        return Unit.INSTANCE;
    }

    public static bx5 handleDeleteResult(ProjectManagementActivity activity, DataResult deleteResult) {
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
                    ProjectViewModel.loadProjectList((ProjectViewModel) activity.getViewModel(), null, 1, null);
                } else {
                    activity.showToastMessage(((BaseResponseEntity) req.getResponse()).getMsg());
                }
            } else {
                rm2.a();
                return null;
            }

        }

        return Unit.INSTANCE;
    }
}
