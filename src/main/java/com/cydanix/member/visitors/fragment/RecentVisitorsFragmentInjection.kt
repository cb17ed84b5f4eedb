/*
 * Fills RecentVisitorsFragment.fromPage from the injected "from_page" variable. inject reads it
 * through VariableInjector as a String. It assigns the value only when the target is a
 * RecentVisitorsFragment and the value is non-null, and otherwise leaves fromPage unchanged.
 */
package com.cydanix.member.visitors.fragment

import component.ComponentType
import injection.BaseInjection
import app.param.ParamType
import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class RecentVisitorsFragmentInjection: BaseInjection<RecentVisitorsFragment>() {

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // Other target types become null; getVariable still receives that null instance.
        val instance: RecentVisitorsFragment? = if (target is RecentVisitorsFragment) target else null
        val fromPage = injector.getVariable<String, RecentVisitorsFragment>(this, instance, "from_page", object : TypeToken<String>(){}.type, String::class, ParamType.AUTO) as String?
        fromPage?.let {
            instance?.fromPage = it
        }
    }
}
