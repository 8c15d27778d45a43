package unnamed

import com.chat.yixianglian.entity.DataResult

import kotlinx.coroutines.launch

import java.util.HashMap

class ChatViewModel2 : ChatViewModel4() {
    //群组创建
    private val pageData = MutableLiveData<DataResult<BaseResponse>>()

    private val detailData = MutableLiveData<DataResult<BaseResponse>>()

    private val listData = MutableLiveData<DataResult<BaseResponse>>()


    /*
    //群组创建
     */
    fun loadPage(body: HashMap<String, Any>): MutableLiveData<DataResult<BaseResponse>> {
        // Each call starts its own coroutine and returns pageData at once, so the result arrives
        // on it later.
        ViewModelScopes.viewModelScope(this).launch(DispatcherSet.mainDispatcher()) {
            val model = ChatRepository3()
            // Success and Error are both passed on unchanged, so observers must check the result
            // type.
            when (val result = model.requestPage(body)) {
                is DataResult.Success -> {
                    pageData.n(result)
                }

                is DataResult.Error -> {
                    pageData.n(result)
                }
            }
        }
        // The same instance is returned on every call, so observers of one call also see the
        // results of later calls.
        return pageData
    }

    fun loadList(body: HashMap<String, Any>): MutableLiveData<DataResult<BaseResponse>> {
        // Same pattern as loadPage, using requestList and listData.
        ViewModelScopes.viewModelScope(this).launch(DispatcherSet.mainDispatcher()) {
            val model = ChatRepository3()
            when (val result = model.requestList(body)) {
                is DataResult.Success -> {
                    listData.n(result)
                }

                is DataResult.Error -> {
                    listData.n(result)
                }
            }
        }
        return listData
    }

    fun loadDetail(body: HashMap<String, Any>): MutableLiveData<DataResult<BaseResponse>> {
        ViewModelScopes.viewModelScope(this).launch(DispatcherSet.mainDispatcher()) {
            val model = ChatRepository3()
            when (val result = model.requestDetail(body)) {
                is DataResult.Success -> {
                    detailData.n(result)
                }

                is DataResult.Error -> {
                    detailData.n(result)
                }
            }
        }
        return detailData
    }


}
