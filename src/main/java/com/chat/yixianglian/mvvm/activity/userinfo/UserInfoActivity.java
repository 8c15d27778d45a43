/*
 * Shows a profile page for either a user or a group, taking ids and flags from the page parameters
 * or, when isIntent is set, from the Intent extras. In group mode it loads group info and offers
 * joining or chatting. In user mode it loads friend info and picks its layout from the
 * relationship status, then wires up block, remark, mute and a more-menu. Each network action asks
 * GroupViewModel2 for a LiveData and observes it through CallbackAdapter, with a static handler
 * that takes the activity as its first argument. Deleting a friend sets friendDeleted and reloads
 * the IM entity, after which handleFriendDeleted posts a DeleteFriend event and finishes
 * MainActivity. Returning to the page reloads the info.
 */
package com.chat.yixianglian.mvvm.activity.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ApplyBean;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.DeleteFriend;
import com.chat.yixianglian.entity.FriendContent;
import com.chat.yixianglian.entity.FriendInfoBean;
import com.chat.yixianglian.entity.GroupInfoBean;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.MuteNoticeBean;
import com.chat.yixianglian.entity.ShareEntity;
import com.chat.yixianglian.entity.TransmitBean;
import com.chat.yixianglian.mvvm.activity.apply.ApplyActivity;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.complaint.ComplaintActivity;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.mvvm.activity.remark.RemarkNameActivity;
import com.chat.yixianglian.mvvm.activity.share.MessageShareActivity;
import com.chat.yixianglian.widget.greendao.IMChatBean;
import com.chat.yixianglian.widget.greendao.IMChatDataDaoTool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityStack;
import unnamed.AppConfig;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import unnamed.DrawableIds;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.RequestOptions;
import unnamed.GroupViewModel2;
import unnamed.ImageIds;
import com.lxj.xpopup.XPopup;
import kotlin.jvm.functions.Function1;
import unnamed.LoadException;
import unnamed.MessageType;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import unnamed.ParamMap;
import unnamed.PreviewImageLoader;
import unnamed.SpHelper;
import kotlin.text.StringsKt;
import unnamed.StringResources;
import unnamed.UiHelper;
import kotlin.Unit;
import unnamed.UserInfoBinding;
import unnamed.Unreachable;

// 显示用户信息的Activity
public final class UserInfoActivity extends BaseActivity<UserInfoBinding, GroupViewModel2> {

    public boolean isView;
    /**
     * When true the page runs in group mode; initPage, onRestart and the apply-screen parameters
     * all branch on it.
     */
    public boolean isGroup;

    /**
     * When true, initPageConfig takes the ids and several flags from the Intent extras instead of
     * the ParamMap and hides the navigation.
     */
    public boolean isIntent;
    /**
     * Together with isCard, keeps the add-friend button visible for relationship status "00"; it
     * is also passed on to ApplyActivity.
     */
    public boolean isGroupApply;
    public boolean isCard;

    /**
     * Controls only the visibility of the mute and unmute buttons; their click listeners are set
     * in user mode only.
     */
    public boolean isShowMute;
    public boolean isPrivatePermission;

    public String remark;            // 备注名
    /**
     * Set to true only after the server accepts a delete; handleFriendDeleted reads it to decide
     * whether to toast and leave, and showFriendInfo resets it to false.
     */
    public boolean friendDeleted;    // 删除
    public String targetId;        // 目标id
    public String userName;        // 用户名字
    public String portraitUri;  // 用户头像
    public String accountName;  // 账号名称
    /**
     * Sent together with targetId in the group mute and unmute requests; stays empty when the
     * parameters lack it.
     */
    public String groupId;  // 群组id
    public String snowflakeId;  // 雪花id

    @Override
    public UserInfoBinding createBinding() {
        return UserInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (isGroup)
        {
            loadGroupInfo();
            return;
        }
        loadFriendInfo();
    }

