/*
 * Exposes ApiService endpoints as suspend functions that return DataResult instead of throwing.
 * Each public method obtains an ApiService from ServiceLocator at AppConfig.baseUrl() inside its
 * request lambda, passes its arguments through unchanged and runs the call through apiCall. A
 * non-null response becomes DataResult.Success, and a null response or a thrown Exception becomes
 * DataResult.Error built by ErrorMapper.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult
import okhttp3.RequestBody

class ChatRepository4 : RemoteDataRepository() {
    /**
     * Sends the account to ApiService.deleteProject; the Success payload type is inferred from
     * that endpoint's return type.
     */
    suspend fun getProjectMemberCount(account: String) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .deleteProject(account)
    }

    suspend fun createProjectGroup(body: RequestBody) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .createAutoGroup(body)
    }

    suspend fun addProjectFollow(body: RequestBody) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .notifyProjectGroup(body)
    }

    suspend fun updateUserUnscribeInfo(body: RequestBody) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .notifyProjectMember(body)
    }

    suspend fun getAllProjectGroup(account: String) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .getNotifyMembers(account)
    }

    /**
     * Both strings reach ApiService.deleteProjectMember in the order mobile, then id.
     */
    suspend fun deleteProjectMember(mobile: String, id: String) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .deleteProjectMember(mobile, id)
    }

    /**
     * The page list is passed through unchanged; its order and contents are left to
     * ApiService.addProjectMembers.
     */
    suspend fun findProjectMembers(code: String, page: List<String>) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .addProjectMembers(code, page)
    }

    suspend fun getProjectSystemInfo(code: String) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .getAllProjects(code)
    }

    suspend fun updateProjectGroup(body: RequestBody) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .updateProject(body)
    }

    /**
     * Calls ApiService.getProjectManagementInfo with the account.
     */
    suspend fun deleteProjectGroup(account: String) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .getProjectManagementInfo(account)
    }

    suspend fun addProjectMember(body: RequestBody) = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .createProjectFollow(body)
    }

    /**
     * Takes no arguments and requests ApiService.getImportantTasks.
     */
    suspend fun getAllProject() = apiCall {
        ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            .getImportantTasks()
    }

    // Runs the request; a null result or any exception becomes DataResult.Error
    private suspend inline fun <T : Any> apiCall(noinline request: suspend () -> T?): DataResult<T> {
        return try {
            // Service lookup runs inside this call too, so failures in building the service are
            // caught below.
            val result = request()
            // A null response counts as failure: for example, an endpoint that returns null yields
            // Error, never Success.
            if (result != null) {
                DataResult.Success(result)
            } else {
                // The LoadException carries code -1 before ErrorMapper maps it.
                DataResult.Error(ErrorMapper.map(LoadException(-1, "\u8bf7\u6c42\u5f02\u5e38")))
            }
        } catch (e: Exception) {
            // Any Exception from the lookup or the request is mapped by ErrorMapper rather than
            // rethrown.
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}
