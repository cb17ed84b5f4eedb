/*
 * Handles the "enter live" button. It reports the click, shows the loading view and stores the
 * current time under a key in the not-clear store. It then routes to a live-room page with
 * parameters built from the shared list entry. The entry is read through a Ref, so the listener
 * sees whatever the response handler stored there.
 */
package com.daltavia.business.moment.ui.dialog

import app.analytics.EventTracker
import android.view.View
import com.daltavia.business.moment.bean.ListBean
import kotlin.jvm.internal.Ref
import router.Router
import app.storage4.KvStoreManager

/**
 * Extracted from LoginGuideStepPageFragment.stepFour
 */
internal class EnterLiveClickListener(
    private val fragment: LoginGuideStepPageFragment,
    private val listBean: Ref.ObjectRef<ListBean?>
) : com.daltavia.core.common.listeners.NoDoubleClickListener(1000) {
    override fun onNoDoubleClick(v: View) {
        EventTracker.reportLoginRegisterClick("interact_status", "enter_live")
        fragment.mBinding?.loadingView?.show()
        KvStoreManager.getNotClearStore().putLong(
            "last_show_recom_live_time",
            System.currentTimeMillis()
        )
        // Mode 100 picks the /friend/live route; any other mode, or a null entry, picks
        // /live/join.
        val isLiveFloat = listBean.element?.mode == 100
        val path = if (isLiveFloat) {
            "/friend/live"
        } else {
            "/live/join"
        }
        val params = com.cydanix.core.common.data.live.LiveParamsBean().apply {
            room_id = listBean.element?.id
            n_type = 1
            room_type = listBean.element?.room_type
            ensure_join = true
            // The mode is set only when the entry has one, so a null mode leaves the bean's
            // default untouched.
            listBean.element?.mode?.let {
                mode = listBean.element?.mode
            }
            come_from = "pop_reg"
            enter_type = "popup"
        }
        Router
            .build(path)
            .withParam("live_params", params)
            .execute()
    }
}
