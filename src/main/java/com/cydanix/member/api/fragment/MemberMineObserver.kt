/*
 * Forwards each observed value to a wrapped function.
 */
package com.cydanix.member.api.fragment

import androidx.lifecycle.Observer

internal class MemberMineObserver(val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        function(it)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers of one function compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is MemberMineObserver) return this.function == other.function
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
