package unnamed

/**
 * A recently used emoji (table emoji_history; one row per emoji).
 */
data class EmojiHistoryEntity(
    val id: Long = 0,
    val emoji: String,
    val createTime: Long = System.currentTimeMillis()
)
