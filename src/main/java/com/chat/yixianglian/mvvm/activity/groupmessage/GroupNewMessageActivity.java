/*
 * Shows and edits the settings page for one chat group: header, announcement, a member grid with
 * search, switches, the QR card, sharing, blocking, and leaving or dissolving the group.
 * initPageConfig seeds the id, name and avatar from the launch extras. initPage wires the views
 * and starts two loads: the group detail, which then loads members, and the user's IM settings,
 * which drive the block label. Each server call returns a new LiveData, observed through
 * ResultObserver, whose handler branches on DataResult Success or Error. Shared state lives in
 * fields: memberType, the full member list and the block animations.
 */
package com.chat.yixianglian.mvvm.activity.groupmessage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.GroupContent;
import com.chat.yixianglian.entity.GroupInfoBean;
import com.chat.yixianglian.entity.GroupNumbersBean;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.MuteNoticeBean;
import com.chat.yixianglian.entity.ResponseBean;
import com.chat.yixianglian.entity.ShareEntity;
import com.chat.yixianglian.entity.TransmitBean;
import com.chat.yixianglian.mvvm.activity.adduser.AddUserActivity;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.complaint.ComplaintActivity;
import com.chat.yixianglian.mvvm.activity.creategroup.CreateGroupActivity;
import com.chat.yixianglian.mvvm.activity.groupmember.GroupMemberActivity;
import com.chat.yixianglian.mvvm.activity.share.MessageShareActivity;
import com.chat.yixianglian.mvvm.activity.userinfo.UserInfoActivity;
import com.chat.yixianglian.widget.GridSpaceItemDecoration;
import com.chat.yixianglian.widget.ImageBackButton;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityLayoutBinding;
import unnamed.ActivityStack;
import unnamed.AppConfig;
import unnamed.BitmapLoader;
import unnamed.ColorIds;
import unnamed.DialogAnimations;
import com.blankj.utilcode.util.SizeUtils;
import unnamed.GroupRepository2;
import unnamed.ImageIds;
import unnamed.LayoutIds;
import unnamed.LoadException;
import unnamed.MaskColorIds;
import unnamed.MemberListAdapter;
import unnamed.MessageType;
import unnamed.ParamMap;
import unnamed.ResourceIds4;
import unnamed.SpHelper;
import unnamed.StringResources;
import unnamed.UiHelper;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.bumptech.glide.request.RequestOptions;
import kotlin.text.StringsKt;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import androidx.lifecycle.MutableLiveData;
import org.greenrobot.eventbus.EventBus;
import kotlin.collections.CollectionsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.Unreachable;

public final class GroupNewMessageActivity extends BaseActivity<ActivityLayoutBinding, GroupRepository2> {
    /**
     * This turns true once the member request has answered, on success or on error, and the search
     * panel opens only after that.
     */
    public boolean memberListLoaded;
    /**
     * This adapter backs the member grid, while searchMemberAdapter shows the filtered matches in
     * the search panel.
     */
    public MemberListAdapter groupMessageAdapter;
    public MemberListAdapter searchMemberAdapter;
    /**
     * Both fields are assigned when BlockMenuBinder binds the block popup and are null before
     * that, so every use checks for null.
     */
    public LottieAnimationView manageBlockAnimation;
    public LottieAnimationView blockAnimation;
    /**
     * initPageConfig sets groupId, groupName and groupAvatar to non-null values. memberType is
     * replaced by each bindGroupInfo; until the first one it is "", which the leave dialog treats
     * as a non-owner.
     */
    public String groupId = "";
    public String memberType = "";
    public String groupName = "";
    public String groupAvatar = "";
    /**
     * This holds the full list from the last successful member load, for searching. searchResults
     * is cleared and refilled on every text change.
     */
    public ArrayList<GroupNumbersBean> members = new ArrayList<>();
    public ArrayList<GroupNumbersBean> searchResults = new ArrayList<>();

    /**
     * These static bridges let BlockMenuBinder's click handlers reach the private block and
     * unblock requests.
     */
    public static final void access$blockTarget(GroupNewMessageActivity activity, String type, String targetId) {
        activity.blockTarget(type, targetId);
    }

    public static final void access$unblockTarget(GroupNewMessageActivity activity, String type, String targetId) {
        activity.unblockTarget(type, targetId);
    }

