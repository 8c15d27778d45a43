package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactViewModel : BaseViewModel() {

    private val contactsResult = MutableLiveData<Any>()
    private val contactsState = MutableLiveData<Any>()
    private val pendingState = MutableLiveData<Any>()
    private val fetchResult = MutableLiveData<Any>()
    private val detailState = MutableLiveData<Any>()
    private val searchState = MutableLiveData<Any>()
    val groupState = MutableLiveData<Any>()
    val memberState = MutableLiveData<Any>()

    /**
     * Returns fetchResult immediately; it stays unset until the request completes. Both Success
     * and Error land in it, so observers must check which one arrived.
     */
    fun fetchContacts(map: HashMap<String, Any>) : MutableLiveData<Any> {
        viewModelScope.launch(Dispatchers.IO) {
            // A fresh repository is created on every call.
            val repository = ApiMapRepository()
            when (val result = repository.fetchWithParams(map)) {
                is DataResult.Success -> fetchResult.value = result
                is DataResult.Error -> fetchResult.value = result
            }
        }
        return fetchResult
    }

    /**
     * Nothing is returned; the outcome goes to memberState.
     */
    fun searchContacts(keyword: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val requester = RemoteRequester()
            memberState.value = requester.requestData(keyword)
        }
    }

}
