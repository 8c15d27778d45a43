package com.chat.yixianglian.mvvm.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager, built with the default constructor, for the inner friend list of each
 * group row.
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
