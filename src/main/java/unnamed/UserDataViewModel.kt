package unnamed

import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each request method always writes to its own single holder, so overlapping calls of one method
 * land in the same holder and cannot be told apart.
 */
class UserDataViewModel : ChatViewModel4() {
    val liveDataK: q95<DataResult<*>> = q95()
    val liveDataJ: q95<DataResult<*>> = q95()
    val liveDataL: q95<DataResult<*>> = q95()
    val liveDataH: q95<DataResult<*>> = q95()
    val liveDataM: q95<DataResult<*>> = q95()
    val liveDataI: q95<DataResult<*>> = q95()
    val liveDataO: q95<DataResult<*>> = q95()
    val liveDataN: q95<DataResult<*>> = q95()

    /**
     * Returns the holder at once; the result is written only after the launched call completes.
     * Every request method below follows this pattern.
     */
    fun requestH(param: String, param2: String): q95<DataResult<*>> {
        // A new RemoteCallClient is built for each request; none is kept between calls.
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().requestH(param, param2)
            liveDataH.n(data)
        }
        // Launched in viewModelScope, so a call still running when this ViewModel is cleared is
        // cancelled.
        viewModelScope.launch(pf1.a(), block = LaunchBlock(block, null))
        return liveDataH
    }

    fun requestI(param: String, param2: String): q95<DataResult<*>> {
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().requestI(param, param2)
            liveDataI.n(data)
        }
        viewModelScope.launch(pf1.a(), block = LaunchBlock(block, null))
        return liveDataI
    }

    fun requestJ(param: String, param2: String): q95<DataResult<*>> {
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().requestJ(param, param2)
            liveDataJ.n(data)
        }
        viewModelScope.launch(pf1.a(), block = LaunchBlock(block, null))
        return liveDataJ
    }

    fun requestK(param: String): q95<DataResult<*>> {
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().requestK(param)
            liveDataK.n(data)
        }
        viewModelScope.launch(pf1.a(), block = LaunchBlock(block, null))
        return liveDataK
    }

    fun requestL(param: String, param2: String): q95<DataResult<*>> {
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().requestL(param, param2)
            liveDataL.n(data)
        }
        viewModelScope.launch(pf1.a(), block = LaunchBlock(block, null))
        return liveDataL
    }

    fun requestM(param: String, param2: String): q95<DataResult<*>> {
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().requestM(param, param2)
            liveDataM.n(data)
        }
        viewModelScope.launch(pf1.a(), block = LaunchBlock(block, null))
        return liveDataM
    }

    fun requestN(param: String, param2: String, param3: String): q95<DataResult<*>> {
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().requestN(param, param2, param3)
            liveDataN.n(data)
        }
        viewModelScope.launch(pf1.a(), block = LaunchBlock(block, null))
        return liveDataN
    }

    fun requestO(param: String, param2: String): q95<DataResult<*>> {
        val block: suspend CoroutineScope.() -> Unit = {
            val data = RemoteCallClient().requestO(param, param2)
            liveDataO.n(data)
        }
        viewModelScope.launch(pf1.a(), block = LaunchBlock(block, null))
        return liveDataO
    }
}
