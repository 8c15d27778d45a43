package unnamed

/**
 * The app's error for a failed load or request (the payload of DataResult.Error).
 */
class LoadException(val code: Int, errorMessage: String) : Exception(errorMessage) {
    private val text: String = errorMessage

    fun getErrorMessage(): String = text

    fun getErrorMsg(): String = text
}
