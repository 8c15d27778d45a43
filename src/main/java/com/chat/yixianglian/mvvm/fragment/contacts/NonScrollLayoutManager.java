package com.chat.yixianglian.mvvm.fragment.contacts;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager for the contacts friend list, built from the hosting activity.
 */
public final class NonScrollLayoutManager extends LinearLayoutManager {

    public NonScrollLayoutManager(Context context) {
        super(context);
    }

    // Always refuses scrolling, so the enclosing view handles it.
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
