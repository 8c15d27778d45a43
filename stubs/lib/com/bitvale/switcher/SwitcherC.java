// Stand-in for com.bitvale.switcher.SwitcherC (com.github.bitvale:Switcher, served by no registry here):
// the round variant of the library's toggle; same behaviour as the SwitcherX stand-in
// (a tap flips it, setChecked sets it, the listener hears every change).
package com.bitvale.switcher;

import android.content.Context;
import android.util.AttributeSet;

public class SwitcherC extends SwitcherX {

    public SwitcherC(Context context) {
        super(context);
    }

    public SwitcherC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitcherC(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
