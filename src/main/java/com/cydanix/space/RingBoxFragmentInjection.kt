/*
 * Injects route parameters into a RingBoxFragment: inject asks the VariableInjector for each named
 * value, typed by the nested TypeToken subclasses, and assigns each result that is non-null, while
 * getType marks the target as a fragment.
 */
package com.cydanix.space

import androidx.annotation.Keep
import app.param.ParamType
import component.ComponentType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector
import injection.BaseInjection

/**
 * Fills RingBoxFragment's memberId and targetId from "member_id" and "target_id"; null values
 * leave the fields unchanged.
 */
@Keep
class RingBoxFragmentInjection : BaseInjection<RingBoxFragment>() {
    override fun getType(): ComponentType =
        ComponentType.FRAGMENT

    /**
     * A target that is not a RingBoxFragment becomes null, so both lookups still run but nothing
     * is assigned.
     */
    override fun inject(target: Any, injector: VariableInjector) {
        (target as? RingBoxFragment).also {
            (injector.getVariable<String, RingBoxFragment>(this, it, "member_id", MemberIdType().type, String::class, ParamType.AUTO) as String?)?.let { value ->
                it?.memberId = value
            }

            (injector.getVariable<String, RingBoxFragment>(this, it, "target_id", TargetIdType().type, String::class, ParamType.AUTO) as String?)?.let { value ->
                it?.targetId = value
            }
        }
    }

    class MemberIdType : TypeToken<String>()

    class TargetIdType : TypeToken<String>()
}
