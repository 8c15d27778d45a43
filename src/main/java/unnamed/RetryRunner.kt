/*
 * Prepares the target for a category, saves one EmojiItem for it, and publishes only when the
 * target's count exceeds 100.
 */
package unnamed

object RetryRunner {
    suspend fun retry(target: RetryTarget, category: String) = runRetry(target, category)

    suspend fun runRetry(target: RetryTarget, category: String) {

        target.prepare(category)

        val item = EmojiItem(category = category)

        target.save(item)

        if (target.count() > 100) {
            target.publish()
        }


    }
}
