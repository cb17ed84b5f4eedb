/*
 * Reads the "scene" string and the "max_num" integer through the VariableInjector and copies each
 * into PublishTemplateFragment's mScene and mMaxNum. A field is written only when its lookup
 * returns non-null, so otherwise it keeps its existing value.
 */
package com.daltavia.business.moment.publish.ui.publish

import androidx.annotation.Keep
import app.param.ParamType
import injection.BaseInjection
import component.ComponentType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class PublishTemplateFragmentInjection : BaseInjection<PublishTemplateFragment>() {
    override fun getType() = ComponentType.FRAGMENT

    override fun inject(target: Any, injector: VariableInjector) {
        // A target of another type casts to null. The lookups still run, but the fragment?.
        // assignments do nothing.
        val fragment = target as? PublishTemplateFragment
        var one: String? = null
        object : TypeToken<String>() {
        }.type.let { one = injector.getVariable<String, PublishTemplateFragment>(this, fragment, "scene", it, String::class, ParamType.AUTO) as String? }
        if (one != null) {
            fragment?.mScene = one!!
        }
        var three: Int? = null
        object : TypeToken<Int>() {
        }.type.let { three = injector.getVariable<Int, PublishTemplateFragment>(this, fragment, "max_num", it, Int::class, ParamType.AUTO) as Int? }
        if (three != null) {
            fragment?.mMaxNum = three!!
        }
    }
}
