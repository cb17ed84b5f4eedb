/*
 * Reads the scene argument as a String through this package's SceneTypeToken and stores it in
 * AiFConversationFragment.sceneId, but only when the injector returns non-null. A target of
 * another type gets nothing assigned, and getType marks this as a FRAGMENT injection.
 */
package com.fennevik.ai.friend.fragment

import androidx.annotation.Keep

import injection.BaseInjection
import inject.VariableInjector as Injector
import component.ComponentType as InjectType
import app.param.ParamType as InjectFlag

/**
 * 这个是 AiFConversationFragment 的依赖注入
 * 用于对应外部的串过来的参数
 */

@Keep
public class AiFConversationFragmentInjection : BaseInjection<AiFConversationFragment>() {
    override fun inject(target: Any, injector: Injector) {
        var temp: String?
        val targetObj = target as? AiFConversationFragment

        temp = injector.getVariable(
            this,
            targetObj,
            "scene",
            SceneTypeToken().type,
            String::class,
            InjectFlag.AUTO
        )
        temp?.apply { targetObj?.sceneId = this }
    }

    override fun getType(): InjectType {
        return InjectType.FRAGMENT
    }
}
