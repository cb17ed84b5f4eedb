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
        val layoutEat10 = binding.layoutEat10
        // The press animation runs before feedCat(10), whatever that call then does.
        clickAnimate(layoutEat10)
        fragment.feedCat(10)
    }
}
