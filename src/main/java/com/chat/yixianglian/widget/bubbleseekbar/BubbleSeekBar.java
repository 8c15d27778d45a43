package com.chat.yixianglian.widget.bubbleseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar in whole steps (here 1 to 7, one per font size) that reports the step it stands on
 * to its listener.
 */
public class BubbleSeekBar extends AppCompatSeekBar {

    /** The lowest step; the bar's own range starts at 0, so every value is shifted by it. */
    private static final int MIN = 1;
    private static final int MAX = 7;

    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(MAX - MIN);
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (listener != null) {
                    int step = value + MIN;
                    listener.onProgressChanged(BubbleSeekBar.this, step, step, fromUser);
                    listener.getProgressOnFinally(BubbleSeekBar.this, step, step, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    int step = seekBar.getProgress();
                    listener.getProgressOnActionUp(BubbleSeekBar.this, step, step);
                }
            }
        });
    }

    /** The step the bar stands on (1 to 7). */
    @Override
    public synchronized int getProgress() {
        return super.getProgress() + MIN;
    }

    /** Moves the bar to a step (1 to 7); values outside are clamped. */
    @Override
    public synchronized void setProgress(int step) {
        super.setProgress(Math.max(MIN, Math.min(MAX, step)) - MIN);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
