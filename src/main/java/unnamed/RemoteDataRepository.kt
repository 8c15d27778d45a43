/*
 * Turns several remote API calls into DataResult values, so callers get a success or an error
 * instead of an exception. Each method builds an ApiService through ServiceLocator against
 * AppConfig's base URL and calls one endpoint. A non-null response is wrapped in
 * DataResult.Success. A null response becomes a LoadException with code -1 and a fixed message,
 * and any thrown Exception goes through ErrorMapper, so both failure paths return
 * DataResult.Error. The methods keep no state of their own, so they can be called in any order.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.ImEntity
import com.chat.yixianglian.entity.PreferenceEntity
import java.util.HashMap

/**
 * Open for subclassing and extends ApiClient, yet every method below reaches the network through
 * ServiceLocator and uses no inherited member.
 */
open class RemoteDataRepository : ApiClient() {

    /**
     * The map is handed unchanged to createApiListGroup, so an empty map is sent as it is.
     */
    suspend fun loadWithMap(map: HashMap<String, Any>): DataResult<*> {
        return try {
            // The service is created on every call and the base URL is read fresh each time, so no
            // service instance is shared between calls.
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val response = service.createApiListGroup(map)
            if (response != null) {
                DataResult.Success(response!!)
            } else {
                // Code -1 marks a null response, so ErrorMapper gets an exception to map just as
                // it does in the catch branch.
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            // Anything thrown while building the service or during the call ends up here instead
            // of reaching the caller.
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * Unlike the star-projected methods, this one is typed to PreferenceEntity, so callers get the
     * entity without a cast.
     */
    suspend fun loadProfile(): DataResult<PreferenceEntity> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val response = service.getPreference()
            if (response != null) {
                DataResult.Success(response!!)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun loadList(): DataResult<*> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val response = service.getContactApplyList()
            if (response != null) {
                DataResult.Success(response!!)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun loadDetail(): DataResult<*> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val response = service.getCurrentUser()
            if (response != null) {
                DataResult.Success(response!!)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * Calls getFace and is typed to ImEntity.
     */
    suspend fun loadSearch(): DataResult<ImEntity> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val response = service.getFace()
            if (response != null) {
                DataResult.Success(response!!)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun loadStats(): DataResult<*> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val response = service.getGroupApplyList()
            if (response != null) {
                DataResult.Success(response!!)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * Takes a read-only Map, unlike loadWithMap's HashMap, and forwards it to reportVendorToken.
     */
    suspend fun loadWithMapRetry(map: Map<String, Any>): DataResult<*> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val response = service.reportVendorToken(map)
            if (response != null) {
                DataResult.Success(response!!)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}
