// Stand-in for XPopup's com.lxj.xpopup.core.ImageViewerPopupView (XPopup is not served by any
// registry): a black full-window viewer showing urls' first picture in a PhotoView, loaded through
// the XPopupImageLoader; a subclass layout (its buttons) lies over the picture. Tapping the
// picture closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    protected List<Object> urls = new ArrayList<>();
    protected ImageView srcView;
    protected XPopupImageLoader imageLoader;
    protected PhotoView photoView;
    /**
     * These two flags are only stored; this stub draws neither the save button nor the placeholder
     * that XPopup's viewer shows for them.
     */
    protected boolean isShowSaveButton = true;
    protected boolean isShowPlaceholder = true;
    protected int position;
    protected com.lxj.xpopup.interfaces.OnSrcViewUpdateListener srcViewUpdateListener;

    public ImageViewerPopupView(Context context) {
        super(context);
        popupInfo.shadowBgColor = Color.BLACK;
    }

    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.srcView = srcView;
        urls.clear();
        urls.add(url);
        position = 0;
        return this;
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public ImageViewerPopupView setImageUrls(List<?> urls) {
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(com.lxj.xpopup.interfaces.OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        isShowSaveButton = show;
        return this;
    }

    public ImageViewerPopupView isShowPlaceholder(boolean show) {
        isShowPlaceholder = show;
        return this;
    }

    @Override
    protected FrameLayout.LayoutParams implLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initPopupContent() {
        popupInfo.shadowBgColor = Color.BLACK;
        popupInfo.hasShadowBg = true;
        photoView = new PhotoView(getContext());
        addView(photoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setOnClickListener(v -> dismiss());
        if (srcView != null && srcView.getDrawable() != null) {
            photoView.setImageDrawable(srcView.getDrawable());
        }
        // Only the picture at position is loaded, into one PhotoView, with no swiping to the other
        // urls as XPopup's viewer allows, so srcViewUpdateListener is never called in this stub.
        if (imageLoader != null && !urls.isEmpty() && urls.get(position) != null) {
            imageLoader.loadImage(position, urls.get(position), photoView);
        }
    }
}
