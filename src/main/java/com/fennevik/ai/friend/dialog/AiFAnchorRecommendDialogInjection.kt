package com.fennevik.ai.friend.dialog

import androidx.annotation.Keep
import app.core.feature.router.injection.base.AbsInjection
import app.core.feature.router.injection.injector.Injector
import app.core.feature.router.type.TargetType
import app.core.feature.router.variable.mode.InjectionMode
import com.google.gson.reflect.TypeToken

@Keep
class AiFAnchorRecommendDialogInjection : AbsInjection<AiFAnchorRecommendDialog>() {
    override fun getType(): TargetType {
        return TargetType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        val realTarget: AiFAnchorRecommendDialog? = target as? AiFAnchorRecommendDialog
        val sceneInjection: String? = injector.getVariable(this, realTarget, "scene", object : TypeToken<String>() {}.type, String::class, InjectionMode.AUTO) as String?
        if (sceneInjection != null && realTarget != null) {
            realTarget.sceneId = sceneInjection
        }
    }
}
