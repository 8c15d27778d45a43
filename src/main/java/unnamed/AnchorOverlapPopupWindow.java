package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.widget.PopupWindowCompat;

/*
* PopupWindow that reads its overlap-anchor flag and background from styled attributes.
* */
public class AnchorOverlapPopupWindow extends PopupWindow {
    /**
     * This is always false after static init, so setOverlapAnchor always delegates to
     * PopupWindowHelper and the yOff adjustments below never run.
     */
    public static final boolean overlapAnchorSupported;
    public boolean overlapAnchor;

    static {
        overlapAnchorSupported = false;
    }

    public AnchorOverlapPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /*
    * Read theme / style values for the popup window.
    *
    * @param context The current context.
    * @param attrs A collection of attributes.
    * @param defStyleAttr An attribute in the current theme that contains
    *     a reference to a style resource that supplies default values.
    * @param defStyleRes A resource identifier of a style resource that
    *     supplies default values for the popup window.
    */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TintTypedArray t = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.PopupWindow, defStyleAttr, defStyleRes);
        // The flag is set only when the attribute is present, so an absent attribute keeps the
        // window's existing overlap setting instead of forcing false.
        if (t.hasValue(R.styleable.PopupWindow_overlapAnchor)) {
            setOverlapAnchor(t.getBoolean(R.styleable.PopupWindow_overlapAnchor, false));
        }

        setBackgroundDrawable(t.getDrawable(R.styleable.PopupWindow_android_popupBackground));
        // Recycle only after every value has been read; attributes must not be read after
        // recycling.
        t.recycle();
    }

    /*
    * Set whether this window should overlap its anchor view when displayed
    * as a drop down.
    *
    * @param overlapAnchor Whether the popup should overlap its anchor.
    */
    public final void setOverlapAnchor(boolean overlapAnchor) {
        if (overlapAnchorSupported) {
            this.overlapAnchor = overlapAnchor;
        } else {
            PopupWindowCompat.setOverlapAnchor(this, overlapAnchor);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        // Shifting up by the anchor height puts the popup's top at the anchor's top, so it covers
        // the anchor instead of sitting below it.
        if (overlapAnchorSupported && overlapAnchor) {
            yOff -= anchor.getHeight();
        }

        super.showAsDropDown(anchor, xOff, yOff);
    }

    @Override
    public void update(View anchor, int xo, int yo, int width, int height) {
        // This uses the same shift as showAsDropDown, so updating a shown popup keeps the same
        // position.
        if (overlapAnchorSupported && overlapAnchor) {
            yo -= anchor.getHeight();
        }

        super.update(anchor, xo, yo, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        if (overlapAnchorSupported && overlapAnchor) {
            yOff -= anchor.getHeight();
        }

        super.showAsDropDown(anchor, xOff, yOff, gravity);
    }
}
