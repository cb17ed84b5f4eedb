/*
 * Reads the "from_page" String through the injector and sets it as the fragment's fromPage,
 * leaving fromPage unchanged when no value comes back; getType reports a fragment component.
 */
package com.daltavia.business.moment.ui.activity

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.param.ParamType
import com.google.gson.reflect.TypeToken as TypeHolder

@Keep
class CommentReplyFragmentInjection : BaseInjection<CommentReplyFragment>() {
    override fun inject(target: Any, injector: VariableInjector) {
        // A target that is not this fragment gives null, so nothing is assigned.
        val t = target as? CommentReplyFragment
        val type = object : TypeHolder<String>() {}.type
        (injector.getVariable<String, CommentReplyFragment>(this, t, "from_page", type, String::class, ParamType.AUTO) as String?)?.let {
            t?.fromPage = it
        }
    }
    override fun getType(): ComponentType = ComponentType.FRAGMENT
}
