/*
 * Keeps one chat's rows in ChatMessageAdapter in step with the socket, the local cache and the
 * input bar. chatId ties them together: it keys the cache written by saveLocalHistory and read by
 * loadLocalHistory, and it is published as AppConfig's current chat while the window is shown.
 * Rows sent from here carry a successCode that onSendState moves from sending to confirmed or
 * failed, matching rows by TIME; rows without a code came from the server. atList and quoteMsg
 * collect what the next sendText carries and are cleared after it, while oldestTime and
 * loadingOlder drive history paging.
 */
package com.chat.yixianglian.mvvm.activity.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.CallTypeEntity;
import com.chat.yixianglian.entity.CardMessageBean;
import com.chat.yixianglian.entity.ChatHistoryBean;
import com.chat.yixianglian.entity.ContentBean;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.EmojiEventBean;
import com.chat.yixianglian.entity.FileMessageBean;
import com.chat.yixianglian.entity.GetCallEntity;
import com.chat.yixianglian.entity.GroupInfoBean;
import com.chat.yixianglian.entity.ImageMessageBean;
import com.chat.yixianglian.entity.MediaListBean;
import com.chat.yixianglian.entity.NewReceiveBean;
import com.chat.yixianglian.entity.PictureSelectorBean;
import com.chat.yixianglian.entity.QuitRefreshEvent;
import com.chat.yixianglian.entity.RecallCallbackEntity;
import com.chat.yixianglian.entity.RecallMessage;
import com.chat.yixianglian.entity.ReceiveAckBean;
import com.chat.yixianglian.entity.RefreshHistoryBean;
import com.chat.yixianglian.entity.SendFileMessageEntity;
import com.chat.yixianglian.entity.SendRedPacketBean;
import com.chat.yixianglian.mvvm.activity.redpacket.RedPacketOpener;
import com.chat.yixianglian.entity.ShakeEntity;
import com.chat.yixianglian.entity.TargetInfoBean;
import com.chat.yixianglian.entity.TextMessageBean;
import com.chat.yixianglian.entity.TransmitBean;
import com.chat.yixianglian.mvvm.activity.file.FileActivity;
import com.chat.yixianglian.mvvm.activity.groupmessage.GroupNewMessageActivity;
import com.chat.yixianglian.mvvm.activity.hintuser.HintUserActivity;
import com.chat.yixianglian.mvvm.activity.share.MessageShareActivity;
import com.chat.yixianglian.mvvm.activity.userinfo.UserInfoActivity;
import com.chat.yixianglian.widget.dialog.CustomImageViewerPopup;
import com.chat.yixianglian.widget.dialog.CustomUserPopup;
import com.chat.yixianglian.widget.greendao.IMHistoryDataBean;
import com.chat.yixianglian.widget.greendao.IMHistoryDataDaoTool;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import unnamed.AppConfig;
import unnamed.ArticleRepository;
import unnamed.ChatMessageAdapter;
import unnamed.ChatScreenBinding;
import unnamed.ChatSocketManager;
import unnamed.ChatViewBinding;
import unnamed.EmojiFragment;
import unnamed.LayoutIds;
import unnamed.MessageItemListener;
import unnamed.ParamMap;
import unnamed.ProgressListener;
import unnamed.SocketCommand;
import unnamed.SpHelper;
import unnamed.TouchHideListener;
import unnamed.UiHelper;
import unnamed.UserPopupClickListener;

/**
 * The chat window for one friend or group. Started through startActivityWithConfig with the page
 * config keys targetId, userName, photo and type ("friend" or "group").
 *
 * History comes first from the local cache (IMHistoryDataDaoTool, keyed by chatId) and then from
 * the socket in pages of 25, newest page first; pulling the list down asks for the page before the
 * oldest row shown. Own sends and incoming messages arrive as EventBus events posted by
 * ChatSocketManager: SendRedPacketBean (0 sending, 1 confirmed by the server echo, 2 failed) and
 * NewReceiveBean. The bottom panel hosts ChatActionsFragment (more), VoiceRecordFragment and
 * EmojiFragment, one at a time.
 */
