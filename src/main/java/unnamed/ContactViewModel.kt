/*
 * Sends a login request and a keyword lookup on the IO dispatcher and exposes their results
 * through LiveData that callers observe after the call returns. login hands back fetchResult at
 * once. fetchLineConfig posts into memberState, which both getLineData and the public property
 * expose.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.AddressEntity
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.LoginEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactViewModel : ChatViewModel4() {

    private val contactsResult = MutableLiveData<Any>()
    private val contactsState = MutableLiveData<Any>()
    private val pendingState = MutableLiveData<Any>()
    private val fetchResult = MutableLiveData<DataResult<LoginEntity>>()
    private val detailState = MutableLiveData<Any>()
    private val searchState = MutableLiveData<Any>()
    val groupState = MutableLiveData<Any>()
    val memberState = MutableLiveData<DataResult<String>>()
    // Nothing requests an address yet: no endpoint gives one, so it stays unset.
    private val addressData = MutableLiveData<DataResult<AddressEntity>>()

    fun login(map: HashMap<String, String>) : MutableLiveData<DataResult<LoginEntity>> {
        viewModelScope.launch(Dispatchers.IO) {
            val repository = ApiMapRepository()
            // Only Success and Error results are posted. Every call writes into the same
            // fetchResult, so the request that finishes last sets what observers see.
            when (val result = repository.fetchWithParams(map)) {
                is DataResult.Success -> fetchResult.postValue(result)
                is DataResult.Error -> fetchResult.postValue(result)
            }
        }
        return fetchResult
    }

    fun getLineData() = memberState

    fun getAddressData() = addressData

    fun fetchLineConfig(keyword: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val requester = RemoteRequester()
            // postValue is needed because this runs off the main thread. With rapid calls,
            // observers may receive only the latest value.
            memberState.postValue(requester.requestData(keyword))
        }
    }

}
