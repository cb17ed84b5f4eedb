/*
 * Declares what a gift panel must offer: a Fragment built for one target member and scene, target
 * and sub-panel switching, repeat sending, and setup through PanelConfig. Send events reach
 * callers through a SendListener. The default lambda overload of setSendListener gathers optional
 * handlers in a SendListenerBuilder and wraps them in one SendListener, which it hands to the
 * abstract setSendListener.
 */
package com.daltavia.business.gift.common.panel

import androidx.fragment.app.Fragment
import app.gift.memberpanel.GiftPanelConfigurator
import app.roommode.AppFlavor
import app.roommode.BoxType
import app.roommode.RoomType as GiftBoxCategory
import app.roommode.PageName
import app.roommode.PartyPageType
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.member.Member

interface GiftPanel : GiftPanelConfigurator {

    fun getFragment(
        target : Member,
        sceneId: String,
        sceneType: PartyPageType?,
        targetSource : AppFlavor
    ) : Fragment

    fun hide()
    fun setSendListener(listener: SendListener?)
    /**
     * init runs once, right away, on a new builder. The wrapper keeps that builder and reads its
     * handler fields on each event. A handler left unset turns its event into a no-op.
     */
    fun setSendListener(init: SendListenerBuilder.() -> Unit) {
        val builder = SendListenerBuilder()
        builder.init()
        setSendListener(object : SendListener {

            override fun shouldSend(gift: Gift, targetMembers: List<Member>?): Boolean? {
                // With no onCheck handler this returns true, so sends go ahead by default. This
                // wrapper never returns null, although the interface allows it.
                return builder.checkHandler?.invoke(gift, targetMembers) ?: true
            }

            override fun <G : Gift, T : Member> onGiftSend(
                gift: G, target: List<T>?,
                boxCategory: String?
            ) {
                // The handler is typed with Gift and List<Member>. List is covariant in Kotlin, so
                // the generic List<T> passes straight through.
                builder.sendHandler?.invoke(gift, target, boxCategory)
            }

            override fun <G : Gift> onGiftPicked(gift: G) {
                builder.pickHandler?.invoke(gift)
            }

            override fun onSendResult(send: GiftSend?, result: String?) {
                builder.resultHandler?.invoke(send, result)
            }

        })
    }

    fun changeSubPanelAndTab(boxType: BoxType, showTab: Boolean = false)
    fun updateTarget(target: Member)
    fun updateTargetMembers(targets: List<Member>)

    fun repeatSendGift(gift: Gift, targets: List<Member>)

    fun beforeGetFragment()


    /**
     * Takes a lambda with PanelConfig as its receiver, so callers set its fields directly inside
     * the block.
     */
    fun setConfig(init: PanelConfig.() -> Unit)

    interface PanelMarker

    /**
     * Fields not set keep these defaults. The panel counts as opened outside a room (isNotInRoom
     * true), and roomMode is 0.
     */
    data class PanelConfig(
        // 进页面初始选择的礼物类型
        var firstMode: BoxType? = null,
        // 礼盒面板场景
        var panelType: PageName? = null,
        // 礼物面板类型
        var giftBoxCategory: GiftBoxCategory? = null,
        // 动态id
        var recomId: String? = null,
        // 面板在直播间什么模式下拉出来的
        var roomMode: Int = 0,
        var presenterId: String? = null,
        // 是不是 不在直播间 拉出来的面板
        var isNotInRoom: Boolean = true,
        var mOrientation: IGiftSubPanel.Orientation? = null,
        var fromPage: String? = null
    )

    interface SendListener {
        /**
         * The return type is nullable, so an implementation may return null as well as true or
         * false.
         */
        fun shouldSend(mGift: Gift, targetMembers: List<Member>?): Boolean?
        fun <G : Gift, T : Member> onGiftSend(
            gift: G, target: List<T>?,
            boxCategory: String?
        )

        fun <G : Gift> onGiftPicked(gift: G)
        fun onSendResult(send: GiftSend?, result: String?)
    }


    /**
     * Each onX call replaces that handler's field. If one is called twice, only the last lambda
     * stays.
     */
    class SendListenerBuilder {
        var checkHandler: ((Gift, List<Member>?) -> Boolean)? = null
        var sendHandler: ((Gift, List<Member>?, String?) -> Unit)? = null
        var pickHandler: ((Gift) -> Unit)? = null
        var resultHandler: ((GiftSend?, String?) -> Unit)? = null

        fun onCheck(init: (Gift, List<Member>?) -> Boolean) {
            checkHandler = init
        }

        fun onSend(init: (Gift, List<Member>?, String?) -> Unit) {
            sendHandler = init
        }

        fun onPick(init: (Gift) -> Unit) {
            pickHandler = init
        }

        fun onResult(init: (GiftSend?, String?) -> Unit) {
            resultHandler = init
        }

    }
}
