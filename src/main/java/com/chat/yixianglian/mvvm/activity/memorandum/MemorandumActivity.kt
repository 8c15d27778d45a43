/*
 * Shows memo entries a page at a time, and lets the user add the typed text either at once or at a
 * chosen time, or delete an entry with a long press. The current page index lives in
 * viewModel.count: a refresh sets it to 0, load-more raises it, and a failed list load lowers it
 * again. renderEntity reads that index to decide whether to replace the list or append to it.
 * Delete and add requests show a loading indicator, their result handlers dismiss it, and a
 * success code of 0 triggers autoRefresh, which reloads from page 0.
 */
package com.chat.yixianglian.mvvm.activity.memorandum

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chat.yixianglian.R
import com.chat.yixianglian.base.BaseActivity
import com.chat.yixianglian.entity.BaseResponseEntity
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.MemorandumEntity
import unnamed.ChatPageBinding
import com.loper7.date_time_picker.dialog.CardDatePickerDialog as DateTimePicker
import unnamed.ParamMap as IntentExtras
import unnamed.MemorandumAdapter
import com.kongzue.dialogx.dialogs.BottomMenu as MultiSelectDialog
import unnamed.ReminderViewModel
import unnamed.SpaceItemDecoration
import unnamed.TouchHideListener
import unnamed.dpToPx
import unnamed.fadeIn
import unnamed.fadeOut
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.kongzue.dialogx.dialogs.MessageDialog
import unnamed.observeImeHeight
import com.chad.library.adapter.base.BaseQuickAdapter as zp

class MemorandumActivity : BaseActivity<ChatPageBinding, ReminderViewModel>() {
    /**
     * Keeping the Lazy as a field and delegating adapter to it means the adapter is built on first
     * use; it starts with no data and is filled only by renderEntity.
     */
    val adapterLazy = lazy { MemorandumAdapter(R.layout.item_memorandum, null) }
    val adapter: MemorandumAdapter by adapterLazy

    override fun createBinding(): ChatPageBinding {
        return ChatPageBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<ReminderViewModel> {
        return ReminderViewModel::class.java
    }

    override fun initPageConfig(extras: IntentExtras?) {
    }

    override fun initPage(bundle: Bundle?) {
        with(binding) {
            initStatusBar(overlayLayout, true)
            secondBackButton.setOnClickListener(this@MemorandumActivity::onBackClick)

            recyclerView.addItemDecoration(SpaceItemDecoration(dpToPx(15).toInt(), true))
            recyclerView.adapter = adapter

            // start the first load, then page on refresh and load-more
            refreshLayout.apply {
                autoRefresh()
                setOnRefreshListener(this@MemorandumActivity::onRefresh)
                setOnLoadMoreListener(this@MemorandumActivity::onLoadMore)
            }
            // The keyboard height becomes the content layout's bottom margin, which keeps the
            // input area above the keyboard; the params are reassigned so the new margin takes
            // effect in layout.
            contentLayout.observeImeHeight { height ->
                (contentLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomMargin = height
                    contentLayout.layoutParams = this
                }
            }
            recyclerView.setHideRecyclerViewOnTouchEvent(object : TouchHideListener() {
                override fun onTouched() {
                    hideKeyboard(binding.inputEditText)
                }
            })
            subtitleText.setOnClickListener(this@MemorandumActivity::onSaveClick)
            adapter.setOnItemLongClickListener(this@MemorandumActivity::onItemLongClick)
        }

        observeViewModel()
    }

    private fun onBackClick(v: View?) {
        finishWithoutCallback()
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Each emitted value is cast to DataResult, so a value of any other type would throw
            // ClassCastException here.
            textLiveData.observe(this@MemorandumActivity) { handleDeleteResult(it as DataResult<*>) }
            countLiveData.observe(this@MemorandumActivity) { handleListResult(it as DataResult<*>) }
            reminderLiveData.observe(this@MemorandumActivity) { handleAddResult(it as DataResult<*>) }
        }
    }

    private fun onRefresh(layout: RefreshLayout) {
        // This re-enables load-more after an earlier empty page ended it with
        // finishLoadMoreWithNoMoreData.
        binding.refreshLayout.resetNoMoreData()
        // Page 0 makes renderEntity replace the whole list instead of appending.
        viewModel.count = 0
        viewModel.postCount()
    }

    private fun onLoadMore(layout: RefreshLayout) {
        // The index is raised before the request; handleListResult rolls it back if the request
        // fails.
        viewModel.count += 1
        viewModel.postCount()
    }

