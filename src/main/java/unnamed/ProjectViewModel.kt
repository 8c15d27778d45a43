/*
 * Holds one project's ids, name, members and status in mutable fields and turns each user action
 * into a request on viewModelScope's IO dispatcher. Each action creates a fresh ChatRepository4,
 * calls one of its methods and posts the reply to that action's holder. JSON actions build a map
 * from the fields and arguments and send it through Gson as the request body. Callers should set
 * projectId, ownerId and, before creating a project, memberUserIds before calling the actions that
 * read them.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.lifecycle.MutableLiveData as q95

/**
 * Keeps the current project's ids and sends each action on viewModelScope (IO), with a separate result holder
 * per action so observers see only their own replies.
 */
class ProjectViewModel: ChatViewModel4() {

    /**
     * These fields are plain vars with no synchronization. Some actions read them on the calling
     * thread and others read them inside the IO coroutine.
     */
    var projectName = ""
    var ownerId = ""
    var projectId = ""
    var memberUserIds = arrayListOf<String>()
    /**
     * This default is sent as the status by updateProject until a caller changes it.
     */
    var status = "WAITING"

    /**
     * Every holder is typed Any?, so observers must cast the reply themselves. Replies are posted
     * from the IO thread, so if two replies arrive before the main thread runs, observers see only
     * the last one.
     */
    val detailResult = q95<Any?>()
    val createResult = q95<Any?>()
    val progressResult = q95<Any?>()
    val closeResult = q95<Any?>()
    val membersResult = q95<Any?>()
    val remarkResult = q95<Any?>()
    val updateResult = q95<Any?>()
    val followUserResult = q95<Any?>()
    val followResult = q95<Any?>()
    val statusResult = q95<Any?>()

    fun followProject(followId: String = "") {
        // Built before the launch, so projectId is taken when the call is made, not when the request
        // runs.
        val data = hashMapOf(
            "projectId" to projectId,
            "followId" to followId
        )
        // Requests run on viewModelScope, so clearing the ViewModel cancels any that are still in
        // flight, and their results are never posted.
        viewModelScope.launch(Dispatchers.IO) {
            val repo = ChatRepository4()
            // Request payload is the map serialized as JSON, sent without a content type
            val body = Gson().toJson(data).toRequestBody()
            followResult.postValue(repo.addProjectFollow(body))
        }
    }

    fun followUser(openId: String, followId: String = "") {
        val data = hashMapOf(
            "projectId" to projectId,
            "followId" to followId,
            "targetUserId" to openId,
        )
        viewModelScope.launch(Dispatchers.IO) {
            val repo = ChatRepository4()
            val body = Gson().toJson(data).toRequestBody()
            followUserResult.postValue(repo.updateUserUnscribeInfo(body))
        }
    }

    fun sendRemark(remark: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val repo = ChatRepository4()
            // Here projectId is read inside the coroutine, so the request uses whatever value it
            // holds when the request runs. The map-building actions instead capture it at call
            // time.
            remarkResult.postValue(repo.deleteProjectMember(projectId, remark))
        }
    }

    fun updateMembers(memberIds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            val repo = ChatRepository4()
            membersResult.postValue(repo.findProjectMembers(projectId, memberIds))
        }
    }

    /**
     * The id comes from the argument, not from projectId. If the caller omits it, an empty string
     * is passed to the repository.
     */
    fun fetchDetail(id: String = "") {
        viewModelScope.launch(Dispatchers.IO) {
            val repo = ChatRepository4()
            detailResult.postValue(repo.getProjectSystemInfo(id))
        }
    }

    fun createProject(
        projectName: String,
        description: String,
        priority: String,
        startTime: String,
        endTime: String,
        estimatedTotalCreditTokenAmount: String
    ) {
        // The map holds the memberUserIds list itself, and serialization happens inside the launch,
        // so changes to the list before the request runs end up in the body.
        val data = hashMapOf(
            "projectName" to projectName,
            "introduction" to description,
            "importance" to priority,
            "projectPeriod" to startTime,
            "amount" to endTime,
            "estimatedProfit" to estimatedTotalCreditTokenAmount,
            "memberUserIds" to memberUserIds,
            "ownerId" to ownerId
        )
        viewModelScope.launch(Dispatchers.IO) {
            val repo = ChatRepository4()
            val body = Gson().toJson(data).toRequestBody()
            createResult.postValue(repo.createProjectGroup(body))
        }
    }

    fun closeProject() {
        viewModelScope.launch(Dispatchers.IO) {
            val repo = ChatRepository4()
            closeResult.postValue(repo.deleteProjectGroup(projectId))
        }
    }

    fun updateProject(
        projectName: String,
        description: String,
        priority: String,
        startTime: String,
        endTime: String,
        estimatedTotalCreditTokenAmount: String
    ) {
        // All values, including status, are captured here at call time, so changing a field
        // afterwards does not alter an update that is already pending.
        val data = hashMapOf(
            "projectId" to projectId,
            "projectName" to projectName,
            "introduction" to description,
            "importance" to priority,
            "ownerId" to ownerId,
            "projectPeriod" to startTime,
            "amount" to endTime,
            "estimatedProfit" to estimatedTotalCreditTokenAmount,
            "status" to status
        )
        viewModelScope.launch(Dispatchers.IO) {
            val repo = ChatRepository4()
            val body = Gson().toJson(data).toRequestBody()
            updateResult.postValue(repo.updateProjectGroup(body))
        }
    }

    val logResult = q95<Any?>()

    /**
     * Like fetchDetail, this uses the id argument and ignores the stored projectId.
     */
    fun loadLog(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val repo = ChatRepository4()
            logResult.postValue(repo.getProjectMemberCount(id))
        }
    }

    fun postProgress(date: String, content: String) {
        val data = hashMapOf(
            "projectId" to projectId,
            "content" to date,
            "progress" to content
        )
        viewModelScope.launch(Dispatchers.IO) {
            val repo = ChatRepository4()
            val body = Gson().toJson(data).toRequestBody()
            progressResult.postValue(repo.addProjectMember(body))
        }
    }

    fun unfollowProject() {
        viewModelScope.launch(Dispatchers.IO) {
            val repo = ChatRepository4()
            // As in closeProject, projectId is read only when the coroutine runs.
            statusResult.postValue(repo.getAllProjectGroup(projectId))
        }
    }

}
