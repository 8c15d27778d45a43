package unnamed

/**
 * One emoji of the recently used grid; category holds the emoji's unicode text.
 */
data class EmojiItem(val category: String) {
    fun code(): String = category
}
