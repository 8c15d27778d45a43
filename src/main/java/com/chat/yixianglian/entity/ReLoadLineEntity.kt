package com.chat.yixianglian.entity

/**
 * Posted on the event bus after repeated failed socket connects, to make the app reload its
 * line settings.
 */
class ReLoadLineEntity
