/*
 * Bundles a token, token id, message and ImEntity with a success flag that defaults to false.
 */
package com.chat.yixianglian.entity

data class LoginEntity(val face: ImEntity, val token: String,val tokenId: String, val message: String, val success: Boolean=false)
