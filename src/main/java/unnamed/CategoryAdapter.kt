package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.yixianglian.R

/**
 * Grid of recently used emojis; each cell shows the emoji text.
 */
class CategoryAdapter(layoutResId: Int) : BaseQuickAdapter<EmojiItem, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: EmojiItem) {
        holder.setText(R.id.tv_name, item.category)
    }
}
