/*
 * Pushes the fragment's current mMoment into mMomentHeadType through setData, doing nothing when
 * mMomentHeadType is null.
 */
package com.daltavia.business.moment.ui.fragment

class MomentHeadRefresher(private val fragment: MomentCommentFragment) : () -> Unit {
    override fun invoke() {
        fragment.mMomentHeadType?.setData(fragment.mMoment)
    }
}
