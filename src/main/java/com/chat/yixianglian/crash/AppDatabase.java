/*
 * Declares the Room database that holds crash logs and emoji history, and hands out one shared
 * instance of it. Callers go through companion.getDatabase, which builds the database on first use
 * and stores it in the volatile static field. getInstance returns null until that first call has
 * run.
 */
package com.chat.yixianglian.crash;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.CrashLogDao;
import unnamed.EmojiHistoryDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract CrashLogDao crashLogDao();

    public abstract EmojiHistoryDao emojiHistoryDao();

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
                    database = AppDatabase.getInstance();
                    if (database == null) {
                        // The application context keeps the database from holding an activity.
                        // With fallbackToDestructiveMigration, opening a file of another schema
                        // version that has no migration drops and recreates the tables, losing
                        // stored crash logs and emoji history.
                        database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database").fallbackToDestructiveMigration().build();
                        AppDatabase.setInstance(database);
                    }
                }
            }

            return database;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
