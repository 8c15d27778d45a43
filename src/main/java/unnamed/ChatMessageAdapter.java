/*
 * Binds chat-history entries to multi-type RecyclerView rows. The constructor maps each
 * MessageType to a layout, convert hands every row to bindViewByType, and that dispatches on the
 * holder's view type to one bind method per message kind. Most bind methods follow the same
 * sequence: parse the entry's JSON CONTENT with Gson, stop early through handleRecalled, set the
 * send-state icons, ack label, send time, click and selection listeners, then call isSelfSender,
 * which shows the own-side or other-side half of the row before the method fills that half.
 * msgUids is a UID registry shared by addMessage, addData, setNewData and markSendSuccess so one
 * message is not inserted twice. animationStates and selectedPosition are shared by
 * updateImageState and its delayed callbacks to run a one-shot image animation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bitvale.switcher.SwitcherC;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.entity.CardMessageBean;
import com.chat.yixianglian.entity.ChatHistoryBean;
import com.chat.yixianglian.entity.ContentBean;
import com.chat.yixianglian.entity.EnterpriseProjectCardMessage;
import com.chat.yixianglian.entity.ExtraEntity;
import com.chat.yixianglian.entity.FileMessageBean;
import com.chat.yixianglian.entity.FootballEntity;
import com.chat.yixianglian.entity.FriendContent;
import com.chat.yixianglian.entity.GroupContent;
import com.chat.yixianglian.entity.GroupInfoBean;
import com.chat.yixianglian.entity.GroupNoticeItemEntity;
import com.chat.yixianglian.entity.ImageMessageBean;
import com.chat.yixianglian.entity.RedPacketMessageBean;
import com.chat.yixianglian.entity.TextMessageBean;
import com.chat.yixianglian.entity.UserBean;
import com.chat.yixianglian.entity.VideoLinkMessageBean;
import com.chat.yixianglian.widget.CircleProgressView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vanniktech.emoji.EmojiTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * Items are handled as ChatHistoryBean.BodyBean throughout even though the base class is used raw,
 * so every element placed in the data list must be that type or the casts in convert, addMessage
 * and the loops throw ClassCastException.
 */
