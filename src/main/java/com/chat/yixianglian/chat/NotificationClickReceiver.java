/*
 * Handles a tap on a chat notification. It reads the peer's name, ID, photo and conversation type
 * from the intent's "data" bundle. It then unwinds the activity stack to MainActivity and opens
 * ChatActivity on top, passing those values.
 */
package com.chat.yixianglian.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;

import unnamed.ActivityStack;
import unnamed.ParamMap;

public final class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // 从 Intent 中获取数据
            BaseBundle bundle = intent.getBundleExtra("data");
            String userName = "";
            String targetId = "-1";
            String photo = "";
            String type = "friend";

            // Without a bundle the defaults stand, so ChatActivity opens with targetId "-1" and
            // type "friend". BaseBundle.getString also returns the default for a key that is
            // missing or holds null.
            if (bundle != null) {
                userName = bundle.getString("userName", "");
                targetId = bundle.getString("targetId", "-1");
                photo = bundle.getString("photo", "");
                type = bundle.getString("type", "friend");
            }

            // 跳转到 ChatActivity
            ActivityStack.getInstance().returnTo(MainActivity.class);

            ActivityStack.getInstance().currentActivity()
                    .startActivityWithConfig(
                            ChatActivity.class,
                            new ParamMap()
                                    .putParam("targetId", targetId)
                                    .putParam("userName", userName)
                                    .putParam("photo", photo)
                                    .putParam("type", type)
                    );
        } catch (Exception e) {
            // Any failure, such as a null current activity, is printed and dropped, so the tap
            // just does nothing.
            e.printStackTrace();
        }
    }
}
