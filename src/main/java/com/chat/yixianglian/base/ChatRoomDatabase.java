/*
 * Room database for chat data that exposes five DAOs and is built through the companion.
 * buildDatabase opens the named database file from the application context, registers the
 * migrations from ImDatabaseSchema and permits queries on the main thread.
 */
package com.chat.yixianglian.base;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.chat.yixianglian.widget.greendao.IMBeanRoomDao;
import com.chat.yixianglian.widget.greendao.IMChatRoomDao;
import com.chat.yixianglian.widget.greendao.IMHistoryRoomDao;
import com.chat.yixianglian.widget.greendao.IMMessageIdRoomDao;
import com.chat.yixianglian.widget.greendao.MessageDotRoomDao;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.ImDatabaseSchema;

public abstract class ChatRoomDatabase extends RoomDatabase {

    public static final Companion companion = new Companion(null);

    public abstract IMBeanRoomDao getImBeanDao();

    public abstract IMChatRoomDao getImChatDao();

    public abstract IMHistoryRoomDao getImHistoryDao();

    public abstract IMMessageIdRoomDao getImMessageIdDao();

    public abstract MessageDotRoomDao getMessageDotDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public static ChatRoomDatabase buildDatabase$default(Companion companion, Context context, String name, int i, Object obj) {
            // Bit 2 of the mask selects the default name: i=2 ignores name and uses
            // "number-basket-db", while i=0 keeps the caller's name.
            return companion.buildDatabase(context, (i & 2) != 0 ? "number-basket-db" : name);
        }

        public final ChatRoomDatabase buildDatabase(Context context, String name) {
            // Using the application context keeps the database from holding a short-lived activity
            // passed in as context.
            Context applicationContext = context.getApplicationContext();

            RoomDatabase.Builder<ChatRoomDatabase> builder = Room.databaseBuilder(applicationContext, ChatRoomDatabase.class, name);
            Migration[] ids = ImDatabaseSchema.INSTANCE.getMigrations();
            // allowMainThreadQueries turns off Room's check that throws when a query runs on the
            // main thread, so DAO calls may come from UI code.
            return builder.addMigrations(Arrays.copyOf(ids, ids.length)).allowMainThreadQueries().build();
        }
    }
}
