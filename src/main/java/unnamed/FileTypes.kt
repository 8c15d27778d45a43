/*
 * Maps a file name to its kind by the lower-cased text after the last dot, falling back to OTHER.
 */
package unnamed

import java.util.Locale

/**
 * The kind of a file, from its extension; `type` names the icon group.
 */
enum class FileTypes(val type: String, private vararg val extensions: String) {
    APK("apk", "apk"),
    IMAGE("img", "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"),
    AUDIO("mp3", "mp3", "wav", "aac", "amr", "m4a", "ogg", "flac"),
    VIDEO("mp4", "mp4", "avi", "mov", "mkv", "3gp", "flv", "wmv", "m4v", "mpeg", "mpg"),
    PDF("pdf", "pdf"),
    PPT("ppt", "ppt", "pptx"),
    TEXT("txt", "txt", "log", "md"),
    ZIP("zip", "zip", "rar", "7z", "tar", "gz"),
    HTML("html", "html", "htm"),
    WORD("word", "doc", "docx"),
    EXCEL("excel", "xls", "xlsx", "csv"),
    OTHER("other");

    companion object {
        @JvmStatic
        fun fromName(fileName: String?): FileTypes {
            // A null name or one with no dot gives an empty extension; "Clip.TAR.GZ" gives "gz",
            // so ZIP.
            val extension = fileName?.substringAfterLast('.', "")?.lowercase(Locale.ROOT) ?: ""
            // OTHER lists no extensions, so it is reached only through the fallback.
            return values().firstOrNull { it != OTHER && extension in it.extensions } ?: OTHER
        }
    }
}
