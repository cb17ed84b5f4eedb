/*
 * Fills a KeepsakeCpSendDialog's `sendData` and `sceneType` from the injector, using the keys
 * "cp_bean" and "scene_type". Type tokens give each lookup its full runtime type.
 */
package com.cydanix.keepsake.dialog

import androidx.annotation.Keep
import com.cydanix.core.common.data.keepsake.KeepsakeSendCpBean
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken as CapturedType

@Keep
class KeepsakeCpSendDialogInjection : BaseInjection<KeepsakeCpSendDialog>() {

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // If the target is another type, host is null: both lookups still run, but nothing is
        // assigned.
        val host = target as? KeepsakeCpSendDialog
        val data = injector.getVariable<KeepsakeSendCpBean, KeepsakeCpSendDialog>(
            this,
            host,
            "cp_bean",
            SendCpBeanTypeToken().type,
            KeepsakeSendCpBean::class,
            ParamType.AUTO
        ) as KeepsakeSendCpBean?
        if (data != null) host?.sendData = data
        val sceneType = injector.getVariable<String, KeepsakeCpSendDialog>(
            this,
            host,
            "scene_type",
            StringTypeToken().type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (sceneType != null) host?.sceneType = sceneType
    }

    /**
     * A Gson TypeToken subclass that captures KeepsakeSendCpBean as a reflective Type.
     */
    class SendCpBeanTypeToken : CapturedType<KeepsakeSendCpBean>()

    class StringTypeToken : CapturedType<String>()
}
