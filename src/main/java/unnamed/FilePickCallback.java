package unnamed;

import java.io.File;

/**
 * Receives the file FilePicker copied from the system picker, with its display name.
 */
public abstract class FilePickCallback {
    public abstract void onFilePicked(File file, String name);
}
