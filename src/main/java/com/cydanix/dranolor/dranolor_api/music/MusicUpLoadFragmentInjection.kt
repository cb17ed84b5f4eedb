/*
 * Copies the "category_id" parameter into a MusicUpLoadFragment through a VariableInjector, and
 * reports itself as a fragment component. inject returns at once for targets of any other type.
 * Otherwise it asks the injector for a String under that key with ParamType.AUTO, using the String
 * TypeToken, and writes it to categoryId only when the lookup gives a non-null value.
 */
package com.cydanix.dranolor.dranolor_api.music

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import inject.VariableInjector

@Keep
class MusicUpLoadFragmentInjection : BaseInjection<MusicUpLoadFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        val fragment = target as? MusicUpLoadFragment ?: return
        var valueByKeyWithTypeWrapper: String?

        injector.getVariable<String, MusicUpLoadFragment>(
            this,
            fragment,
            "category_id",
            MusicUpLoadCategoryIdType().type,
            String::class,
            ParamType.AUTO
        ).run {
            valueByKeyWithTypeWrapper = (this as String?)
            // A null result leaves whatever categoryId the fragment already had.
            if (valueByKeyWithTypeWrapper != null) {
                fragment?.categoryId = valueByKeyWithTypeWrapper
            }
        }
    }
}
