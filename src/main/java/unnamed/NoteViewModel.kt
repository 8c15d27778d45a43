/*
 * Holds four LiveData results, each filled by its own request method: every method builds a fresh
 * RemoteRepository on the IO dispatcher inside viewModelScope and posts whatever the repository
 * returns. A failed request only prints its stack trace, so the matching LiveData keeps its
 * previous value and observers get no signal. Each call launches its own coroutine, so repeated
 * calls can overlap and post in any order.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class NoteViewModel : ChatViewModel4() {
    val primaryResult = MutableLiveData<Any>()
    val groupResult = MutableLiveData<Any>()
    val secondaryResult = MutableLiveData<Any>()
    val pairResult = MutableLiveData<Any>()

    fun submitPair(first:String,second:String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val repository = RemoteRepository()
                val result = repository.requestWithParams(first, second)
                // postValue rather than setValue, because this runs on an IO thread, not the main
                // thread.
                pairResult.postValue(result)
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
        // Built on the caller's thread before launching; sortNo is always 1 and goes out as a JSON
        // number beside the three strings.
        val params = hashMapOf(
            "groupId" to groupId,
            "title" to title,
            "content" to content,
            "sortNo" to 1
        )
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val repository = RemoteRepository()
                val gson = Gson()
                // Gson writes the map as one JSON object, such as groupId, title, content and
                // sortNo keys, with key order following the HashMap.
                val jsonString = gson.toJson(params)
                val requestBody = jsonString.toRequestBody()
                val result = repository.uploadBody(requestBody)
                groupResult.postValue(result)
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    fun loadPrimaryResult() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val repository = RemoteRepository()
                val result = repository.fetchFirst()
                primaryResult.postValue(result)
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    fun loadSecondaryResult() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val repository = RemoteRepository()
                val result = repository.fetchSecond()
                secondaryResult.postValue(result)
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}
