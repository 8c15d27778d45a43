/*
 * Uploads an image file as a multipart "file" part on an IO coroutine and reports progress, the
 * parsed result or an error message through callbacks. Progress values from ProgressRequestBody go
 * to the main thread through reportProgress. copyUriToTempFile separately copies a picked Uri into
 * a cache file and deletes that file if the copy fails.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.net.Uri
import com.chat.yixianglian.entity.UploadImgEntity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * 图片上传工具类
 * 提供独立的异步图片上传动作
 */
object ImageUploader {

    /**
     * 上传图片到服务器
     * @param file 图片文件
     * @param onProgress 上传进度回调
     * @param onSuccess 上传成功回调
     * @param onError 上传失败回调
     */
    fun upload(
        file: File,
        onProgress: (Int) -> Unit,
        onSuccess: (UploadImgEntity) -> Unit,
        onError: (String) -> Unit
    ) {
        // Each upload gets its own scope tied to no lifecycle; both result callbacks run on
        // Dispatchers.Main.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 创建带进度回调的RequestBody
                val requestFile = ProgressRequestBody(file) { progress ->
                    reportProgress(onProgress,progress)
                }

                // 创建MultipartBody.Part
                val body = MultipartBody.Part.createFormData(
                    "file",
                    file.name,
                    requestFile
                )
                // A new ApiService is created for each upload against the configured base URL.
                val apiService = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
                 val result = apiService.uploadImages(body)
                 // 成功回调
                 withContext(Dispatchers.Main) {
                     onSuccess(result)
                 }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // An exception with a null message is reported with the fixed fallback text.
                    onError(e.message ?: "上传失败")
                }
            }
        }
    }

    private fun reportProgress(
        onProgress: (Int) -> Unit,
        progress: Int
    ) {
        // Each progress value gets its own main-scope coroutine, so the thread sending the request
        // body never waits on the callback.
        CoroutineScope(Dispatchers.Main).launch {
            onProgress(progress)
        }
    }

    fun copyUriToTempFile(context: Context, uri: Uri): File {
        val normalizedUri = if (uri.scheme.isNullOrEmpty()) {
            val path = uri.path ?: throw FileNotFoundException("图片路径为空")
            Uri.fromFile(File(path))
        } else {
            uri
        }
        // The temp file always gets a .png suffix, whatever the source format.
        val tempFile = File.createTempFile("upload_", ".png", context.cacheDir)
        try {
            context.contentResolver.openInputStream(normalizedUri)?.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            } ?: throw FileNotFoundException("无法读取所选图片")
            // A copy that yields zero bytes counts as a failure.
            if (tempFile.length() == 0L) {
                throw IOException("所选图片为空")
            }
            return tempFile
        } catch (e: Exception) {
            // The temp file is deleted on every failure, including a null stream or an empty copy,
            // before the exception is rethrown.
            tempFile.delete()
            throw e
        }
    }
}
