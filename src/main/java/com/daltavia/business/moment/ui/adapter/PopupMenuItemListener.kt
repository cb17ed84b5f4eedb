/*
 * Acts on popup menu choices. itemId 1 routes to the report center with the moment's member id,
 * matchmaker flag and moment id. itemId 2 posts an ignore for the member, with
 * UnlikeMomentCallback handling the result. Any other id, or a null entry, does nothing.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.business.moment.bean.PopupMenuEntry
import router.Router

class PopupMenuItemListener(private val type: NoClickMomentType) :
    PopupMenuListAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, entry: PopupMenuEntry?) {
        if (entry?.itemId == 1) {
            // When the moment or member is null, these values go to addParameter as null.
            Router.build("/feedback/report_center")
                .addParameter(
                    "member_id",
                    type.moment?.member?.id
                )
                .addParameter("report_source", "1")
                .addParameter(
                    "is_cupid",
                    type.moment?.member?.is_matchmaker
                )
                .addParameter("report_source_id", type.moment?.moment_id)
                .addParameter("report_content_category", "moment")
                .addParameter("report_meta_id", type.moment?.moment_id)
                .execute()
        } else if (entry?.itemId == 2) {
            type.postIgnore(true, type.moment?.member?.id, callback = UnlikeMomentCallback(type))
        }
    }
}
