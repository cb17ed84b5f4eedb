/*
 * Fills LiveMaskFragment fields from the injector: the MaskRoomRequestBody stored under
 * "maskRoomRequestBody" as a serializable, described by a TypeToken, and the String under
 * "maskRoomRequestBodyStr". Each field is set only when its lookup returns non-null, so it
 * otherwise keeps its current value.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import androidx.annotation.Keep

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomRequestBody

import injection.BaseInjection
import inject.VariableInjector as Injector
import component.ComponentType as TargetType
import app.param.ParamType as VariableKind

@Keep
class LiveMaskFragmentInjection : BaseInjection<LiveMaskFragment>() {
    override fun getType(): TargetType {
        return TargetType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        // Any other target type yields null here, so both lookups still run but assign nothing.
        val t = target as? LiveMaskFragment
        injector.getVariable<MaskRoomRequestBody, LiveMaskFragment>(
            this,
            t,
            "maskRoomRequestBody",
            MaskRoomRequestBodyType().type,
            MaskRoomRequestBody::class,
            VariableKind.SERIALIZABLE
        )?.let { t?.mMaskRoomRequestBody = it }
        injector.getVariable<String, LiveMaskFragment>(
            this,
            t,
            "maskRoomRequestBodyStr",
            StringType().type,
            String::class,
            VariableKind.AUTO
        )?.let { t?.mMaskRoomRequestBodyStr = it }
    }
}
