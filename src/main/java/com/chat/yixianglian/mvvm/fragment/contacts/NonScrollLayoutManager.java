package com.chat.yixianglian.mvvm.fragment.contacts;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.yixianglian.mvvm.activity.main.MainActivity;

/**
 * Linear layout manager for the contacts friend list, built from the hosting MainActivity.
 */
public final class NonScrollLayoutManager extends LinearLayoutManager {

    public NonScrollLayoutManager(MainActivity mainActivity) {
        super(mainActivity);
    }

    // Always refuses scrolling, so the enclosing view handles it.
    @Override
    public boolean z() {
        return false;
    }
}
