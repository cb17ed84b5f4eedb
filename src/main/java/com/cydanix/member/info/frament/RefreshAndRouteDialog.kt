/*
 * Fragment extension that reloads data, then posts a DateUtils2 event.
 */
package com.cydanix.member.info.frament

import app.base2.EventBus
import event.DateUtils2

internal val refreshAndRouteDialog: NoClickMemberInfoFragment.() -> Unit = {
    requestData()
    EventBus.post(DateUtils2())
}
