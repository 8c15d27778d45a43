package com.chat.yixianglian.crash;

import android.content.Context;

import unnamed.EmojiHistoryDao;
import unnamed.ValueProvider;
import unnamed.vr4;
import unnamed.ww0;
import unnamed.zr4;

/**
 * Process-wide database for crash logs and emoji history. Obtain it through Companion.getDatabase.
 */
public abstract class AppDatabase extends zr4 {

    public abstract ValueProvider crashLogDao();

    public abstract EmojiHistoryDao emojiHistoryDao();

    /**
     * Volatile, so a thread that skips the lock still sees a fully published instance.
     */
    public static volatile AppDatabase instance;

    public static final Companion companion = new Companion(null);

    public static final AppDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(AppDatabase database) {
        instance = database;
    }

    public static final class Companion {
        public final AppDatabase getDatabase(Context context) {
            AppDatabase database = AppDatabase.getInstance();
            if (database == null) {
                // Double-checked creation of the single database instance
                synchronized (this) {
                    // Rechecking under the lock stops two threads that both saw null from building
                    // two databases.
                    database = AppDatabase.getInstance();
                    if (database == null) {
                        // The application context keeps the database from holding the caller's
                        // Activity.
                        database = (AppDatabase) vr4.a(context.getApplicationContext(), AppDatabase.class, "app_database").d().c();
                        AppDatabase.setInstance(database);
                    }
                }
            }

            return database;
        }

        public Companion() {
        }

        public Companion(ww0 marker) {
            this();
        }
    }
}
