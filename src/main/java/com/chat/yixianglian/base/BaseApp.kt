/*
 * Application subclass that installs app-wide defaults for SmartRefreshLayout and DialogX, keeps a
 * static reference to itself, and closes the chat socket when an activity is destroyed while the
 * app is in the background. onCreate stores the instance first, then sets up dialogs and logging
 * and registers the lifecycle callback. It then calls StartupState.start() and launchStartupTasks.
 * The two collectors launched there run AppInitializer's init and initDeferred whenever their flow
 * emits true.
 */
package com.chat.yixianglian.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.chat.yixianglian.chat.WebSocketService
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.style.MaterialStyle
import com.kongzue.dialogx.util.TextInfo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppVisibility
import unnamed.ChatSocketManager
import unnamed.LogManager
import unnamed.LogcatAdapter
import unnamed.StartupState

class BaseApp : Application() {

    init {
        // Runs in the constructor, before onCreate, so these settings apply to every
        // SmartRefreshLayout the app creates afterwards.
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
            layout.setEnableAutoLoadMore(true)
            layout.setEnableOverScrollBounce(true)
            layout.setEnableOverScrollDrag(false)
            layout.setEnableScrollContentWhenLoaded(true)
            layout.setEnableLoadMoreWhenContentNotFull(false)
            layout.setEnableFooterFollowWhenNoMoreData(true)
        }
    }

    companion object {
        private lateinit var instance: BaseApp

        /**
         * Reads the lateinit instance, so calling this before onCreate throws
         * UninitializedPropertyAccessException.
         */
        fun getApp(): BaseApp {
            return instance
        }

        fun getAppContext(): Context {
            return getApp().applicationContext
        }

        @JvmStatic
        fun getInstance(): BaseApp {
            return instance
        }
    }

    /**
     * 启动初始化
     */
    fun launchStartupTasks() {
        // Each collector runs on a new scope that nothing cancels, so if its flow emits true more
        // than once, the initializer runs again.
        CoroutineScope(Dispatchers.Main).launch {
            StartupState.initFlow().collect { ready ->
                if (ready) {
                    AppInitializer.instance.init(this@BaseApp)
                }
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            StartupState.deferredFlow().collect { ready ->
                if (ready) {
                    AppInitializer.instance.initDeferred()
                }
            }
        }
    }


    override fun onCreate() {
        super.onCreate()

        // Set before the rest of the setup so that getApp and getAppContext work from this point
        // on.
        instance = this

        DialogX.init(this)
        DialogX.implIMPLMode = DialogX.IMPL_MODE.VIEW
        DialogX.DEBUGMODE = true
        DialogX.autoRunOnUIThread = true
        DialogX.globalStyle = MaterialStyle.style()
        DialogX.globalTheme = DialogX.THEME.AUTO

        LogManager.addAdapter(LogcatAdapter())

        /**
         * 弹窗样式配置
         */
        DialogX.okButtonTextInfo = TextInfo().setBold(true)
        DialogX.buttonTextInfo = TextInfo()

        /**
         * 管理生命周期何时退出聊天页面服务
         */
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            }

            // The service and socket are closed only when AppVisibility reports that the app is
            // not in the foreground. Destroying an activity while the app stays in the foreground
            // leaves them running.
            override fun onActivityDestroyed(activity: Activity) {
                //在退出应用的情况下，关闭服务和连接
                if (!AppVisibility.isForeground()) {
                    stopService(Intent(activity, WebSocketService::class.java))
                    ChatSocketManager.disconnect()
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }
        })

        // Runs before the startup collectors are launched.
        StartupState.start()

        launchStartupTasks()

    }

}
