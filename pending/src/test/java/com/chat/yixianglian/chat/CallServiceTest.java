package com.chat.yixianglian.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** C9: CallService shows the ongoing-call notification in the foreground and keeps running. */
@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {

    @Test
    public void startShowsOngoingCallNotification() {
        ServiceController<CallService> controller = Robolectric.buildService(CallService.class).create();
        CallService service = controller.get();
        int mode = service.onStartCommand(null, 0, 1);
        assertEquals(Service.START_STICKY, mode);

        Notification n = shadowOf(service).getLastForegroundNotification();
        assertNotNull(n);
        assertEquals(102, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("chat_call_foreground", n.getChannelId());
        assertEquals("正在通话中…", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        service.onTaskRemoved(null);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
