/*
 * Copies the "data" parameter into ReplayYoungUserUI.data, describing its type with
 * YoungUserDataTypeToken. The assignment happens only when the target is that fragment and the
 * value is non-null, so an absent parameter leaves data unchanged.
 */
package com.cydanix.feature.echo.echo_api.ui

import androidx.annotation.Keep
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import injection.BaseInjection
import inject.VariableInjector as Injector
import component.ComponentType as InjectType
import app.param.ParamType as ParamMode

@Keep
class ReplayYoungUserUIInjection : BaseInjection<ReplayYoungUserUI>() {
    override fun getType(): InjectType {
        return InjectType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        val ui = target as? ReplayYoungUserUI
        val data = injector.getVariable<YoungUserMatchMainBean.Data, ReplayYoungUserUI>(this, ui, "data", YoungUserDataTypeToken().type, YoungUserMatchMainBean.Data::class, ParamMode.AUTO) as YoungUserMatchMainBean.Data?
        if (data != null && ui != null) {
            ui.data = data
        }
    }
}
