/*
 * Fills a KeepsakeFragment's fields from injected variables. Each getVariable call gives a key, a
 * Gson type token, a class and the AUTO param type. A non-null result is assigned to the matching
 * field, and a null result leaves that field unchanged.
 */
package com.cydanix.keepsake

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.cydanix.core.common.data.keepsake.ReceiveRelationResultBean
import inject.VariableInjector

@Keep
class KeepsakeFragmentInjection : BaseInjection<KeepsakeFragment>() {
    override fun getType(): ComponentType =
        ComponentType.FRAGMENT

    override fun inject(target: Any, injector: VariableInjector) {
        // Any other target type gives null here, so every assignment below is skipped.
        val fragment = target as? KeepsakeFragment
        val paramType = ParamType.AUTO
        injector.getVariable<String, KeepsakeFragment>(this, fragment, "member_id", StringTypeToken().type, String::class, paramType)
            ?.let { fragment?.targetId = it }
        injector.getVariable<Int, KeepsakeFragment>(this, fragment, "bind_type", BindTypeToken().type, Int::class, paramType)
            ?.let { fragment?.bindType = it }
        injector.getVariable<Int, KeepsakeFragment>(this, fragment, "page_type", PageTypeToken().type, Int::class, paramType)
            ?.let { fragment?.pageType = it }
        // The whole bean comes in as one object, typed through ReceiveRelationTypeToken.
        injector.getVariable<ReceiveRelationResultBean, KeepsakeFragment>(this, fragment, "receive_relation_bean", ReceiveRelationTypeToken().type,
            ReceiveRelationResultBean::class, paramType)?.let { fragment?.receiveRelationBean = it }
    }
}
