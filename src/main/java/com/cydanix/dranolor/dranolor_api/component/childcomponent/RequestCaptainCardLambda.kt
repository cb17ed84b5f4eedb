/*
 * Asks the server for a captain card; a null response is dropped without notice, and a response
 * that is not ok shows the remaining cooldown seconds.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import app.api.service.DranoLorApi
import app.log4.Logger2
import app.coroutine2.Globals.ToastUtils

/**
 * 发起"申请队长卡"请求
 *
 * 直接调用 DranoLorApi.askCaptainCard()（不带参数）
 */
internal suspend fun requestCaptainCard() {
    val response = DranoLorApi.getInstance().askCaptainCard()
    if (response != null) {
        Logger2.debug(
            "CaptainCardComponent",
            "subscribeData: response=$response"
        )
        if (!response.ok) {
            ToastUtils.showToast("还剩${response.inColdTime}秒，可再次请求")
        }
    }
}
