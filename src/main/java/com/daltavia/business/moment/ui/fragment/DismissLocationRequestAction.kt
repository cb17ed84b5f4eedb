/*
 * Wraps the fragment's dismissLocationRequestView call as a no-argument function so it can be
 * posted with a delay.
 */
package com.daltavia.business.moment.ui.fragment


class DismissLocationRequestAction(private val fragment: RecommendFragment) :
    Function0<Unit> {

    override fun invoke() {
        fragment.dismissLocationRequestView()
    }
}
