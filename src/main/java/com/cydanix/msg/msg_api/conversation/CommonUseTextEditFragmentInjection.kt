/*
 * Fills a CommonUseTextEditFragment's mCommonUseText field from a value stored under the key
 * "common_use_text". inject asks the VariableInjector for that value, passing both a Gson Type and
 * the bean class, and getType reports the target as a fragment.
 */
package com.cydanix.msg.msg_api.conversation

import androidx.annotation.Keep
import com.cydanix.msg.msg_common.bean.CommonUseTextBean
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken

@Keep
class CommonUseTextEditFragmentInjection : BaseInjection<CommonUseTextEditFragment>() {
    override fun inject(target: Any, injector: VariableInjector) {
        // A target of another class becomes a null receiver; it is still passed to getVariable,
        // but the guard below then skips the assignment.
        with(target as? CommonUseTextEditFragment) {
            val obj = injector.getVariable<CommonUseTextBean, CommonUseTextEditFragment>(
                this@CommonUseTextEditFragmentInjection,
                this,
                "common_use_text",
                CommonUseTextBeanTypeToken().type,
                CommonUseTextBean::class,
                ParamType.AUTO
            ) as CommonUseTextBean?
            if (obj != null && this != null) {
                mCommonUseText = obj
            }
        }
    }

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    /**
     * Subclassing TypeToken keeps the generic CommonUseTextBean type available at runtime, which a
     * plain class literal cannot carry.
     */
    class CommonUseTextBeanTypeToken : TypeToken<CommonUseTextBean?>()
}
