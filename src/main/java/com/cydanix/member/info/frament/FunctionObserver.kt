package com.cydanix.member.info.frament

import androidx.lifecycle.Observer

// Observer包装类
class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    /**
     * Forwards every change, null values included, to the wrapped function.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }
}
