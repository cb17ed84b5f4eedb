/*
 * Fills AiFFeedbackDialog.msgId from the injector's "msg_id" value, requested as Long? via
 * MsgIdTypeToken. The field is assigned only when the cast target and the value are both non-null;
 * otherwise msgId keeps its previous value.
 */
package com.fennevik.ai.friend.dialog

import androidx.annotation.Keep
import injection.BaseInjection
import inject.VariableInjector as Injector
import app.param.ParamType as InjectType
import component.ComponentType as TargetType

@Keep
class AiFFeedbackDialogInjection : BaseInjection<AiFFeedbackDialog>() {

    override fun getType(): TargetType {
        return TargetType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        val _target = target as? AiFFeedbackDialog
        val objectVal2 = injector.getVariable<Long, AiFFeedbackDialog>(this, _target, "msg_id", MsgIdTypeToken().type, Long::class, InjectType.AUTO) as Long?
        objectVal2?.let { objectVal ->
            if (_target != null) {
                _target.msgId = objectVal
            }
        }

    }
}
