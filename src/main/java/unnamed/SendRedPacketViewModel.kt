package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Red-packet records, one page (20, newest first) per call: the packets the user sent and the
 * shares the user received. Each kind has its own LiveData, returned at once and set later.
 */
class SendRedPacketViewModel : BaseViewModel() {

    private val sentRecords = MutableLiveData<DataResult<*>>()
    private val receivedRecords = MutableLiveData<DataResult<*>>()

    fun getSentRecords(page: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            sentRecords.postValue(RemoteTextGateway().fetchSecondaryText(page))
        }
        return sentRecords
    }

    fun getReceivedRecords(page: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            receivedRecords.postValue(RemoteTextGateway().fetchPrimaryText(page))
        }
        return receivedRecords
    }
}
