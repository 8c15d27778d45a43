package unnamed

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

/**
 * 带进度回调的文件RequestBody：按块写出文件，每写一块回调一次已上传的百分比(0-100)。
 */
class ProgressRequestBody(
    private val file: File,
    private val onProgress: (Int) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? = "image/*".toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var written = 0L
        file.source().use { source ->
            while (true) {
                val read = source.read(sink.buffer, 8192)
                if (read == -1L) break
                written += read
                sink.flush()
                // For a 20000-byte file read in full chunks, the calls report 40, 81 and 100; the
                // total check avoids dividing by zero.
                onProgress(if (total > 0) (written * 100 / total).toInt() else 100)
            }
        }
    }
}
