/*
 * Exposes emoji groups for a picker and forwards search queries to the repository, keeping one
 * flag code out of static lists, the live flow and queries alike.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.EmojiRepository as SearchRepository

class SearchViewModel2(private val repository: SearchRepository) : ChatViewModel4() {

    // The flag emoji "\uD83C\uDDF9\uD83C\uDDFC" is left out of every list and ignored by search()
    val items = EmojiCatalog().root().mapIndexed { index, item ->
        SelectableItem(item.metadata(), item.emojis().filter { it.code() != "\uD83C\uDDF9\uD83C\uDDFC" }, index == 0)
    }

    /**
     * Upstream stays collected for five seconds after the last subscriber leaves, so brief gaps
     * don't restart it; until the first emission the value is an empty list.
     */
    val itemsState = repository.groupFlow().map { list -> list.filter { it.code() != "\uD83C\uDDF9\uD83C\uDDFC" } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun search(c: String) {
        if (c == "\uD83C\uDDF9\uD83C\uDDFC") return
        viewModelScope.launch { repository.search(c) }
    }

    companion object
}
