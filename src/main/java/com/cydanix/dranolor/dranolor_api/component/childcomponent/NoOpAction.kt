/*
 * A shared () -> Unit callback whose invoke does nothing.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

/**
 * 无操作回调
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
