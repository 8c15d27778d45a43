/*
 * Callback interface with one no-argument method, onOtherClick.
 */
package com.chat.yixianglian.widget.dialog;

public interface DateOtherClickListener {

    void onOtherClick();

}
