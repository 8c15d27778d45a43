/*
 * Builds the message-action bubble menu for one chat message and routes each tapped entry to a
 * caller-supplied listener. When the popup is created, it checks the message bean's runtime class:
 * text, image, file or card. It copies that bean's ids, sender name, send time and ctype into
 * fields, then picks entries by whether the message is the user's own, whether recall is still
 * allowed, the cached group role and ChatUtils.isQunMode. The grid width follows the entry count,
 * capped at five columns. The click handler reads the fields filled in onCreate, calls the
 * matching listener method and always dismisses the popup.
 */
package com.chat.yixianglian.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.entity.CardMessageBean;
import com.chat.yixianglian.entity.ContentBean;
import com.chat.yixianglian.entity.FileMessageBean;
import com.chat.yixianglian.entity.GroupInfoBean;
import com.chat.yixianglian.entity.ImageMessageBean;
import com.chat.yixianglian.entity.TextMessageBean;
import com.chat.yixianglian.entity.UserPopupEntity;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BubbleAttachPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.UserPopupAdapter;
import unnamed.UserPopupClickListener;
import unnamed.UserPopupType;
import unnamed.ChatUtils;
import unnamed.AppConfig;
import kotlin.collections.CollectionsKt;
import unnamed.ResourceIds4;
import unnamed.LayoutIds;

public final class CustomUserPopup extends BubbleAttachPopupView {

    /**
     * Typed as Object; onCreate casts it to whichever of the four bean classes it is. A bean of
     * any other class leaves the menu with no entries.
     */
    private final Object messageBean;
    /**
     * Selects the own-message or other-message menu. Only the own-message variants can contain
     * recall, and only own text messages can get the mode entries (remind, approve, create
     * project, progress).
     */
    private final boolean isOneself;
    /**
     * Only the transmit and collect callbacks use this, with null replaced by "". The other
     * callbacks take their data from the bean-derived fields instead.
     */
    private final String content;
    /**
     * Forwarded unchanged to onRevoke and onTransmit so the caller can find the row the popup was
     * opened on.
     */
    private final int itemPosition;
    /**
     * Each callback site checks this for null, so without a listener a tap only dismisses the
     * popup.
     */
    @Nullable private final UserPopupClickListener onUserPopupClickListener;
    /**
     * Assigned in onCreate and read later by the click lambda. Which fields get set depends on the
     * bean class: copyTxt only for text messages, and ctype is forced to "voiceMessage" for audio
     * files.
     */
    private String senderId, messageId, targetId, type, userName, ctype, videoLinkTitle, videoLinkContent, copyTxt;
    /**
     * Stays 0 until onCreate copies the bean's sent time. onRevoke and onTop receive it.
     */
    private long sendTime;

    public CustomUserPopup(@NonNull Context context,
                           @NonNull Object messageBean,
                           boolean isOneself,
                           int itemPosition,
                           String content,
                           @Nullable UserPopupClickListener onUserPopupClickListener) {
        super(context);
        this.messageBean = messageBean;
        this.isOneself = isOneself;
        this.itemPosition = itemPosition;
        this.content = content;
        this.onUserPopupClickListener = onUserPopupClickListener;

        // Starting every string at "" means callbacks get "" for any field the matching bean
        // branch never assigns. For example, copy, create project, approve and progress would
        // receive "" as copyTxt for a non-text bean.
        copyTxt = "";
        senderId = "";
        messageId = "";
        targetId = "";
        type = "";
        userName = "";
        ctype = "";
        videoLinkTitle = "";
        videoLinkContent = "";
    }

    /**
     * The XPopup layout for the bubble body. It must contain the view with id recyclerView, which
     * onCreate looks up.
     */
    @Override
    public int getImplLayoutId() {
        return LayoutIds.popup_layout;
    }

