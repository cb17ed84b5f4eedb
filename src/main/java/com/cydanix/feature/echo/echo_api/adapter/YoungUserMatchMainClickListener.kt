/*
 * Click handler that opens the young-user reply route with the current data's bean. Because data
 * is mutable, a reused listener can be pointed at another item.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.view.View
import app.core.common.router.FragmentTrackHelper2
import app.widget.list.multitype.strategy.data.MatchItemData

class YoungUserMatchMainClickListener(bean: MatchItemData) : View.OnClickListener {
    // data 为空时点击会抛出空指针异常
    var data: MatchItemData? = bean
    override fun onClick(v: View?) {
        val route = FragmentTrackHelper2.build("/replay_young_user")
        route.withParam("data", data!!.getBean())
        route.navigate()
    }
}
