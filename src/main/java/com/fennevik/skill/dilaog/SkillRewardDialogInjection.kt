/*
 * Reads the "reward_bean" argument and stores it in a SkillRewardDialog's data field. The injector
 * receives the SkillRewardBean class and its TypeToken type with ParamType.AUTO. A null value, or
 * a target that is not a SkillRewardDialog, leaves data unchanged.
 */
package com.fennevik.skill.dilaog

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.fennevik.skill.bean.SkillRewardBean
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class SkillRewardDialogInjection : BaseInjection<SkillRewardDialog>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        var component = target as? SkillRewardDialog

        val value0: Any? = injector.getVariable(
            this, component,
            "reward_bean", RewardBeanType().type, SkillRewardBean::class, ParamType.AUTO
        )

        if (value0 != null && component != null) {
            component.data = value0 as SkillRewardBean?
        }
    }

    /**
     * Captures SkillRewardBean as a reflective Type for getVariable.
     */
    class RewardBeanType : TypeToken<SkillRewardBean>()

}
