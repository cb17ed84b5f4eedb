/*
 * Copies the "league_form" argument into LeagueAssistantInfoFragment.mLeagueForm. inject builds a
 * Type for LeagueFormBean and asks the VariableInjector for a serializable value under that key.
 * It assigns the result only when it is not null, so an absent argument leaves the field
 * unchanged.
 */
package com.cydanix.dranolor.dranolor_api.assistant

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.cydanix.dranolor.dranolor_api.assistant.bean.LeagueFormBean
import inject.VariableInjector
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

@Keep
class LeagueAssistantInfoFragmentInjection : BaseInjection<LeagueAssistantInfoFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // Any target that is not this fragment returns without injecting anything.
        val fragment = target as? LeagueAssistantInfoFragment ?: return
        // Captures the generic type of the injected value
        val type: Type = object : TypeToken<LeagueFormBean>() {}.getType()
        val field = injector.getVariable<LeagueFormBean, LeagueAssistantInfoFragment>(
            this,
            fragment,
            "league_form",
            type,
            LeagueFormBean::class,
            ParamType.SERIALIZABLE
        ) as LeagueFormBean?
        if (field != null && fragment != null) {
            fragment.mLeagueForm = field
        }
    }
}
