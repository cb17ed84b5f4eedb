/*
 * Copies the "friendStates" list and the "position" index supplied by the injector onto a
 * FriendStateDetailFragment, leaving each field untouched when its value is absent, so it must run
 * before the fragment creates its view.
 */
package com.daltavia.business.moment.ui.fragment

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import app.param.ParamType
import com.daltavia.feature.moment.common.bean.FriendState
import inject.VariableInjector

@Keep
class FriendStateDetailFragmentInjection : BaseInjection<FriendStateDetailFragment>() {

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // If the target is not this fragment type, the lookups still run but nothing is assigned.
        val fragment = target as? FriendStateDetailFragment
        // A TypeToken keeps the list's element type, which a plain class reference would lose.
        val stateList: List<FriendState>? = injector.getVariable(
            this,
            fragment,
            "friendStates",
            object : TypeToken<List<FriendState>>() {}.type,
            List::class,
            ParamType.SERIALIZABLE
        )
        // Leaving the field null makes the fragment fetch the list itself.
        if (stateList != null) {
            fragment?.mFriendStates = stateList
        }
        val position: Int? = injector.getVariable(
            this,
            fragment,
            "position",
            object : TypeToken<Int>() {}.type,
            Int::class,
            ParamType.AUTO
        )
        if (position != null) {
            fragment?.mPosition = position
        }
    }
}
