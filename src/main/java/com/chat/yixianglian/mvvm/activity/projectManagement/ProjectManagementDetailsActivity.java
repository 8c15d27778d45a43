/*
 * Shows one project's details and lets the user act on its members. initPageConfig stores the
 * launch projectId in the view model, and openEditProject passes that id on. Each resume calls
 * closeProject on the view model. observeViewModel routes four view-model LiveData fields to
 * renderProjectInfo, handleNotifyResult, handleRemindResult and showMembers. Member clicks and the
 * notify menu start view-model requests behind a loading indicator, which every handler except
 * renderProjectInfo dismisses. Two pieces of state are shared: the lazily built member adapter,
 * used by the page and every member dialog, and the dialog field, which MemberListBinder writes
 * and the handlers read.
 */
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
import androidx.core.content.ContextCompat;
import unnamed.IdRes;
import unnamed.ParamMap;
import unnamed.LayoutIds;
import unnamed.MemberAdapter;
import unnamed.ProjectManagementDetailsBinding;
import unnamed.ProjectViewModel;
import unnamed.StringRes;
import unnamed.ChatUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.MutableLiveData;
import kotlin.NoWhenBranchMatchedException;
import kotlin.LazyKt;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ProjectManagementDetailsActivity extends BaseActivity<ProjectManagementDetailsBinding, ProjectViewModel> {

    /**
     * Built once per activity, on first access, by createMemberAdapter. The click listeners from
     * initPage therefore stay attached to the adapter each member dialog shows.
     */
    public final Lazy memberAdapter = LazyKt.lazy(ProjectManagementDetailsActivity::createMemberAdapter);
    /**
     * Holds the most recently bound member dialog. It is null until MemberListBinder sets it, and
     * the notify and remind handlers check for null before dismissing.
     */
    public CustomDialog dialog;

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
        // Throws NullPointerException if inflate returned null, instead of handing a null binding
        // to the base class.
        binding.getClass();
        return binding;
    }

    @Override
    public void onResume() {
        // Runs on every return to the foreground, not only the first, so the request is repeated
        // each time. renderProjectInfo observes getCloseResult.
        super.onResume();
        ((ProjectViewModel) this.getViewModel()).closeProject();
    }

    @Override
    public void initPageConfig(ParamMap intent) {
        ProjectViewModel viewModel = (ProjectViewModel) this.getViewModel();
        // Stays empty when there are no params, no projectId key, or a null value. An empty id is
        // still passed to setProjectId.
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
        // Both status-bar placeholders get the same initStatusBar call with false.
        this.initStatusBar(statusBarLayout, false);
        FrameLayout secondStatusBarLayout = ((ProjectManagementDetailsBinding) this.getBinding()).secondStatusBarLayout;
        secondStatusBarLayout.getClass();
        this.initStatusBar(secondStatusBarLayout, false);
        ((ProjectManagementDetailsBinding) this.getBinding()).backButton.setOnClickListener((v) -> ProjectManagementDetailsActivity.onBackClicked2(this, v));
        ((ProjectManagementDetailsBinding) this.getBinding()).closeButton.setOnClickListener((v) -> ProjectManagementDetailsActivity.onBackClicked(this, v));
        // Tapping a whole member row goes to openChat. Taps on the memberAction child view go
        // separately to onMemberChildClick.
        this.getMemberAdapter().setOnItemClickListener((adapter, view, position) -> ProjectManagementDetailsActivity.openChat(this, adapter, view, position));
        ((ProjectManagementDetailsBinding) this.getBinding()).editButton.setOnClickListener((v) -> ProjectManagementDetailsActivity.openEditProject(this, v));
        ((ProjectManagementDetailsBinding) this.getBinding()).notifyButton.setOnClickListener((v) -> ProjectManagementDetailsActivity.showNotifyDialog(this, v));
        // Only views registered here fire the child-click listener. onMemberChildClick checks the
        // view id again.
        this.getMemberAdapter().addChildClickViewIds(IdRes.memberAction);
        this.getMemberAdapter().setOnItemChildClickListener((adapter, view, position) -> ProjectManagementDetailsActivity.onMemberChildClick(this, adapter, view, position));
        // observe(this, ...) ties each observer to this activity's lifecycle, so callbacks arrive
        // only while it is active and stop when it is destroyed.
        this.observeViewModel();
    }

    private final void observeViewModel() {
        // getCloseResult feeds renderProjectInfo. getFollowUserResult feeds handleNotifyResult.
        // getFollowResult feeds handleRemindResult. getStatusResult feeds showMembers.
        MutableLiveData projectInfo = ((ProjectViewModel) this.getViewModel()).getCloseResult();
        Function1 projectInfoCallback = (callback) -> ProjectManagementDetailsActivity.renderProjectInfo(this, (DataResult) callback);
        DetailsLiveDataObserver textInfo = new DetailsLiveDataObserver(projectInfoCallback);
        projectInfo.observe(this, textInfo);
        MutableLiveData notifyResult = ((ProjectViewModel) this.getViewModel()).getFollowUserResult();
        Function1 notifyCallback = (callback) -> ProjectManagementDetailsActivity.handleNotifyResult(this, (DataResult) callback);
        DetailsLiveDataObserver notifyHandler = new DetailsLiveDataObserver(notifyCallback);
        notifyResult.observe(this, notifyHandler);
        MutableLiveData remindResult = ((ProjectViewModel) this.getViewModel()).getFollowResult();
        Function1 remindCallback = (callback) -> ProjectManagementDetailsActivity.handleRemindResult(this, (DataResult) callback);
        DetailsLiveDataObserver remindHandler = new DetailsLiveDataObserver(remindCallback);
        remindResult.observe(this, remindHandler);
        MutableLiveData membersResult = ((ProjectViewModel) this.getViewModel()).getStatusResult();
        Function1 membersCallback = (callback) -> ProjectManagementDetailsActivity.showMembers(this, (DataResult) callback);
        DetailsLiveDataObserver membersHandler = new DetailsLiveDataObserver(membersCallback);
        membersResult.observe(this, membersHandler);
    }

    public static MemberAdapter createMemberAdapter() {
        // Starts with null as its initial data. Rows arrive later through setList in
        // MemberListBinder.
        return new MemberAdapter(LayoutIds.itemNoticeMember, null);
    }

    public static Unit renderProjectInfo(ProjectManagementDetailsActivity activity, DataResult textInfo) {
        textInfo.getClass();
        String text;
        // On failure it toasts and fades out the chat button. contentLayout is faded in only on
        // the success path.
        if (textInfo instanceof DataResult.Error) {
            text = activity.getString(StringRes.requestFailed);
            text.getClass();
            activity.showToastMessage(text);
            PressScaleTextView chatButton = ((ProjectManagementDetailsBinding) activity.getBinding()).chatButton;
            chatButton.getClass();
            ChatUtils.fadeOutAndHide$default(chatButton, 0L, 1, null);
        } else {
            DataResult.Success info;
            if (textInfo instanceof DataResult.Success) {
                ConstraintLayout contentLayout = ((ProjectManagementDetailsBinding) activity.getBinding()).contentLayout;
                contentLayout.getClass();
                ChatUtils.fadeInAndShow$default(contentLayout, 0L, 1, null);
                TextView projectNameText = ((ProjectManagementDetailsBinding) activity.getBinding()).projectNameText;
                info = (DataResult.Success) textInfo;
                projectNameText.setText(((ProjectManagementInfoEntity) info.getResponse()).getData().getProjectName());
                ((ProjectManagementDetailsBinding) activity.getBinding()).introductionText.setText(((ProjectManagementInfoEntity) info.getResponse()).getData().getIntroduction());
                TextView statusText = ((ProjectManagementDetailsBinding) activity.getBinding()).statusText;
                // Maps the raw status code to a display label. For example, "REPAIRING" picks the
                // third label, and any unlisted code, including an empty one, falls to the default
                // label.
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
                // Initial capacity is the member count when members is a Collection, otherwise 10.
                Collection<String> userNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));

                for (ProjectManagementInfoEntity.Data.Member member : members) {
                    userNames.add(member.getUserName());
                }

                // Joins the names with "、", no prefix or suffix, and no length limit (-1). Members
                // "A" and "B" give "A、B", and an empty list gives "".
                membersText.setText(CollectionsKt.joinToString(userNames, "、", "", "", -1, "...", null));
            } else {
                // Reached only by a DataResult that is neither Error nor Success.
                throw new NoWhenBranchMatchedException();
            }
        }

        return Unit.INSTANCE;
    }

    public static Unit handleNotifyResult(ProjectManagementDetailsActivity activity, DataResult notifyResult) {
        notifyResult.getClass();
        // The loading indicator is dismissed before either outcome is handled.
        activity.dismissLoading();
        if (notifyResult instanceof DataResult.Error) {
            String message = activity.getString(StringRes.requestFailed);
            message.getClass();
            activity.showToastMessage(message);
        } else {
            DataResult.Success req;
            if (notifyResult instanceof DataResult.Success) {
                req = (DataResult.Success) notifyResult;
                // A code of 0 closes the member dialog, if any, and shows a success toast. Any
                // other code shows the server's msg instead.
                if (((BaseResponseEntity) req.getResponse()).getCode() == 0) {
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
                    activity.showToastMessage("通知成功");
                } else {
                    activity.showToastMessage(((BaseResponseEntity) req.getResponse()).getMsg());
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Follows the same steps as handleNotifyResult but for getFollowResult, including the same
     * success toast text.
     */
    public static Unit handleRemindResult(ProjectManagementDetailsActivity activity, DataResult remindResult) {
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
                        activity.dialog.dismiss();
                    }

                    activity.showToastMessage("通知成功");
                } else {
                    activity.showToastMessage(((BaseResponseEntity) req.getResponse()).getMsg());
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        return Unit.INSTANCE;
    }

    public static void openEditProject(ProjectManagementDetailsActivity activity, View view) {
        // Passes the projectId stored by initPageConfig, which may be empty.
        activity.startActivityWithConfig(UpdateProjectManagementActivity.class, (new ParamMap()).put("projectId", ((ProjectViewModel) activity.getViewModel()).getProjectId()));
    }

    public static void showNotifyDialog(ProjectManagementDetailsActivity activity, View btn) {
        // Offers two options; their positions 0 and 1 decide the request in
        // onNotifyOptionSelected.
        BottomMenu.show(new String[]{"通知成员", "通知企业"})
                .setOnMenuItemClickListener((dialog, text, index) -> ProjectManagementDetailsActivity.onNotifyOptionSelected(activity, (BottomMenu) dialog, text, index));
    }

    public static void onMemberChildClick(ProjectManagementDetailsActivity activity, BaseQuickAdapter adapter, View view, int position) {
        adapter.getClass();
        view.getClass();
        // Ignores taps from any other registered child view.
        if (view.getId() == IdRes.memberAction) {
            Object item = adapter.getItem(position);
            item.getClass();
            NoticeMemberEntity.Data member = (NoticeMemberEntity.Data) item;
            // Intrinsics.areEqual is null-safe. The "NOTIFY" action sends followUser with the user
            // id and an empty second argument. Any other action, including null, opens
            // ApplyActivity with the user's id and name.
            if (Intrinsics.areEqual(member.getAction(), "NOTIFY")) {
                BaseActivity.showLoading$default(activity, null, null, false, 7, null);
                ((ProjectViewModel) activity.getViewModel()).followUser(String.valueOf(member.getUserId()), "");
            } else {
                activity.startActivityWithConfig(ApplyActivity.class, (new ParamMap()).put("userId", String.valueOf(member.getUserId())).put("userName", member.getUserName()));
            }

        }
    }

    public static boolean onNotifyOptionSelected(ProjectManagementDetailsActivity activity, BottomMenu dialog, CharSequence text, int index) {
        BaseActivity.showLoading$default(activity, null, null, false, 7, null);
        // Index 0 calls unfollowProject. Any other index calls followProject with an empty string.
        // The loading indicator is shown in both cases.
        if (index == 0) {
            ((ProjectViewModel) activity.getViewModel()).unfollowProject();
        } else {
            ((ProjectViewModel) activity.getViewModel()).followProject("");
        }
        return false;
    }

    public static void openChat(ProjectManagementDetailsActivity activity, BaseQuickAdapter adapter, View view, int position) {
        adapter.getClass();
        view.getClass();
        Object item = adapter.getItem(position);
        item.getClass();
        NoticeMemberEntity.Data data = (NoticeMemberEntity.Data) item;
        // Only members whose action is "NOTIFY" open a chat, with type "friend". Tapping any other
        // row does nothing.
        if (Intrinsics.areEqual(data.getAction(), "NOTIFY")) {
            activity.startActivityWithConfig(ChatActivity.class, (new ParamMap()).put("targetId", String.valueOf(data.getUserId())).put("userName", data.getUserName()).put("photo", data.getUserAvatar()).put("type", "friend"));
        }

    }

    public static Unit showMembers(ProjectManagementDetailsActivity activity, DataResult membersResult) {
        membersResult.getClass();
        activity.dismissLoading();
        String message;
        if (membersResult instanceof DataResult.Error) {
            message = activity.getString(StringRes.requestFailed);
            message.getClass();
            activity.showToastMessage(message);
        } else if (membersResult instanceof DataResult.Success) {
            // Each successful result opens a new dialog. MemberListBinder stores it in dialog and
            // fills the shared adapter.
            CustomDialog dialog = CustomDialog.show(new MemberListBinder(activity, membersResult, LayoutIds.dialogNoticeMembers));
            dialog.setMaskColor(ContextCompat.getColor(activity, ColorIds.dialogBackground));
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return Unit.INSTANCE;
    }

    /**
     * The close button and the back button both just finish the activity.
     */
    public static void onBackClicked(ProjectManagementDetailsActivity activity, View view) {
        activity.finishWithoutCallback();
    }

    public static void onBackClicked2(ProjectManagementDetailsActivity activity, View view) {
        activity.finishWithoutCallback();
    }

    /**
     * Static accessor used by MemberListBinder to reach the shared adapter.
     */
    public static final MemberAdapter getMemberAdapterOf(ProjectManagementDetailsActivity activity) {
        return activity.getMemberAdapter();
    }

    /**
     * Called by MemberListBinder.onBind. It overwrites any earlier dialog reference.
     */
    public static final void setDialog(ProjectManagementDetailsActivity activity, CustomDialog dialog) {
        activity.dialog = dialog;
    }
}
