/*
 * Copies the two navigation parameters "bank_account" and "phone_number" into the fragment's
 * bankAccount and phoneNumber properties. Each value is read as a String through the injector. A
 * value that is null, or a target that is not this fragment, leaves the matching property
 * unchanged.
 */
package com.cydanix.feature.member.member_wallet.fragment

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken

/**
 * Prevents code shrinking from removing or renaming this class.
 */
@Keep
class BindBankFragmentFragmentInjection : BaseInjection<BindBankFragmentFragment>() {

    override fun inject(target: Any, injector: VariableInjector) {
        // If the target is of another type, this cast gives null. getVariable is still called, but
        // nothing is assigned.
        val bindBankFragmentFragment = target as? BindBankFragmentFragment

        // 设置"bankAccount"的属性
        val variable_bankAccount = injector.getVariable<String, BindBankFragmentFragment>(
            this,
            bindBankFragmentFragment,
            "bank_account",
            object : TypeToken<String>() {}.type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (variable_bankAccount != null && bindBankFragmentFragment != null) {
            bindBankFragmentFragment.bankAccount = variable_bankAccount
        }

        // 设置"phoneNumber"的属性
        val variable_phoneNumber = injector.getVariable<String, BindBankFragmentFragment>(
            this,
            bindBankFragmentFragment,
            "phone_number",
            object : TypeToken<String>() {}.type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (variable_phoneNumber != null && bindBankFragmentFragment != null) {
            bindBankFragmentFragment.phoneNumber = variable_phoneNumber
        }
    }


    /**
     * Marks this injection as belonging to a fragment component.
     */
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }
}
