/*
 * Shows a chat gift panel and a gift-effect overlay inside a host FragmentManager. attach supplies
 * the manager and container ids and sets up the effect fragment, so it must come before
 * showGiftPanel. showGiftPanel logs a click, fetches the panel once from PanelRegistry, then adds
 * or shows its fragment. It also installs send callbacks and a member provider that close over the
 * given member. A successful send goes to onGiftSent, which plays the effect on currentPanel and
 * then runs the caller's callback.
 */
package gift

import androidx.fragment.app.FragmentManager
import bririrex.BririRexService
import app.ralrirel.RalrirelFriendState
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.gift.api.ui.GiftEffectView
import base.FragmentAnimations as Anim
import app.gift.effect.GiftEffectManager
import app.gift.memberpanel.GiftMemberProvider
import com.daltavia.business.gift.common.panel.GiftPanel
import com.daltavia.business.gift.view.panel.panel.GiftChatPanel
import gift.app.PanelRegistry
import app.log4.Logger2
import app.moment.tracking.MomentTracker
import app.roommode.AppFlavor
import app.roommode.BoxType
import app.roommode.PartyPageType
import router.Router
import app.core3.ServiceRegistry
import app.services.ServiceLocator
import app.coroutine2.Globals.ToastUtils
import app.tracking3.TrackEvent
import java.util.HashMap
import java.util.UUID

class GiftPanelController {
    private companion object {
        /**
         * Fixed tags let findFragmentByTag find fragments that are already added, so repeated
         * calls reuse them instead of adding duplicates.
         */
        private const val EFFECT_PANEL_TAG = "conversation_gift_effect_panel"
        private const val CHAT_PANEL_TAG = "gift_chat_panel"
    }

    private val TAG = GiftPanelController::class.java.simpleName

    /**
     * Stays null until attach runs; every transaction is reached through ?. so calls made before
     * attach change no fragments.
     */
    private var fragmentManager: FragmentManager? = null
    private var panelContainerId: Int? = 0
    private var effectContainerId: Int? = 0
    /**
     * The effect view that onGiftSent plays records on, set by ensureEffectPanel from a new
     * registry view or from the fragment already holding the tag.
     */
    private var currentPanel: GiftEffectView? = null

    private var giftPanel: GiftPanel? = null
    /**
     * Only the value 1 makes getGiftPanelHost fill the host user from the member; the default -1
     * leaves the state empty.
     */
    var seatIndex: Int = -1
    /**
     * Invoked on each getRalrirelFriends call rather than captured, so a provider set after
     * showGiftPanel still takes effect.
     */
    var ralrirelFriendProvider: (() -> RalrirelFriendBean?)? = null

    fun ensureEffectPanel() {
        val existing = fragmentManager?.findFragmentByTag(EFFECT_PANEL_TAG)
        if (existing == null) {
            val effectPanel: GiftEffectView? = PanelRegistry.getEffectFragment()
            currentPanel = effectPanel
            // Returns without adding anything when the registry gives no view or no fragment,
            // though currentPanel has already been overwritten.
            val fragment = effectPanel?.getFragment() ?: return
            // commitAllowingStateLoss lets the add go through even after the host's state has been
            // saved.
            fragmentManager?.beginTransaction()?.add(effectContainerId ?: 0, fragment, EFFECT_PANEL_TAG)?.commitAllowingStateLoss()
        } else {
            currentPanel = existing as GiftEffectView
        }
    }

