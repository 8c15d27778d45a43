/*
 * Immutable holder for a balance, kept as a String, not a number.
 */
package com.chat.yixianglian.entity

data class BalanceChangeEntity(val balance: String)
