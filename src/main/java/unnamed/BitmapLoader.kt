package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads an image address into a Bitmap through Glide and hands it to the callback on the main
 * thread, for screens that draw it themselves (the QR cards use the avatar as their logo).
 */
object BitmapLoader {
    @JvmField
    val instance: BitmapLoader = this

    fun load(context: Context, url: String, callback: BitmapCallback) {
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback.onBitmapLoaded(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback.onBitmapFailed()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
