/*
 * Keeps the one ChatRoomDatabase for the process in a static field. init builds it only while that
 * field is null, under this manager's lock, and then opens a writable connection at once.
 * getDatabase throws IllegalStateException until init has run and returns the same object
 * afterwards.
 */
package com.chat.yixianglian.base;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseManager {
    public static ChatRoomDatabase database;

    public static final DatabaseManager instance = new DatabaseManager();

    /**
     * If init has not run, this fails with the message below.
     */
    public final ChatRoomDatabase getDatabase() {
        ChatRoomDatabase chatRoomDatabase = database;
        if (chatRoomDatabase == null) {
            throw new IllegalStateException("DatabaseManager must be initialized in Application");
        }
        if (chatRoomDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("database");
            return null;
        }
        return chatRoomDatabase;
    }

    public final synchronized void init(Context context) {
        // Throws NullPointerException on a null context before anything is built.
        context.getClass();
        if (database == null) {
            ChatRoomDatabase.Companion companion = ChatRoomDatabase.companion;
            // Builds the database through the companion's default-argument overload
            ChatRoomDatabase newDatabase = companion.buildDatabase$default(companion, context, null, 2, null);
            database = newDatabase;
            if (newDatabase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("database");
                newDatabase = null;
            }
            // Forcing the writable open runs table creation or schema validation now, so a schema
            // mismatch shows up during init rather than at the first query.
            newDatabase.getOpenHelper().getWritableDatabase();
        }
    }
}
