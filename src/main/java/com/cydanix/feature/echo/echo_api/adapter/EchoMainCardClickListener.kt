/*
 * Click handler that opens the young-user reply route with the item's bean as the data parameter.
 * It works like the barrage listener but does no logging or tracking.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.view.View
import app.core.common.router.FragmentTrackHelper2
import app.widget.list.multitype.strategy.data.EchoItemData

class EchoMainCardClickListener(private val data: EchoItemData) : View.OnClickListener {
    override fun onClick(v: View?) {
        val route = FragmentTrackHelper2.build("/replay_young_user")
        val bean = data.getBean()
        route.withParam("data", bean)
        route.navigate()
    }
}
