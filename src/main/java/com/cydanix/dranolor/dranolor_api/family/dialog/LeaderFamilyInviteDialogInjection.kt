/*
 * Copies four named parameters from a VariableInjector into a LeaderFamilyInviteDialog's fields.
 * Each lookup gives back a nullable value, and only a non-null result overwrites a field, so any
 * missing parameter leaves the dialog's default unchanged.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class LeaderFamilyInviteDialogInjection : BaseInjection<LeaderFamilyInviteDialog>() {
    /**
     * Marks the target component as a fragment.
     */
    override fun getType(): ComponentType =
        ComponentType.FRAGMENT

    override fun inject(target: Any, injector: VariableInjector) {
        // A target that is not a LeaderFamilyInviteDialog causes a return without changes.
        val obj = target as? LeaderFamilyInviteDialog ?: return

        (injector.getVariable<String, LeaderFamilyInviteDialog>(this,
                obj,
                "member_id",
                MemberIdType().type,
                String::class,
                ParamType.AUTO) as String?)?.let {
            obj?.memberId = it
        }

        (injector.getVariable<String, LeaderFamilyInviteDialog>(this,
                obj,
                "member_name",
                MemberNameType().type,
                String::class,
                ParamType.AUTO) as String?)?.let {
            obj?.memberName = it
        }

        (injector.getVariable<String, LeaderFamilyInviteDialog>(this,
                obj,
                "member_avatar",
                MemberAvatarType().type,
                String::class,
                ParamType.AUTO) as String?)?.let {
            obj?.memberAvatar = it
        }

        (injector.getVariable<Boolean, LeaderFamilyInviteDialog>(this,
                obj,
                "show_reward",
                ShowRewardType().type,
                Boolean::class,
                ParamType.AUTO) as Boolean?)?.let {
            obj?.showReward = it
        }
    }

    /**
     * These empty TypeToken subclasses capture each parameter's type so it can be passed to
     * getVariable.
     */
    protected class MemberIdType : TypeToken<String>() {}
    protected class MemberNameType : TypeToken<String>() {}
    protected class MemberAvatarType : TypeToken<String>() {}
    protected class ShowRewardType : TypeToken<Boolean>() {}
}
