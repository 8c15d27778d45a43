/*
 * Shows the user's conversation list, built from chat rows kept in a local store
 * (IMChatDataDaoTool) and merged with the chat list that ChatSocketManager returns, and keeps that
 * list current through EventBus events. initView registers for events, fills the list from the
 * store in initList and starts a chain: fetchUserInfo, saveUserInfo, fetchImEntity, loadChatList,
 * the socket chat-list callback and finally buildChatList. buildChatList turns each server message
 * into an IMChatBean, stores it, re-reads the store, removes duplicate chat ids, sorts and hands
 * the result to the adapter on the main thread. loadPreference, applyPreference and
 * applyEnterpriseStatus decide the enterprise banner, the group hint and the search button;
 * onResume and onHiddenChanged rerun those loads and the request count. The adapter field is the
 * state most handlers share: they copy its data with toMutableList, change the item objects the
 * copy still shares with the adapter, then notify the changed positions.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.base.BaseApp;
import com.chat.yixianglian.entity.AllStatusEntity;
import com.chat.yixianglian.entity.ChatListMessageEntity;
import com.chat.yixianglian.entity.ChatListMessageItemEntity;
import com.chat.yixianglian.entity.ContentBean;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.DeleteChatEntity;
import com.chat.yixianglian.entity.DeleteFriend;
import com.chat.yixianglian.entity.DotUpdate;
import com.chat.yixianglian.entity.EnterpriseNoticeEntity;
import com.chat.yixianglian.entity.ExtraEntity;
import com.chat.yixianglian.entity.FileMessageBean;
import com.chat.yixianglian.entity.GroupApplyEntity;
import com.chat.yixianglian.entity.GroupNoticeEntity;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.KeepLiveEventBean;
import com.chat.yixianglian.entity.MuteNoticeBean;
import com.chat.yixianglian.entity.PreferenceEntity;
import com.chat.yixianglian.entity.QRcodeMessageEntity;
import com.chat.yixianglian.entity.QuitRefreshEvent;
import com.chat.yixianglian.entity.RecallCallbackEntity;
import com.chat.yixianglian.entity.RecallMessage;
import com.chat.yixianglian.entity.ReceiveChatListBean;
import com.chat.yixianglian.entity.RefreshHistoryBean;
import com.chat.yixianglian.entity.RemarkNameEntity;
import com.chat.yixianglian.entity.SearchFriendBean;
import com.chat.yixianglian.entity.SocketError;
import com.chat.yixianglian.entity.TextMessageBean;
import com.chat.yixianglian.entity.UserInfoBean;
import com.chat.yixianglian.entity.UserInfoUpdateNoticeEntity;
import com.chat.yixianglian.mvvm.activity.authentication.AuthenticationEnterpriseActivity;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.contacts.ContactsActivity;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.mvvm.activity.memorandum.MemorandumActivity;
import com.chat.yixianglian.mvvm.activity.searchfriend.SearchFriendActivity;
import com.chat.yixianglian.mvvm.activity.userinfo.UserInfoActivity;
import com.chat.yixianglian.widget.dialog.CustomBubbleAttachPopup;
import com.chat.yixianglian.widget.greendao.IMChatBean;
import com.chat.yixianglian.widget.greendao.IMChatDataDaoTool;
import com.chat.yixianglian.widget.greendao.IMHistoryDataDaoTool;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天列表
 */
public final class ChatListFragment extends BaseVmFragment<ChatListBinding, ChatViewModel, MainActivity> {

    /**
     * Holds newInstance, the factory that creates this fragment with an empty argument bundle.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Created in initList, which initView calls only after registering for events, so every use
     * checks it for null first.
     */
    public ChatAdapter adapter;

    /**
     * Number of pending group and friend requests set by onApplyCountResult; initView passes it to
     * the bubble popup when the plus button is tapped.
     */
    public int unreadCount;

    /**
     * Uses the cached preference when its app_qun value is already set; otherwise requests it and
     * lets onPreferenceResult apply it once it arrives.
     */
    private void loadPreference() {
        if (AppConfig.INSTANCE.getPreference().getApp_qun() == null) {
            getViewModel().fetchPreference().observe(this,
                new CallbackObserver(result -> onPreferenceResult((DataResult) result)));
            return;
        }
        applyPreference(AppConfig.INSTANCE.getPreference());
    }

