package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeViewModel : ChatViewModel4() {
    private val liveData = MutableLiveData<DataResult<*>>()

    // Requests the data for the given url and hands the result to liveData
    fun requestDetectionConfig(url: String) {
        val block: suspend CoroutineScope.() -> Unit = {
            val wc = RemoteRequester()
            val result = wc.requestData(url)
            liveData.postValue(result)
        }
        // Runs in viewModelScope, so clearing the view model cancels the request.
        viewModelScope.launch(Dispatchers.IO) { block() }
    }

    fun requestLineConfig() = liveData

    // The main screen's names for the shared loaders of ChatViewModel4.
    fun requestPreference() = loadPreference()

    fun requestUserInfo() = loadImEntity()

    fun requestGroupApplies() = loadFriendList()

    fun requestFriendApplies() = loadUserInfo()

    fun uploadPushToken(map: Map<String, String>) = loadPagedList(map)
}
