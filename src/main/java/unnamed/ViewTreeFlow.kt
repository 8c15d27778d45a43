package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

fun View.viewTreeFlow(): Sequence<View> = sequence {
    // Lazy. The view comes first, then its descendants for groups only.
    yield(this@viewTreeFlow)
    if (this@viewTreeFlow is ViewGroup) {
        yieldAll(this@viewTreeFlow.descendants)
    }
}