    // 初始化页面数据
    @Override
    public void initPageConfig(ParamMap params) {
        String s = "";
        String s1;
        // groupId is read with the one-argument getString, so this null check is what supplies its
        // "" default.
        if (params == null || (s1 = params.getString("groupId")) == null)
            s1 = "";
        this.groupId = s1;
        String s2;
        if (params == null || (s2 = params.getString("targetId", "")) == null)
            s2 = "";
        this.targetId = s2;
        String s3;
        if (params == null || (s3 = params.getString("userName", "")) == null)
            s3 = "";
        this.userName = s3;
        String s4;
        if (params == null || (s4 = params.getString("portraitUri", "")) == null)
            s4 = "";
        this.portraitUri = s4;
        String s5;
        if (params == null || (s5 = params.getString("snowflakeId", "")) == null)
            s5 = "";
        this.snowflakeId = s5;
        this.isView = params != null && params.getBoolean("isView", false);
        this.isGroup = params != null && params.getBoolean("isGroup", false);
        this.isPrivatePermission = params != null && params.getBoolean("isPrivatePermission", false);
        // isIntent is read only from the Intent, never from params, because it decides which of
        // the two sources wins.
        this.isIntent = getIntent().getBooleanExtra("isIntent", false);
        this.isGroupApply = params != null && params.getBoolean("isGroupApply", false);
        this.isShowMute = params != null && params.getBoolean("isShowMute", false);
        this.isCard = params != null && params.getBoolean("isCard", false);
        // 参数直接放在 Intent 中时，以 Intent 为准
        if (isIntent)
        {
            String stringExtra = getIntent().getStringExtra("targetId");
            this.targetId = stringExtra == null ? "" : stringExtra;
            String stringExtra1 = getIntent().getStringExtra("userName");
            this.userName = stringExtra1 == null ? "" : stringExtra1;
            String stringExtra2 = getIntent().getStringExtra("portraitUri");
            this.portraitUri = stringExtra2 == null ? "" : stringExtra2;
            String stringExtra3 = getIntent().getStringExtra("snowflakeId");
            this.snowflakeId = stringExtra3 != null ? stringExtra3 : s;
            // Only isView, isGroup and isCard are overridden here; isPrivatePermission,
            // isGroupApply and isShowMute keep their ParamMap values even in Intent mode.
            this.isView = getIntent().getBooleanExtra("isView", false);
            this.isGroup = getIntent().getBooleanExtra("isGroup", false);
            this.isCard = getIntent().getBooleanExtra("isCard", false);
            this.setNavigationVisible(false);
        }
    }

    /**
     * Called only for a confirmed friend (status "11"), so the delete, share and complaint menu
     * appears only in that case.
     */
    public final void setupMoreButton()
    {
        getBinding().moreButton.setImageResource(DrawableIds.ic_more);
        getBinding().moreButton.setOnClickListener(view -> onMoreClick(this, view));
    }

