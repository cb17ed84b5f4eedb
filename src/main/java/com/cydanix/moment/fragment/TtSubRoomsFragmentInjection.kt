/*
 * Binds the "tab_data" value to the fragment's tab item when the fragment is injected as a
 * FRAGMENT component. The injector is asked for a TtRoomTabItem under that key with
 * ParamType.AUTO, and the result is cast back to that type.
 */
package com.cydanix.moment.fragment

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.cydanix.core.common.data.live.TtRoomTabItem
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class TtSubRoomsFragmentInjection : BaseInjection<TtSubRoomsFragment>() {

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        val value = injector.getVariable<TtRoomTabItem, TtSubRoomsFragment>(
            this,
            target as? TtSubRoomsFragment,
            "tab_data",
            object : TypeToken<TtRoomTabItem>() {}.getType(),
            TtRoomTabItem::class,
            ParamType.AUTO
        ) as TtRoomTabItem?
        if (value != null && target is TtSubRoomsFragment) {
            // The value is assigned only when it is non-null and the target really is a
            // TtSubRoomsFragment; otherwise mTabData keeps whatever it held before.
            target.mTabData = value
        }
    }
}
