package com.cydanix.tourist.home

import androidx.annotation.Keep
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection

/**
 * The route injector of the tourist home; the route carries no parameters for it.
 */
@Keep
class TouristMainFragmentInjection : BaseInjection<TouristMainFragment>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
    }
}
