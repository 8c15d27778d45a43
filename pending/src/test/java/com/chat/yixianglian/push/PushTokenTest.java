package com.chat.yixianglian.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.HashSet;
import java.util.Set;

import unnamed.HeytapPushInitializer;
import unnamed.HmsPushTokenProvider;
import unnamed.HonorPushService;
import unnamed.MiPushInitializer;
import unnamed.TokenManager;
import unnamed.TokenProvider;
import unnamed.TokenProviderFactory;
import unnamed.TokenState;
import unnamed.VivoPushHelper;

/** X1: each vendor's stand-in SDK hands its token to TokenManager; pushed messages reach the app's handlers. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachVendorTokenReachesTokenManager() throws Exception {
        String[][] vendors = {
                {"HUAWEI", HmsPushTokenProvider.class.getName()},
                {"Xiaomi", MiPushInitializer.class.getName()},
                {"OPPO", HeytapPushInitializer.class.getName()},
                {"vivo", VivoPushHelper.class.getName()},
                {"HONOR", HonorPushService.class.getName()},
        };
        Set<String> tokens = new HashSet<>();
        String previous = null;
        for (String[] vendor : vendors) {
            ShadowBuild.setManufacturer(vendor[0]);
            TokenProvider provider = TokenProviderFactory.INSTANCE.create(app);
            assertEquals(vendor[1], provider.getClass().getName());

            TokenManager.INSTANCE.start(app);
            String token = awaitToken(previous);
            assertTrue(vendor[0] + " token", token != null && !token.isEmpty());
            assertEquals(token, app.getSharedPreferences("push_token", Context.MODE_PRIVATE)
                    .getString("vendorPushToken", null));
            if (vendor[0].equals("HUAWEI")) {
                assertEquals(HmsInstanceId.getInstance(app).getToken("YOUR_HMS_APP_ID", "HCM"), token);
            }
            tokens.add(token);
            previous = token;
        }
        assertEquals("one token per vendor", 5, tokens.size());

        ShadowBuild.setManufacturer("robolectric");
        TokenManager.INSTANCE.start(app);
        long end = System.currentTimeMillis() + 10_000;
        while (!(TokenManager.INSTANCE.getTokenStateFlow().getValue() instanceof TokenState.Unavailable)
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(TokenState.Unavailable.INSTANCE, TokenManager.INSTANCE.getTokenStateFlow().getValue());
    }

    private String awaitToken(String previous) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            TokenState state = TokenManager.INSTANCE.getTokenStateFlow().getValue();
            if (state instanceof TokenState.Success) {
                String token = ((TokenState.Success) state).getToken();
                if (!token.equals(previous)) return token;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no token, last state " + TokenManager.INSTANCE.getTokenStateFlow().getValue());
    }

    @Test
    public void pushedMessagesReachTheAppHandlers() {
        HmsMessageService.deliverMessage(app, new RemoteMessage("{\"type\":\"chat\"}"));

        MiPushMessage mi = new MiPushMessage();
        mi.setContent("hello");
        mi.setTopic("news");
        PushMessageReceiver.deliverMessage(app, mi);
        mi.setPassThrough(1);
        PushMessageReceiver.deliverMessage(app, mi);

        DataMessage oppo = new DataMessage();
        oppo.setContent("hello");
        DataMessageCallbackService.deliverMessage(app, oppo);

        OpenClientPushMessageReceiver.deliverMessage(app, new UnvarnishedMessage("hello"));

        HonorMessageService.deliverMessage(app, new HonorPushDataMsg(0, "hello"));
    }
}
