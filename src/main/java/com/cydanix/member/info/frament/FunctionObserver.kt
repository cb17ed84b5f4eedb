/*
 * Adapts a plain function to a LiveData Observer and bases equality and hashing on the wrapped
 * function, so two wrappers around the same function count as the same observer.
 */
package com.cydanix.member.info.frament

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer包装类
class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equal only to an object that is both an Observer and a FunctionAdapter and whose delegate
     * equals this one.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
