/*
 * Makes the fragment's title invisible; INVISIBLE keeps its layout space, unlike GONE.
 */
package com.cydanix.dranolor.dranolor_api

import android.view.View

class HideTitleAction(private val fragment: PublicLiveFragment) : () -> Unit {
    override fun invoke() {
        fragment.mBinding?.titleTextView?.visibility = View.INVISIBLE
    }
}
