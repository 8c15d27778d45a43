/*
 * Holds either Success with a response or Error with a LoadException.
 */
package com.chat.yixianglian.entity

import unnamed.LoadException

sealed class DataResult<out T>{
    data class Success<out T>(val response: T) : DataResult<T>()
    data class Error(val exception: LoadException) : DataResult<Nothing>()
}
