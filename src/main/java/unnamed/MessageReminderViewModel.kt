/*
 * Builds chat reminder requests from fields the screen sets, runs each on the IO dispatcher and
 * posts the response to a matching LiveData. sendRemind sends the message id, chat type,
 * conversation id, remind time and target mode, and adds targetUserIds only in SELECTED mode.
 * fetchData uses conversationId and deleteMessage uses recordId, so both must be set before those
 * calls. The chatParam and remindTimestamp properties read and write the same fields as the plain
 * ones.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.lifecycle.MutableLiveData as q95

class MessageReminderViewModel : BaseViewModel() {

    val fetchResult = q95<Any>()
    val submitResult = q95<Any>()
    val removeResult = q95<Any>()

    private var messageUId = ""
    var chatType = ""
    var conversationId = ""
    private var remindTime = 0L
    private var targetMode = "SELECTED"
    var recordId = 0
    val targetUserIds = arrayListOf<String>()
    val targetDeptIds = arrayListOf<Int>()

    fun fetchData() {
        viewModelScope.launch(Dispatchers.IO, block = {
            val result = ChatRemoteRepository().loadByKey(conversationId)
            fetchResult.postValue(result)
        })
    }

    fun sendRemind() {
        // The map is typed as Any so the Long time and the user id list can share it. remindTime
        // goes out as a JSON number.
        val body = hashMapOf<String, Any>(
            "messageUId" to messageUId, "chatType" to chatType,
            "conversationId" to conversationId, "remindTime" to remindTime,
            "targetMode" to targetMode
        )
        // user ids are only sent when specific users are targeted
        if (targetMode == "SELECTED") {
            // The list itself is put in the map, so its contents are read when Gson serializes it
            // inside the coroutine, not at this call.
            body["targetUserIds"] = targetUserIds
        }
        viewModelScope.launch(Dispatchers.IO, block = {
            val result = ChatRepository().uploadBody(Gson().toJson(body).toRequestBody())
            submitResult.postValue(result)
        })
    }

    fun deleteMessage() {
        viewModelScope.launch(Dispatchers.IO, block = {
            val result = ChatRepository().queryData(recordId.toString())
            removeResult.postValue(result)
        })
    }

    val sendResult = q95<Any>()

    fun sendContent(content: String) {
        viewModelScope.launch(Dispatchers.IO, block = {
            val result = ChatRepository().fetchData(content)
            sendResult.postValue(result)
        })
    }

    fun setMessageUId(id: String) { messageUId = id }
    // The group shown on the screen: fetchData loads it for conversationId.
    fun getGroupInfoResult() = fetchResult
    fun setTargetMode(mode: String) { targetMode = mode }
    fun getTargetMode(): String = targetMode
    var chatParamType: String
        get() = chatType
        set(value) { chatType = value }
    var chatParamConversationId: String
        get() = conversationId
        set(value) { conversationId = value }
    var remindTimestamp: Long
        get() = remindTime
        set(value) { remindTime = value }
}
