// Stand-in for XPopup's com.lxj.xpopup.core.BubbleAttachPopupView (XPopup is not served by any
// registry): an AttachPopupView whose layout sits in a bubble next to the pressed view. The bubble
// is a rounded background of the bubble colour; the arrow sizes are kept but no arrow is drawn.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class BubbleAttachPopupView extends AttachPopupView {
    protected int bubbleBgColor = 0xFFFFFFFF;
    protected int bubbleRadius;
    protected int arrowWidth;
    protected int arrowHeight;
    protected int arrowRadius;

    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleBgColor = color;
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubbleRadius = radius;
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        arrowWidth = width;
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        arrowHeight = height;
        return this;
    }

    public BubbleAttachPopupView setArrowRadius(int radius) {
        arrowRadius = radius;
        return this;
    }

    @Override
    public void onShow() {
        View impl = getPopupImplView();
        if (impl != null) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(bubbleBgColor);
            bubble.setCornerRadius(bubbleRadius);
            impl.setBackground(bubble);
        }
        super.onShow();
    }
}
