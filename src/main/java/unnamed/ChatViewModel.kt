package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.GroupApplyEntity
import com.chat.yixianglian.entity.SearchFriendBean
import com.chat.yixianglian.entity.ImEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The chat-list tab's requests: server preference, enterprise group status, the two pending
 * request lists (group joins and friend requests, fetched together), the IM data and the current
 * user. Each starts on the IO dispatcher and posts its DataResult to the LiveData it returns.
 */
open class ChatViewModel : BaseViewModel() {

    private val preferenceData = MutableLiveData<DataResult<*>>()
    private val firstLiveData = MutableLiveData<DataResult<*>>()
    private val dualResultLiveData = MutableLiveData<Pair<DataResult<*>, DataResult<*>>>()
    private val imEntityData = MutableLiveData<DataResult<*>>()
    private val imListData = MutableLiveData<DataResult<*>>()
    private val userInfoData = MutableLiveData<DataResult<*>>()

    fun fetchPreference(): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            val result = RemoteDataRepository().loadProfile()
            if (result is DataResult.Success) {
                AppConfig.setPreference(result.response)
            }
            preferenceData.postValue(result)
        }
        return preferenceData
    }

    /** Enterprise verification and group membership (/mobile/im/user/enterprise/group/status). */
    fun loadFirstData() {
        viewModelScope.launch(Dispatchers.IO) {
            firstLiveData.postValue(PingRepository().ping())
        }
    }

    fun getFirstLiveData(): MutableLiveData<DataResult<*>> = firstLiveData

    /** Group join requests first, friend requests second, posted as one pair. */
    fun loadDualResult() {
        viewModelScope.launch(Dispatchers.IO) {
            val groupApplies = async { RemoteDataRepository().loadStats() }
            val friendApplies = async { RemoteDataRepository().loadList() }
            dualResultLiveData.postValue(Pair(listOrError(groupApplies.await()) { (it as GroupApplyEntity).data },
                listOrError(friendApplies.await()) { (it as SearchFriendBean).data }))
        }
    }

    /**
     * A reply without its list (the interceptor's {"code":-5525} once the login has ended, e.g.
     * after a kick-out) is a failed load, not an empty one.
     */
    private fun listOrError(result: DataResult<*>, list: (Any?) -> Any?): DataResult<*> =
        if (result is DataResult.Success && list(result.response) == null)
            DataResult.Error(ErrorMapper.map(LoadException(-5525, "登录失效请重新登陆"))) else result

    fun getDualResultLiveData(): MutableLiveData<Pair<DataResult<*>, DataResult<*>>> = dualResultLiveData

    fun fetchImEntity(): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            imEntityData.postValue(loadIm())
        }
        return imEntityData
    }

    fun fetchImList(): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            imListData.postValue(loadIm())
        }
        return imListData
    }

    fun fetchUserInfo(): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            userInfoData.postValue(RemoteDataRepository().loadDetail())
        }
        return userInfoData
    }

    /** The IM data is stored (AppConfig and the local IMBean row) before it is posted. */
    private suspend fun loadIm(): DataResult<ImEntity> {
        val result = RemoteDataRepository().loadSearch()
        if (result is DataResult.Success && result.response.data != null) {
            AppConfig.setImEntity(result.response)
            UiHelper.instance.saveImMessage(result.response)
        }
        return result
    }
}
