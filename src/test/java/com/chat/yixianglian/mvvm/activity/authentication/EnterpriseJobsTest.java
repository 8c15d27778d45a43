/*
 * Drives the enterprise screens end to end under Robolectric against a local server started by
 * StandInServer. Each test signs a user in through StartScreens, walks to an entry screen, fills
 * its form, and then checks both the toasts and the server's Model objects. Setup starts the
 * server, sets the app_qun preference, adds alice and grants media-read permissions; teardown
 * closes the server. The helpers share entryScreen, the controller of the screen last opened from
 * the home tab, which the project test later restarts. Waiting means pumping the looper through
 * settle until a condition holds or 15 seconds pass.
 */
package com.chat.yixianglian.mvvm.activity.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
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
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import stubs.server.Store;

/**
 * The enterprise screens, reached from the main screen's 首页 tab (enterprise mode) and
 * the chat list's banner, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseJobsTest {
    private StandInServer server;
    private Model.User alice;
    private Application app;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        // The preference is stored on the server before any screen opens, so every test starts
        // with it on.
        server.setPreference("app_qun", "on");
        alice = server.addUser("alice", "secret1");
        app = RuntimeEnvironment.getApplication();
        // Granted up front, so the image picker that an image tile opens in pick() finds these
        // permissions already held.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    /** The screen the last home entry opened. */
    private org.robolectric.android.controller.ActivityController<? extends Activity> entryScreen;

    /**
     * Shorthand for alice, whose password matches the one every test user is created with.
     */
    private Activity homeEntry(int entryId) throws Exception {
        return homeEntry("alice", entryId);
    }

    /**
     * Each call signs in again and lands on a new main screen, so a test can switch users, as the
     * approval test does from bob to alice. The settle pauses give the tab switch and the entry's
     * start time to run. The resulting controller is kept in entryScreen before the activity is
     * returned.
     */
    private Activity homeEntry(String username, int entryId) throws Exception {
        Activity main = StartScreens.signIn(server, username, "secret1").get();
        StartScreens.settle(Duration.ofMillis(500));
        main.findViewById(R.id.tabHome).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        main.findViewById(entryId).performClick();
        entryScreen = StartScreens.open(StartScreens.awaitNextActivity(app));
        StartScreens.settle(Duration.ofMillis(300));
        return entryScreen.get();
    }

    /**
     * Opens whatever activity the last click started, without touching entryScreen, so the home
     * entry's controller stays the one recorded.
     */
    private Activity next() throws Exception {
        Activity screen = StartScreens.open(StartScreens.awaitNextActivity(app)).get();
        StartScreens.settle(Duration.ofMillis(300));
        return screen;
    }

    /** Clicks the text as a finger would: the nearest clickable view or list row around it. */
    private static void click(Activity screen, String text) {
        // The search starts at the decor view, so text inside dialogs attached to this window is
        // found too.
        View view = StartScreens.find(screen.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs until a view with a click listener or the root. A list row's TextView, for
        // example, has no listener, so the climb reaches its AdapterView and takes the branch
        // below.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                // The finger goes down first: DialogX's menus take a row click only after a touch
                // on the list.
                long now = android.os.SystemClock.uptimeMillis();
                float x = view.getX() + 1, y = view.getY() + 1;
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                // Cancelling ends the gesture without a tap, so only performItemClick delivers the
                // row click, and it does so exactly once.
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_CANCEL, x, y, 0));
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                StartScreens.settle(Duration.ofMillis(300));
                return;
            }
            view = parent;
        }
        // Reached when the climb found a view with a listener, or hit the root without meeting an
        // AdapterView.
        view.performClick();
        StartScreens.settle(Duration.ofMillis(300));
    }

    private void awaitToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so an earlier toast with the same text does not
        // satisfy the wait.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An enterprise group owned by alice, with bob as its manager. */
    private Model.Group enterpriseGroup(Model.User bob) {
        // The group is built and inserted while holding the store's monitor, so other code that
        // locks the store sees it whole.
        synchronized (server.store()) {
            Model.Group g = new Model.Group();
            // Takes the next id from the store's counter, so it cannot clash with groups the
            // server creates.
            g.id = server.store().groupIds.incrementAndGet();
            g.name = "星辰科技";
            g.ownerId = alice.id;
            g.enterprise = true;
            for (Model.User u : new Model.User[]{alice, bob}) {
                Model.Member m = new Model.Member();
                m.userId = u.id;
                // alice becomes OWNER and bob MANAGER. This lets bob submit an approval that
                // alice, as owner, then approves.
                m.memberType = u == alice ? "OWNER" : "MANAGER";
                g.members.put(u.id, m);
            }
            server.store().groups.put(g.id, g);
            return g;
        }
    }

    /**
     * Taps an image tile and feeds a picked file through PictureSelector's result path, as the
     * gallery returns it (a moment after the last pick: the picker ignores double taps).
     */
    private static void pick(View tile, File file) {
        StartScreens.settle(Duration.ofMillis(700));
        tile.performClick();
        LocalMedia media = LocalMedia.generateLocalMedia(file.getAbsolutePath(), "image/png");
        media.setRealPath(file.getAbsolutePath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Calls the result listener that the tile tap just above registered. If that tap was
        // swallowed, the result goes to a stale or missing listener.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // A 15-second deadline. Each round settles the looper for 100 ms and then sleeps 50 ms so
        // background work can post its results.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            StartScreens.settle(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Checks once more after the loop. The failure message carries the latest toast, which
        // usually names the screen's complaint.
        assertTrue("latest toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    @Test
    public void realNameVerificationUploadsBothSidesAndSubmits() throws Exception {
        // The cast fails the test if the verify entry opens a different activity.
        AuthenticationActivity screen = (AuthenticationActivity) homeEntry(R.id.homeVerifyEntry);
        File image = File.createTempFile("card", ".png");
        // A small temporary file, written with a few bytes, that serves as both card sides.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});

        ((EditText) screen.findViewById(R.id.etRealName)).setText("王小明");
        ((EditText) screen.findViewById(R.id.etIdCard)).setText("110101199001011234");
        View submit = screen.findViewById(R.id.btnSubmit);
        submit.performClick();
        // With the agreement unchecked, submitting shows no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());
        ((CheckBox) screen.findViewById(R.id.cbAgreement)).setChecked(true);
        submit.performClick();
        // With the agreement checked, the first missing item reported is the front image.
        assertEquals(screen.getString(R.string.upload_front), ShadowToast.getTextOfLatestToast());

        pick(screen.findViewById(R.id.ivFront), image);
        // The view model's front URL becomes non-empty once the upload result comes back.
        await(() -> screen.getViewModel().getFrontUrl() != null && !screen.getViewModel().getFrontUrl().isEmpty());
        pick(screen.findViewById(R.id.ivBack), image);
        await(() -> screen.getViewModel().getBackUrl() != null && !screen.getViewModel().getBackUrl().isEmpty());

        // Typed again: the status that the screen loads when it opens fills the fields from the server.
        ((EditText) screen.findViewById(R.id.etRealName)).setText("王小明");
        ((EditText) screen.findViewById(R.id.etIdCard)).setText("110101199001011234");
        submit.performClick();
        // alice is the server's own user object, so this polls server state, not the screen.
        await(() -> "VERIFIED".equals(alice.realStatus));
        assertEquals("王小明", alice.realInfo.get("realName"));
        awaitToast("认证成功");
    }

    @Test
    public void enterpriseVerificationFromTheChatListBanner() throws Exception {
        // Signs in directly instead of through homeEntry, because the banner sits on the message
        // tab. entryScreen is left unchanged.
        Activity main = StartScreens.signIn(server, "alice", "secret1").get();
        StartScreens.settle(Duration.ofMillis(500));
        main.findViewById(R.id.tabMessage).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        View banner = main.findViewById(R.id.enterpriseAuthText);
        // Shown once the account's status has loaded.
        await(banner::isShown);
        banner.performClick();
        AuthenticationEnterpriseActivity screen = (AuthenticationEnterpriseActivity) next();
        File image = File.createTempFile("licence", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});

        ((CheckBox) screen.findViewById(R.id.agreeCheckBox)).setChecked(true);
        ((EditText) screen.findViewById(R.id.enterpriseNameInput)).setText("星辰科技有限公司");
        ((EditText) screen.findViewById(R.id.creditCodeInput)).setText("91110000100000000X");
        screen.findViewById(R.id.submitButton).performClick();
        // The first submit, with no images picked, must show the string resource h0 from
        // unnamed.StringResources.
        assertEquals(screen.getString(unnamed.StringResources.h0), ShadowToast.getTextOfLatestToast());

        // The three tiles are filled one after another. Each pick waits for the one before it, as
        // the picker ignores quick repeat taps.
        for (int tile : new int[]{R.id.enterpriseLicenseImage, R.id.legalPersonIdCardImage, R.id.holdingIdCardImage}) {
            pick(screen.findViewById(tile), image);
            // Waits until the tile reports enabled before moving on to the next pick.
            await(() -> screen.findViewById(tile).isEnabled());
        }
        // Typed again: the status that the screen loads when it opens fills the fields from the server.
        ((EditText) screen.findViewById(R.id.enterpriseNameInput)).setText("星辰科技有限公司");
        ((EditText) screen.findViewById(R.id.creditCodeInput)).setText("91110000100000000X");
        screen.findViewById(R.id.submitButton).performClick();
        await(() -> "VERIFIED".equals(alice.enterpriseStatus));
        assertEquals("91110000100000000X", alice.enterpriseInfo.get("enterpriseCreditCode"));
        // The success notice takes the banner away on the chat list.
        await(() -> !banner.isShown());
    }

    @Test
    public void approvalIsSubmittedByOneManagerAndApprovedByTheOwner() throws Exception {
        Model.User bob = server.addUser("bob", "secret1");
        Model.Group group = enterpriseGroup(bob);
        // bob, as manager, opens the submit list from his own home tab.
        Activity list = homeEntry("bob", R.id.homeSubmitEntry);
        list.findViewById(R.id.addButton).performClick();
        Activity submit = next();
        ((EditText) submit.findViewById(R.id.titleEdit)).setText("年假");
        submit.findViewById(R.id.submitButton).performClick();
        // The title is filled but the content is empty, so content is the field reported.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) submit.findViewById(R.id.contentEdit)).setText("休假三天");
        submit.findViewById(R.id.typeView).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        // The type menu row is clicked through the list-row path in click().
        click(submit, "请假");
        submit.findViewById(R.id.groupView).performClick();
        // The group choices load asynchronously, so the test waits until the group's name is on
        // screen.
        await(() -> StartScreens.find(submit.getWindow().getDecorView(), group.name) != null);
        click(submit, group.name);
        submit.findViewById(R.id.submitButton).performClick();
        awaitToast("申请成功");
        // This is the only approval in the store, so the first value is the new one.
        Model.Approval approval = server.store().approvals.values().iterator().next();
        assertEquals("LEAVE", approval.approvalType);
        assertEquals("PENDING", approval.status);

        // Signing in as alice replaces entryScreen with her approval list.
        Activity review = homeEntry("alice", R.id.homeApprovalEntry);
        RecyclerView rows = review.findViewById(R.id.recyclerView);
        await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        // Found from the review screen's decor view, after the row click opened the approval's
        // details.
        review.getWindow().getDecorView().findViewById(R.id.agree_button).performClick();
        await(() -> "APPROVED".equals(approval.status));
        assertEquals(alice.id, approval.approverId);
    }

    @Test
    public void projectIsCreatedOpenedAndDeleted() throws Exception {
        Model.User bob = server.addUser("bob", "secret1");
        // Making bob alice's friend lets him be picked by name as the leader below.
        server.befriend(alice, bob);
        Activity projects = homeEntry(R.id.homeProjectEntry);
        projects.findViewById(R.id.addButton).performClick();
        Activity add = next();
        add.findViewById(R.id.submitButton).performClick();
        // An empty name is rejected before the leader is checked.
        assertEquals("请输入项目名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.projectNameInput)).setText("新品发布");
        add.findViewById(R.id.leaderInput).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        click(add, "bob");
        add.findViewById(R.id.submitButton).performClick();
        awaitToast("添加成功");
        Model.Project project = server.store().projects.values().iterator().next();
        assertEquals("新品发布", project.projectName);
        assertEquals(bob.id, project.ownerId);

        // Reopening the list makes entryScreen this list screen, which is restarted later in the
        // test.
        Activity list = homeEntry(R.id.homeProjectEntry);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> rows.getChildCount() == 1);
        // 暂无数据 and the loading view go once projects are listed; a tab with none shows 暂无数据.
        View empty = list.findViewById(R.id.emptyLayout);
        await(() -> empty.getVisibility() == View.GONE && list.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        com.google.android.material.tabs.TabLayout tabs = list.findViewById(R.id.tabLayout);
        // Tab 4 lists none of this test's projects, so the empty view shows. Tab 0 lists the new
        // project again.
        tabs.getTabAt(4).select();
        await(() -> rows.getChildCount() == 0 && empty.getVisibility() == View.VISIBLE);
        tabs.getTabAt(0).select();
        await(() -> rows.getChildCount() == 1 && empty.getVisibility() == View.GONE);
        rows.getChildAt(0).performClick();
        org.robolectric.android.controller.ActivityController<? extends Activity> opened =
                StartScreens.open(StartScreens.awaitNextActivity(app));
        Activity details = opened.get();
        await(() -> "新品发布".contentEquals(((android.widget.TextView) details.findViewById(R.id.projectNameText)).getText()));
        details.findViewById(R.id.notifyButton).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        click(details, "通知企业");
        awaitToast("通知成功");
        // The notice lands in the project's group conversation, keyed by type, alice's id and
        // projectGroupId. Its first message must name the project.
        assertTrue(server.store().messages.get(Store.conversationKey("group", alice.id, String.valueOf(project.projectGroupId)))
                .get(0).body.toString().contains("新品发布"));
        details.findViewById(R.id.editButton).performClick();
        org.robolectric.android.controller.ActivityController<? extends Activity> editing =
                StartScreens.open(StartScreens.awaitNextActivity(app));
        Activity update = editing.get();
        await(() -> "新品发布".contentEquals(((android.widget.TextView) update.findViewById(R.id.projectNameView)).getText()));
        update.findViewById(R.id.statusView).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        click(update, "进行中");
        update.findViewById(R.id.submitButton).performClick();
        awaitToast("更新成功");
        // Choosing 进行中 is stored on the server as IN_PROGRESS.
        assertEquals("IN_PROGRESS", project.status);
        // The edit and detail controllers are torn down in turn. The list is then restarted and
        // resumed, so it is the resumed screen again before the long click.
        editing.pause().stop().destroy();
        details.findViewById(R.id.backButton).performClick();
        assertTrue(details.isFinishing());
        opened.pause().stop().destroy();
        entryScreen.restart().resume();

        // A long press on the row opens a confirm menu, and 确定 is clicked through the list-row
        // path.
        rows.getChildAt(0).performLongClick();
        StartScreens.settle(Duration.ofMillis(300));
        click(list, "确定");
        awaitToast("删除成功");
        // After deletion the store holds no projects, since this was the only one.
        assertTrue(server.store().projects.isEmpty());
    }
}
