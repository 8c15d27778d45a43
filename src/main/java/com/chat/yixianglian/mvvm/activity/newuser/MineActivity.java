/*
 * Shows the user's own profile page, with title bar, avatar, name, account, rows that open
 * personal info, security and settings, and a QR code dialog. Content comes from the view model's
 * IM entity LiveData, observed in initPage and again in every onResume; each success result is
 * handed to bindImEntity and each error to a toast. The two boolean flags steer bindImEntity
 * between binding the profile, optionally with a nickname prompt, and building a multi-select
 * friend menu for mass sending. User info results are cached in AppConfig, and sticky balance
 * events update that cached bean. The EventBus registration made in initPage is removed in
 * onDestroy.
 */
package com.chat.yixianglian.mvvm.activity.newuser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.BalanceChangeEntity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.UserInfoBean;
import com.chat.yixianglian.mvvm.activity.creategroup.CreateGroupActivity;
import com.chat.yixianglian.mvvm.activity.personalinfo.PersonalInfoActivity;
import com.chat.yixianglian.mvvm.activity.safe.SafeActivity;
import com.chat.yixianglian.mvvm.activity.sendmass.SendMassActivity;
import com.chat.yixianglian.mvvm.activity.setting.SettingActivity;
import com.bumptech.glide.request.RequestOptions;
import com.chat.yixianglian.widget.ImageBackButton;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig;
import unnamed.BitmapLoader;
import unnamed.ChatViewModel3;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.LoadException;
import unnamed.MineBinding;
import unnamed.ParamMap;
import unnamed.StringResources;
import unnamed.UiHelper;
import unnamed.ViewIds;
import unnamed.Unreachable;

/**
 * 我的页面
 */
public final class MineActivity extends BaseActivity<MineBinding, ChatViewModel3> {

    /**
     * Read by bindImEntity to decide whether to show the nickname prompt; initPage sets it true
     * and every onResume sets it false.
     */
    public boolean showNicknamePrompt;
    /**
     * When true, bindImEntity builds the friend picker instead of binding the profile views;
     * initPage and onResume both set it false.
     */
    public boolean massSendMode;

    @Override
    public Class getViewModelClass() {
        return ChatViewModel3.class;
    }

