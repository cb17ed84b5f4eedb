/*
 * Sends the KTV applause gift: it reads the current room through the router, takes the gift id
 * from the app configuration, picks the recipients and posts a gift-send request with
 * EmptyCallback as the result handler. The host-state helpers do no work here: getCallback returns
 * null, isHostMode returns false and the three state setters have empty bodies, so handleApplause
 * always ends in a call to clearHostState.
 */
package com.fennevik.ktv

import callback.RouterCallback

import callback.ApplauseCallback

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.config.bean.AppConfiguration

import app.config6.ConfigManager

import live.common.MicRole

import app.param.ParamType

import app.router.Router2

import app.coroutine2.Globals.ToastUtils

object KtvApplauseHelper {
    @JvmStatic
    fun getCallback(): ApplauseCallback? {
        return null
    }

    fun isHostMode(): Boolean {
        return false
    }

    fun clearHostState() {
    }

    fun setGuestState() {
    }

    fun setHostState() {
    }

    /**
     * 发送 KTV 鼓掌礼物
     */
    fun sendApplauseGift(targets: ArrayList<String>?) {
        // Returns early when the router gives back no DranoLorRoom.
        val dranoLorRoom = Router2.navigateUrl("/get/room_info") as? DranoLorRoom ?: return
        val appConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val applauseGiftId = appConfig?.ktv_score?.applause_gift_id
        // A missing configuration or ktv_score section also reaches this branch, through the safe
        // calls.
        if (applauseGiftId == null) {
            ToastUtils.showToast("没有获取到鼓掌礼物配置")
            return
        }
        val giftInfo = Gift().apply {
            id = applauseGiftId
            cost_type = 0
        }
        // Only a null targets argument falls back to the other role users' ids; an explicit empty
        // list is kept as given.
        var applauseKeys = targets
        if (applauseKeys == null) {
            applauseKeys = KtvRoleManager.getOtherRoleUserIds()
        }
        if (applauseKeys.size <= 0) {
            if (targets == null && KtvRoleManager.getRoleOrUnknown() != MicRole.HOST) {
                KtvRoleManager.getRoleOrUnknown()
            }
            return
        }
        // 发送礼物
        (Router2.build3("/live/gift/activity/send")
            .addParameter("gift", giftInfo)
            .addParameter("targets", applauseKeys, ParamType.JSON)
            .addParameter("come_from", "ktv")
            .execute() as? RouterCallback<Boolean>)?.enqueue(EmptyCallback)
    }

    fun handleApplause() {
        if (isHostMode()) {
            setHostState()
        } else {
            clearHostState()
        }
    }
}
