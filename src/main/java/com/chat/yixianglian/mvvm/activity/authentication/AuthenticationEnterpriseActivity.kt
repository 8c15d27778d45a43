/*
 * Runs an enterprise verification screen. It loads the current verification record through
 * VerificationViewModel and fills the form from it, then lets the user pick and upload three
 * images before submitting the enterprise name and credit code. Each image tile follows the same
 * path: a click checks media permission and asks for it if needed, then opens a one-image gallery
 * picker, copies the chosen file locally, previews it with Glide and hands it to ImageUploader. A
 * successful upload writes the returned URL into licenseUrl, frontUrl or backUrl on the view
 * model, and onSubmitClick refuses to submit until all three are set. Load and submit results come
 * back through the two observers registered in observeViewModel.
 */
package com.chat.yixianglian.mvvm.activity.authentication

import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.chat.yixianglian.base.BaseActivity
import com.chat.yixianglian.entity.BaseLiveBean
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.EnterpriseStatusEntity
import com.chat.yixianglian.mvvm.activity.web.WebActivity
import com.chat.yixianglian.widget.GlideEngine
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ColorIds
import unnamed.MediaPermissionHelper.INSTANCE as MediaPermissionHelper
import unnamed.PermissionRequest as PermissionDialog
import unnamed.ImageUploader
import unnamed.ParamMap
import unnamed.AppConfig
import unnamed.StringResources
import unnamed.UiHelper
import unnamed.VerificationViewModel
import com.luck.picture.lib.interfaces.OnResultCallbackListener as PictureResultListener
import unnamed.ActivityAuthenticationEnterpriseBinding
import androidx.core.content.ContextCompat
import unnamed.fadeIn
import unnamed.fadeOut
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.basic.PictureSelector
import kotlinx.coroutines.Dispatchers

/**
 * The binding and viewModel used throughout come from BaseActivity, which is given the two factory
 * methods below.
 */
class AuthenticationEnterpriseActivity : BaseActivity<ActivityAuthenticationEnterpriseBinding, VerificationViewModel>() {

    override fun getViewModelClass(): Class<VerificationViewModel> {
        return VerificationViewModel::class.java
    }

    override fun createBinding(): ActivityAuthenticationEnterpriseBinding {
        return ActivityAuthenticationEnterpriseBinding.inflate(layoutInflater)
    }

    /**
     * Launch parameters are ignored; everything the form shows comes from the view model.
     */
    override fun initPageConfig(params: ParamMap?) {}

    override fun initPage(savedInstanceState: Bundle?) {
        initStatusBar(binding.titleBar.statusBar)
        binding.titleBar.titleText.text = getString(StringResources.m0)
        binding.titleBar.backButton.setOnClickListener { onBackClick() }

        // Starts loading the current record. Its outcome arrives through the enterpriseResult
        // observer attached in observeViewModel, which also fades out progressLayout.
        viewModel.submitEnterpriseResult()

        binding.enterpriseLicenseImage.setOnClickListener { onEnterpriseLicenseClick() }
        binding.legalPersonIdCardImage.setOnClickListener { onLegalPersonIdCardClick() }
        binding.holdingIdCardImage.setOnClickListener { onHoldingIdCardClick() }
        binding.submitButton.setOnClickListener { onSubmitClick() }

        setupPrivacyLinks()

        observeViewModel()
    }

