/*
 * Fills one chat-list row per IMChatBean as BaseQuickAdapter recycles rows, so each call sets or
 * hides every view and sets the background whether the chat is pinned or not.
 */
package unnamed;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.widget.greendao.IMChatBean;

import java.util.List;

/**
 * Rows of the chat list: avatar with the online dot, the remark (or name), the last message
 * preview ("[有人@我]" first while an unread @ is pending), the time, the unread count, the mute
 * mark, the contact tag, and a tinted background for pinned chats.
 */
public final class ChatAdapter extends BaseQuickAdapter<IMChatBean, BaseViewHolder> {

    public ChatAdapter(int layoutResId, List<IMChatBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IMChatBean item) {
        UiHelper.loadImageDefaults(UiHelper.instance, getContext(), (ImageView) holder.getView(R.id.chat_list_avatar),
                item.getPhoto(), null, 8, null);
        // The remark wins only when it is non-empty; otherwise the plain name is shown, and a null
        // name shows as empty text.
        String name = item.getFriend_name() == null || item.getFriend_name().length() == 0
                ? item.getName() : item.getFriend_name();
        holder.setText(R.id.chat_list_name, name == null ? "" : name);

        String content = item.getContent() == null ? "" : item.getContent();
        boolean atMe = item.getAt() != null && item.getAt().contains(UiHelper.instance.getCurrentUserId());
        // The @ prefix also needs unread messages: once the chat is read (count 0), the preview
        // shows the plain content even if the @ list still holds the user's id.
        holder.setText(R.id.chat_list_content, atMe && item.getDotCount() > 0 ? "[有人@我]" + content : content);

        long time = item.getSentTime();
        // Messages from today show the clock time and older ones show month and day; a time of 0
        // or less shows nothing.
        String pattern = TimeUtils.isToday(time) ? "HH:mm" : "MM-dd";
        holder.setText(R.id.chat_list_time, time > 0 ? TimeUtils.millis2String(time, pattern) : "");

        int dot = item.getDotCount();
        holder.setGone(R.id.chat_list_unread, dot <= 0);
        // The count text is set even while hidden; for example, 150 unread shows as 99+.
        holder.setText(R.id.chat_list_unread, dot > 99 ? "99+" : String.valueOf(dot));

        holder.setGone(R.id.chat_list_mute, !item.getIsDisturb());
        // The online dot shows only for chats of type friend whose peer is online.
        holder.setGone(R.id.chat_list_online, !(item.getIsOnline() && "friend".equals(item.getType())));

        String tag = item.getContactTagName();
        holder.setGone(R.id.chat_list_tag, tag == null || tag.length() == 0);
        holder.setText(R.id.chat_list_tag, tag == null ? "" : tag);

        holder.itemView.setBackgroundColor(item.getIsTop() ? 0xFFF2F2F2 : 0xFFFFFFFF);
    }
}
