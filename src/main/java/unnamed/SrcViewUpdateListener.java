package unnamed;

import com.chat.yixianglian.widget.dialog.CustomImageViewerPopupView;

/**
 * Asks for the source view of the item now shown in the media viewer, so that closing it animates
 * back to that item's thumbnail (the viewer's own form of XPopup's OnSrcViewUpdateListener, which
 * takes XPopup's ImageViewerPopupView).
 */
public interface SrcViewUpdateListener {
    void onSrcViewUpdate(CustomImageViewerPopupView popupView, int position);
}
