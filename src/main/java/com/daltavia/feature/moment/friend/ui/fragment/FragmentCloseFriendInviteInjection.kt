/*
 * Copies the optional route parameters come_from, jump_id and enter_index into
 * FragmentCloseFriendInvite through VariableInjector. Each field is set only when the target
 * really is that fragment and the value is not null, so a missing parameter leaves the field's
 * default: null, 0 and 0.
 */
package com.daltavia.feature.moment.friend.ui.fragment

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class FragmentCloseFriendInviteInjection : BaseInjection<FragmentCloseFriendInvite>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // For any other target t is null; getVariable is still called, but no field is assigned.
        val t = target as? FragmentCloseFriendInvite
        
        // 注入变量 come_from mComeFrom String? 非必填
        val mComeFromVar = injector.getVariable<String, FragmentCloseFriendInvite>(this, t, "come_from", object : TypeToken<String?>() {}.`type`,
                String::class, ParamType.AUTO) as String?
        if (mComeFromVar != null && t != null) {
            t.mComeFrom = mComeFromVar
        }
        
        // 注入变量 jump_id mJumpId Int? 非必填
        val mJumpIdVar = injector.getVariable<Int, FragmentCloseFriendInvite>(this, t, "jump_id", object : TypeToken<Int?>() {}.`type`,
                Int::class, ParamType.AUTO) as Int?
        if (mJumpIdVar != null && t != null) {
            t.mJumpId = mJumpIdVar
        }
        
        // 注入变量 enter_index mEnterIndex Int 非必填
        val mEnterIndexVar = injector.getVariable<Int, FragmentCloseFriendInvite>(this, t, "enter_index", object : TypeToken<Int?>() {}.`type`,
                Int::class, ParamType.AUTO) as Int?
        if (mEnterIndexVar != null && t != null) {
            // mEnterIndex is a non-null Int, so the null check is what makes this assignment
            // possible.
            t.mEnterIndex = mEnterIndexVar
        }
    }
}
