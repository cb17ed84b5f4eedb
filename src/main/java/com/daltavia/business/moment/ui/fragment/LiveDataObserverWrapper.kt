/*
 * Adapts a Kotlin lambda to a LiveData Observer that passes every changed value on to it. Through
 * FunctionAdapter, equality and hash code follow the wrapped lambda, so two wrappers around the
 * same lambda compare equal.
 */
package com.daltavia.business.moment.ui.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverWrapper(private val function: (any: Any?) -> Unit) :
        Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return null != other && other is Observer<*>
                && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
