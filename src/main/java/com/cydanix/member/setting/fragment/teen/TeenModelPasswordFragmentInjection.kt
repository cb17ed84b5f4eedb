/*
 * Copies the injected "page_mode" String onto a TeenModelPasswordFragment's pageMode, declaring
 * itself a fragment injection.
 */
package com.cydanix.member.setting.fragment.teen

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType

@Keep
class TeenModelPasswordFragmentInjection : BaseInjection<TeenModelPasswordFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }


    override fun inject(target: Any, injector: VariableInjector) {
        val fragment = target as? TeenModelPasswordFragment
        // A target of another type or a null variable leaves pageMode unchanged.
        injector.getVariable<String, TeenModelPasswordFragment>(this, fragment, "page_mode", StringTypeToken().getType(), String::class, ParamType.AUTO)?.let {
            fragment?.pageMode = it
        }

    }

}
