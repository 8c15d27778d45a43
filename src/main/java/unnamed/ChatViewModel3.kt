package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.ImEntity
import com.chat.yixianglian.entity.PreferenceEntity
import com.chat.yixianglian.entity.UserInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Me screens' view model (the Me tab and MineActivity): the IM entity and the preference from
 * ChatViewModel4, plus the current user (GET /mobile/current-user, which carries the balance).
 */
class ChatViewModel3 : ChatViewModel4() {
    private val currentUserData = MutableLiveData<DataResult<UserInfoBean>>()

    fun getImEntity(): MutableLiveData<DataResult<ImEntity>> = loadImEntity()

    fun getImEntityResult(): MutableLiveData<DataResult<ImEntity>> = loadImEntity()

    fun getPreferenceResult(): MutableLiveData<DataResult<PreferenceEntity>> = loadPreference()

    fun getUserInfo(): MutableLiveData<DataResult<UserInfoBean>> {
        viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                DataResult.Success(ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).getCurrentUser())
            } catch (e: Exception) {
                DataResult.Error(ErrorMapper.map(e))
            }
            currentUserData.postValue(result)
        }
        return currentUserData
    }

    fun getUserInfoResult(): MutableLiveData<DataResult<UserInfoBean>> = getUserInfo()
}
