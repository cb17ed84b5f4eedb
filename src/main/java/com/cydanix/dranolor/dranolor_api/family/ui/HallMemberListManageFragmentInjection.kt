/*
 * Copies the family_role parameter into HallMemberListManageFragment.mSelfFamilyRole, read as an
 * Int through the injector. Targets of any other type are ignored, and a missing value leaves the
 * fragment's default role of 0.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import androidx.annotation.Keep
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import injection.BaseInjection
import component.ComponentType
import inject.VariableInjector

@Keep
class HallMemberListManageFragmentInjection : BaseInjection<HallMemberListManageFragment>() {

    /**
     * Declares that this injector serves a fragment.
     */
    override fun getType(): ComponentType = ComponentType.FRAGMENT

    override fun inject(target: Any, injector: VariableInjector) {
        val host = target as? HallMemberListManageFragment ?: return
        val variable = injector.getVariable<Int, HallMemberListManageFragment>(this, host, "family_role", object : TypeToken<Int>() {}.type, Int::class, ParamType.AUTO) as Int?
        if (variable != null && host != null) {
            host.mSelfFamilyRole = variable
        }
    }
}
