/*
 * Sets the dialog's sceneId from the injected "scene" variable when injection runs for a fragment
 * target.
 */
package com.fennevik.ai.friend.dialog

import androidx.annotation.Keep
import injection.BaseInjection as AbsInjection
import inject.VariableInjector as Injector
import component.ComponentType as TargetType
import app.param.ParamType as InjectionMode
import com.google.gson.reflect.TypeToken

@Keep
class AiFAnchorRecommendDialogInjection : AbsInjection<AiFAnchorRecommendDialog>() {
    override fun getType(): TargetType {
        return TargetType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        val realTarget: AiFAnchorRecommendDialog? = target as? AiFAnchorRecommendDialog
        val sceneInjection: String? = injector.getVariable<String, AiFAnchorRecommendDialog>(this, realTarget, "scene", object : TypeToken<String>() {}.type, String::class, InjectionMode.AUTO) as String?
        if (sceneInjection != null && realTarget != null) {
            realTarget.sceneId = sceneInjection
        }
    }
}
