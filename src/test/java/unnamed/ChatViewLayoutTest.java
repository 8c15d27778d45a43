package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The chat screen's layouts bind: chatView (ChatViewBinding) as the screen, and chat_screen
 * (ChatScreenBinding) whose voice, emoji, more and send views the screen moves into its input bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatViewLayoutTest {

    @Test
    public void chatViewAndInputButtonsBind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(activity);
        ChatViewBinding view = ChatViewBinding.inflate(inflater);
        assertNotNull(view.recyclerView);
        assertNotNull(view.inputEdit);
        assertSame(view.bottomLayout, view.leftPanel.getParent());
        assertSame(view.bottomLayout, view.inputEdit.getParent());
        assertSame(view.panelLayout, view.overlayFrame.getParent());

        ChatScreenBinding bar = ChatScreenBinding.inflate(inflater, view.bottomLayout, false);
        ((android.view.ViewGroup) bar.face.getParent()).removeView(bar.face);
        view.rightPanel.addView(bar.face);
        assertEquals(1, view.rightPanel.getChildCount());
        assertSame(view.rightPanel, bar.face.getParent());
    }
}
