/*
 * Handles a tap on the option bound to constraintLayout9: plays the click animation on that
 * layout, then asks the cat tab fragment to feed with the value 100.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import android.view.View
import com.cydanix.clickAnimate
import com.cydanix.dranolor.dranolor_api.databinding.FragmentTabCpSpaceCatBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class FeedCat100ClickListener(
    private val binding: FragmentTabCpSpaceCatBinding,
    private val fragment: TabCpSpaceCatFragment
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val layoutEat100 = binding.constraintLayout9
        layoutEat100.clickAnimate()
        fragment.feedCat(100)
    }
}
