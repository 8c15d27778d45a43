/*
 * Builds a screen where the user creates a scheduled task for a target: a title, a send time and
 * one body of type text, image or file, then submits it through MessageModel. The activity and the
 * view model share state through the view model's fields. targetId and targetType are set from the
 * extras, contentType from the type menu, sendTime from the date picker, and imageUri or fileUrl
 * from upload callbacks. Image and file bodies are uploaded through OssUploader as soon as they
 * are picked, so submitting only sends the stored URL. sendMessage's outcome comes back through
 * the sendResult LiveData, which is observed once in initPage.
 */
package com.chat.yixianglian.mvvm.activity.timer

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.PermissionUtils
import com.chat.yixianglian.base.BaseActivity
import com.chat.yixianglian.entity.BaseResponseEntity
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.widget.GlideEngine
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.launch
import unnamed.ActivityStack
import unnamed.ChatUtils
import com.kongzue.dialogx.dialogs.BottomMenu as ChoiceDialog
import unnamed.CreateTasksBinding
import com.blankj.utilcode.util.TimeUtils as DateFormatter
import com.loper7.date_time_picker.dialog.CardDatePickerDialog as DatePickerHelper
import unnamed.FilePicker as EventBusHelper
import com.blankj.utilcode.util.FileUtils as FileExtensionHelper
import unnamed.FilePickCallback as FileSelectCallback
import com.blankj.utilcode.util.ConvertUtils as FileSizeFormatter
import unnamed.UiHelper.instance as ImageLoader2
import unnamed.fadeIn
import unnamed.fadeOut
import unnamed.ImageUploader
import unnamed.ParamMap as IntentExtras
import com.luck.picture.lib.config.SelectMimeType as MediaMimeTypes
import unnamed.MediaPermissionHelper.INSTANCE as MediaPermissionHelper
import com.luck.picture.lib.interfaces.OnResultCallbackListener as MediaPickCallback
import unnamed.MessageModel
import unnamed.MessageType
import unnamed.OssUploader
import unnamed.OssUploader.INSTANCE as ossUploader
import unnamed.PermissionRequest
import com.luck.picture.lib.basic.PictureSelector as PicturePicker
import unnamed.StringResources
import unnamed.UploadCallback

class CreateTasksActivity : BaseActivity<CreateTasksBinding, MessageModel>() {

    override fun createBinding() = CreateTasksBinding.inflate(layoutInflater)
    override fun getViewModelClass() = MessageModel::class.java
    /**
     * When the extras are null or lack a key, targetId and targetType end up as empty strings
     * rather than null, because of the "" default and orEmpty.
     */
    override fun initPageConfig(extra: IntentExtras?) {
        viewModel.targetId = extra?.getString("targetId", "").orEmpty()
        viewModel.targetType = extra?.getString("targetType", "").orEmpty()
    }

    override fun initPage(savedInstanceState: Bundle?) {
        initStatusBar(binding.titleBar.statusBar)
        binding.titleBar.titleText.text = "添加任务"
        binding.titleBar.backButton.setOnClickListener(this@CreateTasksActivity::onBackClicked)
        // Each click listener is a method reference, so the View argument is received but not used
        // by any handler.
        binding.typeText.setOnClickListener(this@CreateTasksActivity::onTaskTypeClick)
        binding.imageArea.setOnClickListener(this@CreateTasksActivity::onAddImageClick)
        binding.eventArea.setOnClickListener(this@CreateTasksActivity::onEventClick)
        binding.timeText.setOnClickListener(this@CreateTasksActivity::onTimeClick)
        binding.submitButton.setOnClickListener(this@CreateTasksActivity::onSubmitClick)
        // The observer is registered once per page creation, so every later submit reports back
        // through onAddTaskResult without re-registering.
        observeResult()
    }

    private fun onBackClicked(view: View) {
        finishWithoutCallback()
    }

