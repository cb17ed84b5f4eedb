/*
 * Moves the fragment to step FOUR once the gift count has been shown.
 */
package com.daltavia.business.moment.ui.dialog

class SetStepFourAction(
    private val fragment: LoginGuideStepPageFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.setStep(LoginGuideStepPageFragment.Step.FOUR)
    }
}
