/*
 * Callback that shows textView3 with a pet action's content or hides it; it does nothing while the
 * fragment's binding is null.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import android.view.View
import com.cydanix.core.common.data.live.PetAction

internal class ActionTextLambda(
    private val action: PetAction?,
    private val fragment: TabCpSpaceCatFragment,
) : Function0<Unit> {
    override fun invoke() {
        // A null action, null content or an empty string all hide the view and clear any earlier
        // text.
        if (action?.content.isNullOrEmpty()) {
            fragment.mBinding?.textView3?.visibility = View.GONE
            fragment.mBinding?.textView3?.text = ""
        } else {
            fragment.mBinding?.textView3?.visibility = View.VISIBLE
            fragment.mBinding?.textView3?.text = action?.content
        }
    }

}
