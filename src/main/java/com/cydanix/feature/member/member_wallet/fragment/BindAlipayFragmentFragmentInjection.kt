/*
 * Copies the injected String parameter "alipay_account" onto
 * BindAlipayFragmentFragment.alipayAccount. inject casts the target, requests the value from the
 * VariableInjector typed as String, and assigns it only when it is non-null.
 */
package com.cydanix.feature.member.member_wallet.fragment

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken

/**
 * 为 BindAlipayFragmentFragment 注入参数 alipay_account
 */
@Keep
class BindAlipayFragmentFragmentInjection : BaseInjection<BindAlipayFragmentFragment>() {
    override fun getType(): ComponentType =
        ComponentType.FRAGMENT


    override fun inject(target: Any, injector: VariableInjector) {
        @Suppress("NAME_SHADOWING")
        val target = target as? BindAlipayFragmentFragment

        val v = injector.getVariable<String, BindAlipayFragmentFragment>(
            this,
            target,
            "alipay_account",
            object : TypeToken<String>() {}.type, String::class, ParamType.AUTO) as String?
        if (v != null) {
            // A target of another type casts to null and is skipped. The value only takes effect
            // if it is set before onCreateView, since initView reads alipayAccount once.
            target?.alipayAccount = v
        }
    }



}
