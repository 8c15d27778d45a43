package com.chat.yixianglian.entity

import com.luck.picture.lib.entity.LocalMedia

/**
 * Posted on the event bus with the pictures chosen in the gallery or taken with the camera.
 */
data class PictureSelectorBean(
    val list: ArrayList<LocalMedia>
)
