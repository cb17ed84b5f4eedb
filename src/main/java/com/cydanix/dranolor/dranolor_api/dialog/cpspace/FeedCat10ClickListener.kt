/*
 * Handles a tap on the option bound to constraintLayout8: plays the click animation on that
 * layout, then asks the cat tab fragment to feed with the value 10.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import android.view.View
import com.cydanix.clickAnimate
import com.cydanix.dranolor.dranolor_api.databinding.FragmentTabCpSpaceCatBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class FeedCat10ClickListener(
    private val binding: FragmentTabCpSpaceCatBinding,
    private val fragment: TabCpSpaceCatFragment
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val layoutEat10 = binding.constraintLayout8
        layoutEat10.clickAnimate()
        fragment.feedCat(10)
    }
}
