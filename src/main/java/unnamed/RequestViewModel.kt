/*
 * Each call starts a fetch on the main dispatcher and returns at once. It returns the same shared
 * LiveData every time, and the DataResult is posted to it later.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RequestViewModel : BaseViewModel() {

    private val resultLiveData = MutableLiveData<Any>()

    fun requestData(url: String): MutableLiveData<Any> {

        val block: suspend CoroutineScope.() -> Unit = {
            when (val result = TextFetcher().fetchText(url)) {
                is DataResult.Success -> resultLiveData.value = result
                is DataResult.Error -> resultLiveData.value = result
            }
        }
        // Setting LiveData.value requires the main thread, hence Dispatchers.Main.
        viewModelScope.launch(Dispatchers.Main) {
            block()
        }
        // Later calls overwrite this value, so observers see only the latest result.
        return resultLiveData
    }
}
