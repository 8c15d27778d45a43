/*
 * Loads the group file list for groupId, page, size and type: loadData turns them into a Gson JSON
 * body, sends it through BodyRepository and posts the DataResult to resultData. Set groupId and
 * type before calling.
 */
package unnamed

import com.chat.yixianglian.entity.FileListEntity
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult

import com.google.gson.Gson

import okhttp3.RequestBody.Companion.toRequestBody

import kotlinx.coroutines.launch

class RecordViewModel : ChatViewModel4() {
    val resultData = MutableLiveData<DataResult<FileListEntity>>()


    /**
     * The setters are private and nothing here changes them, so page stays 0 and size stays 20.
     */
    var page = 0
        private set
    var size = 20
        private set
    var type = "ALL"
    var groupId = ""
    fun loadData() {
        viewModelScope.launch(Dispatchers.Main) {
            val model = BodyRepository()
            val json = Gson().toJson(
                mapOf(
                    "groupId" to groupId,
                    "page" to page,
                    "size" to size,
                    "type" to type,
                )
            )
            resultData.postValue(model.sendBody(json.toRequestBody()))
        }
    }


}
