/*
 * Exposes the three ChatRepository3 requests as LiveData. Each load method starts a coroutine on
 * viewModelScope and runs the matching repository call. It posts the DataResult into its own
 * private MutableLiveData and returns that holder at once, before the result arrives. Repeated
 * calls to one method reuse one holder, so whichever request finishes last sets its value.
 */
package unnamed

import com.chat.yixianglian.entity.BaseLiveBean
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult

import kotlinx.coroutines.launch

import java.util.HashMap

class ChatViewModel2 : ChatViewModel4() {
    //群组创建
    private val pageData = MutableLiveData<DataResult<BaseLiveBean>>()

    /**
     * Holds results of loadDetail, which calls the user update request.
     */
    private val detailData = MutableLiveData<DataResult<BaseLiveBean>>()

    private val listData = MutableLiveData<DataResult<BaseLiveBean>>()


    /*
    //群组创建
     */
    fun loadPage(body: HashMap<String, Any>): MutableLiveData<DataResult<BaseLiveBean>> {
        viewModelScope.launch(Dispatchers.Main) {
            val model = ChatRepository3()
            // The Success and Error branches post alike; the when only narrows the result type.
            when (val result = model.requestPage(body)) {
                is DataResult.Success -> {
                    pageData.postValue(result)
                }

                is DataResult.Error -> {
                    pageData.postValue(result)
                }
            }
        }
        // Returned before the request finishes; observers get the value once postValue delivers it
        // on the main thread.
        return pageData
    }

    fun loadList(body: HashMap<String, Any>): MutableLiveData<DataResult<BaseLiveBean>> {
        viewModelScope.launch(Dispatchers.Main) {
            val model = ChatRepository3()
            when (val result = model.requestList(body)) {
                is DataResult.Success -> {
                    listData.postValue(result)
                }

                is DataResult.Error -> {
                    listData.postValue(result)
                }
            }
        }
        return listData
    }

    fun loadDetail(body: HashMap<String, Any>): MutableLiveData<DataResult<BaseLiveBean>> {
        viewModelScope.launch(Dispatchers.Main) {
            val model = ChatRepository3()
            when (val result = model.requestDetail(body)) {
                is DataResult.Success -> {
                    detailData.postValue(result)
                }

                is DataResult.Error -> {
                    detailData.postValue(result)
                }
            }
        }
        return detailData
    }


}
