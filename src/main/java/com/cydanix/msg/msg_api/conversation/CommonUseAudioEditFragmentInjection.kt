/*
 * Fills a CommonUseAudioEditFragment's mCommonUseAudio field from a value stored under the key
 * "common_use_audio". inject asks the VariableInjector for that value, passing both a Gson Type
 * and the bean class, and getType reports the target as a fragment.
 */
package com.cydanix.msg.msg_api.conversation

import androidx.annotation.Keep
import com.cydanix.msg.msg_common.bean.CommonUseAudioBean
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken

@Keep
class CommonUseAudioEditFragmentInjection : BaseInjection<CommonUseAudioEditFragment>() {
    override fun inject(target: Any, injector: VariableInjector) {
        with(target as? CommonUseAudioEditFragment) {
            val obj = injector.getVariable<CommonUseAudioBean, CommonUseAudioEditFragment>(
                this@CommonUseAudioEditFragmentInjection,
                this,
                "common_use_audio",
                CommonUseAudioBeanTypeToken().type,
                CommonUseAudioBean::class,
                ParamType.AUTO
            ) as CommonUseAudioBean?
            if (obj != null && this != null) {
                // A null result, or a target of another class, leaves the field as it was, so an
                // earlier value is never cleared here.
                mCommonUseAudio = obj
            }
        }
    }

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    class CommonUseAudioBeanTypeToken : TypeToken<CommonUseAudioBean?>()
}
