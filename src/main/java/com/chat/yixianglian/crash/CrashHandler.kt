package com.chat.yixianglian.crash

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.CrashLog

class CrashHandler(private val context: Context) : Thread.UncaughtExceptionHandler {
    /**
     * Captures whichever handler was the default when this object is built. It is the one the
     * crash is passed on to; a CrashHandler there is skipped, so a crash is stored once.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler().let { if (it is CrashHandler) it.defaultHandler else it }

    override fun uncaughtException(t: Thread, e: Throwable) {
        val job = GlobalScope.launch(Dispatchers.IO) {
            val crashLog = CrashLog(
                exceptionType = e::class.java.name,
                message = e.message ?: "No message",
                stackTrace = Log.getStackTraceString(e)
            )
            AppDatabase.companion.getDatabase(context).crashLogDao().insert(crashLog)
        }

        //等待崩溃日志写入后再交给默认处理器
        runBlocking { job.join() }
        // Null when no default handler existed. Then nothing further runs here.
        defaultHandler?.uncaughtException(t, e)
    }
}
