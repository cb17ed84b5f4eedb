/*
 * Pushes the fragment's current moment into its head-type view, skipping a null view.
 */
package com.daltavia.business.moment.tourist.ui.fragment

internal class HeadTypeNotifier(private val fragment: TouristMomentCommentFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.mMomentHeadType?.setData(fragment.mMoment)
    }
}
