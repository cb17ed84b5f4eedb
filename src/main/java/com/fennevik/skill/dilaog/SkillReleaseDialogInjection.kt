/*
 * Copies three string arguments into a SkillReleaseDialog fragment: member id, target id and
 * target nickname. Each key is looked up by name, passing its TypeToken type and the String class
 * with ParamType.AUTO. A field is written only when both the returned value and the cast dialog
 * are non-null, so a missing key leaves that field as it was.
 */
package com.fennevik.skill.dilaog

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class SkillReleaseDialogInjection : BaseInjection<SkillReleaseDialog>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // Null when the target is not a SkillReleaseDialog. All three lookups still run, but
        // nothing is assigned.
        var component = target as? SkillReleaseDialog

        val value0: Any? = injector.getVariable(
            this, component,
            "member_id", MemberIdType().type, String::class, ParamType.AUTO
        )

        if (value0 != null && component != null) {
            component.memberId = value0 as String?
        }
        val value1: Any? = injector.getVariable(
            this, component,
            "target_id", TargetIdType().type, String::class, ParamType.AUTO
        )

        if (value1 != null && component != null) {
            component.targetId = value1 as String?
        }
        val value2: Any? = injector.getVariable(
            this, component,
            "target_nickname", TargetNicknameType().type, String::class, ParamType.AUTO
        )

        if (value2 != null && component != null) {
            // The non-null cast cannot meet null here, because value2 was checked on the line
            // above.
            component.targetNickname = value2 as String
        }
    }

    /**
     * Each empty subclass captures the String type, so getVariable receives it as a
     * java.lang.reflect.Type.
     */
    class MemberIdType : TypeToken<String>()

    class TargetIdType : TypeToken<String>()

    class TargetNicknameType : TypeToken<String>()

}