    private fun onTaskTypeClick(view: View) {
        ChoiceDialog.show(
            "任务类型",
            "请选择任务类型",
            arrayOf(
                getString(StringResources.TASK_TYPE_TEXT),
                getString(StringResources.TASK_TYPE_IMAGE),
                getString(StringResources.TASK_TYPE_FILE)
            )
        ).setOnMenuItemClickListener { _, item, position ->
            binding.typeText.text = item
            // position follows the order of the menu array: 0 is text, 1 is image and 2 is file.
            // Each branch records the content type used by onSubmitClick and leaves exactly one of
            // the three input areas visible.
            when (position) {
                0 -> {
                    viewModel.contentType = MessageType.TEXT.value
                    ChatUtils.fadeInAndShow(binding.contentEdit)
                    ChatUtils.fadeOutAndHide(binding.imageArea)
                    ChatUtils.fadeOutAndHide(binding.eventArea)
                }

                1 -> {
                    viewModel.contentType = MessageType.IMAGE.value
                    ChatUtils.fadeOutAndHide(binding.contentEdit)
                    ChatUtils.fadeInAndShow(binding.imageArea)
                    ChatUtils.fadeOutAndHide(binding.eventArea)
                }

                2 -> {
                    viewModel.contentType = MessageType.FILE.value
                    ChatUtils.fadeOutAndHide(binding.contentEdit)
                    ChatUtils.fadeOutAndHide(binding.imageArea)
                    ChatUtils.fadeInAndShow(binding.eventArea)
                }
            }
            false
        }
    }

    private fun onAddImageClick(view: View) {
        // With media permission already granted the gallery opens at once; otherwise a rationale
        // dialog is shown first, and its confirmation starts the runtime request.
        if (MediaPermissionHelper.hasMediaPermissions(this)) {
            openPictureSelector()
        } else {
            MediaPermissionHelper.showRationaleDialog(this) {
                requestStoragePermission()
            }
        }
    }

    private fun onTimeClick(view: View) {
        // The picker starts at the current time. The chosen value is delivered as epoch
        // milliseconds to onDateSelected.
        DatePickerHelper.builder(this).apply {
            setTitle("选择时间")
            setTouchHideable(false)
            setDisplayType(1, 2, 3, 4)
            setDefaultTime(System.currentTimeMillis())
        }.setOnChoose(this@CreateTasksActivity::onDateSelected).build().show()
    }

    /**
     * The label shows minute precision, for example "2030-01-01 09:30", while sendTime keeps the
     * full millisecond value returned by the picker.
     */
    fun onDateSelected(time: Long) {
        binding.timeText.text = DateFormatter.millis2String(time, "yyyy-MM-dd HH:mm")
        viewModel.sendTime = time
    }

    private fun onSubmitClick(view: View) {
        // Checks run in a fixed order: title, then time, then the body for the current type. The
        // first failure shows a toast and stops. Only the text type copies its body into
        // viewModel.message here; image and file rely on URLs already written by the upload
        // callbacks.
        if (binding.titleEdit.text.isNullOrBlank()) {
            showToastMessage(getString(StringResources.CONTENT_REQUIRED))
        } else {
            // Any sendTime of zero or below is treated as no time chosen.
            if (viewModel.sendTime <= 0) {
                showToastMessage(getString(StringResources.TIME_REQUIRED))
                return
            }
            when (viewModel.contentType) {
                MessageType.TEXT.value -> {
                    if (binding.contentEdit.text.isNullOrBlank()) {
                        showToastMessage(getString(StringResources.TEXT_REQUIRED))
                        return
                    } else {
                        viewModel.message = binding.contentEdit.text.toString()
                    }
                }

                MessageType.IMAGE.value -> {
                    if (viewModel.imageUri.isNullOrBlank()) {
                        showToastMessage(getString(StringResources.IMAGE_REQUIRED))
                        return
                    }
                }

                MessageType.FILE.value -> {
                    if (viewModel.fileUrl.isNullOrBlank()) {
                        showToastMessage(getString(StringResources.FILE_REQUIRED))
                        return
                    }
                }
            }
            // The loading indicator stays up until onAddTaskResult receives the result from
            // sendResult.
            showLoading()
            viewModel.sendMessage(binding.titleEdit.text.toString())
        }
    }

