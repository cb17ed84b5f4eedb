/*
 * Wraps a no-argument callback as a dialog button action that just runs it.
 */
package com.cydanix.member.info.frament

// 按钮点击回调类
class InvokeCallbackAction(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
