/*
 * Runs approval requests on the IO dispatcher and hands each response to a LiveData that the
 * screen observes. Setters store the group id, start and end times and the approval type.
 * submitApplication reads these values when it is called, so they must be set first, or empty
 * strings (and LEAVE) are sent. Each request method launches in viewModelScope, builds its own
 * caller and posts the result with postValue, because the work runs off the main thread. The list,
 * detail and remark results are private and exposed through getters, while the submit and approve
 * results are public.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.EnterpriseNoticeOwnerEntity
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.lifecycle.MutableLiveData as q95

class ApprovalViewModel : BaseViewModel() {

    private val fetchResult = q95<Any>()
    /**
     * Holds the typed result of loadDetail, exposed as detailResult.
     */
    private val sendData = MutableLiveData<DataResult<List<EnterpriseNoticeOwnerEntity.Data>>>()
    val submitResult = q95<Any>()
    val approveResult = q95<Any>()
    private val commentResult = q95<Any>()

    /**
     * Starts as "LEAVE", which is sent as approvalType if setApprovalType is never called.
     */
    val approvalType = MutableStateFlow("LEAVE")
    private var approvalGroupId = ""
    private var leaveStartTime = ""
    private var leaveEndTime = ""

    fun loadList() {
        viewModelScope.launch(Dispatchers.IO, block = {
            val result = ApiCaller().fetchAll()
            fetchResult.postValue(result)
        })
    }

    fun loadDetail() {
        viewModelScope.launch(Dispatchers.IO, block = {
            val result = ApiCaller().fetchSummary()
            sendData.postValue(result)
        })
    }

    fun submitApplication(title: String, content: String, countdown: String) {
        // Values are copied into the map here, before launch, so a setter called while the request
        // runs does not change what is sent. Gson turns the map into one JSON object.
        val body = hashMapOf(
            "groupId" to approvalGroupId, "approvalType" to approvalType.value,
            "title" to title, "content" to content, "amount" to countdown,
            "startTime" to leaveStartTime, "endTime" to leaveEndTime
        )
        viewModelScope.launch(Dispatchers.IO, block = {
            val result = ApiCaller().postBody(Gson().toJson(body).toRequestBody())
            submitResult.postValue(result)
        })
    }

    fun approve() {
        viewModelScope.launch(Dispatchers.IO, block = {
            val result = ApiCaller().fetchConfig()
            approveResult.postValue(result)
        })
    }

    fun submitApproval(groupId: String, approvalId: String, approved: Boolean, remark: String) {
        // approved goes out as a JSON boolean, not a string. The reply lands in commentResult,
        // which is read through getRemarkResult.
        val body = hashMapOf("groupId" to groupId, "approvalId" to approvalId, "approved" to approved, "remark" to remark)
        viewModelScope.launch(Dispatchers.IO, block = {
            val result = ApiCaller().uploadFile(Gson().toJson(body).toRequestBody())
            commentResult.postValue(result)
        })
    }

    fun setApprovalType(value: String) { approvalType.value = value }

    /**
     * Read-only view of approvalType, so it reflects every setApprovalType call.
     */
    val approvalTypeState: StateFlow<String> = approvalType.asStateFlow()

    fun getListResult() = fetchResult
    val detailResult get() = sendData
    fun getRemarkResult() = commentResult

    fun setGroupId(value: String) { approvalGroupId = value }
    fun setStartTime(value: String) { leaveStartTime = value }
    fun setEndTime(value: String) { leaveEndTime = value }
}
