/*
 * Routes a tap on a moment preview's popup menu to the report screen, reading the moment and its
 * author from the fragment at the moment of the tap.
 */
package com.daltavia.business.moment.ui.fragment

import app.router.Router2
import com.daltavia.business.moment.bean.PopupMenuEntry
import com.daltavia.business.moment.ui.adapter.PopupMenuListAdapter

class ReportMenuItemListener(private val fragment: MomentPreviewFragment) : PopupMenuListAdapter.OnItemClickListener {

    // Item 1 opens the report center for the previewed moment.
    override fun onItemClick(position: Int, entry: PopupMenuEntry?) {
        // A null entry yields a null itemId, which fails this comparison, so the tap does nothing.
        if (entry?.itemId == 1) {
            // Each moment field is read with safe calls, so when the moment or its member is
            // missing, null is passed to addParameter instead of the call failing.
            Router2.build("/feedback/report_center")
                .addParameter("member_id", fragment.moment?.member?.id)
                .addParameter("report_source", "1")
                .addParameter("is_cupid", fragment.moment?.member?.is_matchmaker)
                .addParameter("report_source_id", fragment.moment?.moment_id)
                .addParameter("report_content_category", "moment")
                .addParameter("report_meta_id", fragment.moment?.moment_id)
                .execute()
        }
    }
}
