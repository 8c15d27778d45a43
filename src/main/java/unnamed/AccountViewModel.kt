package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountViewModel : BaseViewModel() {

    private val loginResult = MutableLiveData<Any>()
    private val registerResult = MutableLiveData<Any>()
    val loginState = MutableLiveData<Any>()
    val registerState = MutableLiveData<Any>()

    /**
     * Returns loginResult at once, before the request finishes, so callers must observe it.
     * Success and Error are both stored, so observers check which one arrived.
     */
    fun login(map: HashMap<String, Any>) : MutableLiveData<Any> {
        viewModelScope.launch(Dispatchers.IO) {
            val service = DataSourceService()
            when (val result = service.fetchPrimary(map)) {
                is DataResult.Success -> loginResult.value = result
                is DataResult.Error -> loginResult.value = result
            }
        }
        return loginResult
    }

    /**
     * Nothing is returned; the outcome is published through loginState.
     */
    fun register(params: HashMap<String, Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            val service = DataSourceService()
            loginState.value = service.fetchSecondary(params)
        }
    }

    /**
     * The outcome is published through registerState.
     */
    fun verifyCode(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val requester = RemoteRequester()
            registerState.value = requester.requestData(code)
        }
    }

}
