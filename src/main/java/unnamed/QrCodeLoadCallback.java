/*
 * Finishes the QR card once the avatar bitmap has loaded or failed to load. Both callbacks show
 * the save button, then gather avatar, id, username and snowflakeId from the entity into a
 * QRcodeMessageEntity typed "friend" and encode it as JSON with Gson. The result is drawn into the
 * card's image view. A loaded bitmap becomes the centre logo of the code, while a failure gives a
 * plain code. Both callbacks then make the save button store a snapshot of the whole card layout
 * in the gallery and report the outcome through the fragment.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.base.BaseApp;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.QRcodeMessageEntity;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.widget.ImageBackButton;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;

import kotlin.Unit;

public final class QrCodeLoadCallback implements BitmapCallback {
    /**
     * The views may be null when the dialog layout lacked them, so each use is guarded; entity may
     * also be null.
     */
    public final ImageBackButton button;
    public final ImEntity entity;
    public final MainMineFragment fragment;
    public final ImageView imageView;
    public final ConstraintLayout layout;

    public QrCodeLoadCallback(ImageBackButton button, ImEntity entity, MainMineFragment fragment, ImageView imageView, ConstraintLayout layout) {
        this.button = button;
        this.entity = entity;
        this.fragment = fragment;
        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public void onBitmapLoaded(Bitmap avatarBitmap) {
        ImageBackButton imageButton = button;
        if (imageButton != null) {
            // The save button gets its icon and becomes visible (0 is View.VISIBLE) only now, once
            // a QR code is about to exist.
            imageButton.setImageResource(DrawableIds.ic_save);
        }
        View buttonView = button;
        if (buttonView != null) {
            buttonView.setVisibility(0);
        }
        ImEntity.DataBean data;
        ImEntity.DataBean.MineBean mine;
        String avatar;
        // Each of the four payload fields falls back to an empty string when the entity or any
        // link down to the field is null, so the payload is built even without an entity.
        if (entity == null || (data = entity.getData()) == null || (mine = data.getMine()) == null
                || (avatar = mine.getAvatar()) == null) {
            avatar = "";
        }
        ImEntity.DataBean data1;
        ImEntity.DataBean.MineBean mine1;
        String id;
        if (entity == null || (data1 = entity.getData()) == null || (mine1 = data1.getMine()) == null
                || (id = mine1.getId()) == null) {
            id = "";
        }
        ImEntity.DataBean data2;
        ImEntity.DataBean.MineBean mine2;
        String username;
        if (entity == null || (data2 = entity.getData()) == null || (mine2 = data2.getMine()) == null
                || (username = mine2.getUsername()) == null) {
            username = "";
        }
        ImEntity.DataBean data3;
        ImEntity.DataBean.MineBean mine3;
        String snowflakeId;
        if (entity == null || (data3 = entity.getData()) == null || (mine3 = data3.getMine()) == null
                || (snowflakeId = mine3.getSnowflakeId()) == null) {
            snowflakeId = "";
        }
        // The payload field order follows the QRcodeMessageEntity constructor. The code size, logo
        // size and offsets are given in dp and converted to pixels with SizeUtils, so the drawn
        // code scales with screen density.
        QRcodeMessageEntity message = new QRcodeMessageEntity(avatar, id, username, "friend", snowflakeId);
        // QR code with the avatar drawn in its centre
        Bitmap qrCode = QrCodeUtil.createWithLogo(new Gson().toJson(message), SizeUtils.dp2px(200.0F), avatarBitmap,
                SizeUtils.dp2px(35.0F), SizeUtils.dp2px(35.0F),
                SizeUtils.dp2px(3.0F), SizeUtils.dp2px(3.0F),
                SizeUtils.dp2px(2.0F), -1);
        if (imageView != null) {
            imageView.setImageBitmap(qrCode);
        }
        View saveView = button;
        if (saveView != null) {
            // The card is captured with view2Bitmap at click time, so the saved image shows the
            // layout as it is when tapped, including avatar, name and QR code.
            saveView.setOnClickListener((clicked) -> {
                MainActivity activity = (MainActivity) fragment.getBaseActivity();
                if (activity != null) {
                    MediaSaver mediaSaver = MediaSaver.INSTANCE;
                    Bitmap cardBitmap = ImageUtils.view2Bitmap(layout);
                    // The album name comes from the application's resources rather than the
                    // fragment's, so it does not need an attached fragment.
                    String albumName = BaseApp.Companion.getInstance().getString(StringResources.album_name);
                    mediaSaver.saveImageWithPermission(activity, cardBitmap, albumName, (success, path) -> {
                        // The saver reports through a Kotlin function, so success arrives boxed
                        // and is cast to Boolean; the saved path is not used.
                        if ((Boolean) success) {
                            fragment.showMessage("保存成功");
                        } else {
                            fragment.showMessage("保存失败");
                        }
                        return Unit.INSTANCE;
                    });
                }
            });
        }
    }

    @Override
    public void onBitmapFailed() {
        ImageBackButton imageButton = button;
        if (imageButton != null) {
            imageButton.setImageResource(DrawableIds.ic_save);
        }
        View buttonView = button;
        if (buttonView != null) {
            buttonView.setVisibility(0);
        }
        ImEntity.DataBean data;
        ImEntity.DataBean.MineBean mine;
        String avatar;
        if (entity == null || (data = entity.getData()) == null || (mine = data.getMine()) == null
                || (avatar = mine.getAvatar()) == null) {
            avatar = "";
        }
        ImEntity.DataBean data1;
        ImEntity.DataBean.MineBean mine1;
        String id;
        if (entity == null || (data1 = entity.getData()) == null || (mine1 = data1.getMine()) == null
                || (id = mine1.getId()) == null) {
            id = "";
        }
        ImEntity.DataBean data2;
        ImEntity.DataBean.MineBean mine2;
        String username;
        if (entity == null || (data2 = entity.getData()) == null || (mine2 = data2.getMine()) == null
                || (username = mine2.getUsername()) == null) {
            username = "";
        }
        ImEntity.DataBean data3;
        ImEntity.DataBean.MineBean mine3;
        String snowflakeId;
        if (entity == null || (data3 = entity.getData()) == null || (mine3 = data3.getMine()) == null
                || (snowflakeId = mine3.getSnowflakeId()) == null) {
            snowflakeId = "";
        }
        QRcodeMessageEntity message = new QRcodeMessageEntity(avatar, id, username, "friend", snowflakeId);
        // plain QR code when the avatar could not be loaded
        Bitmap qrCode = QrCodeUtil.create(new Gson().toJson(message));
        if (imageView != null) {
            imageView.setImageBitmap(qrCode);
        }
        View saveView = button;
        if (saveView != null) {
            saveView.setOnClickListener((clicked) -> {
                MainActivity activity = (MainActivity) fragment.getBaseActivity();
                if (activity != null) {
                    MediaSaver mediaSaver = MediaSaver.INSTANCE;
                    Bitmap cardBitmap = ImageUtils.view2Bitmap(layout);
                    String albumName = BaseApp.Companion.getInstance().getString(StringResources.album_name);
                    mediaSaver.saveImageWithPermission(activity, cardBitmap, albumName, (success, path) -> {
                        if ((Boolean) success) {
                            fragment.showMessage("保存成功");
                        } else {
                            fragment.showMessage("保存失败");
                        }
                        return Unit.INSTANCE;
                    });
                }
            });
        }
    }
}
