/*
 * Supplies the avatar icon for each row of the member picker BottomMenu. For every laid-out row,
 * getView finds the row's icon ImageView, makes it visible, and loads the avatar of the member at
 * the same index using Glide request options with rounded corners, an error image and a
 * placeholder. Row positions map to members because the menu's item list is built from the same
 * members list in the same order. result must be a DataResult.Success holding a GroupInfoBean.
 */
package com.chat.yixianglian.mvvm.activity.remind;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.GroupInfoBean;
import com.kongzue.dialogx.interfaces.BaseDialog;

import com.bumptech.glide.request.BaseRequestOptions;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.MenuItemLayoutRefreshCallback;
import unnamed.DrawableIds;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.UiHelper;

public final class MemberIconAdapter implements MenuItemLayoutRefreshCallback<BottomMenu> {
    public final MessageRemindActivity activity;
    public final DataResult result;

    public MemberIconAdapter(MessageRemindActivity activity, DataResult result) {
        this.activity = activity;
        this.result = result;
    }

    // DialogX 0.0.49 has no icon adapter taking an ImageView; each row's icon view is taken from
    // the laid-out row instead.
    @Override
    public void getView(BottomMenu dialog, int index, View view, ViewGroup parent) {
        ImageView imageView = view.findViewById(com.kongzue.dialogx.R.id.img_dialogx_menu_icon);
        imageView.setVisibility(View.VISIBLE);
        // The item name is the menu entry's text; showMemberAvatar accepts it but loads by index
        // only.
        applyIcon(dialog, index, dialog.getMenuList().get(index).toString(), imageView);
    }

    public boolean applyIcon(BaseDialog dialog, int index, String itemName, ImageView imageView) {
        return showMemberAvatar((BottomMenu) dialog, index, itemName, imageView);
    }

    public boolean showMemberAvatar(BottomMenu dialog, int index, String itemName, ImageView imageView) {
        BaseRequestOptions baseOptions = ((RequestOptions) RequestOptions.bitmapTransform(new RoundedCorners(20)).error(DrawableIds.avatarError)).placeholder(DrawableIds.avatarPlaceholder);
        RequestOptions options = (RequestOptions) baseOptions;
        // A missing icon view skips loading; true is returned either way.
        if (imageView != null) {
            String userAvatar = ((GroupInfoBean) ((DataResult.Success) result).getResponse()).getMembers().get(index).getUserAvatar();
            UiHelper.instance.loadImage(this.activity, imageView, userAvatar, options);
        }
        return true;
    }
}
