/*
 * Fills the money property of a WithDrawFragment with the value the VariableInjector holds under
 * "money", read as a Long in AUTO mode, and reports its component type as a fragment.
 */
package com.cydanix.feature.member.member_wallet.fragment

import androidx.annotation.Keep
import component.ComponentType
import injection.BaseInjection
import inject.VariableInjector
import app.param.ParamType
import com.google.gson.reflect.TypeToken

@Keep
class WithDrawFragmentInjection : BaseInjection<WithDrawFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        val fragment = (target as? WithDrawFragment)
        val money = injector.getVariable<Long, WithDrawFragment>(
            this, fragment, "money", object : TypeToken<Long>() {}.type,
            Long::class, ParamType.AUTO
        )
        // With no value found, or a target of another type, the fragment keeps its own money.
        if (money != null) {
            fragment?.money = money
        }
    }
}
