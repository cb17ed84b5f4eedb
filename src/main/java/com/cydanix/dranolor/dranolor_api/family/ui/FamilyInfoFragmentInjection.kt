/*
 * Copies the "room_id" variable from a VariableInjector into FamilyInfoFragment.mRoomId; the class
 * reports itself as a fragment component.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken

@Keep
class FamilyInfoFragmentInjection : BaseInjection<FamilyInfoFragment>() {
    override fun getType(): ComponentType =
        ComponentType.FRAGMENT

    override fun inject(target: Any, injector: VariableInjector) {
        // Targets of any other type are ignored.
        val targetObj = target as? FamilyInfoFragment ?: return
        var tmp_field_room_id: String? = null
        // The TypeToken captures String as the requested variable type.
        val type_room_id = object : TypeToken<String>() {}.type
        tmp_field_room_id = injector.getVariable<String, FamilyInfoFragment>(
            this, targetObj, "room_id",
            type_room_id , String::class,
            ParamType.AUTO
        ) as String?
        tmp_field_room_id?.also { if (targetObj != null) targetObj.mRoomId = it }
    }
}
