/*
 * Runs a search on the IO dispatcher and posts Success or Error results into one LiveData, which
 * search returns at once, before the result arrives.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QueryViewModel : BaseViewModel() {

    private val resultLive = MutableLiveData<DataResult<*>>()

    fun search(query: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO) {
            val result = SearchRepository().query(query)
            when (result) {
                is DataResult.Success, is DataResult.Error -> {
                    // Uses postValue because this runs off the main thread.
                    resultLive.postValue(result)

                }
            }

        }
        return resultLive
    }
}
