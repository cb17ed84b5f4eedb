package com.daltavia.business.moment.publish.ui.publish

/**
 * 无业务操作：cancel 时 no-op。
 */
internal object CancelAction : () -> Unit {

    /**
     * Cancel does nothing here; it only closes the dialog.
     */
    override fun invoke() {}
}
