/*
 * Fills an AppAdDialog's adInfo from the injector's "ad_info" variable, typed through
 * AdInfoTypeToken, and reports the dialog as a fragment component.
 */
package com.cydanix.ads.dialog

import androidx.annotation.Keep
import com.cydanix.ads.bean.AdInfo
import app.param.ParamType
import inject.VariableInjector
import injection.BaseInjection
import component.ComponentType

@Keep
class AppAdDialogInjection : BaseInjection<AppAdDialog>() {

    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // A target of another type gives a null dialog: the lookup below still runs, but nothing
        // is assigned, and a null result leaves the current adInfo unchanged.
        val dialog = target as? AppAdDialog
        val adInfo = injector.getVariable<AdInfo, AppAdDialog>(
            this,
            dialog,
            "ad_info",
            AdInfoTypeToken().type,
            AdInfo::class,
            ParamType.AUTO
        ) as AdInfo?
        if (adInfo != null) dialog?.adInfo = adInfo
    }
}
