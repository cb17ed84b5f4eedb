/*
 * Registers the settings fragment as a FRAGMENT component and copies the "own_room_config"
 * variable into its mOwnRoomConfig. @Keep stops code shrinking from removing this class.
 */
package com.cydanix.dranolor.dranolor_api

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveOwnRoomConfigBean
import component.ComponentType
import injection.BaseInjection
import inject.VariableInjector
import app.param.ParamType
import com.google.gson.reflect.TypeToken

@Keep
class PublicLiveOwnRoomBackgroudSettingFragmentInjection : BaseInjection<PublicLiveOwnRoomBackgroudSettingFragment>() {
    override fun getType(): ComponentType = ComponentType.FRAGMENT

    override fun inject(target: Any, injector: VariableInjector) {
        val fragment = target as? PublicLiveOwnRoomBackgroudSettingFragment
        // The TypeToken passes the full type of the bean to the injector.
        val param = injector.getVariable<PublicLiveOwnRoomConfigBean, PublicLiveOwnRoomBackgroudSettingFragment>(this, fragment, "own_room_config", object : TypeToken<PublicLiveOwnRoomConfigBean>(){}.type, PublicLiveOwnRoomConfigBean::class, ParamType.AUTO) as PublicLiveOwnRoomConfigBean?
        if (param != null && fragment != null) fragment.mOwnRoomConfig = param
    }

}
