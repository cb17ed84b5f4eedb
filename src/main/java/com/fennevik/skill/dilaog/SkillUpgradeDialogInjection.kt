/*
 * Reads "skill_bean" and then "target_id" into a SkillUpgradeDialog's skillBean and targetId
 * fields. Each lookup passes its TypeToken type and Kotlin class with ParamType.AUTO. A field is
 * assigned only when its value and the cast dialog are both non-null, so a missing key keeps the
 * old value.
 */
package com.fennevik.skill.dilaog

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.fennevik.skill.bean.SkillBean
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class SkillUpgradeDialogInjection : BaseInjection<SkillUpgradeDialog>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // Null when the target is not a SkillUpgradeDialog. Both lookups still run, but no field
        // is written.
        var component = target as? SkillUpgradeDialog

        val value0: Any? = injector.getVariable(
            this, component,
            "skill_bean", SkillBeanType().type, SkillBean::class, ParamType.AUTO
        )

        if (value0 != null && component != null) {
            component.skillBean = value0 as SkillBean?
        }
        val value1: Any? = injector.getVariable(
            this, component,
            "target_id",
            TargetIdType().type, String::class, ParamType.AUTO
        )

        if (value1 != null && component != null) {
            component.targetId = value1 as String?
        }
    }

    /**
     * These tokens supply the SkillBean and String types as reflective Type objects.
     */
    class SkillBeanType : TypeToken<SkillBean>()

    class TargetIdType : TypeToken<String>()


}