public final class ChatActivity extends BaseActivity<ChatViewBinding, ArticleRepository>
        implements MessageItemListener, UserPopupClickListener {

    /** Request code for the @-member picker (HintUserActivity answers with result code 527). */
    public static final int REQUEST_AT_MEMBER = 527;
    /** How many of the newest rows are kept in the local cache when the page closes. */
    public static final int CACHE_SIZE = 50;

    /**
     * Filled by initPageConfig. targetId is the friend's user id or the group id, depending on
     * type.
     */
    public String targetId = "";
    public String userName = "";
    public String photo = "";
    /**
     * Decides how chatId is built and how every incoming event is matched to this window.
     */
    public String type = "friend";
    /** Same key ChatSocketManager.saveChatMessage uses for the chat-list row of this chat. */
    public String chatId = "";

    /**
     * Inflated by initInputBar; only its voice, emoji, more and send views are used, after they
     * are moved into this screen's panels. setTouchEnabled reads it, so that method needs
     * initInputBar to have run.
     */
    public ChatScreenBinding inputBar;
    public ChatMessageAdapter adapter;
    /**
     * Handed to the adapter when it is created; the rest of the class reads rows through rows().
     */
    public final ArrayList<ChatHistoryBean.BodyBean> messages = new ArrayList<>();
    /** TIME of the oldest row shown, the paging cursor for the next history request; 0 = newest page. */
    public long oldestTime;
    /**
     * Set while a history request is in flight; a second request in that time is dropped, not
     * queued. Cleared in onHistory.
     */
    public boolean loadingOlder;

    /** User ids mentioned with @ in the text being typed; "-1" stands for 所有人. */
    public final ArrayList<String> atList = new ArrayList<>();
    /** The message being quoted by the next text, or null. */
    public TextMessageBean.QuoteMsg quoteMsg;

    /**
     * Created on first use by their getters and then kept. shownPanel is the last one shown, which
     * togglePanel hides before it shows another.
     */
    public Fragment actionsFragment;
    public Fragment voiceFragment;
    public Fragment emojiFragment;
    public Fragment shownPanel;

    /**
     * The clip playing and its row animation. stopVoicePlayback resets both, so at most one clip
     * plays at a time.
     */
    public MediaPlayer mediaPlayer;
    public LottieAnimationView playingAnimation;

    /** Follow-up dialog of a project chat, and the text it opens with. */
    public CustomDialog followDialog;
    /**
     * Set by onProgress just before the dialog opens, so it can be read through getFollowContent.
     */
    public String followContent = "";
    /** Project binding of this group (ProjectIDEntity), loaded in project (qun) mode. */
    public DataResult projectResult;

    /**
     * While true, image, message and long-press taps are ignored, and back leaves multi-select
     * before anything else.
     */
    public boolean multiSelect;

    /**
     * Static access so followDialog can be set from outside; the submit observer in loadGroupInfo
     * dismisses it.
     */
    public static void setFollowDialog(ChatActivity activity, CustomDialog dialog) {
        activity.followDialog = dialog;
    }

    public static String getFollowContent(ChatActivity activity) {
        return activity.followContent;
    }

    @Override
    public Class getViewModelClass() {
        // getViewModel() therefore returns an ArticleRepository, which serves the group info and
        // project queries.
        return ArticleRepository.class;
    }

    @Override
    public ChatViewBinding createBinding() {
        return ChatViewBinding.inflate(getLayoutInflater());
    }

    @Override
    public View getTitleBarView() {
        return getBinding().headerLayout;
    }

    @Override
    public void initPageConfig(ParamMap config) {
        // Missing keys fall back to empty strings and a friend chat.
        targetId = config.getString("targetId", "");
        userName = config.getString("userName", "");
        photo = config.getString("photo", "");
        type = config.getString("type", "friend");
        String myId = UiHelper.instance.getCurrentUserId();
        // Friend chats put the other user first, group chats the current user, as in
        // ChatSocketManager.saveChatMessage.
        if (Objects.equals(type, "friend")) {
            // Example: friend 42 seen by user 7 gives "42-7-friend".
            chatId = targetId + "-" + myId + "-" + type;
        } else {
            // Example: group g1 seen by user 7 gives "7-g1-group".
            chatId = myId + "-" + targetId + "-" + type;
        }
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // onResume sets it again, and onDestroy clears it only while it still holds this chatId,
        // so a chat window opened later keeps its own value.
        AppConfig.INSTANCE.setCurrentChatId(chatId);
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus refuses a second registration of the same subscriber with an exception,
            // hence the check.
            EventBus.getDefault().register(this);
        }
        ChatViewBinding b = getBinding();
        b.titleText.setText(userName);
        // These bars start hidden; loadGroupInfo, onQuote, setMultiSelect and updateEmpty show
        // them when they apply.
        b.subtitleText.setVisibility(View.GONE);
        b.marqueeText.setVisibility(View.GONE);
        b.toolbarLayout.setVisibility(View.GONE);
        b.bannerLayout.setVisibility(View.GONE);
        b.emptyFrame.setVisibility(View.GONE);
        b.backButton.setOnClickListener(v -> finish());
        b.moreButton.setOnClickListener(v -> openTargetInfo());
        // The group's announcement line opens the settings screen that takes the announcement (GroupMessageActivity).
        b.marqueeText.setOnClickListener(v -> startActivityWithConfig(com.chat.yixianglian.mvvm.activity.groupmessage.GroupMessageActivity.class, new ParamMap()
                .put("userName", userName).put("targetId", targetId).put("notice", b.marqueeText.getText().toString()).put("portraitUri", photo)));
        // A group chat's search button opens the group's files and media (FileViewActivity, which takes groupId).
        if (Objects.equals(type, "group")) {
            b.searchButton.setVisibility(View.VISIBLE);
            b.searchButton.setOnClickListener(v -> startActivityWithConfig(com.chat.yixianglian.mvvm.activity.fileView.FileViewActivity.class,
                    new ParamMap().put("groupId", targetId)));
        }

        // The list must exist before the history loads below, since both fill the adapter.
        initInputBar();
        initMessageList();
        initMultiSelectBar();

        if (Objects.equals(type, "group")) {
            loadGroupInfo();
        }
        // Cached rows appear at once; the newest server page then replaces them, keeping rows
        // still being sent.
        loadLocalHistory();
        requestHistory(0L);
    }

    // ===================== 输入栏 ==========================

    public final void initInputBar() {
        ChatViewBinding b = getBinding();
        // The input bar's buttons come from chat_screen (ChatScreenBinding): voice on the left of
        // the text box, emoji, "more" and send on its right. The rest of that layout is the old
        // inline "more" panel that ChatActionsFragment replaced, so its root is not shown.
        inputBar = ChatScreenBinding.inflate(LayoutInflater.from(this), b.bottomLayout, false);
        // 40 dp in pixels: at density 3 this is 120 px, and the send button's padding below
        // becomes 30 px.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        moveInto(b.leftPanel, inputBar.editVoice, size);
        moveInto(b.rightPanel, inputBar.face, size);
        moveInto(b.rightPanel, inputBar.more, size);
        // WRAP_CONTENT goes in as both width and height, so the send button sizes itself to its
        // text.
        moveInto(b.rightPanel, inputBar.sentText, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        inputBar.editVoice.setImageResource(com.chat.yixianglian.R.drawable.res_word_voice);
        inputBar.face.setImageResource(com.chat.yixianglian.R.drawable.res_word_emoji);
        inputBar.more.setImageResource(com.chat.yixianglian.R.drawable.res_word_more);
        inputBar.sentText.setText("发送");
        int pad = size / 4;
        inputBar.sentText.setPadding(pad, pad, pad, pad);
        inputBar.face.setOnClickListener(v -> togglePanel(getEmojiFragment()));
        inputBar.more.setOnClickListener(v -> togglePanel(getActionsFragment()));
        inputBar.editVoice.setOnClickListener(v -> togglePanel(getVoiceFragment()));
        inputBar.sentText.setOnClickListener(v -> sendText());
        // The bottom panel starts closed.
        b.overlayFrame.setVisibility(View.GONE);
        // Tapping the text box closes the panel so the keyboard takes its place.
        b.inputEdit.setOnClickListener(v -> hidePanel());
        b.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single "@" typed in a group chat opens the member picker.
                if (Objects.equals(type, "group") && count == 1 && before == 0
                        && s.charAt(start) == '@') {
                    openMemberPicker();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mentions whose text was deleted are dropped when the box is emptied.
                if (s.length() == 0) {
                    // Deleting only part of the text leaves earlier ids in the list.
                    atList.clear();
                }
            }
        });
        // The icon in the quote banner drops the quote.
        b.iconImage.setOnClickListener(v -> clearQuote());
    }

    /** Moves a view of the inflated chat_screen layout into one of this screen's input panels. */
    public static void moveInto(android.view.ViewGroup panel, View view, int size) {
        // A view can have only one parent, and addView throws if the view still has one.
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        view.setVisibility(View.VISIBLE);
        panel.addView(view, new android.widget.LinearLayout.LayoutParams(size, size));
    }

    public final Fragment getActionsFragment() {
        if (actionsFragment == null) {
            // Each panel fragment is given this chat's identity when it is created.
            actionsFragment = ChatActionsFragment.FACTORY.newInstance(targetId, userName, photo, type);
        }
        return actionsFragment;
    }

    public final Fragment getVoiceFragment() {
        if (voiceFragment == null) {
            voiceFragment = VoiceRecordFragment.Companion.newInstance(targetId, userName, photo, type);
        }
        return voiceFragment;
    }

    public final Fragment getEmojiFragment() {
        if (emojiFragment == null) {
            emojiFragment = EmojiFragment.Companion.newInstance();
        }
        return emojiFragment;
    }

    /**
     * Shows the fragment in the bottom panel, or closes the panel when that fragment is already
     * shown. Fragments stay added once shown, so a recording screen keeps its state.
     */
    public final void togglePanel(Fragment fragment) {
        // A second tap on the button of the shown panel closes it. The visibility check matters
        // because hidePanel leaves shownPanel set, so a tap after hiding reopens the same panel.
        if (shownPanel == fragment && getBinding().overlayFrame.getVisibility() == View.VISIBLE) {
            hidePanel();
            return;
        }
        // The keyboard is hidden so it does not sit over the panel.
        hideKeyboard(getBinding().inputEdit);
        androidx.fragment.app.FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        if (shownPanel != null && shownPanel != fragment) {
            // Fragments are only hidden, never removed, so they keep their views and state.
            tx.hide(shownPanel);
        }
        if (fragment.isAdded()) {
            tx.show(fragment);
        } else {
            tx.add(getBinding().overlayFrame.getId(), fragment);
        }
        // Runs the transaction at once, and does not throw when state has already been saved.
        tx.commitNowAllowingStateLoss();
        shownPanel = fragment;
        getBinding().overlayFrame.setVisibility(View.VISIBLE);
        // Keeps the newest row visible above the opened panel.
        scrollToBottom();
    }

    public final void hidePanel() {
        // Only the container is hidden; the fragment stays added and is shown again with it.
        getBinding().overlayFrame.setVisibility(View.GONE);
    }

    /** While a voice message is being recorded the list and the input ignore touches. */
    public final void setTouchEnabled(boolean enabled) {
        // The voice button itself stays enabled.
        getBinding().recyclerView.setEnabled(enabled);
        getBinding().refreshLayout.setEnabled(enabled);
        getBinding().inputEdit.setEnabled(enabled);
        inputBar.face.setEnabled(enabled);
        inputBar.more.setEnabled(enabled);
        inputBar.sentText.setEnabled(enabled);
    }

    public final void openMemberPicker() {
        GroupInfoBean group = AppConfig.INSTANCE.getGroupInfo();
        Intent intent = new Intent(this, HintUserActivity.class);
        intent.putExtra("targetId", targetId);
        // The role comes from the group info cached in AppConfig, or is empty when none is cached.
        intent.putExtra("memberType", group != null ? group.getMemberType() : "");
        startActivityForResult(intent, REQUEST_AT_MEMBER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and a result code of 527 are required.
        if (requestCode != REQUEST_AT_MEMBER || resultCode != 527 || data == null) {
            return;
        }
        String name = data.getStringExtra("result");
        String id = data.getStringExtra("resultUserId");
        if (name == null || id == null) {
            return;
        }
        // The "@" that opened the picker is already in the box; the name follows it.
        Editable text = getBinding().inputEdit.getText();
        if (text != null) {
            // getSelectionStart gives -1 when there is no selection, so it is clamped to 0.
            int at = Math.max(0, getBinding().inputEdit.getSelectionStart());
            // Example: "hi @" with the cursor at 4 and the name "Ann" becomes "hi @Ann ".
            text.insert(at, name + " ");
        }
        // A member picked twice is sent once.
        if (!atList.contains(id)) {
            atList.add(id);
        }
    }

    public final void clearQuote() {
        quoteMsg = null;
        getBinding().bannerLayout.setVisibility(View.GONE);
    }

    public final TargetInfoBean targetInfo() {
        // The arguments go avatar, name, id.
        return new TargetInfoBean(photo, userName, targetId);
    }

    /** An empty or blank text is not sent. */
    public final void sendText() {
        Editable editable = getBinding().inputEdit.getText();
        String text = editable != null ? editable.toString() : "";
        // Blank means nothing but whitespace: "   " is refused, while "  hi " is sent with its
        // spaces.
        if (text.trim().isEmpty()) {
            showToastMessage("不能发送空白消息");
            return;
        }
        // A copy is sent, because atList is cleared right after.
        ChatSocketManager.INSTANCE.sendTextMessage(targetInfo(), text, type, new ArrayList<>(atList),
                Boolean.FALSE, quoteMsg, null);
        getBinding().inputEdit.setText("");
        atList.clear();
        clearQuote();
    }

    /** Called by VoiceRecordFragment with the finished MP3 file. */
    public final void sendVoiceMessage(String path) {
        File file = new File(path);
        // Stays 0 when the duration cannot be read.
        int seconds = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            if (duration != null) {
                // Milliseconds to whole seconds with a floor of 1: 1500 ms gives 1 s, and 400 ms
                // gives 1 s rather than 0.
                seconds = (int) Math.max(1L, Long.parseLong(duration) / 1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The local path stands in the content, and the extension is always "mp3".
        ContentBean contentBean = new ContentBean(path, file.getName(), "mp3", file.getName(), Boolean.FALSE);
        ChatSocketManager.INSTANCE.sendVoiceMessage(targetInfo(), contentBean, path, seconds, type, Boolean.FALSE, null);
    }

    public final void stopVoicePlayback() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException while prepareAsync has not finished; the
                // player is released regardless.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingAnimation != null) {
            playingAnimation.cancelAnimation();
            // Puts the row animation back on its first frame.
            playingAnimation.setProgress(0f);
            playingAnimation = null;
        }
    }

    public final ProgressListener progressListener() {
        return (percent, current, total, body) -> {
            if (adapter != null && body != null) {
                // The row is found by TIME, the key pending sends share with findByTime.
                adapter.updateProgress(body.getTIME(), percent);
            }
        };
    }

    public static String extensionOf(String name) {
        int dot = name != null ? name.lastIndexOf('.') : -1;
        // Example: "a.B.JPG" gives "jpg", "README" gives "", and null gives "".
        return dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
    }

    // ===================== 消息列表 ==========================

    public final void initMessageList() {
        ChatViewBinding b = getBinding();
        adapter = new ChatMessageAdapter(messages);
        adapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Short chats sit at the bottom of the screen, as the newest rows should.
        layoutManager.setStackFromEnd(true);
        b.recyclerView.setLayoutManager(layoutManager);
        b.recyclerView.setAdapter(adapter);
        // Touching the list closes the keyboard and the panel.
        b.recyclerView.setHideRecyclerViewOnTouchEvent(new TouchHideListener() {
            @Override
            public void onTouched() {
                hideKeyboard(b.inputEdit);
                hidePanel();
            }
        });
        b.refreshLayout.setEnableLoadMore(false);
        // Pulling down asks for the page before oldestTime; while oldestTime is still 0 this is
        // the newest page, which replaces the list.
        b.refreshLayout.setOnRefreshListener(refreshLayout -> requestHistory(oldestTime));
    }

    /** The adapter's rows; every row of this list is a ChatHistoryBean.BodyBean. */
    @SuppressWarnings("unchecked")
    public final List<ChatHistoryBean.BodyBean> rows() {
        // The cast relies on the adapter holding only BodyBean rows.
        return (List<ChatHistoryBean.BodyBean>) adapter.getData();
    }

    public final void scrollToBottom() {
        // Scrolling to -1 on an empty list is avoided.
        if (adapter != null && adapter.getItemCount() > 0) {
            getBinding().recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public final void updateEmpty() {
        boolean empty = rows().isEmpty();
        getBinding().emptyFrame.setVisibility(empty ? View.VISIBLE : View.GONE);
        getBinding().emptyText.setText(empty ? "暂无消息" : "");
    }

    public final void loadLocalHistory() {
        try {
            // saveLocalHistory keeps one record per chatId, so only the first record's message
            // list is read.
            List<IMHistoryDataBean> rows = new IMHistoryDataDaoTool().queryNumberByAll(chatId);
            if (rows != null && !rows.isEmpty() && rows.get(0).getUser() != null) {
                adapter.setNewData(new ArrayList<>(rows.get(0).getUser()));
                scrollToBottom();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the cache read fails, so an empty chat still shows its hint.
        updateEmpty();
    }

    /** Keeps the newest rows of this chat for the next opening. */
    public final void saveLocalHistory() {
        try {
            List<ChatHistoryBean.BodyBean> data = rows();
            ArrayList<ChatHistoryBean.BodyBean> keep = new ArrayList<>();
            // The last CACHE_SIZE rows: with 120 rows, indices 70 to 119 are kept; with 30, all of
            // them.
            for (ChatHistoryBean.BodyBean item : data.subList(Math.max(0, data.size() - CACHE_SIZE), data.size())) {
                // Rows still sending or failed are not cached; the server has no copy of them.
                if (item.getSuccessCode() == null || item.getSuccessCode() == 1) {
                    keep.add(item);
                }
            }
            IMHistoryDataDaoTool dao = new IMHistoryDataDaoTool();
            // Delete then insert, so the chat's cache always holds the latest snapshot only.
            dao.deleteDataWhere(chatId);
            dao.insertData(new IMHistoryDataBean(null, chatId, true, keep));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * before = 0 asks for the newest page and replaces the list; otherwise the page older than
     * before is put in front of the rows shown. The socket calls back off the UI thread.
     */
    public final void requestHistory(long before) {
        // The dropped call still ends its refresh animation, because the pending request's
        // onHistory calls finishRefresh.
        if (loadingOlder) {
            return;
        }
        // Without a connection the pull just ends; onSocketLogin asks for the newest page after
        // the next login.
        if (!ChatSocketManager.isConnected()) {
            getBinding().refreshLayout.finishRefresh();
            return;
        }
        loadingOlder = true;
        // The full loading view appears only when nothing is shown yet.
        if (before == 0L && rows().isEmpty()) {
            getBinding().loadingView.setVisibility(View.VISIBLE);
        }
        ChatSocketManager.INSTANCE.requestHistory(json -> {
            // A null answer becomes the string "null", which parses to JSON null and ends in
            // onHistory with no page.
            runOnUiThread(() -> onHistory(String.valueOf(json), before));
            // The callback is a Kotlin function, so it returns Unit.
            return Unit.INSTANCE;
        }, targetId, type, before);
    }

    public final void onHistory(String json, long before) {
        // The request state and spinners are reset before the finishing check, so they are cleared
        // even then.
        loadingOlder = false;
        ChatViewBinding b = getBinding();
        b.loadingView.setVisibility(View.GONE);
        b.refreshLayout.finishRefresh();
        if (isFinishing()) {
            return;
        }
        try {
            // The frame is {command, data}; data is the page (code, msg, more, body).
            JsonElement frame = JsonParser.parseString(json);
            JsonElement data = frame.isJsonObject() ? frame.getAsJsonObject().get("data") : null;
            ChatHistoryBean page = data != null && data.isJsonObject() ? new Gson().fromJson(data, ChatHistoryBean.class) : null;
            // Non-object JSON or a missing data object returns from inside the try, so updateEmpty
            // is skipped.
            if (page == null) {
                return;
            }
            // An error message is shown, but any body that came with it is still used.
            if (page.getCode() != 0 && page.getMsg() != null && !page.getMsg().isEmpty()) {
                showToastMessage(page.getMsg());
            }
            List<ChatHistoryBean.BodyBean> body = page.getBody() != null ? page.getBody() : new ArrayList<>();
            if (before == 0L) {
                // The server page replaces the cached rows, keeping own rows that are still
                // being sent.
                ArrayList<ChatHistoryBean.BodyBean> list = new ArrayList<>(body);
                for (ChatHistoryBean.BodyBean item : rows()) {
                    if (item.getSuccessCode() != null && item.getSuccessCode() != 1) {
                        list.add(item);
                    }
                }
                adapter.setNewData(list);
                scrollToBottom();
            } else {
                // An older page is put in front of the rows already shown.
                adapter.addData(0, body);
            }
            if (!body.isEmpty()) {
                // The first row of the page is taken as its oldest and becomes the next cursor.
                oldestTime = body.get(0).getTIME();
            } else if (oldestTime == 0L && !rows().isEmpty()) {
                // An empty newest page with cached rows shown takes its cursor from the first
                // cached row.
                oldestTime = rows().get(0).getTIME();
            }
            // Pulling stays possible only while the server reports more pages.
            b.refreshLayout.setEnableRefresh(page.isMore());
            sendReadAck();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateEmpty();
    }

    /** Tells the server that everything up to the newest row shown has been read. */
    public final void sendReadAck() {
        List<ChatHistoryBean.BodyBean> data = rows();
        if (!data.isEmpty()) {
            // The newest row's TIME marks how far the chat has been read.
            ChatSocketManager.INSTANCE.sendAck(targetId, data.get(data.size() - 1).getTIME());
        }
    }

    /** True when a message JSON belongs to this chat (its chat type and target match). */
    public final boolean belongsHere(String content) {
        try {
            JSONObject json = new JSONObject(content);
            String msgType = json.optString("type");
            // A friend message can never match a group chat, or the other way round.
            if (!Objects.equals(msgType, type)) {
                return false;
            }
            String msgTarget = json.optString("targetId");
            String sender = json.optString("senderUserId");
            if (Objects.equals(type, "group")) {
                // In a group, only the group id counts, whoever sent the message.
                return Objects.equals(msgTarget, targetId);
            }
            String myId = UiHelper.instance.getCurrentUserId();
            // Example with user 7 chatting with 42: sender 7 to 42 (own send) and sender 42 to 7
            // (incoming) match; sender 42 to someone else does not. Malformed JSON returns false.
            return (Objects.equals(sender, myId) && Objects.equals(msgTarget, targetId))
                    || (Objects.equals(sender, targetId) && Objects.equals(msgTarget, myId));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Linear search by TIME; when two rows share a TIME, the first one is returned.
     */
    public final ChatHistoryBean.BodyBean findByTime(long time) {
        for (ChatHistoryBean.BodyBean item : rows()) {
            if (item.getTIME() == time) {
                return item;
            }
        }
        return null;
    }

    // ===================== EventBus ==========================

    /** Own sends: 0 shows the row as sending, 1 confirms it (server echo), 2 marks it failed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendState(SendRedPacketBean event) {
        ChatHistoryBean.BodyBean body = event.getImDataBean();
        if (body == null || body.getCONTENT() == null || !belongsHere(body.getCONTENT())) {
            return;
        }
        ChatHistoryBean.BodyBean shown = findByTime(body.getTIME());
        int state = event.isSuccessCode();
        if (state == 0) {
            // A repeated sending event for a row already shown adds nothing.
            if (shown == null) {
                body.setSuccessCode(0);
                adapter.addMessage(body);
            }
        } else if (shown == null) {
            // Sent from another screen (forwarding, reminders) while this chat is open.
            if (state == 1) {
                // A failure event (2) for a row not shown is ignored.
                body.setSuccessCode(1);
                adapter.addMessage(body);
            }
        } else {
            if (state == 1) {
                // On confirmation the shown row takes the echoed content.
                shown.setCONTENT(body.getCONTENT());
            }
            // On success the server's MSGUID is used; on failure the row keeps its own.
            adapter.markSendSuccess(body.getTIME(), state, state == 1 ? body.getMSGUID() : shown.getMSGUID());
        }
        updateEmpty();
        scrollToBottom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(NewReceiveBean event) {
        ChatHistoryBean.BodyBean body = event.getImDataBean();
        if (body == null || !Objects.equals(event.getType(), type)) {
            return;
        }
        // Friend messages are matched by sender, so events whose sender is this user do not land
        // in a friend chat here. Group messages match by group id.
        boolean here = Objects.equals(type, "group")
                ? Objects.equals(event.getTargetId(), targetId)
                : Objects.equals(event.getSenderUserId(), targetId);
        if (!here) {
            return;
        }
        adapter.addMessage(body);
        updateEmpty();
        scrollToBottom();
        // Whatever arrives while the window is open is acknowledged at once.
        sendReadAck();
    }

    /** A recalled message disappears from the list and from the cache. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecall(RecallMessage event) {
        try {
            RecallCallbackEntity entity = new Gson().fromJson(event.getMessage(), RecallCallbackEntity.class);
            // A frame without data throws, and the catch leaves the list unchanged.
            String uid = entity.getData().getMessageUId();
            List<ChatHistoryBean.BodyBean> data = rows();
            // The loop runs backwards, so removeAt does not shift rows that are still to be
            // checked.
            for (int i = data.size() - 1; i >= 0; i--) {
                if (Objects.equals(data.get(i).getMSGUID(), uid)) {
                    adapter.removeAt(i);
                }
            }
            // Saving at once keeps the recalled row from coming back from the cache.
            saveLocalHistory();
            updateEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Read receipts for own messages. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAck(ReceiveAckBean event) {
        List<ChatHistoryBean.BodyBean> data = rows();
        for (int i = 0; i < data.size(); i++) {
            // Rows are matched by MSGUID, so ids from other chats find no row here.
            if (event.getMessageIds().contains(data.get(i).getMSGUID())) {
                data.get(i).setAck(Integer.valueOf(1));
                adapter.notifyItemChanged(i);
            }
        }
    }

    /** A shake in this chat shakes the window. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShake(ShakeEntity event) {
        // Matches when the event's target or its sender is this chat's target.
        boolean here = Objects.equals(event.getType(), type) && (Objects.equals(event.getTargetId(), targetId)
                || Objects.equals(event.getSenderUserId(), targetId));
        if (!here) {
            return;
        }
        // 20 px each way, 60 ms per pass; six reverse repeats give seven passes, about 420 ms.
        TranslateAnimation shake = new TranslateAnimation(-20f, 20f, 0f, 0f);
        shake.setDuration(60L);
        shake.setRepeatCount(6);
        shake.setRepeatMode(TranslateAnimation.REVERSE);
        getBinding().getRoot().startAnimation(shake);
    }

    /** Images and videos picked in ChatActionsFragment (album or camera). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictures(PictureSelectorBean event) {
        hidePanel();
        for (Object o : event.getList()) {
            LocalMedia media = (LocalMedia) o;
            // The real path is preferred; media with neither path is skipped.
            String path = media.getRealPath() != null ? media.getRealPath() : media.getAvailablePath();
            if (path == null) {
                continue;
            }
            String mime = media.getMimeType() != null ? media.getMimeType() : "";
            String name = media.getFileName() != null ? media.getFileName() : new File(path).getName();
            // Videos go as files: by MIME type, or by name when the type is missing.
            if (mime.startsWith("video") || UiHelper.instance.isVideoFile(name)) {
                sendFile(new File(path));
            } else {
                ChatSocketManager.INSTANCE.sendImageMessage(targetInfo(), path, type, extensionOf(name),
                        false, 0, Boolean.FALSE, progressListener());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilePicked(SendFileMessageEntity event) {
        hidePanel();
        sendFile(event.getFile());
    }

    public final void sendFile(File file) {
        // A null or missing file only shows a toast.
        if (file == null || !file.exists()) {
            showToastMessage("文件不存在");
            return;
        }
        ContentBean contentBean = new ContentBean(file.getAbsolutePath(), file.getName(), extensionOf(file.getName()),
                file.getName(), Boolean.FALSE);
        ChatSocketManager.INSTANCE.sendFileMessage(targetInfo(), contentBean, file.getAbsolutePath(), (int) file.length(), type,
                Boolean.FALSE, null, progressListener());
    }

    /**
     * A call chosen in the panel (0 video, 1 voice) is asked of the server; its CALL_INFO answer
     * opens the call screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallType(CallTypeEntity event) {
        hidePanel();
        String myId = UiHelper.instance.getCurrentUserId();
        String myName = AppConfig.INSTANCE.getImEntity().getData().getMine().getUsername();
        String myAvatar = AppConfig.INSTANCE.getImEntity().getData().getMine().getAvatar();
        // event.getType() is 0 for video or 1 for voice, the same value the call screen reads back
        // from extra.
        GetCallEntity.Extra extra = new GetCallEntity.Extra(myId, myName, myAvatar, event.getType(), userName, "",
                new GetCallEntity.Extra.TargetUserInfo(targetId, userName, photo));
        // The extra goes as a JSON string; onCallInfo parses it back to check whose request the
        // answer belongs to.
        ChatSocketManager.INSTANCE.sendGetCall(new GetCallEntity(SocketCommand.CALL_INFO.getCode(), myId, targetId,
                new Gson().toJson(extra)));
    }

    /**
     * The server's CALL_INFO answer to this chat's own call request (its extra names this user as
     * caller and this friend as target) opens the call screen as the caller (isMe true); Main
     * handles everyone else's calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallInfo(com.chat.yixianglian.entity.CallInfoSuccessEntity event) {
        GetCallEntity.Extra extra = new Gson().fromJson(event.getData().getExtra(), GetCallEntity.Extra.class);
        // Example: user 7 calling 42 from this window opens the screen only when extra's id is 7
        // and its target id is 42.
        if (extra == null || !Objects.equals(extra.getId(), UiHelper.instance.getCurrentUserId())
                || !Objects.equals(extra.getTargetUserinfo().getId(), targetId)) {
            return;
        }
        startActivityWithConfig(com.chat.yixianglian.mvvm.activity.call.WeChatCallActivity.class, new ParamMap()
                .put("channelName", event.getData().getChannelName()).put("token", event.getData().getToken())
                .put("uid", event.getData().getUid()).put("extra", event.getData().getExtra()).put("isMe", true));
    }

    /** Posted after the socket logs in again: the newest page is asked for once more. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketLogin(RefreshHistoryBean event) {
        // A refresh event whose flag is false is ignored.
        if (event.isRefresh()) {
            requestHistory(0L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmoji(EmojiEventBean event) {
        Editable text = getBinding().inputEdit.getText();
        if (text != null && event.getEmoji() != null) {
            // Inserted at the cursor, or at the start when there is no selection.
            text.insert(Math.max(0, getBinding().inputEdit.getSelectionStart()), event.getEmoji());
        }
    }

    /** This group was left or dissolved. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuit(QuitRefreshEvent event) {
        // Matches a bare group or friend id as well as the full chatId.
        if (Objects.equals(event.getChatId(), targetId) || Objects.equals(event.getChatId(), chatId)) {
            finish();
        }
    }

    // ===================== 群信息 / 项目 ==========================

    public final void loadGroupInfo() {
        getViewModel().getGroupInfo(targetId).observe(this, result -> {
            if (result instanceof DataResult.Success) {
                GroupInfoBean group = (GroupInfoBean) ((DataResult.Success) result).getResponse();
                // Example: 8 listed members and 12 virtual ones give the title "Name(20)".
                int count = group.getMembers().size() + group.getVirtualMemberCount();
                getBinding().titleText.setText(group.getGroupName() + "(" + count + ")");
                String notice = group.getGroupAnnouncement();
                // "isShowNotice" is stored inverted by the group settings screens.
                boolean hidden = SpHelper.getInstance().getBoolean("isShowNotice", false);
                // With no announcement, or with it switched off, the announcement line stays
                // hidden.
                if (notice != null && !notice.isEmpty() && !hidden) {
                    getBinding().marqueeText.setText(notice);
                    getBinding().marqueeText.setVisibility(View.VISIBLE);
                }
                // Redraws every row once the group info has arrived.
                adapter.notifyDataSetChanged();
            } else if (result instanceof DataResult.Error) {
                showToastMessage(String.valueOf(((DataResult.Error) result).getException().getMessage()));
            }
        });
        // Project chats (qun mode) can take follow-ups; the binding tells which project.
        if (Objects.equals(AppConfig.INSTANCE.getPreference().getApp_qun(), "on")) {
            // Both Success and Error results are stored; onProgress only goes on with a Success.
            getViewModel().getQueryResult().observe(this, result -> projectResult = (DataResult) result);
            // The follow-up dialog (ChatInputBinder) shows loading and submits; its reply lands here.
            getViewModel().getNotifyResult().observe(this, result -> {
                // The loading shown by the dialog is closed for every result.
                dismissLoading();
                if (result instanceof DataResult.Error) {
                    showToastMessage(String.valueOf(((DataResult.Error) result).getException().getMessage()));
                } else {
                    showToastMessage("提交成功");
                    if (followDialog != null) {
                        followDialog.dismiss();
                    }
                }
            });
            // The observers are attached before the fetch starts.
            getViewModel().fetchAccount(targetId);
        }
    }

    public final void openTargetInfo() {
        if (Objects.equals(type, "group")) {
            startActivityWithConfig(GroupNewMessageActivity.class, new ParamMap()
                    .put("userName", userName).put("targetId", targetId).put("portraitUri", photo));
        } else {
            // isView false opens the friend's profile as a normal view.
            startActivityWithConfig(UserInfoActivity.class, new ParamMap()
                    .put("targetId", targetId).put("userName", userName).put("portraitUri", photo)
                    .put("isView", false));
        }
    }

    // ===================== 多选 / 转发 ==========================

    public final void initMultiSelectBar() {
        ChatViewBinding b = getBinding();
        b.closeButton.setOnClickListener(v -> setMultiSelect(false));
        b.shareButton.setOnClickListener(v -> forwardSelected());
        b.menuButton.setOnClickListener(v -> deleteSelected());
    }

    public final void setMultiSelect(boolean on) {
        multiSelect = on;
        if (!on) {
            // Leaving the mode clears every selection flag, so the next session starts empty.
            for (ChatHistoryBean.BodyBean item : rows()) {
                item.setSelect(false);
            }
        }
        adapter.setCheckBoxVisible(on);
        // The multi-select bar takes the place of the input bar.
        getBinding().toolbarLayout.setVisibility(on ? View.VISIBLE : View.GONE);
        getBinding().bottomLayout.setVisibility(on ? View.GONE : View.VISIBLE);
        getBinding().countText.setText(on ? "多选" : "");
    }

    public final ArrayList<ChatHistoryBean.BodyBean> selectedItems() {
        ArrayList<ChatHistoryBean.BodyBean> list = new ArrayList<>();
        for (ChatHistoryBean.BodyBean item : rows()) {
            if (item.isSelect()) {
                list.add(item);
            }
        }
        return list;
    }

    public final void forwardSelected() {
        ArrayList<ChatHistoryBean.BodyBean> selected = selectedItems();
        if (selected.isEmpty()) {
            showToastMessage("请选择消息");
            return;
        }
        ArrayList<TransmitBean> list = new ArrayList<>();
        for (ChatHistoryBean.BodyBean item : selected) {
            // Each selected row is forwarded by its raw content with this chat's type.
            list.add(new TransmitBean(item.getCONTENT(), type));
        }
        openShare(list);
        setMultiSelect(false);
    }

    public final void openShare(List<TransmitBean> list) {
        startActivityWithConfig(MessageShareActivity.class, new ParamMap()
                .put("content", new Gson().toJson(list)).put("type", type));
    }

    /** Deleting removes the rows on this device only. */
    public final void deleteSelected() {
        ArrayList<ChatHistoryBean.BodyBean> selected = selectedItems();
        for (ChatHistoryBean.BodyBean item : selected) {
            // The index is looked up again for each row, since every removal shifts those after
            // it.
            int index = rows().indexOf(item);
            if (index >= 0) {
                adapter.removeAt(index);
            }
        }
        setMultiSelect(false);
        // Saving the cache keeps the deleted rows from coming back on the next opening.
        saveLocalHistory();
        updateEmpty();
    }

    // ===================== MessageItemListener ==========================

    /**
     * The message JSON of a tapped row. ChatMessageAdapter hands the row's parsed message bean
     * (TextMessageBean, FileMessageBean, ImageMessageBean, ...) as the item, a few callers the
     * row itself.
     */
    public static String contentOf(Object item) {
        if (item instanceof ChatHistoryBean.BodyBean) {
            return ((ChatHistoryBean.BodyBean) item).getCONTENT();
        }
        // A bean is serialized again with Gson, and null gives "".
        return item != null ? new Gson().toJson(item) : "";
    }

    @Override
    public void onVoiceClick(View view, LottieAnimationView animationView, String ctype, String type, int position,
                             boolean self, FileMessageBean fileMessage) {
        // Tapping the row that is playing stops it; tapping another row stops the current clip and
        // plays the new one.
        boolean wasPlaying = playingAnimation == animationView && mediaPlayer != null;
        stopVoicePlayback();
        if (wasPlaying || fileMessage == null) {
            return;
        }
        String source = fileMessage.getFileUrl();
        try {
            ContentBean content = new Gson().fromJson(fileMessage.getContent(), ContentBean.class);
            // A fileUrl in the content JSON wins over the bean's own fileUrl.
            if (content != null && content.getFileUrl() != null && !content.getFileUrl().isEmpty()) {
                source = content.getFileUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (source == null || source.isEmpty()) {
            return;
        }
        // A path that is not a local file is treated as a server address and resolved.
        if (!new File(source).exists()) {
            source = UiHelper.instance.resolveUrl(source);
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(source);
            // Playback starts once asynchronous preparation completes, and completion resets the
            // row.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> stopVoicePlayback());
            mediaPlayer.prepareAsync();
            playingAnimation = animationView;
            if (animationView != null) {
                // -1 repeats the animation until stopVoicePlayback cancels it.
                animationView.setRepeatCount(-1);
                animationView.playAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the player and animation are reset and a toast is shown.
            stopVoicePlayback();
            showToastMessage("播放失败");
        }
    }

    @Override
    public void onImageClick(View view, String ctype, String type, int position, boolean self, String imageUri, Object item) {
        if (multiSelect) {
            return;
        }
        String content = contentOf(item);
        CustomImageViewerPopup popup = new CustomImageViewerPopup(this, this,
                new MediaListBean(imageUri, null, type, content));
        // The zoom transition starts from the tapped view only when it is an ImageView.
        popup.setSingleSrcView(view instanceof android.widget.ImageView ? (android.widget.ImageView) view : null,
                UiHelper.instance.resolveUrl(imageUri));
        popup.setXPopupImageLoader(new SmartGlideImageLoader());
        new XPopup.Builder(this).asCustom(popup).show();
    }

    /** Files and videos open the download screen; other taps close the panel. */
    @Override
    public void onMessageClick(View view, String ctype, String type, int position, boolean self, Object item) {
        if (multiSelect) {
            return;
        }
        hidePanel();
        hideKeyboard(getBinding().inputEdit);
        // Red packets go to RedPacketOpener with this chat's type and target.
        if (Objects.equals(ctype, "RedPacketMessage")) {
            RedPacketOpener.open(this, getViewModel(), item, this.type, targetId);
            return;
        }
        if (item != null && Objects.equals(ctype, "FileMessage")) {
            try {
                FileMessageBean file = item instanceof FileMessageBean ? (FileMessageBean) item
                        : new Gson().fromJson(contentOf(item), FileMessageBean.class);
                ContentBean content = new Gson().fromJson(file.getContent(), ContentBean.class);
                File local = content.getFileUrl() != null ? new File(content.getFileUrl()) : null;
                startActivityWithConfig(FileActivity.class, new ParamMap()
                        .put("fileBean", file.getContent())
                        .put("size", local != null && local.exists() ? (int) local.length() : file.getSize()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMessageLongClick(View view, String ctype, String type, int position, boolean self, Object item) {
        if (multiSelect || item == null) {
            return;
        }
        String content = contentOf(item);
        Object bean;
        try {
            Gson gson = new Gson();
            // The message type chooses the bean class; any other type gets no menu.
            switch (String.valueOf(ctype)) {
                case "TextMessage":
                    bean = gson.fromJson(content, TextMessageBean.class);
                    break;
                case "ImageMessage":
                    bean = gson.fromJson(content, ImageMessageBean.class);
                    break;
                case "FileMessage":
                case "voiceMessage":
                    bean = gson.fromJson(content, FileMessageBean.class);
                    break;
                case "CardMessage":
                    bean = gson.fromJson(content, CardMessageBean.class);
                    break;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        new XPopup.Builder(this).atView(view).hasShadowBg(false)
                .asCustom(new CustomUserPopup(this, bean, self, position, content, this)).show();
    }

    @Override
    public void onAvatarClick(String portrait, String name, String targetId, String userId, boolean self, Object item) {
        // Tapping one's own avatar does nothing.
        if (self) {
            return;
        }
        startActivityWithConfig(UserInfoActivity.class, new ParamMap()
                .put("targetId", userId).put("userName", name).put("portraitUri", portrait)
                .put("groupId", Objects.equals(type, "group") ? this.targetId : ""));
    }

    /** Long-pressing a member's avatar in a group mentions that member. */
    @Override
    public void onAvatarLongClick(String portrait, String name, String targetId, String userId, boolean self, Object item) {
        if (self || !Objects.equals(type, "group")) {
            return;
        }
        Editable text = getBinding().inputEdit.getText();
        if (text != null) {
            // Example: "Ann" inserts "@Ann "; being five characters at once, it does not open the
            // member picker.
            text.insert(Math.max(0, getBinding().inputEdit.getSelectionStart()), "@" + name + " ");
        }
        if (!atList.contains(userId)) {
            atList.add(userId);
        }
    }

    /** Scrolls to the quoted message when it is in the list. */
    @Override
    public void onQuoteMessageClick(View view, TextMessageBean quote) {
        String uid = null;
        try {
            // An unparsable quote leaves uid null, and nothing is scrolled.
            uid = new Gson().fromJson(quote.getQuoteMsg(), TextMessageBean.QuoteMsg.class).getMessageUId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ChatHistoryBean.BodyBean> data = rows();
        for (int i = 0; i < data.size(); i++) {
            if (uid != null && Objects.equals(data.get(i).getMSGUID(), uid)) {
                getBinding().recyclerView.scrollToPosition(i);
                return;
            }
        }
    }

    @Override
    public void onVideoLinkClick(String title, String video, String images) {
        if (video == null || video.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(UiHelper.instance.resolveUrl(video)));
        try {
            // Without an app able to show the link, startActivity throws and only a toast is
            // shown.
            startActivity(intent);
        } catch (Exception e) {
            showToastMessage("无法打开视频");
        }
    }

    // ===================== UserPopupClickListener (长按菜单) ==========================

    @Override
    public void onCopy(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries the plain-text label "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        showToastMessage("复制成功");
    }

    /** Recall is offered only inside the window; it is checked again here before sending. */
    @Override
    public void onRevoke(String senderId, String messageId, String targetId, long sendTime, int position) {
        // Only this user's own messages inside the recall window are recalled; both failures show
        // the same toast.
        if (!Objects.equals(senderId, UiHelper.instance.getCurrentUserId())
                || System.currentTimeMillis() - sendTime > unnamed.ChatUtils.REVOCATION_WINDOW_MILLIS) {
            showToastMessage("超过撤回时间，无法撤回");
            return;
        }
        // The chat's own target is sent rather than the targetId parameter.
        ChatSocketManager.INSTANCE.sendRecallMag(type, this.targetId, senderId, messageId);
    }

    @Override
    public void onTransmit(String content, String type, int position) {
        ArrayList<TransmitBean> list = new ArrayList<>();
        list.add(new TransmitBean(content, type));
        openShare(list);
    }

    @Override
    public void onMultiSelect() {
        setMultiSelect(true);
    }

    @Override
    public void onCollect(String content, String type) {
        showToastMessage("收藏成功");
    }

    @Override
    public void onTop(String messageId, long sendTime) {
        // Only the message id is sent.
        ChatSocketManager.INSTANCE.sendMsgTop(messageId);
    }

    @Override
    public void onRemind(String messageId) {
        // The remind screen gets the message, the chat type and the conversation id.
        startActivityWithConfig(com.chat.yixianglian.mvvm.activity.remind.MessageRemindActivity.class,
                new ParamMap().put("messageUId", messageId).put("chatType", type).put("conversationId", targetId));
    }

    @Override
    public void onCreateProject(String text) {
        startActivityWithConfig(com.chat.yixianglian.mvvm.activity.projectManagement.AddProjectManagementActivity.class,
                new ParamMap().put("groupId", targetId).put("projectOverview", text));
    }

    @Override
    public void onApprove(String text) {
        startActivityWithConfig(com.chat.yixianglian.mvvm.activity.approval.SubmitApprovalActivity.class,
                new ParamMap().put("approvalContent", text).put("groupName", userName).put("groupId", targetId));
    }

    /** "添加进度": the follow-up dialog of the project bound to this group, prefilled with the text. */
    @Override
    public void onProgress(String text) {
        // Covers both a group with no project binding and a binding query that failed or has not
        // answered yet.
        if (!(projectResult instanceof DataResult.Success)) {
            showToastMessage("该群未绑定项目");
            return;
        }
        // Stored before the dialog opens, so the dialog can read the text through
        // getFollowContent.
        followContent = text;
        CustomDialog.show(new ChatInputBinder(this, projectResult, LayoutIds.dialog_project_follow))
                .setAlign(CustomDialog.ALIGN.BOTTOM);
    }

    @Override
    public void onQuote(String userName, String ctype, TextMessageBean.QuoteMsg quote) {
        quoteMsg = quote;
        ChatViewBinding b = getBinding();
        b.bannerLayout.setVisibility(View.VISIBLE);
        // Image quotes show the placeholder "[图片]" instead of their content.
        b.nameText.setText(userName + "：" + ("ImageMessage".equals(ctype) ? "[图片]" : quote.getContent()));
        if (quote.getImageUri() != null && !quote.getImageUri().isEmpty()) {
            b.avatarImage.setVisibility(View.VISIBLE);
            // A quote with an image also shows its thumbnail with 8 px corners.
            UiHelper.loadImageDefaults(UiHelper.instance, this, b.avatarImage, quote.getImageUri(), null, 8, null);
        } else {
            b.avatarImage.setVisibility(View.GONE);
        }
        // The quote stays until sendText sends it or the banner is tapped.
        b.inputEdit.requestFocus();
    }

    // ===================== 生命周期 ==========================

    @Override
    public void onResume() {
        super.onResume();
        // Taken back from any chat window that set the value while this one was in the background.
        AppConfig.INSTANCE.setCurrentChatId(chatId);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVoicePlayback();
        if (adapter != null) {
            // The cache is written on every pause, as long as the list has been set up.
            saveLocalHistory();
        }
    }

    @Override
    public void onDestroy() {
        // No more socket events reach a destroyed window.
        EventBus.getDefault().unregister(this);
        ChatSocketManager.INSTANCE.clearHistoryCallback();
        // Cleared only while it still names this chat.
        if (Objects.equals(AppConfig.INSTANCE.getCurrentChatId(), chatId)) {
            AppConfig.INSTANCE.setCurrentChatId(null);
        }
        if (followDialog != null) {
            followDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes multi-select first, then the panel, and only then the screen.
        if (multiSelect) {
            setMultiSelect(false);
            return;
        }
        if (getBinding().overlayFrame.getVisibility() == View.VISIBLE) {
            hidePanel();
            return;
        }
        super.onBackPressed();
    }
}
