/*
 * Fills NoClickMemberInfoFragment's parameters from the injector: id, from and hide_say_hi are
 * each read with ParamType.AUTO and written to mMemberId, fromPage and hideSayHi. A field is set
 * only when both the cast fragment and the fetched value are non-null, so a missing parameter
 * leaves the fragment's current value in place.
 */
package com.cydanix.member.info.frament

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType

/**
 * Injection of [NoClickMemberInfoFragment]
 *
 **/
@Keep
class NoClickMemberInfoFragmentInjection : BaseInjection<NoClickMemberInfoFragment>() {

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // The cast gives null when target is not a NoClickMemberInfoFragment. The lookups below
        // still run, but nothing is assigned.
        val fragment = target as? NoClickMemberInfoFragment
        val paramType = ParamType.AUTO
        val idType = IdTypeToken().type
        val id = injector.getVariable<String, NoClickMemberInfoFragment>(this, fragment, "id", idType, String::class, paramType) as String?
        if (id != null && fragment != null) {
            fragment.mMemberId = id
        }
        val fromType = FromTypeToken().type
        val from = injector.getVariable<String, NoClickMemberInfoFragment>(this, fragment, "from", fromType, String::class, paramType) as String?
        if (from != null && fragment != null) {
            fragment.fromPage = from
        }
        // hide_say_hi is read as a Boolean through BooleanTypeToken, not as a String.
        val hideSayHiType = BooleanTypeToken().type
        val hideSayHi = injector.getVariable<Boolean, NoClickMemberInfoFragment>(this, fragment, "hide_say_hi", hideSayHiType, Boolean::class, paramType) as Boolean?
        if (hideSayHi != null && fragment != null) {
            fragment.hideSayHi = hideSayHi
        }
    }
}
