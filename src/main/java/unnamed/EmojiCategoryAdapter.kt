/*
 * Binds emoji category tabs. Each row's image gets a width sized from the screen, a selected or
 * normal background from the item's flag, and an icon picked by the item's English name. The width
 * is applied in a posted task through the companion helper, which raises small widths to a floor.
 */
package unnamed

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.yixianglian.widget.AutoImageView
import com.blankj.utilcode.util.ScreenUtils
import java.util.ArrayList
import com.blankj.utilcode.util.ScreenUtils as ScreenHelper

class EmojiCategoryAdapter(layoutResId: Int, data: ArrayList<SelectableItem> = ArrayList()) :
    BaseQuickAdapter<SelectableItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: SelectableItem) {
        // Takes the screen width less 100dp and splits it into nine slots. For example, a 1080px
        // screen at 3x density, where 100dp is 300px, gives 780 / 9 = 86px, with the remainder
        // dropped.
        val allDiv = (ScreenHelper.getScreenWidth() - ChatUtils.dpToPx(100).toInt()) / 9
        val imageView = holder.getView<AutoImageView>(IdRes.emojiImage)


        imageView.post {
            setLayoutWidth(imageView, allDiv)
        }


        if (item.isSelected) {
            imageView.setBackgroundResource(DrawableRes.emojiBgSelected)
        } else {
            imageView.setBackgroundResource(DrawableRes.emojiBgNormal)
        }

        // Map.getValue throws if the item has no "en" entry.
        val emojiLang = item.names.getValue("en")

        val emojiBgRes = when (emojiLang) {
            "Nature" -> DrawableRes.iconNature
            "Food" -> DrawableRes.iconFood
            "Activities" -> DrawableRes.iconActivities
            "Places" -> DrawableRes.iconPlaces
            "Objects" -> DrawableRes.iconObjects
            "Symbols" -> DrawableRes.iconSymbols
            "Flags" -> DrawableRes.iconFlags
            else -> DrawableRes.iconDefault
        }

        imageView.setImageResource(emojiBgRes)


    }


    companion object {
        // Item width, never smaller than 35dp
        fun setLayoutWidth(imageView: AutoImageView, i: Int): Unit {
            val layoutParams = imageView.layoutParams as ViewGroup.LayoutParams
            // At 3x density the floor is 105px, so a computed 86px becomes 105px.
            layoutParams.width = if (i <= ChatUtils.dpToPx(35).toInt()) ChatUtils.dpToPx(35).toInt() else i
            imageView.layoutParams = layoutParams
        }


    }


}
