/*
 * Routes popup-menu taps either to a report page prefilled with the author and the moment, or to
 * an ignore request whose response is handled by UnlikeMomentRequest.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.business.moment.bean.PopupMenuEntry
import app.router.Router2

/**
 * 动态菜单点击：1 为举报，2 为忽略动态。
 */
class PopupMenuClickListener(private val receiver: MomentType) : PopupMenuListAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, entry: PopupMenuEntry?) {
        // Any other itemId, or a null entry, does nothing.
        if (entry?.itemId == 1) {
            Router2.build("/feedback/report_center")
                .addParameter("member_id", receiver.data?.member?.id)
                .addParameter("report_source", "1")
                .addParameter("is_cupid", receiver.data?.member?.is_matchmaker)
                .addParameter("report_source_id", receiver.data?.moment_id)
                .addParameter("report_content_category", "moment")
                .addParameter("report_meta_id", receiver.data?.moment_id)
                .execute()
        } else if (entry?.itemId == 2) {
            // UnlikeMomentRequest wires the response to UnlikeMomentSuccess, which removes this
            // moment from the adapter.
            receiver.ignoreMoment(true, receiver.data?.moment_id, UnlikeMomentRequest(receiver))
        }
    }
}
