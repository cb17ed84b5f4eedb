package com.cydanix.feature.echo.echo_api.ui

import androidx.annotation.Keep
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import injection.BaseInjection
import lib.base.core.router.inject.injector.Injector
import lib.base.core.router.model.InjectType
import lib.base.core.router.param.model.ParamMode

@Keep
class ReplayYoungUserUIInjection : BaseInjection<ReplayYoungUserUI>() {
    override fun getType(): InjectType {
        return InjectType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        val ui = target as? ReplayYoungUserUI
        // ParamMode.AUTO with the TypeToken's Type lets the injector build the nested Data bean
        // from the "data" param.
        val data = injector.getVariable(this, ui, "data", YoungUserDataTypeToken().type, YoungUserMatchMainBean.Data::class, ParamMode.AUTO) as YoungUserMatchMainBean.Data?
        if (data != null && ui != null) {
            // Only a non-null result replaces ui.data, so a missing param keeps the earlier value.
            ui.data = data
        }
    }
}
