package unnamed

/**
 * The emoji-history store that RetryRunner updates in one go: prepare drops the category's
 * earlier row, save records the item, count gives the rows kept, publish trims them back to the
 * newest 100.
 */
interface RetryTarget {
    suspend fun prepare(category: String)

    suspend fun save(item: EmojiItem)

    suspend fun count(): Int

    suspend fun publish()
}
