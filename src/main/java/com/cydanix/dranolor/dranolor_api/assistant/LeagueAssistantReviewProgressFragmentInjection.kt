/*
 * Copies the "league_form" navigation parameter, read as a serializable LeagueFormBean, into
 * LeagueAssistantReviewProgressFragment.mLeagueForm. @Keep stops code shrinking from removing or
 * renaming this class.
 */
package com.cydanix.dranolor.dranolor_api.assistant

import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.assistant.bean.LeagueFormBean
import component.ComponentType
import injection.BaseInjection
import inject.VariableInjector
import app.param.ParamType
import com.google.gson.reflect.TypeToken

@Keep
class LeagueAssistantReviewProgressFragmentInjection : BaseInjection<LeagueAssistantReviewProgressFragment>() {
    override fun getType(): ComponentType =
        ComponentType.FRAGMENT

    override fun inject(component: Any, injector: VariableInjector) {
        // A component of any other type is ignored and nothing is injected.
        val fragment = component as? LeagueAssistantReviewProgressFragment ?: return

        val leagueFormValue = injector.getVariable<LeagueFormBean, LeagueAssistantReviewProgressFragment>(
                this,
                fragment,
                "league_form",
                object : TypeToken<LeagueFormBean?>() {}.type,
                LeagueFormBean::class,
                ParamType.SERIALIZABLE
        ) as LeagueFormBean?
        if (leagueFormValue != null && fragment != null) {
            // The value is assigned only when the parameter was found, so a missing one leaves any
            // earlier value in place.
            fragment.mLeagueForm = leagueFormValue
        }

    }
}
