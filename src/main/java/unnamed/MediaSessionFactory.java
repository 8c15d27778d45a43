/*
 * Builds a new MediaSession on every call from the given context, name and Bundle; nothing is
 * cached or released here.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

public abstract class MediaSessionFactory {
    /**
     * Creates a new MediaSession.
     */
    public static MediaSession createMediaSession(Context context, String sessionName, Bundle sessionConfig) {
        MediaSession session = new MediaSession(context, sessionName, sessionConfig);
        return session;
    }

}
