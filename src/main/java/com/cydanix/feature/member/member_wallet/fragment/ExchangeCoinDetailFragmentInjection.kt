/*
 * Copies the "money" route parameter into ExchangeCoinDetailFragment. inject casts the target,
 * asks the VariableInjector for the "money" value as an Int, and assigns it only when both the
 * value and the fragment are non-null. A missing parameter therefore leaves the field unchanged.
 */
package com.cydanix.feature.member.member_wallet.fragment

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class ExchangeCoinDetailFragmentInjection : BaseInjection<ExchangeCoinDetailFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // as? gives null for any other target type instead of throwing.
        val instance: ExchangeCoinDetailFragment? = target as? ExchangeCoinDetailFragment?
        // 参数注入
        val money = injector.getVariable<Int, ExchangeCoinDetailFragment>(
            this,
            instance,
            "money",
            MoneyType().type,
            Int::class,
            ParamType.AUTO
        ) as Int?
        // 判空注入
        if (money != null && instance != null) instance.money = money

    }

    /**
     * Subclassing TypeToken keeps the generic type Int? so that .type can pass it to the lookup.
     */
    class MoneyType : TypeToken<Int?>() {

    }

}
