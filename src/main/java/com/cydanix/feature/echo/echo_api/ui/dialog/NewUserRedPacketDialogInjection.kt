package com.cydanix.feature.echo.echo_api.ui.dialog

import androidx.annotation.Keep
import com.cydanix.core.common.inject.strategy.InjectStrategy
import injection.BaseInjection
import com.cydanix.core.common.target.TargetType

@Keep
class NewUserRedPacketDialogInjection : BaseInjection<NewUserRedPacketDialog>() {

    override fun getType(): TargetType {
        return TargetType.FRAGMENT
    }

    override fun inject(target: Any, injector: com.cydanix.core.common.router.template.Injector) {
        // A missing or absent amount leaves the dialog unchanged rather than setting zero.
        val dialog = target as? NewUserRedPacketDialog
        val amountVar = injector.getVariable(
            this,
            dialog,
            "amount",
            LongTypeToken().type,
            Long::class,
            InjectStrategy.AUTO
        ) as Long?
        if (amountVar != null) dialog?.setAmount(amountVar)
    }
}
