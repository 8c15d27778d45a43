/*
 * Holds a code, a message and switch, url and version strings, all with defaults, so a no-argument
 * instance can be built.
 */
package com.chat.yixianglian.entity

data class VersionUpdateEntity(
    val code: Int = 0,
    val `data`: Data = Data(),
    val message: String = ""
) {
    data class Data(
        val switch: String = "",
        val url: String = "",
        val version: String = ""
    )
}
