/*
 * Wraps a lambda as a LiveData Observer that passes each value straight to it. Equality and hash
 * come from the wrapped lambda, so two wrappers around the same lambda instance compare equal and
 * hash alike.
 */
package com.chat.yixianglian.mvvm.activity.splash

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver(private val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = callback
}
