/*
 * Each page is a RecyclerView built in code with an eight-column grid. Binding a page gives it a
 * new inner adapter over that item's emojis. Cells are centred TextViews showing the emoji text. A
 * tap first passes the code to the onUse callback and then posts the event.
 */
package unnamed

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.chat.yixianglian.crash.AppDatabase
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vanniktech.emoji.emoji.Emoji
import org.greenrobot.eventbus.EventBus
import com.chat.yixianglian.entity.EmojiEventBean

/**
 * One page per emoji category: a grid of the category's emojis. A click records the emoji in the
 * recent list (the panel's SearchViewModel2, the same instance EmojiFragment shows) and posts it
 * as an EmojiEventBean.
 */
class EmojiPagerAdapter(private val fragment: Fragment, private val items: List<SelectableItem>) :
    RecyclerView.Adapter<EmojiPagerAdapter.PageHolder>() {

    class PageHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val list = RecyclerView(fragment.requireContext())
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        list.layoutManager = GridLayoutManager(fragment.requireContext(), COLUMNS)
        return PageHolder(list)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Binding a recycled page replaces its adapter, so it never keeps its old grid. On each
        // tap ViewModelProvider returns the model already stored for the fragment; the factory is
        // built anew each time but used only if no model exists yet.
        holder.list.adapter = EmojiGridAdapter(items[position].emojis) { code ->
            ViewModelProvider(fragment, EmojiViewModelFactory(AppDatabase.companion.getDatabase(fragment.requireContext())))
                .get(SearchViewModel2::class.java).search(code)
        }
    }

    override fun getItemCount(): Int = items.size

    private class EmojiGridAdapter(private val emojis: List<Emoji>, private val onUse: (String) -> Unit) : RecyclerView.Adapter<EmojiGridAdapter.CellHolder>() {
        class CellHolder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder {
            val text = TextView(parent.context)
            text.gravity = Gravity.CENTER
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
            /**
             * Cells are 44 dp tall and as wide as their grid column; the 26 sp text follows the
             * user's font scale.
             */
            text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ChatUtils.dpToPxInt(44))
            return CellHolder(text)
        }

        override fun onBindViewHolder(holder: CellHolder, position: Int) {
            val code = emojis[position].unicode
            holder.text.text = code
            holder.text.setOnClickListener {
                // The recent list is updated before the event goes out, so any listener reacting
                // to the event runs after search was called.
                onUse(code)
                EventBus.getDefault().post(EmojiEventBean(code))
            }
        }

        override fun getItemCount(): Int = emojis.size
    }

    companion object {
        private const val COLUMNS = 8
    }
}
