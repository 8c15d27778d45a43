package unnamed

import com.google.gson.Gson
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Keeps the current project's ids and sends each action on ioScope, with a separate result holder
 * per action so observers see only their own replies.
 */
class ProjectViewModel: ChatViewModel4() {

    var projectName = ""
    var ownerId = ""
    /**
     * Read by most actions and sent as is; it stays an empty string until assigned.
     */
    var projectId = ""
    var memberUserIds = arrayListOf<String>()
    /**
     * Sent only by updateProject, so a status change must be assigned here before that call.
     */
    var status = "WAITING"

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
        // Built before ioScope, so projectId is taken when the call is made, not when the request
        // runs.
        val data = hashMapOf(
            "projectId" to projectId,
            "followId" to followId
        )
        ioScope {
            val repo = ChatRepository4()
            // Request payload is the map serialized as JSON, sent without a content type
            val body = Gson().toJson(data).toRequestBody()
            followResult.n(repo.uploadBodyAlt(body))
        }
    }

    /**
     * openId is sent under the key targetUserId.
     */
    fun followUser(openId: String, followId: String = "") {
        val data = hashMapOf(
            "projectId" to projectId,
            "followId" to followId,
            "targetUserId" to openId,
        )
        ioScope {
            val repo = ChatRepository4()
            val body = Gson().toJson(data).toRequestBody()
            followUserResult.n(repo.uploadBodyThird(body))
        }
    }

    fun sendRemark(remark: String) {
        ioScope {
            val repo = ChatRepository4()
            remarkResult.n(repo.queryPair(projectId, remark))
        }
    }

    fun updateMembers(memberIds: List<String>) {
        ioScope {
            val repo = ChatRepository4()
            membersResult.n(repo.queryList(projectId, memberIds))
        }
    }

    fun fetchDetail(id: String = "") {
        ioScope {
            val repo = ChatRepository4()
            detailResult.n(repo.lookupText(id))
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
        // The map holds the memberUserIds list itself, and serialization happens inside ioScope,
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
        ioScope {
            val repo = ChatRepository4()
            val body = Gson().toJson(data).toRequestBody()
            createResult.n(repo.submitBody(body))
        }
    }

    fun closeProject() {
        ioScope {
            val repo = ChatRepository4()
            closeResult.n(repo.fetchItem(projectId))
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
        // projectId, ownerId and status are read here at call time, not when the request runs.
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
        ioScope {
            val repo = ChatRepository4()
            val body = Gson().toJson(data).toRequestBody()
            updateResult.n(repo.sendBody(body))
        }
    }

    val logResult = q95<Any?>()

    fun loadLog(id: String) {
        ioScope {
            val repo = ChatRepository4()
            logResult.n(repo.requestText(id))
        }
    }

    fun postProgress(date: String, content: String) {
        val data = hashMapOf(
            "projectId" to projectId,
            "content" to date,
            "progress" to content
        )
        ioScope {
            val repo = ChatRepository4()
            val body = Gson().toJson(data).toRequestBody()
            progressResult.n(repo.uploadBody(body))
        }
    }

    /**
     * The reply goes to statusResult, not followResult.
     */
    fun unfollowProject() {
        ioScope {
            val repo = ChatRepository4()
            statusResult.n(repo.queryText(projectId))
        }
    }

}
