/*
 * Handles agreeing to or ignoring an application, and gives shared loaders the names used by the
 * group-request screen. agreeApply and ignoreApply each launch a main-dispatcher coroutine, call
 * RemoteDataSource, and post the DataResult into their own LiveData. They return that LiveData at
 * once, before the result arrives.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.launch

class UserSearchViewModel : ChatViewModel4() {

    /**
     * Holds agreeApply results, while lookupResult holds ignoreApply results; each keeps only the
     * latest finished call.
     */
    private val searchResult2 = MutableLiveData<DataResult<Any>>()
    private val lookupResult = MutableLiveData<DataResult<Any>>()

    fun agreeApply(
        s: String,
        key: String
    ): MutableLiveData<DataResult<Any>> {
        // s and key are passed on unchanged, and Success and Error are posted the same way, so any
        // other DataResult subtype is never posted.
        viewModelScope.launch(Dispatchers.Main, block = {
            val result = RemoteDataSource().fetchSecondary(s, key)
            when (result) {
                is DataResult.Success -> searchResult2.value = result
                is DataResult.Error -> searchResult2.value = result
            }
        })
        return searchResult2
    }

    fun ignoreApply(
        s: String,
        key: String
    ): MutableLiveData<DataResult<Any>> {
        viewModelScope.launch(Dispatchers.Main, block = {
            // The arguments and their order match agreeApply. Only fetchPrimary replaces
            // fetchSecondary, and the result goes to a different LiveData.
            val result = RemoteDataSource().fetchPrimary(s, key)
            when (result) {
                is DataResult.Success -> lookupResult.value = result
                is DataResult.Error -> lookupResult.value = result
            }
        })
        return lookupResult
    }

    // The group-request screen's names for the shared loaders.
    fun loadGroupApplyList() = loadFriendList()

    /**
     * Delegates to the inherited loadImEntity, the same loader GroupViewModel uses for group data.
     */
    fun loadImInfo() = loadImEntity()
}
