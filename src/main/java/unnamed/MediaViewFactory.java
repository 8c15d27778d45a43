/*
 * Declares three operations over a MediaListBean item: resolving it to a File through a Context,
 * building the View for one position from a supplied PhotoView, ProgressBar and video player
 * within a CustomImageViewerPopupView, and loading its image into a PhotoView plus a thumbnail
 * ImageView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chat.yixianglian.entity.MediaListBean;
import com.chat.yixianglian.widget.dialog.CustomImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

public interface MediaViewFactory {

    File getMediaFile(Context context, MediaListBean item);

    View createMediaView(int position,
                         MediaListBean item,
                         CustomImageViewerPopupView baseImageViewerPopupView,
                         PhotoView iv,
                         ProgressBar progressBar, StandardGSYVideoPlayer gsyVideoPlayer);

    void loadMediaImage(MediaListBean item, PhotoView imageView, ImageView thumbView);
}
