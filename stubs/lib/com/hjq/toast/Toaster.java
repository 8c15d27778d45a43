// Stand-in for Toaster of getActivity's Toaster library (com.hjq.toast), which no registry here
// serves: show(text) puts up a short system toast over the application.
package com.hjq.toast;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class Toaster {

    private Toaster() {
    }

    public static void show(CharSequence text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
