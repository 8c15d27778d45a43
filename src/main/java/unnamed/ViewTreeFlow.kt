package unnamed

import android.view.View
import android.view.ViewGroup

fun View.viewTreeFlow(): Sequence<View> = sequence {
    // Lazy. The view comes first, then j56.b's views for groups only.
    yield(this@viewTreeFlow)
    if (this@viewTreeFlow is ViewGroup) {
        yieldAll(j56.b(this@viewTreeFlow))
    }
}
