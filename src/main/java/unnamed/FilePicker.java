/*
 * Starts the system document picker from a headless fragment added to the top activity, since the
 * fragment is what receives the picker's result. The fragment carries the callback and the built
 * intent, launches the picker in onCreate and removes itself after any result. copyToCache then
 * streams the document into cache/picked under a name reduced to a bare file name, and only a
 * successful copy reaches the callback.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the system document picker from the top activity and copies the chosen document into the
 * app's cache ("picked" folder), keeping its display name, then hands the copy to the callback.
 * setFileTypes limits the picker to those extensions (through their MIME types) for the next pick
 * only; without it any file can be chosen. Nothing is reported when the pick is cancelled.
 */
public final class FilePicker {
    public static final int REQUEST_PICK_FILE = 0x6F1;
    public static final String FRAGMENT_TAG = "unnamed.FilePicker";
    private static final FilePicker INSTANCE = new FilePicker();

    /**
     * Extensions for the next pick only; pickFile reads and clears it.
     */
    private String[] fileTypes;

    public static FilePicker getInstance() {
        return INSTANCE;
    }

    public FilePicker setFileTypes(String[] extensions) {
        this.fileTypes = extensions;
        return this;
    }

    public void pickFile(FilePickCallback callback) {
        String[] types = fileTypes;
        // Cleared before the activity check, so the filter is used up even when no picker opens.
        fileTypes = null;
        Activity top = ActivityUtils.getTopActivity();
        if (!(top instanceof FragmentActivity)) {
            // Without a FragmentActivity on top there is nowhere to add the fragment, and the
            // callback is never called.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The broad type lets EXTRA_MIME_TYPES narrow the choice; with no usable extensions any
        // file is allowed.
        intent.setType("*/*");
        if (types != null && types.length > 0) {
            ArrayList<String> mimes = new ArrayList<>();
            for (String ext : types) {
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                // Extensions the platform map doesn't know are skipped, and extensions sharing one
                // MIME type, such as jpg and jpeg, add it once.
                if (mime != null && !mimes.contains(mime)) {
                    mimes.add(mime);
                }
            }
            if (!mimes.isEmpty()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimes.toArray(new String[0]));
            }
        }
        FragmentActivity activity = (FragmentActivity) top;
        PickFragment fragment = new PickFragment();
        // Both fields are set before the commit, since onCreate reads intent as soon as the
        // fragment is added.
        fragment.callback = callback;
        fragment.intent = intent;
        // The synchronous commit runs the fragment's onCreate now, launching the picker before
        // pickFile returns.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    /** Copies the picked document into the cache; null when it cannot be read. */
    public static File copyToCache(android.content.Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name != null) {
            // Keeps only the last path component, so a display name such as a/b.txt is written as
            // b.txt inside picked.
            name = new File(name).getName();
        }
        // Empty, dot or dot-dot would not name a file in picked; the URI's last segment, or
        // "file", is used instead.
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "file";
        }
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A later document with the same name overwrites this copy.
        File out = new File(dir, name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return out;
    }

    /** Headless fragment that starts the picker and receives its result. */
    public static final class PickFragment extends Fragment {
        public FilePickCallback callback;
        public Intent intent;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                startActivityForResult(intent, REQUEST_PICK_FILE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK_FILE) {
                return;
            }
            Uri uri = data != null ? data.getData() : null;
            // A cancelled pick, a missing URI or no callback skips the copy; a copy that fails is
            // not reported either.
            if (resultCode == Activity.RESULT_OK && uri != null && callback != null) {
                File file = copyToCache(requireContext(), uri);
                if (file != null) {
                    callback.onFilePicked(file, file.getName());
                }
            }
            // Removed on every result for this request, so each pick adds and removes exactly one
            // fragment.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
