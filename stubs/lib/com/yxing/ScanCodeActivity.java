// Stand-in for YXing's com.yxing.ScanCodeActivity (com.github.amggg:YXing, not served): the base scan
// screen. It sets the subclass layout and calls initData; camera frames handed to decodeFrame are
// decoded with zxing core, and a code found is returned to the caller under "code" (RESULT_OK).
package com.yxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class ScanCodeActivity extends AppCompatActivity {

    public static final String CODE_KEY = "code";

    private boolean flashOpen;

    public int getLayoutId() {
        return 0;
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initData();
    }

    /** Torch on or off; there is no camera torch here, the state is only kept. */
    public void setFlashStatus(boolean isOpenFlash) {
        flashOpen = isOpenFlash;
    }

    public boolean isFlashOpen() {
        return flashOpen;
    }

    /**
     * Decodes one camera frame. A code found finishes the screen with the text under "code";
     * returns the text, or null when the frame holds no code.
     */
    public String decodeFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            setResult(RESULT_OK, new Intent().putExtra(CODE_KEY, result.getText()));
            finish();
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
