package com.chat.yixianglian.mvvm.activity.projectManagement;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.BaseResponseEntity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.NoticeMemberEntity;
import com.chat.yixianglian.entity.ProjectManagementInfoEntity;
import com.chat.yixianglian.mvvm.activity.apply.ApplyActivity;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.widget.PressScaleTextView;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.ColorIds;
import unnamed.IdRes;
import unnamed.ParamMap;
import unnamed.LayoutIds;
import unnamed.MemberAdapter;
import unnamed.ProjectManagementDetailsBinding;
import unnamed.ProjectViewModel;
import unnamed.StringRes;
import unnamed.UrlUtils2;
import kotlin.Unit;
import unnamed.ch2;
import unnamed.hu1;
import unnamed.lm2;
import unnamed.pc0;
import unnamed.q95;
import unnamed.rm2;
import unnamed.sm2;
import unnamed.ss;
import unnamed.xc0;
import unnamed.z14;
import unnamed.zp;

public final class ProjectManagementDetailsActivity extends BaseActivity<ProjectManagementDetailsBinding, ProjectViewModel> {

    public final lm2 memberAdapter = sm2.a(ProjectManagementDetailsActivity::createMemberAdapter);
    public ss dialog;

    @Override
    public Class getViewModelClass() {
        return ProjectViewModel.class;
    }

    public final MemberAdapter getMemberAdapter() {
        return (MemberAdapter) this.memberAdapter.getValue();
    }

