package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.chat.yixianglian.crash.AppDatabase

/**
 * Builds the emoji panel's SearchViewModel2 over the emoji history of database.
 */
class EmojiViewModelFactory(private val database: AppDatabase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchViewModel2(EmojiRepository(database.emojiHistoryDao())) as T
    }
}
