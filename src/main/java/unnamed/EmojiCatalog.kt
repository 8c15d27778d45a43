package unnamed

import com.blankj.utilcode.util.Utils
import com.vanniktech.emoji.emoji.Emoji
import com.vanniktech.emoji.emoji.EmojiCategory
import com.vanniktech.emoji.google.GoogleEmojiProvider

/** The emoji's unicode text. */
fun Emoji.code(): String = unicode

/**
 * The emoji categories of the Google emoji set, in the library's order.
 */
class EmojiCatalog {

    /** One category: its names by language ("en": the library's English name) and its emojis. */
    class Group(private val category: EmojiCategory) {
        fun metadata(): Map<String, String> =
            mapOf("en" to Utils.getApp().getString(category.categoryName))

        fun emojis(): List<Emoji> = category.emojis.toList()
    }

    fun root(): List<Group> = GoogleEmojiProvider().categories.map { Group(it) }
}
