// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (XPopup is not served by any registry).
// A popup is a full-window FrameLayout laid over the activity's content view: show() adds it,
// dismiss() removes it; the subclass layout (getImplLayoutId) is inflated once, on first show. A
// popup with its own frame (getInnerLayoutId) has it inflated at construction, as XPopup does.
// popupStatus follows Showing -> Show -> Dismissing -> Dismiss; doAfterShow/doAfterDismiss finish
// a show or a dismiss (a popup with its own animations calls them itself).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    private View popupImplView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        if (getInnerLayoutId() != 0) {
            addView(LayoutInflater.from(context).inflate(getInnerLayoutId(), this, false));
        }
    }

    /** The popup's own frame, inflated into it at construction; 0 for none. */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** How long the show and dismiss animations run, in milliseconds. */
    public int getAnimationDuration() {
        return popupInfo.animationDuration >= 0 ? popupInfo.animationDuration : 300;
    }

    /** The left edge of the activity's content in the window (non-zero beside a cut-out or side bar). */
    protected int getActivityContentLeft() {
        Activity activity = activityOf(getContext());
        if (activity == null) {
            return 0;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return 0;
        }
        int[] location = new int[2];
        content.getLocationInWindow(location);
        return location[0];
    }

    public int getImplLayoutId() {
        return 0;
    }

    public int getPopupWidth() {
        return 0;
    }

    public int getPopupHeight() {
        return 0;
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    /** Lays the inflated layout out in the popup; subclasses place it (center, under a view...). */
    public void initPopupContent() {
    }

    public void onCreate() {
    }

    public void onShow() {
    }

    public void onDismiss() {
    }

    public void doShowAnimation() {
    }

    public void doDismissAnimation() {
    }

    public void destroy() {
        removeAllViews();
        created = false;
        popupImplView = null;
    }

    public boolean isShow() {
        return showing;
    }

    protected FrameLayout.LayoutParams implLayoutParams() {
        int width = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new FrameLayout.LayoutParams(width, height);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        if (activity == null || showing) {
            return this;
        }
        if (!created) {
            if (getImplLayoutId() != 0) {
                popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                addView(popupImplView, implLayoutParams());
                // Taps on the layout itself must not reach the dismissing background.
                popupImplView.setClickable(true);
            }
            initPopupContent();
            created = true;
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        setClickable(true);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        popupStatus = PopupStatus.Showing;
        doShowAnimation();
        doAfterShow();
        return this;
    }

    /** Ends a show: the popup is fully shown. Called again after that, it does nothing. */
    protected void doAfterShow() {
        if (popupStatus != PopupStatus.Showing) {
            return;
        }
        popupStatus = PopupStatus.Show;
        onShow();
    }

    public void dismiss() {
        if (!showing || popupStatus == PopupStatus.Dismissing) {
            return;
        }
        popupStatus = PopupStatus.Dismissing;
        doDismissAnimation();
        doAfterDismiss();
    }

    /** Ends a dismiss: takes the popup off the window. Called again after that, it does nothing. */
    protected void doAfterDismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }
}
