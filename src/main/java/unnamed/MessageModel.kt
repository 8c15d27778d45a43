/*
 * Builds a message from mutable fields the screen sets, serialises it to JSON and sends it; it
 * also sends text edits and a status code. Callers must fill targetId, contentType and the
 * matching content fields before calling sendMessage, which reads them when its coroutine runs.
 * Each request runs in a Main-dispatcher coroutine and writes its outcome into one of three
 * LiveData fields by assigning value, which is allowed on the main thread.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class MessageModel : BaseViewModel() {

    var status = 0

    var sendTime = 0L
    var contentType = MessageType.TEXT.value
    var targetType = "PRIVATE"
    var targetId = ""
    var message = ""

    var fileUrl = ""
    var fileName = ""
    var fileType = ""

    var imageUri = ""

    val sendState = MutableLiveData<Any>()
    val sendResult = MutableLiveData<Any>()
    val editResult = MutableLiveData<Any>()

    fun sendMessage(title: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val repository = BodyRequestRepository()
            val map = HashMap<String, Any>()
            map["title"] = title
            map["targetType"] = targetType
            map["targetId"] = targetId
            map["ctype"] = contentType
            // sendTime is in milliseconds and is formatted with the library's default pattern. The
            // unset value 0 formats as the epoch in the device time zone.
            map["sendTime"] = TimeUtils.millis2String(sendTime)

            // Only the keys for the current contentType are added. A type matching none of TEXT,
            // FILE or IMAGE sends only the common keys.
            if (contentType == MessageType.TEXT.value) {
                map["message"] = message
            }

            if (contentType == MessageType.FILE.value) {
                map["fileUrl"] = fileUrl
                map["fileName"] = fileName
                map["fileType"] = fileType
            }

            if (contentType == MessageType.IMAGE.value) {
                map["imageUri"] = imageUri
            }

            val json = Gson().toJson(map)
            // Passing null gives the body no media type.
            val body = json.toRequestBody(null)
            sendResult.value = repository.sendRequestBody(body)
        }
    }

    fun uploadText(text: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val repository = BodyRequestRepository()
            editResult.value = repository.fetchByKeyword(text)
        }
    }

    fun uploadStatus() {
        viewModelScope.launch(Dispatchers.Main) {
            val repository = BodyRequestRepository()
            // status is sent as its decimal text, so 0 becomes "0".
            sendState.value = repository.fetchByKeywordLimited(status.toString())
        }
    }

}
