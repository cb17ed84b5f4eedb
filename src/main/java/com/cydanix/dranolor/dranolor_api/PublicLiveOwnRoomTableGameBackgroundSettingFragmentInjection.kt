/*
 * Binds the settings fragment to the variable injector. It reports itself as a fragment component,
 * reads the "own_room_config" variable as PublicLiveOwnRoomConfigBean, and assigns it to the
 * fragment's mOwnRoomConfig. The nested TypeToken subclass carries the bean's type for
 * deserialization.
 */
package com.cydanix.dranolor.dranolor_api

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveOwnRoomConfigBean
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken

@Keep
class PublicLiveOwnRoomTableGameBackgroundSettingFragmentInjection : BaseInjection<PublicLiveOwnRoomTableGameBackgroundSettingFragment>() {

    class PublicLiveOwnRoomConfigTypeToken : TypeToken<PublicLiveOwnRoomConfigBean>()

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // If the target is not this fragment, owner is null and nothing is assigned.
        val owner = target as? PublicLiveOwnRoomTableGameBackgroundSettingFragment
        val ownRoomConfigVariable = injector.getVariable<PublicLiveOwnRoomConfigBean, PublicLiveOwnRoomTableGameBackgroundSettingFragment>(this, owner,
                "own_room_config", PublicLiveOwnRoomConfigTypeToken().type, PublicLiveOwnRoomConfigBean::class, ParamType.AUTO
        ) as PublicLiveOwnRoomConfigBean?
        ownRoomConfigVariable?.let { owner?.mOwnRoomConfig = it }
    }
}
