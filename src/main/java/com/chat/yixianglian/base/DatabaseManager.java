package com.chat.yixianglian.base;

import android.content.Context;

import unnamed.CoroutineErrors;
import unnamed.ch2;

public final class DatabaseManager {
    public static ChatRoomDatabase database;

    public static final DatabaseManager instance = new DatabaseManager();

    /**
     * If init has not run, this fails with the message below; if that call returns, null is
     * returned.
     */
    public final ChatRoomDatabase getDatabase() {
        ChatRoomDatabase chatRoomDatabase = database;
        if (chatRoomDatabase == null) {
            CoroutineErrors.fail("DatabaseManager must be initialized in Application");
            return null;
        }
        if (chatRoomDatabase == null) {
            ch2.i("database");
            return null;
        }
        return chatRoomDatabase;
    }

    /**
     * Synchronized, and it does nothing once database is set, so repeated calls keep the first
     * instance.
     */
    public final synchronized void init(Context context) {
        // Throws NullPointerException for a null context before anything is built.
        context.getClass();
        if (database == null) {
            ChatRoomDatabase.Companion companion = ChatRoomDatabase.companion;
            // Builds the database through the companion's default-argument overload
            ChatRoomDatabase newDatabase = ChatRoomDatabase.Companion.getInstance$default(companion, context, null, 2, null);
            database = newDatabase;
            if (newDatabase == null) {
                ch2.i("database");
                newDatabase = null;
            }
            // database is assigned before this open call, so if opening throws, later init calls
            // see it set and do not try again.
            newDatabase.o().getWritableDatabase();
        }
    }
}
