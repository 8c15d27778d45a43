/*
 * Tracks daily usage time and a night-hours check in SpHelper storage to decide whether teen mode
 * restricts the app. Usage builds up in "teen_used_time" in two ways: one second per tick of the
 * monitoring coroutine, or whole spans through startSession and endSession.
 * resetDailyUsageIfNewDay zeroes the total when the stored day string changes. shouldRestrict
 * combines the enabled flag, the hour check and the limit.
 */
package unnamed

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object TeenModeManager {

    /**
     * 40 * 60 * 1000 = 2,400,000 ms.
     */
    private const val MAX_USE_TIME = 40 * 60 * 1000L // 40分钟（毫秒）
    private var watchdogJob: Job? = null

    // 添加 1 秒
    fun addOneSecond() {
        // Resetting first makes the first second after a day change land on a zeroed total.
        resetDailyUsageIfNewDay()

        var total = SpHelper.store().getLong("teen_used_time", 0L)
        Log.i("asdfwefdasda", total.toString())
        total += 1000L
        SpHelper.store().putLong("teen_used_time", total)
    }

    // 开启青少年模式
    fun enable(password: String) {
        SpHelper.store().putBoolean("teen_enable", true)
        SpHelper.store().putString("teen_password", password)
    }

    // 是否开启
    fun isEnabled(): Boolean {
        return SpHelper.store().getBoolean("teen_enable", false)
    }

    // 是否处于宵禁时段（22:00 - 次日 6:00）
    fun isOutsideCurfew(): Boolean {
        val c = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
// 0..5 或 22..23 都算宵禁时间
        val isNight = (hour in 0..5) || (hour in 22..23)
        return isNight
    }

    // 使用时长是否超过限制
    fun isLimitReached(): Boolean {
        resetDailyUsageIfNewDay()

        val total = SpHelper.store().getLong("teen_used_time", 0L)

        // Example: after 2,400 calls to addOneSecond the total is 2,400,000, and this returns
        // true.
        return total >= MAX_USE_TIME
    }

    // 记录本次开始使用时间
    fun startSession() {
        resetDailyUsageIfNewDay()
        // A start time of 0 marks "no open session" for endSession.
        SpHelper.store().putLong("teen_last_start_time", System.currentTimeMillis())
    }

    // 记录本次结束使用时间，并累加使用时长
    fun endSession() {
        val startTime = SpHelper.store().getLong("teen_last_start_time", 0L)
        // A second call finds 0 and returns, so one span is added only once.
        if (startTime == 0L) return

        val now = System.currentTimeMillis()
        // Example: start 1,000,000 and now 1,060,000 adds 60,000 ms.
        val diff = now - startTime

        var total = SpHelper.store().getLong("teen_used_time", 0L)
        total += diff

        SpHelper.store().putLong("teen_used_time", total)

        // 清除本次记录
        SpHelper.store().putLong("teen_last_start_time", 0L)
    }

    // 每天 0 点重置使用时长
    fun resetDailyUsageIfNewDay() {
        // Day strings are compared rather than timestamps, so the reset happens at the first check
        // after the date changes.
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        val saved = SpHelper.store().getString("teen_date", "")

        if (today != saved) {
            SpHelper.store().putString("teen_date", today)
            SpHelper.store().putLong("teen_used_time", 0L)
        }
    }

    // 判断是否应该限制访问
    fun shouldRestrict(): Boolean {
        if (!isEnabled()) return false
        // The night check runs first, so at night isLimitReached and its reset are skipped.
        return isOutsideCurfew() || isLimitReached()
    }

    // 开启限制监控
    fun startMonitoring(action: () -> Unit) {
        // Cancelling the old job keeps a single loop running, so seconds are not counted twice.
        stopMonitoring() // 避免重复启动

        watchdogJob = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                delay(1000)

                addOneSecond()

                if (TeenModeManager.isLimitReached()) {
                    // action runs on an IO dispatcher thread.
                    action()
                    // This ends the loop after action, but watchdogJob keeps its reference until
                    // stopMonitoring.
                    this.cancel()
                }
            }
        }
    }

    // 停止限制监控
    fun stopMonitoring() {
        watchdogJob?.cancel()
        watchdogJob = null
    }

    // 关闭青少年模式
    fun disable() {
        SpHelper.store().putBoolean("teen_enable", false)
        // "teen_password" and "teen_last_start_time" stay stored.
        SpHelper.store().remove("teen_used_time")
        SpHelper.store().remove("teen_date")
    }
}