public final class ChatMessageAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Maps an adapter position (boxed Integer) to whether an image animation is currently running
     * there. It is written by updateImageState and by the delayed helpers, always under the key
     * held in selectedPosition at the moment of writing.
     */
    public final HashMap animationStates;

    /**
     * Receiver for every click, long click and quote or video-link tap. When it is null,
     * bindClickListeners installs nothing, so a row bound before setListener is called stays
     * unclickable until it is bound again.
     */
    public MessageItemListener itemListener;

    /**
     * UIDs of messages already placed in the adapter. addMessage and addData consult it to drop
     * duplicates, setNewData rebuilds it, and markSendSuccess adds the server-assigned UID once a
     * send completes. A null value makes addData drop every item.
     */
    public ArrayList msgUids;

    /**
     * Adapter position of the row whose image animation was last started by updateImageState, or
     * -1 before any has started. It is the key used for every read and write of animationStates.
     */
    public int selectedPosition = -1;

    /**
     * Registers one layout per message type. BaseMultiItemQuickAdapter picks the layout from each
     * item's item type, so an item whose type is not listed here has no layout to inflate. msgUids
     * is assigned only after super returns, so UIDs in queryData are never recorded and later
     * inserts of the same messages are not recognised as duplicates.
     */
    public ChatMessageAdapter(ArrayList queryData) {
        super(queryData);
        addItemType(MessageType.TEXT.getType(), LayoutIds.item_chat_text);
        addItemType(MessageType.IMAGE.getType(), LayoutIds.item_chat_image);
        addItemType(MessageType.RED_PACKET.getType(), LayoutIds.item_chat_red_packet);
        addItemType(MessageType.FILE.getType(), LayoutIds.item_chat_file);
        addItemType(MessageType.VOICE.getType(), LayoutIds.item_chat_voice);
        addItemType(MessageType.NO_MESSAGE.getType(), LayoutIds.item_chat_no_message);
        addItemType(MessageType.FACE.getType(), LayoutIds.item_chat_face);
        addItemType(MessageType.VIDEO.getType(), LayoutIds.item_chat_video);
        addItemType(MessageType.CARD.getType(), LayoutIds.item_chat_card);
        addItemType(MessageType.GROUP_NOTICE.getType(), LayoutIds.item_chat_group_notice);
        addItemType(MessageType.VIDEO_LINK.getType(), LayoutIds.item_chat_video_link);
        addItemType(MessageType.SHAKE.getType(), LayoutIds.item_chat_shake);
        addItemType(MessageType.ENTERPRISE_PROJECT_CARD.getType(), LayoutIds.item_chat_enterprise_project_card);
        // Both collections start empty. No field initializer exists for them, so they are still
        // null while the super constructor runs.
        msgUids = new ArrayList();
        animationStates = new HashMap();
    }

    /**
     * Appends one incoming message unless its UID is already registered. Any list entry with the
     * same UID that slipped past the registry is removed first, so the message appears once at the
     * end of the list.
     */
    public void addMessage(ChatHistoryBean.BodyBean massage) {
        ArrayList arrayList = this.msgUids;
        // A registered UID means the message is already shown, and the call does nothing. Unlike
        // addData, a null registry does not block the insert here.
        if (arrayList != null && arrayList.contains(massage.getMSGUID())) {
            return;
        }
        // Marks the message as new so that, for a received image-type row in state 1,
        // updateImageState plays the animation once; playImageAnimation clears the flag
        // afterwards.
        massage.setNewDice(true);
        // Iterating over a copy lets remove() change the real list without a
        // ConcurrentModificationException. Every match is removed, not only the first.
        for (ChatHistoryBean.BodyBean msg : new ArrayList<>((List<ChatHistoryBean.BodyBean>) getData())) {
            if (Intrinsics.areEqual(msg.getMSGUID(), massage.getMSGUID())) {
                remove(msg);
            }
        }
        // Goes to the base single-item append rather than this class's addData(int, Collection),
        // so the registry check is not applied a second time.
        super.addData(massage);
        ArrayList arrayList2 = this.msgUids;
        if (arrayList2 != null) {
            // The UID is recorded after the append. A later addMessage or addData call with the
            // same UID is then ignored.
            arrayList2.add(massage.getMSGUID());
        }
    }

    /**
     * Shows the ack label only for the current user's own messages whose ack value is 1. A null
     * ack counts as 0.
     */
    public final void bindAck(BaseViewHolder holder, ChatHistoryBean.BodyBean item, boolean isSelf) {
        Integer ack;
        if (item.getAck() == null) {
            ack = 0;
        } else {
            ack = item.getAck();
        }
        // For example, ack 1 with isSelf true shows the label. Ack 1 from another sender, ack 0,
        // or a null ack hides it. Because the label is set both ways on every bind, a recycled row
        // never keeps a stale label.
        holder.setGone(ResourceIds4.tv_ack, ack == null || ack.intValue() != 1 || !isSelf);
    }

    /**
     * Renders a personal or group contact card from CONTENT. Any exception during parsing or
     * binding is caught, and the current activity shows a toast instead of letting the row crash
     * the list.
     */
    public final void bindCardMessage(BaseViewHolder holder, ChatHistoryBean.BodyBean item) {
        try {
            // A recalled message shows only the recalled notice, and none of the card fields are
            // touched.
            if (!handleRecalled(holder, item.getCONTENT())) {
                CardMessageBean fromJson = new Gson().fromJson(item.getCONTENT(), CardMessageBean.class);
                // The send-state icons are set before isSelfSender runs. For another user's
                // message, isSelfSender then hides both icons again, so only the sender's own rows
                // keep them.
                updateReadStatus(holder, item);
                String id = fromJson.getUser().getId();
                UiHelper uiHelper = UiHelper.instance;
                // The ack flag is computed by comparing the card's sender id with the signed-in
                // user's id, the same rule isSelfSender uses to pick a side.
                bindAck(holder, item, Intrinsics.areEqual(id, uiHelper.getCurrentUserId()));
                bindSendTime(holder, item);
                String content = fromJson.getContent().toString();
                // Click listeners are bound only when the card payload is non-empty and not the
                // literal "{}". A card whose data failed to load therefore keeps whatever
                // listeners the recycled row had.
                if (!(content == null || content.length() == 0) && !Intrinsics.areEqual(fromJson.getContent().toString(), "{}")) {
                    // Mask 30720 is 0x7800, which sets bits 0x800, 0x1000, 0x2000 and 0x4000. All
                    // four trailing arguments become defaults: ic is "" and fb and both animation
                    // views are null, so a tap on the content reaches onMessageClick.
                    bindClickListenersWithDefaults(this, fromJson, holder, fromJson.getCtype(), fromJson.getType(),
                            fromJson.getUser().getId(),
                            fromJson.getTargetId(),
                            fromJson.getUser(),
                            holder.getView(ResourceIds4.content_self),
                            holder.getView(ResourceIds4.content_other),
                            holder.getView(ResourceIds4.iv_avatar_self),
                            holder.getView(ResourceIds4.iv_avatar_other),
                            null,
                            null,
                            null,
                            null,
                            30720,
                            null);
                }
                // The selection switch is shown only in multi-select mode. Its listener is
                // replaced on every bind so a recycled row writes to the item it now shows, and
                // the switch state is then restored from item.isSelect().
                holder.setGone(ResourceIds4.switch_select, !item.isShowCheckBox());
                ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setOnCheckedChangeListener(checked -> updateCardSelection(item, (Boolean) checked));
                ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setChecked(item.isSelect(), false);
                // isSelfSender does more than answer the question. It toggles the visibility of
                // both halves of the row and loads the sender's avatar, so it must run before the
                // side-specific fields are filled.
                boolean isSelf = isSelfSender(holder, fromJson.getUser().getId(), fromJson.getUser().getPortrait(), fromJson.getUser().getName(), fromJson.getType());
                if (isSelf) {
                    String content1 = fromJson.getContent().toString();
                    if (!(content1 == null || content1.length() == 0) && !Intrinsics.areEqual(fromJson.getContent().toString(), "{}")) {
                        // cardType "group" parses the content as group details with the group-card
                        // label; any other value, including null, is treated as a personal card.
                        if (Intrinsics.areEqual(fromJson.getCardType(), "group")) {
                            GroupContent group = new Gson().fromJson(fromJson.getContent().toString(), GroupContent.class);
                            UiHelper.loadImageDefaults(uiHelper, getContext(), (ImageView) holder.getView(ResourceIds4.iv_card_avatar_self), group.getAvatar(), null, 8, null);
                            holder.setText(ResourceIds4.tv_card_name_self, group.getGroupname());
                            holder.setText(ResourceIds4.tv_card_type_self, "群名片");
                        } else {
                            FriendContent friend = new Gson().fromJson(fromJson.getContent().toString(), FriendContent.class);
                            UiHelper.loadImageDefaults(uiHelper, getContext(), (ImageView) holder.getView(ResourceIds4.iv_card_avatar_self), friend.getAvatar(), null, 8, null);
                            holder.setText(ResourceIds4.tv_card_name_self, friend.getUsername());
                            holder.setText(ResourceIds4.tv_card_type_self, "个人名片");
                        }
                        // Own messages never show the user-tab badge. It is hidden and its
                        // drawable cleared because the holder may be recycled from another user's
                        // row that showed one.
                        holder.setGone(ResourceIds4.iv_user_tab, true);
                        holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                    } else {
                        // An empty or "{}" payload shows the load-failure text in the name field
                        // and leaves the rest of the own-side card as it was.
                        holder.setText(ResourceIds4.tv_card_name_self, "数据加载失败！");
                    }
                    return;
                }
                String content2 = fromJson.getContent().toString();
                // The same empty-payload rule applies to another user's card, and the method
                // returns before the user-tab badge is evaluated.
                if ((content2 == null || content2.length() == 0) || Intrinsics.areEqual(fromJson.getContent().toString(), "{}")) {
                    holder.setText(ResourceIds4.tv_card_name_other, "数据加载失败！");
                    return;
                }
                if (Intrinsics.areEqual(fromJson.getCardType(), "group")) {
                    GroupContent group = new Gson().fromJson(fromJson.getContent().toString(), GroupContent.class);
                    UiHelper.loadImageDefaults(uiHelper, getContext(), (ImageView) holder.getView(ResourceIds4.iv_card_avatar_other), group.getAvatar(), null, 8, null);
                    holder.setText(ResourceIds4.tv_card_name_other, group.getGroupname());
                    holder.setText(ResourceIds4.tv_card_type_other, "群名片");
                } else {
                    FriendContent friend = new Gson().fromJson(fromJson.getContent().toString(), FriendContent.class);
                    UiHelper.loadImageDefaults(uiHelper, getContext(), (ImageView) holder.getView(ResourceIds4.iv_card_avatar_other), friend.getAvatar(), null, 8, null);
                    holder.setText(ResourceIds4.tv_card_name_other, friend.getUsername());
                    holder.setText(ResourceIds4.tv_card_type_other, "个人名片");
                }
                // The user-tab badge is evaluated only in group chats. In a friend chat the badge
                // view keeps whatever state the recycled row had.
                if (Intrinsics.areEqual(fromJson.getType(), "group")) {
                    ExtraEntity extraEntity;
                    // extra is used only when it arrives as a JSON string; any other form falls
                    // back to a freshly constructed ExtraEntity.
                    if (fromJson.getExtra() instanceof String) {
                        extraEntity = new Gson().fromJson((String) fromJson.getExtra(), ExtraEntity.class);
                    } else {
                        extraEntity = new ExtraEntity();
                    }
                    // Gson returns null for an empty or blank JSON string, so an empty extra ends
                    // up here and hides the badge.
                    if (extraEntity == null) {
                        holder.setGone(ResourceIds4.iv_user_tab, true);
                        holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                    } else {
                        // userTab 1 shows the first badge icon, 2 shows the second, and 0, null or
                        // any other value hides the badge and clears its drawable. The same
                        // mapping is repeated in every bind method that shows another user's group
                        // message.
                        Integer userTab = extraEntity.getUserTab();
                        if (userTab != null && userTab.intValue() == 0) {
                            holder.setGone(ResourceIds4.iv_user_tab, true);
                            holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                        } else if (userTab != null && userTab.intValue() == 1) {
                            holder.setGone(ResourceIds4.iv_user_tab, false);
                            holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_1);
                        } else if (userTab != null && userTab.intValue() == 2) {
                            holder.setGone(ResourceIds4.iv_user_tab, false);
                            holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_2);
                        } else {
                            holder.setGone(ResourceIds4.iv_user_tab, true);
                            holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // currentActivity() is cast-free here, but the activity stack must hold a foreground
            // activity for the toast call to succeed.
            ActivityStack.getInstance().currentActivity().showToastMessage("名片数据加载失败!");
            e.printStackTrace();
        }
    }

    /**
     * Wires all click paths of a row. l and r are the own-side and other-side content views, ll
     * and rl the own-side and other-side avatars. fb with its animation views, or ic, decide which
     * listener callback a content tap ends in.
     */
    public final void bindClickListeners(Object item, BaseViewHolder holder, String ctype, String type, String userId, String targetId, UserBean st, View l, View r, View ll, View rl, String ic, FileMessageBean fb, LottieAnimationView ll_l, LottieAnimationView ll_r) {
        // Nothing is installed while the listener is null, including the removal of old listeners.
        // A recycled row keeps the listeners from its previous binding until a listener exists.
        if (itemListener != null) {
            // Each lambda captures this binding's values, so a tap always reports the message
            // currently shown in the row rather than one it displayed earlier.
            l.setOnClickListener(clickedView -> onFileClick(fb, ll_l, this, ctype, type, holder, userId, ic, item, clickedView));
            r.setOnClickListener(clickedView -> onFileViewClick(fb, ll_r, this, ctype, type, holder, userId, ic, item, clickedView));
            // Long clicks on either content view report a message long click. The handlers return
            // true, so the long press is consumed and no short click follows.
            l.setOnLongClickListener(clickedView -> onBubbleLongClick(this, ctype, type, holder, userId, item, clickedView));
            r.setOnLongClickListener(clickedView -> onContentLongClick(this, ctype, type, holder, userId, item, clickedView));
            // Both avatars report the sender described by st, whichever side is visible. Only one
            // side is visible at a time after isSelfSender.
            ll.setOnClickListener(clickedView -> onUserClick(this, st, targetId, userId, item, clickedView));
            ll.setOnLongClickListener(clickedView -> onUserLongClick(this, st, targetId, userId, item, clickedView));
            rl.setOnClickListener(clickedView -> onUserAvatarClick(this, st, targetId, userId, item, clickedView));
            rl.setOnLongClickListener(clickedView -> onUserAvatarLongClick(this, st, targetId, userId, item, clickedView));
        }
    }

    // Fills in the default values of the trailing arguments whose bits are set in mask.
    public static void bindClickListenersWithDefaults(ChatMessageAdapter adapter, Object item, BaseViewHolder holder, String ctype, String type, String userId, String targetId, UserBean st, View l, View r, View ll, View rl, String ic, FileMessageBean fb, LottieAnimationView ll_l, LottieAnimationView ll_r, int mask, Object marker) {
        // Worked example: mask 28672 is 0x7000, which keeps ic and nulls fb and both animation
        // views, so image rows keep their URI for onImageClick. Mask 2048 (0x800) blanks only ic,
        // so voice rows keep fb and the animation views.
        adapter.bindClickListeners(item, holder, ctype, type, userId, targetId, st, l, r, ll, rl,
                (mask & 0x800) != 0 ? "" : ic,
                (mask & 0x1000) != 0 ? null : fb,
                (mask & 0x2000) != 0 ? null : ll_l,
                (mask & 0x4000) != 0 ? null : ll_r);
    }

    /**
     * Returns Unit because it serves as the body of the switch's Kotlin function-type listener.
     * The same shape is used by every update*Selection helper.
     */
    public static Unit updateRedPacketSelection(ChatHistoryBean.BodyBean item, boolean selected) {
        item.setSelect(selected);
        return Unit.INSTANCE;
    }

    /**
     * Renders a project follow-up card: the follower's avatar and name, a progress percentage, a
     * follow-up note and the date. Like bindCardMessage, any exception becomes a toast rather than
     * a crash.
     */
    public final void bindEnterpriseCard(BaseViewHolder holder, ChatHistoryBean.BodyBean item) {
        try {
            if (handleRecalled(holder, item.getCONTENT())) {
                return;
            }
            EnterpriseProjectCardMessage fromJson = new Gson().fromJson(item.getCONTENT(), EnterpriseProjectCardMessage.class);
            updateReadStatus(holder, item);
            String id = fromJson.getUser().getId();
            UiHelper uiHelper = UiHelper.instance;
            bindAck(holder, item, Intrinsics.areEqual(id, uiHelper.getCurrentUserId()));
            bindSendTime(holder, item);
            // Same mask as the text and card rows: ic, fb and the animation views all take their
            // defaults, so a content tap reaches onMessageClick.
            bindClickListenersWithDefaults(this, fromJson, holder, fromJson.getCtype(), fromJson.getType(), fromJson.getUser().getId(), fromJson.getTargetId(), fromJson.getUser(), holder.getView(ResourceIds4.content_self), holder.getView(ResourceIds4.content_other), holder.getView(ResourceIds4.iv_avatar_self), holder.getView(ResourceIds4.iv_avatar_other), null, null, null, null, 30720, null);
            // The selection switch here goes through updateRedPacketSelection. That helper only
            // sets the item's select flag, the same effect as every other selection helper.
            holder.setGone(ResourceIds4.switch_select, !item.isShowCheckBox());
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setOnCheckedChangeListener(checked -> updateRedPacketSelection(item, (Boolean) checked));
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setChecked(item.isSelect(), false);
            boolean isSelf = isSelfSender(holder, fromJson.getUser().getId(), fromJson.getUser().getPortrait(), fromJson.getUser().getName(), fromJson.getType());
            if (isSelf) {
                UiHelper.loadImageDefaults(uiHelper, getContext(), (ImageView) holder.getView(ResourceIds4.iv_follow_avatar_self), fromJson.getProjectFollowUserAvatar(), null, 8, null);
                holder.setText(ResourceIds4.tv_follow_name_self, fromJson.getProjectFollowUserName());
                // The progress number is concatenated as it is, so a progress of 40 shows the
                // label followed by "40%".
                holder.setText(ResourceIds4.tv_follow_progress_self, "跟进进度:" + fromJson.getProjectProgress() + "%");
                holder.setText(ResourceIds4.tv_follow_content_self, fromJson.getProjectFollowContent());
                // The millisecond timestamp is formatted as a date only, using the device's
                // default time zone through TimeUtils.
                holder.setText(ResourceIds4.tv_follow_time_self, TimeUtils.millis2String(fromJson.getProjectFollowTime(), "yyyy-MM-dd"));
                holder.setGone(ResourceIds4.iv_user_tab, true);
                holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
            } else {
                UiHelper.loadImageDefaults(uiHelper, getContext(), (ImageView) holder.getView(ResourceIds4.iv_follow_avatar_other), fromJson.getProjectFollowUserAvatar(), null, 8, null);
                holder.setText(ResourceIds4.tv_follow_name_other, fromJson.getProjectFollowUserName());
                holder.setText(ResourceIds4.tv_follow_progress_other, "跟进进度:" + fromJson.getProjectProgress() + "%");
                holder.setText(ResourceIds4.tv_follow_content_other, fromJson.getProjectFollowContent());
                holder.setText(ResourceIds4.tv_follow_time_other, TimeUtils.millis2String(fromJson.getProjectFollowTime(), "yyyy-MM-dd"));
            }
        } catch (Exception e) {
            ActivityStack.getInstance().currentActivity().showToastMessage("名片数据加载失败!");
            e.printStackTrace();
        }
    }

    /**
     * Renders a sticker-style image message. The final picture goes into the iv_face view, while
     * content_self or content_other carries the animation background that updateImageState plays
     * while the message is in flight or newly received.
     */
    public final void bindFaceMessage(BaseViewHolder holder, ChatHistoryBean.BodyBean item) {
        if (!handleRecalled(holder, item.getCONTENT())) {
            ImageMessageBean newsEntity = new Gson().fromJson(item.getCONTENT(), ImageMessageBean.class);
            updateReadStatus(holder, item);
            String id = newsEntity.getUser().getId();
            UiHelper uiHelper = UiHelper.instance;
            bindAck(holder, item, Intrinsics.areEqual(id, uiHelper.getCurrentUserId()));
            bindSendTime(holder, item);
            // Mask 28672 keeps ic as the image URI, so a tap on the face view reaches onImageClick
            // whenever the URI is non-empty.
            bindClickListenersWithDefaults(this, newsEntity, holder, newsEntity.getCtype(), newsEntity.getType(),
                    newsEntity.getUser().getId(),
                    newsEntity.getTargetId(),
                    newsEntity.getUser(),
                    holder.getView(ResourceIds4.iv_face_self),
                    holder.getView(ResourceIds4.iv_face_other),
                    holder.getView(ResourceIds4.iv_avatar_self),
                    holder.getView(ResourceIds4.iv_avatar_other),
                    newsEntity.getImageUri(),
                    null,
                    null,
                    null,
                    28672,
                    null);
            holder.setGone(ResourceIds4.switch_select, !item.isShowCheckBox());
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setOnCheckedChangeListener(checked -> updateFaceSelection(item, (Boolean) checked));
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setChecked(item.isSelect(), false);
            if (isSelfSender(holder, newsEntity.getUser().getId(), newsEntity.getUser().getPortrait(),
                    newsEntity.getUser().getName(), newsEntity.getType())) {
                holder.setGone(ResourceIds4.iv_face_other, true);
                holder.setGone(ResourceIds4.iv_face_self, false);
                // The image is loaded into the loading view first. updateImageState then decides
                // whether that view or the animated view is visible for the current send state.
                uiHelper.setAvatarImage(getContext(), (ImageView) holder.getView(ResourceIds4.iv_face_self), newsEntity.getImageUri());
                // The final argument tells updateImageState which branch to take for state 1. The
                // own-side branch and the received-side branch handle the animation differently.
                updateImageState(holder, item, (ImageView) holder.getView(ResourceIds4.iv_face_self), (ImageView) holder.getView(ResourceIds4.content_self), newsEntity, true);
                holder.setGone(ResourceIds4.iv_user_tab, true);
                holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
            } else {
                holder.setGone(ResourceIds4.iv_face_other, false);
                holder.setGone(ResourceIds4.iv_face_self, true);
                uiHelper.setAvatarImage(getContext(), (ImageView) holder.getView(ResourceIds4.iv_face_other), newsEntity.getImageUri());
                updateImageState(holder, item, (ImageView) holder.getView(ResourceIds4.iv_face_other), (ImageView) holder.getView(ResourceIds4.content_other), newsEntity, false);
                // The group badge is resolved after the image state. Only other users' messages in
                // group chats show it.
                if (Intrinsics.areEqual(newsEntity.getType(), "group")) {
                    ExtraEntity extraEntity;
                    if (newsEntity.getExtra() instanceof String) {
                        extraEntity = new Gson().fromJson((String) newsEntity.getExtra(), ExtraEntity.class);
                    } else {
                        extraEntity = new ExtraEntity();
                    }
                    if (extraEntity == null) {
                        holder.setGone(ResourceIds4.iv_user_tab, true);
                        holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                    } else {
                        Integer userTab = extraEntity.getUserTab();
                        if (userTab != null && userTab.intValue() == 0) {
                            holder.setGone(ResourceIds4.iv_user_tab, true);
                            holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                        } else if (userTab != null && userTab.intValue() == 1) {
                            holder.setGone(ResourceIds4.iv_user_tab, false);
                            holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_1);
                        } else if (userTab != null && userTab.intValue() == 2) {
                            holder.setGone(ResourceIds4.iv_user_tab, false);
                            holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_2);
                        } else {
                            holder.setGone(ResourceIds4.iv_user_tab, true);
                            holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders a file attachment with name, human-readable size and an icon chosen from the file
     * name. For own messages it also shows the upload overlay and progress ring while the send is
     * in progress.
     */
    public final void bindFileMessage(BaseViewHolder holder, ChatHistoryBean.BodyBean item) {
        if (!handleRecalled(holder, item.getCONTENT())) {
            FileMessageBean newsEntity = new Gson().fromJson(item.getCONTENT(), FileMessageBean.class);
            updateReadStatus(holder, item);
            String id = newsEntity.getUser().getId();
            UiHelper uiHelper = UiHelper.instance;
            bindAck(holder, item, Intrinsics.areEqual(id, uiHelper.getCurrentUserId()));
            bindSendTime(holder, item);
            bindClickListenersWithDefaults(this, newsEntity, holder, newsEntity.getCtype(), newsEntity.getType(),
                    newsEntity.getUser().getId(),
                    newsEntity.getTargetId(),
                    newsEntity.getUser(),
                    holder.getView(ResourceIds4.content_self),
                    holder.getView(ResourceIds4.content_other),
                    holder.getView(ResourceIds4.iv_avatar_self),
                    holder.getView(ResourceIds4.iv_avatar_other),
                    null,
                    null,
                    null,
                    null,
                    30720,
                    null);
            holder.setGone(ResourceIds4.switch_select, !item.isShowCheckBox());
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setOnCheckedChangeListener(checked -> updateFileSelection(item, (Boolean) checked));
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setChecked(item.isSelect(), false);
            // The file details are a second JSON document held as a string inside the message's
            // content field, so they are parsed separately from the envelope.
            ContentBean contentBean = new Gson().fromJson(newsEntity.getContent(), ContentBean.class);
            boolean isSelf = isSelfSender(holder, newsEntity.getUser().getId(), newsEntity.getUser().getPortrait(),
                    newsEntity.getUser().getName(), newsEntity.getType());
            // The displayed name prefers orFileName, then name, and falls back to "" when both are
            // missing. For example, orFileName "" with name "a.pdf" shows "a.pdf".
            String fileName = "";
            if (isSelf) {
                CharSequence orFileName = contentBean != null ? contentBean.getOrFileName() : null;
                if (orFileName != null && orFileName.length() != 0) {
                    fileName = contentBean != null ? contentBean.getOrFileName() : null;
                } else if (contentBean != null) {
                    String name = contentBean.getName();
                    if (name != null) {
                        fileName = name;
                    }
                }
                holder.setText(ResourceIds4.tv_file_name_self, fileName);
                // ConvertUtils picks the unit from the byte count, and the result is inserted
                // after the size label.
                holder.setText(ResourceIds4.tv_file_size_self, String.format("大小:%s", ConvertUtils.byte2FitMemorySize(newsEntity.getSize())));
                holder.setImageResource(ResourceIds4.iv_file_icon_self, uiHelper.getFileIcon(contentBean.getName()));
                Integer successCode = item.getSuccessCode();
                // The overlay is visible only while successCode is exactly 0, the same state in
                // which updateReadStatus shows the sending icon. Null, 1, 2 and any other value
                // hide it.
                if (successCode == null || successCode.intValue() != 0) {
                    holder.setGone(ResourceIds4.layout_progress, true);
                } else {
                    holder.setGone(ResourceIds4.layout_progress, false);
                }
                // A progress of -1 leaves the ring and text as they were. Any other value redraws
                // both, so 45 draws the ring at 45 and shows "45%".
                if (item.getProgress() != -1) {
                    CircleProgressView circleProgressView = (CircleProgressView) holder.getView(ResourceIds4.progress_circle);
                    circleProgressView.setCap(Paint.Cap.ROUND);
                    circleProgressView.setProgress(item.getProgress(), false);
                    holder.setText(ResourceIds4.tv_progress, item.getProgress() + "%");
                }
                holder.setGone(ResourceIds4.iv_user_tab, true);
                holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
            } else {
                CharSequence orFileName = contentBean != null ? contentBean.getOrFileName() : null;
                if (orFileName != null && orFileName.length() != 0) {
                    fileName = contentBean != null ? contentBean.getOrFileName() : null;
                } else if (contentBean != null) {
                    String name = contentBean.getName();
                    if (name != null) {
                        fileName = name;
                    }
                }
                holder.setText(ResourceIds4.tv_file_name_other, fileName);
                holder.setText(ResourceIds4.tv_file_size_other, String.format("大小:%s", ConvertUtils.byte2FitMemorySize(newsEntity.getSize())));
                holder.setImageResource(ResourceIds4.iv_file_icon_other, uiHelper.getFileIcon(contentBean.getName()));
                if (Intrinsics.areEqual(newsEntity.getType(), "group")) {
                    ExtraEntity extraEntity;
                    if (newsEntity.getExtra() instanceof String) {
                        extraEntity = new Gson().fromJson(newsEntity.getExtra().toString(), ExtraEntity.class);
                    } else {
                        extraEntity = new ExtraEntity();
                    }
                    if (extraEntity == null) {
                        holder.setGone(ResourceIds4.iv_user_tab, true);
                        holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                    } else {
                        Integer userTab = extraEntity.getUserTab();
                        if (userTab != null && userTab.intValue() == 0) {
                            holder.setGone(ResourceIds4.iv_user_tab, true);
                            holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                        } else if (userTab != null && userTab.intValue() == 1) {
                            holder.setGone(ResourceIds4.iv_user_tab, false);
                            holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_1);
                        } else if (userTab != null && userTab.intValue() == 2) {
                            holder.setGone(ResourceIds4.iv_user_tab, false);
                            holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_2);
                        } else {
                            holder.setGone(ResourceIds4.iv_user_tab, true);
                            holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders the VIDEO row type as a thumbnail with a play icon. Own messages also get the upload
     * overlay and progress. The message's content field may arrive either as a JSON string or as a
     * nested object.
     */
    public final void bindForwardedFile(BaseViewHolder holder, ChatHistoryBean.BodyBean item) {
        try {
            if (!handleRecalled(holder, item.getCONTENT())) {
                // org.json is used first because Gson would fail to read an object into
                // FileMessageBean's string content field.
                JSONObject data = new JSONObject(item.getCONTENT());
                Object any = data.get("content");
                FileMessageBean newsEntity;
                // A nested object is re-encoded as a JSON string and written back in place. For
                // example, {"content":{"fileUrl":"x"}} becomes {"content":"{\"fileUrl\":\"x\"}"},
                // after which the envelope parses like any other file message.
                if (!(any instanceof String)) {
                    ContentBean contentBean = new Gson().fromJson(any.toString(), ContentBean.class);
                    data.putOpt("content", new Gson().toJson(contentBean));
                    newsEntity = new Gson().fromJson(data.toString(), FileMessageBean.class);
                } else {
                    newsEntity = new Gson().fromJson(item.getCONTENT(), FileMessageBean.class);
                }
                updateReadStatus(holder, item);
                String id = newsEntity.getUser().getId();
                UiHelper uiHelper = UiHelper.instance;
                bindAck(holder, item, Intrinsics.areEqual(id, uiHelper.getCurrentUserId()));
                bindSendTime(holder, item);
                bindClickListenersWithDefaults(this, newsEntity, holder, newsEntity.getCtype(), newsEntity.getType(),
                        newsEntity.getUser().getId(),
                        newsEntity.getTargetId(),
                        newsEntity.getUser(),
                        holder.getView(ResourceIds4.content_self),
                        holder.getView(ResourceIds4.content_other),
                        holder.getView(ResourceIds4.iv_avatar_self),
                        holder.getView(ResourceIds4.iv_avatar_other),
                        null,
                        null,
                        null,
                        null,
                        30720,
                        null);
                holder.setGone(ResourceIds4.switch_select, !item.isShowCheckBox());
                ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setOnCheckedChangeListener(checked -> updateForwardedFileSelection(item, (Boolean) checked));
                ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setChecked(item.isSelect(), false);
                // Rounded corners of 15 px with a placeholder while loading and an error image on
                // failure. Both thumbnail loads below use the same options.
                BaseRequestOptions requestbuilder = ((RequestOptions) RequestOptions.bitmapTransform(new RoundedCorners(15)).placeholder(DrawableIds.image_placeholder)).error(DrawableIds.image_error);
                RequestOptions requestOptions = (RequestOptions) requestbuilder;
                ContentBean content = new Gson().fromJson(newsEntity.getContent(), ContentBean.class);
                if (isSelfSender(holder, newsEntity.getUser().getId(), newsEntity.getUser().getPortrait(),
                        newsEntity.getUser().getName(), newsEntity.getType())) {
                    holder.setGone(ResourceIds4.iv_play_self, false);
                    holder.setGone(ResourceIds4.iv_play_other, true);
                    if (Intrinsics.areEqual(content.isSD(), Boolean.TRUE)) {
                        Context context = getContext();
                        ImageView view = (ImageView) holder.getView(ResourceIds4.content_self);
                        Uri uri = Uri.fromFile(new File(content.getFileUrl()));
                        uiHelper.loadImage(context, view, uri, requestOptions);
                    } else {
                        uiHelper.loadImage(getContext(), (ImageView) holder.getView(ResourceIds4.content_self), content.getFileUrl(), requestOptions);
                    }
                    Integer successCode = item.getSuccessCode();
                    if (successCode == null || successCode.intValue() != 0) {
                        holder.setGone(ResourceIds4.layout_progress, true);
                    } else {
                        holder.setGone(ResourceIds4.layout_progress, false);
                    }
                    if (item.getProgress() != -1) {
                        CircleProgressView circleProgressView = (CircleProgressView) holder.getView(ResourceIds4.progress_circle);
                        circleProgressView.setCap(Paint.Cap.ROUND);
                        circleProgressView.setProgress(item.getProgress(), false);
                        holder.setText(ResourceIds4.tv_progress, item.getProgress() + "%");
                    }
                    holder.setGone(ResourceIds4.iv_user_tab, true);
                    holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                } else {
                    holder.setGone(ResourceIds4.iv_play_self, true);
                    holder.setGone(ResourceIds4.iv_play_other, false);
                    // The upload overlay is my own video's; a row last bound to one would keep it.
                    holder.setGone(ResourceIds4.layout_progress, true);
                    if (Intrinsics.areEqual(content.isSD(), Boolean.TRUE)) {
                        Context context = getContext();
                        ImageView view = (ImageView) holder.getView(ResourceIds4.content_other);
                        Uri uri = Uri.fromFile(new File(content.getFileUrl()));
                        uiHelper.loadImage(context, view, uri, requestOptions);
                    } else {
                        uiHelper.loadImage(getContext(), (ImageView) holder.getView(ResourceIds4.content_other), content.getFileUrl(), requestOptions);
                    }
                    if (Intrinsics.areEqual(newsEntity.getType(), "group")) {
                        ExtraEntity extraEntity;
                        if (newsEntity.getExtra() instanceof String) {
                            extraEntity = new Gson().fromJson(newsEntity.getExtra().toString(), ExtraEntity.class);
                        } else {
                            extraEntity = new ExtraEntity();
                        }
                        if (extraEntity == null) {
                            holder.setGone(ResourceIds4.iv_user_tab, true);
                            holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                        } else {
                            Integer userTab = extraEntity.getUserTab();
                            if (userTab != null && userTab.intValue() == 0) {
                                holder.setGone(ResourceIds4.iv_user_tab, true);
                                holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                            } else if (userTab != null && userTab.intValue() == 1) {
                                holder.setGone(ResourceIds4.iv_user_tab, false);
                                holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_1);
                            } else if (userTab != null && userTab.intValue() == 2) {
                                holder.setGone(ResourceIds4.iv_user_tab, false);
                                holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_2);
                            } else {
                                holder.setGone(ResourceIds4.iv_user_tab, true);
                                holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // JSONException is checked. Rethrowing through sneakyThrow lets it propagate from a
            // method without a throws clause, so a malformed payload fails the bind instead of
            // being hidden behind a toast.
            throw sneakyThrow(e);
        }
    }

    /**
     * Renders a picture message with the rounded-corner thumbnail, animated GIF support and, for
     * own messages, the upload overlay and progress ring.
     */
    public final void bindImageMessage(BaseViewHolder holder, ChatHistoryBean.BodyBean item) {
        if (!handleRecalled(holder, item.getCONTENT())) {
            ImageMessageBean newsEntity = new Gson().fromJson(item.getCONTENT(), ImageMessageBean.class);
            updateReadStatus(holder, item);
            bindAck(holder, item,
                    Intrinsics.areEqual(newsEntity.getUser().getId(), UiHelper.instance.getCurrentUserId()));
            bindSendTime(holder, item);
            bindClickListenersWithDefaults(this, newsEntity, holder, newsEntity.getCtype(), newsEntity.getType(), newsEntity.getUser().getId(), newsEntity.getTargetId(), newsEntity.getUser(), holder.getView(ResourceIds4.content_self), holder.getView(ResourceIds4.content_other), holder.getView(ResourceIds4.iv_avatar_self), holder.getView(ResourceIds4.iv_avatar_other), newsEntity.getImageUri(), null, null, null, 28672, null);
            holder.setGone(ResourceIds4.switch_select, !item.isShowCheckBox());
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setOnCheckedChangeListener(checked -> updateImageSelection(item, (Boolean) checked));
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setChecked(item.isSelect(), false);
            BaseRequestOptions requestbuilder = ((RequestOptions) RequestOptions.bitmapTransform(new RoundedCorners(15)).placeholder(DrawableIds.image_placeholder)).error(DrawableIds.image_error);
            RequestOptions requestOptions = (RequestOptions) requestbuilder;
            String image = StringsKt.startsWith(newsEntity.getImageUri(), "//", false)
                    ? String.format("http:%s", newsEntity.getImageUri())
                    : newsEntity.getImageUri();

            if (isSelfSender(holder, newsEntity.getUser().getId(), newsEntity.getUser().getPortrait(), newsEntity.getUser().getName(), newsEntity.getType())) {
                // A URL ending in "gif" is loaded as an animated GIF and without the processing
                // query, so animation frames are kept.
                if (StringsKt.endsWith(image, "gif", false)) {
                    Glide.with(getContext()).asGif().load(image).apply(requestOptions).into((ImageView) holder.getView(ResourceIds4.content_self));
                } else {
                    RequestManager requestManager = Glide.with(getContext());
                    if (StringsKt.startsWith(image, "http", false)) {
                        // Only http(s) URLs get the fixed processing query appended with "?", so
                        // the thumbnail is a reduced variant. Local paths are loaded as they are.
                        image = String.format("%s?x-oss-process=image/resize,p_30/auto-orient,1/quality,q_30", image);
                    }
                    requestManager.load(image).apply(requestOptions).into((ImageView) holder.getView(ResourceIds4.content_self));
                }

                // The overlay and ring follow the same rules as file messages: visible only at
                // successCode 0, and the ring is redrawn unless progress is -1.
                Integer successCode = item.getSuccessCode();
                if (successCode == null || successCode.intValue() != 0) {
                    holder.setGone(ResourceIds4.layout_progress, true);
                } else {
                    holder.setGone(ResourceIds4.layout_progress, false);
                }

                if (item.getProgress() != -1) {
                    CircleProgressView circleProgressView = (CircleProgressView) holder.getView(ResourceIds4.progress_circle);
                    circleProgressView.setCap(Paint.Cap.ROUND);
                    circleProgressView.setProgress(item.getProgress(), false);
                    holder.setText(ResourceIds4.tv_progress, item.getProgress() + "%");
                }

                holder.setGone(ResourceIds4.iv_user_tab, true);
                holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
            } else {
                // The upload overlay is my own picture's; a row last bound to one would keep it.
                holder.setGone(ResourceIds4.layout_progress, true);
                if (StringsKt.endsWith(image, "gif", false)) {
                    Glide.with(getContext()).asGif().load(image).apply(requestOptions).into((ImageView) holder.getView(ResourceIds4.content_other));
                } else {
                    RequestManager requestManager = Glide.with(getContext());
                    if (StringsKt.startsWith(image, "http", false)) {
                        image = String.format("%s?x-oss-process=image/resize,p_30/auto-orient,1/quality,q_30", image);
                    }
                    requestManager.load(image).apply(requestOptions).into((ImageView) holder.getView(ResourceIds4.content_other));
                }
                if (Intrinsics.areEqual(newsEntity.getType(), "group")) {
                    ExtraEntity extraEntity;
                    if (newsEntity.getExtra() instanceof String) {
                        extraEntity = new Gson().fromJson((String) newsEntity.getExtra(), ExtraEntity.class);
                    } else {
                        extraEntity = new ExtraEntity();
                    }
                    if (extraEntity == null) {
                        holder.setGone(ResourceIds4.iv_user_tab, true);
                        holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                    } else {
                        Integer userTab = extraEntity.getUserTab();
                        if (userTab != null && userTab.intValue() == 0) {
                            holder.setGone(ResourceIds4.iv_user_tab, true);
                            holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                        } else if (userTab != null && userTab.intValue() == 1) {
                            holder.setGone(ResourceIds4.iv_user_tab, false);
                            holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_1);
                        } else if (userTab != null && userTab.intValue() == 2) {
                            holder.setGone(ResourceIds4.iv_user_tab, false);
                            holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_2);
                        } else {
                            holder.setGone(ResourceIds4.iv_user_tab, true);
                            holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Drives the image send and receive animation using the background AnimationDrawable of
     * staticView and the picture in loadingView. The send state is read from successCode, where
     * null counts as 1. Only states 0, 1 and 2 change anything.
     */
    public final void updateImageState(BaseViewHolder holder, ChatHistoryBean.BodyBean item, ImageView loadingView, ImageView staticView, ImageMessageBean data, boolean isSelfSender) {
        Drawable background = staticView.getBackground();
        // The static view's background must be an AnimationDrawable. Any other background makes
        // this cast throw and fails the bind.
        AnimationDrawable animationDrawable = (AnimationDrawable) background;
        Integer state;
        // A missing successCode is treated as state 1, the same default updateReadStatus applies.
        if (item.getSuccessCode() == null) {
            state = 1;
        } else {
            state = item.getSuccessCode();
        }
        if (state == null || state.intValue() != 0) {
            if (state == null || state.intValue() != 1) {
                // State 2 stops the animation, shows the loading view with the send-failed
                // picture, and marks the animation at selectedPosition as not running.
                if (state != null && state.intValue() == 2) {
                    loadingView.setVisibility(0);
                    staticView.setVisibility(8);
                    animationDrawable.stop();
                    animationStates.put(selectedPosition, Boolean.FALSE);
                    loadingView.setImageResource(DrawableIds.image_send_failed);
                }
            } else {
                // For the sender's own message in state 1, a finished animation with the message
                // acknowledged jumps straight to the final picture and returns.
                if (isSelfSender) {
                    // Both conditions are needed: an animation still marked TRUE, or a message not
                    // yet acknowledged, falls through to the timed path below.
                    if (Intrinsics.areEqual(animationStates.get(selectedPosition), Boolean.FALSE) && item.isAck()) {
                        animationDrawable.stop();
                        loadingView.setVisibility(0);
                        staticView.setVisibility(8);
                        animationStates.put(selectedPosition, Boolean.FALSE);
                        UiHelper.instance.setAvatarImage(getContext(), loadingView, data.getImageUri());
                        return;
                    }

                    // The animation is replayed only when this row is the one that started it and
                    // it is still marked running. It is restarted from frame one, and after 1800
                    // ms resetImageAnimation shows the picture again.
                    if (selectedPosition == holder.getBindingAdapterPosition() && Intrinsics.areEqual(animationStates.get(selectedPosition), Boolean.TRUE)) {
                        loadingView.setVisibility(8);
                        staticView.setVisibility(0);
                        animationDrawable.stop();
                        animationDrawable.start();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> resetImageAnimation(loadingView, staticView, animationDrawable, this), 1800L);
                    }

                    // Scheduled on every pass through the own-side state-1 path, so the animation
                    // at selectedPosition is always marked stopped about 1800 ms later, even when
                    // no replay was started above.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> stopAnimation(animationDrawable, this), 1800L);
                    return;
                }
                // Received messages animate only while isNewDice is set, which addMessage sets for
                // a fresh incoming message. After 1800 ms playImageAnimation shows the picture and
                // clears the flag, so a rebind later does not replay it.
                if (item.isNewDice()) {
                    loadingView.setVisibility(8);
                    staticView.setVisibility(0);
                    animationDrawable.stop();
                    animationDrawable.start();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> playImageAnimation(animationDrawable, loadingView, staticView, this, item, data), 1800L);
                }
            }
            return;
        }
        // State 0 is the in-flight state. The animated view replaces the picture and starts, and
        // this row becomes selectedPosition with its entry marked running.
        loadingView.setVisibility(8);
        staticView.setVisibility(0);
        animationDrawable.start();
        // getBindingAdapterPosition can be -1 when the holder is not attached to the adapter, in
        // which case -1 becomes the tracked position.
        selectedPosition = holder.getBindingAdapterPosition();
        animationStates.put(selectedPosition, Boolean.TRUE);
    }

    /**
     * The placeholder row has a fixed layout, so nothing needs binding.
     */
    public final void bindNoMessage(BaseViewHolder holder, ChatHistoryBean.BodyBean item) {
    }

    /**
     * Renders a centred system notice for a group event. It uses neither handleRecalled nor
     * isSelfSender, so the row has no sides, listeners or selection switch.
     */
    public final void bindGroupNotice(BaseViewHolder holder, ChatHistoryBean.BodyBean item) {
        GroupNoticeItemEntity noticeItemEntity = new Gson().fromJson(item.getCONTENT(), GroupNoticeItemEntity.class);
        String operation = noticeItemEntity.getOperation();
        String text;

        // The operation string must be non-null, because a Java switch on a null String throws
        // NullPointerException and fails the bind.
        switch (operation) {
            case "Create":
                text = String.format("%s创建了群组", noticeItemEntity.getOperatorName());
                break;
            case "Add":
                text = String.format("%s邀请%s加入了群组", noticeItemEntity.getOperatorName(), noticeItemEntity.getUserName());
                break;
            case "Dismiss":
                text = String.format("%s解散了群组", noticeItemEntity.getOperatorName());
                break;
            case "versionsNotice":
                text = noticeItemEntity.getOperation();
                break;
            case "Rename":
                text = String.format("%s修改群组资料", noticeItemEntity.getOperatorName());
                break;
            case "Announcement":
                text = String.format("%s修改了群公告", noticeItemEntity.getOperatorName());
                break;
            // An unrecognised operation clears the notice text, so a recycled row never shows the
            // previous notice.
            default:
                text = "";
                break;
        }

        holder.setText(ResourceIds4.tv_group_notice, text);
    }

    /**
     * Renders a red-packet bubble with the fixed label from resources on whichever side the sender
     * belongs to. No selection switch is bound for this type.
     */
    public final void bindRedPacket(BaseViewHolder holder, ChatHistoryBean.BodyBean item) {
        if (!handleRecalled(holder, item.getCONTENT())) {
            RedPacketMessageBean fromJson = new Gson().fromJson(item.getCONTENT(), RedPacketMessageBean.class);
            updateReadStatus(holder, item);
            bindAck(holder, item, Intrinsics.areEqual(fromJson.getUser().getId(), UiHelper.instance.getCurrentUserId()));
            bindSendTime(holder, item);
            bindClickListenersWithDefaults(this, fromJson, holder, fromJson.getCtype(), fromJson.getType(), fromJson.getUser().getId(), fromJson.getTargetId(), fromJson.getUser(), holder.getView(ResourceIds4.content_self), holder.getView(ResourceIds4.content_other), holder.getView(ResourceIds4.iv_avatar_self), holder.getView(ResourceIds4.iv_avatar_other), null, null, null, null, 30720, null);
            boolean isSelf = isSelfSender(holder, fromJson.getUser().getId(), fromJson.getUser().getPortrait(),
                    fromJson.getUser().getName(), fromJson.getType());
            if (isSelf) {
                // The label comes from string resources, not from the message body, so every red
                // packet shows the same text.
                holder.setText(ResourceIds4.tv_red_packet_self, getContext().getString(StringResources.red_packet_message));
                holder.setGone(ResourceIds4.iv_user_tab, true);
                holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
            } else {
                holder.setText(ResourceIds4.tv_red_packet_other, getContext().getString(StringResources.red_packet_message));
                if (Intrinsics.areEqual(fromJson.getType(), "group")) {
                    ExtraEntity extraEntity;
                    if (fromJson.getExtra() instanceof String) {
                        extraEntity = new Gson().fromJson((String) fromJson.getExtra(), ExtraEntity.class);
                    } else {
                        extraEntity = new ExtraEntity();
                    }
                    if (extraEntity == null) {
                        holder.setGone(ResourceIds4.iv_user_tab, true);
                        holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                    } else {
                        Integer userTab = extraEntity.getUserTab();
                        if (userTab != null && userTab.intValue() == 0) {
                            holder.setGone(ResourceIds4.iv_user_tab, true);
                            holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                        } else if (userTab != null && userTab.intValue() == 1) {
                            holder.setGone(ResourceIds4.iv_user_tab, false);
                            holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_1);
                        } else if (userTab != null && userTab.intValue() == 2) {
                            holder.setGone(ResourceIds4.iv_user_tab, false);
                            holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_2);
                        } else {
                            holder.setGone(ResourceIds4.iv_user_tab, true);
                            holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks a locally sent message with its final state and server UID. The message is found by
     * its TIME value, because the UID is unknown until the send completes.
     */
    public final void markSendSuccess(long timestamp, int state, String uid) {
        int size = ((Collection) getData()).size();
        for (int i = 0; i < size; ++i) {
            // Every entry with a matching TIME is updated, not only the first. For example, a row
            // with TIME 12345 gets the new state and UID, and that UID is registered so a later
            // echo of the same message is ignored.
            if (((ChatHistoryBean.BodyBean) getData().get(i)).getTIME() == timestamp) {
                ((ChatHistoryBean.BodyBean) getData().get(i)).setSuccessCode(state);
                ((ChatHistoryBean.BodyBean) getData().get(i)).setMSGUID(uid);
                ArrayList uids = this.msgUids;
                if (uids != null) {
                    uids.add(uid);
                }
                // Rebinding the row lets updateReadStatus, the overlay and updateImageState pick
                // up the new successCode.
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Stores the voice row's selection in the item so that it survives recycling and can be read
     * back when the rows are rebound.
     */
    public static Unit updateVoiceSelection(ChatHistoryBean.BodyBean item, boolean checked) {
        item.setSelect(checked);
        return Unit.INSTANCE;
    }

    /**
     * Returning true consumes the long press, so the avatar's short-click handler is not triggered
     * as well. The isSelf flag is recomputed at click time against the signed-in user.
     */
    public static boolean onUserAvatarLongClick(ChatMessageAdapter adapter, UserBean st, String targetId, String userId, Object item, View rl) {
        MessageItemListener listener = adapter.itemListener;
        if (listener != null) {
            listener.onAvatarLongClick(st.getPortrait(), st.getName(), targetId, userId, Intrinsics.areEqual(userId, UiHelper.instance.getCurrentUserId()), item);
        }
        return true;
    }

    public static Unit updateFileSelection(ChatHistoryBean.BodyBean item, boolean checked) {
        item.setSelect(checked);
        return Unit.INSTANCE;
    }

    /**
     * Same report as onUserAvatarLongClick, for the own-side avatar view. Both send
     * onAvatarLongClick with the same arguments.
     */
    public static boolean onUserLongClick(ChatMessageAdapter adapter, UserBean st, String targetId, String userId, Object item, View ll) {
        MessageItemListener listener = adapter.itemListener;
        if (listener != null) {
            listener.onAvatarLongClick(st.getPortrait(), st.getName(), targetId, userId, Intrinsics.areEqual(userId, UiHelper.instance.getCurrentUserId()), item);
        }
        return true;
    }

    /**
     * Keeps the text row's selection in the item, because the switch widget itself is reused by
     * other rows.
     */
    public static Unit updateTextSelection(ChatHistoryBean.BodyBean item, boolean checked) {
        item.setSelect(checked);
        return Unit.INSTANCE;
    }

    /**
     * Renders a shake message, whose visible content comes from the layout. The binding only
     * handles sides, listeners, selection and the group badge.
     */
    public final void bindShake(BaseViewHolder holder, ChatHistoryBean.BodyBean item) {
        if (!handleRecalled(holder, item.getCONTENT())) {
            ImageMessageBean newsEntity = new Gson().fromJson(item.getCONTENT(), ImageMessageBean.class);
            updateReadStatus(holder, item);
            bindAck(holder, item,
                    Intrinsics.areEqual(newsEntity.getUser().getId(), UiHelper.instance.getCurrentUserId()));
            bindSendTime(holder, item);
            // Mask 28672 keeps the image URI as ic, so a content tap reaches onImageClick when the
            // URI is non-empty and onMessageClick otherwise.
            bindClickListenersWithDefaults(this, newsEntity, holder, newsEntity.getCtype(), newsEntity.getType(), newsEntity.getUser().getId(), newsEntity.getTargetId(), newsEntity.getUser(), holder.getView(ResourceIds4.content_self), holder.getView(ResourceIds4.content_other), holder.getView(ResourceIds4.iv_avatar_self), holder.getView(ResourceIds4.iv_avatar_other), newsEntity.getImageUri(), null, null, null, 28672, null);
            holder.setGone(ResourceIds4.switch_select, !item.isShowCheckBox());
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setOnCheckedChangeListener(checked -> updateShakeSelection(item, (Boolean) checked));
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setChecked(item.isSelect(), false);
            boolean isSelfSender = isSelfSender(holder, newsEntity.getUser().getId(), newsEntity.getUser().getPortrait(), newsEntity.getUser().getName(), newsEntity.getType());
            if (isSelfSender) {
                holder.setGone(ResourceIds4.iv_user_tab, true);
                holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
            } else if (Intrinsics.areEqual(newsEntity.getType(), "group")) {
                ExtraEntity extraEntity;
                if (newsEntity.getExtra() instanceof String) {
                    extraEntity = new Gson().fromJson((String) newsEntity.getExtra(), ExtraEntity.class);
                } else {
                    extraEntity = new ExtraEntity();
                }

                if (extraEntity == null) {
                    holder.setGone(ResourceIds4.iv_user_tab, true);
                    holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                } else {
                    Integer userTab = extraEntity.getUserTab();
                    if (userTab != null && userTab.intValue() == 0) {
                        holder.setGone(ResourceIds4.iv_user_tab, true);
                        holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                    } else if (userTab != null && userTab.intValue() == 1) {
                        holder.setGone(ResourceIds4.iv_user_tab, false);
                        holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_1);
                    } else if (userTab != null && userTab.intValue() == 2) {
                        holder.setGone(ResourceIds4.iv_user_tab, false);
                        holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_2);
                    } else {
                        holder.setGone(ResourceIds4.iv_user_tab, true);
                        holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                    }
                }
            }
        }
    }

    /**
     * Keeps the image row's selection in the item so it is restored by setChecked on the next
     * bind.
     */
    public static Unit updateImageSelection(ChatHistoryBean.BodyBean item, boolean checked) {
        item.setSelect(checked);
        return Unit.INSTANCE;
    }

    /**
     * Reports the other-side content long press together with the row's current adapter position.
     * The position is read at click time, not at bind time.
     */
    public static boolean onContentLongClick(ChatMessageAdapter adapter, String ctype, String type, BaseViewHolder holder, String userId, Object item, View v) {
        MessageItemListener listener = adapter.itemListener;
        if (listener != null) {
            listener.onMessageLongClick(v, ctype, type, holder.getBindingAdapterPosition(), Intrinsics.areEqual(userId, UiHelper.instance.getCurrentUserId()), item);
        }
        return true;
    }

    /**
     * Own-side counterpart of onContentLongClick. It returns true so the press does not also
     * register as a click.
     */
    public static boolean onBubbleLongClick(ChatMessageAdapter adapter, String ctype, String type, BaseViewHolder holder, String userId, Object item, View v) {
        MessageItemListener listener = adapter.itemListener;
        if (listener != null) {
            listener.onMessageLongClick(v, ctype, type, holder.getBindingAdapterPosition(), Intrinsics.areEqual(userId, UiHelper.instance.getCurrentUserId()), item);
        }
        return true;
    }

    /**
     * Delayed end of a received message's animation: it shows the final picture, marks the
     * animation stopped and clears isNewDice so the animation plays only once.
     */
    public static void playImageAnimation(AnimationDrawable anim, ImageView imgLoading, ImageView imgCache, ChatMessageAdapter adapter, ChatHistoryBean.BodyBean item, ImageMessageBean data) {
        anim.stop();
        imgLoading.setVisibility(0);
        imgCache.setVisibility(8);
        // The key is the selectedPosition at the time the callback runs, which may differ from the
        // row that scheduled it if another animation started in the meantime.
        adapter.animationStates.put(adapter.selectedPosition, Boolean.FALSE);
        item.setNewDice(false);
        UiHelper.instance.setAvatarImage(adapter.getContext(), imgLoading, data.getImageUri());
    }

    /**
     * Delayed end of an own-side replay: it returns the row to the picture view and marks the
     * animation stopped without reloading the image.
     */
    public static void resetImageAnimation(ImageView imgLoading, ImageView imgCache, AnimationDrawable anim, ChatMessageAdapter adapter) {
        imgLoading.setVisibility(0);
        imgCache.setVisibility(8);
        anim.stop();
        adapter.animationStates.put(adapter.selectedPosition, Boolean.FALSE);
    }

    /**
     * Keeps the face row's selection in the item for the next bind.
     */
    public static Unit updateFaceSelection(ChatHistoryBean.BodyBean item, boolean checked) {
        item.setSelect(checked);
        return Unit.INSTANCE;
    }

    /**
     * Shows the receive time under the message only when the app setting app_send_time is exactly
     * "on". The text is still formatted when the view is hidden.
     */
    public final void bindSendTime(BaseViewHolder holder, ChatHistoryBean.BodyBean item) {
        holder.setGone(ResourceIds4.tv_send_time, !Intrinsics.areEqual(AppConfig.INSTANCE.getSettings().getApp_send_time(), "on"));
        holder.setText(ResourceIds4.tv_send_time, UiHelper.instance.formatDateTime(item.getReceive_time()));
    }

    /**
     * Stops the animation and clears the running flag at selectedPosition, without changing which
     * view is visible.
     */
    public static void stopAnimation(AnimationDrawable anim, ChatMessageAdapter adapter) {
        anim.stop();
        adapter.animationStates.put(adapter.selectedPosition, Boolean.FALSE);
    }

    /**
     * Handles a tap on the own-side content view. With fb set it is a voice message and goes to
     * onVoiceClick, but only if an animation view was supplied. Otherwise a non-empty ic makes it
     * an image tap, and anything else is a plain message tap.
     */
    public static void onFileClick(FileMessageBean fb, LottieAnimationView ll_l, ChatMessageAdapter adapter, String ctype, String type, BaseViewHolder holder, String userId, String ic, Object item, View l) {
        // A voice message with a null animation view produces no callback at all. It does not fall
        // through to the image or message branches.
        if (fb != null) {
            if (ll_l != null) {
                MessageItemListener listener = adapter.itemListener;
                if (listener != null) {
                    listener.onVoiceClick(l, ll_l, ctype, type, holder.getBindingAdapterPosition(), Intrinsics.areEqual(userId, UiHelper.instance.getCurrentUserId()), fb);
                }
            }
        } else if (ic != null && ic.length() != 0) {
            // ic "" counts as absent, which is why mask bit 0x800 turns image handling off for the
            // text, file and card rows.
            MessageItemListener listener = adapter.itemListener;
            if (listener != null) {
                listener.onImageClick(l, ctype, type, holder.getBindingAdapterPosition(), Intrinsics.areEqual(userId, UiHelper.instance.getCurrentUserId()), ic, item);
            }
        } else {
            // The fallback covers text, card, file, red-packet, video-link and enterprise rows,
            // passing the parsed bean as item.
            MessageItemListener listener = adapter.itemListener;
            if (listener != null) {
                listener.onMessageClick(l, ctype, type, holder.getBindingAdapterPosition(), Intrinsics.areEqual(userId, UiHelper.instance.getCurrentUserId()), item);
            }
        }
    }

    /**
     * Reports a tap on the own-side avatar with the sender's portrait, name, target id and whether
     * that sender is the signed-in user.
     */
    public static void onUserClick(ChatMessageAdapter adapter, UserBean st, String targetId, String userId, Object item, View ll) {
        MessageItemListener listener = adapter.itemListener;
        if (listener != null) {
            listener.onAvatarClick(st.getPortrait(), st.getName(), targetId, userId, Intrinsics.areEqual(userId, UiHelper.instance.getCurrentUserId()), item);
        }
    }

    /**
     * Other-side avatar tap. It reports the same values as onUserClick, so the listener tells the
     * sides apart only by the isSelf flag.
     */
    public static void onUserAvatarClick(ChatMessageAdapter adapter, UserBean st, String targetId, String userId, Object item, View rl) {
        MessageItemListener listener = adapter.itemListener;
        if (listener != null) {
            listener.onAvatarClick(st.getPortrait(), st.getName(), targetId, userId, Intrinsics.areEqual(userId, UiHelper.instance.getCurrentUserId()), item);
        }
    }

    /**
     * Keeps the forwarded-file row's selection in the item.
     */
    public static Unit updateForwardedFileSelection(ChatHistoryBean.BodyBean item, boolean checked) {
        item.setSelect(checked);
        return Unit.INSTANCE;
    }

    /**
     * Renders a text bubble with the stored font size, a highlight colour for listed users, an
     * optional call icon and an optional quoted message above the text.
     */
    public final void bindTextMessage(BaseViewHolder holder, ChatHistoryBean.BodyBean item) {
        if (!handleRecalled(holder, item.getCONTENT())) {
            TextMessageBean contentBean = new Gson().fromJson(item.getCONTENT(), TextMessageBean.class);
            // The saved value under key "fontIndex" is used as a size in pixels, defaulting to the
            // chat_text_size dimension. Both sides are resized because either may become visible
            // for this row.
            float fontSize = SpHelper.getInstance().getFloat("fontIndex", getContext().getResources().getDimension(DimenIds2.chat_text_size));
            ((EmojiTextView) holder.getView(ResourceIds4.content_self)).setTextSize(0, fontSize);
            ((EmojiTextView) holder.getView(ResourceIds4.content_other)).setTextSize(0, fontSize);
            updateReadStatus(holder, item);
            String id = contentBean.getUser().getId();
            UiHelper uiHelper = UiHelper.instance;
            bindAck(holder, item, Intrinsics.areEqual(id, uiHelper.getCurrentUserId()));
            bindSendTime(holder, item);
            bindClickListenersWithDefaults(this, contentBean, holder, contentBean.getCtype(), contentBean.getType(), contentBean.getUser().getId(), contentBean.getTargetId(), contentBean.getUser(), holder.getView(ResourceIds4.content_self), holder.getView(ResourceIds4.content_other), holder.getView(ResourceIds4.iv_avatar_self), holder.getView(ResourceIds4.iv_avatar_other), null, null, null, null, 30720, null);
            holder.setGone(ResourceIds4.switch_select, !item.isShowCheckBox());
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setOnCheckedChangeListener(checked -> updateTextSelection(item, (Boolean) checked));
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setChecked(item.isSelect(), false);
            // Users in the highlight set get the highlight colour on both sides. Otherwise each
            // side gets its own colour, which resets a recycled row that was highlighted.
            if (AppConfig.INSTANCE.getHighlightUserIds().contains(contentBean.getUser().getId())) {
                holder.setTextColorRes(ResourceIds4.content_other, ColorIds.text_highlight);
                holder.setTextColorRes(ResourceIds4.content_self, ColorIds.text_highlight);
            } else {
                holder.setTextColorRes(ResourceIds4.content_other, ColorIds.text_other);
                holder.setTextColorRes(ResourceIds4.content_self, ColorIds.text_self);
            }

            // extra is parsed once and reused for the call icon and the group badge. A blank
            // string yields null from Gson, which both uses treat as no flags.
            ExtraEntity extra = contentBean.getExtra() instanceof String ? new Gson().fromJson((String) contentBean.getExtra(), ExtraEntity.class) : new ExtraEntity();
            if (isSelfSender(holder, contentBean.getUser().getId(), contentBean.getUser().getPortrait(), contentBean.getUser().getName(), contentBean.getType())) {
                holder.setText(ResourceIds4.content_self, contentBean.getContent());
                // A call record shows the call icon after the text on the own side and before it
                // on the other side. Non-call messages clear the icon because the view may be
                // recycled.
                boolean isCallMessage = extra != null ? Intrinsics.areEqual(extra.isCall(), Boolean.TRUE) : false;
                EmojiTextView textViewSelf = (EmojiTextView) holder.getView(ResourceIds4.content_self);
                if (isCallMessage) {
                    Drawable drawable = getContext().getResources().getDrawable(DrawableIds.ic_call);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set from its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textViewSelf.setCompoundDrawables(null, null, drawable, null);
                } else {
                    textViewSelf.setCompoundDrawables(null, null, null, null);
                }
                holder.setText(ResourceIds4.content_self, contentBean.getContent());
                holder.setGone(ResourceIds4.layout_quote_other, true);
                String quoteMsg = contentBean.getQuoteMsg();
                // A quote is shown only when quoteMsg is non-empty and not the literal "null". The
                // other side's quote block is always hidden.
                if (!(quoteMsg == null || quoteMsg.length() == 0) && !Intrinsics.areEqual(contentBean.getQuoteMsg(), "null")) {
                    holder.setGone(ResourceIds4.layout_quote_self, false);
                    TextMessageBean.QuoteMsg quoteMsgBean = new Gson().fromJson(contentBean.getQuoteMsg(), TextMessageBean.QuoteMsg.class);
                    String quoteMsgType = quoteMsgBean.getCtype();
                    // The quote's ctype must be non-null, because the string switch throws
                    // NullPointerException otherwise. An unknown type leaves the quote text and
                    // image as the recycled row had them.
                    switch (quoteMsgType) {
                        case "FootballMessage":
                        case "BasketballMessage":
                            holder.setGone(ResourceIds4.iv_quote_self, true);
                            FootballEntity.FootballEntityItem footballEntity = new Gson().fromJson(quoteMsgBean.getContent(), FootballEntity.FootballEntityItem.class);
                            // Sports quotes show the two team names joined by " - ", for example
                            // "Home - Away", with no sender name or thumbnail.
                            holder.setText(ResourceIds4.tv_quote_self, footballEntity.getHomeTeamName() + " - " + footballEntity.getAwayTeamName());
                            break;
                        case "ImageMessage":
                            holder.setGone(ResourceIds4.iv_quote_self, false);
                            holder.setText(ResourceIds4.tv_quote_self, quoteMsgBean.getUser().getName() + ":");
                            UiHelper.loadImageDefaults(uiHelper, getContext(), (ImageView) holder.getView(ResourceIds4.iv_quote_self),
                                    quoteMsgBean.getImageUri(), null, 8, null);
                            break;
                        case "TextMessage":
                            holder.setGone(ResourceIds4.iv_quote_self, true);
                            holder.setText(ResourceIds4.tv_quote_self, quoteMsgBean.getUser().getName() + ":" + quoteMsgBean.getContent());
                            break;
                        default:
                            break;
                    }
                    ((ConstraintLayout) holder.getView(ResourceIds4.layout_quote_self)).setOnClickListener(clickedView -> onQuoteClick(this, holder, contentBean, clickedView));
                } else {
                    holder.setGone(ResourceIds4.layout_quote_self, true);
                }
                holder.setGone(ResourceIds4.iv_user_tab, true);
                holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
            } else {
                // The other-side branch mirrors the own-side one: text, call icon on the leading
                // side, the quote block and finally the group badge.
                holder.setText(ResourceIds4.content_other, contentBean.getContent());
                boolean isCallMessage = extra != null ? Intrinsics.areEqual(extra.isCall(), Boolean.TRUE) : false;
                EmojiTextView textViewOther = (EmojiTextView) holder.getView(ResourceIds4.content_other);
                if (isCallMessage) {
                    Drawable drawable = getContext().getResources().getDrawable(DrawableIds.ic_call);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textViewOther.setCompoundDrawables(drawable, null, null, null);
                } else {
                    textViewOther.setCompoundDrawables(null, null, null, null);
                }
                holder.setText(ResourceIds4.content_other, contentBean.getContent());
                holder.setGone(ResourceIds4.layout_quote_self, true);
                String quoteMsg = contentBean.getQuoteMsg();
                if (!(quoteMsg == null || quoteMsg.length() == 0) && !Intrinsics.areEqual(contentBean.getQuoteMsg(), "null")) {
                    holder.setGone(ResourceIds4.layout_quote_other, false);
                    TextMessageBean.QuoteMsg quoteMsgBean = new Gson().fromJson(contentBean.getQuoteMsg(), TextMessageBean.QuoteMsg.class);
                    String quoteMsgType = quoteMsgBean.getCtype();
                    switch (quoteMsgType) {
                        case "FootballMessage":
                        case "BasketballMessage":
                            holder.setGone(ResourceIds4.iv_quote_other, true);
                            FootballEntity.FootballEntityItem footballEntity = new Gson().fromJson(quoteMsgBean.getContent(), FootballEntity.FootballEntityItem.class);
                            holder.setText(ResourceIds4.tv_quote_other, footballEntity.getHomeTeamName() + " - " + footballEntity.getAwayTeamName());
                            break;
                        case "ImageMessage":
                            holder.setGone(ResourceIds4.iv_quote_other, false);
                            holder.setText(ResourceIds4.tv_quote_other, quoteMsgBean.getUser().getName() + ":");
                            UiHelper.loadImageDefaults(uiHelper, getContext(), (ImageView) holder.getView(ResourceIds4.iv_quote_other),
                                    quoteMsgBean.getImageUri(), null, 8, null);
                            break;
                        case "TextMessage":
                            holder.setGone(ResourceIds4.iv_quote_other, true);
                            holder.setText(ResourceIds4.tv_quote_other, quoteMsgBean.getUser().getName() + ":" + quoteMsgBean.getContent());
                            break;
                        default:
                            break;
                    }
                    ((ConstraintLayout) holder.getView(ResourceIds4.layout_quote_other)).setOnClickListener(clickedView -> onQuoteCardClick(this, holder, contentBean, clickedView));
                } else {
                    holder.setGone(ResourceIds4.layout_quote_other, true);
                }
                // The badge uses the extra already parsed above, so a null extra hides it just as
                // in the other bind methods.
                if (Intrinsics.areEqual(contentBean.getType(), "group")) {
                    if (extra == null) {
                        holder.setGone(ResourceIds4.iv_user_tab, true);
                        holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                    } else {
                        Integer userTab = extra.getUserTab();
                        if (userTab != null && userTab.intValue() == 0) {
                            holder.setGone(ResourceIds4.iv_user_tab, true);
                            holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                        } else if (userTab != null && userTab.intValue() == 1) {
                            holder.setGone(ResourceIds4.iv_user_tab, false);
                            holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_1);
                        } else if (userTab != null && userTab.intValue() == 2) {
                            holder.setGone(ResourceIds4.iv_user_tab, false);
                            holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_2);
                        } else {
                            holder.setGone(ResourceIds4.iv_user_tab, true);
                            holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the shake row's selection in the item.
     */
    public static Unit updateShakeSelection(ChatHistoryBean.BodyBean item, boolean checked) {
        item.setSelect(checked);
        return Unit.INSTANCE;
    }

    /**
     * Renders a shared video link as a cover image with a title and text. Tapping either cover
     * opens the link through the listener.
     */
    public final void bindVideoLink(BaseViewHolder holder, ChatHistoryBean.BodyBean item) {
        if (!handleRecalled(holder, item.getCONTENT())) {
            VideoLinkMessageBean newsEntity = new Gson().fromJson(item.getCONTENT(), VideoLinkMessageBean.class);
            updateReadStatus(holder, item);
            String id = newsEntity.getUser().getId();
            UiHelper uiHelper = UiHelper.instance;
            bindAck(holder, item, Intrinsics.areEqual(id, uiHelper.getCurrentUserId()));
            bindSendTime(holder, item);
            // Mask 30720 sends ordinary content taps to onMessageClick. The cover images get their
            // own click listeners below.
            bindClickListenersWithDefaults(this, newsEntity, holder, newsEntity.getCtype(), newsEntity.getType(), newsEntity.getUser().getId(), newsEntity.getTargetId(), newsEntity.getUser(), holder.getView(ResourceIds4.content_self), holder.getView(ResourceIds4.content_other), holder.getView(ResourceIds4.iv_avatar_self), holder.getView(ResourceIds4.iv_avatar_other), null, null, null, null, 30720, null);
            ((RoundedImageView) holder.getView(ResourceIds4.iv_video_cover_other)).setOnClickListener(clickedView -> onVideoLinkClick(this, newsEntity, clickedView));
            ((RoundedImageView) holder.getView(ResourceIds4.iv_video_cover_self)).setOnClickListener(clickedView -> onVideoLinkCoverClick(this, newsEntity, clickedView));
            holder.setGone(ResourceIds4.switch_select, !item.isShowCheckBox());
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setOnCheckedChangeListener(checked -> updateVideoLinkSelection(item, (Boolean) checked));
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setChecked(item.isSelect(), false);
            // Only the visible side's title, text and cover are filled. The hidden side keeps
            // whatever the recycled row had.
            if (isSelfSender(holder, newsEntity.getUser().getId(), newsEntity.getUser().getPortrait(), newsEntity.getUser().getName(), newsEntity.getType())) {
                holder.setText(ResourceIds4.tv_video_title_self, newsEntity.getContent().getLinkVideoTitle());
                holder.setText(ResourceIds4.tv_video_text_self, newsEntity.getContent().getLinkVideoText());
                uiHelper.loadImage(getContext(), (ImageView) holder.getView(ResourceIds4.iv_video_cover_self), newsEntity.getContent().getLinkVideoImages(), null);
                holder.setGone(ResourceIds4.iv_user_tab, true);
                holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
            } else {
                holder.setText(ResourceIds4.tv_video_title_other, newsEntity.getContent().getLinkVideoTitle());
                holder.setText(ResourceIds4.tv_video_text_other, newsEntity.getContent().getLinkVideoText());
                uiHelper.loadImage(getContext(), (ImageView) holder.getView(ResourceIds4.iv_video_cover_other), newsEntity.getContent().getLinkVideoImages(), null);
                if (Intrinsics.areEqual(newsEntity.getType(), "group")) {
                    ExtraEntity extraEntity;
                    if (newsEntity.getExtra() instanceof String) {
                        extraEntity = new Gson().fromJson(newsEntity.getExtra().toString(), ExtraEntity.class);
                    } else {
                        extraEntity = new ExtraEntity();
                    }
                    if (extraEntity == null) {
                        holder.setGone(ResourceIds4.iv_user_tab, true);
                        holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                    } else {
                        Integer userTab = extraEntity.getUserTab();
                        if (userTab != null && userTab.intValue() == 0) {
                            holder.setGone(ResourceIds4.iv_user_tab, true);
                            holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                        } else if (userTab != null && userTab.intValue() == 1) {
                            holder.setGone(ResourceIds4.iv_user_tab, false);
                            holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_1);
                        } else if (userTab != null && userTab.intValue() == 2) {
                            holder.setGone(ResourceIds4.iv_user_tab, false);
                            holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_2);
                        } else {
                            holder.setGone(ResourceIds4.iv_user_tab, true);
                            holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of onFileClick for the other-side content view and its animation view. The selection
     * rules are identical: voice, then image, then plain message.
     */
    public static void onFileViewClick(FileMessageBean fb, LottieAnimationView ll_r, ChatMessageAdapter adapter, String ctype, String type, BaseViewHolder holder, String userId, String ic, Object item, View r) {
        if (fb != null) {
            if (ll_r != null) {
                MessageItemListener listener = adapter.itemListener;
                if (listener != null) {
                    listener.onVoiceClick(r, ll_r, ctype, type, holder.getBindingAdapterPosition(), Intrinsics.areEqual(userId, UiHelper.instance.getCurrentUserId()), fb);
                }
            }
        } else if (ic != null && ic.length() != 0) {
            MessageItemListener listener = adapter.itemListener;
            if (listener != null) {
                listener.onImageClick(r, ctype, type, holder.getBindingAdapterPosition(), Intrinsics.areEqual(userId, UiHelper.instance.getCurrentUserId()), ic, item);
            }
        } else {
            MessageItemListener listener = adapter.itemListener;
            if (listener != null) {
                listener.onMessageClick(r, ctype, type, holder.getBindingAdapterPosition(), Intrinsics.areEqual(userId, UiHelper.instance.getCurrentUserId()), item);
            }
        }
    }

    /**
     * Sends the own-side quote image view as the anchor together with the whole text message, so
     * the listener can locate the quoted message.
     */
    public static void onQuoteClick(ChatMessageAdapter adapter, BaseViewHolder holder, TextMessageBean contentBean, View wb) {
        MessageItemListener listener = adapter.itemListener;
        if (listener != null) {
            View v = holder.getView(ResourceIds4.iv_quote_self);
            listener.onQuoteMessageClick(v, contentBean);
        }
    }

    /**
     * Other-side counterpart of onQuoteClick, anchored on the other-side quote image view.
     */
    public static void onQuoteCardClick(ChatMessageAdapter adapter, BaseViewHolder holder, TextMessageBean contentBean, View ea) {
        MessageItemListener listener = adapter.itemListener;
        if (listener != null) {
            View v = holder.getView(ResourceIds4.iv_quote_other);
            listener.onQuoteMessageClick(v, contentBean);
        }
    }

    /**
     * Keeps the video-link row's selection in the item.
     */
    public static Unit updateVideoLinkSelection(ChatHistoryBean.BodyBean item, boolean checked) {
        item.setSelect(checked);
        return Unit.INSTANCE;
    }

    /**
     * Own-side cover tap. It passes the link's title, video and cover fields to the listener.
     */
    public static void onVideoLinkCoverClick(ChatMessageAdapter adapter, VideoLinkMessageBean newsEntity, View view) {
        MessageItemListener listener = adapter.itemListener;
        if (listener != null) {
            listener.onVideoLinkClick(newsEntity.getContent().getLinkVideoTitle(), newsEntity.getContent().getLinkVideoVideo(),
                    newsEntity.getContent().getLinkVideoImages());
        }
    }

    /**
     * Other-side cover tap with the same arguments as onVideoLinkCoverClick.
     */
    public static void onVideoLinkClick(ChatMessageAdapter adapter, VideoLinkMessageBean newsEntity, View view) {
        MessageItemListener listener = adapter.itemListener;
        if (listener != null) {
            listener.onVideoLinkClick(newsEntity.getContent().getLinkVideoTitle(), newsEntity.getContent().getLinkVideoVideo(),
                    newsEntity.getContent().getLinkVideoImages());
        }
    }

    /**
     * Bulk insert that drops every item whose UID is already registered and registers the rest as
     * it goes, so duplicates inside one batch are dropped too.
     */
    @Override
    public void addData(int position, Collection data) {
        ArrayList addList = new ArrayList();
        for (ChatHistoryBean.BodyBean item : (Collection<ChatHistoryBean.BodyBean>) data) {
            ArrayList uids = this.msgUids;
            // Example: with {B} registered, the batch [A, B, A] inserts only the first A. B is
            // already known, and the second A was registered by the first.
            if (uids != null && !uids.contains(item.getMSGUID())) {
                addList.add(item);
                ArrayList uids1 = this.msgUids;
                if (uids1 != null) {
                    uids1.add(item.getMSGUID());
                }
            }
        }
        // The filtered list is inserted at position, and an empty result is still handed to the
        // base class.
        super.addData(position, addList);
    }

    /**
     * Dispatch is by the holder's view type, which the base class derived from the item's type
     * when the row was created. Types with no branch bind nothing.
     */
    public void bindViewByType(BaseViewHolder baseViewHolder, ChatHistoryBean.BodyBean messageVo) {
        int itemViewType = baseViewHolder.getItemViewType();
        if (itemViewType == MessageType.TEXT.getType()) {
            bindTextMessage(baseViewHolder, messageVo);
        } else if (itemViewType == MessageType.IMAGE.getType()) {
            bindImageMessage(baseViewHolder, messageVo);
        } else if (itemViewType == MessageType.RED_PACKET.getType()) {
            bindRedPacket(baseViewHolder, messageVo);
        } else if (itemViewType == MessageType.FILE.getType()) {
            bindFileMessage(baseViewHolder, messageVo);
        } else if (itemViewType == MessageType.VIDEO.getType()) {
            // The VIDEO view type is rendered by bindForwardedFile as a thumbnail with a play
            // icon.
            bindForwardedFile(baseViewHolder, messageVo);
        } else if (itemViewType == MessageType.VOICE.getType()) {
            bindVoiceMessage(baseViewHolder, messageVo);
        } else if (itemViewType == MessageType.NO_MESSAGE.getType()) {
            bindNoMessage(baseViewHolder, messageVo);
        } else if (itemViewType == MessageType.FACE.getType()) {
            bindFaceMessage(baseViewHolder, messageVo);
        } else if (itemViewType == MessageType.CARD.getType()) {
            bindCardMessage(baseViewHolder, messageVo);
        } else if (itemViewType == MessageType.GROUP_NOTICE.getType()) {
            bindGroupNotice(baseViewHolder, messageVo);
        } else if (itemViewType == MessageType.VIDEO_LINK.getType()) {
            bindVideoLink(baseViewHolder, messageVo);
        } else if (itemViewType == MessageType.SHAKE.getType()) {
            bindShake(baseViewHolder, messageVo);
        } else if (itemViewType == MessageType.ENTERPRISE_PROJECT_CARD.getType()) {
            bindEnterpriseCard(baseViewHolder, messageVo);
        }
        //如果是其他类型的ViewType继续添加
    }

    /**
     * Renders a voice message. The content views are the animation views, so taps go to
     * onVoiceClick with the bean as the voice file.
     */
    public final void bindVoiceMessage(BaseViewHolder holder, ChatHistoryBean.BodyBean item) {
        if (!handleRecalled(holder, item.getCONTENT())) {
            FileMessageBean newsEntity = new Gson().fromJson(item.getCONTENT(), FileMessageBean.class);
            updateReadStatus(holder, item);
            bindAck(holder, item,
                    Intrinsics.areEqual(newsEntity.getUser().getId(), UiHelper.instance.getCurrentUserId()));
            bindSendTime(holder, item);
            // Mask 2048 blanks only ic. fb and both animation views are kept, so the voice branch
            // of onFileClick and onFileViewClick is taken. Both content views must be
            // LottieAnimationView in the voice layout, or the casts throw.
            bindClickListenersWithDefaults(this, newsEntity,
                    holder, newsEntity.getCtype(), newsEntity.getType(),
                    newsEntity.getUser().getId(), newsEntity.getTargetId(), newsEntity.getUser(),
                    holder.getView(ResourceIds4.content_self),
                    holder.getView(ResourceIds4.content_other),
                    holder.getView(ResourceIds4.iv_avatar_self),
                    holder.getView(ResourceIds4.iv_avatar_other), null,
                    newsEntity,
                    (LottieAnimationView) holder.getView(ResourceIds4.content_self),
                    (LottieAnimationView) holder.getView(ResourceIds4.content_other), 2048, null);
            holder.setGone(ResourceIds4.switch_select, !item.isShowCheckBox());
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setOnCheckedChangeListener(checked -> updateVoiceSelection(item, (Boolean) checked));
            ((SwitcherC) holder.getView(ResourceIds4.switch_select)).setChecked(item.isSelect(), false);
            boolean isSelfSender = isSelfSender(holder, newsEntity.getUser().getId(), newsEntity.getUser().getPortrait(), newsEntity.getUser().getName(), newsEntity.getType());
            if (isSelfSender) {
                holder.setGone(ResourceIds4.iv_user_tab, true);
                holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
            } else if (Intrinsics.areEqual(newsEntity.getType(), "group")) {
                ExtraEntity extraEntity;
                if (newsEntity.getExtra() instanceof String) {
                    extraEntity = new Gson().fromJson(newsEntity.getExtra().toString(), ExtraEntity.class);
                } else {
                    extraEntity = new ExtraEntity();
                }
                if (extraEntity == null) {
                    holder.setGone(ResourceIds4.iv_user_tab, true);
                    holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                } else {
                    Integer userTab = extraEntity.getUserTab();
                    if (userTab != null && userTab.intValue() == 0) {
                        holder.setGone(ResourceIds4.iv_user_tab, true);
                        holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                    } else if (userTab != null && userTab.intValue() == 1) {
                        holder.setGone(ResourceIds4.iv_user_tab, false);
                        holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_1);
                    } else if (userTab != null && userTab.intValue() == 2) {
                        holder.setGone(ResourceIds4.iv_user_tab, false);
                        holder.setImageResource(ResourceIds4.iv_user_tab, DrawableIds.ic_user_tab_2);
                    } else {
                        holder.setGone(ResourceIds4.iv_user_tab, true);
                        holder.setImageDrawable(ResourceIds4.iv_user_tab, null);
                    }
                }
            }
        }
    }

    /**
     * Returns whether userId is the signed-in user and, as a side effect, shows that half of the
     * row, hides the other, and loads the portrait into the visible avatar. For other senders it
     * also decides whether the nickname is shown.
     */
    public final boolean isSelfSender(BaseViewHolder holder, String userId, String portrait, String name, String type) {
        UiHelper uiHelper = UiHelper.instance;
        // A null userId never matches a signed-in user id, so such a message is drawn as someone
        // else's.
        if (Intrinsics.areEqual(userId, uiHelper.getCurrentUserId())) {
            holder.setGone(ResourceIds4.iv_avatar_other, true);
            holder.setGone(ResourceIds4.content_other, true);
            holder.setGone(ResourceIds4.tv_nickname, true);
            holder.setGone(ResourceIds4.iv_avatar_self, false);
            holder.setGone(ResourceIds4.content_self, false);
            Glide.with(getContext()).load(portrait).apply(uiHelper.getImageOptions()).into((ImageView) holder.getView(ResourceIds4.iv_avatar_self));
            holder.setGone(ResourceIds4.tv_nickname, true);
            return true;
        } else {
            holder.setGone(ResourceIds4.iv_avatar_other, false);
            holder.setGone(ResourceIds4.content_other, false);
            holder.setGone(ResourceIds4.tv_nickname, false);
            holder.setGone(ResourceIds4.iv_avatar_self, true);
            holder.setGone(ResourceIds4.content_self, true);
            // Other users' messages never show send-state icons. This overrides what
            // updateReadStatus set, which is why callers run updateReadStatus first.
            holder.setGone(ResourceIds4.iv_sending, true);
            holder.setGone(ResourceIds4.iv_send_failed, true);
            Glide.with(getContext()).load(portrait).apply(uiHelper.getImageOptions()).into((ImageView) holder.getView(ResourceIds4.iv_avatar_other));
            holder.setText(ResourceIds4.tv_nickname, name);
            holder.setGone(ResourceIds4.tv_nickname, false);
            // One-to-one chats never show the nickname, since the chat already names the other
            // person.
            if (Intrinsics.areEqual(type, "friend")) {
                holder.setGone(ResourceIds4.tv_nickname, true);
            } else {
                AppConfig appConfig = AppConfig.INSTANCE;
                GroupInfoBean groupInfo = appConfig.getGroupInfo();
                // If the group info is missing or the member type is anything other than "MEMBER",
                // the nickname is shown. For "MEMBER", it is shown only when isShowMemberName is
                // set.
                if (Intrinsics.areEqual(groupInfo != null ? groupInfo.getMemberType() : null, "MEMBER")) {
                    GroupInfoBean groupInfo1 = appConfig.getGroupInfo();
                    holder.setGone(ResourceIds4.tv_nickname, groupInfo1 != null ? !groupInfo1.isShowMemberName() : false);
                } else {
                    holder.setGone(ResourceIds4.tv_nickname, false);
                }
            }

            return false;
        }
    }

    public static Unit updateCardSelection(ChatHistoryBean.BodyBean item, boolean checked) {
        item.setSelect(checked);
        return Unit.INSTANCE;
    }

    /**
     * Returns true when CONTENT marks a recalled message, after showing the recalled notice and
     * hiding the message body. Otherwise it restores the body and hides the notice, so recycled
     * rows are reset in both directions.
     */
    public final boolean handleRecalled(BaseViewHolder holder, String CONTENT) {
        String recalledText = getContext().getString(StringResources.message_recalled);
        // The check is a substring test on the raw JSON, against the localized recalled text or
        // the English phrase. Any CONTENT containing either phrase anywhere takes the recalled
        // path.
        if (!StringsKt.contains(CONTENT, recalledText, false) && !StringsKt.contains(CONTENT, "Message Has Been Recalled", false)) {
            holder.setGone(ResourceIds4.tv_recalled, true);
            holder.setGone(ResourceIds4.layout_message, false);
            return false;
        } else {
            holder.setGone(ResourceIds4.tv_recalled, false);
            holder.setGone(ResourceIds4.layout_message, true);
            return true;
        }
    }

    /**
     * Turns multi-select mode on or off for every loaded item. Rows show or hide their switch on
     * the next bind, which the range notification below triggers.
     */
    public final void setCheckBoxVisible(boolean isShow) {
        for (ChatHistoryBean.BodyBean item : (List<ChatHistoryBean.BodyBean>) getData()) {
            item.setShowCheckBox(isShow);
        }
        // Every row is rebound, from position 0 to the current size. An empty list notifies a
        // range of zero.
        notifyItemRangeChanged(0, getData().size());
    }

    /**
     * Maps successCode to the two send-state icons: 0 shows the sending icon, 1 hides both, 2
     * shows the failed icon. Any other value leaves the icons as the recycled row had them.
     */
    public final void updateReadStatus(BaseViewHolder holder, ChatHistoryBean.BodyBean item) {
        // A missing code counts as 1, so history loaded without a state shows no send-state icon.
        Integer state = item.getSuccessCode() != null ? item.getSuccessCode() : 1;
        if (state == null || state.intValue() != 0) {
            if (state == null || state.intValue() != 1) {
                if (state != null && state.intValue() == 2) {
                    holder.setGone(ResourceIds4.iv_sending, true);
                    holder.setGone(ResourceIds4.iv_send_failed, false);
                }
            } else {
                holder.setGone(ResourceIds4.iv_sending, true);
                holder.setGone(ResourceIds4.iv_send_failed, true);
            }
        } else {
            holder.setGone(ResourceIds4.iv_sending, false);
            holder.setGone(ResourceIds4.iv_send_failed, true);
        }
    }

    /**
     * Replaces the whole list and rebuilds the UID registry from it before handing the list to the
     * base class. Duplicates inside data are kept, unlike with addData.
     */
    @Override
    public void setNewData(List data) {
        ArrayList uids = this.msgUids;
        if (uids != null) {
            // Clearing first means UIDs of messages no longer in the list are forgotten and can be
            // inserted again.
            uids.clear();
        }

        if (data != null) {
            for (ChatHistoryBean.BodyBean item : (List<ChatHistoryBean.BodyBean>) data) {
                ArrayList uids1 = this.msgUids;
                if (uids1 != null) {
                    uids1.add(item.getMSGUID());
                }
            }
        }

        // The registry is filled before the base call, so any add made after the replacement
        // already sees the new UIDs.
        super.setNewData(data);
    }

    /**
     * Must be called before rows are bound, since bindClickListeners installs nothing while the
     * listener is null.
     */
    public final void setListener(MessageItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Sets upload progress on every entry whose TIME equals time and rebinds those rows, which
     * redraws the progress ring. For example, progress 60 shows "60%" on the own-side overlay.
     */
    public final void updateProgress(long time, int progress) {
        int size = ((Collection) getData()).size();
        for (int i = 0; i < size; ++i) {
            if (((ChatHistoryBean.BodyBean) getData().get(i)).getTIME() == time) {
                ((ChatHistoryBean.BodyBean) getData().get(i)).setProgress(progress);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Called by the base adapter for each row bind. The item is cast and passed on to the type
     * dispatch.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        bindViewByType(baseViewHolder, (ChatHistoryBean.BodyBean) item);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the original throwable propagates unchanged with
        // its own type and stack trace. The RuntimeException return type exists only so callers
        // can write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
