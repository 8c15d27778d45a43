/*
 * Mutable record of a file's name, title, path, MIME type, size and last-modified value with plain
 * getters and setters. No setter checks its input, and the public fields can also be written
 * directly.
 */
package unnamed;

public class DownloadInfo {
    public String name;
    public String title;
    public String filePath;
    public String mimeType;
    /**
     * size and lastModified stay 0 until set; the string fields start as null.
     */
    public long size;
    public long lastModified;

    public long getSize() {
        return this.size;
    }

    public String getTitle() {
        return this.title;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public String getName() {
        return this.name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setName(String name) {
        this.name = name;
    }
}
