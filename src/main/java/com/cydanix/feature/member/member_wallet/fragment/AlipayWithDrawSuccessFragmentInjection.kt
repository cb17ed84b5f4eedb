/*
 * Copies an injected Int parameter named "money" onto an AlipayWithDrawSuccessFragment. inject
 * casts the target, asks the VariableInjector for the value typed as Int with ParamType.AUTO, and
 * assigns it only when a value comes back.
 */
package com.cydanix.feature.member.member_wallet.fragment

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken

/**
 * 为 AlipayWithDrawSuccessFragment 注入参数 money
 */
@Keep
class AlipayWithDrawSuccessFragmentInjection : BaseInjection<AlipayWithDrawSuccessFragment>() {
    override fun getType(): ComponentType =
        ComponentType.FRAGMENT


    override fun inject(target: Any, injector: VariableInjector) {
        @Suppress("NAME_SHADOWING")
        val target = target as? AlipayWithDrawSuccessFragment

        val v = injector.getVariable<Int, AlipayWithDrawSuccessFragment>(
            this,
            target,
            "money",
            object : TypeToken<Int>() {}.type, Int::class, ParamType.AUTO) as Int?
        if (v != null) {
            // A null result leaves the fragment's current money unchanged. A target of another
            // type casts to null, so the assignment is skipped.
            target?.money = v
        }
    }



}
