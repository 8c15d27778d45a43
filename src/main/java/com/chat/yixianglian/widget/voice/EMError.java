/*
 * Holds one error code constant, FILE_INVALID, equal to 401.
 */
package com.chat.yixianglian.widget.voice;

public class EMError {
    public static final int FILE_INVALID = 401;
}
