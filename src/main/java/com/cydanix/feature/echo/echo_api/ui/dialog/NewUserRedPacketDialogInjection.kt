/*
 * Sets a NewUserRedPacketDialog's amount from the injector's "amount" variable, typed through
 * LongTypeToken, and reports the dialog as a fragment component.
 */
package com.cydanix.feature.echo.echo_api.ui.dialog

import androidx.annotation.Keep
import app.param.ParamType
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection

@Keep
class NewUserRedPacketDialogInjection : BaseInjection<NewUserRedPacketDialog>() {

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        val dialog = target as? NewUserRedPacketDialog
        // If the target is not this dialog, dialog is null and nothing is assigned; a null amount
        // also keeps the dialog's current value.
        val amountVar = injector.getVariable<Long, NewUserRedPacketDialog>(
            this,
            dialog,
            "amount",
            LongTypeToken().type,
            Long::class,
            ParamType.AUTO
        ) as Long?
        if (amountVar != null) dialog?.amount = amountVar
    }
}
