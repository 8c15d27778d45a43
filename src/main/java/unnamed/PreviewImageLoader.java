package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

/**
 * Loads the pictures of the XPopup image viewer through Glide, with the default avatar while
 * loading and on failure, and gives the cached file for saving.
 */
public final class PreviewImageLoader implements XPopupImageLoader {
    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        Glide.with(imageView).load(uri).placeholder(ImageIds.default_avatar).error(ImageIds.default_avatar).into(imageView);
    }

    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
