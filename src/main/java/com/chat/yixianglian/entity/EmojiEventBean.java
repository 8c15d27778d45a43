/*
 * Immutable wrapper around one emoji string, fixed when the object is created.
 */
package com.chat.yixianglian.entity;

public final class EmojiEventBean {
    private final String emoji;

    public EmojiEventBean(String emoji) {
        this.emoji = emoji;
    }

    public final String getEmoji() {
        return this.emoji;
    }
}
