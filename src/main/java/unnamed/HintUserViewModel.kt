/*
 * Loads a group's members on the IO dispatcher and delivers the result through one shared
 * LiveData.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The mention picker: the members of one group (GET /mobile/im/group/{id}/members).
 */
class HintUserViewModel : ChatViewModel4() {
    val membersResult: MutableLiveData<DataResult<*>> = MutableLiveData()

    fun getMembers(groupId: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread; getMembers returns before
            // the value arrives.
            membersResult.postValue(RemoteCallClient().getGroupMembers(groupId))
        }
        return membersResult
    }
}
