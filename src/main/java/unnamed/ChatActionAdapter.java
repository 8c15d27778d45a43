package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * One cell per ChatActionType value of the chat "more" panel: its icon and its label.
 */
public final class ChatActionAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public ChatActionAdapter(int layoutResId, List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        ChatActionType type = item != null ? ChatActionType.of(item) : null;
        if (type == null) {
            return;
        }
        holder.setImageResource(ResourceIds4.iv_chat_action, type.getIconRes());
        holder.setText(ResourceIds4.tv_chat_action, type.getLabel());
    }
}
