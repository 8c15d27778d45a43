/*
 * Adds group and member requests on top of the inherited loaders, using the same pattern. Each
 * method launches an IO coroutine in viewModelScope, passes its arguments unchanged to a new
 * ApiRepository call, and posts the result into a dedicated LiveData that it returns immediately.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChildViewModel : ChatViewModel4() {

    private val membersData = MutableLiveData<DataResult<*>>()
    private val sessionListData = MutableLiveData<DataResult<*>>()
    private val detailData = MutableLiveData<DataResult<*>>()
    private val searchData = MutableLiveData<DataResult<*>>()

    fun applyByUsername(map: HashMap<String, Any>): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            membersData.postValue(ApiRepository().fetchByMap(map))
        }
        return membersData
    }

    fun applyJoinGroup(id: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            // The id is passed as given; results land only in detailData, so its observers see
            // nothing from the other requests.
            detailData.postValue(ApiRepository().fetchByString(id))
        }
        return detailData
    }

    fun applyBySnowflakeId(map: HashMap<String, Any>): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            sessionListData.postValue(ApiRepository().fetchByMapAlt(map))
        }
        return sessionListData
    }

    fun applyGroupMember(keyword: String, map: HashMap<String, Any>): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            // The keyword and map go together in one call; repeated searches share searchData, so
            // only the most recently posted result remains.
            searchData.postValue(ApiRepository().fetchByStringAndMap(keyword, map))
        }
        return searchData
    }
}
