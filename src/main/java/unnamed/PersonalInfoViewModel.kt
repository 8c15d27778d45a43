package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Profile edits (nickname, avatar) of the Me screens, then the IM data read again so the cached
 * user shows the change.
 */
class PersonalInfoViewModel : ChatViewModel4() {

    private val profileResult = MutableLiveData<DataResult<Any?>>()

    /**
     * POST /mobile/im/user/update with the given fields; the result is posted on the returned LiveData.
     */
    fun updateProfile(map: HashMap<String, Any?>): MutableLiveData<DataResult<Any?>> {
        viewModelScope.launch(Dispatchers.IO) {
            profileResult.postValue(MapRepository().postMap(map))
        }
        return profileResult
    }

    /**
     * Reloads the IM data (GET /mobile/im/face), caching the new user info.
     */
    fun updateImInfo() = loadImEntity()
}