    /**
     * Turns two bracketed keywords inside the agreement sentence into tappable links, each opening
     * WebActivity on a page under the configured base URL.
     */
    private fun setupPrivacyLinks() {
        val fullText = getString(StringResources.l)
        val spannable = android.text.SpannableString(fullText)
        val privacyKeyword = "《隐私政策》"
        val agreementKeyword = "《实名认证协议》"
        // Both keywords must appear verbatim in the string resource. Otherwise indexOf returns -1
        // and setSpan below would get a negative start.
        val privacyStart = fullText.indexOf(privacyKeyword)
        val agreementStart = fullText.indexOf(agreementKeyword)

        val privacySpan = object : android.text.style.ClickableSpan() {
            override fun onClick(widget: android.view.View) {
                // WebActivity reads the page address from the webUrl key. The address is the base
                // URL from AppConfig with a fixed path appended.
                startActivityWithConfig(WebActivity::class.java, ParamMap().put("webUrl", "${AppConfig.getBaseUrl()}/appzc"))
            }
            // Replaces the default link styling so the keyword is drawn in the app colour without
            // an underline.
            override fun updateDrawState(ds: android.text.TextPaint) {
                ds.color = ContextCompat.getColor(this@AuthenticationEnterpriseActivity, ColorIds.o)
                ds.isUnderlineText = false
            }
        }
        val agreementSpan = object : android.text.style.ClickableSpan() {
            override fun onClick(widget: android.view.View) {
                startActivityWithConfig(WebActivity::class.java, ParamMap().put("webUrl", "${AppConfig.getBaseUrl()}/realname"))
            }
            override fun updateDrawState(ds: android.text.TextPaint) {
                ds.color = ContextCompat.getColor(this@AuthenticationEnterpriseActivity, ColorIds.o)
                ds.isUnderlineText = false
            }
        }

        spannable.setSpan(privacySpan, privacyStart, privacyStart + privacyKeyword.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(agreementSpan, agreementStart, agreementStart + agreementKeyword.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.privacyText.text = spannable
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpan. A
        // highlight colour of 0 is fully transparent, so a tapped link shows no selection box.
        binding.privacyText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        binding.privacyText.highlightColor = 0
    }

    /**
     * If media permission is already granted, the picker opens at once. Otherwise the rationale
     * dialog runs first and its confirm action starts the system request, which opens the picker
     * only if the request succeeds.
     */
    private fun onEnterpriseLicenseClick() {
        if (!MediaPermissionHelper.hasMediaPermissions(this)) {
            MediaPermissionHelper.showRationaleDialog(this) {
                requestEnterpriseLicensePermission()
            }
            return
        }
        pickEnterpriseLicense()
    }

    private fun onLegalPersonIdCardClick() {
        if (!MediaPermissionHelper.hasMediaPermissions(this)) {
            MediaPermissionHelper.showRationaleDialog(this) {
                requestLegalPersonIdCardPermission()
            }
            return
        }
        pickLegalPersonIdCard()
    }

    private fun onHoldingIdCardClick() {
        if (!MediaPermissionHelper.hasMediaPermissions(this)) {
            MediaPermissionHelper.showRationaleDialog(this) {
                requestHoldingIdCardPermission()
            }
            return
        }
        pickHoldingIdCard()
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast: agreement box,
     * name, credit code, then the three uploaded URLs. Only text in the two inputs is sent,
     * because the image URLs already sit on the view model.
     */
    private fun onSubmitClick() {
        if (!binding.agreeCheckBox.isChecked) {
            // Shake the agreement row and scroll it into view
            val anim = android.animation.ObjectAnimator.ofFloat(
                binding.agreeLayout,
                "translationX",
                0f,
                -60f,
                60f,
                -40f,
                40f,
                -20f,
                20f,
                0f
            )
            // The offsets shrink from 60 to 40 to 20 pixels either side and end at 0, so the row
            // settles back in place after 500 ms.
            anim.duration = 500L
            anim.start()
            // Posting defers the scroll until after layout, so the child's measuredHeight is set.
            // smoothScrollTo clamps to the largest valid offset, so this lands at the bottom of
            // the content.
            binding.scrollView.post {
                binding.scrollView.smoothScrollTo(0, binding.scrollView.getChildAt(0).measuredHeight)
            }
            return
        }
        if (binding.enterpriseNameInput.text.toString().isBlank()) {
            showToastMessage(getString(StringResources.j0))
            return
        }
        if (binding.creditCodeInput.text.toString().isBlank()) {
            showToastMessage(getString(StringResources.i0))
            return
        }
        // licenseUrl, frontUrl and backUrl are filled only by the upload success callbacks of the
        // three pickers.
        if (viewModel.licenseUrl.isNullOrBlank()) {
            showToastMessage(getString(StringResources.h0))
            return
        }
        if (viewModel.frontUrl.isNullOrBlank()) {
            showToastMessage(getString(StringResources.f0))
            return
        }
        if (viewModel.backUrl.isNullOrBlank()) {
            showToastMessage(getString(StringResources.g0))
            return
        }
        // The loading dialog shown here is closed by dismissLoading in the enterpriseSubmitResult
        // observer, on success and on error alike.
        showLoading(null, null, false)
        viewModel.submitEnterprise(
            binding.enterpriseNameInput.text.toString(),
            binding.creditCodeInput.text.toString(),
        )
    }

    /**
     * Shows an explanatory dialog while the system permission prompt is up, then reacts to the
     * outcome.
     */
    private fun requestEnterpriseLicensePermission() {
        val dialog = PermissionDialog.create(
            StringResources.P0,
            StringResources.O0
        ).show()
        // The spread operator passes the permission array as the varargs PermissionUtils expects.
        PermissionUtils.permission(*MediaPermissionHelper.getMediaPermissions())
            .callback { _, _, _, _ ->
                dialog.dismiss()
                // The callback arguments are ignored, and permission is checked again directly.
                // Any outcome that leaves a media permission missing shows the denied dialog
                // instead of opening the picker.
                if (!MediaPermissionHelper.hasMediaPermissions(this)) {
                    MediaPermissionHelper.showDeniedDialog(this)
                    return@callback
                }
                pickEnterpriseLicense()
            }
            .rationale { _, shouldRequest ->
                // The rationale path continues to the system prompt, and the callback above
                // dismisses the dialog on every outcome.
                shouldRequest.again(true)
            }
            .request()
    }

    /**
     * Opens the gallery for images only, with at most one pick, four columns, preview enabled and
     * no camera tile. Cancelling does nothing.
     */
    private fun pickEnterpriseLicense() {
        val selector = PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .isPreviewImage(true)
            .isDisplayCamera(false)
        selector
            .forResult(object : PictureResultListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    // handlePickedImages copies and previews the file. This block then runs the
                    // upload and drives the license tile's status views.
                    handlePickedImages(result, binding.enterpriseLicenseImage) { file ->
                        binding.enterpriseLicenseImage.isEnabled = false
                        binding.enterpriseLicenseImage.isClickable = false
                        binding.licenseDoneIcon.fadeOut()
                        binding.licenseLottie.fadeIn()
                        // Each of the three callbacks returns early once the activity is finishing
                        // or destroyed, so no view is touched after teardown.
                        ImageUploader.upload(file, onProgress = { progress ->
                            if (isFinishing || isDestroyed) {
                                return@upload
                            }
                            dismissLoading()
                            binding.licenseLottie.fadeOut()
                            binding.licenseLoadingLayout.fadeIn()
                            binding.licenseProgress.setCap(Paint.Cap.ROUND)
                            binding.licenseProgress.setProgress(progress, false)
                            binding.licenseProgressText.text = "$progress%"
                        }, onSuccess = { uploadResult ->
                            if (isFinishing || isDestroyed) {
                                return@upload
                            }
                            viewModel.licenseUrl = uploadResult.fileUrl
                            binding.enterpriseLicenseImage.isEnabled = true
                            binding.enterpriseLicenseImage.isClickable = true
                            binding.licenseLoadingLayout.fadeOut()
                            binding.licenseLottie.fadeOut()
                            binding.licenseDoneIcon.fadeIn()
                        }, onError = { error ->
                            if (isFinishing || isDestroyed) {
                                return@upload
                            }
                            showToastMessage(getString(StringResources.M1))
                            binding.enterpriseLicenseImage.isEnabled = true
                            binding.enterpriseLicenseImage.isClickable = true
                            binding.licenseLoadingLayout.fadeOut()
                            binding.licenseLottie.fadeOut()
                        })
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * Same flow as requestEnterpriseLicensePermission, but a grant leads to pickLegalPersonIdCard.
     */
    private fun requestLegalPersonIdCardPermission() {
        val dialog = PermissionDialog.create(
            StringResources.P0,
            StringResources.O0
        ).show()
        PermissionUtils.permission(*MediaPermissionHelper.getMediaPermissions())
            .callback { _, _, _, _ ->
                dialog.dismiss()
                if (!MediaPermissionHelper.hasMediaPermissions(this)) {
                    MediaPermissionHelper.showDeniedDialog(this)
                    return@callback
                }
                pickLegalPersonIdCard()
            }
            .rationale { _, shouldRequest ->
                shouldRequest.again(true)
            }
            .request()
    }

    /**
     * Same picker setup as pickEnterpriseLicense. Here a successful upload fills frontUrl and uses
     * the legal* status views.
     */
    private fun pickLegalPersonIdCard() {
        val selector = PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .isPreviewImage(true)
            .isDisplayCamera(false)
        selector
            .forResult(object : PictureResultListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    handlePickedImages(result, binding.legalPersonIdCardImage) { file ->
                        binding.legalPersonIdCardImage.isEnabled = false
                        binding.legalPersonIdCardImage.isClickable = false
                        binding.legalDoneIcon.fadeOut()
                        binding.legalLottie.fadeIn()
                        ImageUploader.upload(file, onProgress = { progress ->
                            if (isFinishing || isDestroyed) {
                                return@upload
                            }
                            dismissLoading()
                            binding.legalLottie.fadeOut()
                            binding.legalLoadingLayout.fadeIn()
                            binding.legalProgress.setCap(Paint.Cap.ROUND)
                            binding.legalProgress.setProgress(progress, false)
                            binding.legalProgressText.text = "$progress%"
                        }, onSuccess = { uploadResult ->
                            if (isFinishing || isDestroyed) {
                                return@upload
                            }
                            viewModel.frontUrl = uploadResult.fileUrl
                            binding.legalPersonIdCardImage.isEnabled = true
                            binding.legalPersonIdCardImage.isClickable = true
                            binding.legalLoadingLayout.fadeOut()
                            binding.legalLottie.fadeOut()
                            binding.legalDoneIcon.fadeIn()
                        }, onError = { error ->
                            if (isFinishing || isDestroyed) {
                                return@upload
                            }
                            showToastMessage(getString(StringResources.M1))
                            binding.legalPersonIdCardImage.isEnabled = true
                            binding.legalPersonIdCardImage.isClickable = true
                            binding.legalLoadingLayout.fadeOut()
                            binding.legalLottie.fadeOut()
                        })
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * Same flow as requestEnterpriseLicensePermission, but a grant leads to pickHoldingIdCard.
     */
    private fun requestHoldingIdCardPermission() {
        val dialog = PermissionDialog.create(
            StringResources.P0,
            StringResources.O0
        ).show()
        PermissionUtils.permission(*MediaPermissionHelper.getMediaPermissions())
            .callback { _, _, _, _ ->
                dialog.dismiss()
                if (!MediaPermissionHelper.hasMediaPermissions(this)) {
                    MediaPermissionHelper.showDeniedDialog(this)
                    return@callback
                }
                pickHoldingIdCard()
            }
            .rationale { _, shouldRequest ->
                shouldRequest.again(true)
            }
            .request()
    }

    /**
     * Same picker setup as pickEnterpriseLicense. Here a successful upload fills backUrl and uses
     * the holding* status views.
     */
    private fun pickHoldingIdCard() {
        val selector = PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .isPreviewImage(true)
            .isDisplayCamera(false)
        selector
            .forResult(object : PictureResultListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    handlePickedImages(result, binding.holdingIdCardImage) { file ->
                        binding.holdingIdCardImage.isEnabled = false
                        binding.holdingIdCardImage.isClickable = false
                        binding.holdingSuccessIcon.fadeOut()
                        binding.holdingLottie.fadeIn()
                        ImageUploader.upload(file, onProgress = { progress ->
                            if (isFinishing || isDestroyed) {
                                return@upload
                            }
                            dismissLoading()
                            binding.holdingLottie.fadeOut()
                            binding.holdingLoadingLayout.fadeIn()
                            binding.holdingProgress.setCap(Paint.Cap.ROUND)
                            binding.holdingProgress.setProgress(progress, false)
                            binding.holdingProgressText.text = "$progress%"
                        }, onSuccess = { uploadResult ->
                            if (isFinishing || isDestroyed) {
                                return@upload
                            }
                            viewModel.backUrl = uploadResult.fileUrl
                            binding.holdingIdCardImage.isEnabled = true
                            binding.holdingIdCardImage.isClickable = true
                            binding.holdingLoadingLayout.fadeOut()
                            binding.holdingLottie.fadeOut()
                            binding.holdingSuccessIcon.fadeIn()
                        }, onError = { error ->
                            if (isFinishing || isDestroyed) {
                                return@upload
                            }
                            showToastMessage(getString(StringResources.M1))
                            binding.holdingIdCardImage.isEnabled = true
                            binding.holdingIdCardImage.isClickable = true
                            binding.holdingLoadingLayout.fadeOut()
                            binding.holdingLottie.fadeOut()
                        })
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * Shared first stage for all three pickers. It takes the first picked item, copies it into a
     * local temp file on the IO dispatcher, previews it in imageView, and then passes the file to
     * onFileReady, which starts the upload.
     */
    private fun handlePickedImages(
        result: List<LocalMedia?>,
        imageView: android.widget.ImageView,
        onFileReady: (File) -> Unit
    ) {
        // An empty result or a null first entry ends here silently, with the tile left as it was.
        val firstMedia = result.firstOrNull() ?: return
        if (isFinishing || isDestroyed) {
            return
        }
        // The compressed copy is used when the picker produced one, and the original path
        // otherwise. A blank path gets the generic error toast.
        val imagePath = if (firstMedia.isCompressed) firstMedia.compressPath else firstMedia.realPath
        if (imagePath.isNullOrBlank()) {
            showToastMessage(getString(StringResources.M1))
            return
        }

        // The tile is disabled during the copy so a second tap cannot start a parallel pick for
        // the same slot.
        imageView.isEnabled = false
        imageView.isClickable = false

        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch {
            try {
                // Copy the picked content into a local file off the main thread
                val imageFile = withContext(Dispatchers.IO) {
                    ImageUploader.copyUriToTempFile(applicationContext, Uri.parse(imagePath))
                }
                // The activity may have closed while the copy ran off the main thread, so it is
                // checked again before touching views.
                if (isFinishing || isDestroyed) {
                    return@launch
                }
                Glide.with(this@AuthenticationEnterpriseActivity)
                    .load(imageFile)
                    .into(imageView)
                onFileReady(imageFile)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                if (isFinishing || isDestroyed) {
                    return@launch
                }
                imageView.isEnabled = true
                imageView.isClickable = true
                showToastMessage(getString(StringResources.M1))
            }
        }
    }

    private fun onBackClick() {
        finishWithoutCallback()
    }

    /**
     * Both observers are tied to this activity's lifecycle, so callbacks only run while it is
     * active.
     */
    private fun observeViewModel() {
        viewModel.enterpriseResult.observe(this) { result ->
            binding.progressLayout.fadeOut()
            when (result) {
                is DataResult.Success<*> -> {
                    // A successful load is expected to carry an EnterpriseStatusEntity. Any other
                    // payload type fails this cast.
                    showEnterpriseStatus(result.response as EnterpriseStatusEntity)
                }

                is DataResult.Error -> {
                    showToastMessage(StringResources.M1)
                }
            }
        }
        viewModel.enterpriseSubmitResult.observe(this) { result ->
            dismissLoading()
            when (result) {
                is DataResult.Success<*> -> {
                    // On success the server's message text is shown as the toast.
                    showToastMessage((result.response as BaseLiveBean).message.toString())
                }

                is DataResult.Error -> {
                    showToastMessage(StringResources.M1)
                }
            }
        }
    }

    /**
     * Fills the form from a loaded record and sets the button label and editability from its
     * status.
     */
    private fun showEnterpriseStatus(entity: EnterpriseStatusEntity) {
        binding.enterpriseNameInput.setText(entity.enterpriseName)
        binding.creditCodeInput.setText(entity.enterpriseCreditCode)
        if (!entity.enterpriseLicenseUrl.isNullOrBlank()) {
            // Stored image paths are relative. Each one is appended to the configured base URL,
            // and blank paths leave the tile's current image in place. Only the pictures are shown
            // here; this method does not set the view-model URL fields that onSubmitClick checks.
            UiHelper.instance.loadImage(this, binding.enterpriseLicenseImage, AppConfig.getBaseUrl() + entity.enterpriseLicenseUrl, null)
        }
        if (!entity.legalPersonIdCardUrl.isNullOrBlank()) {
            UiHelper.instance.loadImage(this, binding.legalPersonIdCardImage, AppConfig.getBaseUrl() + entity.legalPersonIdCardUrl, null)
        }
        if (!entity.legalPersonHoldingIdCardUrl.isNullOrBlank()) {
            UiHelper.instance.loadImage(this, binding.holdingIdCardImage, AppConfig.getBaseUrl() + entity.legalPersonHoldingIdCardUrl, null)
        }
        // No record status or UNVERIFIED and REJECTED keep the form editable. PENDING and VERIFIED
        // lock it. Any other status string leaves the button text and enabled state unchanged.
        when (entity.status) {
            null, "UNVERIFIED" -> {
                binding.submitButton.text = getString(StringResources.p)
                setFieldsEnabled(true)
            }

            "REJECTED" -> {
                binding.submitButton.text = getString(StringResources.q)
                setFieldsEnabled(true)
            }

            "PENDING" -> {
                binding.submitButton.text = getString(StringResources.s)
                setFieldsEnabled(false)
            }

            "VERIFIED" -> {
                binding.submitButton.text = getString(StringResources.t)
                setFieldsEnabled(false)
            }
        }
    }

    /**
     * Locks or unlocks the submit button, both text inputs and all three image tiles together.
     * Turning off focusability keeps the disabled inputs from taking focus.
     */
    private fun setFieldsEnabled(enabled: Boolean) {
        binding.submitButton.isEnabled = enabled
        binding.submitButton.isClickable = enabled
        binding.enterpriseNameInput.isEnabled = enabled
        binding.enterpriseNameInput.isFocusable = enabled
        binding.creditCodeInput.isEnabled = enabled
        binding.creditCodeInput.isFocusable = enabled
        binding.enterpriseLicenseImage.isEnabled = enabled
        binding.enterpriseLicenseImage.isClickable = enabled
        binding.legalPersonIdCardImage.isEnabled = enabled
        binding.legalPersonIdCardImage.isClickable = enabled
        binding.holdingIdCardImage.isEnabled = enabled
        binding.holdingIdCardImage.isClickable = enabled
    }
}
