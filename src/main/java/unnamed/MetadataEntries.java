/*
 * Provides no-op hooks for media3 metadata entries. populateBuilder leaves the builder unchanged,
 * and both getters return null for every entry.
 */
package unnamed;

import androidx.media3.common.Metadata;

public abstract class MetadataEntries {

    public static void populateBuilder(Metadata.Entry entry, androidx.media3.common.MediaMetadata.Builder builder) {

    }

    public static byte[] getEntryBytes(Metadata.Entry entry) {
        return null;
    }

    public static androidx.media3.common.Format getEntryFormat(Metadata.Entry entry) {
        return null;
    }

}
