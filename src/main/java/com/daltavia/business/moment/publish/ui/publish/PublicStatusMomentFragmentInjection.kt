/*
 * Fills PublicStatusMomentFragment from injected parameters and reports itself as a fragment
 * component. inject asks the VariableInjector for "common_refer_page" as a String and copies it
 * into the fragment's commonReferPage.
 */
package com.daltavia.business.moment.publish.ui.publish

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class PublicStatusMomentFragmentInjection : BaseInjection<PublicStatusMomentFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        val fragment = target as? PublicStatusMomentFragment
        // 引用页
        val type = object : TypeToken<String>() {}.getType()
        val commonReferPage = injector.getVariable<String, PublicStatusMomentFragment>(
            this,
            fragment,
            "common_refer_page",
            type,
            String::class,
            ParamType.AUTO
        ) as String?
        if (commonReferPage != null && fragment != null){
            // Set only when the target is a PublicStatusMomentFragment and a value was found;
            // otherwise the field keeps its current value.
            fragment.commonReferPage = commonReferPage
        }

    }
}
