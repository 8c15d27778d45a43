package unnamed

import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.ImEntity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * IM server look-ups made by the chat socket: the socket address of the current line (the
 * WebSocket form of the base URL with the user id and token), and a reload of the IM data
 * (/mobile/im/face) into AppConfig and the local IM store.
 */
object ImServerApi {

    fun fetchSocketAddress(callback: SocketAddressCallback) {
        val userId = UiHelper.instance.getCurrentUserId()
        val token = SpHelper.getInstance().getString("user_token")
        callback.onAddress("${ChatUtils.toWebSocketUrl(AppConfig.getBaseUrl())}/?userId=$userId&token=$token")
    }

    fun refreshImData() {
        MainScope().launch {
            val result = RemoteDataRepository().loadSearch()
            if (result is DataResult.Success<*>) {
                val im = result.response as? ImEntity
                if (im?.data != null) {
                    AppConfig.setImEntity(im)
                    UiHelper.instance.saveImMessage(im)
                }
            }
        }
    }
}
