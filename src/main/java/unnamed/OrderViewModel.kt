/*
 * fetchOrders launches an OrderRequester call on the IO dispatcher and returns orderData at once;
 * the Success or Error result is posted to it later.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData as q95

class OrderViewModel : ChatViewModel4() {
    /**
     * One instance is returned by every fetchOrders call, so an observer also receives the results
     * of later requests.
     */
    private val orderData = q95<Any>()
    fun fetchOrders(params: HashMap<String, Any>): q95<Any> {
        val block: suspend CoroutineScope.() -> Unit = {
            val sw = OrderRequester()
            val result = sw.fetch(params)
            when (result) {
                is DataResult.Success -> orderData.postValue(result)
                is DataResult.Error -> orderData.postValue(result)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        viewModelScope.launch(Dispatchers.IO) { block() }
        return orderData
    }
}
