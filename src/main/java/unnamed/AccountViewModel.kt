/*
 * Runs login, registration and code verification on the IO dispatcher and passes each outcome to
 * the UI through LiveData held by the view model. login returns its LiveData at once, before the
 * request ends, so callers must observe it. register and verifyCode return nothing, and their
 * results are read through getLoginState and getRegisterState.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountViewModel : ChatViewModel4() {

    private val loginResult = MutableLiveData<DataResult<*>>()
    private val registerResult = MutableLiveData<Any>()
    private val loginState = MutableLiveData<DataResult<*>>()
    private val registerState = MutableLiveData<DataResult<*>>()

    /**
     * Repeated calls share one LiveData, so observers see only the latest posted outcome. A result
     * that is neither Success nor Error is never posted.
     */
    fun login(map: Map<String, String?>) : MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            val service = DataSourceService()
            when (val result = service.fetchPrimary(map)) {
                is DataResult.Success -> loginResult.postValue(result)
                is DataResult.Error -> loginResult.postValue(result)
            }
        }
        return loginResult
    }

    fun getLoginState() = loginState

    fun getRegisterState() = registerState

    // The register screen's switches (app_reg_yard, ...) come with the preferences.
    fun getAppConfig() = loadPreference()

    fun register(params: Map<String, Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            val service = DataSourceService()
            // The registration outcome lands in loginState, the value getLoginState returns.
            loginState.postValue(service.fetchSecondary(params))
        }
    }

    fun verifyCode(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val requester = RemoteRequester()
            registerState.postValue(requester.requestData(code))
        }
    }

}
