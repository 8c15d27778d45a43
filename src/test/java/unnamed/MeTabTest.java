/*
 * Exercises the signed-in Me tab end to end against a StandInServer started for each test. Each
 * test signs alice01 in through StartScreens, clicks real views and waits for screens, toasts or
 * server state with poll or StartScreens.settle. The server's store is read directly to check what
 * the app sent, under the store's lock where the test touches shared collections. ZXing is used
 * both to draw QR images for the scan screen and to read back the app's own QR card. Scan results
 * reach MainActivity as activity results handed over through Robolectric's shadow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.BalanceChangeEntity;
import com.chat.yixianglian.mvvm.activity.complaint.OpinionActivity;
import com.chat.yixianglian.mvvm.activity.fontsize.FontSizeActivity;
import com.chat.yixianglian.mvvm.activity.login.LoginActivity;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.mvvm.activity.personalinfo.PersonalInfoActivity;
import com.chat.yixianglian.mvvm.activity.personalinfo.UpdateNameActivity;
import com.chat.yixianglian.mvvm.activity.scancode.CustomScanCodeActivity;
import com.chat.yixianglian.mvvm.activity.setting.SettingActivity;
import com.chat.yixianglian.mvvm.activity.teen.TeenModeActivity;
import com.chat.yixianglian.mvvm.activity.userinfo.UserInfoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yxing.ScanCodeConfig;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Model;
import stubs.server.StandInServer;
import stubs.server.StartScreens;

/** The Me tab, personal info, settings and the QR scan, from a signed-in start. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * A new server for each test, closed in stopServer; me is the account every test signs in as.
     */
    private StandInServer server;
    private Model.User me;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start();
        me = server.addUser("alice01", "secret123");
        // Stored before any screen starts, so the sign-in flow already finds
        // noticePermissionReject set to true.
        SpHelper.getInstance().putBoolean("noticePermissionReject", true);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** Signs in and opens the Me tab as a user does. */
    private Activity meTab() throws Exception {
        // signIn returns a controller for the screen the sign-in opened, which must be
        // MainActivity.
        Activity main = StartScreens.signIn(server, "alice01", "secret123").get();
        assertTrue(main instanceof MainActivity);
        main.findViewById(R.id.tabMe).performClick();
        // Waits until the Me tab has bound alice01 to usernameText. poll does not fail on timeout,
        // so a timeout shows up only as the caller's next failing assertion.
        poll(() -> main.findViewById(R.id.usernameText) != null
                && "alice01".contentEquals(((TextView) main.findViewById(R.id.usernameText)).getText()));
        return main;
    }

    /**
     * Loops until done returns true or 15 seconds pass, each turn letting StartScreens run 100ms
     * of queued work and then sleeping 50ms for background threads; it returns normally either
     * way.
     */
    static void poll(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            StartScreens.settle(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Clicks a view and opens the screen the click started. */
    private Activity clickAndOpen(View v) throws Exception {
        // Returns the started screen's activity and drops the controller, for screens the test
        // never needs to pause or destroy.
        return clickAndStart(v).get();
    }

    /**
     * Clicks, waits for the intent of the next started activity and builds that activity through
     * StartScreens.open; the controller is returned so callers can later drive its lifecycle.
     */
    private ActivityController<? extends Activity> clickAndStart(View v) throws Exception {
        v.performClick();
        return StartScreens.open(StartScreens.awaitNextActivity(app));
    }

    /**
     * Copies the bitmap's pixels row by row, with stride w, into an int array for
     * RGBLuminanceSource; HybridBinarizer and MultiFormatReader then locate and read the code,
     * throwing if none is found.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /**
     * Renders text as a 300 by 300 QR bitmap pixel by pixel: set modules become opaque black and
     * the rest opaque white.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        return b;
    }

    @Test
    public void meTabShowsTheProfileTheQrCardAndTheBalance() throws Exception {
        // With an avatar, the QR card draws it in the middle of the code.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 40 by 40 PNG is stored in the store's objects under the path the avatar URL points to,
        // so fetching the avatar returns real image bytes.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The store is shared with the server's threads, so the test writes to it under its lock.
        synchronized (server.store()) {
            server.store().objects.put("/upload/alice.png", png.toByteArray());
            me.avatar = server.baseUrl() + "/upload/alice.png";
        }
        Activity main = meTab();
        assertEquals("账号：alice01", ((TextView) main.findViewById(R.id.accountText)).getText().toString());
        // The current user (with the stand-in's balance) is cached for the screens that need it.
        poll(() -> AppConfig.INSTANCE.getUserInfo() != null);
        // The cached user's balance must match the server model's balance written with
        // toPlainString, that is with no exponent.
        assertEquals(me.balance.toPlainString(), AppConfig.INSTANCE.getUserInfo().getAvailableBalance());
        // Posted sticky, so a subscriber that registers after the post still receives the new
        // balance.
        EventBus.getDefault().postSticky(new BalanceChangeEntity("987.65"));
        StartScreens.settle(Duration.ofMillis(100));
        assertEquals("987.65", AppConfig.INSTANCE.getUserInfo().getAvailableBalance());

        // The avatar opens the full-size viewer over the tab.
        main.findViewById(R.id.avatarImage).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        ViewGroup content = main.findViewById(android.R.id.content);
        // The image viewer is expected to be the last child added to the activity's content.
        View viewer = content.getChildAt(content.getChildCount() - 1);
        assertTrue(viewer instanceof com.lxj.xpopup.core.ImageViewerPopupView);
        assertTrue(((com.lxj.xpopup.core.ImageViewerPopupView) viewer).isShow());
        ((com.lxj.xpopup.core.ImageViewerPopupView) viewer).dismiss();

        // My QR card: the code holds the user as JSON, type friend.
        main.findViewById(R.id.qrCodeEntry).performClick();
        View decor = main.getWindow().getDecorView();
        // The QR card shows in the decor view; the wait ends once its image is a BitmapDrawable,
        // which is when the code has been drawn.
        poll(() -> decor.findViewById(R.id.iv_qr_code) != null
                && ((ImageView) decor.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
        assertEquals("alice01", ((TextView) decor.findViewById(R.id.tv_username)).getText().toString());
        // The card's bitmap is decoded back to text and parsed as JSON; the id is compared as a
        // string.
        JsonObject card = JsonParser.parseString(decode(((BitmapDrawable) ((ImageView) decor.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap())).getAsJsonObject();
        assertEquals(String.valueOf(me.id), card.get("id").getAsString());
        assertEquals("friend", card.get("type").getAsString());
        assertEquals(me.snowflakeId, card.get("snowflakeId").getAsString());
        assertEquals(View.VISIBLE, decor.findViewById(R.id.btn_save).getVisibility());

        // Saving the card writes it to the gallery (Robolectric's media store). The new item's file
        // is a stream here: closing the provider's file descriptor needs JDK internals the test JVM
        // doesn't open.
        java.io.ByteArrayOutputStream gallery = new java.io.ByteArrayOutputStream();
        // Registers gallery as the output stream for media item id 1, the first image row in an
        // empty media store, so the bytes the app saves can be counted.
        Shadows.shadowOf(app.getContentResolver()).registerOutputStream(
                android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        decor.findViewById(R.id.btn_save).performClick();
        poll(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.size() > 0);
        try (android.database.Cursor saved = app.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"relative_path", "is_pending"}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            // relative_path may end with a slash, so one trailing slash is stripped before
            // comparing; is_pending 0 means the save finished.
            assertEquals("Pictures/" + app.getString(R.string.album_name), saved.getString(0).replaceAll("/$", ""));
            assertEquals(0, saved.getInt(1));
        }
    }

    @Test
    public void personalInfoRenamesAndChangesTheAvatar() throws Exception {
        Activity main = meTab();
        ActivityController<? extends Activity> infoScreen = clickAndStart(main.findViewById(R.id.personalInfoEntry));
        Activity info = infoScreen.get();
        assertTrue(info instanceof PersonalInfoActivity);
        assertEquals("alice01", ((TextView) info.findViewById(R.id.nicknameText)).getText().toString());

        // The nickname row opens the rename screen; its controller is kept so the screen can be
        // destroyed once the rename is done.
        ActivityController<? extends Activity> renameScreen = clickAndStart(info.findViewById(R.id.nicknameRow));
        Activity rename = renameScreen.get();
        assertTrue(rename instanceof UpdateNameActivity);
        EditText name = rename.findViewById(R.id.nameInput);
        // An empty name must disable the save button and any text must enable it again.
        name.setText("");
        assertFalse(rename.findViewById(R.id.saveButton).isEnabled());
        name.setText("Alice W");
        assertTrue(rename.findViewById(R.id.saveButton).isEnabled());
        rename.findViewById(R.id.saveButton).performClick();
        // The rename screen finishes after the server call; the server's model then holds the new
        // nickname, and the toast confirms it.
        poll(rename::isFinishing);
        assertTrue(rename.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Alice W", me.nickname);
        // The rename screen is destroyed and the info screen paused and resumed by hand, as when
        // the user returns to it.
        renameScreen.pause().stop().destroy();
        infoScreen.pause().resume();

        // Avatar: one of the built-in icons, confirmed in the picker.
        info.findViewById(R.id.avatarPickerButton).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        View decor = info.getWindow().getDecorView();
        // The picker's icon grid gets no measure pass here, so it is measured and laid out by hand
        // before its first child can be clicked.
        RecyclerView icons = decor.findViewById(R.id.ICON_LIST);
        assertNotNull(icons);
        icons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        icons.layout(0, 0, 1080, 1920);
        icons.getChildAt(0).performClick();
        decor.findViewById(R.id.CONFIRM_BUTTON).performClick();
        // Picking the first built-in icon and confirming must store a non-empty avatar ending in
        // .png on the server.
        poll(() -> me.avatar != null && !me.avatar.isEmpty());
        assertTrue(me.avatar.endsWith(".png"));

        // Avatar from the album: the picked file is uploaded to the object storage and its address saved.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        // Kept so the poll below can tell when the album upload has replaced the built-in avatar.
        String builtIn = me.avatar;
        StartScreens.settle(Duration.ofMillis(700));
        info.findViewById(R.id.avatarPickerButton).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        info.getWindow().getDecorView().findViewById(R.id.ALBUM_OPTION).performClick();
        java.io.File photo = java.io.File.createTempFile("photo", ".png");
        // The file holds the start of the PNG signature followed by filler bytes; the upload is
        // checked by key here, not by decoding the image.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 7, 7, 7});
        com.luck.picture.lib.entity.LocalMedia picked = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(photo.getPath(), "image/png");
        picked.setRealPath(photo.getPath());
        picked.setFileName(photo.getName());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> result = new java.util.ArrayList<>();
        result.add(picked);
        // Calls the result listener PictureSelector was configured with directly, as if the user
        // had picked the file, instead of driving the selector's own screens.
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        info.getWindow().getDecorView().findViewById(R.id.CONFIRM_BUTTON).performClick();
        poll(() -> !builtIn.equals(me.avatar));
        // Some stored object's key must end with the saved avatar value, so the uploaded object
        // and the saved address match.
        assertTrue(me.avatar, server.store().objects.keySet().stream().anyMatch(k -> k.endsWith(me.avatar)));

        // Avatar from the camera: PictureSelector starts the camera app for a media-store item; the
        // photo it takes there is handed to the camera option's own callback, uploaded and saved.
        String fromAlbum = me.avatar;
        // A resolvable activity for ACTION_IMAGE_CAPTURE is registered so PictureSelector finds a
        // camera app to start.
        android.content.pm.ResolveInfo cameraApp = new android.content.pm.ResolveInfo();
        cameraApp.activityInfo = new android.content.pm.ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.CaptureActivity";
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        Shadows.shadowOf(app).grantPermissions("android.permission.CAMERA");
        StartScreens.settle(Duration.ofMillis(700));
        info.findViewById(R.id.avatarPickerButton).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        info.getWindow().getDecorView().findViewById(R.id.CAMERA_OPTION).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = {null};
        // getNextStartedActivityForResult removes each entry it returns, so the array keeps the
        // one the poll checked for later use.
        poll(() -> (started[0] = Shadows.shadowOf(info).getNextStartedActivityForResult()) != null
                && android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(started[0].intent.getAction()));
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = started[0];
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        byte[] shot = {(byte) 0x89, 'P', 'N', 'G', 5, 5, 5};
        // EXTRA_OUTPUT is the media-store item PictureSelector created for the photo; its _data
        // column gives the file path, and the test writes the shot there as the camera app would.
        try (android.database.Cursor item = app.getContentResolver().query(
                capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT), new String[]{"_data"}, null, null, null)) {
            assertTrue(item.moveToFirst());
            java.io.File taken = new java.io.File(item.getString(0));
            taken.getParentFile().mkdirs();
            java.nio.file.Files.write(taken.toPath(), shot);
        }
        // Delivers RESULT_OK for the capture request, as if the camera app had returned after
        // saving the photo.
        Shadows.shadowOf(info).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        // PictureSelector reads the photo on its own thread, then hands it over and closes its camera part.
        poll(() -> ((androidx.fragment.app.FragmentActivity) info).getSupportFragmentManager()
                .findFragmentByTag(com.luck.picture.lib.PictureOnlyCameraFragment.TAG) == null);
        // Cleared so the poll below only accepts the toast from this save.
        ShadowToast.reset();
        info.getWindow().getDecorView().findViewById(R.id.CONFIRM_BUTTON).performClick();
        poll(() -> !fromAlbum.equals(me.avatar) && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The object whose key ends with "/" plus the avatar must hold exactly the bytes written
        // as the camera shot.
        byte[] stored = server.store().objects.entrySet().stream().filter(e -> e.getKey().endsWith("/" + me.avatar))
                .map(java.util.Map.Entry::getValue).findFirst().orElse(null);
        assertTrue(me.avatar, java.util.Arrays.equals(shot, stored));
        // The progress text must read 100% once the upload has finished.
        assertEquals("100%", ((TextView) info.findViewById(R.id.progressText)).getText().toString());
    }

    @Test
    public void settingsOpenTheirScreensAndLogOut() throws Exception {
        Activity main = meTab();
        Activity settings = clickAndOpen(main.findViewById(R.id.settingEntry));
        assertTrue(settings instanceof SettingActivity);
        // Cleared so each getNextStartedActivity below returns the intent started by the row
        // clicked just before it.
        Shadows.shadowOf(app).clearNextStartedActivities();
        settings.findViewById(R.id.fontSizeRow).performClick();
        assertEquals(FontSizeActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.teenModeRow).performClick();
        assertEquals(TeenModeActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.feedbackRow).performClick();
        assertEquals(OpinionActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // 安全提示 shows the safety notice again; agreeing here does not mark it as seen for the
        // first-time notice.
        SpHelper.getInstance().putBoolean("showedSafeDialog", false);
        settings.findViewById(R.id.safeTipRow).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        View agree = settings.getWindow().getDecorView().findViewById(R.id.agreeButton);
        assertNotNull(agree);
        agree.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        assertNull(settings.getWindow().getDecorView().findViewById(R.id.agreeButton));
        assertFalse(SpHelper.getInstance().getBoolean("showedSafeDialog", false));

        // Exactly one token exists for the session; after logout the server's token set must be
        // empty and the stored user_token gone.
        assertEquals(1, server.store().tokens.size());
        settings.findViewById(R.id.logoutButton).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        // The confirm button is found by its string text, since it is looked up in the dialog the
        // logout button opened.
        StartScreens.find(settings.getWindow().getDecorView(), settings.getString(R.string.setting_confirm)).performClick();
        Intent next = StartScreens.awaitNextActivity(app);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.store().tokens.isEmpty());
        assertNull(SpHelper.getInstance().getString("user_token", null));
    }

    /** The chat list's "+" menu, its scan entry: returns the scan screen's intent. */
    private Intent scanFromPlusMenu(Activity main) throws Exception {
        // Settles before and after opening the + menu so the menu is laid out before
        // fourth_menu_layout, its scan entry, is clicked.
        StartScreens.settle(Duration.ofMillis(300));
        main.findViewById(R.id.plusButton).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        main.getWindow().getDecorView().findViewById(R.id.fourth_menu_layout).performClick();
        return StartScreens.awaitNextActivity(app);
    }

    @Test
    public void scanningAUserCodeOpensTheProfileCardAndAForeignCodeIsRejected() throws Exception {
        Model.User bob = server.addUser("bob02", "secret123");
        // Camera permission is granted before the scan screen is built, so the screen can start
        // scanning.
        Shadows.shadowOf(app).grantPermissions("android.permission.CAMERA");
        Activity main = StartScreens.signIn(server, "alice01", "secret123").get();
        main.findViewById(R.id.tabMessage).performClick();
        Intent scanIntent = scanFromPlusMenu(main);
        assertEquals(CustomScanCodeActivity.class.getName(), scanIntent.getComponent().getClassName());

        // The camera sees bob's card: the scan screen returns its text to the chat list.
        CustomScanCodeActivity scan = Robolectric.buildActivity(CustomScanCodeActivity.class, scanIntent).setup().get();
        // Card JSON in the shape the app's own QR card uses, with bob's id and snowflakeId.
        String card = "{\"avatar\":\"a.png\",\"id\":\"" + bob.id + "\",\"name\":\"bob02\",\"type\":\"friend\",\"snowflakeId\":\"" + bob.snowflakeId + "\"}";
        // decodeFrame is called directly with a generated QR bitmap; it must return the card text
        // unchanged and finish the scan screen.
        assertEquals(card, scan.decodeFrame(qr(card)));
        assertTrue(scan.isFinishing());
        Shadows.shadowOf(app).clearNextStartedActivities();
        // The scan screen's result intent is handed to MainActivity as the answer to the scan
        // request, and the chat list must then start UserInfoActivity with bob's targetId and
        // snowflakeId.
        Shadows.shadowOf(main).receiveResult(scanIntent, Activity.RESULT_OK,
                Shadows.shadowOf(scan).getResultIntent());
        Intent profile = StartScreens.awaitNextActivity(app);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(bob.id), profile.getStringExtra("targetId"));
        assertEquals(bob.snowflakeId, profile.getStringExtra("snowflakeId"));

        // The same card as an image picked from the album: decoded, it opens bob's profile card.
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        // The album path uses a new scan screen with media permissions granted, so the album
        // button can open the picker.
        Intent again = scanFromPlusMenu(main);
        CustomScanCodeActivity albumScan = Robolectric.buildActivity(CustomScanCodeActivity.class, again).setup().get();
        albumScan.findViewById(R.id.albumButton).performClick();
        java.io.File image = java.io.File.createTempFile("card", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            qr(card).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia picked = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(image.getPath(), "image/png");
        picked.setRealPath(image.getPath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> result = new java.util.ArrayList<>();
        result.add(picked);
        Shadows.shadowOf(app).clearNextStartedActivities();
        // Hands the QR image to the album callback directly; the decoded card must open bob's
        // profile like a camera scan.
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        Intent fromAlbum = StartScreens.awaitNextActivity(app);
        assertEquals(UserInfoActivity.class.getName(), fromAlbum.getComponent().getClassName());
        assertEquals(String.valueOf(bob.id), fromAlbum.getStringExtra("targetId"));

        // A code that is not the app's is rejected with its toast.
        Shadows.shadowOf(main).receiveResult(scanFromPlusMenu(main), Activity.RESULT_OK,
                new Intent().putExtra(ScanCodeConfig.CODE_KEY, "https://example.org/"));
        StartScreens.settle(Duration.ofMillis(100));
        assertEquals("暂无扫描结果", ShadowToast.getTextOfLatestToast());
        // So is a text that names a card's keys but is no card.
        ShadowToast.reset();
        Shadows.shadowOf(main).receiveResult(scanFromPlusMenu(main), Activity.RESULT_OK,
                new Intent().putExtra(ScanCodeConfig.CODE_KEY, "avatar id name type"));
        StartScreens.settle(Duration.ofMillis(100));
        assertEquals("暂无扫描结果", ShadowToast.getTextOfLatestToast());

        // A group's card (type "group", as the group's own QR dialog encodes it): alice is not in
        // the group, so its card offers to join, and the request reaches the group.
        Model.Group hikers = new Model.Group();
        synchronized (server.store()) {
            // incrementAndGet gives a new group id; bob is the owner and the only member, so alice
            // is outside the group.
            hikers.id = server.store().groupIds.incrementAndGet();
            hikers.name = "爬山群";
            hikers.avatar = "hikers.png";
            hikers.ownerId = bob.id;
            Model.Member owner = new Model.Member();
            owner.userId = bob.id;
            owner.memberType = "OWNER";
            hikers.members.put(bob.id, owner);
            server.store().groups.put(hikers.id, hikers);
        }
        // The group card carries type group and an empty snowflakeId.
        String groupCard = "{\"avatar\":\"hikers.png\",\"id\":\"" + hikers.id + "\",\"name\":\"爬山群\",\"type\":\"group\",\"snowflakeId\":\"\"}";
        Shadows.shadowOf(app).clearNextStartedActivities();
        Shadows.shadowOf(main).receiveResult(scanFromPlusMenu(main), Activity.RESULT_OK,
                new Intent().putExtra(ScanCodeConfig.CODE_KEY, groupCard));
        Intent groupIntent = StartScreens.awaitNextActivity(app);
        // A group card must start UserInfoActivity with isGroup set, not the user profile path.
        assertTrue(groupIntent.getBooleanExtra("isGroup", false));
        UserInfoActivity groupScreen = (UserInfoActivity) StartScreens.open(groupIntent).get();
        // actionButton's text depends on the loaded group info, so the test waits for that result
        // before reading it.
        poll(() -> groupScreen.getViewModel().getGroupInfoResult().getValue() != null);
        TextView action = groupScreen.findViewById(R.id.actionButton);
        assertEquals("加入群聊", action.getText().toString());
        Shadows.shadowOf(app).clearNextStartedActivities();
        Activity apply = clickAndOpen(action);
        assertTrue(apply instanceof com.chat.yixianglian.mvvm.activity.apply.ApplyActivity);
        apply.findViewById(R.id.sendButton).performClick();
        poll(apply::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            // The stored application must name this group and alice, with status "10".
            assertTrue(server.store().groupApplies.stream().anyMatch(a -> a.groupId == hikers.id && a.userId == me.id && "10".equals(a.status)));
        }
    }
}
