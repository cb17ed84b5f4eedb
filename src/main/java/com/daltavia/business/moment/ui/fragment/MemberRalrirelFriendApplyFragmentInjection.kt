/*
 * Copies the "jump_id" and "is_jump_receive" values supplied by the injector onto a
 * MemberRalrirelFriendApplyFragment, which uses them during view creation to choose the opening
 * tab and the tab that receives the id.
 */
package com.daltavia.business.moment.ui.fragment

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import app.param.ParamType
import inject.VariableInjector

@Keep
class MemberRalrirelFriendApplyFragmentInjection :
    BaseInjection<MemberRalrirelFriendApplyFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // A target of another type yields null, so both assignments are skipped.
        val fragment = target as? MemberRalrirelFriendApplyFragment

        val jumpId: Int? = injector.getVariable(
            this,
            fragment,
            "jump_id",
            object : TypeToken<Int>() {}.type,
            Int::class,
            ParamType.AUTO
        )
        // Only non-null values are assigned, so a missing key keeps the fragment's null default.
        if (jumpId != null) {
            fragment?.jumpId = jumpId
        }
        val isJumpReceive: Boolean? = injector.getVariable(
            this,
            fragment,
            "is_jump_receive",
            object : TypeToken<Boolean>() {}.type,
            Boolean::class,
            ParamType.AUTO
        )
        // When absent, isJumpReceive stays null and the fragment opens the received tab without
        // forwarding jumpId.
        if (isJumpReceive != null) {
            fragment?.isJumpReceive = isJumpReceive
        }
    }
}
