/*
 * Runs each network operation in viewModelScope on Dispatchers.IO, creating a new
 * ChatRemoteRepository or ChatRepository4 per call and posting what it returns into a LiveData
 * holder. Callers start an operation and then observe the matching holder. The functions ending in
 * .let hand back that holder. fetchAccount and fetchFile return their Job, and uploadContent
 * returns nothing; these three post to the public queryResult, fetchResult and notifyResult.
 * getGroupInfo saves a successful result in AppConfig before posting it, so the stored group info
 * is already updated when observers are notified.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.GroupInfoBean
import com.google.gson.Gson
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.HashMap
import androidx.lifecycle.MutableLiveData as q95

/**
 * Every operation launches on scopeOf() with Dispatchers.IO and hands success and error
 * alike to one holder, so observers tell them apart by DataResult type.
 */
class ArticleRepository : ChatViewModel4() {

    private val groupInfoResult = q95<Any>()
    private val extraResult = q95<Any>()
    private val uploadMapResult = q95<Any>()
    private val spareResult = q95<Any>()
    private val standbyResult = q95<Any>()
    private val reserveResult = q95<Any>()
    private val auxResult = q95<Any>()
    private val listResult = q95<Any>()
    private val accountResult = q95<Any>()
    private val textResult = q95<Any>()
    val fetchResult = q95<Any>()
    val queryResult = q95<Any>()
    val notifyResult = q95<Any>()

    /**
     * launch returns a Job, and .let discards it so the caller gets uploadMapResult. The coroutine
     * may still be running at that point, so the value arrives later through observation.
     */
    fun uploadMap(map: HashMap<String, Any>) = viewModelScope.launch(Dispatchers.IO) {
        val remote = ChatRemoteRepository()
        when (val res: DataResult<*> = remote.postForm(map)) {
            is DataResult.Success -> {
                // postValue is used instead of setValue because this code runs on an IO thread. If
                // several posts happen before the main thread handles them, only the last value is
                // delivered.
                uploadMapResult.postValue(res)
            }
            is DataResult.Error -> uploadMapResult.postValue(res)
        }
    }.let { uploadMapResult }

    fun fetchAccount(name: String) = viewModelScope.launch(Dispatchers.IO) {

        val remote = ChatRemoteRepository()
        // The result is posted without being inspected, unlike in the operations that branch on
        // DataResult.
        val data: Any = remote.queryByText(name)
        queryResult.postValue(data)
    }

    fun fetchFile(msgId: String) = viewModelScope.launch(Dispatchers.IO) {

        val remote = ChatRemoteRepository()
        val data: Any = remote.fetchById(msgId)
        fetchResult.postValue(data)
    }

    fun getGroupInfo(name: String) = viewModelScope.launch(Dispatchers.IO) {
        val remote = ChatRemoteRepository()
        when (val res: DataResult<*> = remote.loadByKey(name)) {
            is DataResult.Success -> {
                // A Success whose response is not a GroupInfoBean throws ClassCastException here,
                // before anything is saved or posted.
                val bean = res.response as GroupInfoBean
                AppConfig.saveGroupInfo(bean)
                groupInfoResult.postValue(res)
            }
            is DataResult.Error -> groupInfoResult.postValue(res)
        }
    }.let { groupInfoResult }


    fun fetchText(keyword: String) = viewModelScope.launch(Dispatchers.IO) {
        val remote = ChatRemoteRepository()
        when (val res: DataResult<*> = remote.searchByName(keyword)) {
            is DataResult.Success -> {
                textResult.postValue(res)
            }
            is DataResult.Error -> textResult.postValue(res)
        }
    }.let { textResult }

    fun sendRequestBody(body: RequestBody) = viewModelScope.launch(Dispatchers.IO) {
        val remote = ChatRemoteRepository()

        when (val res: DataResult<*> = remote.sendBody(body)) {
            is DataResult.Success -> {
                listResult.postValue(res)

            }
            is DataResult.Error -> listResult.postValue(res)
        }
    }.let { listResult }

    fun uploadBody(body: RequestBody) = viewModelScope.launch(Dispatchers.IO) {
        val remote = ChatRemoteRepository()
        when (val res: DataResult<*> = remote.uploadBody(body)) {
            is DataResult.Success -> {

                accountResult.postValue(res)

            }
            is DataResult.Error -> accountResult.postValue(res)
        }
    }.let { accountResult }


    fun uploadContent(projectId: String, json: String, scheduleStatus: String) {
        val map = hashMapOf<String, Any>(
            "projectId" to projectId,
            "content" to json,
            "progress" to scheduleStatus
        )
        viewModelScope.launch(Dispatchers.IO) {
            val cto = ChatRepository4()
            // Gson serializes the map as one JSON object, for example
            // {"projectId":"7","content":"…","progress":"1"}. Key order follows HashMap iteration,
            // not insertion order.
            val gson = Gson().toJson(map)
            val toRequestBody = gson.toRequestBody()
            // Whatever addProjectMember returns, success or failure, is passed to notifyResult
            // unchanged.
            val contentResult = cto.addProjectMember(toRequestBody)
            notifyResult.postValue(contentResult)
        }
    }

}
