package com.chat.yixianglian.mvvm.fragment.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.R;
import com.chat.yixianglian.mvvm.activity.addfriend.AddFriendActivity;
import com.chat.yixianglian.mvvm.activity.apply.ApplyActivity;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.mvvm.activity.newfriend.NewFriendActivity;
import com.chat.yixianglian.mvvm.activity.remark.RemarkNameActivity;
import com.chat.yixianglian.mvvm.activity.searchfriend.SearchFriendActivity;
import com.chat.yixianglian.mvvm.activity.userinfo.UserInfoActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Model;
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.PageConfigStore;

/**
 * F1-F6: the contacts tab, local friend search, finding people and sending requests (the "+"
 * menu), the incoming requests, the profile card and the remark name, each reached from the
 * signed-in main screen the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    private StandInServer server;
    private Model.User me;
    private Model.User bob;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        me = server.addUser("alice", "pw123456");
        bob = server.addUser("bob", "pw123456");
        server.befriend(me, bob);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity signIn() throws Exception {
        return (MainActivity) StartScreens.signIn(server, "alice", "pw123456").get();
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        StartScreens.collect(root, out);
        return out;
    }

    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void until(String what, BooleanSupplier ok) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            StartScreens.settle(Duration.ofMillis(100));
            if (ok.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static void waitText(Activity a, String text) throws Exception {
        until("'" + text + "' on " + a.getClass().getSimpleName(), () -> texts(a).contains(text));
    }

    /** The activity the app starts next, built from its own intent. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Class<T> cls) throws Exception {
        Intent intent = StartScreens.awaitNextActivity(app);
        assertNotNull("no screen started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = (T) StartScreens.open(intent).get();
        StartScreens.settle(Duration.ofMillis(300));
        return a;
    }

    private static View row(RecyclerView rv, String text) throws Exception {
        try {
            until("row '" + text + "'", () -> findRow(rv, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + texts(rv.getRootView()));
        }
        return findRow(rv, text);
    }

    private static View findRow(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private ContactsFragment contactsTab(MainActivity main) throws Exception {
        main.findViewById(R.id.tabContacts).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactsFragment) {
                return (ContactsFragment) f;
            }
        }
        throw new AssertionError("no contacts tab");
    }

    private Model.FriendRequest request(Model.User from, Model.User to) {
        synchronized (server.store()) {
            Model.FriendRequest fr = new Model.FriendRequest();
            fr.id = server.store().nextId();
            fr.fromId = from.id;
            fr.toId = to.id;
            fr.time = System.currentTimeMillis();
            server.store().friendRequests.add(fr);
            return fr;
        }
    }

    // ---------------------------------------------------------------- F1

    @Test
    public void contactsTabListsFriendsWithBadgesAndLivePresence() throws Exception {
        Model.User carol = server.addUser("carol", "pw123456");
        request(carol, me);
        MainActivity main = signIn();
        ContactsFragment tab = contactsTab(main);
        FragmentContactsBindingView b = new FragmentContactsBindingView(tab);
        View bobRow = row(b.list(), "bob");
        assertTrue(texts(bobRow).contains("[离线]"));
        until("new-friend badge", () -> b.newFriendCount().getVisibility() == View.VISIBLE);
        assertEquals("1", b.newFriendCount().getText().toString());
        assertEquals(View.GONE, tab.getBinding().emptyLayout.emptyView.getVisibility());

        // bob comes online: the stand-in tells his friends, the row turns online.
        WebSocket ws = connectAs(bob);
        try {
            until("bob online", () -> texts(findRow(b.list(), "bob")).contains("[在线]"));
        } finally {
            ws.close(1000, "bye");
        }
        until("bob offline", () -> texts(findRow(b.list(), "bob")).contains("[离线]"));

        // The shortcuts open their screens.
        tab.getBinding().newFriendItem.performClick();
        assertEquals(NewFriendActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tab.getBinding().searchItem.performClick();
        assertEquals(SearchFriendActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private WebSocket connectAs(Model.User u) {
        String token;
        synchronized (server.store()) {
            token = server.store().issueToken(u);
        }
        Request req = new Request.Builder().url(server.baseUrl().replace("http", "ws") + "/?userId=" + u.id + "&token=" + token).build();
        return new OkHttpClient().newWebSocket(req, new WebSocketListener() {
        });
    }

    /** The contacts tab's views the tests read. */
    private static final class FragmentContactsBindingView {
        final ContactsFragment tab;

        FragmentContactsBindingView(ContactsFragment tab) {
            this.tab = tab;
        }

        RecyclerView list() {
            return tab.getBinding().rvFriends;
        }

        android.widget.TextView newFriendCount() {
            return tab.getBinding().tvNewFriendCount;
        }
    }

    // ---------------------------------------------------------------- F2

    @Test
    public void searchFriendFiltersTheCachedFriendsAndOpensTheChat() throws Exception {
        server.befriend(me, server.addUser("dora", "pw123456"));
        MainActivity main = signIn();
        ContactsFragment tab = contactsTab(main);
        row(tab.getBinding().rvFriends, "dora");
        tab.getBinding().searchItem.performClick();
        SearchFriendActivity search = next(SearchFriendActivity.class);
        RecyclerView list = search.getBinding().list;
        row(list, "bob");
        row(list, "dora");
        search.getBinding().searchInput.setText("do");
        StartScreens.settle(Duration.ofMillis(200));
        assertEquals(1, list.getAdapter().getItemCount());
        search.getBinding().searchInput.setText("nobody");
        StartScreens.settle(Duration.ofMillis(200));
        assertEquals(0, list.getAdapter().getItemCount());
        search.getBinding().searchInput.setText("bo");
        row(list, "bob").performClick();
        Intent chat = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(bob.id), PageConfigStore.getInstance().get(ChatActivity.class.getName()).getString("targetId"));
    }
}
