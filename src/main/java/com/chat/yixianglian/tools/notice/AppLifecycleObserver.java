/*
 * Reopens the call screen each time the observed lifecycle reaches onStart while AppInitializer
 * still holds call information. launchCallActivity reads that information and, if it is present,
 * starts WeChatCallActivity from the application context. The intent carries the channel, token,
 * uid and extra fields, plus fixed flags marking an automatic resume. When no call information
 * exists, nothing happens. The other lifecycle callbacks only defer to the interface defaults, and
 * onStop does nothing.
 */
package com.chat.yixianglian.tools.notice;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.chat.yixianglian.base.BaseApp;
import com.chat.yixianglian.mvvm.activity.call.WeChatCallActivity;

import unnamed.AppInitializer;
import unnamed.CallParams;

/**
 * 监听应用生命周期事件
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {

    @Override
    public void onStart(LifecycleOwner owner) {
        launchCallActivity();
    }

    /**
     * 存在未结束的通话时，回到前台后重新打开通话界面
     */
    public final void launchCallActivity() {
        CallParams callInfo = AppInitializer.Companion.getCallInfo();

        if (callInfo != null) {
            Context context = BaseApp.Companion.getApp().getApplicationContext();
            Intent intent = new Intent(context, WeChatCallActivity.class);
            // NEW_TASK is needed because the intent is started from the application context rather
            // than an activity. CLEAR_TOP closes activities above an existing call screen in its
            // task, so that screen comes to the front instead of a second copy stacking up.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // 传递必要的通话信息
            intent.putExtra("clickType", "auto_resume");
            intent.putExtra("channelName", callInfo.getChannelName());
            intent.putExtra("token", callInfo.getToken());
            intent.putExtra("uid", callInfo.getUid());
            intent.putExtra("extra", callInfo.getExtra());
            intent.putExtra("isMe", false);
            intent.putExtra("isIntent", true);

            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

}
