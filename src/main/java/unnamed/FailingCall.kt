/*
 * A FailureHandler whose execute reports a failure for target and methodName in the way
 * failureMode selects. It can throw a FailureException prepared at construction, log the error
 * under tag, or do nothing.
 */
package unnamed

class FailingCall(
    private val target: Any,
    private val tag: String,
    private val methodName: String,
    private val logger: Logger4,
    private val failureMode: FailureMode
) : FailureHandler() {
    // Trim the two innermost stack frames from the prepared exception.
    private val failure = FailureException(buildError(target, methodName)).also {
        it.stackTrace = it.stackTrace.drop(2).toTypedArray()
    }
    /**
     * Ignores both the new tag and the callback and returns this same handler.
     */
    override fun withTag(newTag: String, callback: IntCallback): FailureHandler {
        return this
    }
    override fun execute(): Any? {
        return when (failureMode) {
            FailureMode.STRICT -> throw failure
            FailureMode.LOG -> {
                logger.log(tag, buildError(target, methodName))
                null
            }
            FailureMode.QUIET -> null
        }
    }
}
