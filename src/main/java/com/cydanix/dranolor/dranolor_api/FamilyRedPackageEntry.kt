package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.family.redpackage.AppConfigProvider
import com.cydanix.dranolor.dranolor_api.family.redpackage.FamilyRedPackageView
import com.cydanix.dranolor.dranolor_api.family.redpackage.RedPackageListener

/**
 * The room's family red packet entry: on entering a room the room's FamilyRedPackageView listens to
 * the family red packet manager (AppConfigProvider), which loads the packet of the member's own
 * family room and counts its phases down; on leaving, the manager drops its listeners and timers.
 */
internal class FamilyRedPackageEntry(private val view: FamilyRedPackageView) : RedPackageListener {

    override fun onStateChanged(state: Int) = view.updateByState(state)

    override fun onProgressChanged(progress: Int) = view.updateProgress(progress)

    override fun onTimeChanged(timeString: String) = view.updateTime(timeString)

    companion object {
        /** Called when the room screen's view is made: starts the manager for the entered room. */
        fun onEnterRoom(fragment: PublicLiveFragment) {
            val view = fragment.mBinding?.familyRedPackageView ?: return
            AppConfigProvider.addListener(FamilyRedPackageEntry(view))
            AppConfigProvider.checkSwitchAndReport()
        }

        /** Called when the room screen's view goes: the manager stops reporting for this room. */
        fun onExitRoom() = AppConfigProvider.reset()
    }
}
