/*
 * Fills in a default for the last argument of MediaViewFactory.createMediaView and forwards every
 * other argument unchanged, for callers that omit the video player.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.chat.yixianglian.entity.MediaListBean;
import com.chat.yixianglian.widget.dialog.CustomImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Default-argument bridge for MediaViewFactory.createMediaView: bit 32 leaves out the video player
 * (an image page has none).
 */
public final class MediaViewFactoryDefaults {
    private MediaViewFactoryDefaults() {
    }

    public static View createMediaView$default(MediaViewFactory factory, int position, MediaListBean item,
            CustomImageViewerPopupView popup, PhotoView photoView, ProgressBar progressBar,
            StandardGSYVideoPlayer videoPlayer, int mask, Object marker) {
        // Only bit 32 is tested: mask 32 or 33 passes null, mask 0 passes videoPlayer as given;
        // marker and all other bits are ignored.
        return factory.createMediaView(position, item, popup, photoView, progressBar,
                (mask & 32) != 0 ? null : videoPlayer);
    }
}