    @Override
    public void onCreate() {
        // Must run before findViewById below, so that the implementation layout and its
        // recyclerView are in place.
        super.onCreate();
        final List<UserPopupEntity> menuItems = new ArrayList<>();

        RecyclerView recyclerView = findViewById(ResourceIds4.recyclerView);
        menuItems.clear();

        // Entries are added in display order, and grid cells fill left to right in that same
        // order.
        if(messageBean instanceof TextMessageBean){
            copyTxt = ((TextMessageBean) messageBean).getContent();
            senderId = ((TextMessageBean) messageBean).getSenderUserId();
            messageId = ((TextMessageBean) messageBean).getMessageUId();
            targetId  = ((TextMessageBean) messageBean).getTargetId();
            type = ((TextMessageBean) messageBean).getType();
            userName = ((TextMessageBean) messageBean).getUser().getName();
            ctype = ((TextMessageBean) messageBean).getCtype();
            sendTime = ((TextMessageBean) messageBean).getSentTime();
            if (isOneself) {
                menuItems.add(new UserPopupEntity("复制", UserPopupType.USER_COPY.getCode()));
                menuItems.add(new UserPopupEntity("转发", UserPopupType.USER_TRANSMIT.getCode()));
                // Recall is added only while the send time is inside the revocation window. The
                // same test guards recall for image, file and card messages.
                if (ChatUtils.isWithinRevocationWindow(((TextMessageBean) messageBean).getSentTime(), 0L, 1, null)) {
                    menuItems.add(new UserPopupEntity("撤回", UserPopupType.USER_REVOCATION.getCode()));
                }
                menuItems.add(new UserPopupEntity("多选", UserPopupType.USER_MULTIPLE.getCode()));
                menuItems.add(new UserPopupEntity("引用", UserPopupType.USER_QUOTE.getCode()));

                // The top entry appears only in group chats and is hidden when the cached group
                // info reports member type "MEMBER". If no group info is cached, the comparison is
                // null versus "MEMBER", which is not equal, so the entry is shown.
                if (Objects.equals(((TextMessageBean) messageBean).getType(), "group")) {
                    GroupInfoBean bean = AppConfig.INSTANCE.getGroupInfo();
                    if (!Objects.equals(bean != null ? bean.getMemberType() : null, "MEMBER")) {
                        menuItems.add(new UserPopupEntity("置顶", UserPopupType.USER_TOP.getCode()));
                    }
                }

                // The remind, approve, create project and progress entries appear only on the
                // user's own text messages, and only when this mode check passes.
                if(ChatUtils.isQunMode()){
                    menuItems.add(new UserPopupEntity("提醒", UserPopupType.USER_REMIND.getCode()));
                    menuItems.add(new UserPopupEntity("审批", UserPopupType.SP.getCode()));
                    menuItems.add(new UserPopupEntity("创建项目", UserPopupType.CREATE_PROJECT.getCode()));
                    menuItems.add(new UserPopupEntity("添加进度", UserPopupType.PROGRESS.getCode()));
                }
            } else {

                // Other people's text messages get the same copy, transmit, multi-select, quote
                // and group-top entries, but never recall or the mode entries.
                menuItems.add(new UserPopupEntity("复制", UserPopupType.USER_COPY.getCode()));
                menuItems.add(new UserPopupEntity("转发", UserPopupType.USER_TRANSMIT.getCode()));
                menuItems.add(new UserPopupEntity("多选", UserPopupType.USER_MULTIPLE.getCode()));
                menuItems.add(new UserPopupEntity("引用", UserPopupType.USER_QUOTE.getCode()));

                if (Objects.equals(((TextMessageBean) messageBean).getType(), "group")) {
                    GroupInfoBean bean = AppConfig.INSTANCE.getGroupInfo();
                    if (!Objects.equals(bean != null ? bean.getMemberType() : null, "MEMBER")) {
                        menuItems.add(new UserPopupEntity("置顶", UserPopupType.USER_TOP.getCode()));
                    }
                }
            }

        } else if(messageBean instanceof ImageMessageBean){
            // Image messages have no copy entry, and copyTxt is left at "". Quote is still offered
            // and uses the image URI in the click handler.
            senderId = ((ImageMessageBean) messageBean).getSenderUserId();
            messageId = ((ImageMessageBean) messageBean).getMessageUId();
            targetId = ((ImageMessageBean) messageBean).getTargetId();
            type = ((ImageMessageBean) messageBean).getType();
            userName = ((ImageMessageBean) messageBean).getUser().getName();
            ctype = ((ImageMessageBean) messageBean).getCtype();
            sendTime = ((ImageMessageBean) messageBean).getSentTime();

            if (isOneself) {
                menuItems.add(new UserPopupEntity("转发", UserPopupType.USER_TRANSMIT.getCode()));
                if (ChatUtils.isWithinRevocationWindow(((ImageMessageBean) messageBean).getSentTime(), 0L, 1, null)) {
                    menuItems.add(new UserPopupEntity("撤回", UserPopupType.USER_REVOCATION.getCode()));
                }
                menuItems.add(new UserPopupEntity("多选", UserPopupType.USER_MULTIPLE.getCode()));
                menuItems.add(new UserPopupEntity("引用", UserPopupType.USER_QUOTE.getCode()));
            } else {
                menuItems.add(new UserPopupEntity("转发", UserPopupType.USER_TRANSMIT.getCode()));
                menuItems.add(new UserPopupEntity("多选", UserPopupType.USER_MULTIPLE.getCode()));
                menuItems.add(new UserPopupEntity("引用", UserPopupType.USER_QUOTE.getCode()));
            }

        } else if(messageBean instanceof FileMessageBean){
            senderId = ((FileMessageBean) messageBean).getSenderUserId();
            messageId = ((FileMessageBean) messageBean).getMessageUId();
            targetId = ((FileMessageBean) messageBean).getTargetId();
            type = ((FileMessageBean) messageBean).getType();
            userName = ((FileMessageBean) messageBean).getUser().getName();
            sendTime = ((FileMessageBean) messageBean).getSentTime();
            Gson gson = new Gson();
            // The file message's content string is parsed as JSON into ContentBean so that its
            // type can be checked for audio below.
            ContentBean bean = gson.fromJson(((FileMessageBean) messageBean).getContent(), ContentBean.class);

            if (isOneself) {
                // A content type containing "vb-audio", or a ctype of "voiceMessage", counts as a
                // voice message. Both branches add the same entries; they differ only in that
                // voice messages store ctype as "voiceMessage" instead of the bean's value.
                if(!bean.getType().contains("vb-audio") && !Objects.equals(((FileMessageBean) messageBean).getCtype(), "voiceMessage")){
                    ctype = ((FileMessageBean) messageBean).getCtype();

                    menuItems.add(new UserPopupEntity("转发", UserPopupType.USER_TRANSMIT.getCode()));
                    if (ChatUtils.isWithinRevocationWindow(((FileMessageBean) messageBean).getSentTime(), 0L, 1, null)) {
                        menuItems.add(new UserPopupEntity("撤回", UserPopupType.USER_REVOCATION.getCode()));
                    }
                    menuItems.add(new UserPopupEntity("多选", UserPopupType.USER_MULTIPLE.getCode()));

                } else {
                    ctype = "voiceMessage";

                    menuItems.add(new UserPopupEntity("转发", UserPopupType.USER_TRANSMIT.getCode()));
                    if (ChatUtils.isWithinRevocationWindow(((FileMessageBean) messageBean).getSentTime(), 0L, 1, null)) {
                        menuItems.add(new UserPopupEntity("撤回", UserPopupType.USER_REVOCATION.getCode()));
                    }
                    menuItems.add(new UserPopupEntity("多选", UserPopupType.USER_MULTIPLE.getCode()));
                }
            } else {
                // Other people's file messages get transmit and multi-select only, with the same
                // voice test deciding ctype.
                if(!bean.getType().contains("vb-audio") && !Objects.equals(((FileMessageBean) messageBean).getCtype(), "voiceMessage")) {
                    ctype = ((FileMessageBean) messageBean).getCtype();

                    menuItems.add(new UserPopupEntity("转发", UserPopupType.USER_TRANSMIT.getCode()));
                    menuItems.add(new UserPopupEntity("多选", UserPopupType.USER_MULTIPLE.getCode()));

                } else {
                    ctype = "voiceMessage";

                    menuItems.add(new UserPopupEntity("转发", UserPopupType.USER_TRANSMIT.getCode()));
                    menuItems.add(new UserPopupEntity("多选", UserPopupType.USER_MULTIPLE.getCode()));
                }
            }

        } else if(messageBean instanceof CardMessageBean){
            // Card messages offer transmit and multi-select, plus recall for the user's own card
            // inside the window. No copy or quote entry is added.
            senderId = ((CardMessageBean) messageBean).getSenderUserId();
            messageId = ((CardMessageBean) messageBean).getMessageUId();
            targetId = ((CardMessageBean) messageBean).getTargetId();
            type = ((CardMessageBean) messageBean).getType();
            userName = ((CardMessageBean) messageBean).getUser().getName();
            sendTime = ((CardMessageBean) messageBean).getSentTime();

            if (isOneself) {
                ctype = ((CardMessageBean) messageBean).getCtype();

                menuItems.add(new UserPopupEntity("转发", UserPopupType.USER_TRANSMIT.getCode()));
                if (ChatUtils.isWithinRevocationWindow(((CardMessageBean) messageBean).getSentTime(), 0L, 1, null)) {
                    menuItems.add(new UserPopupEntity("撤回", UserPopupType.USER_REVOCATION.getCode()));
                }
                menuItems.add(new UserPopupEntity("多选", UserPopupType.USER_MULTIPLE.getCode()));

            } else {
                ctype = ((CardMessageBean) messageBean).getCtype();

                menuItems.add(new UserPopupEntity("转发", UserPopupType.USER_TRANSMIT.getCode()));
                menuItems.add(new UserPopupEntity("多选", UserPopupType.USER_MULTIPLE.getCode()));
            }
        }

        // Column count equals the entry count, up to five, so short menus fit on one row. For
        // example, someone else's image gives 3 entries and 3 columns. An own group text with mode
        // on and recall allowed gives 10 entries, which makes 5 columns and 2 rows.
        if (menuItems.size() <= 5) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), menuItems.size())); // 动态布局
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }

        // The adapter is created with no data; setList on the next lines supplies the entries
        // built above.
        final UserPopupAdapter quickAdapter = new UserPopupAdapter(LayoutIds.item_layout, null);
        recyclerView.setAdapter(quickAdapter);
        quickAdapter.setList(menuItems);
        quickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getOrNull yields null for an out-of-range position. In that case itemType is null,
            // no branch matches, and the popup is only dismissed.
            UserPopupEntity entity = (UserPopupEntity) CollectionsKt.getOrNull(adapter.getData(), position);
            Integer itemType = entity != null ? entity.getType() : null;
            if(itemType != null && itemType == UserPopupType.USER_COPY.getCode()){ //复制
                if (onUserPopupClickListener != null) {
                    onUserPopupClickListener.onCopy(copyTxt);
                }
            } else if(itemType != null && itemType == UserPopupType.USER_REVOCATION.getCode()){ //撤回
                if (onUserPopupClickListener != null) {
                    // Revoke receives the sender, message uid, target, send time and row position
                    // captured from the bean.
                    onUserPopupClickListener.onRevoke(senderId, messageId, targetId, sendTime, itemPosition);
                }
            } else if(itemType != null && itemType == UserPopupType.USER_TRANSMIT.getCode()){ //转发
                if (onUserPopupClickListener != null) {
                    // Transmit passes the constructor's content string rather than any bean field,
                    // plus the chat type copied from the bean.
                    onUserPopupClickListener.onTransmit(content != null ? content : "", type, itemPosition);
                }
            } else if(itemType != null && itemType == UserPopupType.USER_MULTIPLE.getCode()){ //多选
                if (onUserPopupClickListener != null) {
                    onUserPopupClickListener.onMultiSelect();
                }
            } else if(itemType != null && itemType == UserPopupType.USER_COLLECT.getCode()){ //收藏
                if (onUserPopupClickListener != null) {
                    onUserPopupClickListener.onCollect(content != null ? content : "", type);
                }
            } else if(itemType != null && itemType == UserPopupType.USER_TOP.getCode()){ //置顶
                if (onUserPopupClickListener != null) {
                    // Top identifies the message by its uid and send time.
                    onUserPopupClickListener.onTop(messageId, sendTime);
                }
            } else if(itemType != null && itemType == UserPopupType.USER_REMIND.getCode()){ //提醒
                if(onUserPopupClickListener != null){
                    onUserPopupClickListener.onRemind(messageId);
                }
            } else if(itemType != null && itemType == UserPopupType.CREATE_PROJECT.getCode()){ //创建项目
                if(onUserPopupClickListener != null){
                    // Create project, approve and progress all receive the text captured as
                    // copyTxt. These entries are only ever added for text messages, so that field
                    // has been assigned.
                    onUserPopupClickListener.onCreateProject(copyTxt);
                }
            } else if(itemType != null && itemType == UserPopupType.SP.getCode()){ //审批
                if(onUserPopupClickListener != null){
                    onUserPopupClickListener.onApprove(copyTxt);
                }
            } else if(itemType != null && itemType == UserPopupType.PROGRESS.getCode()){ //添加进度
                if(onUserPopupClickListener != null){
                    onUserPopupClickListener.onProgress(copyTxt);
                }
            } else if(itemType != null && itemType == UserPopupType.USER_QUOTE.getCode()){ //引用
                // The QuoteMsg is built from the bean's own fields. Text quotes pass "" as the
                // last argument, while image quotes pass the image URI. The listener also receives
                // the userName and ctype stored in onCreate.
                if(messageBean instanceof TextMessageBean){
                    TextMessageBean.QuoteMsg quoteMsg = new TextMessageBean.QuoteMsg(((TextMessageBean) messageBean).getUser().getName(), ((TextMessageBean) messageBean).getContent(), ((TextMessageBean) messageBean).getSenderUserId(),
                            ((TextMessageBean) messageBean).getUser(), ((TextMessageBean) messageBean).getSentTime(), ((TextMessageBean) messageBean).getReceiveTime(), ((TextMessageBean) messageBean).getTargetId(),
                            ((TextMessageBean) messageBean).getCtype(), ((TextMessageBean) messageBean).getMessageUId(), ((TextMessageBean) messageBean).getType(), "");

                    if(onUserPopupClickListener != null){
                        onUserPopupClickListener.onQuote(userName, ctype, quoteMsg);
                    }
                } else if(messageBean instanceof ImageMessageBean){
                    TextMessageBean.QuoteMsg quoteMsg = new TextMessageBean.QuoteMsg(((ImageMessageBean) messageBean).getUser().getName(), ((ImageMessageBean) messageBean).getContent(), ((ImageMessageBean) messageBean).getSenderUserId(),
                            ((ImageMessageBean) messageBean).getUser(), ((ImageMessageBean) messageBean).getSentTime(), ((ImageMessageBean) messageBean).getReceiveTime(), ((ImageMessageBean) messageBean).getTargetId(),
                            ((ImageMessageBean) messageBean).getCtype(), ((ImageMessageBean) messageBean).getMessageUId(), ((ImageMessageBean) messageBean).getType(), ((ImageMessageBean) messageBean).getImageUri());

                    if(onUserPopupClickListener != null){
                        onUserPopupClickListener.onQuote(userName, ctype, quoteMsg);
                    }
                }
            }
            // Runs after every tap, whether or not a callback fired.
            dismiss(); // 点击后关闭弹窗
        });
    }
}
