/*
 * Copies three route parameters, gift_info, need_show_effect and msg_id, from a VariableInjector
 * into the fields of a ReceiveRingDialog. Each value is requested with its Gson type token, its
 * class and ParamType.AUTO. A field is written only when its value is non-null, so a missing
 * parameter leaves the dialog's own default in place.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.cydanix.core.common.data.gift.DataWrapper
import inject.VariableInjector

/**
 * Injects the route parameters of [ReceiveRingDialog].
 */
@Keep
class ReceiveRingDialogInjection : BaseInjection<ReceiveRingDialog>() {
    override fun getType(): ComponentType = ComponentType.FRAGMENT

    override fun inject(target: Any, injector: VariableInjector) {
            // Any target that is not a ReceiveRingDialog is ignored.
            val _target = target as? ReceiveRingDialog ?: return
val giftInfoTypeToken = DataWrapperTypeToken()
            // The token's type passes the generic type to the injector, alongside the Kotlin
            // class.
            val giftInfo = injector.getVariable<DataWrapper, ReceiveRingDialog>(this@ReceiveRingDialogInjection, _target, "gift_info", giftInfoTypeToken.type, DataWrapper::class, ParamType.AUTO) as DataWrapper?
if (giftInfo != null) {
     _target?.mGiftInfo =  giftInfo
}

val needShowEffectTypeToken = BooleanTypeToken()
            val needShowEffect = injector.getVariable<Boolean, ReceiveRingDialog>(this@ReceiveRingDialogInjection, _target, "need_show_effect", needShowEffectTypeToken.type, Boolean::class, ParamType.AUTO) as Boolean?
if (needShowEffect != null) {
     _target?.needShowEffect =  needShowEffect
}

val msgIdTypeToken = StringTypeToken()
            val msgId = injector.getVariable<String, ReceiveRingDialog>(this@ReceiveRingDialogInjection, _target, "msg_id", msgIdTypeToken.type, String::class, ParamType.AUTO) as String?
if (msgId != null) {
     _target?.msgId =  msgId
}


    }
}
