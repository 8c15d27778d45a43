/*
 * Starts an upload of the given request body in viewModelScope and returns uploadResult right
 * away. The Success or Error result is set on it when the repository call finishes, so callers
 * must observe it rather than read it immediately.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class UploadViewModel : BaseViewModel(){

    val uploadResult: MutableLiveData<DataResult<*>> = MutableLiveData()

    fun upload(
            params: RequestBody
    ): MutableLiveData<DataResult<*>> = viewModelScope.launch {
                val response = UploadRepository().upload(params)
                when (response) {
                    is DataResult.Success -> uploadResult.value = response
                    is DataResult.Error -> uploadResult.value = response
                }
            }.run { uploadResult }

}
