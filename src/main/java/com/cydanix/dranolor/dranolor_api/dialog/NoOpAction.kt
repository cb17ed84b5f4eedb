/*
 * A shared zero-argument action that does nothing when invoked.
 */
package com.cydanix.dranolor.dranolor_api.dialog

/** 默认空 action */
object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
