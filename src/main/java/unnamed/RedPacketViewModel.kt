package unnamed

import androidx.lifecycle.MutableLiveData
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.ImEntity

/**
 * The friend red-packet screen's model: when the cached IM data is missing after a send, it
 * reloads it (GET /mobile/im/face) so the user can send again.
 */
class RedPacketViewModel : ChatViewModel4() {
    fun getDetailsLiveData(): MutableLiveData<DataResult<ImEntity>> = loadImEntity()
}
