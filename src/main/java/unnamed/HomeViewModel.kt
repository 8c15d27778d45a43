package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeViewModel : ChatViewModel4() {
    val liveData = MutableLiveData<Any>()

    // Requests the data for the given url and hands the result to liveData
    fun load(url: String) {
        val block: suspend CoroutineScope.() -> Unit = {
            val wc = RemoteRequester()
            val result = wc.requestData(url)
            liveData.postValue(result)
        }
        // Runs in viewModelScope, so clearing the view model cancels the request.
        viewModelScope.launch(Dispatchers.IO) { block() }
    }
}
