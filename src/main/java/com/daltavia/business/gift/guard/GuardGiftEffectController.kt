/*
 * Shows guard gifts inside a caller's FragmentManager. bindContainers must run first: it stores
 * the manager and the two container ids, then adds the effect fragment. showGiftPanel fetches the
 * GuardGiftPanel from PanelRegistry once and caches it. It then configures the panel, shows or
 * adds the panel's fragment, and wires the send handlers. After a successful send, the result
 * handler plays the gift effect through showGift and then calls the caller's callback. Until a
 * manager is bound, fragmentManager is null and every transaction is skipped.
 */
package com.daltavia.business.gift.guard

import androidx.fragment.app.FragmentManager
import app.coroutine2.Globals.ToastUtils
import app.gift.effect.GiftEffectManager
import app.gift.memberpanel.GuardGiftPanel
import router.Router
import gift.app.PanelRegistry
import fenraria.R
import app.roommode.AppFlavor
import app.roommode.BoxType
import app.roommode.PartyPageType
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.gift.api.ui.GiftEffectView

class GuardGiftEffectController {

    private val TAG: String = javaClass.simpleName

    /**
     * The same tag is used to add the effect fragment and to look it up, so a fragment the manager
     * restored is found and reused.
     */
    private val FRAGMENT_TAG_EFFECT_PANEL = "guard_gift_effect_panel"

    private var fragmentManager: FragmentManager? = null
    /**
     * Both ids default to 0, and transactions also fall back to 0 when a null id was bound.
     */
    private var panelContainerId: Int? = 0
    private var effectContainerId: Int? = 0

    private var effectPanel: GiftEffectView? = null
    private var effectPanelManager: FragmentManager? = null
    private var guardPanel: GuardGiftPanel? = null

    /**
     * 更新守护信息
     */
    fun updateGuardInfo(guardId: String?, expireTime: Long) {
        guardPanel?.setGuardInfo(guardId, expireTime)
    }

    /**
     * Reuses the effect fragment found by tag, or one whose add is still pending, so repeated
     * calls or a recreated host never add a second effect view.
     */
    private fun showEffectPanel() {
        val fragment = fragmentManager?.findFragmentByTag(FRAGMENT_TAG_EFFECT_PANEL)
        if (fragment == null) {
            if (effectPanel != null && effectPanelManager != null && effectPanelManager === fragmentManager) return
            effectPanel = PanelRegistry.getEffectFragment()
            // Recording the manager means a later bind to a different manager creates a new panel,
            // rather than returning early on one pending in the old manager.
            effectPanelManager = fragmentManager
            // commitAllowingStateLoss lets the add run even after the host's state is saved, so
            // the add is not kept if that state is later restored.
            effectPanel?.getFragment()?.let { fragmentManager?.beginTransaction()?.add(effectContainerId ?: 0, it, FRAGMENT_TAG_EFFECT_PANEL)?.commitAllowingStateLoss() }
        } else {
            // This cast assumes whatever is stored under the tag implements GiftEffectView; any
            // other fragment throws ClassCastException.
            effectPanel = fragment as GiftEffectView
            effectPanelManager = null
        }
    }

    fun bindContainers(fragmentManager: FragmentManager?, panelContainerId: Int?, effectContainerId: Int?) {
        this.fragmentManager = fragmentManager
        this.panelContainerId = panelContainerId
        this.effectContainerId = effectContainerId
        showEffectPanel()
    }

    fun showGift(send: GiftSend?) {
        showEffectPanel()
        // The effect is prepared even for a null send, but it is shown only when send is non-null.
        GiftEffectManager.prepareGiftEffect(send)
        send?.let { effectPanel?.show(it) }
    }

    fun showGiftPanel(
        roundId: Member?,
        expireTime: Long,
        sceneType: PartyPageType,
        panelSource: String?,
        onSendSuccess: ((GiftSend?) -> Unit)
    ) {
        // The panel is fetched from PanelRegistry only while guardPanel is null; later calls reuse
        // the same panel.
        guardPanel.run {
            if (this == null) {
                guardPanel = PanelRegistry.getPanel(GuardGiftPanel::class.java)
            }
        }
        guardPanel?.setConfig {
            firstMode = BoxType.CLASSIC
            isNotInRoom = false
            fromPage = "guard"
        }

        // A null member returns here: the config has already been applied, but no fragment is
        // shown and no listeners are set.
        val fragment = guardPanel?.getFragment(roundId ?: return, panelSource.orEmpty(), sceneType, AppFlavor.CYDANIX)
        if (fragment != null) {
            // An already added fragment, for example a hidden one, is shown again instead of being
            // added a second time under "gift_chat_panel".
            if (fragment.isAdded) {
                fragmentManager?.beginTransaction()?.setCustomAnimations(R.anim.gift_in, R.anim.gift_out)
                    ?.show(fragment)
                    ?.commitAllowingStateLoss()
            } else {
                fragmentManager?.beginTransaction()?.setCustomAnimations(R.anim.gift_in, R.anim.gift_out)
                    ?.add(panelContainerId ?: 0, fragment, "gift_chat_panel")
                    ?.commitAllowingStateLoss()
            }
        }
        guardPanel?.setGuardInfo(roundId?.id, expireTime)
        // The send hook is a no-op, so this controller only validates targets and reacts to a
        // successful result.
        guardPanel?.setSendListener {
            checkHandler = GuardMicGiftValidator
            sendHandler = NoOpGiftSendCallback
            resultHandler = GiftSendSuccessHandler(this@GuardGiftEffectController, onSendSuccess)
        }

    }

    private object NoOpGiftSendCallback : Function3<Gift?, List<Member>?, String?, Unit> {
        override fun invoke(gift: Gift?, targets: List<Member>?, from: String?) = Unit
    }

    /**
     * 限定类别的礼物只能送给麦上用户
     */
    private object GuardMicGiftValidator : Function2<Gift?, List<Member>?, Boolean> {
        override fun invoke(gift: Gift?, targets: List<Member>?): Boolean {
            // A null gift, or any gift outside the mic-effect category, passes without any router
            // call.
            if (gift == null || gift.category != Gift.getGiftTypeMicEffect()) {
                return true
            }
            var isMicMember = false
            if (!targets.isNullOrEmpty()) {
                for (it in targets) {
                    // Each target is checked through the router, stopping at the first true; a
                    // null or non-Boolean result counts as not on mic. Example: if A gives false
                    // and B gives true, the check passes after two calls.
                    val isExistRole =
                        Router.build("/live/check/in/mic").addParameter("member_id", it.id).execute() as? Boolean
                    if(isExistRole == true){
                        isMicMember = true
                        break
                    }
                }
            }
            // Null or empty targets also fail here: a toast is shown and the send is rejected.
            if (!isMicMember) {
                ToastUtils.show("该礼物只能送给麦上用户")
                return false
            }
            return true
        }
    }

    /**
     * 送礼成功后展示特效并回调
     */
    private class GiftSendSuccessHandler(
        private val controller: GuardGiftEffectController,
        private val callback: ((GiftSend?) -> Unit)
    ) : Function2<GiftSend?, String?, Unit> {
        override fun invoke(send: GiftSend?, from: String?) {
            // The effect is shown before the caller's callback runs.
            controller.showGift(send)
            callback.invoke(send)
        }
    }
}
