package unnamed

/**
 * The app's error for a failed load or request (the payload of DataResult.Error).
 */
class LoadException(val code: Int, val errorMessage: String) : Exception(errorMessage) {
    fun getErrorMsg(): String = errorMessage
}
