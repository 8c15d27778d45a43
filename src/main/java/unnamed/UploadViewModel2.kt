/*
 * Runs image and file uploads on the IO dispatcher and reports each outcome through one LiveData
 * per upload kind. Each method returns its LiveData at once and the result arrives later through
 * postValue, so callers must observe it.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class UploadViewModel2 : ChatViewModel4() {

    /**
     * Shared by all uploadImage calls, so an observer sees the latest result from any of them.
     */
    private val uploadResult = MutableLiveData<DataResult<*>>()

    private val statusResult = MutableLiveData<DataResult<*>>()

    // 上传图片
    fun uploadImage(file: RequestBody): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO, block = {
            val result = UploadRepository().uploadImage(file)
            when (result) {
                is DataResult.Success -> uploadResult.postValue(result)
                is DataResult.Error -> uploadResult.postValue(result)
            }
        })
        return uploadResult
    }

    fun uploadFile(file: RequestBody): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.IO, block = {
            val result = UploadRepository().uploadFile(file)
            when (result) {
                is DataResult.Success -> statusResult.postValue(result)
                is DataResult.Error -> statusResult.postValue(result)
            }
        })
        return statusResult
    }

}
