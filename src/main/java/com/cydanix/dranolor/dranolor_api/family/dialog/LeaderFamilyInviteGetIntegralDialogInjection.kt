/*
 * Assigns the dialog's memberName and memberAvatar from the injector's member_name and
 * member_avatar variables, each typed as String through a Gson TypeToken.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

import androidx.annotation.Keep
import component.ComponentType
import injection.BaseInjection
import inject.VariableInjector
import app.param.ParamType
import com.google.gson.reflect.TypeToken

/**
 * Stops code shrinkers from removing or renaming this class.
 */
@Keep
class LeaderFamilyInviteGetIntegralDialogInjection :
    BaseInjection<LeaderFamilyInviteGetIntegralDialog>() {
    override fun getType() = ComponentType.FRAGMENT

    /**
     * Does nothing when the target is not this dialog; a variable that comes back null leaves its
     * field at the empty default.
     */
    override fun inject(
        target: Any,
        injector: VariableInjector
    ) {
        (target as? LeaderFamilyInviteGetIntegralDialog)?.let { instance ->
            (injector.getVariable<String, LeaderFamilyInviteGetIntegralDialog>(this, instance, "member_name", object : TypeToken<String>() {}.type, String::class, ParamType.AUTO) as String?)
                ?.let { value ->
                    instance?.memberName = value
                }
            (injector.getVariable<String, LeaderFamilyInviteGetIntegralDialog>(this, instance, "member_avatar", object : TypeToken<String>() {}.type, String::class, ParamType.AUTO) as String?)
                ?.let { value ->
                    instance?.memberAvatar = value
                }
        }
    }
}