    /**
     * Returns Unit because it serves as the body of the Kotlin Function1 wrapped by
     * CallbackObserver; a failed load shows the retry button and hides the group hint.
     */
    private Object onPreferenceResult(DataResult result) {
        if (result instanceof DataResult.Error) {
            showMessage(getString(StringResources.loadFailed));
            ChatUtils.fadeInAndShow(getBinding().retryButton, 0L, 1, null);
            getBinding().groupHintLayout.setVisibility(View.GONE);
        } else if (result instanceof DataResult.Success) {
            applyPreference((PreferenceEntity) ((DataResult.Success) result).getResponse());
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores isQun as true only for the exact value "on"; any other value, including null, stores
     * false and takes the else branch.
     */
    private void applyPreference(PreferenceEntity entity) {
        SpHelper.getInstance().put("isQun",
            Intrinsics.areEqual(entity.getApp_qun(), "on"));
        if (Intrinsics.areEqual(entity.getApp_qun(), "on")) {
            getBinding().searchFriendButton.setVisibility(View.GONE);
            // Only the "on" case asks for the first data set; observeViewModel routes the
            // first-data live data to onAllStatusResult.
            getViewModel().loadFirstData();
        } else {
            getBinding().searchFriendButton.setVisibility(View.VISIBLE);
            // Without that setting the enterprise banner and the group hint are both hidden and
            // only the search button remains.
            ChatUtils.fadeOutAndHide(getBinding().enterpriseLayout, 0L, 1, null);
            getBinding().groupHintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the members of every friend group whose id is "2" so that buildChatList can look up
     * online status and friend names. The socket manager then returns the chat list as a JSON
     * string, which Gson parses before buildChatList runs.
     */
    private void loadChatList(ImEntity imEntity) {
        ArrayList<ImEntity.DataBean.FriendBean.ListBean> friendList = new ArrayList<>();
        for (ImEntity.DataBean.FriendBean friend : imEntity.getData().getFriend()) {
            if (Intrinsics.areEqual(friend.getId(), "2")) {
                friendList.addAll(friend.getList());
            }
        }
        ChatSocketManager.INSTANCE.getChatList(json -> {
            ChatListMessageEntity chatListMessageEntity = new Gson().fromJson((String) json, ChatListMessageEntity.class);
            buildChatList(chatListMessageEntity, friendList);
            return Unit.INSTANCE;
        });
    }

    /**
     * Called once from initView, so each live data gets a single observer bound to this fragment's
     * lifecycle.
     */
    private void observeViewModel() {
        getViewModel().getDualResultLiveData().observe(this,
            new CallbackObserver(result -> onApplyCountResult((Pair) result)));
        getViewModel().getFirstLiveData().observe(this,
            new CallbackObserver(result -> onAllStatusResult((DataResult) result)));
    }

    /**
     * Counts pending group and friend requests and shows them on the badge.
     */
    private Object onApplyCountResult(Pair pair) {
        // Only entries whose relationship status is "10" are counted, from both lists. Example:
        // group statuses "10", "20", "10" and friend statuses "10", "30" give 2 + 1 = 3, so the
        // badge shows "3". A total of 150 shows "99+", and 0 hides the badge. An Error on either
        // side adds nothing for that side.
        int count = 0;
        // Replies that the login-expired handling replaced ({"code":-5525}) carry no lists.
        if (pair.getFirst() instanceof DataResult.Success && ((GroupApplyEntity) ((DataResult.Success) pair.getFirst()).getResponse()).getData() == null) return Unit.INSTANCE;
        if (pair.getSecond() instanceof DataResult.Success && ((SearchFriendBean) ((DataResult.Success) pair.getSecond()).getResponse()).getData() == null) return Unit.INSTANCE;
        if (pair.getFirst() instanceof DataResult.Success) {
            for (GroupApplyEntity.Data item : ((GroupApplyEntity) ((DataResult.Success) pair.getFirst()).getResponse()).getData()) {
                if (Intrinsics.areEqual(item.getRelationshipStatus(), "10")) {
                    count++;
                }
            }
        }
        if (pair.getSecond() instanceof DataResult.Success) {
            int friendCount = 0;
            for (SearchFriendBean.Data item : ((SearchFriendBean) ((DataResult.Success) pair.getSecond()).getResponse()).getData()) {
                if (Intrinsics.areEqual(item.getRelationshipStatus(), "10")) {
                    friendCount++;
                }
            }
            count += friendCount;
        }
        unreadCount = count;
        getBinding().applyCountBadge.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
        getBinding().applyCountBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        return Unit.INSTANCE;
    }

    /**
     * Same failure handling as onPreferenceResult; a success passes the status entity to
     * applyEnterpriseStatus.
     */
    private Object onAllStatusResult(DataResult result) {
        if (result instanceof DataResult.Error) {
            showMessage(getString(StringResources.loadFailed));
            ChatUtils.fadeInAndShow(getBinding().retryButton, 0L, 1, null);
            getBinding().groupHintLayout.setVisibility(View.GONE);
        } else if (result instanceof DataResult.Success) {
            applyEnterpriseStatus((AllStatusEntity) ((DataResult.Success) result).getResponse());
        }
        return Unit.INSTANCE;
    }

    /**
     * Records in the isQYZ setting whether enterprise verification is complete, updates the banner
     * text and arrow, and then shows the group hint only when the user belongs to no group.
     */
    private void applyEnterpriseStatus(AllStatusEntity entity) {
        // The arrow is shown by default; only the PENDING case hides it again.
        getBinding().enterpriseArrow.setVisibility(View.VISIBLE);
        String status = entity.getData().getEnterpriseStatus();
        if (status == null) {
            SpHelper.getInstance().put("isQYZ", false);
        } else {
            switch (status) {
                // VERIFIED returns at once, so the group-membership check below runs only for the
                // other statuses.
                case "VERIFIED":
                    SpHelper.getInstance().put("isQYZ", true);
                    ChatUtils.fadeOutAndHide(getBinding().enterpriseLayout, 0L, 1, null);
                    getBinding().groupHintLayout.setVisibility(View.GONE);
                    return;
                case "UNVERIFIED":
                    SpHelper.getInstance().put("isQYZ", false);
                    break;
                case "PENDING":
                    SpHelper.getInstance().put("isQYZ", false);
                    ChatUtils.fadeOutAndHide(getBinding().enterpriseLayout, 0L, 1, null);
                    getBinding().enterpriseAuthText.setText(getString(StringResources.enterpriseReviewing));
                    getBinding().enterpriseArrow.setVisibility(View.GONE);
                    break;
                case "REJECTED":
                    SpHelper.getInstance().put("isQYZ", false);
                    ChatUtils.fadeOutAndHide(getBinding().enterpriseLayout, 0L, 1, null);
                    getBinding().enterpriseAuthText.setText(getString(StringResources.enterpriseRejected));
                    getBinding().enterpriseArrow.setVisibility(View.VISIBLE);
                    break;
                // An unknown status leaves the isQYZ setting and the banner text as they were
                // before this call.
                default:
                    break;
            }
        }
        // Both branches hide the enterprise banner; they differ only in whether the group hint is
        // visible.
        if (!entity.getData().getInGroup()) {
            ChatUtils.fadeOutAndHide(getBinding().enterpriseLayout, 0L, 1, null);
            getBinding().groupHintLayout.setVisibility(View.VISIBLE);
        } else {
            ChatUtils.fadeOutAndHide(getBinding().enterpriseLayout, 0L, 1, null);
            getBinding().groupHintLayout.setVisibility(View.GONE);
        }
    }

    private void handleError(LoadException e) {
        // Request errors are not shown on this screen.
    }

    /**
     * A success continues the startup chain by building the friend list in loadChatList.
     */
    private Object onImResult(DataResult result) {
        if (result instanceof DataResult.Success) {
            loadChatList((ImEntity) ((DataResult.Success) result).getResponse());
        } else if (result instanceof DataResult.Error) {
            handleError(((DataResult.Error) result).getException());
        }
        return Unit.INSTANCE;
    }

    /**
     * Result of the IM list requested in onResume; a success refreshes the existing rows through
     * updateFromIm.
     */
    private Object onImListResult(DataResult result) {
        if (result instanceof DataResult.Success) {
            updateFromIm((ImEntity) ((DataResult.Success) result).getResponse());
        } else if (result instanceof DataResult.Error) {
            handleError(((DataResult.Error) result).getException());
        }
        return Unit.INSTANCE;
    }

    /**
     * A success stores the user info and moves on to the IM-entity request.
     */
    private Object onUserInfoResult(DataResult result) {
        if (result instanceof DataResult.Success) {
            saveUserInfo((UserInfoBean) ((DataResult.Success) result).getResponse());
        } else if (result instanceof DataResult.Error) {
            handleError(((DataResult.Error) result).getException());
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores the user info in AppConfig before requesting the IM entity, whose success then runs
     * loadChatList.
     */
    public void saveUserInfo(UserInfoBean userInfoBean) {
        AppConfig.INSTANCE.setUserInfo(userInfoBean);
        getViewModel().fetchImEntity().observe(this,
            new CallbackObserver(result -> onImResult((DataResult) result)));
    }

    /**
     * pos is a position in the adapter's data. The chat rows and history rows for that chat id are
     * deleted (a null id is passed as ""), the server is told to delete the chat, the row leaves
     * the adapter, an empty view is shown once nothing remains, and MainActivity recomputes its
     * dot count.
     */
    public void deleteChat(int pos) {
        try {
            List<IMChatBean> copy = CollectionsKt.toMutableList(adapter != null ? adapter.getData() : null);
            // Both stores are cleared before the socket call, so an exception thrown later in this
            // block, such as requireNonNull on a null target id, leaves them deleted while the row
            // stays on screen.
            new IMChatDataDaoTool().deleteDataWhere(copy.get(pos).getChatId() == null ? "" : copy.get(pos).getChatId());
            new IMHistoryDataDaoTool().deleteDataWhere(copy.get(pos).getChatId() == null ? "" : copy.get(pos).getChatId());
            ChatSocketManager.INSTANCE.sendDeleteChat(new DeleteChatEntity(SocketCommand.DELETE_CHAT.getCode(),
                    Objects.requireNonNull(copy.get(pos).getTargetId()), UiHelper.INSTANCE.getCurrentUserId()));
            if (adapter != null) {
                adapter.removeAt(pos);
            }
            if (adapter != null && adapter.getData().isEmpty()) {
                View empty = LayoutInflater.from(getBaseActivity()).inflate(LayoutIds.emptyView, null);
                adapter.setEmptyView(empty);
            }
            MainActivity activity = (MainActivity) getBaseActivity();
            if (activity != null) {
                activity.refreshDotCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the IM entity globally, then copies group mute state and friend online state onto the
     * rows already shown. Group rows are matched by target id and also by group name, are saved to
     * the store and are notified with the row as payload. Friend rows are matched by id only and
     * are notified without being saved.
     */
    public void updateFromIm(ImEntity imEntity) {
        // A reply that the login-expired handling replaced ({"code":-5525}) has no data.
        if (imEntity.getData() == null) return;
        AppConfig.INSTANCE.setImEntity(imEntity);
        List<IMChatBean> lists = CollectionsKt.toMutableList(adapter != null ? adapter.getData() : null);
        // The entity is already stored when this return is taken, even though no row is updated.
        if (lists == null || lists.isEmpty()) return;
        for (ImEntity.DataBean.GroupBean g : imEntity.getData().getGroup()) {
            for (int j = 0; j < lists.size(); j++) {
                if (Intrinsics.areEqual(lists.get(j).getTargetId(), g.getId()) && Intrinsics.areEqual(lists.get(j).getName(), g.getGroupname())) {
                    IMChatBean chat = lists.get(j);
                    // A group counts as muted when either of its two blocking flags is set.
                    chat.setIsDisturb(g.isBlocking() || g.isManageBlocking());
                    chat.setIsShowDot(lists.get(j).getIsShowDot());
                    chat.setIsTop(lists.get(j).getIsTop());
                    new IMChatDataDaoTool().updateData(chat);
                    if (adapter != null) adapter.notifyItemChanged(j, chat);
                }
            }
        }
        // Friend updates stop here when the friend section is null or empty; the group updates
        // above still apply.
        if (imEntity.getData().getFriend() == null || imEntity.getData().getFriend().isEmpty()) return;
        for (ImEntity.DataBean.FriendBean f : imEntity.getData().getFriend()) {
            if (Intrinsics.areEqual(f.getId(), "2")) {
                for (int i = 0; i < lists.size(); i++) {
                    for (ImEntity.DataBean.FriendBean.ListBean k : f.getList()) {
                        if (Intrinsics.areEqual(lists.get(i).getTargetId(), k.getId())) {
                            lists.get(i).setIsOnline(Intrinsics.areEqual(k.getStatus(), "online"));
                            lists.get(i).setIsDisturb(k.isBlocking());
                            if (adapter != null) adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the text is non-blank and, once trimmed, starts like a JSON object or array.
     */
    private static boolean looksLikeJson(String text) {
        if (text == null || StringsKt.isBlank(text)) {
            return false;
        }
        // Example: "  {\"a\":1}" trims to a string starting with "{" and passes, while "hello"
        // fails; no parsing is tried, so text that only begins like JSON can still fail later.
        String trimmed = StringsKt.trim((CharSequence) text).toString();
        return StringsKt.startsWith(trimmed, "{", false)
                || StringsKt.startsWith(trimmed, "[", false);
    }

    /**
     * Merges the server's chat list into the local store and then redraws the list from the store.
     * friendResult is the group "2" member list from loadChatList and supplies online status and
     * friend names.
     */
    public void buildChatList(ChatListMessageEntity chatListMessageEntity, ArrayList<ImEntity.DataBean.FriendBean.ListBean> friendResult) {
        // An empty or missing server list returns here, so neither the adapter nor the dot count
        // is refreshed.
        if (chatListMessageEntity.getData() == null || chatListMessageEntity.getData().isEmpty()) {
            return;
        }
        // A snapshot of the stored rows taken before any insert; it is used only to carry over
        // pin, dot count and mute state to the rebuilt rows.
        List<IMChatBean> chatList = new IMChatDataDaoTool().queryNumberByAll(UiHelper.INSTANCE.getCurrentUserId());
        for (ChatListMessageEntity.Data bean : chatListMessageEntity.getData()) {
            ChatListMessageItemEntity itemEntity = null;
            if (looksLikeJson(bean.getCONTENT())) {
                try {
                    itemEntity = new Gson().fromJson(bean.getCONTENT(), ChatListMessageItemEntity.class);
                } catch (Exception ignored) {
                }
            }
            // Messages whose CONTENT is not JSON-like, fails to parse or has no ctype are skipped
            // and never stored.
            if (itemEntity == null || itemEntity.getCtype() == null || itemEntity.getCtype().isEmpty()) continue;
            IMChatBean imChatBean = new IMChatBean();
            // Friend chats put the other party first, so both directions share one id. Example
            // with current user 7 and peer 9: a message from 7 to 9 and one from 9 to 7 both give
            // "9-7-friend". Group chats use the current user and TOID, as in "7-g1-group".
            String chatId = Intrinsics.areEqual(bean.getTYPE(), "friend")
                    ? (Intrinsics.areEqual(bean.getFROMID(), UiHelper.instance.getCurrentUserId())
                    ? bean.getTOID() + "-" + bean.getFROMID() + "-" + bean.getTYPE()
                    : bean.getFROMID() + "-" + bean.getTOID() + "-" + bean.getTYPE())
                    : UiHelper.INSTANCE.getCurrentUserId() + "-" + bean.getTOID() + "-" + bean.getTYPE();
            imChatBean.setChatId(chatId);
            imChatBean.setMessageId(bean.getMSGUID());
            // Text messages are parsed a second time as TextMessageBean only to copy its at field;
            // a failed parse stores null.
            if (Intrinsics.areEqual(itemEntity.getCtype(), "TextMessage")) {
                TextMessageBean textMessageBean = null;
                if (looksLikeJson(bean.getCONTENT())) {
                    try {
                        textMessageBean = new Gson().fromJson(bean.getCONTENT(), TextMessageBean.class);
                    } catch (Exception ignored) {
                    }
                }
                imChatBean.setAt(textMessageBean != null ? textMessageBean.getAt() : null);
            }
            String extraJson = itemEntity != null ? itemEntity.getExtra() : null;
            ExtraEntity extraEntity = null;
            // The extra field is itself a JSON string; its userTab is copied, and 0 is used when
            // the string does not parse or has no userTab.
            if (looksLikeJson(extraJson)) {
                try {
                    extraEntity = new Gson().fromJson(extraJson, ExtraEntity.class);
                } catch (Exception ignored) {
                }
            }
            imChatBean.setExtra(extraEntity != null && extraEntity.getUserTab() != null ? extraEntity.getUserTab() : 0);
            imChatBean.setContactTag(bean.getContactTag());
            imChatBean.setContactTagName(bean.getContactTagName() == null ? "" : bean.getContactTagName());
            // Preview text: text messages show their own content, known media types show a
            // resource label or a fixed string, and any other ctype leaves the preview empty.
            String content = "";
            if (itemEntity != null) {
                switch (itemEntity.getCtype()) {
                    case "TextMessage":
                        content = itemEntity.getContent();
                        break;
                    case "voiceMessage":
                        content = BaseApp.Companion.getApp().getString(StringResources.voiceLabel);
                        break;
                    case "call":
                        content = BaseApp.Companion.getApp().getString(StringResources.callLabel);
                        break;
                    case "adVideoLink":
                        content = BaseApp.Companion.getApp().getString(StringResources.videoLinkLabel);
                        break;
                    case "RedPacketMessage":
                        content = BaseApp.Companion.getApp().getString(StringResources.redPacketLabel);
                        break;
                    case "ShakeMessage":
                        content = BaseApp.Companion.getApp().getString(StringResources.shakeLabel);
                        break;
                    case "ENTERPRISE_PROJECT_CARD":
                        content = "[项目通知]";
                        break;
                    // File messages hold nested JSON: CONTENT parses to FileMessageBean, whose
                    // content parses to ContentBean. A type of "mp4" gives the video label, "mp3"
                    // the voice label, and anything else, including a failed parse, the file
                    // label.
                    case "FileMessage":
                        FileMessageBean fileMessageBean = null;
                        if (looksLikeJson(bean.getCONTENT())) {
                            try {
                                fileMessageBean = new Gson().fromJson(bean.getCONTENT(), FileMessageBean.class);
                            } catch (Exception ignored) {
                            }
                        }
                        ContentBean contentBean = null;
                        String fileContent = fileMessageBean != null ? fileMessageBean.getContent() : null;
                        if (looksLikeJson(fileContent)) {
                            try {
                                contentBean = new Gson().fromJson(fileContent, ContentBean.class);
                            } catch (Exception ignored) {
                            }
                        }
                        if (contentBean != null && Intrinsics.areEqual(contentBean.getType(), "mp4")) {
                            content = BaseApp.Companion.getApp().getString(StringResources.videoLabel);
                        } else if (contentBean != null && Intrinsics.areEqual(contentBean.getType(), "mp3")) {
                            content = BaseApp.Companion.getApp().getString(StringResources.voiceLabel);
                        } else {
                            content = BaseApp.Companion.getApp().getString(StringResources.fileLabel);
                        }
                        break;
                    case "ImageMessage":
                        content = BaseApp.Companion.getApp().getString(StringResources.imageLabel);
                        break;
                    // Only the Create, Add and Dismiss operations produce text, built from the
                    // operator name (and, for Add, the invited user's name); other operations
                    // leave the preview empty.
                    case "GroupNotificationMessage": {
                        GroupNoticeEntity.Data groupNoticeData = null;
                        if (looksLikeJson(bean.getCONTENT())) {
                            try {
                                groupNoticeData = new Gson().fromJson(bean.getCONTENT(), GroupNoticeEntity.Data.class);
                            } catch (Exception ignored) {
                            }
                        }
                        String op = groupNoticeData != null ? groupNoticeData.getOperation() : null;
                        if (op != null) {
                            switch (op) {
                                case "Create":
                                    content = String.format("%s创建了群组", groupNoticeData.getOperatorName());
                                    break;
                                case "Add":
                                    content = String.format("%s邀请%s加入了群组",
                                            groupNoticeData.getOperatorName(),
                                            groupNoticeData.getUserName());
                                    break;
                                case "Dismiss":
                                    content = String.format("%s解散了群组",
                                            groupNoticeData.getOperatorName());
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    case "BasketballMessage":
                        content = BaseApp.Companion.getApp().getString(StringResources.gameLabel);
                        break;
                    case "FootballMessage":
                        content = BaseApp.Companion.getApp().getString(StringResources.gameLabel);
                        break;
                    case "CardMessage":
                        content = BaseApp.Companion.getApp().getString(StringResources.cardLabel);
                        break;
                    default:
                        break;
                }
            }
            imChatBean.setContent(content);
            imChatBean.setCtype(itemEntity != null ? itemEntity.getCtype() : null);
            imChatBean.setSentTime(bean.getTIME());
            imChatBean.setThisId(UiHelper.INSTANCE.getCurrentUserId());
            imChatBean.setType(bean.getTYPE());
            // The loop does not stop at the first match, so if several stored rows share the chat
            // id, the last one's values win.
            if (chatList != null) {
                for (IMChatBean old : chatList) {
                    if (Intrinsics.areEqual(old.getChatId(), chatId)) {
                        imChatBean.setIsTop(old.getIsTop());
                        imChatBean.setDotCount(old.getDotCount());
                        imChatBean.setIsDisturb(old.getIsDisturb());
                    }
                }
            }
            // Online status comes from the friend whose id equals the sender id, so a message sent
            // by the current user keeps the default online value.
            if (friendResult != null && !friendResult.isEmpty()) {
                for (ImEntity.DataBean.FriendBean.ListBean friend : friendResult) {
                    if (Intrinsics.areEqual(friend.getId(), bean.getFROMID())) {
                        imChatBean.setIsOnline(Intrinsics.areEqual(friend.getStatus(), "online"));
                    }
                    // For friend chats the display name comes from the other party: when the
                    // sender equals the stored thisId, the friend matching the message's targetId;
                    // otherwise the friend matching the sender.
                    if (Intrinsics.areEqual(bean.getTYPE(), "friend")) {
                        if (Intrinsics.areEqual(bean.getFROMID(), SpHelper.getInstance().getString("thisId"))) {
                            if (Intrinsics.areEqual(friend.getId(), itemEntity != null ? itemEntity.getTargetId() : null)) {
                                imChatBean.setFriend_name(friend.getFriendname());
                            }
                        } else if (Intrinsics.areEqual(friend.getId(), bean.getFROMID())) {
                            imChatBean.setFriend_name(friend.getFriendname());
                        }
                    }
                }
            }
            // Target id, name and photo come from targetInfo for group chats and for messages the
            // current user sent, and from the sender's user block when the message was addressed
            // to the current user.
            if (Intrinsics.areEqual(bean.getTYPE(), "group")) {
                imChatBean.setTargetId(itemEntity != null ? itemEntity.getTargetId() : null);
                imChatBean.setName(itemEntity != null && itemEntity.getTargetInfo() != null ? itemEntity.getTargetInfo().getTargetName() : null);
                imChatBean.setPhoto(itemEntity != null && itemEntity.getTargetInfo() != null ? itemEntity.getTargetInfo().getTargetAva() : null);
            } else if (Intrinsics.areEqual(bean.getTOID(), UiHelper.instance.getCurrentUserId())) {
                imChatBean.setTargetId(itemEntity != null && itemEntity.getUser() != null ? itemEntity.getUser().getId() : null);
                imChatBean.setName(itemEntity != null && itemEntity.getUser() != null ? itemEntity.getUser().getName() : null);
                imChatBean.setPhoto(itemEntity != null && itemEntity.getUser() != null ? itemEntity.getUser().getPortrait() : null);
            } else {
                imChatBean.setTargetId(itemEntity != null ? itemEntity.getTargetId() : null);
                imChatBean.setName(itemEntity != null && itemEntity.getTargetInfo() != null ? itemEntity.getTargetInfo().getTargetName() : null);
                imChatBean.setPhoto(itemEntity != null && itemEntity.getTargetInfo() != null ? itemEntity.getTargetInfo().getTargetAva() : null);
            }
            // Messages sent by the current user are stored only when CONTENT mentions targetInfo;
            // messages from anyone else are always stored.
            if (Intrinsics.areEqual(bean.getFROMID(), UiHelper.instance.getCurrentUserId())) {
                if (StringsKt.contains(bean.getCONTENT(), "targetInfo", false)) {
                    new IMChatDataDaoTool().insertData(imChatBean);
                }
            } else {
                new IMChatDataDaoTool().insertData(imChatBean);
            }
        }
        // The list is rebuilt from the store rather than from the parsed messages, so stored chats
        // missing from this server reply still appear. The store's query order decides which
        // duplicate survives.
        List<IMChatBean> lastChatList = new IMChatDataDaoTool().queryNumberByAll(UiHelper.INSTANCE.getCurrentUserId());
        // Keep only the first entry for each chat id.
        ArrayList<IMChatBean> distinctList = null;
        if (lastChatList != null) {
            HashSet<String> seenChatIds = new HashSet<>();
            distinctList = new ArrayList<>();
            for (IMChatBean chat : lastChatList) {
                if (seenChatIds.add(chat.getChatId())) {
                    distinctList.add(chat);
                }
            }
        }
        List<IMChatBean> copy = CollectionsKt.toMutableList(distinctList);
        // Pinned chats come first, then newer sentTime first. Example: A pinned at 100, B at 300,
        // C at 200 sort as A, B, C.
        CollectionsKt.sortWith(copy, (o1, o2) -> o1.getIsTop() != o2.getIsTop()
                ? Boolean.compare(o2.getIsTop(), o1.getIsTop())
                : Intrinsics.compare(o2.getSentTime(), o1.getSentTime()));
        // Adapter and view updates are posted to the main looper, so they run on the UI thread
        // whichever thread called this method.
        new Handler(Looper.getMainLooper()).post(() -> {
            // copy is null only when the store query returned null, in which case the empty view
            // is shown.
            if (copy == null || copy.isEmpty()) {
                if (adapter != null) {
                    View view = LayoutInflater.from(getBaseActivity()).inflate(LayoutIds.emptyView, null);
                    adapter.setEmptyView(view);
                }
            } else if (adapter != null) {
                adapter.setList(copy);
            }
            MainActivity ma = (MainActivity) getBaseActivity();
            if (ma != null) {
                ma.refreshDotCount();
            }
        });
    }

    /**
     * Only RESULT_OK (-1) with request code 16 is handled. The "code" extra must contain the
     * substrings avatar, id, name and type, must parse as QRcodeMessageEntity and must have all
     * four fields non-empty; otherwise a toast is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 16) {
            Bundle bundle = data != null ? data.getExtras() : null;
            if (bundle != null) {
                String content = bundle.getString("code");
                if (content == null || content.length() == 0) {
                    Toast.makeText(requireContext(), "暂无扫描结果", Toast.LENGTH_SHORT).show();
                } else if (!StringsKt.contains(content, "avatar", false)
                        || !StringsKt.contains(content, "id", false)
                        || !StringsKt.contains(content, "name", false)
                        || !StringsKt.contains(content, "type", false)) {
                    Toast.makeText(requireContext(), "暂无扫描结果", Toast.LENGTH_SHORT).show();
                } else {
                    QRcodeMessageEntity qRcodeMessageEntity = null;
                    try {
                        qRcodeMessageEntity = new Gson().fromJson(content, QRcodeMessageEntity.class);
                    } catch (Exception ignored) {
                    }
                    if (qRcodeMessageEntity == null
                            || TextUtils.isEmpty(qRcodeMessageEntity.getType())
                            || TextUtils.isEmpty(qRcodeMessageEntity.getAvatar())
                            || TextUtils.isEmpty(qRcodeMessageEntity.getName())
                            || TextUtils.isEmpty(qRcodeMessageEntity.getId())) {
                        Toast.makeText(requireContext(), "暂无扫描结果", Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(qRcodeMessageEntity.getType(), "friend")) {
                        // Only the friend case passes the snowflake id and the isView flag.
                        Intent uintent = new Intent(requireContext(), UserInfoActivity.class)
                                .putExtra("targetId", qRcodeMessageEntity.getId())
                                .putExtra("userName", qRcodeMessageEntity.getName())
                                .putExtra("portraitUri", qRcodeMessageEntity.getAvatar())
                                .putExtra("snowflakeId", qRcodeMessageEntity.getSnowflakeId())
                                .putExtra("isView", true)
                                .putExtra("isIntent", true)
                                .putExtra("isCard", true);
                        new Handler(Looper.getMainLooper()).postDelayed(() -> startActivity(uintent), 1000L);
                    } else if (Intrinsics.areEqual(qRcodeMessageEntity.getType(), "group")) {
                        // The group case sends isGroup instead of the snowflake id and isView
                        // flag.
                        Intent uintent = new Intent(requireContext(), UserInfoActivity.class)
                                .putExtra("targetId", qRcodeMessageEntity.getId())
                                .putExtra("userName", qRcodeMessageEntity.getName())
                                .putExtra("portraitUri", qRcodeMessageEntity.getAvatar())
                                .putExtra("isGroup", true)
                                .putExtra("isIntent", true)
                                .putExtra("isCard", true);
                        new Handler(Looper.getMainLooper()).postDelayed(() -> startActivity(uintent), 1000L);
                    }
                }
            }
        }
    }

    /**
     * The isRegistered check lets both onDestroyView and onDestroy run this cleanup without a
     * second unregister. Clearing the socket callback drops the chat-list callback that
     * loadChatList installed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ChatSocketManager.INSTANCE.clearChatListCallback();
    }

    /**
     * Events stop as soon as the view is gone; initView registers again when a new view is built.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ChatSocketManager.INSTANCE.clearChatListCallback();
    }

    /**
     * The parameter is Object and the subscription is sticky, so registering delivers every sticky
     * event EventBus still holds, and later events of any type arrive here too. The instanceof
     * chain picks the handled kinds and ignores the rest. lists is a copy of the adapter's data,
     * but it holds the same item objects, so changing an item changes the adapter row, and the
     * notify calls redraw it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Object info) {
        List<IMChatBean> lists = CollectionsKt.toMutableList(adapter != null ? adapter.getData() : null);
        if (info instanceof EnterpriseNoticeEntity) {
            // Success hides the banner and the group hint; failure hides the banner and sets the
            // rejected text with the arrow shown.
            if (((EnterpriseNoticeEntity) info).isSuccess()) {
                ChatUtils.fadeOutAndHide(getBinding().enterpriseLayout, 0L, 1, null);
                getBinding().groupHintLayout.setVisibility(View.GONE);
            } else {
                ChatUtils.fadeOutAndHide(getBinding().enterpriseLayout, 0L, 1, null);
                getBinding().enterpriseAuthText.setText(getString(StringResources.enterpriseRejected));
                getBinding().enterpriseArrow.setVisibility(View.VISIBLE);
            }
        } else if (info instanceof QuitRefreshEvent) {
            // Rows whose chat id matches the event are removed by their index in the copy; any
            // exception is printed and ignored.
            try {
                for (int i = 0; i < lists.size(); i++) {
                    if (Intrinsics.areEqual(lists.get(i).getChatId(), ((QuitRefreshEvent) info).getChatId())) {
                        if (adapter != null) adapter.removeAt(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (info instanceof RecallMessage) {
            // The recall payload is a JSON string whose messageUId is matched against each row's
            // message id. A match gets the recalled label as its preview and is written back to
            // the store.
            if (lists == null || lists.isEmpty()) return;
            RecallCallbackEntity recallCallbackEntity = new Gson().fromJson(((RecallMessage) info).getMessage(), RecallCallbackEntity.class);
            for (int inx = 0; inx < lists.size(); inx++) {
                if (Intrinsics.areEqual(recallCallbackEntity.getData().getMessageUId(), lists.get(inx).getMessageId())) {
                    lists.get(inx).setContent(getString(StringResources.messageRecalled));
                    if (adapter != null) {
                        adapter.setData(inx, lists.get(inx));
                    }
                    if (adapter != null) adapter.notifyItemChanged(inx);
                    new IMChatDataDaoTool().insertData(lists.get(inx));
                }
            }
        } else if (info instanceof ReceiveChatListBean) {
            // Reloads the whole list from the store with the same pinned-then-newest order that
            // buildChatList uses. The list is set even when empty, after the empty view has been
            // installed.
            ChatUtils.fadeOutAndHide(getBinding().enterpriseLayout, 0L, 1, null);
            getBinding().groupHintLayout.setVisibility(View.GONE);
            List<IMChatBean> chatList = new IMChatDataDaoTool().queryNumberByAll(UiHelper.INSTANCE.getCurrentUserId());
            List<IMChatBean> copy = CollectionsKt.toMutableList(
                (ArrayList<IMChatBean>) chatList);
            CollectionsKt.sortWith(copy, (o1, o2) -> o1.getIsTop() != o2.getIsTop()
                    ? Boolean.compare(o2.getIsTop(), o1.getIsTop())
                    : Intrinsics.compare(o2.getSentTime(), o1.getSentTime()));
            if (copy == null || copy.isEmpty()) {
                if (adapter != null) {
                    View view = LayoutInflater.from(getBaseActivity()).inflate(LayoutIds.emptyView, null);
                    adapter.setEmptyView(view);
                }
            }
            if (adapter != null) adapter.setList(copy);
        } else if (info instanceof DeleteFriend) {
            try {
                // The chat id is built as in buildChatList and handleDotUpdate, so a friend chat
                // is "target-thisId-friend". The server delete and the store delete happen before
                // any row is removed.
                String chat = Intrinsics.areEqual(((DeleteFriend) info).getType(), "friend")
                        ? ((DeleteFriend) info).getTargetId() + "-" + ((DeleteFriend) info).getThisId()
                        + "-" + ((DeleteFriend) info).getType()
                        : UiHelper.INSTANCE.getCurrentUserId() + "-" + ((DeleteFriend) info).getTargetId()
                        + "-" + ((DeleteFriend) info).getType();
                ChatSocketManager.INSTANCE.sendDeleteChat(new DeleteChatEntity(SocketCommand.DELETE_CHAT.getCode(),
                        ((DeleteFriend) info).getTargetId(), UiHelper.INSTANCE.getCurrentUserId()));
                new IMChatDataDaoTool().deleteDataWhere(chat);
                for (int j = 0; j < lists.size(); j++) {
                    if (Intrinsics.areEqual(lists.get(j).getChatId(), chat)) {
                        if (adapter != null) adapter.removeAt(j);
                        if (adapter != null && adapter.getData().isEmpty()) {
                            if (adapter != null) {
                                View view = LayoutInflater.from(getBaseActivity()).inflate(LayoutIds.emptyView, null);
                                adapter.setEmptyView(view);
                            }
                        }
                        MainActivity ma = (MainActivity) getBaseActivity();
                        if (ma != null) {
                            ma.refreshDotCount();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (info instanceof KeepLiveEventBean) {
            KeepLiveEventBean keepLiveEventBean = (KeepLiveEventBean) info;
            // KEEPALIVE marks rows for that user id online and OFFLINE marks them offline; any
            // other type changes nothing.
            if (Intrinsics.areEqual(keepLiveEventBean.getType(), "KEEPALIVE")) {
                for (int k = 0; k < lists.size(); k++) {
                    if (Intrinsics.areEqual(lists.get(k).getTargetId(), keepLiveEventBean.getUserId())) {
                        lists.get(k).setIsOnline(true);
                        if (adapter != null) {
                            adapter.setData(k, lists.get(k));
                        }
                        if (adapter != null) adapter.notifyItemChanged(k);
                    }
                }
            } else if (Intrinsics.areEqual(keepLiveEventBean.getType(), "OFFLINE")) {
                for (int l = 0; l < lists.size(); l++) {
                    if (Intrinsics.areEqual(lists.get(l).getTargetId(), keepLiveEventBean.getUserId())) {
                        lists.get(l).setIsOnline(false);
                        if (adapter != null) {
                            adapter.setData(l, lists.get(l));
                        }
                        if (adapter != null) adapter.notifyItemChanged(l);
                    }
                }
            }
        } else if (info instanceof MuteNoticeBean) {
            for (int x = 0; x < lists.size(); x++) {
                if (Intrinsics.areEqual(lists.get(x).getTargetId(), ((MuteNoticeBean) info).getTargetId())) {
                    // The event's type value is stored directly as the row's mute flag.
                    lists.get(x).setIsDisturb(((MuteNoticeBean) info).getType());
                    if (adapter != null) {
                        adapter.setData(x, lists.get(x));
                    }
                    if (adapter != null) adapter.notifyItemChanged(x);
                }
            }
        } else if (info instanceof DotUpdate) {
            handleDotUpdate((DotUpdate) info);
        } else if (info instanceof RefreshHistoryBean) {
            // Restarts the user info → IM entity → chat list chain, which rebuilds the list from
            // the server.
            fetchUserInfo();
        } else if (info instanceof SocketError) {
            // Code 0 hides the socket error view; any other code shows it.
            if (((SocketError) info).getCode() == 0) {
                getBinding().socketErrorView.setVisibility(View.GONE);
            } else {
                getBinding().socketErrorView.setVisibility(View.VISIBLE);
            }
        } else if (info instanceof UserInfoUpdateNoticeEntity) {
            for (int x = 0; x < lists.size(); x++) {
                // Only friend rows match, and the event's numeric id is turned into a string
                // before comparing it with the stored target id.
                if (Intrinsics.areEqual(lists.get(x).getType(), "friend") && Intrinsics.areEqual(lists.get(x).getTargetId(), String.valueOf(((UserInfoUpdateNoticeEntity) info).getData().getId()))) {
                    lists.get(x).setPhoto(((UserInfoUpdateNoticeEntity) info).getData().getAvatar());
                    lists.get(x).setName(((UserInfoUpdateNoticeEntity) info).getData().getNickname());
                    if (adapter != null) {
                        adapter.setData(x, lists.get(x));
                    }
                    if (adapter != null) adapter.notifyItemChanged(x);
                }
            }
        } else if (info instanceof RemarkNameEntity) {
            for (int x = 0; x < lists.size(); x++) {
                if (Intrinsics.areEqual(lists.get(x).getType(), "friend") && Intrinsics.areEqual(lists.get(x).getTargetId(), ((RemarkNameEntity) info).getTargetId())) {
                    // An empty or null remark leaves the name unchanged, but the row is still
                    // redrawn.
                    if (((RemarkNameEntity) info).getName() != null && ((RemarkNameEntity) info).getName().length() != 0) {
                        lists.get(x).setName(((RemarkNameEntity) info).getName());
                    }
                    if (adapter != null) {
                        adapter.setData(x, lists.get(x));
                    }
                    if (adapter != null) adapter.notifyItemChanged(x);
                }
            }
        }
    }

    /**
     * When the fragment is shown again, the preference and the request counts are reloaded; unlike
     * onResume, the IM list is not fetched here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBarVisible(true);
            loadPreference();
            getViewModel().loadDualResult();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPreference();
        getViewModel().loadDualResult();
        // The IM list is fetched only when the isLogin setting is true; its result refreshes rows
        // already shown through updateFromIm.
        if (SpHelper.getInstance().getBoolean("isLogin")) {
            getViewModel().fetchImList().observe(this,
                new CallbackObserver(result -> onImListResult((DataResult) result)));
        }
    }

    @Override
    public ChatListBinding createBinding() {
        ChatListBinding binding = ChatListBinding.inflate(getLayoutInflater());
        return binding;
    }

    /**
     * Sets up the list, its long-press and click handlers, fills it from the store and starts
     * fetchUserInfo. The long-press menu offers pin or unpin, worded from the row's current state,
     * and delete.
     */
    public void initList() {
        getBinding().chatRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        getBinding().chatRecyclerView.addItemDecoration(new SpacingDecoration((int) ChatUtils.dpToPxInt(5), false));
        adapter = new ChatAdapter(LayoutIds.chatListItem, null);
        adapter.setOnItemLongClickListener((quickAdapter, view, i) -> {
            try {
                // A copy of the adapter data, so the index i and the items used by the menu
                // callbacks are those seen at the moment of the long press.
                List<IMChatBean> lists = CollectionsKt.toMutableList((List) quickAdapter.getData());
                BottomMenu.build().setTitle(getString(StringResources.dialogTitle)).setMenuList(
                        new String[]{lists.get(i).getIsTop() ? "取消置顶" : "置顶消息", "删除对话"})
                        .setOnMenuItemClickListener((dialog, text, index) -> {
                            switch (index) {
                                case 0: {
                                    MainActivity ma = (MainActivity) getBaseActivity();
                                    if (ma == null) break;
                                    IMChatBean bean = lists.get(i);
                                    // Flips the pin and saves it before re-sorting with the same
                                    // pinned-then-newest order used elsewhere.
                                    bean.setIsTop(!bean.getIsTop());
                                    new IMChatDataDaoTool().updateData(bean);
                                    CollectionsKt.sortWith(lists, (o1, o2) -> o1.getIsTop() !=
                                            o2.getIsTop() ?
                                            Boolean.compare(o2.getIsTop(), o1.getIsTop())
                                            : Intrinsics.compare(o2.getSentTime(), o1.getSentTime()));
                                    // The sorted list is a copy: the adapter shows it only once it is handed over.
                                    if (adapter != null) adapter.setList(lists);
                                    if (adapter != null) adapter.notifyDataSetChanged();
                                    break;
                                }
                                case 1: {
                                    MessageDialog.show(getString(StringResources.dialogTitle),
                                                    getString(StringResources.deleteChatConfirm),
                                                    getString(StringResources.confirm),
                                                    getString(StringResources.cancel))
                                            .setOkButton((d, v) -> {
                                                deleteChat(i);
                                                return false;
                                            });
                                    break;
                                }
                            }
                            return false;
                        })
                        .setCancelButton(getString(StringResources.cancel)).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true consumes the long press.
            return true;
        });

        getBinding().chatRecyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.setOnItemClickListener((quickAdapter, view, pos) -> {
                try {
                    // Opens the chat with the friend name when it is non-empty and the row name
                    // otherwise, then clears that chat's dot and records it as the current chat.
                    List<IMChatBean> lists = CollectionsKt.toMutableList((List) quickAdapter.getData());
                    MainActivity ma = (MainActivity) getBaseActivity();
                    if (ma != null) {
                        ma.startActivityWithConfig(ChatActivity.class,
                                new ParamMap().put("targetId", lists.get(pos).getTargetId())
                                        .put("userName", lists.get(pos).getFriend_name() == null || lists.get(pos).getFriend_name().length() == 0 ?
                                                lists.get(pos).getName()
                                                : lists.get(pos).getFriend_name())
                                        .put("photo", lists.get(pos).getPhoto())
                                        .put("type", lists.get(pos).getType()));
                    }
                    // requireNonNull throws for a null target id or type; the catch then shows the
                    // failure message, even though the chat screen may already have been started.
                    handleDotUpdate(new DotUpdate(UiHelper.INSTANCE.getCurrentUserId(),
                            Objects.requireNonNull(lists.get(pos).getTargetId()),
                            Objects.requireNonNull(lists.get(pos).getType())));
                    AppConfig.INSTANCE.setCurrentChatId(lists.get(pos).getChatId());
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(getString(StringResources.openChatFailed));
                }
            });
        }

        // The first fill comes from the store only, so the list appears before any network reply;
        // buildChatList later replaces it.
        List<IMChatBean> chatList = new IMChatDataDaoTool().queryNumberByAll(UiHelper.INSTANCE.getCurrentUserId());

        List<IMChatBean> copy = CollectionsKt.toMutableList(
            (ArrayList<IMChatBean>) chatList);

        CollectionsKt.sortWith(copy, (o1, o2) -> o1.getIsTop() != o2.getIsTop()
                ? Boolean.compare(o2.getIsTop(), o1.getIsTop())
                : Intrinsics.compare(o2.getSentTime(), o1.getSentTime()));
        if (copy == null || copy.isEmpty()) {
            if (adapter != null) {
                View view = LayoutInflater.from(getBaseActivity()).inflate(LayoutIds.emptyView, null);
                adapter.setEmptyView(view);
            }
        } else {
            // setNewInstance is used only for this initial fill; later updates go through setList.
            if (adapter != null) adapter.setNewInstance(copy);
        }
        fetchUserInfo();
    }

    /**
     * Entry point of the chain user info → saveUserInfo → IM entity → loadChatList →
     * buildChatList; initList calls it, and so does a RefreshHistoryBean event.
     */
    public void fetchUserInfo() {
        getViewModel().fetchUserInfo().observe(this,
            new CallbackObserver(result -> onUserInfoResult((DataResult) result)));
    }

    @Override
    public void initView() {
        BaseVmFragment.initStatusLayout$default(this, getBinding().statusBarHolder, false, 2, null);
        BaseVmFragment.initStatusLayout$default(this, getBinding().statusBarHolderSecond, false, 2, null);
        BaseVmFragment.initStatusLayout$default(this, getBinding().statusBarHolderThird, false, 2, null);
        // Registration happens before initList creates the adapter, so sticky events delivered at
        // this point see a null adapter.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getBinding().plusButton.setImageResource(DrawableRes.addIcon);
        // The popup receives the current unreadCount and a PlusMenuListener that routes the chosen
        // item back to this fragment.
        getBinding().plusButton.setOnClickListener(v -> {
            // Bubble menu anchored to the plus button
            new XPopup.Builder(getBaseActivity())
                    .isDestroyOnDismiss(true)
                    .atView(v)
                    .shadowBgColor(ContextCompat.getColor(requireContext(), ColorIds.shadowColor))
                    .hasShadowBg(true)
                    .hasStatusBar(Boolean.FALSE)
                    .offsetY(XPopupUtils.dp2px(getBaseActivity(), -6.0F))
                    .asCustom(new CustomBubbleAttachPopup(Objects.requireNonNull(requireContext()),
                            new PlusMenuListener(this), unreadCount)
                            .setArrowWidth(XPopupUtils.dp2px(getBaseActivity(), 5.0F))
                            .setArrowHeight(XPopupUtils.dp2px(getBaseActivity(), 6.0F))
                            .setArrowRadius(XPopupUtils.dp2px(getBaseActivity(), 3.0F))
                            .setBubbleBgColor(Color.parseColor("#555555"))
                            .setBubbleRadius(15))
                    .show();
        });
        getBinding().searchFriendButton.setOnClickListener(v -> {
            BaseActivity baseActivity = getBaseActivity();
            if (baseActivity != null) {
                baseActivity.startTargetActivity(SearchFriendActivity.class);
            }
        });
        initList();
        // Retry hides itself and reloads the preference; the expand views also re-show the
        // enterprise banner before reloading.
        getBinding().retryButton.setOnClickListener(v -> {
            ChatUtils.fadeOutAndHide(getBinding().retryButton, 0L, 1, null);
            loadPreference();
        });
        getBinding().expandLayout.setOnClickListener(v -> {
            ChatUtils.fadeOutAndHide(getBinding().retryButton, 0L, 1, null);
            ChatUtils.fadeInAndShow(getBinding().enterpriseLayout, 0L, 1, null);
            loadPreference();
        });
        getBinding().expandArrow.setOnClickListener(v -> {
            ChatUtils.fadeOutAndHide(getBinding().retryButton, 0L, 1, null);
            ChatUtils.fadeInAndShow(getBinding().enterpriseLayout, 0L, 1, null);
            loadPreference();
        });
        getBinding().enterpriseAuthText.setOnClickListener(v -> {
            BaseActivity baseActivity = getBaseActivity();
            if (baseActivity != null) {
                baseActivity.startTargetActivity(AuthenticationEnterpriseActivity.class);
            }
        });
        // Empty click listeners on the banner and the hint consume taps so they do not reach the
        // views below.
        getBinding().enterpriseLayout.setOnClickListener(v -> {
        });
        getBinding().groupHintLayout.setOnClickListener(v -> {
        });
        // Loads the preference and attaches the observers after all listeners are in place.
        loadPreference();
        observeViewModel();
        UiHelper.INSTANCE.configureRefreshLayout(getBinding().refreshLayout);
    }

    /**
     * Called from PlusMenuListener, menu item 4.
     */
    public void openContacts() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.startTargetActivity(ContactsActivity.class);
        }
    }

    @Override
    public Class getViewModelClass() {
        return ChatViewModel.class;
    }

    /**
     * Called from PlusMenuListener, menu item 2.
     */
    public void openMemorandum() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.startTargetActivity(MemorandumActivity.class);
        }
    }

    /**
     * Clears the unread dot of one chat. The chat id is built as in buildChatList: for friend 9
     * and current user 7 it is "9-7-friend". Only the first stored row for that id is reset and
     * saved; if no row is stored, the adapter is left alone.
     */
    public void handleDotUpdate(DotUpdate update) {
        String chatId = Intrinsics.areEqual(update.getType(), "friend")
                ? update.getTargetId() + "-" + update.getThisId() + "-" + update.getType()
                : UiHelper.INSTANCE.getCurrentUserId() + "-" + update.getTargetId() + "-" + update.getType();
        List<IMChatBean> chatList = new IMChatDataDaoTool().queryChatIdByAll(chatId);
        if (chatList == null || chatList.isEmpty()) return;
        IMChatBean first = chatList.get(0);
        first.setDotCount(0);
        first.setIsShowDot(false);
        new IMChatDataDaoTool().updateData(first);
        List<IMChatBean> lists = CollectionsKt.toMutableList(adapter != null ? adapter.getData() : null);
        // Each adapter row with that chat id is redrawn, and MainActivity recomputes its dot total
        // once per match.
        for (int i = 0; i < lists.size(); i++) {
            if (Intrinsics.areEqual(lists.get(i).getChatId(), chatId)) {
                if (adapter != null) adapter.notifyItemChanged(i);
                MainActivity ma = (MainActivity) getBaseActivity();
                if (ma != null) {
                    ma.refreshDotCount();
                }
            }
        }
    }

    /**
     * The constructor that takes DefaultConstructorMarker only calls the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public ChatListFragment newInstance() {
            Bundle args = new Bundle();
            ChatListFragment fragment = new ChatListFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Companion() {
        }
    }
}
