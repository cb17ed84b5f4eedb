/*
 * Copies routed parameters onto a LeaderFamilyInviteAgreeDialog, reading each field by its string
 * key through the VariableInjector, and reports the target as a fragment component.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

import component.ComponentType
import injection.BaseInjection
import androidx.annotation.Keep
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class LeaderFamilyInviteAgreeDialogInjection :
    BaseInjection<LeaderFamilyInviteAgreeDialog>() {

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // A target of any other type is ignored.
        val realTarget = target as? LeaderFamilyInviteAgreeDialog ?: return
        // Each value is assigned only when the injector returns non-null. A missing key therefore
        // leaves the field at its default, such as an empty memberId that the dialog later
        // rejects.
        injector.getVariable<String, LeaderFamilyInviteAgreeDialog>(this, realTarget, "member_id", object : TypeToken<String>() {}.type, String::class, ParamType.AUTO)?.let { realTarget?.memberId = it }
        injector.getVariable<String, LeaderFamilyInviteAgreeDialog>(this, realTarget, "member_name", object : TypeToken<String>() {}.type, String::class, ParamType.AUTO)?.let { realTarget?.memberName = it }
        injector.getVariable<String, LeaderFamilyInviteAgreeDialog>(this, realTarget, "member_avatar", object : TypeToken<String>() {}.type, String::class, ParamType.AUTO)?.let { realTarget?.memberAvatar = it }
        // reward_amount is read as a Long to match the field that the dialog divides by 100 for
        // display.
        injector.getVariable<Long, LeaderFamilyInviteAgreeDialog>(this, realTarget, "reward_amount", object : TypeToken<Long>() {}.type, Long::class, ParamType.AUTO)?.let { realTarget?.rewardAmount = it }
        injector.getVariable<String, LeaderFamilyInviteAgreeDialog>(this, realTarget, "family_name", object : TypeToken<String>() {}.type, String::class, ParamType.AUTO)?.let { realTarget?.familyName = it }

    }
}
