/*
 * Loads the users who may be invited into a group and sends one invite, each on the IO dispatcher
 * inside viewModelScope. Both calls return their LiveData field at once and post a DataResult into
 * it later. request turns a null reply or any exception into an Error.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The invite screen: the users who may be invited into a group, and the invite itself.
 */
class AddUserViewModel : ChatViewModel4() {
    val joinListResult: MutableLiveData<DataResult<*>> = MutableLiveData()
    val inviteResult: MutableLiveData<DataResult<*>> = MutableLiveData()

    // GET mobile/im/group/{groupid}/join: the candidates (GroupJoinBean list).
    fun getJoinList(groupId: String): MutableLiveData<DataResult<*>> {
        // A service is built per call with the current base URL, so a line change takes effect on
        // the next request. postValue is used off the main thread, and two posts landing before
        // delivery leave only the last.
        viewModelScope.launch(Dispatchers.IO) {
            joinListResult.postValue(request {
                ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).getGroupJoinList(groupId)
            })
        }
        return joinListResult
    }

    // GET /mobile/im/group/{targetId}/join/{userId}: invites one user (ResponseBean).
    fun inviteUser(groupId: String, userId: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            inviteResult.postValue(request {
                ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).joinGroup(groupId, userId)
            })
        }
        return inviteResult
    }

    private suspend fun request(call: suspend () -> Any?): DataResult<Any?> {
        return try {
            val response = call()
            if (response == null) DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常"))) else DataResult.Success(response)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}
