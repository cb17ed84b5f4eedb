/*
 * Fragment extension that reloads data, then posts a CharmRankBean event.
 */
package com.cydanix.member.info.frament

import app.base2.EventBus
import app.event.CharmRankBean

internal val refreshAndRouteAction: NoClickMemberInfoFragment.() -> Unit = {
    requestData()
    EventBus.post(CharmRankBean())
}
