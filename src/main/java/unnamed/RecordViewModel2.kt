/*
 * Runs friend-request actions on IO coroutines in viewModelScope and posts each repository
 * DataResult into a LiveData that the call returns. addFriend uses loadWithMap and loadState2, and
 * ignoreApply uses saveWithMap and saveState2. Repeated calls return the same LiveData, so
 * existing observers also receive later results.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import java.util.HashMap
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData as q95

class RecordViewModel2 : ChatViewModel4 (){
    private val saveState2  = q95<DataResult<Any?>>()

    private val loadState2 = q95<DataResult<Any?>>()


    fun  addFriend(map:HashMap<String,Any?>): MutableLiveData<DataResult<Any?>> {
        viewModelScope.launch ( Dispatchers.IO){
            val repository = MapSearchRepository()
            // Success and Error are posted alike. postValue is needed because this runs off the
            // main thread.
            when(val result = repository.loadWithMap(map)){
                is DataResult.Success -> loadState2.postValue(result)
                is DataResult.Error -> loadState2.postValue(result)
            }
        }
        return loadState2
    }
    fun ignoreApply(map:HashMap<String,Any?>): MutableLiveData<DataResult<Any?>> {
         viewModelScope.launch(Dispatchers.IO) {
             val repository = MapSearchRepository()
             when (val result = repository.saveWithMap(map)) {
                 is DataResult.Success  -> saveState2.postValue(result)
                 is DataResult.Error -> saveState2.postValue(result)
             }
         }
        return saveState2
    }


    // The new-friend screen's names for the shared loaders.
    fun loadApplyList() = loadUserInfo()

    fun loadImInfo() = loadImEntity()
}
