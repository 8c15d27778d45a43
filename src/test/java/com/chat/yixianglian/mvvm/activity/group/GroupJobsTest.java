/*
 * Drives the group screens end to end under Robolectric against a StandInServer seeded before each
 * test with three users, two friendships and one group. Each test signs in through StartScreens,
 * taps through the real activities, and then checks both the views on screen and the server's
 * store. The helpers poll: waitFor settles the main looper and sleeps until a condition holds or
 * fifteen seconds pass, so checks on server state mostly follow a wait. Some reads and writes of
 * the store synchronize on server.store(). seed runs before each test and stop closes the server
 * after it.
 */
package com.chat.yixianglian.mvvm.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.R;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.creategroup.CreateGroupActivity;
import com.chat.yixianglian.mvvm.activity.groupmessage.GroupNewMessageActivity;
import com.chat.yixianglian.mvvm.activity.groupmessage.GroupNoticeActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowToast;

import stubs.server.Model;
import stubs.server.Peer;
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.PageConfigStore;
import unnamed.ParamMap;
import unnamed.SpHelper;

/**
 * The group screens, each reached from the app's start the way a user reaches it (signed
 * in, then the contacts tab's shortcuts, the chat screen's title button, the settings rows), against
 * the stand-in's groups.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
    /**
     * All six fields are replaced by seed before every test, so no test sees another's users or
     * group.
     */
    private StandInServer server;
    private Application app;
    private Model.User alice;
    private Model.User bob;
    private Model.User carol;
    private Model.Group group;

    @Before
    public void seed() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // Preferences outlive a single test, so the isQYZ and isShowNotice flags are cleared here;
        // a test that needs isQYZ sets it itself after seed.
        SpHelper.getInstance().remove("isQYZ");
        SpHelper.getInstance().remove("isShowNotice");
        alice = server.addUser("alice", "secret1");
        bob = server.addUser("bob", "secret2");
        carol = server.addUser("carol", "secret3");
        server.befriend(alice, bob);
        server.befriend(alice, carol);
        // alice is passed first and the tests treat her as the group's OWNER, with bob as a
        // MEMBER; carol is alice's friend but outside the group, which leaves her free to be
        // invited or to ask to join.
        group = server.addGroup("周末群", alice, bob);
    }

    @After
    public void stop() throws Exception {
        server.close();
    }


    // ------------------------------------------------------------------ helpers

    private Activity signIn(Model.User u, String password) throws Exception {
        // StartScreens.signIn returns a future; get blocks until it yields the screen shown after
        // signing in.
        return StartScreens.signIn(server, u.username, password).get();
    }

    private Activity next() throws Exception {
        // Waits for the Intent of the next started screen, then builds that screen from it.
        return StartScreens.open(StartScreens.awaitNextActivity(app)).get();
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        // The condition is checked before the first settle, so a condition that already holds
        // returns at once without running the looper.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The latest toast is added to the message because the app reports most failures
                // with a toast.
                throw new AssertionError("timed out waiting for " + what + " (latest toast: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            // settle runs the main looper so posted callbacks and server responses are delivered;
            // the sleep gives background threads time to progress.
            StartScreens.settle(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Lays a list out at a phone's size (its rows are views only once laid out) and counts them. */
    private static int rows(RecyclerView list) {
        // A RecyclerView creates row views only during layout, so the root is measured and laid
        // out first and the child count is read afterwards.
        layOut(list);
        return list.getChildCount();
    }

    private static void layOut(View v) {
        // The whole window is measured rather than just the list, so the list's parents get their
        // sizes as well.
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        // The texts come from the decor view's tree only; a dialog's texts are not included.
        StartScreens.collect(a.getWindow().getDecorView(), out);
        return out;
    }

    /** The view showing the text: on the screen, or on a dialog DialogX laid over the newest screen. */
    private static View shown(Activity a, String text) {
        // The screen is searched first; dialogs are searched only while nothing has been found, so
        // the first match wins.
        View v = StartScreens.find(a.getWindow().getDecorView(), text);
        for (com.kongzue.dialogx.interfaces.BaseDialog d : com.kongzue.dialogx.interfaces.BaseDialog.getRunningDialogList()) {
            v = v != null ? v : StartScreens.find(d.getDialogView(), text);
        }
        return v;
    }

    private static void click(Activity a, String text) throws InterruptedException {
        // This waits until the text shows on the screen or on a dialog, so v below is not null.
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> shown(a, text) != null);
        View v = shown(a, text);
        // A row of a DialogX bottom menu goes to the menu's item listener, as its list does on a tap.
        for (com.kongzue.dialogx.interfaces.BaseDialog d : com.kongzue.dialogx.interfaces.BaseDialog.getRunningDialogList()) {
            // A menu without a menu list is skipped and the search goes on to the next running
            // dialog.
            if (d instanceof com.kongzue.dialogx.dialogs.BottomMenu && ((com.kongzue.dialogx.dialogs.BottomMenu) d).getMenuList() != null) {
                com.kongzue.dialogx.dialogs.BottomMenu menu = (com.kongzue.dialogx.dialogs.BottomMenu) d;
                // indexOf matches the whole text; for example, if "设为管理员" is the menu's first
                // entry, the listener is called with index 0.
                int index = menu.getMenuList().indexOf(text);
                if (index >= 0) {
                    // A listener that returns false has not kept the menu open, so the menu is
                    // dismissed here as a tap on the menu would dismiss it.
                    if (!menu.getOnMenuItemClickListener().onClick(menu, text, index)) {
                        menu.dismiss();
                    }
                    StartScreens.settle(Duration.ofMillis(200));
                    return;
                }
            }
        }
        // No menu row matched, so the view found on the screen or on the dialog gets the click.
        v.performClick();
        StartScreens.settle(Duration.ofMillis(200));
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Only the newest toast is compared, and the comparison is exact, so a matching toast that
        // a later one replaces is missed.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The group's avatar as the app uploads it: NAME.png in the bucket's avatar folder. */
    private void uploadedGroupAvatar() {
        // A blank 40×40 bitmap compressed to PNG is enough for the app to decode it as an image.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The server's threads read the store, so the object and the group's avatar name are
        // written under its lock.
        synchronized (server.store()) {
            server.store().objects.put(AVATAR_KEY, png.toByteArray());
            // The name given here is the file name in AVATAR_KEY; the app derives the object path
            // from it.
            group.avatar = "group.png";
        }
    }

    private static final String AVATAR_KEY = "/" + StandInServer.BUCKET + "/avatar/group.png";

    /** The group's QR card, open on the screen: it shows the avatar, and its 保存 writes the card to the gallery. */
    private void savesTheQrCard(Activity screen, int codeImage, int saveButton) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // The QR image counts as ready only once the view exists and has a drawable set.
        waitFor("the QR code", () -> decor.findViewById(codeImage) != null && ((ImageView) decor.findViewById(codeImage)).getDrawable() != null);
        synchronized (server.store()) {
            // The card must have read the avatar's object from the store, which shows the avatar
            // was fetched to draw it.
            assertTrue(server.store().objectReads.contains(AVATAR_KEY));
        }
        java.io.ByteArrayOutputStream gallery = new java.io.ByteArrayOutputStream();
        // The gallery write goes to the content URI of MediaStore image id 1; the stream
        // registered for that URI captures the bytes.
        Shadows.shadowOf(app.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        decor.findViewById(saveButton).performClick();
        waitForToast("保存成功");
        // A non-empty stream shows that a card image was written, not merely that a toast
        // appeared.
        assertTrue(gallery.size() > 0);
    }

    private static ParamMap config(Class<?> screen) {
        // Screen parameters are kept in PageConfigStore under the screen class's full name.
        return PageConfigStore.getInstance().get(screen.getName());
    }

    /** The contacts tab of the main screen. */
    private Activity contactsTab() throws Exception {
        // The main screen opens on another tab, so the contacts tab is selected and the looper is
        // given time to show it.
        Activity main = signIn(alice, "secret1");
        main.findViewById(R.id.tabContacts).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        return main;
    }

    // ------------------------------------------------------------------ my groups, create and edit a group

    @Test
    public void myGroupsOpenTheChatAndCreateAGroup() throws Exception {
        // The flag the chat list keeps for a verified enterprise account: it may create groups.
        SpHelper.getInstance().putBoolean("isQYZ", true);
        Activity main = contactsTab();
        main.findViewById(R.id.groupItem).performClick();
        Activity groups = next();
        assertTrue(groups instanceof GroupActivity);
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        // Rows must be laid out and the group's name must be on the screen, because the list can
        // be laid out before the server's answer arrives.
        waitFor("the group row", () -> rows(list) > 0 && texts(groups).contains("周末群"));

        list.getChildAt(0).performClick();
        // The chat screen is only started here and never built; its parameters are read from
        // PageConfigStore below.
        Intent chat = StartScreens.awaitNextActivity(app);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the group id as a string together with the type "group".
        assertEquals(String.valueOf(group.id), config(ChatActivity.class).getString("targetId"));
        assertEquals("group", config(ChatActivity.class).getString("type"));

        // The create button on the toolbar shows because isQYZ was set to true above.
        View add = ((GroupActivity) groups).getBinding().toolbar.rightButton;
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Activity create = next();
        assertTrue(create instanceof CreateGroupActivity);
        // An empty name is refused before anything is uploaded.
        create.findViewById(R.id.btnSubmit).performClick();
        // No avatar has been picked and no name typed, so the tip toast comes before any upload.
        assertEquals(create.getString(unnamed.StringResources.nameEmptyTip), ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.etName)).setText("新建群");
        // These read permissions are granted in advance so the picker opens without a permission
        // prompt.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        create.findViewById(R.id.ivAvatar).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        // 相册 is a row of the menu that appears after tapping the avatar; click routes it through
        // the menu's listener.
        click(create, "相册");
        File png = File.createTempFile("avatar", ".png");
        // A few bytes are written to a temp .png file, giving the picker a real file path.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        // The picked media carries the file's path as both its path and its real path.
        LocalMedia picked = LocalMedia.generateLocalMedia(png.getPath(), "image/png");
        picked.setRealPath(png.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // The user picks the image in the album picker.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        // With both a name and an avatar set, submitting uploads the avatar and creates the group.
        create.findViewById(R.id.btnSubmit).performClick();
        waitForToast("创建成功");
        // The create screen finishes itself once the group is made.
        assertTrue(create.isFinishing());
        synchronized (server.store()) {
            Model.Group made = null;
            // The loop keeps the last group named "新建群" among alice's groups, and null if none has
            // that name.
            for (Model.Group g : server.store().groupsOf(alice.id)) {
                made = "新建群".equals(g.name) ? g : made;
            }
            assertNotNull(made);
            assertEquals(alice.id, made.ownerId);
            // An empty avatar name would mean the avatar was never uploaded.
            assertFalse(made.avatar.isEmpty());
            // The avatar went to the bucket's avatar folder under that name, as uploadedGroupAvatar has it.
            assertTrue(server.store().objects.containsKey("/" + StandInServer.BUCKET + "/avatar/" + made.avatar));
        }
    }

    /** Finds the laid-out row of a list that shows the text. */
    private static View row(RecyclerView list, String text) throws InterruptedException {
        // A one-element array carries the matching row out of the lambda.
        View[] found = new View[1];
        waitFor("a row with " + text, () -> {
            // The list is laid out again on every poll, so rows that arrive later become views.
            rows(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (StartScreens.find(list.getChildAt(i), text) != null) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        // waitFor throws if no row shows the text, so the returned row is never null.
        return found[0];
    }

    /** The group's chat, opened from my groups, as a user opens it. */
    private Activity groupChat() throws Exception {
        Activity main = contactsTab();
        main.findViewById(R.id.groupItem).performClick();
        Activity groups = next();
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        row(list, "周末群").performClick();
        return next();
    }

    // ------------------------------------------------------------------ group settings, announcement, members, invites

    @Test
    public void groupSettingsFromTheChatTitle() throws Exception {
        // The avatar has to be in the store before the settings screen loads, because the QR card
        // reads it.
        uploadedGroupAvatar();
        Activity chat = groupChat();
        assertTrue(chat instanceof ChatActivity);
        ((ChatActivity) chat).getBinding().moreButton.performClick();
        GroupNewMessageActivity settings = (GroupNewMessageActivity) next();
        // memberType is set only once the group info has loaded, and alice gets "OWNER".
        waitFor("the group info", () -> "OWNER".equals(settings.memberType));
        // Any text that contains "2" passes; the group holds alice and bob.
        waitFor("the member count", () -> texts(settings).stream().anyMatch(t -> t.contains("2")));

        // Mute all, hide member names.
        settings.getBinding().bottomLayout.performClick();
        // Each toggle is checked on the server's group, not on the switch, so the request must
        // have reached the server.
        waitFor("mute all", () -> group.muted);
        settings.getBinding().switcherFourth.performClick();
        waitFor("names hidden", () -> !group.showMemberName);

        // The group's QR card.
        settings.getBinding().hintTwo.performClick();
        // This screen's card uses qrCodeImage and qrSaveButton; the other settings screen uses
        // different ids.
        savesTheQrCard(settings, R.id.qrCodeImage, R.id.qrSaveButton);
        settings.getWindow().getDecorView().findViewById(R.id.qrCloseButton).performClick();

        // Invite a friend.
        settings.getBinding().subtitleText.performClick();
        Activity invite = next();
        RecyclerView candidates = invite.findViewById(R.id.recyclerView);
        // The invite button sits inside carol's row, so the row is looked up first.
        row(candidates, "carol").findViewById(R.id.inviteButton).performClick();
        // Membership is read from the server's group, so the invite must have been accepted there.
        waitFor("carol invited", () -> group.members.containsKey(carol.id));

        // The announcement.
        settings.getBinding().footerLayout.performClick();
        GroupNoticeActivity notice = (GroupNoticeActivity) next();
        notice.getBinding().noticeInput.setText("周六爬山");
        notice.getBinding().submitButton.performClick();
        waitForToast("修改成功");
        // The toast alone does not prove the save; the announcement is also read back from the
        // server's group.
        assertEquals("周六爬山", group.announcement);

        // Members; the owner makes bob a manager.
        settings.getBinding().hintThree.performClick();
        Activity membersScreen = next();
        RecyclerView members = membersScreen.findViewById(R.id.recyclerView);
        // Waiting for bob's row means the member list has loaded.
        row(members, "bob");
        // The members came before the delayed loading dialog: it is not left over them.
        StartScreens.settle(Duration.ofMillis(100));
        // The loading dialog is delayed, and the members loaded before it could appear, so no
        // dialog is left over the list.
        assertNull(((BaseActivity) membersScreen).loadingDialog);
        // The search box starts empty and narrows the list with each letter typed.
        EditText search = membersScreen.findViewById(R.id.searchInput);
        assertEquals("", search.getText().toString());
        search.setText("c");
        search.setText("ca");
        // Only carol's name contains "ca", so one row is left out of the three members: alice, bob
        // and the newly invited carol.
        assertEquals(1, rows(members));
        row(members, "carol");
        search.setText("");
        // Clearing the search brings back all three members.
        assertEquals(3, rows(members));
        // ll_more in bob's row opens the menu that holds 设为管理员.
        row(members, "bob").findViewById(R.id.ll_more).performClick();
        click(membersScreen, "设为管理员");
        waitFor("bob a manager", () -> "MANAGER".equals(group.members.get(bob.id).memberType));

        // Dissolve: the group goes and the chat closes.
        settings.getBinding().footerLabel.performClick();
        // The confirm button's text comes from a string resource, and the button sits on the
        // DialogX confirm dialog.
        click(settings, settings.getString(unnamed.StringResources.dialogConfirm));
        waitFor("the group dissolved", () -> !server.store().groups.containsKey(group.id));
        // Dissolving the group also closes its chat, which was opened earlier in this test.
        waitFor("the chat closed", chat::isFinishing);
    }

    // ------------------------------------------------------------------ group settings (first screen), join requests, enterprise departments

    @Test
    public void announcementLineOpensTheFirstSettingsScreen() throws Exception {
        synchronized (server.store()) {
            group.announcement = "周六爬山";
        }
        uploadedGroupAvatar();
        // bob, a plain member: no owner actions.
        SpHelper.getInstance().putBoolean("isQYZ", false);
        // bob signs in because he is a plain member of the group.
        Activity main = StartScreens.signIn(server, "bob", "secret2").get();
        main.findViewById(R.id.tabContacts).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        main.findViewById(R.id.groupItem).performClick();
        Activity groups = next();
        row(groups.findViewById(R.id.recyclerView), "周末群").performClick();
        ChatActivity chat = (ChatActivity) next();
        // The announcement line becomes visible once the group's announcement arrives.
        waitFor("the announcement line", () -> chat.getBinding().marqueeText.getVisibility() == View.VISIBLE);
        // The group shows member names (its default): a member sees who wrote a message.
        Peer owner = Peer.connect(server, alice);
        // alice sends from her own connection, so the message reaches bob's chat as a new incoming
        // message.
        owner.sendText("group", String.valueOf(group.id), "大家好");
        waitFor("alice's message", () -> texts(chat).contains("大家好"));
        // The screen's texts are the failure message, so a missing sender name shows what was
        // displayed.
        assertTrue(texts(chat).toString(), texts(chat).contains("alice"));
        owner.close();
        // The chat title's settings: a member gets neither owner row (全员禁言, 显示群成员昵称).
        chat.getBinding().moreButton.performClick();
        GroupNewMessageActivity titleSettings = (GroupNewMessageActivity) next();
        // bob's memberType is "MEMBER", so the owner rows stay hidden.
        waitFor("the group info", () -> "MEMBER".equals(titleSettings.memberType));
        // isShown is false when the view or any of its parents is not visible.
        assertFalse(titleSettings.getBinding().bottomLayout.isShown());
        assertFalse(titleSettings.getBinding().switcherFourth.isShown());
        // The announcement line opens the other settings screen, GroupMessageActivity.
        chat.getBinding().marqueeText.performClick();
        com.chat.yixianglian.mvvm.activity.groupmessage.GroupMessageActivity settings =
                (com.chat.yixianglian.mvvm.activity.groupmessage.GroupMessageActivity) next();
        waitFor("the group info", () -> "MEMBER".equals(settings.memberType));
        // The notice comes from the group's announcement that was set in the store.
        assertEquals("周六爬山", settings.notice);
        // A member can't mute everyone: the owner's row stays hidden.
        assertTrue(settings.getBinding().muteAllLayout.getVisibility() != View.VISIBLE);
        // The rows run past the screen's bottom edge: they scroll, and 退出 at their end comes into view.
        View quit = settings.getBinding().quitButton;
        // Asking for the button's rectangle scrolls the rows until 退出 is on screen.
        quit.requestRectangleOnScreen(new Rect(0, 0, quit.getWidth(), quit.getHeight()), true);
        // A height above zero shows the button was laid out, and a visible rect shows the scroll
        // brought it into view.
        assertTrue(quit.getHeight() > 0 && quit.getGlobalVisibleRect(new Rect()));

        settings.getBinding().qrCodeLayout.performClick();
        savesTheQrCard(settings, R.id.qrImage, R.id.saveButton);
        settings.getWindow().getDecorView().findViewById(R.id.closeButton).performClick();

        // The block state comes with the IM data, requested with the group info: let it land.
        Thread.sleep(1000);
        // The sleep lets the block state arrive; settle then delivers it to the screen before the
        // toggle is tapped.
        StartScreens.settle(Duration.ofMillis(300));
        // Block the group's messages, then quit: the chat closes.
        settings.getBinding().groupBlockLayout.performClick();
        // The server records the block as muted for bob, for type "group" and this group's id.
        waitFor("the group blocked", () -> server.store().muted(bob.id, "group", group.id));
        settings.getBinding().quitButton.performClick();
        // 确定 confirms the quit on the dialog that appears.
        click(settings, "确定");
        waitFor("bob out of the group", () -> !group.members.containsKey(bob.id));
        waitFor("the chat closed", chat::isFinishing);
    }

    @Test
    public void joinRequestIsAgreed() throws Exception {
        // The join request is added under the store's lock, using the store's own next id, with
        // carol as the requester.
        synchronized (server.store()) {
            Model.GroupApply a = new Model.GroupApply();
            a.id = server.store().nextId();
            a.groupId = group.id;
            a.userId = carol.id;
            a.time = System.currentTimeMillis();
            server.store().groupApplies.add(a);
        }
        Activity main = contactsTab();
        main.findViewById(R.id.newGroupItem).performClick();
        Activity requests = next();
        // addBtn in carol's row agrees to her request.
        row(requests.findViewById(R.id.recyclerView), "carol").findViewById(R.id.addBtn).performClick();
        waitFor("carol in the group", () -> group.members.containsKey(carol.id));
        // After agreeing, the first request's status in the store is "11".
        assertEquals("11", server.store().groupApplies.get(0).status);
    }

    @Test
    public void departmentIsAddedFromTheHomeTab() throws Exception {
        // With app_qun set to "on", the home tab shows the department entry.
        server.setPreference("app_qun", "on");
        Activity main = signIn(alice, "secret1");
        waitFor("the home tab", () -> main.findViewById(R.id.homeDepartmentEntry) != null
                && main.findViewById(R.id.homeDepartmentEntry).isShown());
        main.findViewById(R.id.homeDepartmentEntry).performClick();
        Activity departments = next();
        departments.findViewById(R.id.addButton).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        EditText input = null;
        // The loop keeps the input field of the last running InputDialog; if there is none, input
        // stays null.
        for (com.kongzue.dialogx.interfaces.BaseDialog d : com.kongzue.dialogx.interfaces.BaseDialog.getRunningDialogList()) {
            if (d instanceof com.kongzue.dialogx.dialogs.InputDialog) {
                input = ((com.kongzue.dialogx.dialogs.InputDialog) d).getDialogImpl().txtInput;
            }
        }
        assertNotNull(input);
        input.setText("研发部");
        // 确定 is the input dialog's confirm button.
        click(departments, "确定");
        // The server keeps departments in listGroups, and the new one is found by its name.
        waitFor("the department", () -> server.store().listGroups.values().stream().anyMatch(d -> "研发部".equals(d.name)));
        waitFor("its row", () -> texts(departments).contains("研发部"));
    }
}
