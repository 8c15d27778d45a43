package unnamed

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class NoteViewModel : ChatViewModel4() {
    val primaryResult = q95()
    val groupResult = q95()
    val secondaryResult = q95()
    val pairResult = q95()

    fun submitPair(first:String,second:String) {
        // Failures are only printed. pairResult then gets no new value.
        viewModelScope.launch(DispatcherSet.worker()) {
            try {
                val repository = RemoteRepository()
                val result = repository.requestWithParams(first, second)
                pairResult.n(result)
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
    /**
     * @param groupId 群组 ID
     * @param title 标题
     * @param content 内容
     */
    fun createGroupNote(groupId: String, title: String, content: String) {
        // sortNo is always 1. Gson turns this map into the JSON request body.
        val params = hashMapOf(
            "groupId" to groupId,
            "title" to title,
            "content" to content,
            "sortNo" to 1
        )
        viewModelScope.launch(DispatcherSet.worker()) {
            try {
                val repository = RemoteRepository()
                val gson = Gson()
                val jsonString = gson.toJson(params)
                val requestBody = jsonString.toRequestBody()
                val result = repository.uploadBody(requestBody)
                groupResult.n(result)
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Calls are not cancelled when they overlap. Their results may reach primaryResult in
     * completion order rather than call order.
     */
    fun loadPrimaryResult() {
        viewModelScope.launch(DispatcherSet.worker()) {
            try {
                val repository = RemoteRepository()
                val result = repository.fetchFirst()
                primaryResult.n(result)
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Calls are not cancelled when they overlap. Errors are only printed, so secondaryResult is
     * left unchanged.
     */
    fun loadSecondaryResult() {
        viewModelScope.launch(DispatcherSet.worker()) {
            try {
                val repository = RemoteRepository()
                val result = repository.fetchSecond()
                secondaryResult.n(result)
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}
