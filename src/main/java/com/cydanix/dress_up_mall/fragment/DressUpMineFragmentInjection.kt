/*
 * Reads the "tab_index" variable through VariableInjector and copies it into
 * DressUpMineFragment.tabIndex. It affects the starting page only if it runs before onCreateView
 * first calls initView.
 */
package com.cydanix.dress_up_mall.fragment

import injection.BaseInjection

import component.ComponentType

import androidx.annotation.Keep

import app.param.ParamType

import inject.VariableInjector

@Keep
class DressUpMineFragmentInjection : BaseInjection<DressUpMineFragment>() {

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        val fragment = target as? DressUpMineFragment
        val tabIndex: Int? = injector.getVariable(this, fragment, "tab_index", IntegerTypeToken().type, Int::class, ParamType.AUTO)
        // A null result, or a target that is not a DressUpMineFragment, leaves tabIndex at 0.
        tabIndex?.let { index ->
            fragment?.tabIndex = index
        }
    }

}
