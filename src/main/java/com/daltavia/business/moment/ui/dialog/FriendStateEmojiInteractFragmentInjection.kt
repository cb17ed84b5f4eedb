/*
 * Fills FriendStateEmojiInteractFragment's fields from an injector. The injector is looked up by
 * the keys "friendState" and "friendNum", and each value is assigned only when it is non-null and
 * the target is that fragment.
 */
package com.daltavia.business.moment.ui.dialog

import androidx.annotation.Keep
import com.daltavia.feature.moment.common.bean.FriendState
import component.ComponentType
import injection.BaseInjection
import inject.VariableInjector
import app.param.ParamType
import com.google.gson.reflect.TypeToken as TypeHolder

@Keep
class FriendStateEmojiInteractFragmentInjection : BaseInjection<FriendStateEmojiInteractFragment>() {
    override fun getType(): ComponentType = ComponentType.FRAGMENT
    override fun inject(target: Any, injector: VariableInjector) {
        // Stays null for any other target type. Lookups still run, but nothing is assigned.
        var clazz: FriendStateEmojiInteractFragment? = null
        if (target is FriendStateEmojiInteractFragment) {
            clazz= target
        }
        val localType_friendState = object : TypeHolder<FriendState>() {}.type
        // The friend state is read as a serializable parameter, using the full generic type from
        // the TypeToken.
        val friendState = injector.getVariable<FriendState, FriendStateEmojiInteractFragment>(this, clazz, "friendState", localType_friendState, FriendState::class, ParamType.SERIALIZABLE) as FriendState?
        if (friendState != null && clazz != null) {
            clazz.mFriendState = friendState
        }
        val localType_friendNum = object : TypeHolder<Int>() {}.type
        // The count uses the AUTO parameter type, and a missing value leaves mFriendNum unchanged.
        val friendNum = injector.getVariable<Int, FriendStateEmojiInteractFragment>(this, clazz, "friendNum", localType_friendNum, Int::class, ParamType.AUTO) as Int?
        if (friendNum != null && clazz != null) {
            clazz.mFriendNum = friendNum
        }
    }
}