    private fun requestStoragePermission() {
        // The permission dialog is built before the request so that both the result callback and
        // the rationale callback can dismiss the same instance.
        val dialog = PermissionRequest.create(
            StringResources.PERMISSION_TITLE, StringResources.PERMISSION_MESSAGE
        ).build()
        // The permission array is spread into the vararg parameter with the * operator.
        PermissionUtils.permission(*MediaPermissionHelper.getMediaPermissions())
            .callback { _, _, _, _ -> onPermissionsResult(dialog) }
            .rationale { _, shouldRequest -> onPermissionsRationale(dialog, shouldRequest) }
            .request()
    }

    /**
     * The granted and denied lists are ignored; permission is checked again directly, so the
     * gallery opens only if the media permissions are actually held now.
     */
    private fun onPermissionsResult(dialog: PermissionRequest) {
        dialog.dismiss()
        if (MediaPermissionHelper.hasMediaPermissions(this)) {
            openPictureSelector()
        } else {
            MediaPermissionHelper.showDeniedDialog(this)
        }
    }

    private fun onPermissionsRationale(dialog: PermissionRequest, shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
        dialog.dismiss()
        // Calling again(true) continues the system request after the rationale step instead of
        // cancelling it.
        shouldRequest.again(true)
    }

    private fun onEventClick(view: View) {
        EventBusHelper.getInstance().pickFile(object : FileSelectCallback() {
            override fun onFilePicked(file: File?, uri: String?) {
                // The extension comes from the file name; a null file gives an empty name and so
                // an empty extension. That extension is reused in the uploaded object's key.
                val type = FileExtensionHelper.getFileExtension(file?.name.orEmpty())
                binding.fileNameText.text = file?.name
                if (file != null) {
                    binding.fileSizeText.text =
                        "文件大小:" + FileSizeFormatter.byte2FitMemorySize(file.length())
                }
                viewModel.fileType = type
                // If file is null, calling toString on the null name stores the text "null".
                viewModel.fileName = file?.name.toString()
                viewModel.fileUrl = ""
                // This loading indicator is dismissed by the first onProgress callback or by
                // onError.
                showLoading()
                OssUploader.uploadDefaults(ossUploader,
                    ActivityStack.getInstance().currentActivity(),
                    System.currentTimeMillis().toString() + ImageLoader2.randomCode() + "." + type,
                    file?.path.orEmpty(),
                    object : UploadCallback {
                        override fun onSuccess(url: String, uuid: String) {
                            // lifecycleScope launches on the main dispatcher, so the UI changes
                            // run on the main thread and are dropped once the activity's lifecycle
                            // is destroyed.
                            lifecycleScope.launch {
                                viewModel.fileUrl = url
                                binding.eventArea.isEnabled = true
                                binding.eventArea.isClickable = true
                                binding.fileProgressLayout.fadeOut()
                                binding.fileLoadingAnimation.fadeOut()
                                binding.fileDoneIcon.fadeIn()
                            }
                        }

                        // fileUrl was cleared when the file was picked, so submit fails the file
                        // check until an upload succeeds.
                        override fun onError(error: String?) {
                            lifecycleScope.launch {
                                dismissLoading()
                                showToastMessage(getString(StringResources.UPLOAD_FAILED))
                                binding.eventArea.isEnabled = true
                                binding.eventArea.isClickable = true
                                binding.fileProgressLayout.fadeOut()
                                binding.fileLoadingAnimation.fadeOut()
                            }
                        }

                        override fun onProgress(
                            progress: Int,
                            currentSize: Long,
                            totalSize: Long
                        ) {
                            // Each progress update hides the loading animation and shows the
                            // progress ring. A progress of 42 sets the ring to 42 with no
                            // animation and the label to "42%".
                            lifecycleScope.launch {
                                dismissLoading()
                                binding.fileLoadingAnimation.fadeOut()
                                binding.fileProgressLayout.fadeIn()
                                binding.fileProgress.cap = Paint.Cap.ROUND
                                binding.fileProgress.setProgress(progress, false)
                                binding.fileProgressText.text = "$progress%"
                            }
                        }
                    }, null, null, 48, null)
            }
        })
    }