    // 初始化页面
    @Override
    public void initPage(Bundle bundle) {
        BaseActivity.initStatusBar$default(this, getBinding().titleBar, false, 2, null);
        getBinding().titleText.setText(userName);
        getBinding().backButton.setOnClickListener(view -> onBackClick(this, view));
        getBinding().nameText.setText(userName);
        // default_avatar serves as both placeholder and error image; override(Integer.MIN_VALUE)
        // is Glide's original-size value, so the image is loaded at its own size.
        UiHelper.instance.loadImage(this, getBinding().avatarImage, portraitUri, (RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().placeholder(ImageIds.default_avatar)).error(ImageIds.default_avatar)).override(Integer.MIN_VALUE));
        // 0 is View.VISIBLE and 8 is View.GONE here and in the rest of the class.
        if (this.isShowMute) {
            getBinding().muteButton.setVisibility(0);
            getBinding().unmuteButton.setVisibility(0);
        } else {
            getBinding().muteButton.setVisibility(8);
            getBinding().unmuteButton.setVisibility(8);
        }
        // The action button starts out as a join button; showGroupInfo switches it to sending
        // messages unless the server reports a missing permission.
        if (this.isGroup) {
            getBinding().actionButton.setText("加入群聊");
            getBinding().actionButton.setOnClickListener(view -> onJoinGroupClick(this, view));
            loadGroupInfo();
        } else {
            // The initial "send message" label can be replaced by showFriendInfo once the
            // relationship status arrives.
            getBinding().actionButton.setText("发消息");
            getBinding().actionButton.setOnClickListener(view -> onSendMessageClick(this, view));
            getBinding().blockLayout.setOnClickListener(view -> onBlockLayoutClick(this, view));
            // Each flip of the switch sends a block or unblock request through
            // onBlockCheckedChange.
            getBinding().blockSwitch.setOnCheckedChangeListener(checked -> onBlockCheckedChange(this, (Boolean) checked));
            getBinding().remarkLayout.setOnClickListener(view -> onRemarkClick(this, view));
            loadFriendInfo();
            getBinding().avatarImage.setOnClickListener(view -> onAvatarClick(this, view));
            getBinding().muteButton.setOnClickListener(view -> onMuteClick(this, view));
            getBinding().unmuteButton.setOnClickListener(view -> onUnmuteClick(this, view));
        }
    }

    /**
     * If the LiveData from fetchGroupInfo(targetId) has no value yet, shows loading and observes
     * it; otherwise renders its current value at once without adding an observer.
     */
    private void loadGroupInfo()
    {
        if (getViewModel().fetchGroupInfo(targetId).getValue() == null)
        {
            BaseActivity.showLoading$default(this, null, null, false, 7, null);
            MutableLiveData liveResult = getViewModel().fetchGroupInfo(targetId);
            Function1 callback = result -> onGroupInfoResult(this, (DataResult) result);
            // The observer is tied to this activity's lifecycle, and onGroupInfoResult dismisses
            // the loading dialog when the result arrives.
            liveResult.observe(this, new CallbackAdapter(callback));
            return;
        }
        dismissLoading();
        DataResult obj = (DataResult) getViewModel().fetchGroupInfo(targetId).getValue();
        // Success renders the group, Error shows its message, and any other value leaves the page
        // unchanged.
        if (obj instanceof DataResult.Success)
        {
            Object obj1 = getViewModel().fetchGroupInfo(targetId).getValue();
            showGroupInfo((GroupInfoBean) ((DataResult.Success) obj1).getResponse());
            return;
        }
        if (obj instanceof DataResult.Error)
        {
            Object obj2 = getViewModel().fetchGroupInfo(targetId).getValue();
            showError(((DataResult.Error) obj2).getException());
        }
    }

    /**
     * Sends the target id as "toId"; the loading dialog shown here is dismissed in
     * onFriendInfoResult.
     */
    public final void loadFriendInfo()
    {
        HashMap hashMap = new HashMap<>();
        hashMap.put("toId", targetId);
        BaseActivity.showLoading$default(this, null, null, false, 7, null);
        MutableLiveData liveResult = getViewModel().fetchMapResult(hashMap);
        Function1 callback = result -> onFriendInfoResult(this, (DataResult) result);
        liveResult.observe(this, new CallbackAdapter(callback));
    }

    /**
     * s is the kind of block ("personal" from onBlockCheckedChange) and s2 the target id, which is
     * also passed to the result handler for the MuteNoticeBean.
     */
    private void muteFriend(String s, String s2)
    {
        MutableLiveData liveResult = getViewModel().fetchPair(s, s2);
        Function1 callback = result -> onMuteFriendResult(this, s2, (DataResult) result);
        liveResult.observe(this, new CallbackAdapter(callback));
    }

    /**
     * The counterpart of muteFriend, using fetchFirstPair; its result handler posts the notice
     * with false.
     */
    private void unmuteFriend(String s, String s2)
    {
        MutableLiveData liveResult = getViewModel().fetchFirstPair(s, s2);
        Function1 callback = result -> onUnmuteFriendResult(this, s2, (DataResult) result);
        liveResult.observe(this, new CallbackAdapter(callback));
    }

    /**
     * Mutes targetId within groupId; the loading dialog is shown by onMuteClick before this call.
     */
    public final void muteGroup()
    {
        MutableLiveData liveResult = getViewModel().fetchSecondPair(groupId, targetId);
        Function1 callback = result -> onMuteGroupResult(this, (DataResult) result);
        liveResult.observe(this, new CallbackAdapter(callback));
    }

    public final void unmuteGroup()
    {
        MutableLiveData liveResult = getViewModel().fetchThirdPair(groupId, targetId);
        Function1 callback = result -> onUnmuteGroupResult(this, (DataResult) result);
        liveResult.observe(this, new CallbackAdapter(callback));
    }

    /**
     * The caller builds the map and shows loading; onDeleteFriendResult or, on success,
     * onImEntityResult dismisses it.
     */
    public final void deleteFriend(HashMap hashMap)
    {
        MutableLiveData liveResult = getViewModel().fetchMapSecond(hashMap);
        Function1 callback = result -> onDeleteFriendResult(this, (DataResult) result);
        liveResult.observe(this, new CallbackAdapter(callback));
    }

    private void showError(LoadException exception)
    {
        showToastMessage(exception.getErrorMessage());
    }

    /**
     * The join button is kept, now opening the join request, only when the status is "ERROR" and
     * the message contains "没有权限"; any other status, including other errors, switches the button
     * to opening the group chat.
     */
    public final void showGroupInfo(GroupInfoBean groupInfoBean)
    {
        if (Intrinsics.areEqual(groupInfoBean.getStatus(), "ERROR"))
        {
            String s = groupInfoBean.getMessage();
            if (StringsKt.contains(s, "没有权限", false))
            {
                getBinding().actionButton.setText("加入群聊");
                getBinding().actionButton.setOnClickListener(view -> onRequestJoinGroupClick(this, view));
                return;
            }
        }
        getBinding().actionButton.setText("发消息");
        getBinding().actionButton.setOnClickListener(view -> onGroupSendMessageClick(this, groupInfoBean, view));
    }

    /**
     * Shows only an error toast when the bean, its data or the relationship status is null or
     * empty; an unrecognised non-empty status leaves the layout from initPage but still resets
     * friendDeleted and loads the IM entity.
     */
    public final void showFriendInfo(FriendInfoBean friendInfoBean)
    {
        CharSequence relationshipStatus = (friendInfoBean != null && friendInfoBean.getData() != null) ? friendInfoBean.getData().getRelationshipStatus() : null;
        if (relationshipStatus != null && relationshipStatus.length() != 0)
        {
            String s = friendInfoBean.getData().getRelationshipStatus();
            // Switching on hashCode with an equals check in each case matches the exact string:
            // "00" gives 48*31+48 = 1536, "10" gives 49*31+48 = 1567, and "11" gives 49*31+49 =
            // 1568.
            int i = s.hashCode();
            // 关系状态: "11" 为好友，"00" 与 "10" 显示添加好友
            switch (i)
            {
            case 1536:
                if (s.equals("00"))
                {
                    // The block and remark rows are hidden, and the add-friend button stays
                    // visible only when the page was opened from a group application or a card;
                    // otherwise it is hidden right after being made visible.
                    getBinding().blockLayout.setVisibility(8);
                    getBinding().remarkLayout.setVisibility(8);
                    getBinding().actionButton.setVisibility(0);
                    getBinding().actionButton.setText("添加好友");
                    getBinding().actionButton.setOnClickListener(view -> onApplyFriendClick(this, view));
                    if (isGroupApply || isCard)
                        getBinding().actionButton.setVisibility(0);
                    else
                        getBinding().actionButton.setVisibility(8);
                }
                break;

            case 1567:
                if (s.equals("10"))
                {
                    // Only the label and listener change here, so visibility stays as initPage
                    // left it; unlike onApplyFriendClick, onAddFriendClick does not pass isGroup.
                    getBinding().actionButton.setText("添加好友");
                    getBinding().actionButton.setOnClickListener(view -> onAddFriendClick(this, view));
                }
                break;

            case 1568:
                if (s.equals("11"))
                {
                    setupMoreButton();
                    getBinding().remarkLayout.setVisibility(0);
                    getBinding().blockLayout.setVisibility(0);
                    // The stored state is shown with the listener off, so no block request is sent.
                    getBinding().blockSwitch.setOnCheckedChangeListener(checked -> Unit.INSTANCE);
                    getBinding().blockSwitch.setChecked(friendInfoBean.getData().getFriend().getBlocking(), true);
                    getBinding().blockSwitch.setOnCheckedChangeListener(checked -> onBlockCheckedChange(this, (Boolean) checked));
                    getBinding().actionButton.setVisibility(0);
                    getBinding().actionButton.setText("发消息");
                    // Walks the stored chats of the logged-in user ("thisId"); each chat whose
                    // target is this friend is saved back, and its friend name is replaced with
                    // the current remark only when the stored name is non-empty.
                    List<IMChatBean> list = new IMChatDataDaoTool().queryNumberByAll(SpHelper.getInstance().getString("thisId"));
                    List list2 = list;
                    if (list2 != null && !list2.isEmpty())
                        for (IMChatBean bean : list)
                        {
                            if (Intrinsics.areEqual(bean.getTargetId(), friendInfoBean.getData().getFriend().getId()))
                            {
                                CharSequence s2 = bean.getFriend_name();
                                if (s2 != null && s2.length() != 0)
                                    bean.setFriend_name(friendInfoBean.getData().getFriend().getFriendname());
                                new IMChatDataDaoTool().updateData(bean);
                            }
                        }

                    // userName becomes the server's username, or "" if any link in the chain is
                    // null, and it then drives both the name and the title text.
                    String s3;
                    if (friendInfoBean.getData() == null || (friendInfoBean.getData().getFriend()) == null || (friendInfoBean.getData().getFriend().getUsername()) == null)
                        s3 = "";
                    else
                        s3 = friendInfoBean.getData().getFriend().getUsername();
                    userName = s3;
                    getBinding().nameText.setText(userName);
                    String s4;
                    if (friendInfoBean.getData() == null || (friendInfoBean.getData().getFriend()) == null || (friendInfoBean.getData().getFriend().getFriendname()) == null)
                        s4 = "";
                    else
                        s4 = friendInfoBean.getData().getFriend().getFriendname();
                    // remark keeps the raw friend name so that RemarkNameActivity starts with the
                    // current value.
                    remark = s4;
                    getBinding().titleText.setText(userName);
                    CharSequence obj2 = (friendInfoBean.getData() == null || (friendInfoBean.getData().getFriend()) == null) ? null : (friendInfoBean.getData().getFriend().getFriendname());
                    // The remark line is shown through remark_format only when a friend name
                    // exists; otherwise it is hidden.
                    if (obj2 != null && obj2.length() != 0)
                    {
                        getBinding().remarkText.setVisibility(0);
                        TextView textView = getBinding().remarkText;
                        String s5 = getString(StringResources.remark_format);
                        Object aobj[] = new Object[1];
                        aobj[0] = friendInfoBean.getData().getFriend().getFriendname();
                        String s6 = String.format(s5, Arrays.copyOf(aobj, 1));
                        textView.setText(s6);
                    } else
                    {
                        getBinding().remarkText.setVisibility(8);
                    }
                    // The avatar and account name are replaced with server values, which the
                    // avatar preview and the shared card then use.
                    portraitUri = (friendInfoBean.getData().getFriend().getAvatar());
                    accountName = (friendInfoBean.getData().getFriend().getAccountName());
                    UiHelper.instance.loadImage(this, getBinding().avatarImage, portraitUri, (RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().placeholder(ImageIds.default_avatar)).error(ImageIds.default_avatar)).override(Integer.MIN_VALUE));

                }
                break;
            }
            // Resetting here means an ordinary profile load never takes the delete-success path in
            // handleFriendDeleted.
            friendDeleted = false;
            loadImEntity();
            return;
        }
        // Reached when the bean, its data or the relationship status is null or empty.
        showToastMessage("获取信息错误");
    }

    /**
     * Used both after a friend-info load and after a successful delete; onImEntityResult hands the
     * entity to handleFriendDeleted.
     */
    private void loadImEntity()
    {
        MutableLiveData liveResult = getViewModel().getImEntityResult();
        Function1 callback = result -> onImEntityResult(this, (DataResult) result);
        liveResult.observe(this, new CallbackAdapter(callback));
    }

    // 保存最新的会话信息，若刚删除了好友则提示并回到主页
    private void handleFriendDeleted(ImEntity im)
    {
        // The entity is stored and saved before friendDeleted is checked, so both the normal path
        // and the delete path persist it.
        AppConfig.INSTANCE.updateImEntity(im);
        UiHelper uiHelper = UiHelper.INSTANCE;
        uiHelper.saveImMessage(im);
        if (friendDeleted)
        {
            showToastMessage("删除成功");
            // The event carries the current user id, this page's targetId and the type "friend".
            EventBus.getDefault().post(new DeleteFriend(uiHelper.getCurrentUserId(), targetId, "friend"));
            ActivityStack actc = ActivityStack.getCurrent();
            if (actc != null)
                actc.finishActivity(MainActivity.class);
        }
    }

    /**
     * Runs after a successful block or unblock; it stores the fresh IM entity but skips the delete
     * check.
     */
    private void refreshIm()
    {
        MutableLiveData liveResult = getViewModel().getImEntityResult();
        Function1 callback = result -> onRefreshImResult(this, (DataResult) result);
        liveResult.observe(this, new CallbackAdapter(callback));
    }

    /**
     * Every string field starts as "", so all of them are non-null before initPageConfig runs.
     */
    public UserInfoActivity()
    {
        remark = "";
        targetId = "";
        userName = "";
        portraitUri = "";
        accountName = "";
        groupId = "";
        snowflakeId = "";
    }

    @Override
    public Class getViewModelClass()
    {
        return GroupViewModel2.class;
    }

    /**
     * Tapping the row flips the switch, and the switch listener then sends the request, so both
     * the row and the switch go through onBlockCheckedChange.
     */
    public static void onBlockLayoutClick(UserInfoActivity activity, View view)
    {
        activity.getBinding().blockSwitch.setChecked(!activity.getBinding().blockSwitch.isChecked(), true);
    }

    /**
     * The result is expected to be an Error or a Success; any other value calls Unreachable.fail()
     * and returns null instead of Unit, the same pattern the other result handlers follow.
     */
    public static Unit onMuteGroupResult(UserInfoActivity activity, DataResult result)
    {
        activity.dismissLoading();
        if (result instanceof DataResult.Error)
        {
            activity.showToastMessage("禁言失败");
        } else
        {
            if (!(result instanceof DataResult.Success))
            {
                Unreachable.fail();
                return null;
            }
            activity.showToastMessage("禁言成功");
        }
        return Unit.INSTANCE;
    }

    /**
     * Set only in group mode, so isGroup is true here and targetId is sent as the group's userId.
     */
    public static void onJoinGroupClick(UserInfoActivity activity, View view)
    {
        activity.startActivityWithConfig(ApplyActivity.class,
                new ParamMap().put("userId", activity.targetId).put("isGroup", activity.isGroup).put("userName", activity.userName)
                .put("snowflakeId", activity.snowflakeId));
    }

    // 预览头像大图，去掉地址中的查询参数
    public static void onAvatarClick(UserInfoActivity activity, View view)
    {
        UiHelper uiHelper = UiHelper.INSTANCE;
        // The address is cut at the first "?", so "a.jpg?size=1" becomes "a.jpg" before
        // resolveUrl; an address without "?" passes through whole.
        Collection collection = (Collection) StringsKt.split(activity.portraitUri, new String[]{"?"}, false, 0);
        String s = uiHelper.resolveUrl(collection != null && !collection.isEmpty()
                ? (String) StringsKt.split(activity.portraitUri, new String[]{"?"}, false, 0).get(0) : activity.portraitUri);
        // The viewer opens from the avatar view with the save button turned off.
        new XPopup.Builder(activity.getActivity()).asImageViewer(activity.getBinding().avatarImage, s, new PreviewImageLoader()).isShowSaveButton(false).show();
    }

    /**
     * Opens a friend chat using the id, name and avatar currently held by the page.
     */
    public static void onSendMessageClick(UserInfoActivity activity, View view)
    {
        activity.startActivityWithConfig(ChatActivity.class,
                new ParamMap().put("targetId", activity.targetId).put("userName", activity.userName).put("type", "friend").put("photo", activity.portraitUri));
    }

    /**
     * Renders the bean on Success; on Error only the message is shown and the layout from initPage
     * stays.
     */
    public static Unit onFriendInfoResult(UserInfoActivity activity, DataResult result)
    {
        activity.dismissLoading();
        if (result instanceof DataResult.Success)
        {
            activity.showFriendInfo((FriendInfoBean) ((DataResult.Success) result).getResponse());
        } else
        {
            if (!(result instanceof DataResult.Error))
            {
                Unreachable.fail();
                return null;
            }
            activity.showError(((DataResult.Error) result).getException());
        }
        return Unit.INSTANCE;
    }

    /**
     * The order of the entries fixes the indexes that onMenuItemClick handles.
     */
    public static void onMoreClick(UserInfoActivity activity, View view)
    {
        BottomMenu.show(activity.getString(StringResources.dialog_title), new String[]{"删除", "分享", "投诉"})
                .setOnMenuItemClickListener((dialog, text, index) -> onMenuItemClick(activity, (BottomMenu) dialog, text, index));
    }

    /**
     * s is the target id; a success posts MuteNoticeBean with true and then refreshes the IM
     * entity.
     */
    public static Unit onMuteFriendResult(UserInfoActivity activity, String s, DataResult result)
    {
        activity.dismissLoading();
        if (result instanceof DataResult.Success)
        {
            EventBus.getDefault().post(new MuteNoticeBean(activity.userName, s, true));
            activity.refreshIm();
        } else
        {
            if (!(result instanceof DataResult.Error))
            {
                Unreachable.fail();
                return null;
            }
            activity.showError(((DataResult.Error) result).getException());
        }
        return Unit.INSTANCE;
    }

    /**
     * Sends the group context (groupId, isGroupApply) so the friend request can be linked to the
     * group it came from.
     */
    public static void onAddFriendClick(UserInfoActivity activity, View view)
    {
        activity.startActivityWithConfig(ApplyActivity.class,
                new ParamMap().put("userId", activity.targetId).put("groupId", activity.groupId).put("isGroupApply", activity.isGroupApply)
                .put("userName", activity.userName).put("snowflakeId", activity.snowflakeId));
    }

    /**
     * Shows loading first; onMuteGroupResult dismisses it and shows success or failure.
     */
    public static void onMuteClick(UserInfoActivity activity, View view)
    {
        BaseActivity.showLoading$default(activity, null, null, false, 7, null);
        activity.muteGroup();
    }

    /**
     * Sends the delete with the target id as "toId"; the loading dialog stays until the delete
     * result or, on success, the IM entity reload finishes.
     */
    public static boolean onDeleteConfirm(UserInfoActivity activity, MessageDialog dialog, View view)
    {
        HashMap hashMap = new HashMap<>();
        hashMap.put("toId", activity.targetId);
        BaseActivity.showLoading$default(activity, null, null, false, 7, null);
        activity.deleteFriend(hashMap);
        return false;
    }

    /**
     * Passes the current remark so the editor starts with it; the new value appears through the
     * reload in onRestart.
     */
    public static void onRemarkClick(UserInfoActivity activity, View view)
    {
        activity.startActivityWithConfig(RemarkNameActivity.class, new ParamMap().put("remark", activity.remark).put("targetId", activity.targetId));
    }

    /**
     * A success posts MuteNoticeBean with false and refreshes the IM entity.
     */
    public static Unit onUnmuteFriendResult(UserInfoActivity activity, String s, DataResult result)
    {
        activity.dismissLoading();
        if (result instanceof DataResult.Success)
        {
            EventBus.getDefault().post(new MuteNoticeBean(activity.userName, s, false));
            activity.refreshIm();
        } else
        {
            if (!(result instanceof DataResult.Error))
            {
                Unreachable.fail();
                return null;
            }
            activity.showError(((DataResult.Error) result).getException());
        }
        return Unit.INSTANCE;
    }

    /**
     * Sends the same parameters as onJoinGroupClick, for the case where the group info reported a
     * missing permission.
     */
    public static void onRequestJoinGroupClick(UserInfoActivity activity, View view)
    {
        activity.startActivityWithConfig(ApplyActivity.class,
                new ParamMap().put("userId", activity.targetId).put("isGroup", activity.isGroup).put("userName", activity.userName)
                .put("snowflakeId", activity.snowflakeId));
    }

    /**
     * Code "0" with a non-empty msg is treated as a message to show, and handling stops there;
     * only code "0" with an empty msg counts as deleted, and any other code shows "删除失败".
     */
    public static Unit onDeleteFriendResult(UserInfoActivity activity, DataResult result)
    {
        if (result instanceof DataResult.Success)
        {
            DataResult.Success success = (DataResult.Success) result;
            if (Intrinsics.areEqual(((ApplyBean) success.getResponse()).getCode(), "0"))
            {
                CharSequence msg = ((ApplyBean) success.getResponse()).getMsg();
                if (msg != null && msg.length() != 0)
                {
                    activity.dismissLoading();
                    activity.showToastMessage(((ApplyBean) success.getResponse()).getMsg());
                    return Unit.INSTANCE;
                }
                // Loading is not dismissed on this path; onImEntityResult does it after the
                // reload.
                activity.friendDeleted = true;
                activity.loadImEntity();
            } else
            {
                activity.dismissLoading();
                activity.showToastMessage("删除失败");
            }
        } else
        {
            if (!(result instanceof DataResult.Error))
            {
                Unreachable.fail();
                return null;
            }
            activity.dismissLoading();
            activity.showError(((DataResult.Error) result).getException());
        }
        return Unit.INSTANCE;
    }

    /**
     * Checked sends a block (muteFriend) and unchecked an unblock (unmuteFriend), both with the
     * kind "personal" and the target id.
     */
    public static Unit onBlockCheckedChange(UserInfoActivity activity, boolean checked)
    {
        if (checked)
        {
            activity.muteFriend("personal", activity.targetId);
        } else
        {
            activity.unmuteFriend("personal", activity.targetId);
        }
        return Unit.INSTANCE;
    }

    public static void onBackClick(UserInfoActivity activity, View view)
    {
        activity.finishPage();
    }

    /**
     * Dismisses the loading dialog left open by loadFriendInfo's follow-up or by a delete before
     * it passes the entity on.
     */
    public static Unit onImEntityResult(UserInfoActivity activity, DataResult result)
    {
        activity.dismissLoading();
        if (result instanceof DataResult.Success)
        {
            activity.handleFriendDeleted((ImEntity) ((DataResult.Success) result).getResponse());
        } else
        {
            if (!(result instanceof DataResult.Error))
            {
                Unreachable.fail();
                return null;
            }
            activity.showError(((DataResult.Error) result).getException());
        }
        return Unit.INSTANCE;
    }

    /**
     * Toast-only handler for group unmute: nothing is refreshed on success.
     */
    public static Unit onUnmuteGroupResult(UserInfoActivity activity, DataResult result)
    {
        activity.dismissLoading();
        if (result instanceof DataResult.Error)
        {
            activity.showToastMessage("解除失败");
        } else
        {
            if (!(result instanceof DataResult.Success))
            {
                Unreachable.fail();
                return null;
            }
            activity.showToastMessage("解除成功");
        }
        return Unit.INSTANCE;
    }

    /**
     * Does the same storage as handleFriendDeleted but never checks friendDeleted.
     */
    public static Unit onRefreshImResult(UserInfoActivity activity, DataResult result)
    {
        activity.dismissLoading();
        if (result instanceof DataResult.Success)
        {
            AppConfig appConfig = AppConfig.INSTANCE;
            DataResult.Success success = (DataResult.Success) result;
            appConfig.updateImEntity((ImEntity) success.getResponse());
            UiHelper.INSTANCE.saveImMessage((ImEntity) success.getResponse());
        } else
        {
            if (!(result instanceof DataResult.Error))
            {
                Unreachable.fail();
                return null;
            }
            activity.showError(((DataResult.Error) result).getException());
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the group's name and avatar from the loaded bean, not the userName and portraitUri
     * fields.
     */
    public static void onGroupSendMessageClick(UserInfoActivity activity, GroupInfoBean bean, View view)
    {
        ParamMap paramMap = new ParamMap().put("targetId", activity.targetId);
        String groupName = bean.getGroupName();
        ParamMap paramMap1 = paramMap.put("userName", groupName).put("type", "group");
        String groupAvatar = bean.getGroupAvatar();
        activity.startActivityWithConfig(ChatActivity.class, paramMap1.put("photo", groupAvatar));
    }

    /**
     * Shared by the observer in loadGroupInfo; it renders Success and shows the message on Error.
     */
    public static Unit onGroupInfoResult(UserInfoActivity activity, DataResult result)
    {
        activity.dismissLoading();
        if (result instanceof DataResult.Success)
        {
            activity.showGroupInfo((GroupInfoBean) ((DataResult.Success) result).getResponse());
        } else
        {
            if (!(result instanceof DataResult.Error))
            {
                Unreachable.fail();
                return null;
            }
            activity.showError(((DataResult.Error) result).getException());
        }
        return Unit.INSTANCE;
    }

    /**
     * Used for status "00"; unlike onAddFriendClick it also sends isGroup.
     */
    public static void onApplyFriendClick(UserInfoActivity activity, View view)
    {
        activity.startActivityWithConfig(ApplyActivity.class,
                new ParamMap().put("userId", activity.targetId).put("groupId", activity.groupId).put("isGroup", activity.isGroup)
                .put("isGroupApply", activity.isGroupApply).put("userName", activity.userName).put("snowflakeId", activity.snowflakeId));
    }

    // 更多菜单: 0 删除，1 分享名片，2 投诉
    public static boolean onMenuItemClick(UserInfoActivity activity, BottomMenu dialog, CharSequence text, int index)
    {
        // Any index other than 0, 1 or 2 does nothing; the method always returns false.
        if (index != 0)
        {
            if (index != 1)
            {
                if (index == 2)
                {
                    activity.startActivityWithConfig(ComplaintActivity.class,
                            new ParamMap().put("type", "friend").put("targetId", activity.targetId).put("targetName", activity.userName));
                }
            } else
            {
                // The card is built in layers: FriendContent becomes JSON and is placed inside a
                // ShareEntity of type CARD, that JSON goes into a TransmitBean, and the list is
                // serialized again as "content".
                FriendContent content = new FriendContent(activity.accountName, activity.portraitUri, activity.targetId, activity.snowflakeId, activity.userName);
                ArrayList list = new ArrayList<>();
                list.add(new TransmitBean(Objects.requireNonNull(new Gson()
                        .toJson(new ShareEntity("friend", MessageType.CARD.getValue(),
                        Objects.requireNonNull(new Gson().toJson(content))))), "friend"));
                ParamMap paramMap = new ParamMap();
                String s = new Gson().toJson(list);
                activity.startActivityWithConfig(MessageShareActivity.class, paramMap.put("content", s).put("type", "friend"));
            }
        } else
        {
            // The delete runs only from the confirm button; cancelling sends nothing.
            MessageDialog.show(activity.getString(StringResources.dialog_title),
                    "删除后，将同时删除与该好友的聊天记录",
                    activity.getString(StringResources.ok), activity.getString(StringResources.cancel))
                    .setOkButton((confirmDialog, view) -> onDeleteConfirm(activity, (MessageDialog) confirmDialog, view));
        }
        return false;
    }

    /**
     * Shows loading first; onUnmuteGroupResult dismisses it and shows success or failure.
     */
    public static void onUnmuteClick(UserInfoActivity activity, View view)
    {
        BaseActivity.showLoading$default(activity, null, null, false, 7, null);
        activity.unmuteGroup();
    }
}
