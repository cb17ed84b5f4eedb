/*
 * Handles popup menu picks by item id: id 1 opens the report center route filled from the current
 * moment and its member, and id 2 requests an unlike whose response handler shows a toast.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.business.moment.bean.PopupMenuEntry
import router.Router

internal class PopupMenuItemClickListener(
    private val detailType: MomentDetailType,
) : PopupMenuListAdapter.OnItemClickListener {
    override fun onItemClick(
        position: Int,
        entry: PopupMenuEntry?,
    ) {
        // Any other id, or a null entry, matches no branch and does nothing.
        when {
            // 檢舉動態
            entry?.itemId == 1 -> {
                // Plain apply runs even when moment is null, and each parameter then gets null
                // from the safe calls.
                detailType.moment.apply {
                    Router.build("/feedback/report_center")
                        .addParameter("member_id", this?.member?.id)
                        .addParameter("report_source", "1")
                        .addParameter("is_cupid", this?.member?.is_matchmaker)
                        .addParameter("report_source_id", this?.moment_id)
                        .addParameter("report_content_category", "moment")
                        .addParameter("report_meta_id", this?.moment_id)
                        .execute()
                }
            }

            // 不喜歡此動態
            entry?.itemId == 2 -> {
                detailType.requestUnlike(
                    true,
                    detailType.moment?.moment_id,
                    UnlikeMomentRequest(detailType)
                )
            }
        }
    }
}
