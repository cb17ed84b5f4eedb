/*
 * A single shared callback that ignores its call and returns Unit.
 */
package com.cydanix.dranolor.dranolor_api.dialog.goldpig

/**
 * 空操作。
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
