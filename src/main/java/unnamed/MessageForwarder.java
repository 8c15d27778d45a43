/*
 * Resends a list of stored messages to one friend or one group through the shared
 * ChatSocketManager. Each item's content is JSON whose ctype field picks the message kind. That
 * content is parsed with Gson into the matching bean and passed to the send call for that kind,
 * with "friend" or "group" as the target type. Items with any other ctype are skipped. The first
 * parse or send failure stops the loop and is rethrown unchanged, by which point earlier items
 * have already been handed to the socket manager.
 */
package unnamed;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.CardMessageBean;
import com.chat.yixianglian.entity.ContentBean;
import com.chat.yixianglian.entity.FileMessageBean;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.ImageMessageBean;
import com.chat.yixianglian.entity.TargetInfoBean;
import com.chat.yixianglian.entity.TextMessageBean;
import com.chat.yixianglian.entity.TransmitBean;
import com.chat.yixianglian.entity.VideoLinkMessageBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public final class MessageForwarder {

    /**
     * The class has no other field, so every caller shares this one stateless instance.
     */
    public static final MessageForwarder INSTANCE = new MessageForwarder();

    /**
     * 转发消息到好友
     * 
     * @param activity 活动上下文
     * @param messageList 要转发的消息列表
     * @param friend 目标好友信息
     */
    public final void forwardFriendMessages(
            BaseActivity activity,
            ArrayList<TransmitBean> messageList,
            ImEntity.DataBean.FriendBean.ListBean friend) {
        // Any Throwable ends the whole loop and leaves through sneakyThrow without being wrapped.
        // This includes the checked JSONException from parsing or from the ctype lookup.
        try {
            for (TransmitBean item : messageList) {
                // getString throws when the content lacks a ctype key. That aborts the rest of the
                // list, not just this item.
                String ctype = new JSONObject(item.getContent()).getString("ctype");

                // Only the text body is taken from the parsed bean. The send call gets an empty
                // list, nulls for the other optional arguments and the fixed value 112.
                if (Objects.equals(ctype, "TextMessage")) {
                    TextMessageBean textBean = new Gson().fromJson(item.getContent(), TextMessageBean.class);
                    ChatSocketManager.sendTextMessageStatic(
                            ChatSocketManager.INSTANCE,
                            new TargetInfoBean(friend.getAvatar(), friend.getUsername(), friend.getId()),
                            textBean.getContent(),
                            "friend",
                            new ArrayList<>(),
                            null,
                            null,
                            null,
                            112,
                            null);

                } else if (Objects.equals(ctype, "ImageMessage")) {
                    ImageMessageBean imageBean = new Gson().fromJson(item.getContent(), ImageMessageBean.class);
                    // The image URI is checked against the activity. When isDefaultAvatar is true,
                    // a value from rollDice goes into the next argument; otherwise 0 does.
                    boolean isDefaultAvatar = UiHelper.instance.isDefaultAvatar(activity, imageBean.getImageUri());
                    ChatSocketManager.sendImageMessageStatic(
                            ChatSocketManager.INSTANCE,
                            new TargetInfoBean(friend.getAvatar(), friend.getUsername(), friend.getId()),
                            imageBean.getImageUri(),
                            "friend",
                            "",
                            isDefaultAvatar,
                            isDefaultAvatar ? UiHelper.instance.rollDice() : 0,
                            true,
                            null,
                            128,
                            null);

                } else if (Objects.equals(ctype, "voiceMessage")) {
                    // Voice content is nested JSON: the outer FileMessageBean's content string is
                    // parsed again as a ContentBean for the file URL, while the size comes from
                    // the outer bean.
                    FileMessageBean fileBean = new Gson().fromJson(item.getContent(), FileMessageBean.class);
                    ContentBean contentBean = new Gson().fromJson(fileBean.getContent(), ContentBean.class);
                    ChatSocketManager.INSTANCE.sendVoiceMessage(
                            new TargetInfoBean(friend.getAvatar(), friend.getUsername(), friend.getId()),
                            contentBean,
                            contentBean.getFileUrl(),
                            fileBean.getSize(),
                            "friend",
                            true,
                            fileBean);

                } else if (Objects.equals(ctype, "FileMessage")) {
                    // File items use the same two-level parse as voice items but go through
                    // sendFileMessageStatic with 128 and null extras.
                    FileMessageBean fileBean = new Gson().fromJson(item.getContent(), FileMessageBean.class);
                    ContentBean contentBean = new Gson().fromJson(fileBean.getContent(), ContentBean.class);
                    ChatSocketManager.sendFileMessageStatic(
                            ChatSocketManager.INSTANCE,
                            new TargetInfoBean(friend.getAvatar(), friend.getUsername(), friend.getId()),
                            contentBean,
                            contentBean.getFileUrl(),
                            fileBean.getSize(),
                            "friend",
                            true,
                            fileBean,
                            null,
                            128,
                            null);

                } else if (Objects.equals(ctype, "adVideoLink")) {
                    // The parsed video link bean is passed whole, with no fields copied out.
                    VideoLinkMessageBean videoBean = new Gson().fromJson(item.getContent(), VideoLinkMessageBean.class);
                    ChatSocketManager.INSTANCE.sendVideoLink(
                            new TargetInfoBean(friend.getAvatar(), friend.getUsername(), friend.getId()),
                            videoBean,
                            "friend");

                } else if (Objects.equals(ctype, MessageType.CARD.getValue())) {
                    CardMessageBean cardBean = new Gson().fromJson(item.getContent(), CardMessageBean.class);
                    ChatSocketManager.INSTANCE.sendCard(
                            new TargetInfoBean(friend.getAvatar(), friend.getUsername(), friend.getId()),
                            cardBean.getCardType(),
                            cardBean.getContent(),
                            "friend");
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself, so this throw is never reached. It only ends the catch
            // block, letting checked exceptions escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 转发消息到群组
     * 
     * @param activity 活动上下文
     * @param messageList 要转发的消息列表
     * @param group 目标群组信息
     */
    public final void forwardGroupMessages(
            BaseActivity activity,
            ArrayList<TransmitBean> messageList,
            ImEntity.DataBean.GroupBean group) {
        // Follows forwardFriendMessages step for step. The only differences are the target, built
        // from the group's avatar, group name and id, and "group" as the target type.
        try {
            for (TransmitBean item : messageList) {
                // A missing ctype on any item also stops every later group item in the list.
                String ctype = new JSONObject(item.getContent()).getString("ctype");

                if (Objects.equals(ctype, "TextMessage")) {
                    TextMessageBean textBean = new Gson().fromJson(item.getContent(), TextMessageBean.class);
                    // The group text send uses the same fixed arguments as the friend path: an
                    // empty list, nulls and 112.
                    ChatSocketManager.sendTextMessageStatic(
                            ChatSocketManager.INSTANCE,
                            new TargetInfoBean(group.getAvatar(), group.getGroupname(), group.getId()),
                            textBean.getContent(),
                            "group",
                            new ArrayList<>(),
                            null,
                            null,
                            null,
                            112,
                            null);

                } else if (Objects.equals(ctype, "ImageMessage")) {
                    ImageMessageBean imageBean = new Gson().fromJson(item.getContent(), ImageMessageBean.class);
                    // The roll is drawn only when the URI counts as a default avatar, exactly as
                    // for friends.
                    boolean isDefaultAvatar = UiHelper.instance.isDefaultAvatar(activity, imageBean.getImageUri());
                    ChatSocketManager.sendImageMessageStatic(
                            ChatSocketManager.INSTANCE,
                            new TargetInfoBean(group.getAvatar(), group.getGroupname(), group.getId()),
                            imageBean.getImageUri(),
                            "group",
                            "",
                            isDefaultAvatar,
                            isDefaultAvatar ? UiHelper.instance.rollDice() : 0,
                            true,
                            null,
                            128,
                            null);

                } else if (Objects.equals(ctype, "voiceMessage")) {
                    // Here too the size comes from the outer FileMessageBean and the URL from the
                    // inner ContentBean.
                    FileMessageBean fileBean = new Gson().fromJson(item.getContent(), FileMessageBean.class);
                    ContentBean contentBean = new Gson().fromJson(fileBean.getContent(), ContentBean.class);
                    ChatSocketManager.INSTANCE.sendVoiceMessage(
                            new TargetInfoBean(group.getAvatar(), group.getGroupname(), group.getId()),
                            contentBean,
                            contentBean.getFileUrl(),
                            fileBean.getSize(),
                            "group",
                            true,
                            fileBean);

                } else if (Objects.equals(ctype, "FileMessage")) {
                    FileMessageBean fileBean = new Gson().fromJson(item.getContent(), FileMessageBean.class);
                    ContentBean contentBean = new Gson().fromJson(fileBean.getContent(), ContentBean.class);
                    // Group files pass the same 128 and null extras as friend files.
                    ChatSocketManager.sendFileMessageStatic(
                            ChatSocketManager.INSTANCE,
                            new TargetInfoBean(group.getAvatar(), group.getGroupname(), group.getId()),
                            contentBean,
                            contentBean.getFileUrl(),
                            fileBean.getSize(),
                            "group",
                            true,
                            fileBean,
                            null,
                            128,
                            null);

                } else if (Objects.equals(ctype, "adVideoLink")) {
                    VideoLinkMessageBean videoBean = new Gson().fromJson(item.getContent(), VideoLinkMessageBean.class);
                    ChatSocketManager.INSTANCE.sendVideoLink(
                            new TargetInfoBean(group.getAvatar(), group.getGroupname(), group.getId()),
                            videoBean,
                            "group");

                } else if (Objects.equals(ctype, MessageType.CARD.getValue())) {
                    // Cards reach a group only when the ctype equals MessageType.CARD's value; any
                    // other unmatched ctype is silently skipped.
                    CardMessageBean cardBean = new Gson().fromJson(item.getContent(), CardMessageBean.class);
                    ChatSocketManager.INSTANCE.sendCard(
                            new TargetInfoBean(group.getAvatar(), group.getGroupname(), group.getId()),
                            cardBean.getCardType(),
                            cardBean.getContent(),
                            "group");
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, so callers see the raw JSON or send error.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSON parse errors) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the throwable is thrown as is, whether
        // checked or not.
        throw (T) thrown;
    }
}
