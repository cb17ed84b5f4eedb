/*
 * Copies the "withdraw_check_result" parameter into AlipayWithDrawFragment.withDrawheckResultBean,
 * reading it as Serializable with the type from WithDrawCheckResultTypeToken. @Keep keeps code
 * shrinking from removing the class.
 */
package com.cydanix.feature.member.member_wallet.fragment

import androidx.annotation.Keep
import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType

@Keep
class AlipayWithDrawFragmentInjection : BaseInjection<AlipayWithDrawFragment>() {

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        val fragment = target as? AlipayWithDrawFragment
        val variable = injector.getVariable<WithDrawCheckResultBean, AlipayWithDrawFragment>(
            this,
            fragment,
            "withdraw_check_result",
            WithDrawCheckResultTypeToken().type,
            WithDrawCheckResultBean::class,
            ParamType.SERIALIZABLE
        ) as WithDrawCheckResultBean?
        if (variable != null && fragment != null) {
            // A target of the wrong type or a missing parameter leaves the field as it was instead
            // of overwriting it with null.
            fragment.withDrawheckResultBean = variable
        }
    }
}
