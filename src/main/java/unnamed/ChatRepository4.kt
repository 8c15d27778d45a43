package unnamed

import com.chat.yixianglian.entity.DataResult
import okhttp3.RequestBody

/**
 * Each method builds its service and reads AppConfig.baseUrl() on every call, so a changed base
 * URL applies to the next request.
 */
class ChatRepository4 : RemoteDataRepository() {
    suspend fun getProjectMemberCount(account: String) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .getProjectMemberCount(account)
    }

    suspend fun createProjectGroup(body: RequestBody) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .createProjectGroup(body)
    }

    suspend fun addProjectFollow(body: RequestBody) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .addProjectFollow(body)
    }

    suspend fun updateUserUnscribeInfo(body: RequestBody) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .updateUserUnscribeInfo(body)
    }

    suspend fun getAllProjectGroup(account: String) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .getAllProjectGroup(account)
    }

    suspend fun deleteProjectMember(mobile: String, id: String) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .deleteProjectMember(mobile, id)
    }

    /**
     * The page list is passed through unchanged; its order and contents are left to
     * ApiService.findProjectMembers.
     */
    suspend fun findProjectMembers(code: String, page: List<Int>) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .findProjectMembers(code, page)
    }

    suspend fun getProjectSystemInfo(code: String) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .getProjectSystemInfo(code)
    }

    suspend fun updateProjectGroup(body: RequestBody) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .updateProjectGroup(body)
    }

    suspend fun deleteProjectGroup(account: String) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .deleteProjectGroup(account)
    }

    suspend fun addProjectMember(body: RequestBody) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .addProjectMember(body)
    }

    suspend fun getAllProject() = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .getAllProject()
    }

    // Runs the request; a null result or any exception becomes DataResult.Error
    private suspend inline fun <T : Any> apiCall(noinline request: suspend () -> T?): DataResult<T> {
        return try {
            val result = request()
            if (result != null) {
                DataResult.Success(result)
            } else {
                // A null response gets code -1 and goes through the same handler as thrown
                // exceptions, so callers see one error shape.
                DataResult.Error(ExceptionHandler.handleException(ApiException(-1, "\u8bf7\u6c42\u5f02\u5e38")))
            }
        } catch (e: Exception) {
            // Coroutine cancellation throws CancellationException, which is an Exception, so a
            // cancelled call also returns DataResult.Error rather than propagating.
            DataResult.Error(ExceptionHandler.handleException(e))
        }
    }
}