    @Override
    public ProjectManagementDetailsBinding createBinding() {
        ProjectManagementDetailsBinding binding = ProjectManagementDetailsBinding.inflate(this.getLayoutInflater());
        binding.getClass();
        return binding;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ProjectViewModel) this.getViewModel()).closeProject();
    }

    @Override
    public void initPageConfig(ParamMap intent) {
        ProjectViewModel viewModel = (ProjectViewModel) this.getViewModel();
        String projectId = "";
        if (intent != null) {
            String value = intent.getString("projectId", "");
            if (value != null) {
                projectId = value;
            }
        }
        viewModel.setProjectId(projectId);
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        FrameLayout statusBarLayout = ((ProjectManagementDetailsBinding) this.getBinding()).statusBarLayout;
        statusBarLayout.getClass();
        this.initStatusBar(statusBarLayout, false);
        FrameLayout secondStatusBarLayout = ((ProjectManagementDetailsBinding) this.getBinding()).secondStatusBarLayout;
        secondStatusBarLayout.getClass();
        this.initStatusBar(secondStatusBarLayout, false);
        ((ProjectManagementDetailsBinding) this.getBinding()).backButton.setOnClickListener((v) -> ProjectManagementDetailsActivity.onBackClicked2(this, v));
        ((ProjectManagementDetailsBinding) this.getBinding()).closeButton.setOnClickListener((v) -> ProjectManagementDetailsActivity.onBackClicked(this, v));
        this.getMemberAdapter().i0((adapter, view, position) -> ProjectManagementDetailsActivity.openChat(this, adapter, view, position));
        ((ProjectManagementDetailsBinding) this.getBinding()).editButton.setOnClickListener((v) -> ProjectManagementDetailsActivity.openEditProject(this, v));
        ((ProjectManagementDetailsBinding) this.getBinding()).notifyButton.setOnClickListener((v) -> ProjectManagementDetailsActivity.showNotifyDialog(this, v));
        this.getMemberAdapter().h(IdRes.memberAction);
        this.getMemberAdapter().g0((adapter, view, position) -> ProjectManagementDetailsActivity.onMemberChildClick(this, adapter, view, position));
        this.observeViewModel();
    }

    private final void observeViewModel() {
        q95 projectInfo = ((ProjectViewModel) this.getViewModel()).getCloseResult();
        hu1 projectInfoCallback = (callback) -> ProjectManagementDetailsActivity.renderProjectInfo(this, (DataResult) callback);
        DetailsLiveDataObserver textInfo = new DetailsLiveDataObserver(projectInfoCallback);
        projectInfo.h(this, textInfo);
        q95 notifyResult = ((ProjectViewModel) this.getViewModel()).getFollowUserResult();
        hu1 notifyCallback = (callback) -> ProjectManagementDetailsActivity.handleNotifyResult(this, (DataResult) callback);
        DetailsLiveDataObserver notifyHandler = new DetailsLiveDataObserver(notifyCallback);
        notifyResult.h(this, notifyHandler);
        q95 remindResult = ((ProjectViewModel) this.getViewModel()).getFollowResult();
        hu1 remindCallback = (callback) -> ProjectManagementDetailsActivity.handleRemindResult(this, (DataResult) callback);
        DetailsLiveDataObserver remindHandler = new DetailsLiveDataObserver(remindCallback);
        remindResult.h(this, remindHandler);
        q95 membersResult = ((ProjectViewModel) this.getViewModel()).getStatusResult();
        hu1 membersCallback = (callback) -> ProjectManagementDetailsActivity.showMembers(this, (DataResult) callback);
        DetailsLiveDataObserver membersHandler = new DetailsLiveDataObserver(membersCallback);
        membersResult.h(this, membersHandler);
    }

    public static MemberAdapter createMemberAdapter() {
        return new MemberAdapter(LayoutIds.itemNoticeMember, null);
    }

    public static bx5 renderProjectInfo(ProjectManagementDetailsActivity activity, DataResult textInfo) {
        textInfo.getClass();
        String text;
        if (textInfo instanceof DataResult.Error) {
            text = activity.getString(StringRes.requestFailed);
            text.getClass();
            activity.showToastMessage(text);
            PressScaleTextView chatButton = ((ProjectManagementDetailsBinding) activity.getBinding()).chatButton;
            chatButton.getClass();
            UrlUtils2.fadeOutAndHide(chatButton, 0L, 1, null);
        } else {
            DataResult.Success info;
            if (textInfo instanceof DataResult.Success) {
                ConstraintLayout contentLayout = ((ProjectManagementDetailsBinding) activity.getBinding()).contentLayout;
                contentLayout.getClass();
                UrlUtils2.fadeInAndShow(contentLayout, 0L, 1, null);
                TextView projectNameText = ((ProjectManagementDetailsBinding) activity.getBinding()).projectNameText;
                info = (DataResult.Success) textInfo;
                projectNameText.setText(((ProjectManagementInfoEntity) info.getResponse()).getData().getProjectName());
                ((ProjectManagementDetailsBinding) activity.getBinding()).introductionText.setText(((ProjectManagementInfoEntity) info.getResponse()).getData().getIntroduction());
                TextView statusText = ((ProjectManagementDetailsBinding) activity.getBinding()).statusText;
                switch (((ProjectManagementInfoEntity) info.getResponse()).getData().getStatus()) {
                    case "COMPLETED":
                        text = "已完成";
                        break;
                    case "IN_PROGRESS":
                        text = "进行中";
                        break;
                    case "REPAIRING":
                        text = "待改进/修复";
                        break;
                    default:
                        text = "待跟进";
                }

                statusText.setText(text);
                ((ProjectViewModel) activity.getViewModel()).setStatus(((ProjectManagementInfoEntity) info.getResponse()).getData().getStatus());
                ((ProjectManagementDetailsBinding) activity.getBinding()).ownerNameText.setText(((ProjectManagementInfoEntity) info.getResponse()).getData().getOwnerName());
                ((ProjectManagementDetailsBinding) activity.getBinding()).periodText.setText(((ProjectManagementInfoEntity) info.getResponse()).getData().getProjectPeriod());
                ((ProjectManagementDetailsBinding) activity.getBinding()).amountText.setText(String.valueOf(((ProjectManagementInfoEntity) info.getResponse()).getData().getAmount()));
                ((ProjectManagementDetailsBinding) activity.getBinding()).estimatedProfitText.setText(String.valueOf(((ProjectManagementInfoEntity) info.getResponse()).getData().getEstimatedProfit()));
                TextView membersText = ((ProjectManagementDetailsBinding) activity.getBinding()).membersText;
                Iterable<ProjectManagementInfoEntity.Data.Member> members = ((ProjectManagementInfoEntity) info.getResponse()).getData().getMembers();
                Collection<String> userNames = new ArrayList<>(pc0.v(members, 10));

                for (ProjectManagementInfoEntity.Data.Member member : members) {
                    userNames.add(member.getUserName());
                }

                membersText.setText(xc0.c0(userNames, "、", null, null, 0, null, null, 62, null));
            } else {
                rm2.a();
                return null;
            }
        }

        return Unit.INSTANCE;
    }

    public static bx5 handleNotifyResult(ProjectManagementDetailsActivity activity, DataResult notifyResult) {
        notifyResult.getClass();
        activity.dismissLoading();
        if (notifyResult instanceof DataResult.Error) {
            String message = activity.getString(StringRes.requestFailed);
            message.getClass();
            activity.showToastMessage(message);
        } else {
            DataResult.Success req;
            if (notifyResult instanceof DataResult.Success) {
                req = (DataResult.Success) notifyResult;
                if (((BaseResponseEntity) req.getResponse()).getCode() == 0) {
                    if (activity.dialog != null) {
                        activity.dialog.x1();
                    }
                    activity.showToastMessage("通知成功");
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

    public static bx5 handleRemindResult(ProjectManagementDetailsActivity activity, DataResult remindResult) {
        remindResult.getClass();
        activity.dismissLoading();
        if (remindResult instanceof DataResult.Error) {
            String message = activity.getString(StringRes.requestFailed);
            message.getClass();
            activity.showToastMessage(message);
        } else {
            DataResult.Success req;
            if (remindResult instanceof DataResult.Success) {
                req = (DataResult.Success) remindResult;
                if (((BaseResponseEntity) req.getResponse()).getCode() == 0) {
                    if (activity.dialog != null) {
                        activity.dialog.x1();
                    }

                    activity.showToastMessage("通知成功");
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

    public static void openEditProject(ProjectManagementDetailsActivity activity, View view) {
        activity.startActivityWithConfig(UpdateProjectManagementActivity.class, (new ParamMap()).put("projectId", ((ProjectViewModel) activity.getViewModel()).getProjectId()));
    }

    public static void showNotifyDialog(ProjectManagementDetailsActivity activity, View btn) {
        z14.Z1("通知成员", "通知企业")
                .X1((dialog, text, index) -> ProjectManagementDetailsActivity.onNotifyOptionSelected(activity, (z14) dialog, text, index));
    }

    public static void onMemberChildClick(ProjectManagementDetailsActivity activity, zp adapter, View view, int position) {
        adapter.getClass();
        view.getClass();
        if (view.getId() == IdRes.memberAction) {
            Object item = adapter.I(position);
            item.getClass();
            NoticeMemberEntity.Data member = (NoticeMemberEntity.Data) item;
            if (ch2.b(member.getAction(), "NOTIFY")) {
                BaseActivity.showLoading$default(activity, null, null, false, 7, null);
                ProjectViewModel.notifyUser$default((ProjectViewModel) activity.getViewModel(), String.valueOf(member.getUserId()), null, 2, null);
            } else {
                activity.startActivityWithConfig(ApplyActivity.class, (new ParamMap()).put("userId", String.valueOf(member.getUserId())).put("userName", member.getUserName()));
            }

        }
    }

    public static boolean onNotifyOptionSelected(ProjectManagementDetailsActivity activity, z14 dialog, CharSequence text, int index) {
        BaseActivity.showLoading$default(activity, null, null, false, 7, null);
        if (index == 0) {
            ((ProjectViewModel) activity.getViewModel()).unfollowProject();
        } else {
            ProjectViewModel.sendReminder$default((ProjectViewModel) activity.getViewModel(), null, 1, null);
        }
        return false;
    }

    public static void openChat(ProjectManagementDetailsActivity activity, zp adapter, View view, int position) {
        adapter.getClass();
        view.getClass();
        Object item = adapter.I(position);
        item.getClass();
        NoticeMemberEntity.Data data = (NoticeMemberEntity.Data) item;
        if (ch2.b(data.getAction(), "NOTIFY")) {
            activity.startActivityWithConfig(ChatActivity.class, (new ParamMap()).put("targetId", String.valueOf(data.getUserId())).put("userName", data.getUserName()).put("photo", data.getUserAvatar()).put("type", "friend"));
        }

    }

    public static bx5 showMembers(ProjectManagementDetailsActivity activity, DataResult membersResult) {
        membersResult.getClass();
        activity.dismissLoading();
        String message;
        if (membersResult instanceof DataResult.Error) {
            message = activity.getString(StringRes.requestFailed);
            message.getClass();
            activity.showToastMessage(message);
        } else if (membersResult instanceof DataResult.Success) {
            ss dialog = ss.N1(new MemberListBinder(activity, membersResult, LayoutIds.dialogNoticeMembers));
            dialog.G1(ColorIds.dialogBackground);
        } else {
            rm2.a();
            return null;
        }

        return Unit.INSTANCE;
    }

    public static void onBackClicked(ProjectManagementDetailsActivity activity, View view) {
        activity.finishWithoutCallback();
    }

    public static void onBackClicked2(ProjectManagementDetailsActivity activity, View view) {
        activity.finishWithoutCallback();
    }

    public static final MemberAdapter getMemberAdapterOf(ProjectManagementDetailsActivity activity) {
        return activity.getMemberAdapter();
    }

    public static final void setDialog(ProjectManagementDetailsActivity activity, ss dialog) {
        activity.dialog = dialog;
    }
}
