/*
 * Wraps group and contact network calls so that each call returns a DataResult instead of
 * throwing. Every method gets an ApiService from ServiceLocator for AppConfig's base URL, makes
 * one suspend call and wraps a non-null response in Success. A null response becomes an Error
 * built from a LoadException with code -1. A thrown Exception is passed through ErrorMapper into
 * an Error. No state is kept between calls, so the methods need no particular call order.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.FriendInfoBean
import com.chat.yixianglian.entity.GroupInfoBean
import java.util.HashMap

class GroupRepository : RemoteDataRepository() {

    /**
     * The map goes unchanged to validateContact, and the response is typed as FriendInfoBean
     * rather than a group type.
     */
    suspend fun queryGroupsByMap(map: HashMap<String, Any>): DataResult<FriendInfoBean> {
        return try {
            // The service is looked up on each call instead of being held in a field, so the
            // repository itself stores nothing.
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val result = api.validateContact(map)
            // A missing body is reported as a request failure
            if (result != null) {
                DataResult.Success(result)
            } else {
                // Routing the null case through ErrorMapper as well gives callers one error shape
                // for both empty and failed responses.
                DataResult.Error(ErrorMapper.map(LoadException(-1, "\u8bf7\u6c42\u5f02\u5e38")))
            }
        } catch (e: Exception) {
            // Network and parsing failures raised by the call end up here, so callers only need to
            // check for Success or Error.
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * This is the only method besides queryGroupsByMap that returns a typed payload.
     */
    suspend fun getGroupInfo(groupId: String): DataResult<GroupInfoBean> {
        return try {
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val result = api.getGroupInfo(groupId)
            if (result != null) {
                DataResult.Success(result)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "\u8bf7\u6c42\u5f02\u5e38")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * This and closeMuteGroupOrUser take the same groupId and userId pair, and each passes them
     * straight to its own endpoint.
     */
    suspend fun openMuteGroupOrUser(groupId: String, userId: String): DataResult<*> {
        return try {
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val result = api.openMuteGroupOrUser(groupId, userId)
            if (result != null) {
                DataResult.Success(result)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "\u8bf7\u6c42\u5f02\u5e38")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * Here the result is star-typed, so callers can only test for Success or Error without reading
     * a typed body.
     */
    suspend fun deleteContact(map: HashMap<String, Any>): DataResult<*> {
        return try {
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val result = api.deleteContact(map)
            if (result != null) {
                DataResult.Success(result)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "\u8bf7\u6c42\u5f02\u5e38")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun closeMuteGroupOrUser(groupId: String, userId: String): DataResult<*> {
        return try {
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val result = api.closeMuteGroupOrUser(groupId, userId)
            if (result != null) {
                DataResult.Success(result)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "\u8bf7\u6c42\u5f02\u5e38")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * This and unbanGroupMember form a matching pair, with no check here of the member's current
     * state.
     */
    suspend fun banGroupMember(groupId: String, userId: String): DataResult<*> {
        return try {
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val result = api.banGroupMember(groupId, userId)
            if (result != null) {
                DataResult.Success(result)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "\u8bf7\u6c42\u5f02\u5e38")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun unbanGroupMember(groupId: String, userId: String): DataResult<*> {
        return try {
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val result = api.unbanGroupMember(groupId, userId)
            if (result != null) {
                DataResult.Success(result)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "\u8bf7\u6c42\u5f02\u5e38")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}
