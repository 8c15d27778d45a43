package com.chat.yixianglian.tools.notice;

import android.content.Context;
import android.content.Intent;

import com.chat.yixianglian.base.BaseApp;
import com.chat.yixianglian.mvvm.activity.call.WeChatCallActivity;

import unnamed.AppInitializer;
import unnamed.CallInfo;
import unnamed.ey0;
import unnamed.fy0;
import unnamed.sn2;

/**
 * 监听应用生命周期事件
 */
public final class AppLifecycleObserver implements fy0 {

    @Override
    public void onStart(sn2 owner) {
        // Every start event reopens the call screen while a call info is still present.
        launchCallActivity();
    }

    /**
     * 存在未结束的通话时，回到前台后重新打开通话界面
     */
    public final void launchCallActivity() {
        CallInfo callInfo = AppInitializer.Companion.getCallInfo();

        if (callInfo != null) {
            // The application context has no activity task, hence FLAG_ACTIVITY_NEW_TASK;
            // CLEAR_TOP brings back an existing call activity instead of stacking another.
            Context context = BaseApp.Companion.getInstance().getApplicationContext();
            Intent intent = new Intent(context, WeChatCallActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // 传递必要的通话信息
            intent.putExtra("clickType", "auto_resume");
            intent.putExtra("channelName", callInfo.getChannelName());
            intent.putExtra("token", callInfo.getToken());
            intent.putExtra("uid", callInfo.getUid());
            intent.putExtra("extra", callInfo.getExtra());
            // A resumed call is always marked isMe false and isIntent true, whatever the original
            // call had.
            intent.putExtra("isMe", false);
            intent.putExtra("isIntent", true);

            context.startActivity(intent);
        }
    }

    @Override
    public void e(sn2 owner) {
        ey0.a(this, owner);
    }

    @Override
    public void onDestroy(sn2 owner) {
        ey0.b(this, owner);
    }

    @Override
    public void onPause(sn2 owner) {
        ey0.c(this, owner);
    }

    @Override
    public void onResume(sn2 owner) {
        ey0.d(this, owner);
    }

    @Override
    public void onStop(sn2 owner) {

    }

}
