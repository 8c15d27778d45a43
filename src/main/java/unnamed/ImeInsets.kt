package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Calls back with the keyboard (IME) height in px each time the window insets change, 0 when the
 * keyboard is hidden.
 */
fun View.observeImeHeight(callback: (Int) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        callback(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
        insets
    }
}
