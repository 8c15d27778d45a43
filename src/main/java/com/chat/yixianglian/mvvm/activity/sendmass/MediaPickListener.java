/*
 * Receives the image chosen in the gallery that SendMassActivity opens, and records it on that
 * activity. It marks an image as selected, stores the file's real path, shows the preview and
 * remove button, and loads the picture into the preview with Glide. Cancelling the picker changes
 * nothing.
 */
package com.chat.yixianglian.mvvm.activity.sendmass;

import android.view.View;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import unnamed.SendMassBinding;

//调用相册插件信息回调类
public final class MediaPickListener implements OnResultCallbackListener {
    public final SendMassActivity activity;
    public MediaPickListener(SendMassActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onResult(ArrayList result) {
        SendMassActivity.setImageSelected(this.activity, true);
        SendMassActivity target = this.activity;
        // The picker is opened with a minimum and maximum of one, so the first entry is the picked
        // image.
        String path = ((LocalMedia)result.get(0)).getRealPath();
        SendMassActivity.setImagePath(target, path);
        ((SendMassBinding)this.activity.getBinding()).imagePreview.setVisibility(View.VISIBLE);
        ((SendMassBinding)this.activity.getBinding()).removeImageButton.setVisibility(View.VISIBLE);
        Glide.with(this.activity).load(SendMassActivity.getImagePath(this.activity)).into(((SendMassBinding)this.activity.getBinding()).imagePreview);
    }
    @Override
    public void onCancel() {
    }
}
