/*
 * Wraps group-related service calls so that each returns a DataResult instead of throwing. Every
 * method follows the same path: it creates an ApiService for the base URL from AppConfig, makes
 * one service call with its arguments in the same order, and checks the result. The class keeps no
 * fields, so calls share no state and can be made in any order. Both failure routes go through
 * ErrorMapper.map, so callers receive one Error shape whatever the cause.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult
import java.util.HashMap

/* Group API calls; a null response or a thrown exception becomes DataResult.Error */
class ChatRequests : RemoteDataRepository() {
    /**
     * The service is built inside the try, so a failure while creating it also becomes
     * DataResult.Error rather than escaping to the caller.
     */
    suspend fun allowGroupContact(groupId: String): DataResult<Any?> {
        return try {
            // createService runs on every call, and nothing here caches it, so any change to
            // AppConfig's base URL applies to the next request.
            val svc = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp: Any? = svc.allowGroupContact(groupId)
            // The response is never inspected: any non-null value, whatever its content, becomes
            // Success, and its type stays Any? for the caller to cast. A null is turned into a
            // LoadException with code -1 and mapped, giving it the same Error shape as a thrown
            // exception.
            if (resp == null) DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常"))) else DataResult.Success(resp)
        } catch (e: Exception) {
            // Only Exception subclasses are caught; Errors such as OutOfMemoryError still
            // propagate out of the suspend call.
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun denyGroupContact(groupId: String): DataResult<Any?> {
        return try {
            val svc = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp: Any? = svc.denyGroupContact(groupId)
            if (resp == null) DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常"))) else DataResult.Success(resp)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * Follows the same wrap-and-map steps as allowGroupContact; only the service method called
     * differs.
     */
    suspend fun dismissGroup(groupId: String): DataResult<Any?> {
        return try {
            val svc = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp: Any? = svc.dismissGroup(groupId)
            if (resp == null) DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常"))) else DataResult.Success(resp)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun getGroupInfo(groupId: String): DataResult<Any?> {
        return try {
            val svc = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp: Any? = svc.getGroupInfo(groupId)
            if (resp == null) DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常"))) else DataResult.Success(resp)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * The member list comes back as the same untyped response, so callers must know its shape to
     * cast it.
     */
    suspend fun getGroupMembers(groupId: String): DataResult<Any?> {
        return try {
            val svc = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp: Any? = svc.getGroupMembers(groupId)
            if (resp == null) DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常"))) else DataResult.Success(resp)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun quitGroup(groupId: String): DataResult<Any?> {
        return try {
            val svc = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp: Any? = svc.quitGroup(groupId)
            if (resp == null) DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常"))) else DataResult.Success(resp)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun hideGroupMemberName(groupId: String): DataResult<Any?> {
        return try {
            val svc = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp: Any? = svc.hideGroupMemberName(groupId)
            if (resp == null) DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常"))) else DataResult.Success(resp)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * The paired call, unmuteGroup, follows below, and each of the two reaches a separate service
     * method.
     */
    suspend fun muteGroup(groupId: String): DataResult<Any?> {
        return try {
            val svc = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp: Any? = svc.muteGroup(groupId)
            if (resp == null) DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常"))) else DataResult.Success(resp)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * groupId and userId are both Strings, so swapping them at a call site compiles without error;
     * the service receives them in exactly this order.
     */
    suspend fun openMuteGroupOrUser(groupId: String, userId: String): DataResult<Any?> {
        return try {
            val svc = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp: Any? = svc.openMuteGroupOrUser(groupId, userId)
            if (resp == null) DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常"))) else DataResult.Success(resp)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * The reverse call to openMuteGroupOrUser, with the same argument order and the same result
     * handling.
     */
    suspend fun closeMuteGroupOrUser(groupId: String, userId: String): DataResult<Any?> {
        return try {
            val svc = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp: Any? = svc.closeMuteGroupOrUser(groupId, userId)
            if (resp == null) DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常"))) else DataResult.Success(resp)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * The counterpart of hideGroupMemberName; both take only the group id.
     */
    suspend fun showGroupMemberName(groupId: String): DataResult<Any?> {
        return try {
            val svc = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp: Any? = svc.showGroupMemberName(groupId)
            if (resp == null) DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常"))) else DataResult.Success(resp)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun unmuteGroup(groupId: String): DataResult<Any?> {
        return try {
            val svc = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp: Any? = svc.unmuteGroup(groupId)
            if (resp == null) DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常"))) else DataResult.Success(resp)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * params goes to the service unchanged, with no copy or check made here, so an empty map is
     * sent as it is and later changes to the caller's map are not guarded against.
     */
    suspend fun updateGroupAnnouncement(groupId: String, params: HashMap<String, Any>): DataResult<Any?> {
        return try {
            val svc = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp: Any? = svc.updateGroupAnnouncement(groupId, params)
            if (resp == null) DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常"))) else DataResult.Success(resp)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}
