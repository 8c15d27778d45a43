/*
 * Fetches chat, group, friend, profile and list data for screens. Each load method starts a
 * coroutine on the IO dispatcher in viewModelScope, posts the repository result into its own
 * LiveData, and returns that LiveData at once, before the value arrives. Repeated calls reuse the
 * same LiveData, so observers receive every new result. The running coroutines are cancelled when
 * the ViewModel is cleared. Two loaders also write successful results into shared app-wide stores
 * before posting them.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.ImEntity
import com.chat.yixianglian.entity.PreferenceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class ChatViewModel4 : BaseViewModel() {

    /**
     * Only these two holders are typed with a concrete entity, so callers can read the response
     * without casting; the others carry results of any payload type.
     */
    private val imEntityData = MutableLiveData<DataResult<ImEntity>>()
    private val loadingState = MutableLiveData<DataResult<*>>()
    private val groupInfoData = MutableLiveData<DataResult<*>>()
    private val friendListData = MutableLiveData<DataResult<*>>()
    private val userInfoData = MutableLiveData<DataResult<*>>()
    private val preferenceData = MutableLiveData<DataResult<PreferenceEntity>>()
    private val notifyState = MutableLiveData<DataResult<*>>()
    private val unreadCount = MutableLiveData<DataResult<*>>()
    private val bannerList = MutableLiveData<DataResult<*>>()
    private val recordListData = MutableLiveData<DataResult<*>>()
    private val searchResult = MutableLiveData<DataResult<*>>()
    private val headerInfo = MutableLiveData<DataResult<*>>()
    private val statusInfo = MutableLiveData<DataResult<*>>()
    private val tipsInfo = MutableLiveData<DataResult<*>>()
    private val pagedListData = MutableLiveData<DataResult<*>>()

    fun loadGroupInfo(): MutableLiveData<DataResult<*>> {
        // A new RemoteDataRepository is built on every call, and the caller must observe the
        // returned LiveData, because the result is posted later from a background thread.
        viewModelScope.launch(Dispatchers.IO) {
            groupInfoData.postValue(RemoteDataRepository().loadDetail())
        }
        return groupInfoData
    }

    fun loadImEntity(): MutableLiveData<DataResult<ImEntity>> {
        viewModelScope.launch(Dispatchers.IO) {
            val result = RemoteDataRepository().loadSearch()
            if (result is DataResult.Success) {
                val data = result.response.data
                if (data != null) {
                    // The user's id and the entity are saved before postValue, so an observer
                    // reacting to the post can already read them; a Success whose data is null is
                    // posted without saving anything.
                    SpHelper.get().putString("thisId", data.mine.id)
                    AppConfig.saveImEntity(result.response)
                    UiHelper.instance.saveImMessage(result.response)
                }
            }
            // Failures are posted too, so observers must handle every DataResult case, not just
            // Success.
            imEntityData.postValue(result)
        }
        return imEntityData
    }

    fun loadFriendList(): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            friendListData.postValue(RemoteDataRepository().loadStats())
        }
        return friendListData
    }

    fun loadRecords(map: HashMap<String, Any>): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            recordListData.postValue(RemoteDataRepository().loadWithMap(map))
        }
        return recordListData
    }

    fun loadPreference(): MutableLiveData<DataResult<PreferenceEntity>> {
        viewModelScope.launch(Dispatchers.IO) {
            val result = RemoteDataRepository().loadProfile()
            if (result is DataResult.Success) {
                AppConfig.savePreference(result.response)
                // Only the exact string "on" sets the flag: "on" gives true, while "off", "ON" or
                // a null value give false.
                SpHelper.get().putBoolean("isQun", result.response.app_qun == "on")
            }
            preferenceData.postValue(result)
        }
        return preferenceData
    }

    // The start and sign-in screens ask for the same loaders under these names.
    fun getPreferenceData() = loadPreference()

    fun getImData() = loadImEntity()

    fun loadUserInfo(): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            userInfoData.postValue(RemoteDataRepository().loadList())
        }
        return userInfoData
    }

    fun loadPagedList(map: Map<String, Any>): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            // If this is called again before the previous request finishes, both coroutines post
            // to the same LiveData, and whichever finishes last stays as its value.
            pagedListData.postValue(RemoteDataRepository().loadWithMapRetry(map))
        }
        return pagedListData
    }
}
