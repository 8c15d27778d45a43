package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The chat panel's file pick (C5): FilePicker opens the system document picker from the top
 * activity, limited to the given types, and hands the callback a copy of the chosen document.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilePickerTest {

    @Test
    public void pickedDocumentIsCopiedAndReported() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        File source = new File(activity.getFilesDir(), "报告.pdf");
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write("%PDF-1.4 test".getBytes(StandardCharsets.UTF_8));
        }

        final File[] picked = new File[1];
        final String[] name = new String[1];
        FilePicker.getInstance().setFileTypes(ChatUtils.getFileExtensions()).pickFile(new FilePickCallback() {
            @Override
            public void onFilePicked(File file, String fileName) {
                picked[0] = file;
                name[0] = fileName;
            }
        });

        Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.getAction());
        String[] mimes = started.getStringArrayExtra(Intent.EXTRA_MIME_TYPES);
        assertNotNull(mimes);
        assertTrue(java.util.Arrays.asList(mimes).contains("application/pdf"));

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(FilePicker.FRAGMENT_TAG);
        assertNotNull(fragment);
        fragment.onActivityResult(FilePicker.REQUEST_PICK_FILE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        ShadowLooper.idleMainLooper();

        assertNotNull(picked[0]);
        assertEquals("报告.pdf", name[0]);
        assertEquals("%PDF-1.4 test", new String(Files.readAllBytes(picked[0].toPath()), StandardCharsets.UTF_8));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(FilePicker.FRAGMENT_TAG));
    }
}
