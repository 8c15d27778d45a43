/*
 * Wraps group repository calls for a screen. Each fetch method starts a coroutine in
 * viewModelScope, returns its matching LiveData at once, and later sets that LiveData to the
 * Success or Error result the repository returned. In this class each LiveData field is set by one
 * method, so observing the returned object or the field is the same. Repeated calls share one
 * LiveData, so observers see whichever result arrives last, which need not come from the latest
 * call.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import kotlinx.coroutines.launch

class GroupViewModel2 : ChatViewModel4() {

    val mapResult: MutableLiveData<DataResult<*>> = MutableLiveData()

    val groupInfoResult : MutableLiveData<DataResult<*>> = MutableLiveData()

    val pairResult : MutableLiveData<DataResult<*>> = MutableLiveData()

    val firstPairResult : MutableLiveData<DataResult<*>> = MutableLiveData()

    val secondPairResult : MutableLiveData<DataResult<*>> = MutableLiveData()

    val thirdPairResult : MutableLiveData<DataResult<*>> = MutableLiveData()

    val mapResultSecond: MutableLiveData<DataResult<*>> = MutableLiveData()

    /**
     * run turns the launched Job into the LiveData, so the Job is dropped and a single request
     * cannot be cancelled on its own; it stops only when the ViewModel's scope is cancelled.
     */
    fun fetchMapResult(
        params: HashMap<String, Any>
    ): MutableLiveData<DataResult<*>> = viewModelScope.launch {
        // A new GroupRepository is created for every call instead of being held by the ViewModel.
        val response = GroupRepository().queryGroupsByMap(params)
        // Both branches assign the same field. The assignment uses value rather than postValue,
        // which is fine because viewModelScope runs on the main thread.
        when (response) {
            is DataResult.Success -> mapResult.value = response
            is DataResult.Error -> mapResult.value = response
        }
    }.run { mapResult }


    fun fetchGroupInfo(
        joincode: String
    ): MutableLiveData<DataResult<*>> = viewModelScope.launch {
        val response = GroupRepository().getGroupInfo(joincode)
        when (response) {
            is DataResult.Success -> {
                // The group info is saved before the LiveData changes, so code reading AppConfig
                // when observers fire already sees it.
                AppConfig.saveGroupInfo(response.response)
                groupInfoResult.value = response
            }
            is DataResult.Error -> groupInfoResult.value = response
        }
    }.run { groupInfoResult }

    fun fetchPair(
        id: String,
        joincode: String
    ): MutableLiveData<DataResult<*>> = viewModelScope.launch {
        val response = GroupRepository().openMuteGroupOrUser(id, joincode)
        when (response) {
            is DataResult.Success -> pairResult.value = response
            is DataResult.Error -> pairResult.value = response
        }
    }.run { pairResult }

    fun fetchMapSecond(
        params: HashMap<String, Any>
    ): MutableLiveData<DataResult<*>> = viewModelScope.launch {
        val response = GroupRepository().deleteContact(params)
        when (response) {
            is DataResult.Success -> mapResultSecond.value = response
            is DataResult.Error -> mapResultSecond.value = response
        }
    }.run { mapResultSecond }

    fun fetchFirstPair(
        id: String,
        joincode : String
    ): MutableLiveData<DataResult<*>> = viewModelScope.launch {
        val response = GroupRepository().closeMuteGroupOrUser(id , joincode)
        when(response) {
            is DataResult.Success -> firstPairResult.value = response
            is DataResult.Error -> firstPairResult.value = response
        }
    }.run { firstPairResult }

    fun fetchSecondPair(
        id: String,
        joincode : String
    ): MutableLiveData<DataResult<*>> = viewModelScope.launch {
        val response = GroupRepository().banGroupMember(id , joincode)
        when(response) {
            is DataResult.Success -> secondPairResult.value = response
            is DataResult.Error -> secondPairResult.value = response
        }
    }.run { secondPairResult }


    fun fetchThirdPair(
        id: String,
        joincode : String
    ): MutableLiveData<DataResult<*>> = viewModelScope.launch {
        val response = GroupRepository().unbanGroupMember(id , joincode)
        when(response) {
            is DataResult.Success -> thirdPairResult.value = response
            is DataResult.Error -> thirdPairResult.value = response
        }
    }.run { thirdPairResult }


    // The profile screen's name for the shared IM loader.
    fun getImEntityResult() = loadImEntity()
}
