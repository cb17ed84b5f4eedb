/*
 * Copies the "room_id" value, read through the VariableInjector as a String with ParamType.AUTO,
 * into a NewFamilyInfoFragment's mRoomId. getType reports FRAGMENT, marking this injection as one
 * for fragment components.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class NewFamilyInfoFragmentInjection : BaseInjection<NewFamilyInfoFragment>() {

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // A target of any other type is ignored without error.
        val instance = target as? NewFamilyInfoFragment ?: return
        val type = object : TypeToken<String>() {}.type
        val obj = injector.getVariable<String, NewFamilyInfoFragment>(
            this,
            instance,
            "room_id",
            type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (obj != null && instance != null) {
            // A null lookup leaves mRoomId holding whatever value it already had.
            instance.mRoomId = obj
        }
    }
}
