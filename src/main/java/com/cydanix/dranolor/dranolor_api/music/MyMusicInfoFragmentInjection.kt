/*
 * Fills a MyMusicInfoFragment's category id and name from the "category_id" and "m_name"
 * parameters through a VariableInjector, and reports itself as a fragment component. inject
 * returns at once for any other target type. It then makes two lookups in order, each asking for a
 * String with ParamType.AUTO and calling the matching setter only when the result is non-null. One
 * local variable is reused for both results.
 */
package com.cydanix.dranolor.dranolor_api.music

import injection.BaseInjection
import component.ComponentType
import androidx.annotation.Keep
import app.param.ParamType
import inject.VariableInjector

@Keep
class MyMusicInfoFragmentInjection : BaseInjection<MyMusicInfoFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        val fragment = target as? MyMusicInfoFragment ?: return
        var valueByKeyWithTypeWrapper: String?

        injector.getVariable<String, MyMusicInfoFragment>(
            this,
            fragment,
            "category_id",
            MyMusicCategoryIdType().type,
            String::class,
            ParamType.AUTO
        ).run {
            valueByKeyWithTypeWrapper = (this as String?)
            if (valueByKeyWithTypeWrapper != null) {
                fragment?.setCategoryId(valueByKeyWithTypeWrapper!!)
            }
        }

        // This lookup runs whether or not a category id was found above, so a missing id never
        // blocks the name.
        injector.getVariable<String, MyMusicInfoFragment>(
            this,
            fragment,
            "m_name",
            MyMusicNameType().type,
            String::class,
            ParamType.AUTO
        ).run {
            valueByKeyWithTypeWrapper = (this as String?)
            if (valueByKeyWithTypeWrapper != null) {
                fragment?.setMName(valueByKeyWithTypeWrapper!!)
            }
        }
    }
}
