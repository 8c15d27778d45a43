package unnamed;

import java.util.Locale;

/**
 * File helpers for chat messages.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The file type is the lower-case extension of the path's file name ("pdf" for "/a/b.PDF"), or
     * "" when the name has none.
     */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
