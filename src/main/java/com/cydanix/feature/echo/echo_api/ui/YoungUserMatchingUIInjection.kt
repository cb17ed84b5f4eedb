/*
 * Supplies `YoungUserMatchingUI.data` from the injected variable named "data", read with a Gson
 * `TypeToken` for `IMBean.EchoBean.Data` in AUTO mode.
 */
package com.cydanix.feature.echo.echo_api.ui

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.cydanix.feature.echo.echo_api.bean.IMBean
import injection.BaseInjection
import inject.VariableInjector as Injector
import app.param.ParamType as ParseMode
import component.ComponentType as TargetType

@Keep
class YoungUserMatchingUIInjection : BaseInjection<YoungUserMatchingUI>() {
    override fun getType(): TargetType {
        return TargetType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        val t: YoungUserMatchingUI? = target as? YoungUserMatchingUI
        val type = object : TypeToken<IMBean.EchoBean.Data>() {}.type
        // When the target is not a `YoungUserMatchingUI` or no variable is found, the field keeps
        // its current value.
        val variable = injector.getVariable<IMBean.EchoBean.Data, YoungUserMatchingUI>(this, t, "data", type, IMBean.EchoBean.Data::class, ParseMode.AUTO) as IMBean.EchoBean.Data?
        variable?.let {
            t?.data = variable
        }
    }
}
