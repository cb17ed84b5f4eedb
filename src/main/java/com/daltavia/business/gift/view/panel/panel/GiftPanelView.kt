/*
 * Contract a gift panel offers its presenter. Presenters read context, scene, balances, targets
 * and configuration through it, and use it to refresh gifts or assets, open dialogs and show level
 * panels or red dots. The extension properties at the bottom wrap each getter and setter pair for
 * property syntax. They hold no state, so every read and write goes straight to these methods.
 */
package com.daltavia.business.gift.view.panel.panel

import android.content.Context
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.guard.GuardWallBean
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.gift.common.panel.GiftPanel.PanelConfig
import com.daltavia.business.gift.common.panel.GiftPanel.SendListener
import com.daltavia.business.gift.common.panel.IGiftSubPanel
import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse
import app.roommode.AppFlavor
import app.roommode.BoxType
import app.roommode.PartyPageType
import app.gift.memberpanel.GiftMemberProvider

interface GiftPanelView {

    /** 获取 Context */
    fun getPanelContext(): Context?

    /** 获取礼物面板场景 ID */
    fun getSceneId(): String?

    /** 获取礼物面板场景类型 */
    fun getSceneType(): PartyPageType?


    /** 礼物面板玫瑰 */
    fun getRoseCounts(): Long

    /** 礼物面板玫瑰 */
    fun setRoseCounts(newValue: Long)

    /**
     * Piglet balance, paired with setPigletCounts; the pigletCounts extension reads and writes
     * through these two.
     */
    fun getPigletCounts(): Long

    fun setPigletCounts(newValue: Long)


    /** 作用 TA 发送礼物 */
    fun setTargetMember(member: Member?)

    /** 作用 TA 发送礼物 */
    fun getTargetMember(): Member?

    /** 作用多个成员 TA 发送礼物 */
    fun setTargetMembers(members: List<Member>?)

    /** 作用多个成员 TA 发送礼物 */
    fun getTargetMembers(): List<Member>?

    /** 指定子面板展示礼物 */
    fun setSubPanelData(boxType: BoxType, gifts: List<Gift>?)


    /** 业务类型 */
    fun getTargetSource(): AppFlavor?

    fun getConfig(): PanelConfig

    /**
     * Send listener of the panel, which may be null; it is also reachable through the mListener
     * extension.
     */
    fun getMListener(): SendListener?


    fun getGiftMemberListProvider(): GiftMemberProvider?

    fun getSubPanels(): Map<BoxType, IGiftSubPanel>?


    fun getCurSubGiftMode(): BoxType?


    fun refreshGifts(box: BoxType)

    fun refreshAssets()

    fun buyRose()

    fun hide()


    /**
     * cb is nullable, so implementations must accept a call with no follow-up action.
     */
    fun showGiftPayDialog(
        roseCount: Int, costType: Int?, cb: (() -> Unit)?
    )

    fun showMemberPanel()


    fun showWealthLevelPanel(response: GiftRoseResponse?)

    fun showGuardLevelPanel(response: GuardWallBean?)

    fun showWearFrameDialog(onCheck: (() -> Unit)?)

    fun showRedDot(box: BoxType?, isRedDotOrPopus: Boolean, showReaName: String?)

    fun updateImageBannerView(imageUrl: String?, link: String?)

}

// Property-style access for the presenters (`panel?.targetMembers`, `panel?.roseCounts = n`).
val GiftPanelView.panelContext: Context? get() = getPanelContext()
val GiftPanelView.sceneId: String? get() = getSceneId()
val GiftPanelView.sceneType: PartyPageType? get() = getSceneType()
/**
 * Writing panel.roseCounts = n calls setRoseCounts(n) each time, and reading calls getRoseCounts;
 * nothing is cached in the property.
 */
var GiftPanelView.roseCounts: Long
    get() = getRoseCounts()
    set(value) = setRoseCounts(value)
var GiftPanelView.pigletCounts: Long
    get() = getPigletCounts()
    set(value) = setPigletCounts(value)
var GiftPanelView.targetMember: Member?
    get() = getTargetMember()
    set(value) = setTargetMember(value)
/**
 * A null list passes straight through to setTargetMembers.
 */
var GiftPanelView.targetMembers: List<Member>?
    get() = getTargetMembers()
    set(value) = setTargetMembers(value)
val GiftPanelView.targetSource: AppFlavor? get() = getTargetSource()
val GiftPanelView.config: PanelConfig get() = getConfig()
val GiftPanelView.mListener: SendListener? get() = getMListener()
val GiftPanelView.giftMemberListProvider: GiftMemberProvider? get() = getGiftMemberListProvider()
val GiftPanelView.subPanels: Map<BoxType, IGiftSubPanel>? get() = getSubPanels()
val GiftPanelView.curSubGiftMode: BoxType? get() = getCurSubGiftMode()