    @Override
    public MineBinding createBinding() {
        return MineBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initPageConfig(ParamMap extras) {

    }

    @Override
    public void initPage(Bundle bundle) {
        FrameLayout frameLayout = getBinding().titleBar.titleContainer;
        initStatusBar(frameLayout, true);
        getBinding().titleBar.backButton.setOnClickListener(view -> {
            finishWithoutCallback();
        });
        getBinding().titleBar.titleText.setText(getString(StringResources.SETTINGS_TITLE));
        // The isRegistered check keeps a repeated initPage from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both flags are set before the observers are attached, so the first result bindImEntity
        // handles sees the prompt enabled and the profile mode selected.
        showNicknamePrompt = true;
        massSendMode = false;
        observeImEntity();
        observeUserInfo();
        getBinding().personalInfoRow.setOnClickListener(v -> {
            startTargetActivity(PersonalInfoActivity.class);
        });
        getBinding().safeRow.setOnClickListener(v -> {
            startTargetActivity(SafeActivity.class);
        });
        getBinding().settingRow.setOnClickListener(v -> {
            startTargetActivity(SettingActivity.class);
        });
        UiHelper uiHelper = UiHelper.INSTANCE;
        SmartRefreshLayout refreshLayout = getBinding().refreshLayout;
        uiHelper.configureRefreshLayout(refreshLayout);
    }

    /**
     * Opens a custom dialog from the QR layout and fills it in bindViews; each view lookup is
     * null-checked, so a missing view is skipped. Generating the code image itself is left to
     * bindQrCodeViews.
     */
    public final void showQrCodeDialog() {
        CustomDialog.show(new OnBindView(LayoutIds.QR_CODE_DIALOG) {
            @Override
            public void onBind(Object dialog, View v) {
                bindViews((CustomDialog) dialog, v);
            }

            private void bindViews(CustomDialog dialog, View v) {
                // Every lookup yields null when no view was bound, and the null checks below then
                // skip that view.
                ImageBackButton closeButton = v != null ? v.findViewById(ViewIds.CLOSE_BUTTON) : null;
                RoundedImageView imgUserAvatar = v != null ? v.findViewById(ViewIds.USER_AVATAR) : null;
                ImageBackButton testBtnQrCode = v != null ? v.findViewById(ViewIds.SAVE_BUTTON) : null;
                TextView userNameTextView = v != null ? v.findViewById(ViewIds.USER_NAME) : null;
                ImageView imgQrCode = v != null ? v.findViewById(ViewIds.QR_CODE_IMAGE) : null;
                ConstraintLayout layoutQrCode = v != null ? v.findViewById(ViewIds.QR_CODE_LAYOUT) : null;

                if (imgUserAvatar != null) {
                    // Integer.MIN_VALUE as the override size is Glide's original-size marker, so
                    // the avatar is not downscaled; the placeholder also stands in when loading
                    // fails.
                    UiHelper.INSTANCE.loadImage(MineActivity.this, imgUserAvatar,
                        AppConfig.INSTANCE.getImEntity().getData().getMine().getAvatar(),
                        new RequestOptions()
                            .placeholder(DrawableRes.PLACEHOLDER)
                            .error(DrawableRes.PLACEHOLDER)
                            .override(Integer.MIN_VALUE));

                }
                if (closeButton != null) {
                    closeButton.setOnClickListener(v2 -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    });
                }
                if (userNameTextView != null) {
                    // The name is copied from the page's own name label, which bindImEntity
                    // filled, so the dialog shows the same text as the page.
                    userNameTextView.setText(getBinding().nameView.getText());
                }
                // The entity passed here comes from AppConfig, not from the LiveData result bound
                // on the page.
                bindQrCodeViews(testBtnQrCode, imgQrCode, layoutQrCode, AppConfig.INSTANCE.getImEntity());
            }
        });
    }

    /**
     * Loads the avatar bitmap to serve as the QR logo. A null entity, data, mine or avatar falls
     * back to an empty string before resolveUrl builds the request. QrCodeCallback then draws the
     * code, with the logo if the load succeeds and without it if the load fails.
     */
    public final void bindQrCodeViews(ImageBackButton testBtnQrCode, ImageView imgQrCode, ConstraintLayout layoutQrCode, ImEntity imEntity) {
        String logoUrl = imEntity != null && imEntity.getData() != null && imEntity.getData().getMine() != null
                && imEntity.getData().getMine().getAvatar() != null
                ? imEntity.getData().getMine().getAvatar()
                : "";
        BitmapLoader.INSTANCE.load(this, UiHelper.INSTANCE.resolveUrl(logoUrl),
                new QrCodeCallback(testBtnQrCode, imEntity, this, imgQrCode, layoutQrCode));
    }

    private void observeImEntity() {
        // Loading is dismissed for every result. A Success is bound, an Error becomes a toast, and
        // any other result type reaches Unreachable and returns null.
        getViewModel().getImEntity().observe(this, new FunctionObserver(result -> {
            dismissLoading();
            if (result instanceof DataResult.Success) {
                ImEntity imEntity = (ImEntity) ((DataResult.Success) result).getResponse();
                bindImEntity(imEntity);
            } else if (result instanceof DataResult.Error) {
                showLoadError(((DataResult.Error) result).getException());
            } else {
                Unreachable.throwNoBranchMatched();
                return null;
            }
            return Unit.INSTANCE;
        }));
    }

