/*
 * Shows the current user's profile page: avatar, name and account from the IM entity, links to the
 * personal info, security, settings and mass-message screens, and a QR card built on demand.
 * ChatViewModel3 supplies DataResult values, observed through ResultObserver. IM entity results go
 * to bindUserInfo, preference results go to applyPreference, and user info results are saved into
 * AppConfig. bindUserInfo reads two flags that the lifecycle methods and the mass-message entry
 * set before each call, showNicknamePrompt and isMultiSelect. Balance changes arrive as sticky
 * EventBus events and are written into AppConfig's cached user info.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.BalanceChangeEntity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.PreferenceEntity;
import com.chat.yixianglian.entity.UserInfoBean;
import com.chat.yixianglian.mvvm.activity.creategroup.CreateGroupActivity;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.mvvm.activity.personalinfo.PersonalInfoActivity;
import com.chat.yixianglian.mvvm.activity.safe.SafeActivity;
import com.chat.yixianglian.mvvm.activity.sendmass.SendMassActivity;
import com.chat.yixianglian.mvvm.activity.setting.SettingActivity;
import com.chat.yixianglian.widget.ImageBackButton;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MainMineFragment extends BaseVmFragment<MainMineBinding, ChatViewModel3, MainActivity> {
    /**
     * Entry point for creating the fragment, through newInstance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set true only in initView, and cleared in onResume and whenever the fragment is shown again;
     * bindUserInfo shows the missing-nickname dialog only while it is true.
     */
    public boolean showNicknamePrompt;
    /**
     * True only during the mass message entry's call: bindUserInfo then opens the friend picker for a
     * mass message instead of binding the profile.
     */
    public boolean isMultiSelect;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in initView, so the fragment is unregistered only when it
        // was registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the sticky events of every type on the default bus, not just the ones this
        // fragment reads.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Because the parameter type is Object, every event posted on the default bus is delivered
     * here, and registering also delivers the latest sticky events. Only BalanceChangeEntity is
     * acted on; all other events are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(Object event) {
        if (event instanceof BalanceChangeEntity) {
            UserInfoBean userInfoBean = AppConfig.INSTANCE.getUserInfo();
            // If no user info is cached yet, the new balance is dropped.
            if (userInfoBean != null) {
                userInfoBean.setAvailableBalance(((BalanceChangeEntity) event).getBalance());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the page is shown again, the nickname prompt is switched off and picker mode is
        // cleared before the observers are attached again, so later IM results bind the profile.
        if (!hidden) {
            this.showNicknamePrompt = false;
            this.isMultiSelect = false;
            this.observeImEntity();
            this.observeUserInfo();
            this.setStatusBarVisible(true);
            this.loadPreference();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.showNicknamePrompt = false;
        this.isMultiSelect = false;
        this.observeImEntity();
        this.loadPreference();
        this.setStatusBarVisible(true);
    }

    @Override
    public void initView() {
        FrameLayout statusLayout = ((MainMineBinding) this.getBinding()).statusLayout;
        this.initStatusLayout(statusLayout, false);
        // EventBus throws if a subscriber registers twice, so registering only happens when not
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only the first bind after the view is built may show the nickname prompt; onResume and
        // onHiddenChanged clear the flag again.
        this.showNicknamePrompt = true;
        this.isMultiSelect = false;
        this.observeImEntity();
        this.observeUserInfo();
        ((MainMineBinding) this.getBinding()).personalInfoEntry.setOnClickListener((view) -> {
            BaseActivity activity = (MainActivity) this.getBaseActivity();
            if (activity != null) {
                activity.startTargetActivity(PersonalInfoActivity.class);
            }
        });
        ((MainMineBinding) this.getBinding()).safeEntry.setOnClickListener((view) -> {
            BaseActivity activity = (MainActivity) this.getBaseActivity();
            if (activity != null) {
                activity.startTargetActivity(SafeActivity.class);
            }
        });
        ((MainMineBinding) this.getBinding()).settingEntry.setOnClickListener((view) -> {
            BaseActivity activity = (MainActivity) this.getBaseActivity();
            if (activity != null) {
                activity.startTargetActivity(SettingActivity.class);
            }
        });
        ((MainMineBinding) this.getBinding()).massSendEntry.setOnClickListener((view) -> {
            // The mass message entry: bindUserInfo in multi-select mode offers the friends of the
            // IM entity last loaded, and its OK button opens SendMassActivity.
            this.isMultiSelect = true;
            // Uses the IM entity cached in AppConfig rather than waiting for a new result.
            // bindUserInfo shows the picker within this call and returns, so the flag can be reset
            // right after it.
            this.bindUserInfo(AppConfig.INSTANCE.getImEntity());
            // Reset at once so that later IM results from the LiveData bind the profile instead of
            // opening the picker again.
            this.isMultiSelect = false;
        });
        UiHelper imageLoader = UiHelper.instance;
        SmartRefreshLayout refreshLayout = ((MainMineBinding) this.getBinding()).refreshLayout;
        // Applies the shared settings for the pull-to-refresh layout.
        imageLoader.configureRefreshLayout(refreshLayout);
    }

    private final void loadPreference() {
        AppConfig appConfig = AppConfig.INSTANCE;
        // A null app_qun is taken to mean the preference has not been loaded yet, so it is fetched
        // through the view model; otherwise the cached preference is applied directly.
        if (appConfig.getPreference().getApp_qun() == null) {
            LiveData liveData = ((ChatViewModel3) this.getViewModel()).getPreferenceResult();
            Function1 callback = (result) -> {
                if (result instanceof DataResult.Error) {
                    String message = this.getString(StringResources.load_failed);
                    this.showMessage(message);
                } else {
                    if (!(result instanceof DataResult.Success)) {
                        // DataResult is expected to be only Success or Error; any other type
                        // throws NoWhenBranchMatchedException.
                        throw new NoWhenBranchMatchedException();
                    }
                    this.applyPreference((PreferenceEntity) ((DataResult.Success) result).getResponse());
                }
                return Unit.INSTANCE;
            };
            // Each call adds another observer on the fragment's lifecycle, so results arrive only
            // while the fragment is at least started.
            liveData.observe(this, new ResultObserver(callback));
        } else {
            this.applyPreference(appConfig.getPreference());
        }
    }

    private final void applyPreference(PreferenceEntity preference) {
        // The stored flag is true only when app_qun is exactly "on"; for example "on" stores true
        // and hides the QR entry, while "off" or null stores false and shows it.
        SpHelper.getInstance().putBoolean("isQun", Intrinsics.areEqual(preference.getApp_qun(), "on"));
        View qrCodeEntry = ((MainMineBinding) this.getBinding()).qrCodeEntry;
        // 0 is View.VISIBLE and 8 is View.GONE.
        qrCodeEntry.setVisibility(!Intrinsics.areEqual(preference.getApp_qun(), "on") ? 0 : 8);
    }

    /**
     * The exception's details are not used; every load error shows the same load_failed message.
     */
    private final void handleError(LoadException e) {
        this.showMessage(this.getString(StringResources.load_failed));
    }

    /**
     * Works in two modes chosen by isMultiSelect. In picker mode it builds a multi-select menu
     * from the friend list and opens SendMassActivity with the choice. Otherwise it binds the
     * avatar, name and account and wires the avatar viewer, the nickname prompt and the QR entry.
     */
    private final void bindUserInfo(ImEntity imBean) {
        // Its element starts as null and is replaced by FriendChoiceListener with the latest
        // chosen indices.
        Ref.ObjectRef indexHolder = new Ref.ObjectRef();
        ArrayList selectedNames = new ArrayList();
        // Filled by the OK button with the friend ids in selection order; it is not cleared
        // between presses, unlike selectedNames.
        ArrayList selectedIds = new ArrayList();
        if (this.isMultiSelect) {
            ArrayList allNames = new ArrayList();
            ArrayList allIds = new ArrayList();
            Collection<ImEntity.DataBean.FriendBean> friends = imBean.getData().getFriend();
            // With no friend groups at all, the no_friends message further down is shown and
            // nothing opens.
            if (friends != null && !friends.isEmpty()) {
                List<ImEntity.DataBean.FriendBean> friendGroups = imBean.getData().getFriend();
                for (ImEntity.DataBean.FriendBean group : friendGroups) {
                    // only the group with id "2" supplies the selectable friends
                    if (Intrinsics.areEqual(group.getId(), "2")) {
                        Collection<ImEntity.DataBean.FriendBean.ListBean> members = group.getList();
                        if (members != null && !members.isEmpty()) {
                            List<ImEntity.DataBean.FriendBean.ListBean> memberList = group.getList();
                            for (ImEntity.DataBean.FriendBean.ListBean member : memberList) {
                                allNames.add(member.getUsername());
                                allIds.add(member.getId());
                            }
                            // Skips the no_friends message below, which is reached only when group
                            // "2" has an empty or null list.
                            continue;
                        }
                        String message = this.getString(StringResources.no_friends);
                        this.showMessage(message);
                    }
                }

                // Reached with nothing to pick either when no group has id "2", which gives no
                // message, or when that group is empty, which already showed no_friends. For
                // example, groups "1" and "2" where "2" holds A and B give allNames [A, B], and
                // the ids of A and B in the same order.
                if (allNames.isEmpty()) {
                    return;
                }

                // allNames and allIds are parallel lists, so dialog index i maps to allIds.get(i).
                // The buttons set with their listeners don't redraw the menu shown: refreshUI shows them.
                BottomMenu.show(this.getString(StringResources.choose_friends), allNames)
                        .setOnMenuItemClickListener(new FriendChoiceListener(indexHolder, allNames, this))
                        .setSelection((int[]) indexHolder.element)
                        .setOtherButton(this.getString(StringResources.select_all), (BottomMenu dialog, View view) -> {
                            // Acts as a toggle driven by the button's current label. If it reads
                            // select_all, every index is chosen; with 3 friends that is [0, 1, 2],
                            // and the label becomes deselect_all. Otherwise the selection is
                            // emptied and the label goes back to select_all. Returning true keeps
                            // the menu open.
                            if (dialog instanceof BottomMenu) {
                                BottomMenu choiceDialog = (BottomMenu) dialog;
                                if (Intrinsics.areEqual(choiceDialog.getOtherButton(), this.getString(StringResources.select_all))) {
                                    ArrayList indices = new ArrayList();
                                    int size = allNames.size();
                                    for (int i = 0; i < size; i++) {
                                        indices.add(Integer.valueOf(i));
                                    }
                                    choiceDialog.setSelection(indices).setOtherButton(this.getString(StringResources.deselect_all));
                                    return true;
                                }
                                choiceDialog.setSelection(CollectionsKt.emptyList());
                                choiceDialog.setOtherButton(this.getString(StringResources.select_all));
                            }
                            return true;
                        })
                        .setOkButton(this.getString(StringResources.confirm), (BottomMenu dialog, View view) -> {
                            if (dialog instanceof BottomMenu) {
                                BottomMenu choiceDialog = (BottomMenu) dialog;
                                // The selection holds indices into the menu list, which matches
                                // allNames and allIds index for index.
                                Collection selection = choiceDialog.getSelectionList();
                                if (selection == null || selection.isEmpty()) {
                                    // An empty choice shows a message and returns true, so the
                                    // menu stays open for another try.
                                    this.showMessage("请选择好友");
                                    return true;
                                }
                                // Only the names are cleared before each pass; the ids keep adding
                                // to selectedIds.
                                selectedNames.clear();
                                Iterator iterator = choiceDialog.getSelectionList().iterator();
                                while (iterator.hasNext()) {
                                    Integer index = (Integer) iterator.next();
                                    List items = choiceDialog.getMenuList();
                                    // For example, with the menu [A, B, C] and the selection [0,
                                    // 2], the names become A and C and the ids are allIds entries
                                    // 0 and 2.
                                    selectedNames.add(items.get(index.intValue()).toString());
                                    selectedIds.add(allIds.get(index.intValue()));
                                }
                                Intent intent = new Intent(this.getBaseActivity(), SendMassActivity.class);
                                // The ids are passed as a list extra, and the names as one
                                // comma-joined string; a limit of -1 means the names are never cut
                                // short with "...".
                                this.startActivity(intent.putExtra("idList", selectedIds)
                                        .putExtra("nameList", CollectionsKt.joinToString(selectedNames, ",", "", "", -1, "...", null)));
                            }
                            // Returning false lets the menu close once the send screen has been
                            // started.
                            return false;
                        }).refreshUI();
                return;
            }
            String message = this.getString(StringResources.no_friends);
            this.showMessage(message);
            return;
        }

        // Profile mode; the avatar is loaded only while an activity is attached, but the text
        // fields below are always set.
        MainActivity activity = (MainActivity) this.getBaseActivity();
        if (activity != null) {
            UiHelper imageLoader = UiHelper.instance;
            ImageFilterView avatarView = ((MainMineBinding) this.getBinding()).avatarImage;
            String avatar = imBean.getData().getMine().getAvatar();
            // The default avatar serves as both the placeholder and the error image.
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image is not scaled down to the
            // view.
            imageLoader.loadImage(activity, avatarView, avatar, (RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().error(DrawableRes.default_avatar)).placeholder(DrawableRes.default_avatar)).override(Integer.MIN_VALUE));
        }

        ((MainMineBinding) this.getBinding()).usernameText.setText(imBean.getData().getMine().getUsername());
        ((MainMineBinding) this.getBinding()).accountText.setText("\u8d26\u53f7\uff1a" + imBean.getData().getMine().getAccountName());
        ((MainMineBinding) this.getBinding()).avatarImage.setOnClickListener((view) -> {
            // The full-screen viewer builds its URL from avatarDir plus avatarName through
            // resolveUrl, not from the avatar field used for the thumbnail.
            new XPopup.Builder(this.getBaseActivity())
                    .asImageViewer(((MainMineBinding) this.getBinding()).avatarImage,
                            UiHelper.instance.resolveUrl(imBean.getData().getMine().getAvatarDir() + imBean.getData().getMine().getAvatarName()),
                            new AvatarPlaceholder()).isShowSaveButton(false).isShowPlaceholder(false).show();
        });
        // Shown only for a user without a nickname, and only while showNicknamePrompt is set,
        // which is during the first bind after initView.
        if (!imBean.getData().getMine().isHasNickname() && this.showNicknamePrompt) {
            MessageDialog.show(this.getString(StringResources.tip),
                    "您暂未设置昵称和上传头像，请立即设置",
                    this.getString(StringResources.confirm)).setOkButton((dialog, view) -> {
                BaseActivity baseActivity = (MainActivity) this.getBaseActivity();
                if (baseActivity != null) {
                    // Opens CreateGroupActivity in its "user" mode so the nickname and avatar can
                    // be set; returning false lets the dialog close.
                    baseActivity.startActivityWithConfig(CreateGroupActivity.class, new ParamMap().put("type", "user"));
                }
                return false;
            });
        }

        ((MainMineBinding) this.getBinding()).qrCodeEntry.setOnClickListener((view) -> {
            this.showQrCardDialog();
        });
    }

    /**
     * Any result first hides the loading indicator. Success binds the profile, or opens the picker
     * if isMultiSelect is set at that moment; an Error goes to handleError; any other type throws
     * NoWhenBranchMatchedException.
     */
    private final void observeImEntity() {
        LiveData liveData = ((ChatViewModel3) this.getViewModel()).getImEntityResult();
        Function1 callback = (result) -> {
            this.dismissLoading();
            if (result instanceof DataResult.Success) {
                this.bindUserInfo((ImEntity) ((DataResult.Success) result).getResponse());
            } else {
                if (!(result instanceof DataResult.Error)) {
                    throw new NoWhenBranchMatchedException();
                }
                this.handleError(((DataResult.Error) result).getException());
            }
            return Unit.INSTANCE;
        };
        liveData.observe(this, new ResultObserver(callback));
    }

    private final void showQrCardDialog() {
        int layoutId = LayoutIds.dialog_qr_card;
        // The dialog inflates dialog_qr_card, and onBind hands the views to bindQrCard.
        CustomDialog.show(new OnBindView(layoutId) {
            public void bindQrCard(CustomDialog dialog, View view) {
                // Every lookup returns null when no view is given, and each view is then used only
                // if it is non-null.
                ImageBackButton closeButton = view != null ? (ImageBackButton) view.findViewById(IdRes.btn_close) : null;
                RoundedImageView avatarView = view != null ? (RoundedImageView) view.findViewById(IdRes.iv_avatar) : null;
                ImageBackButton saveButton = view != null ? (ImageBackButton) view.findViewById(IdRes.btn_save) : null;
                TextView usernameText = view != null ? (TextView) view.findViewById(IdRes.tv_username) : null;
                ImageView qrCodeImage = view != null ? (ImageView) view.findViewById(IdRes.iv_qr_code) : null;
                ConstraintLayout cardLayout = view != null ? (ConstraintLayout) view.findViewById(IdRes.layout_qr_card) : null;
                if (avatarView != null) {
                    UiHelper imageLoader = UiHelper.instance;
                    Context context = MainMineFragment.this.requireContext();
                    // The avatar comes from AppConfig's cached IM entity, not from the entity last
                    // passed to bindUserInfo.
                    String avatar = AppConfig.INSTANCE.getImEntity().getData().getMine().getAvatar();
                    imageLoader.loadImage(context, avatarView, avatar, (RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().error(DrawableRes.default_avatar)).placeholder(DrawableRes.default_avatar)).override(Integer.MIN_VALUE));
                }

                if (closeButton != null) {
                    closeButton.setOnClickListener((clicked) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    });
                }

                if (usernameText != null) {
                    // Copies the text already shown in the profile header, so the card shows
                    // whatever name bindUserInfo last set.
                    usernameText.setText(((MainMineBinding) MainMineFragment.this.getBinding()).usernameText.getText());
                }

                // The QR image and the save button are filled in later by QrCodeLoadCallback,
                // after the avatar bitmap has loaded or failed to load.
                MainMineFragment.this.loadQrCodeAvatar(saveButton, qrCodeImage, cardLayout, AppConfig.INSTANCE.getImEntity());
            }

            @Override
            public void onBind(Object dialog, View view) {
                bindQrCard((CustomDialog) dialog, view);
            }
        });
    }

    private final void observeUserInfo() {
        LiveData liveData = ((ChatViewModel3) this.getViewModel()).getUserInfoResult();
        // Only Success results are handled; errors and other results are ignored without a
        // message.
        Function1 callback = (result) -> {
            if (result instanceof DataResult.Success) {
                AppConfig.INSTANCE.saveUserInfo((UserInfoBean) ((DataResult.Success) result).getResponse());
            }
            return Unit.INSTANCE;
        };
        liveData.observe(this, new ResultObserver(callback));
    }

    private final void loadQrCodeAvatar(ImageBackButton button, ImageView qrCodeImage, ConstraintLayout cardLayout, ImEntity entity) {
        BitmapLoader bitmapLoader = BitmapLoader.instance;
        Context context = this.requireContext();
        UiHelper imageLoader = UiHelper.instance;
        ImEntity.DataBean data;
        ImEntity.DataBean.MineBean mine;
        String avatar;
        // A null anywhere along entity, data, mine or avatar turns into an empty avatar path, and
        // the loader's outcome then decides which kind of QR code the callback draws.
        if (entity == null || (data = entity.getData()) == null || (mine = data.getMine()) == null
                || (avatar = mine.getAvatar()) == null) {
            avatar = "";
        }
        bitmapLoader.load(context, imageLoader.resolveUrl(avatar), new QrCodeLoadCallback(button, entity, this, qrCodeImage, cardLayout));
    }

    @Override
    public MainMineBinding createBinding() {
        // Inflates the page layout through the fragment's own layout inflater.
        MainMineBinding binding = MainMineBinding.inflate(this.getLayoutInflater());
        return binding;
    }

    @Override
    public Class getViewModelClass() {
        return ChatViewModel3.class;
    }

    /**
     * Builds fragments with an empty arguments Bundle; it holds no state of its own.
     */
    public static final class Companion {

        /**
         * Synthetic constructor that just delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MainMineFragment newInstance() {
            Bundle args = new Bundle();
            MainMineFragment fragment = new MainMineFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Companion() {
        }
    }
}