    private fun handleDeleteResult(result: DataResult<*>) {
        dismissLoading()
        when (result) {
            is DataResult.Error -> showToastMessage(R.string.request_failed)
            is DataResult.Success<*> -> {
                val response = result.response as BaseResponseEntity
                if (response.code == 0) {
                    // On success the list is reloaded from page 0 instead of the item being
                    // removed locally.
                    binding.refreshLayout.autoRefresh()
                    showToastMessage("删除成功")
                } else {
                    showToastMessage(response.msg)
                }
            }
        }
    }

    private fun handleListResult(result: DataResult<*>) {
        when (result) {
            is DataResult.Error -> {
                showToastMessage(R.string.request_failed)
                // This rollback lets the same page be requested again: if loading page 2 fails,
                // count returns to 1 and the next load-more asks for 2 once more. It never drops
                // below 0.
                if (viewModel.count > 0) viewModel.count -= 1
                // Both are finished because the failed request may have come from either a refresh
                // or a load-more.
                binding.refreshLayout.finishRefresh(false)
                binding.refreshLayout.finishLoadMore(false)
            }

            is DataResult.Success<*> -> renderEntity(result.response as MemorandumEntity)
        }
    }

    private fun onDeleteConfirmed(content: MemorandumEntity.Data.Content): Boolean {
        showLoading()
        viewModel.postText(content.id.toString())
        return false
    }

    // option 0 schedules the text at a picked time, any other option saves it right away
    private fun onAddOptionSelected(results: MultiSelectDialog, text: CharSequence, index: Int): Boolean {
        if (index == 0) {
            DateTimePicker.builder(this)
                .setTitle("选择时间")
                .setShowBackNow(false)
                .setDisplayType(1, 2, 3, 4)
                .setDefaultTime(System.currentTimeMillis())
                .setOnChoose { time: Long ->
                    showLoading()
                    // The text is read when the time is chosen, so edits made while the picker is
                    // open are included.
                    viewModel.addReminder(binding.inputEditText.text.toString(), time)
                }
                .build()
                .show()
            return false
        }

        showLoading()
        viewModel.postContent(binding.inputEditText.text.toString())
        return false
    }

    private fun handleAddResult(result: DataResult<*>) {
        dismissLoading()
        when (result) {
            is DataResult.Error -> {
                showToastMessage(getString(R.string.request_failed))
            }

            is DataResult.Success<*> -> {
                val response = result.response as BaseResponseEntity
                if (response.code == 0) {
                    showToastMessage("添加成功")
                    // The input is cleared only on code 0, so text from a failed save stays in the
                    // field.
                    binding.inputEditText.setText("")
                    binding.refreshLayout.autoRefresh()
                } else {
                    showToastMessage(response.msg)
                }
            }
        }
    }

    private fun onItemLongClick(adapter: zp<*, *>, view: View?, position: Int): Boolean {
        // The item is cast to a memo entry; this cast fails if the adapter holds items of another
        // type.
        val content = adapter.getItem(position) as MemorandumEntity.Data.Content
        MessageDialog.show("提示", "是否删除该项目？", "确定", "取消")
            .setOkButton { _, _ -> onDeleteConfirmed(content) }
        return false
    }

    private fun onSaveClick(v: View) {
        // Whitespace-only input such as "   " counts as blank, so it shows the tip and no menu
        // opens.
        if (binding.inputEditText.text.toString().isBlank()) {
            showToastMessage(getString(R.string.input_empty_tip))
        } else {
            MultiSelectDialog.show(arrayOf<CharSequence>("日程提醒", "添加备忘录"))
                .setOnMenuItemClickListener(this::onAddOptionSelected)
        }
    }

    // the first page replaces the list, later pages are appended
    fun renderEntity(entity: MemorandumEntity) {
        // A count of 0 or below marks a first-page result, which finishes the refresh, not a
        // load-more.
        if (viewModel.count <= 0) {
            binding.refreshLayout.finishRefresh()
            if (entity.data.content.isNullOrEmpty()) {
                // The top layout is shown only while the first page has entries.
                binding.topLayout.fadeOut()
            } else {
                binding.topLayout.fadeIn()
            }

            adapter.setList(entity.data.content.toMutableList())
        } else {
            if (entity.data.content.isNullOrEmpty()) {
                // An empty later page ends paging; load-more stays off until the next refresh
                // calls resetNoMoreData.
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
                adapter.addData(entity.data.content)
            }
        }
    }
}
