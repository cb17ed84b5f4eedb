/*
 * Click handler that checks a received relation request and, if it is valid, asks the fragment's
 * view model to accept it. It checks the member id first and then apply_id, and stops with a toast
 * at the first check that fails.
 */
package com.cydanix.keepsake

import android.view.View
import com.cydanix.core.common.data.keepsake.ReceiveRelationResultBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.coroutine2.Globals.ToastUtils

class AcceptRelationClickListener(
    private val bean: ReceiveRelationResultBean?, private val fragment: KeepsakeFragment
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val targetId = bean?.data?.member?.id
        if (targetId == null) {
            ToastUtils.makeTextToast("targetId id is empty")
            return
        }
        // bean is non-null here, since targetId was read from it
        if (bean!!.apply_id < 0) {
            ToastUtils.makeTextToast("apply id is empty")
            return
        }
        // Nothing is sent if the fragment has no view model yet.
        fragment.keepsakeViewModel?.acceptCpApply(
            targetId,
            bean.intimacy_relation_req, bean.apply_id
        )
    }
}
