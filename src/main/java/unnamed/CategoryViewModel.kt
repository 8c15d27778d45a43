package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategoryViewModel : ChatViewModel4() {
    /**
     * Of these holders, load only ever writes resultData.
     */
    val loadingData = q95<Any>()
    val errorData = q95<Any>()
    val listData = q95<Any>()
    val detailData = q95<Any>()
    val statusData = q95<Any>()
    val resultData = q95<Any>()

    // Requests the data for the given url and hands the result to resultData
    fun load(url: String) {
        val block: suspend CoroutineScope.() -> Unit = {
            val wc = RemoteRequester()
            val result = wc.requestData(url)
            resultData.n(result)
        }
        // Runs in viewModelScope, so clearing the view model cancels the request.
        viewModelScope.launch(pf1.a()) { block() }
    }
}
