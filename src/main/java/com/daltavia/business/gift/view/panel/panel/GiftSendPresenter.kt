/*
 * Runs the send flow for a gift panel, from choosing a gift to the server request and the local
 * updates after success. Both entry points store the gift, count, item position, sub-panel and
 * screen point in fields that every later step reads, so one of them must run first. sendGift goes
 * straight to a wear-frame confirmation and a frame request for the panel's single targetMember.
 * flyGift runs mode-specific target checks, then checkAndSend checks the balance, shows a pay
 * dialog, and dealGiftByType picks a single-target or multi-target request. On success,
 * handleSendSuccess lowers the cached balance, notifies the panel listener, schedules a refresh,
 * starts the item animation and reports the send.
 */
package com.daltavia.business.gift.view.panel.panel

import android.content.Context
import android.graphics.PointF
import callback.RouterCallback
import app.config6.ConfigManager
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.gift.common.panel.IGiftSubPanel
import com.daltavia.business.gift.view.panel.bean.GiftFrameSendBean
import com.daltavia.business.gift.view.panel.bean.GiftSendBean
import feature.gift.GiftModule
import fenraria.GiftStringRes
import app.util.JsonUtils
import report.GiftSendReporter
import gift.request.GiftApi
import app.roommode.BoxType
import app.router.Router2
import app.scheduling.MainDispatcher
import session.UserSession
import app.storage4.KvStoreManager
import app.coroutine2.Globals.ToastUtils
import gift.tracking.GiftTracker
import java.util.UUID
import com.daltavia.business.gift.view.panel.panel.GiftSendAnimationListener as SendGiftApi

/**
 * Every use of panel and repository goes through a safe call. A null panel turns most steps into
 * no-ops or treats balances as 0. A null repository means no request is made and no callback
 * fires.
 */
