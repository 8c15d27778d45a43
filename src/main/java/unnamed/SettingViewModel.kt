package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingViewModel : BaseViewModel() {
    private val logoutData = MutableLiveData<DataResult<*>>()

    /**
     * Ends the session on the server (GET /logout). Success and Error are both posted, so the
     * screen leaves the account either way.
     */
    fun logout(): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                DataResult.Success(ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).logout())
            } catch (e: Exception) {
                DataResult.Error(ErrorMapper.map(e))
            }
            logoutData.postValue(result)
        }
        return logoutData
    }
}