    /**
     * Works in one of two modes. In mass-send mode it builds a friend picker and returns without
     * touching the profile views. Otherwise it binds the avatar, name, account, avatar viewer,
     * nickname prompt and QR button.
     */
    private void bindImEntity(ImEntity imEntity) {
        // Shared with SelectAllListener, which stores the most recently checked index array into
        // holder.element.
        Ref.ObjectRef holder = new Ref.ObjectRef();
        // nameList and idList collect the confirmed choices that are passed to SendMassActivity.
        ArrayList nameList = new ArrayList();
        ArrayList idList = new ArrayList();
        if (massSendMode) {
            ArrayList friendNames = new ArrayList();
            ArrayList friendIds = new ArrayList();
            if (imEntity.getData().getFriend() != null && !imEntity.getData().getFriend().isEmpty()) {
                for (ImEntity.DataBean.FriendBean friend : imEntity.getData().getFriend()) {
                    // Only members of the friend group whose id equals "2" are collected. If that
                    // group's list is null or empty, a hint toast is shown instead.
                    if (Intrinsics.areEqual(friend.getId(), "2")) {
                        if (friend.getList() != null && !friend.getList().isEmpty()) {
                            for (ImEntity.DataBean.FriendBean.ListBean members : friend.getList()) {
                                friendNames.add(members.getUsername());
                                friendIds.add(members.getId());
                            }
                        } else {
                            showToastMessage(getString(StringResources.SELECT_FRIEND_HINT));
                        }
                    }
                }
                // With no names collected, the menu is not shown at all.
                if (friendNames.isEmpty()) {
                    return;
                }
                // holder is new here, so setSelection reads holder.element before
                // SelectAllListener has written anything into it.
                BottomMenu.show(getString(StringResources.SELECT_FRIENDS_TITLE), friendNames)
                        .setOnMenuItemClickListener(new SelectAllListener(holder, friendNames, this))
                        .setSelection((int[]) holder.element)
                        .setOtherButton(getString(StringResources.SELECT_ALL),
                                (BottomMenu dialog1, View which) -> {
                            // Toggles on the current button label. If it reads Select All, every
                            // index from 0 to n-1 is selected (3 friends give [0, 1, 2]) and the
                            // label becomes Deselect All; otherwise the selection is cleared and
                            // the label reverts to Select All.
                            if (dialog1 instanceof BottomMenu) {
                                if (Intrinsics.areEqual(((BottomMenu) dialog1).getOtherButton(), getString(StringResources.SELECT_ALL))) {
                                    ArrayList indices = new ArrayList();
                                    for (int i = 0; i < friendNames.size(); i++) {
                                        indices.add(i);
                                    }
                                    ((BottomMenu) dialog1).setSelection(indices)
                                        .setOtherButton(getString(StringResources.DESELECT_ALL));
                                } else {
                                    ((BottomMenu) dialog1).setSelection(CollectionsKt.emptyList());
                                    ((BottomMenu) dialog1).setOtherButton(getString(StringResources.SELECT_ALL));
                                }
                            }
                            // Returning true keeps the DialogX menu open after the toggle.
                            return true;
                        })
                        .setOkButton(getString(StringResources.CONFIRM), (BottomMenu dialog1, View which) -> {
                    if (dialog1 instanceof BottomMenu) {
                        Collection items = ((BottomMenu) dialog1).getSelectionList();
                        // An empty selection shows a toast, and returning true keeps the menu open
                        // so the user can pick again.
                        if (items == null || items.isEmpty()) {
                            showToastMessage("请选择好友");
                            return true;
                        }
                        nameList.clear();
                        // friendNames and friendIds were filled in the same order, so each
                        // selected index maps to both lists. For example, selection [0, 2] yields
                        // menu items 0 and 2 together with friendIds[0] and friendIds[2].
                        for (Integer index : ((BottomMenu) dialog1).getSelectionList()) {
                            nameList.add(((BottomMenu) dialog1).getMenuList().get(index).toString());
                            idList.add(friendIds.get(index));
                        }
                        Intent intent = new Intent(getActivity(), SendMassActivity.class);
                        intent.putExtra("idList", idList);
                        // Names are joined with commas, e.g. "A,C"; a limit of -1 means the list
                        // is never truncated with "...".
                        intent.putExtra("nameList", CollectionsKt.joinToString(nameList, ",", "", "", -1, "...", null));
                        startActivity(intent);
                    }
                    // Returning false lets the menu close after SendMassActivity starts.
                    return false;
                });
                return;
            }
            // Reached when the entity's friend list is null or empty.
            showToastMessage(getString(StringResources.SELECT_FRIEND_HINT));
            return;
        }
        BaseActivity activity = getActivity();
        if (activity != null) {
            UiHelper.INSTANCE.loadImage(activity, getBinding().avatarView, imEntity.getData().getMine().getAvatar(),
                    new RequestOptions()
                        .placeholder(DrawableRes.PLACEHOLDER)
                        .error(DrawableRes.PLACEHOLDER)
                        .override(Integer.MIN_VALUE));
        }
        getBinding().nameView.setText(imEntity.getData().getMine().getUsername());
        getBinding().accountView.setText("账号：" + imEntity.getData().getMine().getAccountName());
        getBinding().avatarView.setOnClickListener(v -> {
            // The full-size viewer builds its URL from avatarDir plus avatarName, not from the
            // avatar field used for the thumbnail, and it hides the save button and placeholder.
            new XPopup.Builder(getActivity())
                    .asImageViewer(getBinding().avatarView, UiHelper.instance.resolveUrl(imEntity.getData().getMine().getAvatarDir() + imEntity.getData().getMine().getAvatarName()), new SmartGlideImageLoader())
                    .isShowSaveButton(false)
                    .isShowPlaceholder(false)
                    .show();
        });
        // The prompt appears only when the profile has no nickname and the flag is still true,
        // which is the case only before onResume clears it.
        if (!imEntity.getData().getMine().isHasNickname() && showNicknamePrompt) {
            MessageDialog.show(getString(StringResources.PROMPT_TITLE),
                    "您暂未设置昵称和上传头像，请立即设置",
                    getString(StringResources.CONFIRM)).setOkButton((dialog, v) -> {
                        BaseActivity activity2 = getActivity();
                        if (activity2 != null) {
                            // Opens CreateGroupActivity with type "user" so the user can set a
                            // name and avatar; returning false lets the dialog close.
                            activity2.startActivityWithConfig(CreateGroupActivity.class, new ParamMap().put("type", "user"));
                        }
                        return false;
                    });
        }
        // The listener is attached only after the profile is bound, so the dialog's name label
        // copies filled-in text.
        getBinding().qrCodeButton.setOnClickListener(v -> {
            showQrCodeDialog();
        });
    }

