/*
 * Route injection for the publish hub. getType marks it as a fragment injection. inject asks the
 * injector for each route parameter as an Int and writes any non-null result into the fragment.
 */
package com.daltavia.business.moment.publish.ui.publish

import androidx.annotation.Keep
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection

/**
 * Fills PublicTypeFragment's enterTabIndex and selectedMoodId from "enter_tab_index" and
 * "selected_mood_id"; absent values leave the fields unchanged.
 */
@Keep
class PublicTypeFragmentInjection : BaseInjection<PublicTypeFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // A target of another class gives null here, so both writes are skipped.
        val fragment = target as? PublicTypeFragment
        // One Int type token serves both lookups.
        val intType = object : TypeToken<Int>() {}.getType()
        (injector.getVariable<Int, PublicTypeFragment>(this, fragment, "enter_tab_index", intType, Int::class, ParamType.AUTO) as Int?)?.let {
            fragment?.enterTabIndex = it
        }
        (injector.getVariable<Int, PublicTypeFragment>(this, fragment, "selected_mood_id", intType, Int::class, ParamType.AUTO) as Int?)?.let {
            fragment?.selectedMoodId = it
        }
    }
}
