package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * Opens the system camera or file chooser for a page's file upload (also called MediaPicker).
 * The result comes back to the activity's onActivityResult under the given request code.
 */
object CameraLauncher {
    /** The photo is written to [output]; the camera app gets write access to it. */
    fun launchCamera(activity: Activity, output: Uri, requestCode: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, requestCode)
    }

    fun launchFileChooser(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode)
    }
}
