/*
 * Copies the "family_id" parameter from the VariableInjector into
 * FamilyInviteListFragment.mFamilyId, reading it as a String through a Gson TypeToken.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

@Keep
class FamilyInviteListFragmentInjection : BaseInjection<FamilyInviteListFragment>() {
    override fun getType(): ComponentType = ComponentType.FRAGMENT

    override fun inject(target: Any, injector: VariableInjector) {
        // A target of any other type is ignored.
        val t = target as? FamilyInviteListFragment ?: return
        val type: Type = object : TypeToken<String>() {}.type

        val value =
            injector.getVariable<String, FamilyInviteListFragment>(this, t, "family_id", type, String::class, ParamType.AUTO) as String?
        if (value != null && t != null) {
            t.mFamilyId = value
        }
    }
}
