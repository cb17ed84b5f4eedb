/*
 * Handles a tap on the cat show entry. It creates a NativeCatShowDialog, gives it the fragment's
 * member and other ids, shows it through NavManager, then animates textView13.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import android.view.View
import com.cydanix.clickAnimate
import com.cydanix.dranolor.dranolor_api.databinding.FragmentTabCpSpaceCatBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.live.cpgift.NavManager

class NativeCatShowDialogClickListener(
    private val binding: FragmentTabCpSpaceCatBinding,
    private val fragment: TabCpSpaceCatFragment
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val dialog = NativeCatShowDialog()
        val memberId = fragment.memberId
        val otherId = fragment.otherId
        // The ids are set before showDialog, so the dialog already holds them when it is
        // presented.
        dialog.setData(memberId, otherId)

        NavManager.showDialog(dialog)

        val tvCatShow = binding.textView13
        tvCatShow.clickAnimate()
    }
}
