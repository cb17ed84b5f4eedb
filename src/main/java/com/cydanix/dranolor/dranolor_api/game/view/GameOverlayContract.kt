/*
 * Declares what a game screen can ask of its overlay: toggling it and its message panel, feeding
 * it chat messages and room info, and relaying game, layout, mic, mute and heartbeat events.
 */
package com.cydanix.dranolor.dranolor_api.game.view

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean

interface GameOverlayContract {

    fun bindPKProgressViewData()

    fun checkShowShakePeople()

    fun clearMessage()

    fun closePKProgressView()

    fun expandOrCollapseMsg(isExpand: Boolean)

    fun hide()

    fun isVisible(): Boolean

    fun notifyGameStateChange(state: String?)

    fun notifyLayoutChange(layout: String?)

    fun notifyMicStateChange()

    fun notifyMuteStateChange()

    fun notifyNetHeartBeats(success: Boolean, cost: Long)

    fun notifyTopInfo(room: DranoLorRoom?)

    fun show()

    fun showMessage(bean: PublicLiveChatMsgBean?)
}
