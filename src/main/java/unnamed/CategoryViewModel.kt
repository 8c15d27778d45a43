/*
 * Runs a remote request off the main thread: load creates a RemoteRequester, fetches the given url
 * and posts whatever it returns into resultData, which observers reach through getResultData.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategoryViewModel : ChatViewModel4() {
    val loadingData = MutableLiveData<Any>()
    val errorData = MutableLiveData<Any>()
    val listData = MutableLiveData<Any>()
    val detailData = MutableLiveData<Any>()
    val statusData = MutableLiveData<Any>()
    private val resultData = MutableLiveData<Any>()

    fun getResultData() = resultData

    // Requests the data for the given url and hands the result to resultData
    fun load(url: String) {
        val block: suspend CoroutineScope.() -> Unit = {
            val wc = RemoteRequester()
            val result = wc.requestData(url)
            resultData.postValue(result)
        }
        // The block runs on the IO dispatcher within viewModelScope, so clearing the view model
        // cancels the request, and resultData must be set with postValue.
        viewModelScope.launch(Dispatchers.IO) { block() }
    }
}
