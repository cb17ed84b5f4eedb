package com.cydanix.member.tt.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin lambda into a LiveData Observer.
 * An [Observer] that forwards every value to [function]; it equals any observer adapting an equal function.
 */
class FunctionObserver<T>(val function: (t: T?) -> Unit): Observer<T?>, FunctionAdapter {
    /**
     * Equality goes by the wrapped function, so two observers built around equal functions count
     * as the same observer when one is removed.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) {
            return false
        }
        if (!(other is FunctionAdapter)) {
            return false
        }
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the same delegate that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: T?) {
        function(value)
    }
}
