/*
 * Turns emissions from the view model's activity dialog flow into a PublicLiveTwoActivityDialog
 * shown through NavManager. Only non-null data with a non-empty pops list produces a dialog.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.cpgift.NavManager
import util.ListUtils
import com.cydanix.dranolor.dranolor_api.bean.TwoActivityDada
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveTwoActivityDialog
import kotlinx.coroutines.flow.FlowCollector

class TwoActivityDialogObserver(
    private val fragment: PublicLiveFragment
) {
    suspend fun observe() {
        fragment.mViewModel?.twoActivityDialogFlow()?.collect(TwoActivityDialogCollector)
    }

    /**
     * As a singleton object it keeps no fragment reference. The observer's fragment is used only
     * to reach the view model.
     */
    object TwoActivityDialogCollector : FlowCollector<TwoActivityDada?> {
        override suspend fun emit(value: TwoActivityDada?) {
            value?.let {
                if (!it.pops.isNullOrEmpty()) {
                    val dialog = PublicLiveTwoActivityDialog()
                    // bindData receives the data and, separately, the list returned by
                    // ListUtils.copyList(pops) rather than pops itself.
                    dialog.bindData(it, it.pops?.let { pops -> ListUtils.copyList(pops) })
                    NavManager.instance.showDialog(dialog)
                }
            }
        }
    }
}
