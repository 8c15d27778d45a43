/*
 * Sends group-administration requests through RemoteCallClient and hands each DataResult to
 * observers through LiveData. Every public method builds a suspend block, launches it in
 * viewModelScope on Dispatchers.IO, and returns at once the LiveData that the block will later
 * post to, so callers observe instead of waiting. Each action owns one holder, so repeated calls
 * to the same action share it and observers see only the latest result. Pending calls are
 * cancelled when the ViewModel is cleared.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData as q95

class UserDataViewModel : ChatViewModel4() {
    val liveDataK: q95<DataResult<*>> = q95()
    val liveDataJ: q95<DataResult<*>> = q95()
    val liveDataL: q95<DataResult<*>> = q95()
    val liveDataH: q95<DataResult<*>> = q95()
    val liveDataM: q95<DataResult<*>> = q95()
    val liveDataI: q95<DataResult<*>> = q95()
    val liveDataO: q95<DataResult<*>> = q95()
    val liveDataN: q95<DataResult<*>> = q95()

    fun setManager(param: String, param2: String): MutableLiveData<DataResult<*>> {
        // A new RemoteCallClient is made for each call, and postValue is used instead of setValue
        // because the block runs on an IO thread.
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().addGroupManager(param, param2)
            liveDataH.postValue(data)
        }
        // launch returns right away, so liveDataH does not yet hold this call's result when the
        // method returns.
        viewModelScope.launch(Dispatchers.IO, block = block)
        // An observer attached to the returned holder first receives any value left by an earlier
        // call, before the new result arrives.
        return liveDataH
    }

    fun addWhiteList(param: String, param2: String): MutableLiveData<DataResult<*>> {
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().addGroupWhitelist(param, param2)
            liveDataI.postValue(data)
        }
        viewModelScope.launch(Dispatchers.IO, block = block)
        return liveDataI
    }

    fun removeMember(param: String, param2: String): MutableLiveData<DataResult<*>> {
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().kickGroupMember(param, param2)
            liveDataJ.postValue(data)
        }
        viewModelScope.launch(Dispatchers.IO, block = block)
        return liveDataJ
    }

    fun getGroupMembers(param: String): MutableLiveData<DataResult<*>> {
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().getGroupMembers(param)
            liveDataK.postValue(data)
        }
        viewModelScope.launch(Dispatchers.IO, block = block)
        return liveDataK
    }

    fun cancelManager(param: String, param2: String): MutableLiveData<DataResult<*>> {
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().removeGroupManager(param, param2)
            liveDataL.postValue(data)
        }
        viewModelScope.launch(Dispatchers.IO, block = block)
        return liveDataL
    }

    fun removeWhiteList(param: String, param2: String): MutableLiveData<DataResult<*>> {
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().removeGroupWhitelist(param, param2)
            liveDataM.postValue(data)
        }
        viewModelScope.launch(Dispatchers.IO, block = block)
        return liveDataM
    }

    /**
     * The three arguments reach updateMemberRemarks in the same order they are received.
     */
    fun setMemberRemark(param: String, param2: String, param3: String): MutableLiveData<DataResult<*>> {
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().updateMemberRemarks(param, param2, param3)
            liveDataN.postValue(data)
        }
        viewModelScope.launch(Dispatchers.IO, block = block)
        return liveDataN
    }

    fun setOwner(param: String, param2: String): MutableLiveData<DataResult<*>> {
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().replaceGroupManagement(param, param2)
            liveDataO.postValue(data)
        }
        // As with the other actions, the result of this request arrives later in liveDataO.
        viewModelScope.launch(Dispatchers.IO, block = block)
        return liveDataO
    }
}
