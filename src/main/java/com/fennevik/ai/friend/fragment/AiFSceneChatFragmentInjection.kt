/*
 * Reads the scene argument as a String through this package's SceneTypeToken and sets
 * AiFSceneChatFragment.sceneId, but only when the value is non-null. A target of another type gets
 * nothing assigned, and getType reports this as a FRAGMENT injection.
 */
package com.fennevik.ai.friend.fragment

import androidx.annotation.Keep

import injection.BaseInjection
import inject.VariableInjector as Injector
import component.ComponentType as InjectType
import app.param.ParamType as InjectFlag

/**
 * 这个是 AiFSceneChatFragment 的依赖注入
 * 用于对应外部的串过来的参数
 */

@Keep
public class AiFSceneChatFragmentInjection : BaseInjection<AiFSceneChatFragment>() {
    override fun inject(target: Any, injector: Injector) {
        var temp: String?
        val targetObj = target as? AiFSceneChatFragment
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