    @Override
    public void initPageConfig(ParamMap intent) {
        // A null map and a missing key both end up as "", so none of the three fields becomes null
        // here.
        String userName = intent != null ? intent.getString("userName", "") : null;
        this.groupName = userName != null ? userName : "";
        String targetId = intent != null ? intent.getString("targetId", "") : null;
        this.groupId = targetId != null ? targetId : "";
        String portraitUri = intent != null ? intent.getString("portraitUri", "") : null;
        this.groupAvatar = portraitUri != null ? portraitUri : "";
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        final FrameLayout promoFrame = this.getBinding().promoFrame;
        BaseActivity.initStatusBar$default(this, promoFrame, false, 2, null);
        this.getBinding().closeButton.setOnClickListener(v -> {
            finishWithoutCallback();
        });
        // Taps cannot change this switch directly; it changes only through the contentLayout row's
        // requests and through bindGroupInfo.
        this.getBinding().switcherMain.setEnabled(false);
        // The launch avatar shows at once, with the default group image as placeholder and on
        // error; Integer.MIN_VALUE is Glide's original-size request. bindGroupInfo reloads the
        // image from server data.
        UiHelper.instance.loadImage(this, this.getBinding().avatarImage, groupAvatar, new RequestOptions().placeholder(ImageIds.defaultGroupAvatar).error(ImageIds.defaultGroupAvatar).override(Integer.MIN_VALUE));
        this.getBinding().footerText.setText(groupName);
        final SmartRefreshLayout refreshLayout = this.getBinding().refreshLayout;
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // The adapters must exist before the member request answers, because updateMemberLists
        // calls both of them without null checks.
        setupRecyclerViews();
        // These two loads are independent. The group detail triggers the member load, and the IM
        // settings decide the block label and popup.
        loadGroupDetail();
        loadImInfo();
        this.getBinding().hintThree.setOnClickListener(v -> {
            // isGroupApply is false when AppConfig holds no current group.
            ParamMap params = new ParamMap().put("targetId", groupId).put("groupId", groupId);
            GroupInfoBean groupInfo = AppConfig.instance.getCurrentGroup();
            boolean groupApply = groupInfo != null && groupInfo.isAllowApplyContact();
            startActivityWithConfig(GroupMemberActivity.class, params.put("isGroupApply", groupApply));
        });
        this.getBinding().footerLabel.setOnClickListener(v -> {
            // memberType is read when the dialog opens and again on confirm, so the latest
            // bindGroupInfo decides: an OWNER dissolves the group and anyone else quits it.
            MessageDialog.show(getString(StringResources.dialogTitle), Objects.equals(this.memberType, "OWNER") ? "确定要解散该群吗？" : "确定要退出吗？", getString(StringResources.dialogConfirm), getString(StringResources.dialogCancel)).setOkButton((dialog, clicked) -> {
                if (Objects.equals(this.memberType, "OWNER")) {
                    dismissGroup(groupId);
                } else {
                    quitGroup(groupId);
                }
                return false;
            });
        });
        this.getBinding().subtitleText.setOnClickListener(x -> {
            startActivityWithConfig(AddUserActivity.class, new ParamMap().put("targetId", groupId));
        });
        this.getBinding().statusText.setOnClickListener(v -> {
            // The card is nested in three JSON layers: GroupContent inside a ShareEntity of type
            // CARD, that ShareEntity inside a TransmitBean, and a one-item list of TransmitBean as
            // the final JSON for the share screen.
            GroupContent content = new GroupContent(groupAvatar, groupId, groupName);
            ArrayList datas = new ArrayList();
            datas.add(new TransmitBean(Objects.requireNonNull(new Gson().toJson(new ShareEntity("group", MessageType.CARD.getValue(), Objects.requireNonNull(new Gson().toJson(content))))), "group"));
            String json = new Gson().toJson(datas);
            startActivityWithConfig(MessageShareActivity.class, new ParamMap().put("content", json).put("type", "group"));
        });
        this.getBinding().hintTwo.setOnClickListener(v -> {
            // The QR observer dismisses this loading before it branches, on success and on error
            // alike.
            BaseActivity.showLoading$default(this, null, null, false, 7, null);
            MutableLiveData liveData = this.getViewModel().fetchGroupQrInfo(groupId);
            liveData.observe(this, new GroupNewMessageActivity$ResultObserver(result -> {
                this.dismissLoading();
                if (result instanceof DataResult.Success) {
                    this.showGroupQrDialog((GroupInfoBean) ((DataResult.Success) result).getResponse());
                    return Unit.INSTANCE;
                } else if (result instanceof DataResult.Error) {
                    this.showErrorToast(((DataResult.Error) result).getException());
                    return Unit.INSTANCE;
                } else {
                    // DataResult is expected to be only Success or Error; any other value goes to
                    // Unreachable.fail, and every observer below has the same fallback.
                    Unreachable.fail();
                    return null;
                }
            }));
        });
        this.getBinding().promoBackButton.setOnClickListener(v -> {
            // This opens the group editor in change mode; onRestart reloads the detail when this
            // page restarts.
            startActivityWithConfig(CreateGroupActivity.class, new ParamMap().put("type", "group").put("targetId", groupId).put("isChangeGroup", Boolean.TRUE));
        });
        this.getBinding().labelThree.setOnClickListener(v -> {
            startActivityWithConfig(ComplaintActivity.class, new ParamMap().put("type", "group").put("targetId", groupId).put("targetName", this.groupName));
        });
        this.getBinding().footerLayout.setOnClickListener(v -> {
            // The text passed is whatever is shown now, which is the noAnnouncement string when
            // the group has none.
            startActivityWithConfig(GroupNoticeActivity.class, new ParamMap()
                    .put("noticeTxt", this.getBinding().counterText.getText())
                    .put("targetId", groupId));
        });
        this.getBinding().backButton.setOnClickListener(v -> {
            this.getBinding().scrollView.smoothScrollTo(0, 0);
        });
        this.getBinding().motionDivider.setOnClickListener(v -> {
            this.getBinding().motionLayout.transitionToStart();
        });
        this.getBinding().backButton.setOnClickListener(v -> {
            // The search panel filters members, so it opens only after the member request has
            // answered; before that a wait toast appears.
            if (memberListLoaded) {
                this.getBinding().motionLayout.transitionToEnd();
            } else {
                showToastMessage("数据加载中，请稍后");
            }
        });
        this.getBinding().labelOne.setOnClickListener(v -> {
            this.getBinding().motionLayout.transitionToStart();
        });
        this.getBinding().labelTwo.setOnClickListener(v -> {
            // Clearing the text fires onTextChanged, which empties the results.
            this.getBinding().searchInput.setText("");
        });
        this.getBinding().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The results are rebuilt on every change, and an empty query shows no results
                // rather than all members.
                searchResults.clear();

                try {
                    if (s.length() <= 0) {
                        searchMemberAdapter.setList((Collection) CollectionsKt.toMutableList((Collection) CollectionsKt.emptyList()));
                    } else {
                        for (GroupNumbersBean item : members) {
                            String userName = item.getUserName();
                            // The match is a case-sensitive substring test: with members Anna, Bob
                            // and annie, typing An matches only Anna.
                            if (StringsKt.contains(userName, s, false)) {
                                searchResults.add(item);
                            }
                        }
                        searchMemberAdapter.setList(searchResults);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.getBinding().motionLayout.setTransitionListener(new MotionLayout.TransitionListener() {

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {

            }

            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {

            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
                // Progress runs from 0 at the start state to 1 at the end state that
                // transitionToEnd opens. The divider is GONE at exactly 0 and otherwise fades with
                // progress, so 0.5 gives alpha 0.5.
                if (progress == 0.0F) {
                    GroupNewMessageActivity.this.getBinding().motionDivider.setVisibility(8);
                } else {
                    GroupNewMessageActivity.this.getBinding().motionDivider.setVisibility(0);
                }

                GroupNewMessageActivity.this.getBinding().motionDivider.setAlpha(progress);
                // The keyboard appears only at exactly 1. Every other frame hides it, so it closes
                // as soon as the panel starts to collapse.
                if (progress == 1.0F) {
                    showSearchKeyboard();
                } else {
                    hideKeyboard(GroupNewMessageActivity.this.getBinding().searchInput);
                }

            }

            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

            }
        });
        // This reads a local preference and needs no server data.
        this.setupSwitches();
    }

    /**
     * This is called with the group info from the QR request. The QR image and the save button are
     * filled later, by the avatar load that bindQrDialogButtons starts.
     */
    private final void showGroupQrDialog(final GroupInfoBean bean) {
        CustomDialog.show(new OnBindView<CustomDialog>(LayoutIds.dialog_group_qr_card) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                // With a null v every view is null and the guarded steps are skipped.
                // bindQrDialogButtons still runs, and QrCodeCallback checks its own views for
                // null.
                TextView textView = v != null ? (TextView) v.findViewById(ResourceIds4.qrTipText) : null;
                ImageBackButton imageBackButton = v != null ? (ImageBackButton) v.findViewById(ResourceIds4.qrCloseButton) : null;
                RoundedImageView roundedImageView = v != null ? (RoundedImageView) v.findViewById(ResourceIds4.qrAvatar) : null;
                ImageBackButton imageView = v != null ? (ImageBackButton) v.findViewById(ResourceIds4.qrSaveButton) : null;
                TextView textView1 = v != null ? (TextView) v.findViewById(ResourceIds4.qrGroupName) : null;
                ImageView imageView1 = v != null ? (ImageView) v.findViewById(ResourceIds4.qrCodeImage) : null;
                ConstraintLayout constraintLayout = v != null ? (ConstraintLayout) v.findViewById(ResourceIds4.qrCardLayout) : null;
                if (roundedImageView != null) {
                    UiHelper.loadImageDefaults(UiHelper.instance, GroupNewMessageActivity.this, roundedImageView, bean.getGroupAvatar(), null, 8, null);
                }

                if (textView != null) {
                    textView.setText("扫描上方二维码即可申请加入群聊");
                }

                if (imageBackButton != null) {
                    imageBackButton.setOnClickListener((v1) -> {
                        dismissDialog(dialog, v1);
                    });
                }

                if (textView1 != null) {
                    textView1.setText(bean.getGroupName());
                }

                bindQrDialogButtons(imageView, imageView1, constraintLayout, bean);
            }
        });
    }

    private static final void dismissDialog(CustomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * This is called from initPage, after each apply-contact change and from onRestart, and each
     * call adds a new observer. A success rebinds the page, which also reloads the members.
     */
    private final void loadGroupDetail() {
        MutableLiveData liveData = this.getViewModel().fetchGroupInfo(this.groupId);
        liveData.observe(this, new GroupNewMessageActivity$ResultObserver(result -> {
            if (result instanceof DataResult.Success) {
                this.bindGroupInfo((GroupInfoBean) ((DataResult.Success) result).getResponse());
                return Unit.INSTANCE;
            } else if (result instanceof DataResult.Error) {
                this.showErrorToast(((DataResult.Error) result).getException());
                return Unit.INSTANCE;
            } else {
                Unreachable.fail();
                return null;
            }
        }));
    }

    /**
     * Applies one group detail: header, the controls for the member type, leave text,
     * announcement, switches and member count, and then starts the member load.
     */
    private final void bindGroupInfo(GroupInfoBean bean) {
        UiHelper.instance.loadImage(this, this.getBinding().avatarImage, bean.getGroupAvatar(), new RequestOptions().placeholder(ImageIds.defaultGroupAvatar).error(ImageIds.defaultGroupAvatar).override(Integer.MIN_VALUE));
        this.getBinding().footerText.setText(bean.getGroupName());
        this.memberType = bean.getMemberType();
        // Only an OWNER sees contentGroup, the edit entry and promoLayout, and only an OWNER gets
        // the show-member-name switch listener.
        if (Objects.equals(bean.getMemberType(), "OWNER")) {
            // When the system flag app_qun is "on", the alternate leave texts are used.
            if (Objects.equals(AppConfig.instance.getSystemConfig().getApp_qun(), "on")) {
                this.getBinding().footerLabel.setText(this.getString(StringResources.ownerLeaveTextQun));
            } else {
                this.getBinding().footerLabel.setText(this.getString(StringResources.ownerLeaveText));
            }

            this.getBinding().contentGroup.setVisibility(0);
            this.getBinding().promoBackButton.setVisibility(0);
            this.getBinding().promoLayout.setVisibility(0);
            this.getBinding().switcherFourth.setChecked(bean.isShowMemberName(), true);
            // Each toggle shows loading and then calls setGroupSetting when turned on or
            // clearGroupSetting when turned off; their observers dismiss the loading.
            this.getBinding().switcherFourth.setOnCheckedChangeListener(checked -> {
                BaseActivity.showLoading$default(this, null, null, false, 7, null);
                if ((Boolean) checked) {
                    setGroupSetting(groupId);
                } else {
                    clearGroupSetting(groupId);
                }

                return Unit.INSTANCE;
            });
        } else {
            if (Objects.equals(AppConfig.instance.getSystemConfig().getApp_qun(), "on")) {
                this.getBinding().footerLabel.setText(this.getString(StringResources.memberLeaveTextQun));
            } else {
                this.getBinding().footerLabel.setText(this.getString(StringResources.memberLeaveText));
            }

            this.getBinding().contentGroup.setVisibility(8);
            this.getBinding().promoBackButton.setVisibility(8);
            this.getBinding().promoLayout.setVisibility(8);
        }

        // The apply-contact row is hidden only for MEMBER, so a member type that is neither OWNER
        // nor MEMBER sees it without the owner-only controls.
        if (Objects.equals(bean.getMemberType(), "MEMBER")) {
            this.getBinding().contentLayout.setVisibility(8);
        } else {
            this.getBinding().contentLayout.setVisibility(0);
        }

        CharSequence announcement = bean.getGroupAnnouncement();
        // A null or empty announcement shows the noAnnouncement text.
        if (announcement != null && announcement.length() != 0) {
            this.getBinding().counterText.setText(bean.getGroupAnnouncement());
        } else {
            this.getBinding().counterText.setText(this.getString(StringResources.noAnnouncement));
        }

        // The mute state is set before setupClickListeners attaches the mute listener in this
        // pass.
        this.getBinding().switcherSecondary.setChecked(bean.isMuted(), true);
        this.setupClickListeners();
        this.loadMembers(this.groupId);
        this.getBinding().switcherMain.setChecked(bean.isAllowApplyContact(), true);
        this.getBinding().contentLayout.setOnClickListener(clicked -> {
            BaseActivity.showLoading$default(this, null, null, false, 7, null);
            // Direct taps cannot change the switch, so its current state picks the request:
            // unchecked asks to enable and checked asks to disable, and the switch moves only
            // after a success.
            if (!this.getBinding().switcherMain.isChecked()) {
                this.enableApplyContact();
            } else {
                this.disableApplyContact();
            }

        });
        TextView view = this.getBinding().hintThree;
        String string = this.getString(StringResources.memberCountFormat);
        List members = bean.getMembers();
        // The shown count is real members plus virtual ones; for example, 8 members and
        // virtualMemberCount 2 give "10". A null member list counts as 0.
        view.setText(String.format(string, Arrays.copyOf(new Object[]{String.valueOf((members != null ? members.size() : 0) + bean.getVirtualMemberCount())}, 1)));
    }

    private final void loadMembers(String groupId) {
        MutableLiveData liveData = this.getViewModel().fetchGroupMembers(groupId);
        liveData.observe(this, new GroupNewMessageActivity$ResultObserver(result -> {
            // The shimmer hides and memberListLoaded turns true on both outcomes, so search opens
            // even after a failed load, over whatever list the last success left.
            UiHelper.instance.hideShimmerLayout(GroupNewMessageActivity.this.getBinding().includeBinding.shimmerLayout);
            memberListLoaded = true;
            dismissLoading();
            if (result instanceof DataResult.Success) {
                updateMemberLists((ArrayList) ((DataResult.Success) result).getResponse());
                return Unit.INSTANCE;
            } else if (result instanceof DataResult.Error) {
                showErrorToast(((DataResult.Error) result).getException());
                return Unit.INSTANCE;
            } else {
                Unreachable.fail();
                return null;
            }
        }));
    }

    /**
     * members keeps every entry for search. The search adapter is reset so that matches from an
     * earlier load disappear.
     */
    private final void updateMemberLists(ArrayList data) {
        // The member grid shows at most the first 10 members
        List firstMembers = CollectionsKt.take(data, 10);
        members.clear();
        members.addAll(data);
        this.groupMessageAdapter.setNewInstance(CollectionsKt.toMutableList((Collection) firstMembers));
        this.searchMemberAdapter.setNewInstance(CollectionsKt.toMutableList((Collection) CollectionsKt.emptyList()));
    }

    public final void setupRecyclerViews() {
        this.searchMemberAdapter = new MemberListAdapter(LayoutIds.itemGroupMember, null);
        RecyclerView resultsList = this.getBinding().resultsList;
        // Both grids use five columns, with 10dp converted to pixels for each gap.
        resultsList.setLayoutManager(new GridLayoutManager(this, 5));
        resultsList.addItemDecoration(new GridSpaceItemDecoration(5, SizeUtils.dp2px(10), SizeUtils.dp2px(10)));
        resultsList.setAdapter(this.searchMemberAdapter);
        this.searchMemberAdapter.setOnItemClickListener((adapter, view, position) -> onSearchItemClick(this, adapter, view, position));
        this.groupMessageAdapter = new MemberListAdapter(LayoutIds.itemGroupMember, null);
        RecyclerView listView = this.getBinding().listView;
        listView.setLayoutManager(new GridLayoutManager(this, 5));
        listView.addItemDecoration(new GridSpaceItemDecoration(5, SizeUtils.dp2px(10), SizeUtils.dp2px(10)));
        listView.setAdapter(this.groupMessageAdapter);
        this.groupMessageAdapter.setOnItemClickListener((adapter, view, position) -> onMemberItemClick(this, adapter, view, position));
    }

    /**
     * This is called from every bindGroupInfo, and the row's click listener is replaced on each
     * call.
     */
    public final void setupClickListeners() {
        this.getBinding().bottomLayout.setOnClickListener(v -> {
            // Tapping the row flips the mute switch in code.
            this.getBinding().switcherSecondary.setChecked(!this.getBinding().switcherSecondary.isChecked(), true);
        });
        this.getBinding().switcherSecondary.setOnCheckedChangeListener(checked -> {
            // Turning the switch on calls muteGroup and turning it off calls unmuteGroup; the
            // loading shown here ends in their observers.
            BaseActivity.showLoading$default(this, null, null, false, 7, null);
            if ((Boolean) checked) {
                muteGroup(groupId);
            } else {
                unmuteGroup(groupId);
            }

            return Unit.INSTANCE;
        });
    }

    private final void setupSwitches() {
        // The switch shows the inverse of the stored isShowNotice flag and writes the inverse
        // back. With nothing stored it reads false and the switch shows on; turning it off stores
        // true.
        this.getBinding().switcherThird.setChecked(!SpHelper.getInstance().getBoolean("isShowNotice", false), true);
        this.getBinding().switcherThird.setOnCheckedChangeListener(checked -> {
            SpHelper.getInstance().putBoolean("isShowNotice", !(Boolean) checked);
            return Unit.INSTANCE;
        });
    }

    /**
     * The input is made focusable before requestFocus, and then the keyboard is requested from the
     * input method service of the input's context.
     */
    public final void showSearchKeyboard() {
        this.getBinding().searchInput.setFocusable(true);
        this.getBinding().searchInput.setFocusableInTouchMode(true);
        this.getBinding().searchInput.requestFocus();
        Object inputService = this.getBinding().searchInput.getContext().getSystemService("input_method");
        ((InputMethodManager) inputService).showSoftInput(this.getBinding().searchInput, 0);
    }

    /**
     * The success toast needs both a Success result and a response status of exactly "SUCCESS";
     * any other status gets the failure toast.
     */
    public final void setGroupSetting(String groupId) {
        MutableLiveData liveData = this.getViewModel().setGroupSettings(groupId);
        liveData.observe(this, new GroupNewMessageActivity$ResultObserver(result -> {
            dismissLoading();
            if (result instanceof DataResult.Success) {
                if (Objects.equals(((ResponseBean) ((DataResult.Success) result).getResponse()).getStatus(), "SUCCESS")) {
                    showToastMessage("操作成功");
                    return Unit.INSTANCE;
                } else {
                    showToastMessage("操作失败");
                    return Unit.INSTANCE;
                }
            } else if (result instanceof DataResult.Error) {
                showErrorToast(((DataResult.Error) result).getException());
                return Unit.INSTANCE;
            } else {
                Unreachable.fail();
                return null;
            }
        }));
    }

    /**
     * Counterpart of setGroupSetting for turning the setting off, with the same status check.
     */
    public final void clearGroupSetting(String groupId) {
        MutableLiveData liveData = this.getViewModel().clearGroupSettings(groupId);
        liveData.observe(this, new GroupNewMessageActivity$ResultObserver(result -> {
            dismissLoading();
            if (result instanceof DataResult.Success) {
                if (Objects.equals(((ResponseBean) ((DataResult.Success) result).getResponse()).getStatus(), "SUCCESS")) {
                    showToastMessage("操作成功");
                    return Unit.INSTANCE;
                } else {
                    showToastMessage("操作失败");
                    return Unit.INSTANCE;
                }
            } else if (result instanceof DataResult.Error) {
                showErrorToast(((DataResult.Error) result).getException());
                return Unit.INSTANCE;
            } else {
                Unreachable.fail();
                return null;
            }
        }));
    }

    /**
     * Uses the same status check as setGroupSetting, with mute-specific toasts; unmuteGroup is its
     * counterpart.
     */
    private final void muteGroup(String groupId) {
        MutableLiveData liveData = this.getViewModel().muteGroupApi(groupId);
        liveData.observe(this, new GroupNewMessageActivity$ResultObserver(result -> {
            dismissLoading();
            if (result instanceof DataResult.Success) {
                if (Objects.equals(((ResponseBean) ((DataResult.Success) result).getResponse()).getStatus(), "SUCCESS")) {
                    this.showToastMessage("禁言成功");
                    return Unit.INSTANCE;
                } else {
                    this.showToastMessage("禁言失败");
                    return Unit.INSTANCE;
                }
            } else if (result instanceof DataResult.Error) {
                this.showErrorToast(((DataResult.Error) result).getException());
                return Unit.INSTANCE;
            } else {
                Unreachable.fail();
                return null;
            }
        }));
    }

    private final void unmuteGroup(String groupId) {
        MutableLiveData liveData = this.getViewModel().unmuteGroupApi(groupId);
        liveData.observe(this, new GroupNewMessageActivity$ResultObserver(result -> {
            dismissLoading();
            if (result instanceof DataResult.Success) {
                if (Objects.equals(((ResponseBean) ((DataResult.Success) result).getResponse()).getStatus(), "SUCCESS")) {
                    this.showToastMessage("解除成功");
                    return Unit.INSTANCE;
                } else {
                    this.showToastMessage("解除失败");
                    return Unit.INSTANCE;
                }
            } else if (result instanceof DataResult.Error) {
                this.showErrorToast(((DataResult.Error) result).getException());
                return Unit.INSTANCE;
            } else {
                Unreachable.fail();
                return null;
            }
        }));
    }

    /**
     * Any Success counts as having left the group: ActivityStack finishes the open ChatActivity,
     * and then this page closes.
     */
    private final void quitGroup(String groupId) {
        MutableLiveData liveData = this.getViewModel().fetchGroupAdmins(groupId);
        liveData.observe(this, new GroupNewMessageActivity$ResultObserver(result -> {
            dismissLoading();
            if (result instanceof DataResult.Success) {
                this.showToastMessage("退出成功");
                ActivityStack.getInstance().finishActivity(ChatActivity.class);
                this.finishWithoutCallback();
                return Unit.INSTANCE;
            } else if (result instanceof DataResult.Error) {
                this.showErrorToast(((DataResult.Error) result).getException());
                return Unit.INSTANCE;
            } else {
                Unreachable.fail();
                return null;
            }
        }));
    }

    /**
     * Same flow as quitGroup after a dissolve request, except that ChatActivity is closed before
     * the toast.
     */
    private final void dismissGroup(String groupId) {
        MutableLiveData liveData = this.getViewModel().dissolveGroup(groupId);
        liveData.observe(this, new GroupNewMessageActivity$ResultObserver(result -> {
            dismissLoading();
            if (result instanceof DataResult.Success) {
                ActivityStack.getInstance().finishActivity(ChatActivity.class);
                this.showToastMessage("解散成功");
                this.finishWithoutCallback();
                return Unit.INSTANCE;
            } else if (result instanceof DataResult.Error) {
                this.showErrorToast(((DataResult.Error) result).getException());
                return Unit.INSTANCE;
            } else {
                Unreachable.fail();
                return null;
            }
        }));
    }

    /**
     * On success the switch is checked and the detail reloads, and that reload's bindGroupInfo
     * sets the switch again from server data. On error only a fixed toast appears and the switch
     * stays as it was.
     */
    private final void enableApplyContact() {
        MutableLiveData liveData = this.getViewModel().fetchUserProfile(this.groupId);
        liveData.observe(this, new GroupNewMessageActivity$ResultObserver(result -> {
            dismissLoading();
            if (result instanceof DataResult.Success) {
                this.showToastMessage("开启成功");
                this.getBinding().switcherMain.setChecked(true, true);
                this.loadGroupDetail();
                return Unit.INSTANCE;
            } else if (result instanceof DataResult.Error) {
                this.showToastMessage("开启失败");
                return Unit.INSTANCE;
            } else {
                Unreachable.fail();
                return null;
            }
        }));
    }

    /**
     * Mirror of enableApplyContact that unchecks the switch.
     */
    private final void disableApplyContact() {
        MutableLiveData liveData = this.getViewModel().fetchUserSettings(this.groupId);
        liveData.observe(this, new GroupNewMessageActivity$ResultObserver(result -> {
            dismissLoading();
            if (result instanceof DataResult.Success) {
                this.showToastMessage("关闭成功");
                this.getBinding().switcherMain.setChecked(false, true);
                this.loadGroupDetail();
                return Unit.INSTANCE;
            } else if (result instanceof DataResult.Error) {
                this.showToastMessage("关闭失败");
                return Unit.INSTANCE;
            } else {
                Unreachable.fail();
                return null;
            }
        }));
    }

    /**
     * Fetches the same settings as loadImInfo but does not apply them, so blockTarget and
     * unblockTarget set the block label themselves.
     */
    private final void refreshImInfo() {
        MutableLiveData liveData = this.getViewModel().fetchUserSettingsAll();
        liveData.observe(this, new GroupNewMessageActivity$ResultObserver(result -> {
            dismissLoading();
            if (!(result instanceof DataResult.Success)) {
                if (!(result instanceof DataResult.Error)) {
                    Unreachable.fail();
                    return null;
                }
                this.showErrorToast(((DataResult.Error) result).getException());
            }
            return Unit.INSTANCE;
        }));
    }

    /**
     * The exception is not inspected; every failure shows the same requestFailed text.
     */
    private final void showErrorToast(LoadException exception) {
        String message = this.getString(StringResources.requestFailed);
        this.showToastMessage(message);
    }

    @Override
    public Class getViewModelClass() {
        return GroupRepository2.class;
    }

    @Override
    public ActivityLayoutBinding createBinding() {
        ActivityLayoutBinding binding = ActivityLayoutBinding.inflate(this.getLayoutInflater());
        return binding;
    }

    /**
     * Runs once from initPage; its result sets the block label and binds the popup that
     * blockTarget and unblockTarget act on.
     */
    private final void loadImInfo() {
        MutableLiveData liveData = this.getViewModel().fetchUserSettingsAll();
        liveData.observe(this, new GroupNewMessageActivity$ResultObserver(result -> {
            dismissLoading();
            if (result instanceof DataResult.Success) {
                applyImInfo((ImEntity) ((DataResult.Success) result).getResponse());
                return Unit.INSTANCE;
            } else if (result instanceof DataResult.Error) {
                this.showErrorToast(((DataResult.Error) result).getException());
                return Unit.INSTANCE;
            } else {
                Unreachable.fail();
                return null;
            }
        }));
    }

    /**
     * Only an entry whose id equals groupId is used; when none matches, the label and its click
     * listener stay untouched.
     */
    private final void applyImInfo(ImEntity response) {
        List<ImEntity.DataBean.GroupBean> groups = response.getData().getGroup();

        for (ImEntity.DataBean.GroupBean bean : groups) {
            if (Objects.equals(bean.getId(), this.groupId)) {
                // The label reads as blocked when either flag is set, and as not blocked only when
                // both are clear.
                if (!bean.isManageBlocking() && !bean.isBlocking()) {
                    this.getBinding().labelFour.setText(this.getString(StringResources.notBlockedText));
                    this.getBinding().labelFour.setTextColor(ContextCompat.getColor(this, ColorIds.colorUnblocked));
                } else {
                    this.getBinding().labelFour.setText(this.getString(StringResources.blockedText));
                    this.getBinding().labelFour.setTextColor(ContextCompat.getColor(this, ColorIds.colorBlocked));
                }

                // The animation fields are null until the popup has been bound once, so on a first
                // load these steps do nothing.
                if (bean.isManageBlocking()) {
                    LottieAnimationView animation = this.manageBlockAnimation;
                    if (animation != null) {
                        animation.playAnimation();
                    }
                } else {
                    LottieAnimationView animation = this.manageBlockAnimation;
                    if (animation != null) {
                        animation.setProgress(0.0F);
                    }
                }

                if (bean.isBlocking()) {
                    LottieAnimationView animation = this.blockAnimation;
                    if (animation != null) {
                        animation.playAnimation();
                    }
                } else {
                    LottieAnimationView animation = this.blockAnimation;
                    if (animation != null) {
                        animation.setProgress(0.0F);
                    }
                }

                // The popup is built from this bean, so the flags it shows and toggles are the
                // ones from this load. Gravity 81 is Gravity.BOTTOM | CENTER_HORIZONTAL, aligned
                // to the tapped label.
                this.getBinding().labelFour.setOnClickListener(clicked -> {
                    CustomDialog.show(new GroupNewMessageActivity$BlockMenuBinder(this, bean, LayoutIds.popupBlockMenu)).setAlignBaseViewGravity(clicked, 81).setMaskColor(ContextCompat.getColor(this, MaskColorIds.dialogMask)).setEnterAnimResId(DialogAnimations.enter).setExitAnimResId(DialogAnimations.exit);
                });
            }
        }

    }

    /**
     * type is "group" or "groupManage" from the popup, and targetId is the group id. On success
     * the label changes at once, the IM settings are fetched again, and a MuteNoticeBean with true
     * is posted on the default EventBus.
     */
    private final void blockTarget(String type, String targetId) {
        MutableLiveData liveData = this.getViewModel().blockGroup(type, targetId);
        liveData.observe(this, new GroupNewMessageActivity$ResultObserver(result -> {
            dismissLoading();
            if (result instanceof DataResult.Success) {
                refreshImInfo();
                EventBus.getDefault().post(new MuteNoticeBean(this.groupName, targetId, true));
                this.getBinding().labelFour.setText(this.getString(StringResources.blockedText));
                this.getBinding().labelFour.setTextColor(ContextCompat.getColor(this, ColorIds.colorBlocked));
                return Unit.INSTANCE;
            } else if (result instanceof DataResult.Error) {
                showErrorToast(((DataResult.Error) result).getException());
                return Unit.INSTANCE;
            } else {
                Unreachable.fail();
                return null;
            }
        }));
    }

    /**
     * Counterpart of blockTarget: it posts a MuteNoticeBean with false and sets the label back to
     * not blocked.
     */
    private final void unblockTarget(String type, String targetId) {
        MutableLiveData liveData = this.getViewModel().unblockGroup(type, targetId);
        liveData.observe(this, new GroupNewMessageActivity$ResultObserver(result -> {
            dismissLoading();
            if (result instanceof DataResult.Success) {
                EventBus.getDefault().post(new MuteNoticeBean(this.groupName, targetId, false));
                refreshImInfo();
                this.getBinding().labelFour.setText(this.getString(StringResources.notBlockedText));
                this.getBinding().labelFour.setTextColor(ContextCompat.getColor(this, ColorIds.colorUnblocked));
                return Unit.INSTANCE;
            } else if (result instanceof DataResult.Error) {
                this.showErrorToast(((DataResult.Error) result).getException());
                return Unit.INSTANCE;
            } else {
                Unreachable.fail();
                return null;
            }
        }));
    }

    /**
     * UiHelper resolves the avatar URL first, and QrCodeCallback receives either outcome and fills
     * the QR view and the save button.
     */
    private final void bindQrDialogButtons(ImageBackButton saveButton, ImageView qrCodeView, ConstraintLayout cardLayout, GroupInfoBean bean) {
        BitmapLoader.INSTANCE.load(this, UiHelper.instance.resolveUrl(bean.getGroupAvatar()), new GroupNewMessageActivity$QrCodeCallback(saveButton, bean, this, qrCodeView, cardLayout));
    }

    // Collapses the member search panel before leaving the page
    @Override
    public void onBackPressed() {
        // Only a progress of exactly 1 counts as fully open; a back press in mid-transition leaves
        // the page.
        if (this.getBinding().motionLayout.getProgress() == 1.0F) {
            this.getBinding().motionLayout.transitionToStart();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The detail, and through it the member list, reloads whenever the page restarts after
        // being stopped, such as on return from a screen opened here.
        this.loadGroupDetail();
    }

    /**
     * Tapping yourself does nothing. For anyone else the profile opens with the member's id as
     * both senderId and targetId. isShowMute and isView are true unless the current group's
     * memberType is MEMBER, and they are also true when there is no current group; an OWNER gets
     * true for both, a MEMBER false for both.
     */
    private static final void onSearchItemClick(GroupNewMessageActivity activity, BaseQuickAdapter adapter, View view, int position) {
        List data = adapter.getData();
        if (Objects.equals(((GroupNumbersBean) data.get(position)).getUserId(), AppConfig.instance.getImEntity().getData().getMine().getId())) {
            return;
        }

        AppConfig appConfig = AppConfig.instance;
        ParamMap params = new ParamMap();
        String value = ((GroupNumbersBean) data.get(position)).getUserId();
        params = params.put("senderId", value);
        value = ((GroupNumbersBean) data.get(position)).getUserId();
        params = params.put("targetId", value).put("groupId", activity.groupId);
        GroupInfoBean currentGroup = appConfig.getCurrentGroup();
        params = params.put("isGroupApply", currentGroup != null && currentGroup.isAllowApplyContact());
        value = ((GroupNumbersBean) data.get(position)).getUserName();
        params = params.put("userName", value);
        value = ((GroupNumbersBean) data.get(position)).getUserAvatar();
        params = params.put("portraitUri", value).put("isPrivatePermission", appConfig.getImEntity().getData().getMine().isPrivatePermission()).put("isValidate", Boolean.TRUE);
        currentGroup = appConfig.getCurrentGroup();
        params = params.put("isShowMute", !Objects.equals(currentGroup != null ? currentGroup.getMemberType() : null, "MEMBER"));
        currentGroup = appConfig.getCurrentGroup();
        activity.startActivityWithConfig(UserInfoActivity.class, params.put("isView", !Objects.equals(currentGroup != null ? currentGroup.getMemberType() : null, "MEMBER")));
    }

    /**
     * Same as onSearchItemClick, except that position indexes the grid's own list, which holds at
     * most the first ten members.
     */
    private static final void onMemberItemClick(GroupNewMessageActivity activity, BaseQuickAdapter adapter, View view, int position) {
        List data = adapter.getData();
        if (Objects.equals(((GroupNumbersBean) data.get(position)).getUserId(), AppConfig.instance.getImEntity().getData().getMine().getId())) {
            return;
        }

        AppConfig appConfig = AppConfig.instance;
        ParamMap params = new ParamMap();
        String value = ((GroupNumbersBean) data.get(position)).getUserId();
        params = params.put("senderId", value);
        value = ((GroupNumbersBean) data.get(position)).getUserId();
        params = params.put("targetId", value).put("groupId", activity.groupId);
        GroupInfoBean currentGroup = appConfig.getCurrentGroup();
        params = params.put("isGroupApply", currentGroup != null && currentGroup.isAllowApplyContact());
        value = ((GroupNumbersBean) data.get(position)).getUserName();
        params = params.put("userName", value);
        value = ((GroupNumbersBean) data.get(position)).getUserAvatar();
        params = params.put("portraitUri", value).put("isPrivatePermission", appConfig.getImEntity().getData().getMine().isPrivatePermission()).put("isValidate", Boolean.TRUE);
        currentGroup = appConfig.getCurrentGroup();
        params = params.put("isShowMute", !Objects.equals(currentGroup != null ? currentGroup.getMemberType() : null, "MEMBER"));
        currentGroup = appConfig.getCurrentGroup();
        activity.startActivityWithConfig(UserInfoActivity.class, params.put("isView", !Objects.equals(currentGroup != null ? currentGroup.getMemberType() : null, "MEMBER")));
    }
}
