package com.chat.yixianglian.mvvm.activity.splash

import unnamed.FunctionAdapter
import unnamed.LiveDataObserver

/**
 * Equality and hashCode follow the wrapped function, so wrappers around the same lambda are equal.
 */
class CallbackObserver(private val callback: (Any?) -> Unit) : LiveDataObserver, FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is LiveDataObserver && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = callback
}
