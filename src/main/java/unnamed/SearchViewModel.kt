/*
 * Runs a search with either a text string or a parameter map, and gives the caller a LiveData that
 * gets the DataResult later. Each method launches a main-dispatcher coroutine and returns its
 * field at once, so the value arrives only after the request finishes. Repeated calls share the
 * same LiveData, and the last request to finish sets its value.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.launch

class SearchViewModel : ChatViewModel4() {

    private val stringResult = MutableLiveData<DataResult<Any>>()
    private val mapResult = MutableLiveData<DataResult<Any>>()

    fun searchByString(
        content: String
    ): MutableLiveData<DataResult<Any>> {
        // The request block runs inside the shared delegating launch block
        viewModelScope.launch(Dispatchers.Main, block = {
            when (val result = SafeApiCaller().requestData(content)) {
                is DataResult.Success -> stringResult.value = result
                is DataResult.Error -> stringResult.value = result
            }
        })
        // Returned before the launched request finishes, so observers see nothing until the result
        // is posted.
        return stringResult
    }

    fun searchByMap(
        paramMap: HashMap<String, Any>
    ): MutableLiveData<DataResult<Any>> {
        // Success and Error are both posted unchanged, and any other DataResult subtype is never
        // posted.
        viewModelScope.launch(Dispatchers.Main, block = {
            when (val result = MapSearchRepository().search(paramMap)) {
                is DataResult.Success -> mapResult.value = result
                is DataResult.Error -> mapResult.value = result
            }
        })
        return mapResult
    }
}
