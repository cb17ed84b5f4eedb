/*
 * Click handler for a barrage entry. It logs the tap, then navigates to the young-user reply route
 * with the item's bean passed as the data parameter. Finally it sends a member click event for the
 * home reply page; the event is skipped when no tracker service is available.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.view.View
import app.log4.Logger2
import app.core.common.analysis.Analysis
import app.event.MemberEvent
import app.core.common.analysis.service.tracker.TrackerService
import app.core.common.router.FragmentTrackHelper2
import app.widget.list.multitype.strategy.data.EchoItemData

class EchoMainBarrageClickListener(private val data: EchoItemData) : View.OnClickListener {
    override fun onClick(v: View?) {
        Logger2.d("mydata", "路由")

        val route = FragmentTrackHelper2.build("/replay_young_user")
        val bean = data.getBean()
        route.withParam("data", bean)
        route.navigate()

        // 埋点
        Analysis.getService(TrackerService::class.java)
            ?.track(MemberEvent(data.getBean()?.member_id, "member", "点击", pageName = "首页回应"))

    }
}
