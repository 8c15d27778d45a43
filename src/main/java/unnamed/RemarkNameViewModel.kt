package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.BaseLiveBean
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The remark screen's model: sends the new remark of one friend. A reply with status "SUCCESS" is
 * also published to remarkLiveData, which the screen waits on to report the change and close.
 */
class RemarkNameViewModel : ChatViewModel4() {

    private val updateData = MutableLiveData<DataResult<*>>()
    private val remarkData = MutableLiveData<DataResult<*>>()

    fun updateRemark(targetId: String, map: HashMap<String, Any>): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            val result = RequestHelper().sendRequest(targetId, map)
            if (result is DataResult.Success && (result.response as? BaseLiveBean)?.status == "SUCCESS") {
                remarkData.postValue(result)
            }
            updateData.postValue(result)
        }
        return updateData
    }

    fun getRemarkLiveData(): MutableLiveData<DataResult<*>> = remarkData
}
