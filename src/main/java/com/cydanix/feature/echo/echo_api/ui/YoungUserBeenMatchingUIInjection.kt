/*
 * Router injection for the matching fragment: it reports itself as a fragment component and copies
 * the routed "data" argument, typed as YoungUserMatchMainBean.Data, into the fragment.
 */
package com.cydanix.feature.echo.echo_api.ui

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import component.ComponentType as RouterAnnoType
import injection.BaseInjection as RouterInjectInterface
import inject.VariableInjector as RouterFillInjector
import app.param.ParamType as FillAuto
import java.lang.reflect.Type

@Keep
class YoungUserBeenMatchingUIInjection : RouterInjectInterface<YoungUserBeenMatchingUI>() {
    override fun getType(): RouterAnnoType {
        return RouterAnnoType.FRAGMENT
    }

    // Fills the routed "data" argument into the fragment
    override fun inject(target: Any, injector: RouterFillInjector) {
        // With any other target, ui is null; the injector is still queried, but nothing is
        // assigned.
        val ui: YoungUserBeenMatchingUI? = if (target is YoungUserBeenMatchingUI) target else null

        // The Gson TypeToken captures the full type at runtime for the injector.
        val type: Type = object : TypeToken<YoungUserMatchMainBean.Data>() {}.type
        val data = injector.getVariable<YoungUserMatchMainBean.Data, YoungUserBeenMatchingUI>(this,
            ui,
            "data", type,
            YoungUserMatchMainBean.Data::class,
            FillAuto.AUTO) as YoungUserMatchMainBean.Data?
        if (data != null && ui != null) {
            ui.data = data
        }

    }
}