    /**
     * Only Success results are cached into AppConfig; any other result is ignored without a
     * message.
     */
    public final void observeUserInfo() {
        getViewModel().getUserInfo().observe(this, new FunctionObserver(result -> {
            if (result instanceof DataResult.Success) {
                UserInfoBean userInfoBean = (UserInfoBean) ((DataResult.Success) result).getResponse();
                AppConfig.INSTANCE.setUserInfo(userInfoBean);
            }
            return Unit.INSTANCE;
        }));
    }

    private void showLoadError(LoadException exception) {
        // Every load error shows the same generic toast.
        showToastMessage(getString(StringResources.load_failed));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flags before re-observing means the page is rebound in profile mode without
        // the nickname prompt on later resumes.
        showNicknamePrompt = false;
        massSendMode = false;
        observeImEntity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initPage.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, the last sticky event posted before registration is also
     * delivered; handling runs on the main thread. Only BalanceChangeEntity is acted on, and it
     * writes the new balance into AppConfig's user info if one is cached.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(Object object) {
        if (object instanceof BalanceChangeEntity) {
            UserInfoBean userInfoBean = AppConfig.INSTANCE.getUserInfoBean();
            if (userInfoBean != null) {
                userInfoBean.setAvailableBalance(((BalanceChangeEntity) object).getBalance());
            }
        }
    }
}