internal class GiftSendPresenter(private var panel: GiftPanelView?, private val repository: GiftApi?) :
    SendGiftApi {

    companion object

    /**
     * Used as the log tag and passed as the source argument to every GiftTracker event.
     */
    private val tag: String = GiftSendPresenter::class.java.simpleName

    private var subPanel: IGiftSubPanel? = null
    private var context: Context? = null
    /**
     * Assigned only by sendGift or flyGift after their null check; any other method that reads it
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var gift: Gift
    /**
     * Regenerated at the start of each entry call, even when the gift turns out to be null.
     */
    private lateinit var sendId: String
    /**
     * Attached to the GiftSend result in handleSendSuccess; sendGift clears it and flyGift sets
     * it.
     */
    private var pointInScreen: PointF? = null

    /**
     * Copied into gift.count by checkAndSend and used to compute costs and to drive
     * startItemAnimal.
     */
    private var count = 1
    /**
     * Item index in the sub-panel, passed back to startItemAnimal after a successful send.
     */
    private var position = 0

    override fun <T : Gift> sendGift(context: Context?, gift: T?, position: Int, count: Int, subPanel: IGiftSubPanel?) {
        sendId = UUID.randomUUID().toString()
        GiftModule.getGiftModule().i(tag, "sendGift:: ")

        // A null gift stops here, so the fields keep their values from the previous call.
        if (gift == null) return

        this.context = context
        this.gift = gift
        this.position = position
        this.subPanel = subPanel
        this.count = count
        // Cleared so that a point left over from an earlier flyGift is not attached to this send's
        // result.
        this.pointInScreen = null

        // This path skips the mode, balance and VIP checks that flyGift runs and goes directly to
        // the wear-frame dialog.
        openWearDialog()
    }

    override fun <T : Gift> flyGift(
        context: Context?,
        gift: T?,
        position: Int,
        count: Int,
        subPanel: IGiftSubPanel?,
        pointInScreen: PointF?
    ) {
        sendId = UUID.randomUUID().toString()
        GiftModule.getGiftModule().i(tag, "sendGift:: ")

        if (gift == null) return

        this.context = context
        this.gift = gift
        this.position = position
        this.pointInScreen = pointInScreen
        this.subPanel = subPanel
        this.count = count

        // 盲盒
        if (panel?.curSubGiftMode == BoxType.CP_BLIND_BOX) {
            // Falls back to 919 when the module config or its blind box section is missing; only
            // this id is used below, to choose the toast text.
            val cpGiftId = ConfigManager.getModuleConfigPref().get()?.cp_blind_box_base_config?.gift_id ?: 919
            val friendGiftId = ConfigManager.getModuleConfigPref().get()?.friend_blind_box_base_config?.gift_id ?: 0

            // A package count of 0 means there is nothing to send. The toast variant depends only
            // on whether gift.id equals cpGiftId.
            if (gift.package_gift_count == 0) {
                ToastUtils.showToast(if (gift.id == cpGiftId) "暂时没有CP水晶，快去和CP连麦获取吧" else "暂时没有密友水晶，快去和密友连麦获取吧")
                return
            }

            // Set when the gift's bind_member id appears in the online list. A null bind_member is
            // compared as a null id, so it matches only a member whose id is also null.
            var containKey = false
            val onlineMemberList = panel?.giftMemberListProvider?.onlineMemberList
            onlineMemberList?.forEach { member ->
                if (member.id == gift.bind_member?.id) {
                    containKey = true
                }
            }
            if (!containKey) {
                ToastUtils.showToast("收礼人不在房间")
                return
            }

            // Replaces the selection with the bound member, so the cost and the request below
            // count exactly one target.
            gift.bind_member?.let { panel?.targetMembers = listOf(it) }
        } else {
            // Gifts outside official-announcement mode and outside Gift.getGiftTypeRing() take this path.
            // In certification mode every selected target must be online before checkAndSend runs.
            if (panel?.curSubGiftMode != BoxType.OFFICIAL_ANNOUNCEMENT && gift.category != Gift.getGiftTypeRing()) {
                if (panel?.curSubGiftMode == BoxType.CERTIFICATION) {
                    if (panel?.targetMembers.isNullOrEmpty()) {
                        ToastUtils.showToast("请选择密友作为送礼对象")
                        return
                    }
                    val relationshipMembers = panel?.giftMemberListProvider?.ralrirelFriends ?: hashMapOf()
                    val onlineMembers = panel?.giftMemberListProvider?.onlineMemberList?.map { it.id }?.toSet()
                        ?: emptySet()

                    // The return inside forEach is non-local: it exits flyGift, so one offline
                    // target cancels the whole send.
                    panel?.targetMembers?.forEach {
                        if (onlineMembers.contains(it.id) != true) {
                            ToastUtils.showToast("密友不在房间")
                            return
                        }
                    }
                }
                // Returning after checkAndSend keeps this branch from falling into the ring check
                // below.
                checkAndSend()
                return
            }

            // 钻戒
            if (panel?.targetMembers?.size ?: 0 > 0) {
                // The ring path is reached only in official-announcement mode or for ring-category
                // gifts. It is allowed only when the first target is the host user.
                val giftPanelHost = panel?.giftMemberListProvider?.giftPanelHost
                if (giftPanelHost?.user != null
                    && panel?.targetMembers?.firstOrNull()?.id == giftPanelHost.user?.id
                ) {
                    // The send is deferred to the route callback in checkOneDayCpAnnounce instead
                    // of running checkAndSend directly.
                    checkOneDayCpAnnounce(panel?.targetMembers?.firstOrNull()?.id)
                    return
                }
                ToastUtils.showToast("钻戒只能送给cp哦")
                return
            }
        }

        // Reached by the blind box path, and by the ring path when no target is selected. In that
        // case checkAndSend counts one target.
        checkAndSend()
    }

    private fun openWearDialog() {
        showWearFrameDialog()
    }

    private fun checkAndSend() {
        GiftModule.getGiftModule().i(tag, "checkAndSend:: ")
        // No selection counts as one target. For example, a price of 10, a count of 2 and 3
        // targets give 60, which is compared with the balance below.
        val targetSize = if (panel?.targetMembers.isNullOrEmpty()) 1 else panel?.targetMembers?.size ?: 1
        // Writes the current count into the gift so the request beans built later carry it.
        gift.count = count

        // cost_type 1 is paid from pigletCounts and any other value from roseCounts. A null panel
        // makes the balance 0, so any positive cost fails.
        if (gift.cost_type == 1) {
            if (gift.price * gift.count * targetSize > panel?.pigletCounts ?: 0L) {
                ToastUtils.showToast("小猪劵不足")
                return
            }
            showPayDialog()
        } else {
            // check vip
            val member = UserSession.member
            // Applies only when a member is logged in. A desc starting with "vip" in any case,
            // sent by a non-VIP member, is routed to gotoRosePay without checking the balance.
            if (gift.desc?.startsWith("vip", true) == true && member != null && !member.vip) {
                GiftModule.getGiftModule().i(tag, "checkAndSend:: to vip page")
                gotoRosePay()
                return
            }

            // check rose
            if (gift.price * gift.count * targetSize > panel?.roseCounts ?: 0L) {
                // With too few roses, the purchase flow opens and the panel is hidden; no dialog
                // is shown and nothing is sent.
                gotoRosePay()
                panel?.hide()
                GiftModule.getGiftModule().i(tag, "checkAndSend:: to pay page")
            } else {
                GiftModule.getGiftModule().i(tag, "checkAndSend:: to showDialog")
                showPayDialog()
            }
        }
    }

    private fun showPayDialog() {
        GiftModule.getGiftModule().i(tag, "showDialog:: ")
        val targetSize = if (panel?.targetMembers.isNullOrEmpty()) 1 else panel?.targetMembers?.size ?: 1
        // The amount is recomputed the same way as in checkAndSend. Confirming the dialog is the
        // only way into consumeApiGifts.
        panel?.showGiftPayDialog(gift.price * count * targetSize, gift.cost_type) {
            consumeApiGifts()
        }
    }

    private fun checkOneDayCpAnnounce(targetId: String?) {
        // The route result is used only if it is a RouterCallback of Int.
        val api = Router2.build3("/keepsake/oneday_cp/check_announce")
            .withParam("target_id", targetId)
            .execute()

        @Suppress("UNCHECKED_CAST")
        val function = api as? RouterCallback<Int>
        // If the route does not resolve to a RouterCallback, sending proceeds without the announcement
        // check.
        if (function == null) {
            checkAndSend()
        } else {
            // Code 1 continues to checkAndSend, and code 2 hides the panel on the main dispatcher.
            // Any other code ends the flow without a send.
            function.enqueue { code ->
                when (code) {
                    1 -> checkAndSend()
                    2 -> MainDispatcher.postDelayed {
                        panel?.hide()
                    }
                }
            }
        }
    }


    /**
     * Called on every failed request to report the current gift to the listener again.
     */
    private fun notifyListenerGiftChosen() {
        panel?.mListener?.onGiftPicked(gift)
    }

    private fun handleSendSuccess(send: GiftSend?) {
        GiftModule.getGiftModule().i(tag, "success:: ")
        // Written on every success, even when the response carries no GiftSend.
        KvStoreManager.getStore().put("single_rose_effect_stop", true)
        if (send != null) {
            // Balances change only when a GiftSend came back. For example, a price of 10, a count
            // of 3 and 2 targets give a totalCost of 60.
            val targetSize = if (panel?.targetMembers.isNullOrEmpty()) 1 else panel?.targetMembers?.size ?: 1
            val totalCost = gift.price * count * targetSize
            if (gift.cost_type == 1) {
                // Each balance drops by price × count × targets, with a negative price treated as 0,
                // and is clamped at 0. For example, a balance of 5 and a price of 10 gives 0.
                val pigletCounts = panel?.pigletCounts?.minus(if (totalCost >= 0) totalCost else 0) ?: 0L
                panel?.pigletCounts = if (pigletCounts >= 0L) pigletCounts else 0L
            } else {
                val roseCounts = panel?.roseCounts?.minus(if (totalCost >= 0) totalCost else 0) ?: 0L
                panel?.roseCounts = if (roseCounts >= 0L) roseCounts else 0L
            }
            // Hands the fly origin, or null, to the listener with the result.
            send.giftSendPointInScreen = pointInScreen
            panel?.mListener?.onSendResult(send, send.member?.member_id)

            // Refreshes assets after 500 ms. In blind-box and piece-packet modes, the gift list
            // for the current mode is reloaded as well.
            MainDispatcher.postDelayed(500L) {
                panel?.refreshAssets()
                if (panel?.curSubGiftMode == BoxType.CP_BLIND_BOX || panel?.curSubGiftMode == BoxType.PIECE_PACKET) {
                    panel?.curSubGiftMode?.let {
                        panel?.refreshGifts(it)
                    }
                }
            }

        }

        // No item animation in AVATAR_RUCKSACK mode.
        if (panel?.curSubGiftMode != BoxType.AVATAR_RUCKSACK) {
            // The listed ids always get 7000 ms. Otherwise, a price of 200 gives 5000 ms and a
            // price of exactly 199 gives 3000 ms, because the test is strictly greater than 199.
            val duration = when (gift.id) {
                8, 21, 49, 87, 88, 89 -> 7000L
                else -> if (gift.price > 199) 5000L else 3000L
            }
            subPanel?.startItemAnimal(position, count, duration)
        }

        // Runs for every success, including a null send.
        GiftSendReporter.report(
            send,
            gift,
            panel?.sceneId,
            panel?.targetMember,
            panel?.curSubGiftMode,
            panel?.sceneType,
            panel?.config?.fromPage,
        )
    }

    private fun gotoRosePay() {
        GiftModule.getGiftModule().i(tag, "gotoPay:: 玫瑰数不足去支付页")
        ToastUtils.showResToast(GiftStringRes.roseInsufficient)
        // Opens the panel's rose purchase flow after the insufficient-balance toast.
        panel?.buyRose()
    }

    private fun showWearFrameDialog() {
        GiftModule.getGiftModule().i(tag, "showDialog:: ")
        // Confirming the dialog starts the frame send with the string values of the scene type and
        // mode.
        panel?.showWearFrameDialog {
            panel?.let {
                sendGiftByFrame(it.sceneType?.value, it.curSubGiftMode?.value)
            }
        }
    }

    private fun consumeApiGifts() {
        GiftModule.getGiftModule().i(tag, "apiConsumeGifts:: ")

        // The self-gift check is skipped for AVATAR and AVATAR_RUCKSACK modes and looks only at
        // the first target. With no target and no logged-in member, both ids are null and compare
        // equal, so the send stops here.
        if (panel?.curSubGiftMode != BoxType.AVATAR && panel?.curSubGiftMode != BoxType.AVATAR_RUCKSACK) {
            val memberId = panel?.targetMembers?.firstOrNull()?.id
            val userId = UserSession.member?.id
            if (memberId == userId) {
                ToastUtils.showResToast(GiftStringRes.selfGiftForbidden)
                return
            }
        }

        dealGiftByType()
    }

    private fun sendGiftByFrame(panelType: String?, boxCategory: String?) {
        // The frame path uses the panel's single targetMember, not the targetMembers list used by
        // the other paths.
        if (panel?.targetMember == null) {
            GiftModule.getGiftModule().i(tag, "sendGiftByApi:: targetMember == null")
            ToastUtils.showResToast(GiftStringRes.noTargetMember)
            GiftTracker.trackEvent(
                "/gift/panel/send/error",
                gift,
                null,
                panelType,
                boxCategory,
                panel?.sceneId.toString(),
                tag,
                panel?.config?.recomId.toString(),
                panel?.config?.panelType?.pageName.toString(),
                "targetMember == null",
            )
            return
        }

        GiftModule.getGiftModule()
            .i(
                tag,
                "sendGift:: " + "gift_id = " + gift.id + ", target_id= " + panel?.targetMember?.id + " , panelType= " + panelType + ", count = " + gift.count + ",boxCategory = " + boxCategory + ", sceneId = " + panel?.sceneId + " "
            )
        // Holds zero or one member, only for the onGiftSend notification.
        val mTargetMembers = arrayListOf<Member>().apply {
            panel?.targetMember?.let { add(it) }
        }

        // The listener is told before the request, so it also fires for sends that later fail.
        // This path does not ask shouldSend.
        panel?.mListener?.onGiftSend(gift, mTargetMembers, boxCategory)
        // The frame request carries only the gift id and package_gift_id.
        val sendPieceGiftBean = GiftFrameSendBean(
            gift.id,
            null,
            null,
            null,
            null,
            gift.package_gift_id,
        )
        // On success, local state is updated and a success event is tracked. On failure, the
        // listener is notified and an error event records code and message.
        repository?.sendFrameGift(sendPieceGiftBean) { isSuccess, message, code, send ->
            if (isSuccess) {
                handleSendSuccess(send)
                GiftTracker.trackEvent(
                    "/gift/panel/send/success",
                    gift,
                    panel?.targetMember?.id,
                    panelType,
                    boxCategory,
                    panel?.sceneId.toString(),
                    tag,
                    panel?.config?.recomId.toString(),
                    panel?.config?.panelType?.pageName.toString(),
                )
            } else {
                notifyListenerGiftChosen()
                GiftTracker.trackEvent(
                    "/gift/panel/send/error",
                    gift,
                    panel?.targetMember?.id,
                    panelType,
                    boxCategory,
                    panel?.sceneId.toString(),
                    tag,
                    panel?.config?.recomId.toString(),
                    panel?.config?.panelType?.pageName.toString(),
                    code,
                    message,
                )
            }
        }
    }

    private fun dealGiftByType() {
        GiftModule.getGiftModule().i(tag, "dealGiftByType:: ")
        panel?.let {
            // A fresh UUID serves as the requestId for each dispatch; it is separate from sendId.
            val targetMembers = it.targetMembers
            when {
                targetMembers.isNullOrEmpty() -> ToastUtils.showResToast(GiftStringRes.noTargetMember)

                // Exactly one target goes through the package-gift request, which includes
                // package_gift_id and that target's id.
                targetMembers.size == 1 -> sendSingleGiftByApi(
                    it.targetMembers?.firstOrNull(),
                    it.sceneType?.value,
                    it.curSubGiftMode?.value,
                    UUID.randomUUID().toString()
                )


                else -> sendGiftsByApi(it.targetMembers, it.sceneType?.value, it.curSubGiftMode?.value, UUID.randomUUID().toString())
            }
        }
    }

    private fun sendSingleGiftByApi(
        targetMember: Member? = null,
        panelType: String?,
        boxCategory: String?,
        requestId: String?,
        onSuccessListener: ((targetMember: Member) -> Unit)? = null,
    ) {
        // Same guard as in sendGiftByFrame, with the same toast and error event.
        if (targetMember == null) {
            GiftModule.getGiftModule().i(tag, "sendGiftByApi:: targetMember == null")
            ToastUtils.showResToast(GiftStringRes.noTargetMember)
            GiftTracker.trackEvent(
                "/gift/panel/send/error",
                gift,
                null,
                panelType,
                boxCategory,
                panel?.sceneId.toString(),
                tag,
                panel?.config?.recomId.toString(),
                panel?.config?.panelType?.pageName.toString(),
                "targetMember == null",
            )
            return
        }

        GiftModule.getGiftModule()
            .i(
                tag,
                "sendGift:: " + "gift_id = " + gift.id + ", target_id= " + targetMember.id + " , panelType= " + panelType + ", count = " + gift.count + ",boxCategory = " + boxCategory + ", sceneId = " + panel?.sceneId + " "
            )
        // 拦截不允许赠送的情况
        val mTargetMembers = arrayListOf<Member>().apply {
            add(targetMember)
        }
        // A null listener or null panel lets the send proceed. A listener returning false cancels
        // it without a toast or tracking.
        if (!(panel?.mListener?.shouldSend(gift, mTargetMembers) ?: true)) {
            return
        }

        panel?.mListener?.onGiftSend(gift, mTargetMembers, boxCategory)

        // Maps cost_type 1 to the piglet currency and every other value to rose, matching the
        // balance chosen in checkAndSend.
        val giftCostType = when (gift.cost_type) {
            1 -> "piglet"
            else -> "rose"//默认使用玫瑰支付
        }

        val sendPieceGiftBean = GiftSendBean(
            gift.id,
            gift.package_gift_id,
            panel?.targetSource,
            gift.count,
            panelType,
            panel?.sceneId,
            boxCategory,
            targetMember.id,
            giftCostType,
            requestId,
        )
        // Success also invokes the optional onSuccessListener with this target, after tracking.
        repository?.sendPackageGift(sendPieceGiftBean) { isSuccess, message, code, send ->
            if (isSuccess) {
                handleSendSuccess(send)
                GiftTracker.trackEvent(
                    "/gift/panel/send/success",
                    gift,
                    panel?.targetMember?.id,
                    panelType,
                    boxCategory,
                    panel?.sceneId.toString(),
                    tag,
                    panel?.config?.recomId.toString(),
                    panel?.config?.panelType?.pageName.toString(),
                )
                onSuccessListener?.invoke(targetMember)
            } else {
                notifyListenerGiftChosen()
                GiftTracker.trackEvent(
                    "/gift/panel/send/error",
                    gift,
                    panel?.targetMember?.id,
                    panelType,
                    boxCategory,
                    panel?.sceneId.toString(),
                    tag,
                    panel?.config?.recomId.toString(),
                    panel?.config?.panelType?.pageName.toString(),
                    code,
                    message,
                )
            }
        }
    }

    private fun sendGiftsByApi(
        targetMembers: List<Member>?,
        panelType: String?,
        boxCategory: String?,
        requestId: String?,
        onSuccessListener: ((targetMembers: List<Member>) -> Unit)? = null,
    ) {
        // Guards direct callers, since dealGiftByType only reaches here with two or more targets.
        if (targetMembers.isNullOrEmpty()) {
            GiftModule.getGiftModule().i(tag, "sendGiftsByApi:: targetMember == null")
            ToastUtils.showResToast(GiftStringRes.noTargetMember)
            GiftTracker.trackEvent(
                "/gift/panel/send/error",
                gift,
                null,
                panelType,
                boxCategory,
                panel?.sceneId.toString(),
                tag,
                panel?.config?.recomId.toString(),
                panel?.config?.panelType?.pageName.toString(),
                "targetMember == null",
            )
            return
        }

        // 拦截不允许赠送的情况
        if (!(panel?.mListener?.shouldSend(gift, targetMembers) ?: true)) {
            return
        }

        // As on the single path, onGiftSend fires before the request and regardless of its
        // outcome.
        panel?.mListener?.onGiftSend(gift, targetMembers, boxCategory)

        val giftCostType = when (gift.cost_type) {
            1 -> "piglet"
            else -> "rose"//默认使用玫瑰支付
        }

        // Members with a null id are left out, so the request can name fewer ids than the targets
        // counted for the cost.
        val mTargetIds = arrayListOf<String>().apply {
            targetMembers.forEach {
                val id = it.id
                if (id != null){
                    this.add(id)
                }
            }
        }

        // The multi-target request has no package gift id and no single target id; all recipients
        // go in the trailing id list.
        val sendPieceGiftBean = GiftSendBean(
            gift.id,
            null,
            panel?.targetSource,
            gift.count,
            panelType,
            panel?.sceneId,
            boxCategory,
            null,
            giftCostType,
            requestId,
            mTargetIds,
        )
        repository?.sendGift(sendPieceGiftBean) { isSuccess, message, code, send ->

            val targetId = JsonUtils.toJson(targetMembers)
            if (isSuccess) {
                handleSendSuccess(send)
                GiftTracker.trackEvent(
                    "/gift/panel/send/success",
                    gift,
                    targetId,
                    panelType,
                    boxCategory,
                    panel?.sceneId.toString(),
                    tag,
                    panel?.config?.recomId.toString(),
                    panel?.config?.panelType?.pageName.toString(),
                )
                // Success also invokes the optional onSuccessListener with the full target list.
                onSuccessListener?.invoke(targetMembers)
            } else {
                notifyListenerGiftChosen()
                GiftTracker.trackEvent(
                    "/gift/panel/send/error",
                    gift,
                    targetId,
                    panelType,
                    boxCategory,
                    panel?.sceneId.toString(),
                    tag,
                    panel?.config?.recomId.toString(),
                    panel?.config?.panelType?.pageName.toString(),
                    code,
                    message,
                )
            }
        }
    }

}
