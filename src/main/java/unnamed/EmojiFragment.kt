/*
 * Shows an emoji panel made of a horizontal strip of group tabs (emojiCategoryList), a ViewPager2
 * of emoji pages, and a category grid fed by the view model's itemsState flow. The tabs and the
 * pages are both built from viewModel.items, so a tab position equals a page index. Tapping a tab
 * selects it and jumps the pager there. Swiping the pager selects the matching tab and scrolls the
 * strip to it. The isUpdatingSelectionFromScroll flag is shared by the tab click and the page
 * callback so that a page change caused by a click is not handled twice. Tapping a grid category
 * runs a search and posts an EmojiEventBean on the event bus.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chat.yixianglian.crash.AppDatabase
import com.chat.yixianglian.entity.EmojiEventBean
import com.chat.yixianglian.widget.GridAllSpaceItemDecoration
import com.chat.yixianglian.widget.HorizontalSpaceItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter as zp
import org.greenrobot.eventbus.EventBus
import unnamed.SearchViewModel2 as SearchViewModel
import com.chat.yixianglian.R
import com.blankj.utilcode.util.ScreenUtils

class EmojiFragment : BaseFragment<FragmentEmojiBinding>() {
    /**
     * The view model is created lazily through a factory that is given the app database, and that
     * needs requireContext(), so it must not be read before the fragment is attached.
     */
    private val viewModel: SearchViewModel by viewModels {
        EmojiViewModelFactory(AppDatabase.companion.getDatabase(requireContext()))
    }
    private val emojiAdapter: EmojiCategoryAdapter by lazy {
        EmojiCategoryAdapter(LayoutIds.emojiCategoryItem)
    }
    private val categoryAdapter: CategoryAdapter by lazy {
        CategoryAdapter(LayoutIds.categoryItem)
    }
    /**
     * Set to true by onEmojiItemClick only when the tapped tab differs from the current page. The
     * next onPageSelected consumes it and returns early, because the selection has already been
     * updated.
     */
    private var isUpdatingSelectionFromScroll = false
    /**
     * Expanded state of the panel, toggled by expandButton; the panel starts collapsed.
     */
    private var isOpen = false

    companion object {
        /**
         * The arguments bundle is always empty.
         */
        fun newInstance(): EmojiFragment {
            val args = Bundle()
            val fragment = EmojiFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(): FragmentEmojiBinding {
        return FragmentEmojiBinding.inflate(layoutInflater)
    }

    private fun initEmojiRecycler() {
        binding.emojiCategoryList.addItemDecoration(
            HorizontalSpaceItemDecoration(
                ChatUtils.dpToPxInt(10).toInt(), true
            )
        )
        binding.emojiCategoryList.adapter = emojiAdapter
        // With no item animator and adapter animation turned off, the notifyItemChanged calls made
        // on each selection swap redraw the tabs without change animations.
        binding.emojiCategoryList.itemAnimator = null
        emojiAdapter.animationEnable = false
        emojiAdapter.setOnItemClickListener { adapter, view, position -> // 处理选中状态
            onEmojiItemClick(adapter, position)
        }

        // Each tap flips isOpen and runs panelLayout's transition in the matching direction.
        // Passing resource 0 clears the button background when the panel collapses.
        binding.expandButton.setOnClickListener {
            isOpen = !isOpen
            if (isOpen) {
                binding.panelLayout.transitionToEnd()
                binding.expandButton.setBackgroundResource(R.drawable.emoji_expand_bg)
            } else {
                binding.panelLayout.transitionToStart()
                binding.expandButton.setBackgroundResource(0)
            }
        }

        binding.emojiCategoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This runs on every scroll event. The hint fades in while ChatUtils.isAtTop
                // reports the list at its top and fades out otherwise.
                if (ChatUtils.isAtTop(recyclerView)) {
                    ChatUtils.fadeInAndShow(binding.scrollHint)
                } else {
                    ChatUtils.fadeOutAndHide(binding.scrollHint)
                }
            }
        })

    }

    private fun initCategoryRecycler() {
        binding.categoryGrid.addItemDecoration(GridAllSpaceItemDecoration(10, ChatUtils.dpToPxInt(10).toInt()))
        binding.categoryGrid.adapter = categoryAdapter
        categoryAdapter.setOnItemClickListener { adapter, view, position -> // 处理category点击事件
            val emojiItem = adapter.getItem(position) as EmojiItem
            val category: String = emojiItem.category
            viewModel.search(category)
            EventBus.getDefault().post(EmojiEventBean(category))
        }
    }

    /**
     * Every adapter item must be a SelectableItem. Example: the pager is on page 2 and tab 5 is
     * tapped, so the flag becomes true, and setCurrentItem(5) then fires onPageSelected(5), which
     * clears the flag and returns. If tab 2 is tapped on page 2, the flag stays false, so a stale
     * flag cannot swallow a later swipe.
     */
    private fun onEmojiItemClick(adapter: zp<*, *>, position: Int) {
        // 标记由点击触发的翻页，翻页回调中跳过一次
        isUpdatingSelectionFromScroll = binding.emojiPager.currentItem != position
        val items = adapter.data
        var lastSelectedPosition = -1

        // 查找当前选中的item位置
        for (i in items.indices) {
            val item = items[i] as SelectableItem
            if (item.isSelected()) {
                lastSelectedPosition = i
            }
            // 仅选中目标位置
            item.setSelected(i == position)
        }

        // 通知更新之前选中的和当前选中的item
        if (lastSelectedPosition != -1) {
            adapter.notifyItemChanged(lastSelectedPosition)
        }

        adapter.notifyItemChanged(position)

        // 切换到对应分组
        binding.emojiPager.setCurrentItem(position, false)
    }

    override fun initView(view: View) {
        UiHelper.INSTANCE.applyNavPaddingListener(binding.root)

        initEmojiRecycler()
        initCategoryRecycler()

        // 计算item宽度，9列布局
        val screenWidth: Int =
            ScreenUtils.getScreenWidth() - ChatUtils.dpToPxInt(20 * 5).toFloat().toInt()
        // Worked example: on a 1080 px screen at density 3, 100 dp is 300 px, so (1080 - 300) / 9
        // = 86 px. That is below the 35 dp (105 px) floor, so the button gets 105 px.
        var width = screenWidth / 9
        val lp = binding.expandButton.layoutParams as ConstraintLayout.LayoutParams
        if (width <= ChatUtils.dpToPxInt(35).toInt()) {
            width = ChatUtils.dpToPxInt(35).toInt()
        }
        lp.width = width
        binding.expandButton.setLayoutParams(lp)

        // toMutableList gives the adapter its own copy, so changes the adapter makes to its list
        // do not alter viewModel.items.
        emojiAdapter.setList(viewModel.items.toMutableList())
        val viewPager2 = binding.emojiPager
        // The pager uses the same viewModel.items list as the tab strip, which keeps page index
        // and tab position aligned.
        val emojiPagerAdapter = EmojiPagerAdapter(this, viewModel.items)
        viewPager2.setAdapter(emojiPagerAdapter)
        // One page on each side of the current page stays created while offscreen.
        viewPager2.setOffscreenPageLimit(1)
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 由点击分组触发的翻页，跳过
                if (isUpdatingSelectionFromScroll) {
                    isUpdatingSelectionFromScroll = false
                    return
                }

                // 更新emojiAdapter的选中状态
                updateSelectedItem(position)

                // Brings the newly selected tab into view after a swipe.
                binding.emojiCategoryList.smoothScrollToPosition(position)
            }
        })

        // 观察item变化
        launchAndCollect(viewModel.itemsState) { list ->
            categoryAdapter.setList(list.toMutableList())
        }

    }

    // 更新emojiAdapter的选中状态
    private fun updateSelectedItem(position: Int) {
        // This is the same selection loop as onEmojiItemClick, but it acts on emojiAdapter
        // directly and touches neither the pager nor the flag.
        val items = emojiAdapter.data
        var lastSelectedPosition = -1

        // 查找当前选中的item位置
        for (i in items.indices) {
            val item = items[i] as SelectableItem
            if (item.isSelected()) {
                lastSelectedPosition = i
            }
            // 仅选中目标位置
            item.setSelected(i == position)
        }

        // 通知更新之前选中的和当前选中的item
        if (lastSelectedPosition != -1) {
            emojiAdapter.notifyItemChanged(lastSelectedPosition)
        }

        emojiAdapter.notifyItemChanged(position)


    }
}
