/*
 * Sends group-administration requests (managers, whitelist, kicking, member listing, remarks,
 * management transfer) and returns each outcome as a DataResult, so callers get failures as values
 * instead of thrown Exceptions. Every method has the same shape: get an ApiService for
 * AppConfig.baseUrl() from ServiceLocator, call its method of the same name with the same
 * arguments, then wrap the reply. A null reply becomes an Error built from a LoadException with
 * code -1, and any caught Exception goes through ErrorMapper.map. The methods share no state, so
 * they can be called in any order.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult

class RemoteCallClient : RemoteDataRepository() {
 	    suspend fun addGroupManager(groupId: String, character: String): DataResult<Any?> {
        return try {
            // The service is obtained inside the try, so a failure while creating it also comes
            // back as an Error instead of escaping to the caller.
            val response = ServiceLocator
                .createService(ApiService::class.java, AppConfig.baseUrl())
                .addGroupManager(groupId, character)

            // The body is not inspected: any non-null reply counts as Success, and only null is
            // treated as a failed request.
            response?.let { DataResult.Success(it) }
                ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            // Every Exception from the lookup or the call is mapped here, so this method never
            // returns Success after a throw.
            DataResult.Error(ErrorMapper.map(e))
        }
    }

 	    suspend fun addGroupWhitelist(groupId: String, character: String): DataResult<Any?> {
        return try {
            val response = ServiceLocator
                .createService(ApiService::class.java, AppConfig.baseUrl())
                .addGroupWhitelist(groupId, character)

            response?.let { DataResult.Success(it) }
                ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

 	    suspend fun kickGroupMember(groupId: String, character: String): DataResult<Any?> {
        return try {
            val response = ServiceLocator
                .createService(ApiService::class.java, AppConfig.baseUrl())
                .kickGroupMember(groupId, character)

            response?.let { DataResult.Success(it) }
                ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

 	    /**
 	     * Unlike the others, this call needs only the group id, yet its result is still typed
 	     * Any?, so callers must cast the member data themselves.
 	     */
 	    suspend fun getGroupMembers(groupId: String): DataResult<Any?> {
        return try {
            val response = ServiceLocator
                .createService(ApiService::class.java, AppConfig.baseUrl())
                .getGroupMembers(groupId)

            response?.let { DataResult.Success(it) }
                ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

 	    suspend fun removeGroupManager(groupId: String, character: String): DataResult<Any?> {
        return try {
            val response = ServiceLocator
                .createService(ApiService::class.java, AppConfig.baseUrl())
                .removeGroupManager(groupId, character)

            response?.let { DataResult.Success(it) }
                ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

 	    suspend fun removeGroupWhitelist(groupId: String, character: String): DataResult<Any?> {
        return try {
            val response = ServiceLocator
                .createService(ApiService::class.java, AppConfig.baseUrl())
                .removeGroupWhitelist(groupId, character)

            response?.let { DataResult.Success(it) }
                ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

 	    /**
 	     * The third argument is passed to the service unchanged and after character, so argument
 	     * order must match ApiService.updateMemberRemarks.
 	     */
 	    suspend fun updateMemberRemarks(groupId: String, character: String, data: String): DataResult<Any?> {
        return try {
            val response = ServiceLocator
                .createService(ApiService::class.java, AppConfig.baseUrl())
                .updateMemberRemarks(groupId, character, data)

            response?.let { DataResult.Success(it) }
                ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

 	    suspend fun replaceGroupManagement(groupId: String, character: String): DataResult<Any?> {
        return try {
            val response = ServiceLocator
                .createService(ApiService::class.java, AppConfig.baseUrl())
                .replaceGroupManagement(groupId, character)

            response?.let { DataResult.Success(it) }
                ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            // Every method ends in this same catch, so a change to error handling must be made in
            // all eight.
            DataResult.Error(ErrorMapper.map(e))
        }
    }

}
