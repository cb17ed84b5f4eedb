/*
 * Copies the "row_id" parameter from the injector into LeagueAssistantReviewFragment.rowId and
 * reports itself as a fragment injection.
 */
package com.cydanix.dranolor.dranolor_api.assistant

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken

@Keep
class LeagueAssistantReviewFragmentInjection : BaseInjection<LeagueAssistantReviewFragment>() {
    override fun getType(): ComponentType = ComponentType.FRAGMENT

    override fun inject(target: Any, injector: VariableInjector) {
        // Any other target type makes the call a silent no-op.
        val realTarget = target as? LeagueAssistantReviewFragment ?: return
        (injector.getVariable<Int, LeagueAssistantReviewFragment>(this, realTarget, "row_id",
                object : TypeToken<Int>() {}.type, Int::class, ParamType.AUTO) as Int?)
                ?.run { realTarget?.rowId = this }
    }
}
