package com.cydanix.feature.echo.echo_api.ui

import app.live.cpgift.NavManager as DialogManager

/**
 * Action that opens a SendBarrageDialogUi through the shared DialogManager instance when invoked.
 */
object SendBarrageAction : Function0<Unit> {
    override fun invoke() {
        DialogManager.instance.show(SendBarrageDialogUi())
    }
}
