// Stand-in for YXing's com.yxing.ScanCodeConfig (com.github.amggg:YXing, not served): only the
// result key, starting the scan screen for a result (create(...)...buidler().start(cls)) and the
// picture scan (a code decoded from an image, with zxing core).
package com.yxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class ScanCodeConfig {

    /** Request code of the scan screen; the chat list's onActivityResult reads the code under it. */
    public static final int QUESTCODE = 0x010;
    public static final String CODE_KEY = "code";
    public static final String MODEL_KEY = "model";

    private final Activity mActivity;
    private final Fragment mFragment;
    private final ScanCodeModel model;

    public ScanCodeConfig(ScanCodeModel model) {
        this.mActivity = model.mActivity;
        this.mFragment = model.mFragment;
        this.model = model;
    }

    public static ScanCodeModel create(Activity mActivity) {
        return new ScanCodeModel(mActivity);
    }

    public static ScanCodeModel create(Activity mActivity, Fragment mFragment) {
        return new ScanCodeModel(mActivity, mFragment);
    }

    /** Opens the scan screen mClass; its result comes back under QUESTCODE. */
    public void start(Class<?> mClass) {
        Intent intent = new Intent(mActivity, mClass);
        intent.putExtra(MODEL_KEY, model);
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, QUESTCODE);
        } else {
            mActivity.startActivityForResult(intent, QUESTCODE);
        }
    }

    /**
     * The text of the code in the image at uri, or null when the image can't be read or holds no
     * code.
     */
    public static String scanningImage(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
