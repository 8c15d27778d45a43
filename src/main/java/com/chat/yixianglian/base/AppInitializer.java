/*
 * Performs one-time process startup: it picks the ExoPlayer-based play and cache managers for the
 * video player, opens the chat database, starts helper singletons, installs a CrashHandler as the
 * default uncaught-exception handler and registers an AppLifecycleObserver on the process
 * lifecycle. init runs the full sequence. initDeferred repeats only the crash handler, lifecycle
 * observer and token steps, using the BaseApp application context. Each method has its own static
 * flag, so a second call to the same method returns at once. TokenManager starts only when
 * isMainProcess reports the main process.
 */
package com.chat.yixianglian.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.chat.yixianglian.crash.CrashHandler;
import com.chat.yixianglian.tools.notice.AppLifecycleObserver;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

import unnamed.StartupManager;
import unnamed.TokenManager;
import unnamed.WindowHelper;

public final class AppInitializer {
    /**
     * Set before any startup work, so a repeated call to init, even one made from inside these
     * steps, returns without running them again.
     */
    public static boolean initialized;
    public static boolean deferredInitialized;

    public static final AppInitializer instance = new AppInitializer();

    public final void init(BaseApp app) {
        // Throws NullPointerException at once on a null app, before the flag is set, so a later
        // call with a real app still runs the full sequence.
        app.getClass();
        if (initialized) {
            return;
        }
        initialized = true;
        
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        
        DatabaseManager.instance.init(app);
        
        Utils.init(app);
        StartupManager.instance.init(app);
        WindowHelper.instance.init(app);
        
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(
            BaseApp.Companion.getAppContext()));
        
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
        
        // Secondary processes of the app skip the token manager; isMainProcess decides which
        // process this is.
        if (isMainProcess(app)) {
            TokenManager.INSTANCE.start(app);
        }
    }

    public final void initDeferred() {
        // Guarded apart from initialized, so this does not check whether init already ran.
        if (deferredInitialized) {
            return;
        }
        deferredInitialized = true;
        
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(
            BaseApp.Companion.getAppContext()));
        
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
        
        if (isMainProcess(BaseApp.Companion.getAppContext())) {
            TokenManager.INSTANCE.start(BaseApp.Companion.getAppContext());
        }
    }

    // True when running in the process named after the application itself
    public final boolean isMainProcess(Context context) {
        // From API 28 the current process name is read directly and compared with the package
        // name; for example, a process named "<package>:remote" gives false.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            return context.getPackageName().equals(processName);
        }
        
        // Older releases lack that call, so the running-process list is scanned for this pid and
        // its name is compared with the application's configured process name.
        Object systemService = context.getSystemService("activity");
        systemService.getClass();
        ActivityManager activityManager = (ActivityManager) systemService;
        
        String processName = context.getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        
        // getRunningAppProcesses may return null; that case falls through to false, as does
        // finding no matching entry.
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                if (info.pid == myPid) {
                    if (Intrinsics.areEqual(info.processName, processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
