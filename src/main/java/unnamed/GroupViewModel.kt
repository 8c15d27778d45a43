/*
 * Handles group creation, deletion, renaming and membership changes for the UI, and posts each
 * result into its own LiveData field. Every method starts a coroutine in viewModelScope on the
 * main dispatcher, builds a new QueryService, and assigns the return value with value. That
 * assignment notifies observers on the main thread, and the work is cancelled when the ViewModel
 * is cleared. The methods return nothing, so callers read results only by observing the fields.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class GroupViewModel : ChatViewModel4() {
    /**
     * The fields are typed Any? and hold whatever the service returns, null included; each new
     * call replaces the previous value.
     */
    val createResult = MutableLiveData<Any?>()
    val deleteResult = MutableLiveData<Any?>()
    val updateResult = MutableLiveData<Any?>()

    val addResult = MutableLiveData<Any?>()
    val removeResult = MutableLiveData<Any?>()

    fun createGroup(name: String) {
        // countByMap gets a one-entry map keyed listGroupName, so an empty name is sent unchanged.
        viewModelScope.launch(Dispatchers.Main, block = {
            createResult.value = QueryService().countByMap(
                hashMapOf("listGroupName" to name)
            )
        })
    }

    fun deleteGroup(groupId: String) {
        viewModelScope.launch(Dispatchers.Main, block = {
            deleteResult.value = QueryService().fetchByKey(groupId)
        })
    }

    fun updateGroup(groupId: String, name: String) {
        viewModelScope.launch(Dispatchers.Main, block = {
            updateResult.value = QueryService().queryByKeyAndMap(
                groupId, hashMapOf("listGroupName" to name)
            )
        })
    }

    fun addGroupMember(groupId: String, userId: String) {
        // Both ids go in one map under listGroupId and userId; removeGroupMember sends the same
        // pair to listByMap.
        viewModelScope.launch(Dispatchers.Main, block = {
            addResult.value = QueryService().fetchByMap(
                hashMapOf(
                    "listGroupId" to groupId,
                    "userId" to userId,
                )
            )
        })
    }

    fun removeGroupMember(groupId: String, userId: String) {
        viewModelScope.launch(Dispatchers.Main, block = {
            removeResult.value = QueryService().listByMap(
                hashMapOf(
                    "listGroupId" to groupId,
                    "userId" to userId,
                )
            )
        })
    }

    // The group list comes with the IM data (/mobile/im/face).
    fun getGroupData() = loadImEntity()
}
