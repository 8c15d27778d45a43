/*
 * Full-screen image viewer popup for a chat message, with a bottom bar of download, share and
 * close buttons. Download fetches the first URL in the inherited urls list as a bitmap through
 * Glide and saves it via MediaSaver. That work is bracketed by the activity's loading indicator
 * and a result toast. Share wraps the MediaListBean's content and type into a one-element
 * TransmitBean list, serializes it with Gson and opens MessageShareActivity with it.
 */
package com.chat.yixianglian.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.MediaListBean;
import com.chat.yixianglian.entity.TransmitBean;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.share.MessageShareActivity;
import com.chat.yixianglian.widget.AutoImageView;
import com.google.gson.Gson;
import com.lxj.xpopup.core.ImageViewerPopupView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import com.bumptech.glide.request.target.CustomTarget;
import unnamed.LayoutIds;
import unnamed.MediaSaver;
import unnamed.ParamMap;
import unnamed.ResourceIds4;
import com.bumptech.glide.request.transition.Transition;
import unnamed.StringResources;
import unnamed.UiHelper;

@SuppressLint("ViewConstructor")
public final class CustomImageViewerPopup extends ImageViewerPopupView {
    /**
     * Source of the content and type sent by the share button; a null in either becomes an empty
     * string.
     */
    private final MediaListBean mediaListBean;
    /**
     * Activity that supplies the loading indicator, toasts, save call and navigation used by the
     * buttons.
     */
    private final ChatActivity thisActivity;
    private ConstraintLayout bottomButton;

    private AutoImageView mediaDownload, mediaShare, mediaClose;

    public CustomImageViewerPopup(@NotNull Context context, ChatActivity thisActivity, MediaListBean mediaListBean) {
        super(context);

        this.thisActivity = thisActivity;
        this.mediaListBean = mediaListBean;
    }

    @Override
    public int getImplLayoutId() {
        return LayoutIds.popup_image_viewer;
    }

    public final MediaListBean getMediaListBean() {
        return mediaListBean;
    }

    public final ChatActivity getThisActivity() {
        return thisActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        bottomButton = findViewById(ResourceIds4.bottom_button);
        mediaDownload = findViewById(ResourceIds4.media_download);
        mediaShare = findViewById(ResourceIds4.media_share);
        mediaClose = findViewById(ResourceIds4.media_close);

        UiHelper.INSTANCE.addNavBarPadding(bottomButton);

        mediaDownload.setOnClickListener(view -> {
            // Nothing happens when urls is null or empty. Otherwise only the first image is saved,
            // even if the viewer holds several.
            if (urls != null && !urls.isEmpty()) {
                // mask 7: every parameter takes its default value
                BaseActivity.showLoading$default(thisActivity, null, null, false, 7, null);
                // Loading as a Bitmap gives MediaSaver raw pixels to write rather than a Drawable.
                Glide.with(this)
                        .asBitmap() // 指定加载为 Bitmap
                        .load(urls.get(0)) // 图片 URL
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // Saving goes through the activity so it can handle the permission
                                // step. A success string resource is passed in, while the callback
                                // below shows its own fixed toast texts.
                                MediaSaver.INSTANCE.saveImageWithPermission(
                                        thisActivity,
                                        bitmap,
                                        getContext().getString(StringResources.image_saved_successfully),
                                        (isSuccess, msg) -> {
                                            // Loading is closed first on both outcomes. isSuccess
                                            // is compared with Boolean.TRUE, so a null result
                                            // counts as failure.
                                            thisActivity.dismissLoading();
                                            if (Boolean.TRUE.equals(isSuccess))
                                                thisActivity.showToastMessage("保存成功");
                                            else
                                                thisActivity.showToastMessage("保存失败");
                                            // The callback is a Kotlin function type, so it has to
                                            // return Unit.INSTANCE.
                                            return Unit.INSTANCE;
                                        }
                                );
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // A failed fetch reports failure directly and never reaches
                                // MediaSaver.
                                thisActivity.showToastMessage("保存失败");
                                thisActivity.dismissLoading();
                            }

                            // The loading indicator is also closed here, so a cleared request does
                            // not leave it showing.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                //加载被清除时的回调
                                thisActivity.dismissLoading();
                            }
                        });
            }
        });

        mediaShare.setOnClickListener(view -> {
            // The list always holds exactly one entry. For example, null content with type "image"
            // becomes TransmitBean("", "image").
            List<TransmitBean> transmitBeanList = new ArrayList<>();
            transmitBeanList.add(new TransmitBean(mediaListBean.getMessageContent() == null ? "" : mediaListBean.getMessageContent(), mediaListBean.getType() == null ? "" : mediaListBean.getType()));

            // The same null-to-empty rule applies to the "type" extra. The popup is not dismissed
            // when the share screen opens.
            thisActivity.startActivityWithConfig(
                    MessageShareActivity.class,
                    new ParamMap()
                            .put("content", new Gson().toJson(transmitBeanList))
                            .put("type", mediaListBean.getType() != null ? mediaListBean.getType() : "")
            );
        });

        // Close is the only button that dismisses the popup.
        mediaClose.setOnClickListener(view -> dismiss());


    }
}
