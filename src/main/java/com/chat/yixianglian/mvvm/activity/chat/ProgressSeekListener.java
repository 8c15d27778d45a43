/*
 * Mirrors slider progress into a label as a percentage; for example, 35 shows "35%". A null label
 * is ignored, and the touch callbacks do nothing.
 */
package com.chat.yixianglian.mvvm.activity.chat;

import android.widget.SeekBar;
import android.widget.TextView;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * May be null when the dialog layout has no progress label.
     */
    public final TextView label;

    public ProgressSeekListener(TextView textView) {
        label = textView;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        TextView textView = label;
        if (textView != null) {
            textView.setText(i + "%");
        }
    }
}
