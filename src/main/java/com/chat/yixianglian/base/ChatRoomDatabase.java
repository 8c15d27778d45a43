package com.chat.yixianglian.base;

import android.content.Context;

import com.chat.yixianglian.widget.greendao.IMBeanRoomDao;
import com.chat.yixianglian.widget.greendao.IMChatRoomDao;
import com.chat.yixianglian.widget.greendao.IMHistoryRoomDao;
import com.chat.yixianglian.widget.greendao.IMMessageIdRoomDao;
import com.chat.yixianglian.widget.greendao.MessageDotRoomDao;

import java.util.Arrays;

import unnamed.ImDatabaseSchema;
import unnamed.id3;
import unnamed.vr4;
import unnamed.ww0;
import unnamed.zr4;

public abstract class ChatRoomDatabase extends zr4 {

    public static final Companion companion = new Companion(null);

    public abstract IMBeanRoomDao getImBeanDao();

    public abstract IMChatRoomDao getImChatDao();

    public abstract IMHistoryRoomDao getImHistoryDao();

    public abstract IMMessageIdRoomDao getImMessageIdDao();

    public abstract MessageDotRoomDao getMessageDotDao();

    public static final class Companion {
        public Companion(ww0 ww0Var) {
            this();
        }

        public Companion() {
        }

        /**
         * Bit 2 of i means name was omitted, and "number-basket-db" is used instead; context is
         * always passed through.
         */
        public static ChatRoomDatabase buildDatabase$default(Companion companion, Context context, String name, int i, Object obj) {
            return companion.buildDatabase(context, (i & 2) != 0 ? "number-basket-db" : name);
        }

        public final ChatRoomDatabase buildDatabase(Context context, String name) {
            // Uses the application context, so the database never holds on to the caller, such as
            // an activity.
            Context applicationContext = context.getApplicationContext();

            zr4.a builder = vr4.a(applicationContext, ChatRoomDatabase.class, name);
            id3[] ids = ImDatabaseSchema.INSTANCE.getMigrations();
            // Every migration from ImDatabaseSchema is handed to the builder as a copy of the
            // array before the database is built.
            return (ChatRoomDatabase) builder.a(Arrays.copyOf(ids, ids.length)).b().c();
        }
    }
}