    /**
     * The gallery is limited to one image with no camera entry, which is why onResult reads only
     * result[0].
     */
    private fun openPictureSelector() {
        (
            PicturePicker.create(this)
                .openGallery(MediaMimeTypes.ofImage())
                .setMaxSelectNum(1)
                .isPageStrategy(true, 4)
                .setImageSpanCount(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(false)
        ).forResult(object : MediaPickCallback<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                // The compressed copy is preferred when the picker produced one; otherwise the
                // original path is used.
                val uri =
                    if (result[0].isCompressed) result[0].compressPath
                    else result[0].path
                binding.previewImage.setImageURI(uri.toUri())
                binding.previewImage.isEnabled = false
                binding.previewImage.isClickable = false
                binding.imageDoneIcon.fadeOut()
                binding.imageLoadingAnimation.fadeIn()
                // The picked URI is copied into a temporary file because the uploader takes a
                // filesystem path. A null copy turns into an empty path.
                val file = ImageUploader.copyUriToTempFile(this@CreateTasksActivity, uri.toUri())
                viewModel.imageUri = ""
                showLoading()
                OssUploader.uploadDefaults(ossUploader,
                    ActivityStack.getInstance().currentActivity(),
                    System.currentTimeMillis().toString() + ImageLoader2.randomCode() + "." + "png",
                    file?.path.orEmpty(),
                    object : UploadCallback {
                        override fun onSuccess(url: String, uuid: String) {
                            lifecycleScope.launch {
                                viewModel.imageUri = url
                                binding.previewImage.isEnabled = true
                                binding.previewImage.isClickable = true
                                binding.imageProgressLayout.fadeOut()
                                binding.imageLoadingAnimation.fadeOut()
                                binding.imageDoneIcon.fadeIn()
                            }
                        }

                        // imageUri was cleared when the picture was picked, so submit fails the
                        // image check until an upload succeeds.
                        override fun onError(error: String?) {
                            lifecycleScope.launch {
                                dismissLoading()
                                showToastMessage(getString(StringResources.UPLOAD_FAILED))
                                binding.previewImage.isEnabled = true
                                binding.previewImage.isClickable = true
                                binding.imageProgressLayout.fadeOut()
                                binding.imageLoadingAnimation.fadeOut()
                            }
                        }

                        override fun onProgress(
                            progress: Int,
                            currentSize: Long,
                            totalSize: Long
                        ) {
                            lifecycleScope.launch {
                                dismissLoading()
                                binding.imageLoadingAnimation.fadeOut()
                                binding.imageProgressLayout.fadeIn()
                                binding.imageProgress.cap = Paint.Cap.ROUND
                                binding.imageProgress.setProgress(progress, false)
                                binding.imageProgressText.text = "$progress%"
                            }
                        }
                    }, null, null, 48, null)
            }

            // Cancelling leaves the preview and any earlier uploaded imageUri unchanged.
            override fun onCancel() {}
        })
    }

    private fun observeResult() {
        // The observed value is cast to DataResult<*> so that onAddTaskResult can branch on
        // Success or Error.
        viewModel.sendResult.observe(this) { result -> onAddTaskResult(result as DataResult<*>) }
    }

    private fun onAddTaskResult(result: DataResult<*>) {
        // Loading is dismissed first, so neither outcome leaves the indicator on screen.
        dismissLoading()
        when (result) {
            is DataResult.Success -> {
                val response = result.response as BaseResponseEntity
                // A response code of 0 shows the fixed success text; any other code shows the
                // server's msg. In both cases the activity stays open.
                showToastMessage(if (response.code == 0) "添加成功" else response.msg)
            }

            is DataResult.Error -> showToastMessage(getString(StringResources.ADD_TASK_FAILED))
        }
    }
}
