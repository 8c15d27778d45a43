/*
 * Shows two DialogX dialogs from one shared object. The change-password bottom dialog checks its
 * three fields in order and stops at the first failure with a toast. Only when every check passes
 * does it hand the entered passwords, its button, its loading view and the dialog to the caller's
 * listener. The safety notice is a centered custom dialog. It is gated by a boolean in SpHelper,
 * and only its agree button sets that boolean.
 */
package com.chat.yixianglian.widget.dialog

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.chat.yixianglian.base.BaseActivity
import com.chat.yixianglian.widget.AutoImageView
import com.chat.yixianglian.widget.LoadingView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import unnamed.AnimRes
import unnamed.ChangePasswordListener
import unnamed.LayoutIds
import unnamed.ResourceIds4
import unnamed.SpHelper
import unnamed.StringResources
import com.kongzue.dialogx.interfaces.OnBindView as DialogBinder
import com.kongzue.dialogx.dialogs.CustomDialog as PopupDialog
import com.kongzue.dialogx.dialogs.BottomDialog as SelectDialogBase

object Dialogs {

    /**
     * Nothing here dismisses the dialog or starts the loading view. After validation, both are
     * left to the listener, which receives them together with the confirm button.
     */
    fun showChangePasswordDialog(context: BaseActivity<*, *>, onChangePasswordListener: ChangePasswordListener) {
        SelectDialogBase.show(context.getString(StringResources.changePasswordTitle), object : DialogBinder<SelectDialogBase>(LayoutIds.dialogChangePassword) {
            override fun onBind(dialog: SelectDialogBase?, v: View?) {
                val confirmBtn = v?.findViewById<TextView>(ResourceIds4.confirmButton)
                val oldPassword = v?.findViewById<EditText>(ResourceIds4.oldPasswordInput)
                val newPassword = v?.findViewById<EditText>(ResourceIds4.newPasswordInput)
                val conformPassword = v?.findViewById<EditText>(ResourceIds4.confirmPasswordInput)
                val progressView = v?.findViewById<LoadingView>(ResourceIds4.loadingView)

                // The checks run old, new, confirm, then equality. The first failing check shows
                // its hint and returns, so each tap shows at most one toast.
                confirmBtn?.setOnClickListener {
                    // 验证输入
                    if (oldPassword?.text.toString().isNullOrEmpty()) {
                        context.showToastMessageWithCode(context.getString(StringResources.oldPasswordEmptyHint), 2)
                        return@setOnClickListener
                    }

                    if (newPassword?.text.toString().isNullOrEmpty()) {
                        context.showToastMessageWithCode(context.getString(StringResources.newPasswordEmptyHint), 2)
                        return@setOnClickListener
                    }

                    if (conformPassword?.text.toString().isNullOrEmpty()) {
                        context.showToastMessageWithCode(context.getString(StringResources.confirmPasswordEmptyHint), 2)
                        return@setOnClickListener
                    }

                    // Only the confirm and new fields are compared. For example, new "abc" with
                    // confirm "abd" is rejected here, but an old password equal to the new one is
                    // still passed to the listener.
                    if (conformPassword?.text.toString() != newPassword?.text.toString()) {
                        context.showToastMessageWithCode(context.getString(StringResources.passwordMismatchHint), 2)
                        return@setOnClickListener
                    }

                    // 通过接口回调提交修改
                    onChangePasswordListener.onChangePassword(
                        oldPassword?.text.toString(),
                        newPassword?.text.toString(),
                        confirmBtn,
                        progressView,
                        dialog
                    )
                }
            }
        })
    }

    /**
     * 显示安全提示弹窗
     * @param isSetting 是否强制显示（true：每次都显示，false：只显示一次）
     */
    fun showSafeDialog(isSetting: Boolean = false) {
        // 如果已经显示过，且不是强制显示，就不再显示
        if (SpHelper.getInstance().getBoolean("showedSafeDialog", false) && !isSetting) {
            // With the flag stored and isSetting false, the call ends here. With isSetting true,
            // the dialog shows every time, whatever the flag holds.
            return
        }
        // Because setCancelable(false) is set below, a back press or a tap on the mask does not
        // close the dialog. The close and agree buttons are the only ways out.
        PopupDialog
            .build(object : DialogBinder<PopupDialog>(LayoutIds.dialogSafe) {
                override fun onBind(dialog: PopupDialog?, v: View?) {
                    // 获取视图
                    val ivClose = v?.findViewById<AutoImageView>(ResourceIds4.closeButton)
                    val tvAgree = v?.findViewById<TextView>(ResourceIds4.agreeButton)

                    // 设置关闭按钮点击事件
                    ivClose?.setOnClickListener {
                        // Closing does not store the flag, so a later call with isSetting false
                        // shows the dialog again.
                        dialog?.dismiss()
                    }

                    // 设置确定按钮点击事件
                    tvAgree?.setOnClickListener {
                        // 只有非强制显示时，才保存标记
                        if (!isSetting) {
                            // A forced display never writes the flag. Agreeing while isSetting is
                            // true therefore leaves the one-time display still pending if it was
                            // never agreed before.
                            SpHelper.getInstance().put("showedSafeDialog", true)
                        }
                        dialog?.dismiss()
                    }
                }
            })
            .setAlign(CustomDialog.ALIGN.CENTER)  // 居中显示
            .setEnterAnimResId(AnimRes.dialogEnter)    // 进入动画
            .setExitAnimResId(AnimRes.dialogExit)   // 退出动画
            .setMaskColor(android.graphics.Color.parseColor("#CC000000"))  // 半透明黑色背景
            .setCancelable(false)
            .show()
    }
}
