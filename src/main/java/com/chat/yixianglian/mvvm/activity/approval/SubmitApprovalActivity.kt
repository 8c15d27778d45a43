/*
 * Lets a user fill in and submit an approval request, picking a type, optional times and a group,
 * then showing the server's answer. Launch parameters prefill the content, group name and group
 * id. Menu and picker choices go to the view model, while title, content and amount are read from
 * the text fields only at submit time. Observers on the view model's submit, type and group-list
 * results update the screen. Each request starts with showLoading and ends when its observer calls
 * dismissLoading.
 */
package com.chat.yixianglian.mvvm.activity.approval

import android.os.Bundle
import android.view.View
import com.chat.yixianglian.base.BaseActivity
import com.chat.yixianglian.entity.DataResult
import unnamed.ActivitySubmitApprovalBinding
import unnamed.ApprovalViewModel
import com.kongzue.dialogx.dialogs.BottomMenu as ChoiceDialog
import com.blankj.utilcode.util.TimeUtils as DateFormatter
import com.loper7.date_time_picker.dialog.CardDatePickerDialog as DatePickerHelper
import com.chat.yixianglian.entity.BaseResponseEntity
import unnamed.ParamMap
import unnamed.StringResources
import unnamed.collectWithLifecycle

class SubmitApprovalActivity :
    BaseActivity<ActivitySubmitApprovalBinding, ApprovalViewModel>() {
    override fun getViewModelClass(): Class<ApprovalViewModel> = ApprovalViewModel::class.java

    override fun createBinding(): ActivitySubmitApprovalBinding {
        return ActivitySubmitApprovalBinding.inflate(layoutInflater)
    }

    /**
     * Missing params or keys fall back to empty strings, so the group id starts empty unless the
     * caller supplied one.
     */
    override fun initPageConfig(params: ParamMap?) {
        binding.contentEdit.setText(params?.getString("approvalContent", "") ?: "")
        binding.groupView.setText(params?.getString("groupName", "") ?: "")
        viewModel.setGroupId(params?.getString("groupId", "") ?: "")
    }

    override fun initPage(bundle: Bundle?) {
        initStatusBar(binding.statusBarContainer, false)
        binding.backButton.setOnClickListener {
            finishWithoutCallback()
        }

        binding.typeView.setOnClickListener {
            // The menu position maps to a fixed type code, so 0 gives LEAVE, 1 gives
            // REIMBURSEMENT, 2 gives BUSINESS_TRIP, and 3 or any other index gives OTHER.
            ChoiceDialog.show(arrayOf<CharSequence>("请假", "报销", "出差", "其他")).setOnMenuItemClickListener { dialog, text, index ->
                viewModel.setApprovalType(
                    when (index) {
                        0 -> "LEAVE"
                        1 -> "REIMBURSEMENT"
                        2 -> "BUSINESS_TRIP"
                        else -> "OTHER"
                    }
                )
                // The label shows the chosen menu text, but the view model keeps the code from the
                // mapping above.
                binding.typeView.text = text
                false
            }
        }
        binding.startTimeView.setOnClickListener {
            DatePickerHelper.builder(this@SubmitApprovalActivity).setTitle("起始时间").setTouchHideable(false)
                .setDisplayType(1, 2, 3, 4).setDefaultTime(System.currentTimeMillis())
                .setOnChoose { timestamp ->
                    run {
                        // The view shows a minute-precision date, but the view model gets the raw
                        // millisecond timestamp as a decimal string.
                        binding.startTimeView.text = DateFormatter.millis2String(timestamp, "yyyy-MM-dd HH:mm")
                        viewModel.setStartTime(timestamp.toString())
                    }
                }.build().show()
        }
        binding.endTimeView.setOnClickListener {
            DatePickerHelper.builder(this@SubmitApprovalActivity).setTitle("结束时间").setTouchHideable(false)
                .setDisplayType(1, 2, 3, 4).setDefaultTime(System.currentTimeMillis())
                .setOnChoose { timestamp ->
                    run {
                        // This mirrors the start-time picker, with the same split between shown
                        // text and stored milliseconds.
                        binding.endTimeView.text = DateFormatter.millis2String(timestamp, "yyyy-MM-dd HH:mm")
                        viewModel.setEndTime(timestamp.toString())
                    }
                }.build().show()
        }
        binding.groupView.setOnClickListener {
            // The group list is fetched on each tap, and the menu opens only when detailResult
            // delivers it.
            showLoading()
            viewModel.loadDetail()
        }
        binding.submitButton.setOnClickListener {
            val title = binding.titleEdit.text.toString()
            // Checks run in a fixed order and stop at the first failure, so only one toast shows
            // per tap.
            if (title.isNullOrBlank()) {
                showToastMessage("请输入标题")
                return@setOnClickListener
            }
            val content = binding.contentEdit.text.toString()
            if (content.isNullOrBlank()) {
                showToastMessage("请输入内容")
                return@setOnClickListener
            }
            // Extra fields are required only for these two types; LEAVE, OTHER or no choice yet
            // need just title and content.
            val type = viewModel.approvalType.value
            if (type == "REIMBURSEMENT") {
                val amount = binding.amountEdit.text.toString()
                if (amount.isNullOrBlank()) {
                    showToastMessage("请输入申报金额")
                    return@setOnClickListener
                }
            } else if (type == "BUSINESS_TRIP") {
                // The shown times are checked rather than the stored ones. Both are set together
                // by the pickers and cleared together by the type observer, so they match.
                val startTime = binding.startTimeView.text.toString()
                if (startTime.isNullOrBlank()) {
                    showToastMessage("请输入起始时间")
                    return@setOnClickListener
                }
                val endTime = binding.endTimeView.text.toString()
                if (endTime.isNullOrBlank()) {
                    showToastMessage("请输入结束时间")
                    return@setOnClickListener
                }
            }

            showLoading()
            // The amount text is sent for every type, and hiding its layout does not clear it.
            viewModel.submitApplication(
                binding.titleEdit.text.toString(),
                binding.contentEdit.text.toString(),
                binding.amountEdit.text.toString()
            )
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.submitResult.observe(this@SubmitApprovalActivity) {
            dismissLoading()
            when (it) {
                is DataResult.Success<*> -> {
                    // A Success result still holds a server code. Only 0 counts as accepted; any
                    // other code shows the server's msg text.
                    if ((it.response as BaseResponseEntity).code == 0) {
                        showToastMessage("申请成功")
                    } else {
                        showToastMessage((it.response as BaseResponseEntity).msg)
                    }
                }

                is DataResult.Error -> showToastMessage(getString(StringResources.request_failed))
            }
        }
        // Show the amount or time inputs that fit the chosen approval type
        collectWithLifecycle(viewModel.approvalTypeState) {
            // This runs on each new type value. Only BUSINESS_TRIP leaves times untouched, so
            // switching away and back means picking them again.
            when (it) {
                "LEAVE" -> {
                    binding.amountLayout.visibility = View.GONE
                    binding.timeLayout.visibility = View.GONE
                    // Leaving business trip clears the stored and shown times so they are not sent with
                    // another type. Only BUSINESS_TRIP keeps them.
                    viewModel.setStartTime("")
                    viewModel.setEndTime("")
                    binding.startTimeView.text = ""
                    binding.endTimeView.text = ""
                }

                "REIMBURSEMENT" -> {
                    // The amount field shows only for reimbursement, but text typed into it is
                    // kept when it is hidden.
                    binding.amountLayout.visibility = View.VISIBLE
                    binding.timeLayout.visibility = View.GONE
                    viewModel.setStartTime("")
                    viewModel.setEndTime("")
                    binding.startTimeView.text = ""
                    binding.endTimeView.text = ""
                }

                "BUSINESS_TRIP" -> {
                    binding.amountLayout.visibility = View.GONE
                    binding.timeLayout.visibility = View.VISIBLE
                }

                else -> {
                    binding.amountLayout.visibility = View.GONE
                    binding.timeLayout.visibility = View.GONE
                    viewModel.setStartTime("")
                    viewModel.setEndTime("")
                    binding.startTimeView.text = ""
                    binding.endTimeView.text = ""
                }
            }
        }
        viewModel.detailResult.observe(this@SubmitApprovalActivity) {
            dismissLoading()
            when (it) {
                is DataResult.Success -> {
                    val response = it.response

                    // A null or empty list ends here with a toast, so the menu never opens empty.
                    if (response.isNullOrEmpty()) {
                        showToastMessage("暂无企业可选")
                        return@observe
                    }
                    // Names keep the response order, so the clicked menu index picks the matching
                    // entry; for example, index 1 selects the second group's id and name.
                    val names = response.map {
                        it.groupName
                    }
                    ChoiceDialog.showStringList(names).setOnMenuItemClickListener { dialog, text, index ->
                        viewModel.setGroupId(response[index].groupId)
                        binding.groupView.text = response[index].groupName
                        false
                    }
                }

                is DataResult.Error -> {
                    // A failed list request leaves the current group id and label unchanged.
                    showToastMessage(getString(StringResources.request_failed))
                }
            }
        }
    }
}
