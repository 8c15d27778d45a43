package com.chat.yixianglian.entity

/**
 * One preset avatar: icon holds the drawable resource id, isSelect marks the chosen one.
 */
data class IconsBean(
    var icon: Any = 0,
    var isSelect: Boolean = false
)
