/*
 * Drives CustomUserPopup inside Robolectric and checks its entries. Each test builds a text
 * message from JSON with a chosen sent time, shows it through an XPopup builder anchored to a view
 * in the activity's content, lays out the popup's RecyclerView by hand and reads each row's
 * tv_name text. The shared calls list records which listener method a click reached. setUp must
 * run first, because the popup needs a resumed activity whose content view can take the anchor.
 */
package com.chat.yixianglian.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;
import com.chat.yixianglian.entity.TextMessageBean;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserPopupClickListener;

/**
 * The message long-press menu shown through the XPopup stand-in: own text messages offer
 * recall only inside the revocation window, and a tapped entry reaches the listener and closes
 * the popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatLongPressMenuTest {

    /**
     * A new plain Activity is built in setUp for each test, so no popup or anchor carries over
     * from an earlier test.
     */
    private Activity activity;
    /**
     * Filled by the listener in call order, one tag per callback, so calls.get(0) is the first
     * callback the popup fired; JUnit makes a new test instance per test, so it starts empty each
     * time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // Registers the application with utilcode's Utils before any view or popup is built.
        Utils.init(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume, and the FrameLayout content
        // gives show() a parent to add the anchor to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
    }

    /**
     * The message is built through Gson from JSON rather than setters; senderUserId and user.id
     * are both "1", and sentTime and receiveTime get the same value, which is the only thing the
     * tests vary.
     */
    private TextMessageBean ownText(long sentTime) {
        String json = "{\"content\":\"你好\",\"ctype\":\"TextMessage\",\"extra\":{},\"messageUId\":\"m1\","
                + "\"offLineMsg\":false,\"receiveTime\":" + sentTime + ",\"senderUserId\":\"1\",\"sentTime\":" + sentTime
                + ",\"targetId\":\"2\",\"type\":\"friend\",\"user\":{\"id\":\"1\",\"name\":\"me\"},"
                + "\"targetInfo\":{\"targetId\":\"2\",\"targetName\":\"B\",\"targetAva\":\"\"},\"at\":[]}";
        return new Gson().fromJson(json, TextMessageBean.class);
    }

    /**
     * Every callback appends one tag to calls; only onCopy, onRevoke and onQuote add an argument,
     * so assertions can check the copied text, the revoked message id or the quoted content.
     */
    private final UserPopupClickListener listener = new UserPopupClickListener() {
        @Override public void onCopy(String text) { calls.add("copy:" + text); }
        @Override public void onRevoke(String senderId, String messageId, String targetId, long sendTime, int position) { calls.add("revoke:" + messageId); }
        @Override public void onTransmit(String content, String type, int position) { calls.add("transmit"); }
        @Override public void onMultiSelect() { calls.add("multi"); }
        @Override public void onCollect(String content, String type) { calls.add("collect"); }
        @Override public void onTop(String messageId, long sendTime) { calls.add("top"); }
        @Override public void onRemind(String messageId) { calls.add("remind"); }
        @Override public void onCreateProject(String text) { calls.add("project"); }
        @Override public void onApprove(String text) { calls.add("approve"); }
        @Override public void onProgress(String text) { calls.add("progress"); }
        @Override public void onQuote(String userName, String ctype, TextMessageBean.QuoteMsg quoteMsg) { calls.add("quote:" + quoteMsg.getContent()); }
    };

    /**
     * Adds a fresh anchor view to the content on each call and builds the popup with the bean,
     * true, position 0 and the bean's own JSON, without the dimmed background.
     */
    private BasePopupView show(TextMessageBean bean) {
        View anchor = new View(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(anchor);
        BasePopupView popup = new XPopup.Builder(activity).atView(anchor).hasShadowBg(false)
                .asCustom(new CustomUserPopup(activity, bean, true, 0, new Gson().toJson(bean), listener)).show();
        // Runs the work show() posted to the main looper, so the popup is attached and showing
        // before the caller inspects it.
        ShadowLooper.idleMainLooper();
        return popup;
    }

    /**
     * The RecyclerView gets no measure pass from a parent here, so it is measured at exactly
     * 1080px wide and at most 1920px high and laid out by hand; only then does it have child rows.
     * Labels come back in child order, so a label's index is also the index of the child to click.
     */
    private List<String> labels(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(com.chat.yixianglian.R.id.tv_name);
            out.add(name.getText().toString());
        }
        return out;
    }

    /**
     * Relies on labels() keeping child order: indexOf("复制") is used as the child index, and
     * clicking it must call onCopy with the message content, then dismiss the popup and detach it
     * once the looper has run.
     */
    @Test
    public void recentOwnTextOffersRecallAndCopyReachesListener() {
        // A sent time of now keeps the message inside the recall window, so 撤回 must be offered
        // along with 复制 and 引用.
        BasePopupView popup = show(ownText(System.currentTimeMillis()));
        assertTrue(popup.isShow());
        RecyclerView list = popup.findViewById(com.chat.yixianglian.R.id.recyclerView);
        assertNotNull(list);
        List<String> labels = labels(list);
        assertTrue(labels.toString(), labels.contains("复制"));
        assertTrue(labels.toString(), labels.contains("撤回"));
        assertTrue(labels.toString(), labels.contains("引用"));

        list.getChildAt(labels.indexOf("复制")).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("copy:你好", calls.get(0));
        assertFalse(popup.isShow());
        assertNull(popup.getParent());
    }

    /**
     * Native graphics mode makes Robolectric measure text with real fonts, so line counts and
     * widths reflect real layout. With isQun set there are nine entries; each label must fit on
     * one line, and within a row of five each label must start at least 8dp after the previous one
     * ends.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void entriesStandApartOnOneLineInThePopup() {
        // The group-work entries too (创建项目, 添加进度): nine entries, five to a row.
        unnamed.SpHelper.getInstance().putBoolean("isQun", true);
        BasePopupView popup = show(ownText(System.currentTimeMillis()));
        // Measured as the popup wraps it in a phone's 360dp-wide window.
        float density = activity.getResources().getDisplayMetrics().density;
        // The popup body is measured against an AT_MOST width of 360dp in pixels; at density 2.0
        // that limit is 720px and the required gap below is 16px.
        View body = popup.getPopupImplView();
        body.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * density), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        body.layout(0, 0, body.getMeasuredWidth(), body.getMeasuredHeight());
        RecyclerView list = popup.findViewById(com.chat.yixianglian.R.id.recyclerView);
        assertEquals(9, list.getChildCount());
        // Integer.MIN_VALUE / 2 lets the first gap in a row pass without overflow: left -
        // Integer.MIN_VALUE would wrap to a negative number for any positive left, while left +
        // 1073741824 stays in range.
        int lastRight = Integer.MIN_VALUE / 2;
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            TextView name = cell.findViewById(com.chat.yixianglian.R.id.tv_name);
            assertEquals(name.getText() + " breaks", 1, name.getLineCount());
            int left = cell.getLeft() + name.getLeft();
            // i % 5 == 0 is true at indices 0 and 5, the first cell of each row, so the gap check
            // never compares a label with the end of the previous row.
            lastRight = i % 5 == 0 ? Integer.MIN_VALUE / 2 : lastRight;
            // Example at density 2.0: a label starting at 130px after one ending at 120px has a
            // 10px gap and fails the 16px minimum.
            assertTrue(name.getText() + " starts " + (left - lastRight) + "px after the entry before it", left - lastRight >= 8 * density);
            // Positions are in the list's coordinates: the cell's left within the list plus the
            // label's left within the cell.
            lastRight = left + name.getWidth();
        }
    }

    /**
     * Ten minutes back puts the message outside the recall window the popup applies, so 撤回 must be
     * missing while 转发 is still listed.
     */
    @Test
    public void oldOwnTextHasNoRecall() {
        BasePopupView popup = show(ownText(System.currentTimeMillis() - 10 * 60 * 1000L));
        List<String> labels = labels(popup.findViewById(com.chat.yixianglian.R.id.recyclerView));
        assertTrue(labels.toString(), labels.contains("转发"));
        assertFalse(labels.toString(), labels.contains("撤回"));
    }
}
