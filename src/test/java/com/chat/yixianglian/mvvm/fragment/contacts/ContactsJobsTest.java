/*
 * Robolectric tests that drive the contacts features from a signed-in MainActivity against a local
 * StandInServer whose in-memory store each test seeds and then inspects. Each test starts its own
 * server with alice (the signed-in user) and her friend bob, seeds extra users, requests or groups
 * directly in the store under its lock, and signs in through StartScreens. The test then clicks
 * through the screens the way a user does, and each newly started activity is built from its own
 * intent and tracked in a shared list. Every wait polls with a 15-second limit, because replies
 * arrive on network threads, so assertions run only after a view or store condition holds.
 * Teardown destroys every tracked screen, newest first, and only then closes the server.
 */
package com.chat.yixianglian.mvvm.fragment.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.R;
import com.chat.yixianglian.mvvm.activity.addfriend.AddFriendActivity;
import com.chat.yixianglian.mvvm.activity.apply.ApplyActivity;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.complaint.ComplaintActivity;
import com.chat.yixianglian.mvvm.activity.complaint.OpinionActivity;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.mvvm.activity.newfriend.NewFriendActivity;
import com.chat.yixianglian.mvvm.activity.remark.RemarkNameActivity;
import com.chat.yixianglian.mvvm.activity.searchfriend.SearchFriendActivity;
import com.chat.yixianglian.mvvm.activity.setting.SettingActivity;
import com.chat.yixianglian.mvvm.activity.share.MessageShareActivity;
import com.chat.yixianglian.mvvm.activity.userinfo.UserInfoActivity;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Model;
import stubs.server.Peer;
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.OssUploader;
import unnamed.PageConfigStore;