    fun showGiftPanel(member: Member?, sceneId: String, onSendSuccess: (GiftSend?) -> Unit) {
        BririRexService.trackEvent("live", "click-gift", UUID.randomUUID().toString()) {
            event = "click-gift"
            name = "消息详情"
            title = "消息详情"
        }

        // The panel is fetched once and reused, while config and listeners are set again on every
        // call so they capture the latest member and callback.
        if (giftPanel == null) {
            giftPanel = PanelRegistry.getPanel(GiftChatPanel::class.java)
        }

        giftPanel?.setConfig {
            firstMode = BoxType.CLASSIC
            isNotInRoom = false
        }

        // ========== ✅ 显示礼物面板 ==========
        val panel = member?.let {
            // With a null member no fragment is shown, yet listeners, provider and tracking below
            // still run.
            giftPanel?.getFragment(it, sceneId, PartyPageType.Chat, AppFlavor.CYDANIX)
        }
        panel?.let { fragment ->
            val hasGiftPanel = fragmentManager?.findFragmentByTag(CHAT_PANEL_TAG) != null
            // Adds only when the fragment is unattached and no fragment holds the tag; a second
            // call returns the same instance already added, so it takes the show branch.
            if (!fragment.isAdded && !hasGiftPanel) {
                fragmentManager?.beginTransaction()
                    ?.setCustomAnimations(Anim.enter, Anim.exit)
                    ?.add(panelContainerId ?: 0, fragment, CHAT_PANEL_TAG)
                    ?.commitAllowingStateLoss()
                Logger2.info(TAG, "show pannel")
            } else {
                fragmentManager?.beginTransaction()
                    ?.setCustomAnimations(Anim.enter, Anim.exit)
                    ?.show(fragment)
                    ?.commitAllowingStateLoss()
                Logger2.info(TAG, "show add pannel")
            }
        }

        giftPanel?.setSendListener {

            // ========== 🔥 发送前校验 ==========
            onCheck { gift, targetList ->
                if (gift.category == Gift.getGiftTypeMicEffect()) {
                    var isSuitSend = false
                    for (target in targetList.orEmpty()) {
                        val isOnMic = Router.build("/live/check/in/mic")
                            .addParameter("member_id", target.id)
                            .execute() as? Boolean

                        if (isOnMic == true) {
                            isSuitSend = true
                            break
                        }
                    }
                    if (!isSuitSend) {
                        ToastUtils.showToastCentered("该礼物只能送给麦上用户")
                        return@onCheck false
                    }
                }
                // Gifts of any other category pass the check.
                true
            }

            // ========== 🔥 发送前回调 ==========
            onSend { gift, targetList, categoryName ->
                Logger2.info(TAG, "onBefore")
            }

            // ========== ✅ 发送成功 ==========
            onResult { record, categoryName ->
                Logger2.info(TAG, "onSuccess record=$record")
                // The effect is started before the caller's callback runs.
                onGiftSent(record)
                onSendSuccess(record)
            }
        }

        giftPanel?.setGiftMemberListProvider(object : GiftMemberProvider {

            override fun <T : Member?> getMemberList(): MutableList<T>? {
                return null
            }

            override fun <T : Member?> getOnlineMemberList(): MutableList<T>? {
                return null
            }

            // Holds one entry keyed by the member id only if the provider returns a friend with
            // intimacy_relation above 0 and the member has an id. For example, an intimacy of 0
            // gives an empty map.
            override fun getRalrirelFriends(): HashMap<String, RalrirelFriendBean> {
                val friend = ralrirelFriendProvider?.invoke()
                return if (
                    friend != null &&
                    friend.intimacy_relation > 0 &&
                    member?.id != null
                ) {
                    hashMapOf(member.id!! to friend)
                } else {
                    hashMapOf()
                }
            }

            // A new state is built on every call, with its user filled only for seat 1.
            override fun getGiftPanelHost(): RalrirelFriendState {
                val state = RalrirelFriendState()
                if (seatIndex == 1 && member != null) {
                    val user = RalrirelFriendBean.User(
                        age = member.age,
                        avatar_url = member.avatar,
                        id = member.id,
                        nickname = member.nickname,
                        sex = member.sex
                    )
                    state.user = user
                }
                return state
            }
        })

        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("half_page_expose")
                .put("\$title", "msg_detail_page")
                .put("half_page_title", "gift_half_page")
        )
    }

    /**
     * A null record still creates the effect panel and reaches prepareGiftEffect, but nothing is
     * shown.
     */
    fun onGiftSent(record: GiftSend?) {
        ensureEffectPanel()
        GiftEffectManager.prepareGiftEffect(record)
        record?.let { currentPanel?.show(it) }
    }

    /**
     * Replaces the stored manager and ids, then ensures the effect panel, so attaching to a new
     * manager adds the effect fragment there.
     */
    fun attach(fm: FragmentManager?, panelContainerId: Int?, effectContainerId: Int?) {
        this.fragmentManager = fm
        this.panelContainerId = panelContainerId
        this.effectContainerId = effectContainerId
        ensureEffectPanel()
    }
}
