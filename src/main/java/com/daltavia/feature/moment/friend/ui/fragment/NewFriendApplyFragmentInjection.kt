/*
 * Reads the route's top_id value from the injector, sets it on a NewFriendApplyFragment, and
 * reports itself as a fragment injection.
 */
package com.daltavia.feature.moment.friend.ui.fragment

import androidx.annotation.Keep
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection

/**
 * Keep stops code shrinking from removing or renaming the class.
 */
@Keep
class NewFriendApplyFragmentInjection : BaseInjection<NewFriendApplyFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        val t = target as? NewFriendApplyFragment

        // 注入变量 top_id topId String? 非必填
        val topIdVar = injector.getVariable<String, NewFriendApplyFragment>(this, t, "top_id", object : TypeToken<String?>() {}.`type`,
                String::class, ParamType.AUTO)
        // Skips a missing value or a target of another type, leaving topId as it was.
        if (topIdVar != null && t != null) {
            t.topId = topIdVar
        }
    }
}