/**
 * The contacts tab, local friend search, finding people and sending requests (the "+"
 * menu), the incoming requests, the profile card and the remark name, each reached from the
 * signed-in main screen the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    private StandInServer server;
    /**
     * The signed-in user, alice, created together with bob as her friend before every test.
     */
    private Model.User me;
    private Model.User bob;
    private Application app;

    @Before
    public void startServer() throws Exception {
        // Users share one password; befriending alice and bob before sign-in makes bob appear on
        // the contacts tab from the first load.
        server = StandInServer.start();
        me = server.addUser("alice", "pw123456");
        bob = server.addUser("bob", "pw123456");
        server.befriend(me, bob);
        app = RuntimeEnvironment.getApplication();
        // The uploader keeps the storage settings of the first server it met (one per process in
        // use); each test has its own server, so it is made to fetch them again.
        OssUploader.endpoint = "";
    }

    @After
    public void stopServer() throws Exception {
        // Screens left open would keep their event-bus subscriptions into the next test.
        for (int i = opened.size() - 1; i >= 0; i--) {
            // Iterating from the end tears down the most recently opened screen first, the reverse
            // of the order in which they were opened.
            try {
                // Walks the screen through the rest of its lifecycle so its destroy step runs; a
                // screen the app already finished throws here and is skipped.
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        // Closed only after every screen is destroyed, so no screen is left talking to a server
        // that has gone away.
        server.close();
    }

    /**
     * Filled by signIn and next in opening order and emptied of live screens by stopServer; being
     * an instance field, it starts empty for each test.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    // ---------------------------------------------------------------- helpers

    private MainActivity signIn() throws Exception {
        // Signs alice in against this server and returns the controller of the main screen reached
        // after login.
        ActivityController<? extends Activity> main = StartScreens.signIn(server, "alice", "pw123456");
        opened.add(main);
        // The main screen shows its tabs once the preference is applied (the message tab first).
        until("message tab", () -> main.get().findViewById(R.id.plusButton) != null);
        // Start-up requests can reselect a tab after the first one shows, so tab clicks only
        // happen once the traffic stops.
        networkIdle();
        return (MainActivity) main.get();
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        StartScreens.collect(root, out);
        return out;
    }

    /**
     * Texts anywhere under the activity's window, dialogs and menus attached to that window
     * included.
     */
    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Polls until the condition holds or 15 seconds pass. Each round first lets
     * StartScreens.settle run for 100 ms and then checks. Between rounds it sleeps 50 ms of real
     * time so background threads can deliver replies. A condition that turns true on the third
     * round returns after about 450 ms; one that never does fails with the given description.
     */
    private static void until(String what, BooleanSupplier ok) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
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
        // Returns the intent of the screen the app started; a missing or different screen fails
        // here with the expected class name.
        Intent intent = StartScreens.awaitNextActivity(app);
        assertNotNull("no screen started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Builds the screen from that intent, so it receives the same extras the app put there,
        // and tracks it for teardown.
        ActivityController<? extends Activity> c = StartScreens.open(intent);
        opened.add(c);
        T a = (T) c.get();
        StartScreens.settle(Duration.ofMillis(300));
        return a;
    }

    /**
     * Waits until an attached row shows the text. On timeout the error is extended with every text
     * on the root view, the adapter's item count, the number of attached children and the list's
     * height, which tells apart rows that were never loaded from rows that were loaded but never
     * laid out.
     */
    private static View row(RecyclerView rv, String text) throws Exception {
        try {
            until("row '" + text + "'", () -> findRow(rv, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + texts(rv.getRootView()) + " items "
                    + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h " + rv.getHeight());
        }
        // Looked up again because the wait only reports success; the row seen by the condition is
        // still attached at this point.
        return findRow(rv, text);
    }

    /**
     * In the picture lists used below, the last attached row is the one holding the add button.
     */
    private static View lastRow(RecyclerView rv) throws Exception {
        until("rows", () -> rv.getChildCount() > 0);
        return rv.getChildAt(rv.getChildCount() - 1);
    }

    /**
     * Searches only rows the RecyclerView has attached, not every adapter item. The list returned
     * by texts is matched by whole-string equality, so "bob" does not match a row that shows
     * "Bobby". It gives the first matching row, or null when none matches.
     */
    private static View findRow(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** Lets the main screen finish its start-up requests (line, preference), which reselect a tab. */
    private void networkIdle() throws Exception {
        // Returns once the server's request count has stayed the same for four rounds in a row, or
        // after 15 seconds without failing. For counts 5, 7, 7, 7, 7, 7 the quiet counter runs 0,
        // 0, 1, 2, 3, 4 and stops; seen starts at -1, so the first round never counts as quiet.
        long end = System.currentTimeMillis() + 15_000;
        int seen = -1;
        int quiet = 0;
        while (quiet < 4 && System.currentTimeMillis() < end) {
            StartScreens.settle(Duration.ofMillis(100));
            Thread.sleep(50);
            int now = server.requestCount();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
    }

    /**
     * After the tab click the fragment is looked up among those the fragment manager holds; if
     * none is a ContactsFragment the test fails.
     */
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

    /** Picks an entry of a DialogX bottom menu (a list view's row). */
    static void menuItem(Activity a, String text) {
        View item = StartScreens.find(a.getWindow().getDecorView(), text);
        assertNotNull(text, item);
        View v = item;
        while (!(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        // The menu takes a row click only after a touch went down on the list.
        long t = android.os.SystemClock.uptimeMillis();
        // DOWN followed by CANCEL marks a touch on the list without letting the touch fire a click
        // itself; the one click comes from performItemClick below.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, v.getLeft() + 1, v.getTop() + 1, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_CANCEL, v.getLeft() + 1, v.getTop() + 1, 0));
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        StartScreens.settle(Duration.ofMillis(300));
    }

    /**
     * Adds a pending request straight into the store, holding the store's lock because the
     * server's threads read the same list. The id comes from the store's shared counter, and the
     * request is returned so a test can later read its status.
     */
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

    // ---------------------------------------------------------------- contacts tab

    @Test
    public void contactsTabListsFriendsWithBadgesAndLivePresence() throws Exception {
        Model.User carol = server.addUser("carol", "pw123456");
        // carol's pending request is the only one for alice, so the new-friend badge should read
        // 1.
        request(carol, me);
        synchronized (server.store()) {
            // carol also asks to join a group alice owns.
            Model.Group g = new Model.Group();
            // Group ids come from their own counter, separate from nextId.
            g.id = server.store().groupIds.incrementAndGet();
            g.name = "周末爬山";
            g.ownerId = me.id;
            Model.Member owner = new Model.Member();
            owner.userId = me.id;
            owner.memberType = "OWNER";
            // Members are keyed by user id; the OWNER entry for alice makes carol's join request
            // one she must handle.
            g.members.put(me.id, owner);
            server.store().groups.put(g.id, g);
            Model.GroupApply join = new Model.GroupApply();
            join.id = server.store().nextId();
            join.groupId = g.id;
            join.userId = carol.id;
            // This pending application is what the group-apply badge counts, giving 1.
            server.store().groupApplies.add(join);
        }
        MainActivity main = signIn();
        ContactsFragment tab = contactsTab(main);
        FragmentContactsBindingView b = new FragmentContactsBindingView(tab);
        View bobRow = row(b.list(), "bob");
        // No client is connected for bob yet, so his row shows the offline marker.
        assertTrue(texts(bobRow).contains("[离线]"));
        until("new-friend badge", () -> b.newFriendCount().getVisibility() == View.VISIBLE);
        assertEquals("1", b.newFriendCount().getText().toString());
        assertEquals(View.VISIBLE, tab.getBinding().tvGroupApplyCount.getVisibility());
        assertEquals("1", tab.getBinding().tvGroupApplyCount.getText().toString());
        assertEquals(View.GONE, tab.getBinding().emptyLayout.emptyView.getVisibility());

        // bob comes online: the stand-in tells his friends, the row turns online.
        try (Peer peer = Peer.connect(server, bob)) {
            // The Peer holds a connection as bob; when the try block closes it, his row must
            // return to the offline marker.
            until("bob online", () -> texts(findRow(b.list(), "bob")).contains("[在线]"));
        }
        until("bob offline", () -> texts(findRow(b.list(), "bob")).contains("[离线]"));

        // bob renames himself: the stand-in tells his friends, the row shows the new name.
        renameOnServer(bob, "Bobby");
        // The row is found by the new name because the store now holds "Bobby" and the tab updates
        // its list from the server.
        until("bob renamed", () -> findRow(b.list(), "Bobby") != null);

        // The shortcuts open their screens.
        tab.getBinding().newFriendItem.performClick();
        // getNextStartedActivity takes intents off a queue, so each shortcut is checked right
        // after its click and the two intents cannot be confused.
        assertEquals(NewFriendActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tab.getBinding().searchItem.performClick();
        assertEquals(SearchFriendActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user's own profile update (POST /mobile/im/user/update), as his own client sends it. */
    private void renameOnServer(Model.User u, String nickname) throws Exception {
        // Signs in as the user by issuing a token from the store and posts the nickname form with
        // its own OkHttp client, outside the app, so any change on alice's screen has to come from
        // the server.
        String token;
        synchronized (server.store()) {
            token = server.store().issueToken(u);
        }
        okhttp3.Request req = new okhttp3.Request.Builder().url(server.baseUrl() + "/mobile/im/user/update")
                .header("token", token).post(new okhttp3.FormBody.Builder().add("nickname", nickname).build()).build();
        try (okhttp3.Response res = new okhttp3.OkHttpClient().newCall(req).execute()) {
            assertEquals(200, res.code());
        }
    }

    /** The contacts tab's views the tests read. */
    private static final class FragmentContactsBindingView {
        /**
         * Reads the binding through the fragment on each call instead of caching it.
         */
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

    // ---------------------------------------------------------------- local friend search

    @Test
    public void searchFriendFiltersTheCachedFriendsAndOpensTheChat() throws Exception {
        // dora is befriended before sign-in, so the tab's first load already holds both friends.
        server.befriend(me, server.addUser("dora", "pw123456"));
        MainActivity main = signIn();
        ContactsFragment tab = contactsTab(main);
        // The search screen filters friends already loaded, so the list must have arrived on the
        // tab before the search opens.
        row(tab.getBinding().rvFriends, "dora");
        tab.getBinding().searchItem.performClick();
        SearchFriendActivity search = next(SearchFriendActivity.class);
        RecyclerView list = search.getBinding().list;
        row(list, "bob");
        row(list, "dora");
        // Of the two friends only dora contains "do", leaving one item; "nobody" leaves none.
        search.getBinding().searchInput.setText("do");
        StartScreens.settle(Duration.ofMillis(200));
        assertEquals(1, list.getAdapter().getItemCount());
        search.getBinding().searchInput.setText("nobody");
        StartScreens.settle(Duration.ofMillis(200));
        assertEquals(0, list.getAdapter().getItemCount());
        // No settle follows; row below keeps polling until bob's filtered row is attached.
        search.getBinding().searchInput.setText("bo");
        row(list, "bob").performClick();
        Intent chat = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat target is read from PageConfigStore under the chat screen's class name rather
        // than from the intent's extras.
        assertEquals(String.valueOf(bob.id), PageConfigStore.getInstance().get(ChatActivity.class.getName()).getString("targetId"));
    }

    // ---------------------------------------------------------------- finding people and sending requests

    @Test
    public void findPeopleSendsARequestWithItsMessageAndAcceptsAPendingOne() throws Exception {
        Model.User carol = server.addUser("carol", "pw123456");
        Model.User dave = server.addUser("dave", "pw123456");
        // dave asks before sign-in, so searching for him later offers acceptance instead of a new
        // request.
        request(dave, me);
        MainActivity main = signIn();
        main.findViewById(R.id.plusButton).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        assertTrue(texts(main).contains("添加好友"));
        // The test expects this entry of the "+" menu to open AddFriendActivity.
        main.getWindow().getDecorView().findViewById(R.id.second_menu_layout).performClick();
        AddFriendActivity add = next(AddFriendActivity.class);

        // Nobody found: the empty view shows.
        add.getBinding().searchInput.setText("nobody");
        add.getBinding().searchButton.performClick();
        // With no match the empty view replaces the results list, which must be hidden.
        until("empty view", () -> add.getBinding().emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, add.getBinding().recyclerView.getVisibility());

        // A stranger: "添加" opens the request screen, which sends the typed message.
        add.getBinding().searchInput.setText("carol");
        add.getBinding().searchButton.performClick();
        View carolRow = row(add.getBinding().recyclerView, "carol");
        assertTrue(texts(carolRow).contains("添加"));
        carolRow.findViewById(R.id.addFriendBtn).performClick();
        ApplyActivity apply = next(ApplyActivity.class);
        // The message starts prefilled with the signed-in user's nickname and is then replaced
        // with custom text.
        assertEquals("我是alice", apply.getBinding().messageInput.getText().toString());
        apply.getBinding().messageInput.setText("我是alice，一起吃饭");
        apply.getBinding().sendButton.performClick();
        until("request sent", apply::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            // Index 1 because dave's request, seeded before sign-in, is at index 0; the one the
            // app sent is appended after it.
            Model.FriendRequest sent = server.store().friendRequests.get(1);
            assertEquals(me.id, sent.fromId);
            assertEquals(carol.id, sent.toId);
            assertEquals("10", sent.status);
            assertEquals("我是alice，一起吃饭", sent.message);
        }

        // dave already asked: "同意" accepts at once.
        add.getBinding().searchInput.setText("dave");
        add.getBinding().searchButton.performClick();
        View daveRow = row(add.getBinding().recyclerView, "dave");
        // Since dave already asked alice, the same button accepts at once, with no request screen,
        // and the row changes to show it was added.
        assertTrue(texts(daveRow).contains("同意"));
        daveRow.findViewById(R.id.addFriendBtn).performClick();
        until("dave accepted", () -> texts(findRow(add.getBinding().recyclerView, "dave")).contains("已添加"));
        synchronized (server.store()) {
            assertTrue(server.store().areFriends(me.id, dave.id));
        }
    }

    // ---------------------------------------------------------------- friend requests

    @Test
    public void newFriendsAcceptsOneRequestAndIgnoresAnother() throws Exception {
        Model.User carol = server.addUser("carol", "pw123456");
        Model.User dave = server.addUser("dave", "pw123456");
        request(carol, me);
        Model.FriendRequest fromDave = request(dave, me);
        MainActivity main = signIn();
        ContactsFragment tab = contactsTab(main);
        // Two pending requests, from carol and dave, so the badge reads 2.
        until("badge 2", () -> "2".contentEquals(tab.getBinding().tvNewFriendCount.getText()));
        tab.getBinding().newFriendItem.performClick();
        NewFriendActivity requests = next(NewFriendActivity.class);
        RecyclerView list = requests.getBinding().recyclerView;

        // The add button accepts carol directly; a long click on dave's button, below, opens a
        // menu holding the ignore entry instead.
        row(list, "carol").findViewById(R.id.addBtn).performClick();
        until("carol accepted", () -> texts(findRow(list, "carol")).contains("已添加"));
        synchronized (server.store()) {
            assertTrue(server.store().areFriends(me.id, carol.id));
        }

        row(list, "dave").findViewById(R.id.addBtn).performLongClick();
        StartScreens.settle(Duration.ofMillis(300));
        View ignore = StartScreens.find(requests.getWindow().getDecorView(), "忽略");
        assertNotNull(ignore);
        ignore.performClick();
        until("dave hidden", () -> findRow(list, "dave") == null);
        synchronized (server.store()) {
            // fromDave is the very object put in the store, so the status read here is the one the
            // server changed in place.
            assertEquals("20", fromDave.status);
            assertFalse(server.store().areFriends(me.id, dave.id));
        }
    }

    // ---------------------------------------------------------------- profile card

    @Test
    public void profileCardSendsMessageBlocksAndDeletesTheFriend() throws Exception {
        MainActivity main = signIn();
        ContactsFragment tab = contactsTab(main);
        row(tab.getBinding().rvFriends, "bob").performClick();
        UserInfoActivity card = next(UserInfoActivity.class);
        // The more button only gets its listener once the card has loaded as a friend's card, so
        // this waits for that state.
        until("friend card", () -> card.getBinding().moreButton.hasOnClickListeners());
        assertEquals("发消息", card.getBinding().actionButton.getText().toString());

        card.getBinding().actionButton.performClick();
        Intent chat = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(bob.id), PageConfigStore.getInstance().get(ChatActivity.class.getName()).getString("targetId"));

        // Blocking is recorded in the store as a mute of bob's personal conversation for alice.
        card.getBinding().blockLayout.performClick();
        until("bob blocked", () -> {
            synchronized (server.store()) {
                return server.store().muted(me.id, "personal", bob.id);
            }
        });

        // Share card: the share screen gets bob's card.
        card.getBinding().moreButton.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        menuItem(card, "分享");
        Intent share = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MessageShareActivity.class.getName(), share.getComponent().getClassName());
        // The share content is read from PageConfigStore under the share screen's class name; it
        // must name bob's id and carry "friend".
        String content = PageConfigStore.getInstance().get(MessageShareActivity.class.getName()).getString("content");
        assertTrue(content, content.contains(String.valueOf(bob.id)) && content.contains("friend"));

        card.getBinding().moreButton.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        menuItem(card, "删除");
        StartScreens.settle(Duration.ofMillis(300));
        // Deleting asks for confirmation; its OK button is found by the app's own ok string.
        StartScreens.find(card.getWindow().getDecorView(), card.getString(R.string.ok)).performClick();
        until("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            assertFalse(server.store().areFriends(me.id, bob.id));
        }
    }

    // ---------------------------------------------------------------- remark name

    @Test
    public void remarkNameIsSavedAndShownOnTheContactsTab() throws Exception {
        MainActivity main = signIn();
        ContactsFragment tab = contactsTab(main);
        row(tab.getBinding().rvFriends, "bob").performClick();
        UserInfoActivity card = next(UserInfoActivity.class);
        // Both the remark row and the more button's listener must be ready before the remark row
        // can be clicked safely.
        until("friend card", () -> card.getBinding().remarkLayout.getVisibility() == View.VISIBLE
                && card.getBinding().moreButton.hasOnClickListeners());
        card.getBinding().remarkLayout.performClick();
        RemarkNameActivity remark = next(RemarkNameActivity.class);
        remark.getBinding().remarkInput.setText("老鲍");
        remark.getBinding().titleBar.submitButton.performClick();
        until("remark saved", remark::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            // friendsOf maps each friend's id to alice's entry for that friend, which holds the
            // remark.
            assertEquals("老鲍", server.store().friendsOf(me.id).get(bob.id).remark);
        }
        // The tab now shows the remark in place of bob's nickname.
        row(tab.getBinding().rvFriends, "老鲍");

        // Cleared again: the nickname comes back.
        row(tab.getBinding().rvFriends, "老鲍").performClick();
        UserInfoActivity card2 = next(UserInfoActivity.class);
        // The remark line on the card is visible only once a remark is set.
        until("remark on the card", () -> card2.getBinding().remarkText.getVisibility() == View.VISIBLE);
        card2.getBinding().remarkLayout.performClick();
        RemarkNameActivity remark2 = next(RemarkNameActivity.class);
        // The remark screen opens prefilled with the stored remark; the clear button empties it
        // before submitting.
        assertEquals("老鲍", remark2.getBinding().remarkInput.getText().toString());
        remark2.getBinding().clearButton.performClick();
        remark2.getBinding().titleBar.submitButton.performClick();
        until("remark cleared", remark2::isFinishing);
        synchronized (server.store()) {
            // Clearing stores an empty remark, and the tab falls back to bob's nickname.
            assertEquals("", server.store().friendsOf(me.id).get(bob.id).remark);
        }
        row(tab.getBinding().rvFriends, "bob");
    }

    // ---------------------------------------------------------------- complaint and feedback

    /** The gallery picker the screen started returns these pictures (PNG files the test writes). */
    private void pickImages(int count) throws Exception {
        // Consumes the picker intent the screen started, then writes count 8x8 PNG files into the
        // cache dir. Each file's fill is offset by i so the files differ. The files are handed
        // back through the selector config's result listener, as though the user had picked them;
        // the tap that opens the picker must come first.
        Intent picker = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("no picker started", picker);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = new File(app.getCacheDir(), "pick" + i + ".png");
            Bitmap bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bm.eraseColor(0xFF336699 + i);
            try (FileOutputStream out = new FileOutputStream(f)) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia m = new LocalMedia();
            m.setRealPath(f.getAbsolutePath());
            m.setPath(f.getAbsolutePath());
            picked.add(m);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        StartScreens.settle(Duration.ofMillis(300));
    }

    /**
     * Counts the uploaded objects in the store; comparing before and after a submit shows how many
     * pictures were uploaded.
     */
    private int storedObjects() {
        synchronized (server.store()) {
            return server.store().objects.size();
        }
    }

    @Test
    public void complaintFromTheProfileCardRefusesEmptyTextAndUploadsItsPictures() throws Exception {
        MainActivity main = signIn();
        ContactsFragment tab = contactsTab(main);
        row(tab.getBinding().rvFriends, "bob").performClick();
        UserInfoActivity card = next(UserInfoActivity.class);
        until("friend card", () -> card.getBinding().moreButton.hasOnClickListeners());
        card.getBinding().moreButton.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        menuItem(card, "投诉");
        ComplaintActivity complaint = next(ComplaintActivity.class);

        complaint.getBinding().submitButton.performClick();
        // An empty submit is refused on the device: the toast shows and the store receives no
        // complaint.
        assertEquals("投诉内容不可为空", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertTrue(server.store().complaints.isEmpty());
        }

        int before = storedObjects();
        lastRow(complaint.getBinding().imageList).findViewById(R.id.add_img).performClick();
        pickImages(1);
        assertEquals(2, complaint.getBinding().imageList.getAdapter().getItemCount());
        complaint.getBinding().contentInput.setText("发广告骚扰");
        complaint.getBinding().submitButton.performClick();
        until("complaint sent", complaint::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertEquals(1, server.store().complaints.size());
            java.util.Map<String, Object> c = server.store().complaints.get(0);
            assertEquals(String.valueOf(bob.id), String.valueOf(c.get("defendantId")));
            assertEquals("发广告骚扰", c.get("content"));
            // The picture list is joined with "|", escaped here because split takes a regex; one
            // picture gives one part, while "a|b" would give two.
            assertEquals(1, String.valueOf(c.get("imgList")).split("\\|").length);
        }
        // Exactly one object was uploaded for the one picked picture.
        assertEquals(before + 1, storedObjects());
    }

    @Test
    public void feedbackFromTheSettingsIsSentWithItsPictures() throws Exception {
        // The read-media permissions are granted before the screens start, so the feedback
        // screen's picker is reached with them already held.
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE");
        MainActivity main = signIn();
        main.findViewById(R.id.tabMe).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        main.findViewById(R.id.settingEntry).performClick();
        SettingActivity settings = next(SettingActivity.class);
        settings.findViewById(R.id.feedbackRow).performClick();
        OpinionActivity opinion = next(OpinionActivity.class);

        opinion.getBinding().btnSubmit.performClick();
        // An empty submit is refused on the device before anything is sent.
        assertEquals("反馈内容不可为空", ShadowToast.getTextOfLatestToast());

        int before = storedObjects();
        lastRow(opinion.getBinding().rvImages).findViewById(R.id.iv_add).performClick();
        pickImages(1);
        opinion.getBinding().etContent.setText("希望增加夜间模式");
        opinion.getBinding().btnSubmit.performClick();
        until("feedback sent", opinion::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertEquals(1, server.store().feedback.size());
            assertEquals("希望增加夜间模式", server.store().feedback.get(0).get("content"));
            // The feedback is stored against the signed-in user's id.
            assertEquals(me.id, server.store().feedback.get(0).get("userId"));
            // Feedback pictures are joined with commas, unlike the complaint's "|", so one picture
            // gives one part.
            assertEquals(1, String.valueOf(server.store().feedback.get(0).get("images")).split(",").length);
        }
        assertEquals(before + 1, storedObjects());
    }
}
