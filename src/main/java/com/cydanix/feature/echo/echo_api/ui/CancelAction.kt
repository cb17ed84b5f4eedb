package com.cydanix.feature.echo.echo_api.ui

/**
 * Do-nothing action, used here as the negative button of the no-disturb dialog.
 */
object CancelAction : Function0<Unit> {
    override fun invoke() {
    }
}
