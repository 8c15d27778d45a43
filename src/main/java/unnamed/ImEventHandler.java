/*
 * Reacts to IM-level events: a lost connection reschedules ChatSocketManager's keep-alive runnable
 * unless the user is on the splash, login or register screen, and a successful IM login opens the
 * chat socket with the user's id in its URL.
 */
package unnamed;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.mvvm.activity.login.LoginActivity;
import com.chat.yixianglian.mvvm.activity.register.RegisterActivity;
import com.chat.yixianglian.mvvm.activity.splash.SplashActivity;

public final class ImEventHandler implements ImListener {

    @Override
    public void onConnectionLost() {
        BaseActivity topActivity = ActivityStack.getInstance().getTopActivity();
        if ((topActivity instanceof SplashActivity) ||
                (topActivity instanceof LoginActivity) ||
                (topActivity instanceof RegisterActivity)) {
            return;
        }
        // Cancelling before posting leaves only one keep-alive run pending, 3000 ms out.
        ChatSocketManager.getMainHandler().removeCallbacks(ChatSocketManager.getKeepAliveRunnable());
        ChatSocketManager.getMainHandler().postDelayed(ChatSocketManager.getKeepAliveRunnable(), 3000L);
    }

    @Override
    public void onImLogin(ImEntity im) {
        String baseUrl = ChatUtils.toWebSocketUrl(AppConfig.INSTANCE.getBaseUrl());
        String userId = im.getData().getMine().getId();
        // For a converted base of X and an id of 42 the URL is X/?userId=42, where X is whatever
        // toWebSocketUrl returns.
        String fullUrl = baseUrl + "/?userId=" + userId;

        ChatSocketManager.connectStatic(ChatSocketManager.INSTANCE, fullUrl, Boolean.TRUE, null, 4, null);
    }

}
