/*
 * Reads the "desc" variable from the injector for an OfficeAnnouncementTipDialog declared as a
 * fragment component, and copies it into the dialog's desc field.
 */
package com.cydanix.keepsake.dialog

import androidx.annotation.Keep
import injection.BaseInjection
import component.ComponentType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector
import app.param.ParamType

@Keep
class OfficeAnnouncementTipDialogInjection :
    BaseInjection<OfficeAnnouncementTipDialog>() {

    override fun getType(): ComponentType = ComponentType.FRAGMENT

    override fun inject(
        target: Any,
        injector: VariableInjector
    ) {
        // If target is not that dialog, bridge is null and nothing is assigned; a null lookup
        // result also leaves desc unchanged.
        val bridge = target as? OfficeAnnouncementTipDialog
        (injector.getVariable<String, OfficeAnnouncementTipDialog>(
            this@OfficeAnnouncementTipDialogInjection,
            bridge,
            "desc",
            object : TypeToken<String>() {}.type,
            String::class,
            ParamType.AUTO
        ) as String?)?.let {
            bridge?.desc = it
        }
    }
}
