/*
 * Sets a NewWithDrawFragment's money from the injector's "money" variable, requested as a Long
 * with the type from NewWithDrawMoneyTypeToken. getType reports a fragment component.
 */
package com.cydanix.feature.member.member_wallet.fragment

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import java.lang.reflect.Type

/**
 * Keep retains this class through code shrinking.
 */
@Keep
class NewWithDrawFragmentInjection : BaseInjection<NewWithDrawFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT;
    }

    override fun inject(target: Any, injector: VariableInjector) {
        val instance: com.cydanix.feature.member.member_wallet.fragment.NewWithDrawFragment? =
            target as? com.cydanix.feature.member.member_wallet.fragment.NewWithDrawFragment;
        // 成员变量 money
        val moneyType: Type = NewWithDrawMoneyTypeToken().type
        // A non-null result of any type other than Long makes the as Long? cast throw.
        val money_ = injector.getVariable<Long, NewWithDrawFragment>(
            this,
            instance,
            "money",
            moneyType,
            Long::class,
            ParamType.AUTO
        ) as Long?;
        // Without a value or a matching fragment, money keeps its current amount.
        if ((money_ != null && instance != null)) {
            instance.money = money_.toLong();
        }

    }

}
