/*
 * Handles a tap on the feed history entry. It passes the cat tab fragment's current pet info and
 * both member ids to a new history dialog, shows the dialog through NavManager, then animates
 * textView17.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import android.view.View
import com.cydanix.clickAnimate
import com.cydanix.dranolor.dranolor_api.databinding.FragmentTabCpSpaceCatBinding
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.innerdailog.CPSpaceCatFeedHistoryDialog
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.live.cpgift.NavManager

class CatFeedHistoryClickListener(
    private val binding: FragmentTabCpSpaceCatBinding,
    private val fragment: TabCpSpaceCatFragment
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // Read once at tap time, so the dialog gets the pet info held at that moment.
        val catData = fragment.mViewModel.petInfo.value
        val dialog = CPSpaceCatFeedHistoryDialog()
        val memberId = fragment.memberId
        val otherId = fragment.otherId
        dialog.bindData(catData, memberId, otherId)
        NavManager.showDialog(dialog)
        val tvEatHistory = binding.textView17
        tvEatHistory.clickAnimate()
    }
}
