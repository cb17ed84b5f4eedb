/*
 * Sets ExchangeCoinFragment.money from the route parameter named "money". The VariableInjector
 * looks the value up as an Int using MoneyType's type. The assignment happens only when both the
 * value and the cast fragment are non-null, so an absent parameter keeps the default of 0.
 */
package com.cydanix.feature.member.member_wallet.fragment

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class ExchangeCoinFragmentInjection : BaseInjection<ExchangeCoinFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // Any target that is not an ExchangeCoinFragment becomes null here, and nothing is
        // assigned.
        val instance: ExchangeCoinFragment? = target as? ExchangeCoinFragment?
        // 参数注入
        val money = injector.getVariable<Int, ExchangeCoinFragment>(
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
     * Captures Int? as a runtime Type that is passed to getVariable.
     */
    class MoneyType : TypeToken<Int?>() {

    }

}
