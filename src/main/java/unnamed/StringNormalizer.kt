package unnamed

/**
 * Cleans a plain line list such as `a.com:8080|b.com`: drops whitespace, line breaks and quotes.
 */
object StringNormalizer {
    @JvmStatic
    fun normalize(text: String?): String {
        if (text == null) return ""
        return text.filterNot { it.isWhitespace() || it == '"' || it == '\'' }
    }
}
