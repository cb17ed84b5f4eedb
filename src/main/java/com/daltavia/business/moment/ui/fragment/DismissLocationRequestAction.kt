package com.daltavia.business.moment.ui.fragment

import kotlin.jvm.functions.Function0

class DismissLocationRequestAction(private val fragment: RecommendFragment) :
    Function0<Unit> {

    /**
     * Delayed task that hides the location request tip.
     */
    override fun invoke() {
        fragment.dismissLocationRequestView()
    }
}
