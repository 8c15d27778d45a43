package unnamed

import com.chat.yixianglian.entity.DataResult
import okhttp3.RequestBody

/**
 * Each method below builds a new ApiService from ServiceLocator on every call and wraps the reply
 * in DataResult, so callers receive Success or Error instead of an Exception.
 */
class ChatRepository : RemoteDataRepository() {
    suspend fun fetchData(name: String): DataResult<Any> {
        return try {
            // The service is created inside try, so a failure while building it also ends as
            // DataResult.Error rather than being thrown to the caller.
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            // The name argument is passed unchanged to cancelReminder.
            val data = service.cancelReminder(name)
            if (data != null) {
                // Any non-null reply is passed through as Success without checking its content.
                DataResult.Success(data)
            } else {
                // 空响应视为请求异常
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            // 异常转业务错误
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun uploadBody(body: RequestBody): DataResult<Any> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            // body is handed to createReminder as given; this method neither builds nor inspects
            // it.
            val data = service.createReminder(body)
            if (data != null) {
                DataResult.Success(data)
            } else {
                // 空响应视为请求异常
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            // 异常转业务错误
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun queryData(name: String): DataResult<Any> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.baseUrl())
            // A null reply here yields the same code -1 error as in the other two methods.
            val data = service.getReminderList(name)
            if (data != null) {
                DataResult.Success(data)
            } else {
                // 空响应视为请求异常
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            // 异常转业务错误
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}
