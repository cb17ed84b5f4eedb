/*
 * Fills AiFScreenShotShareDialog.imagePath from the injector's "image_path" value, requested as
 * String? via ImagePathTypeToken. The field is written only when the cast target and the value are
 * both non-null; a missing value leaves imagePath as it was.
 */
package com.fennevik.ai.friend.dialog

import androidx.annotation.Keep
import injection.BaseInjection
import inject.VariableInjector as Injector
import app.param.ParamType as InjectType
import component.ComponentType as TargetType

@Keep
class AiFScreenShotShareDialogInjection : BaseInjection<AiFScreenShotShareDialog>() {

    override fun getType(): TargetType {
        return TargetType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        val _target = target as? AiFScreenShotShareDialog
        val objectVal2 = injector.getVariable<String, AiFScreenShotShareDialog>(this, _target, "image_path", ImagePathTypeToken().type, String::class, InjectType.AUTO) as String?
        objectVal2?.let { objectVal ->
            if (_target != null) {
                _target.imagePath = objectVal
            }
        }

    }
}
