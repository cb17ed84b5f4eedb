/*
 * Fills CommentPraiseFragment.notification from a serializable variable named "notification",
 * using a VariableInjector. The field is written only when the target is a CommentPraiseFragment
 * and the lookup returns non-null, so an existing value is never overwritten with null.
 */
package com.daltavia.business.moment.ui.activity

import component.ComponentType
import injection.BaseInjection
import androidx.annotation.Keep
import app.param.ParamType
import com.daltavia.business.moment.bean.ReplyNotification
import inject.VariableInjector

@Keep
class CommentPraiseFragmentInjection() : BaseInjection<CommentPraiseFragment>(){

    override fun getType(): ComponentType =
        ComponentType.FRAGMENT

    override fun inject(target: Any, injector: VariableInjector) {
        val _target = if (target is CommentPraiseFragment) target else null
        val variable = injector.getVariable<ReplyNotification, CommentPraiseFragment>(this, _target, "notification", NotificationTypeToken().type, ReplyNotification::class, ParamType.SERIALIZABLE) as ReplyNotification?
        if (variable != null && _target != null) {
            _target.notification = variable
        }
    }
}
