/*
 * Copies four values from a VariableInjector onto a MemberRalrirelFriendFragment. For each key
 * ("target_id", "intimacy_num", "target_member", "from"), it builds a Gson TypeToken describing
 * the expected type and asks the injector for the value. It casts the result to the matching
 * nullable type. The value is assigned only when both the value and the fragment are non-null, so
 * a missing key leaves that property at its existing value.
 */
package com.daltavia.business.moment.ui.fragment

import androidx.annotation.Keep
import com.cydanix.core.common.data.member.Member
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken

@Keep
class MemberRalrirelFriendFragmentInjection : BaseInjection<MemberRalrirelFriendFragment>() {
    override fun getType(): ComponentType =
        ComponentType.FRAGMENT

    override fun inject(target: Any, injector: VariableInjector) {
        // A target of any other type becomes null here, so the injector is still queried for every
        // key but nothing is assigned.
        val fragment = target as? MemberRalrirelFriendFragment
        val targetIdType = TargetIdType().type
        // The TypeToken's Type and the Kotlin class are both passed so the injector can resolve
        // the value for "target_id" as a String.
        val targetId = injector.getVariable<Any, MemberRalrirelFriendFragment>(this, fragment, "target_id", targetIdType, String::class, ParamType.AUTO) as String?
        if (targetId != null && fragment != null) {
            fragment.targetId = targetId
        }
        val intimacyNumType = IntimacyNumType().type
        val intimacyNum = injector.getVariable<Any, MemberRalrirelFriendFragment>(this, fragment, "intimacy_num", intimacyNumType, Int::class, ParamType.AUTO) as Int?
        if (intimacyNum != null && fragment != null) {
            fragment.intimacyNum = intimacyNum
        }
        val targetMemberType = TargetMemberType().type
        val targetMember = injector.getVariable<Any, MemberRalrirelFriendFragment>(this, fragment, "target_member", targetMemberType, Member::class, ParamType.AUTO) as Member?
        if (targetMember != null && fragment != null) {
            fragment.targetMember = targetMember
        }
        val fromType = FromType().type
        // The key is "from", but the value lands in fromPage.
        val fromPage = injector.getVariable<Any, MemberRalrirelFriendFragment>(this, fragment, "from", fromType, String::class, ParamType.AUTO) as String?
        if (fromPage != null && fragment != null) {
            fragment.fromPage = fromPage
        }
    }

    /**
     * Each subclass of TypeToken captures its generic argument, so TypeToken(...).type yields the
     * full Type for that value.
     */
    class FromType : TypeToken<String>()

    class TargetIdType : TypeToken<String>()

    class TargetMemberType : TypeToken<Member>()

    class IntimacyNumType : TypeToken<Int>()

}
