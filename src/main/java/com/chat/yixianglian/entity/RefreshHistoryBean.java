/*
 * Immutable carrier of a single refresh flag, fixed in the constructor and read back through
 * isRefresh; there is no setter.
 */
package com.chat.yixianglian.entity;

/**
 * @complete 消息下拉刷新
 */
public final class RefreshHistoryBean {

    private final boolean isRefresh;


    /**
     * @param isRefresh  是否开启下拉刷新
     */
    public RefreshHistoryBean(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public final boolean isRefresh() {
        return isRefresh;
    }
}
