/*
 * A no-argument callback that does nothing when invoked.
 */
package com.daltavia.business.moment.ui.adapter

/**
 * 空操作回调。
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
