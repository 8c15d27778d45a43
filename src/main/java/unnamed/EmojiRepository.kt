package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * The recently used emojis, from emoji_history. search records a use and refreshes the list.
 */
class EmojiRepository(private val dao: EmojiHistoryDao) {
    private val recent = MutableStateFlow<List<EmojiItem>>(emptyList())

    /** The recent emojis, newest first; loaded from the table on collection, then each change. */
    fun groupFlow(): Flow<List<EmojiItem>> = flow {
        recent.value = load()
        emitAll(recent)
    }

    suspend fun search(emoji: String) {
        withContext(Dispatchers.IO) { dao.insertOrReplace(EmojiHistoryEntity(emoji = emoji)) }
        recent.value = load()
    }

    private suspend fun load(): List<EmojiItem> = withContext(Dispatchers.IO) {
        dao.getRecent(RECENT_LIMIT).map { EmojiItem(it.emoji) }
    }

    companion object {
        private const val RECENT_LIMIT = 30
    }
}
