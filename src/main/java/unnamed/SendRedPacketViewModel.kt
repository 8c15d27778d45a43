package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Red-packet records, one page (20, newest first) per call: the packets the user sent and the
 * shares the user received. Each call returns its own LiveData at once and sets it later.
 */
class SendRedPacketViewModel : BaseViewModel() {

    fun getSentRecords(page: String): MutableLiveData<DataResult<*>> {
        val sentRecords = MutableLiveData<DataResult<*>>()
        viewModelScope.launch(Dispatchers.IO) {
            sentRecords.postValue(RemoteTextGateway().fetchSecondaryText(page))
        }
        return sentRecords
    }

    fun getReceivedRecords(page: String): MutableLiveData<DataResult<*>> {
        val receivedRecords = MutableLiveData<DataResult<*>>()
        viewModelScope.launch(Dispatchers.IO) {
            receivedRecords.postValue(RemoteTextGateway().fetchPrimaryText(page))
        }
        return receivedRecords
    }
}
