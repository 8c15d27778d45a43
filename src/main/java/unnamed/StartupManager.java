package unnamed;

import android.app.Application;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

/**
 * Start-up setup of the libraries that must be ready before the first screen that uses them:
 * the emoji provider behind the chat's EmojiTextViews.
 */
public final class StartupManager {
    public static final StartupManager instance = new StartupManager();

    private boolean initialized;

    public synchronized void init(Application app) {
        if (initialized) {
            return;
        }
        initialized = true;
        EmojiManager.install(new GoogleEmojiProvider());
    }
}
