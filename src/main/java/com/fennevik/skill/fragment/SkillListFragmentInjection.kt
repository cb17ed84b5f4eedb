/*
 * Copies the "target_id" route parameter into SkillListFragment.targetId when the router injects
 * that fragment.
 */
package com.fennevik.skill.fragment

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import inject.VariableInjector
import com.google.gson.reflect.TypeToken as TypeHolder

@Keep
class SkillListFragmentInjection : BaseInjection<SkillListFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        val fragment: SkillListFragment? = target as? SkillListFragment

        // The String type token tells the injector what type to read the parameter as.
        val typeToken = object : TypeHolder<String>() {}.type

        val targetIdKey = "target_id"
        val targetId = injector.getVariable<String, SkillListFragment>(this, fragment, targetIdKey, typeToken, String::class, ParamType.AUTO) as String?
        if (targetId != null) {
            fragment?.targetId = targetId
        }
    }
}
