package com.daltavia.business.gift.view.panel.panel

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.config6.ConfigManager
import app.deeplink.DeepLinkRouter
import app.gift.banner.GiftBannerPresenter
import app.gift.banner.GiftBannerView
import app.gift.banner.GiftBannerViewImpl
import app.gift.memberpanel.GiftBannerPanel
import memberpanel.GiftPanel
import app.roommode.BoxType
import app.roommode.PageName
import app.roommode.RoomType
import app.text.isNullish
import fenraria.GiftLayoutRes
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.guard.GuardWallBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.CydaNixABSwitch
import com.daltavia.business.gift.common.bean.GiftBannerBean
import com.daltavia.business.gift.common.panel.GiftPanelSettings.PanelConfig
import com.daltavia.business.gift.common.panel.IGiftSubPanel
import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse
import com.daltavia.business.gift.view.panel.databinding.GiftPanelChatBinding
import com.daltavia.business.gift.view.panel.view.GiftRedDotView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import gift.request.GiftApi
import java.util.HashMap

class GiftChatPanel : GiftBasePanel(GiftLayoutRes.chatPanel), GiftPanel, GiftBannerView {
    override var bannerListener: GiftBannerPanel.BannerListener<*>?
        get() = bannerDelegate.bannerListener
        set(value) {
            bannerDelegate.bannerListener = value
        }
    private val TAG: String = GiftChatPanel::class.java.simpleName

    private var _binding: GiftPanelChatBinding? = null
    /**
     * Valid only between bindView and the release of _binding; reading it earlier throws a
     * NullPointerException.
     */
    private val binding: GiftPanelChatBinding
        get() = _binding!!
    private val bannerDelegate: GiftBannerViewImpl = GiftBannerViewImpl()

    override var mConfig = PanelConfig().apply {
        panelType = PageName.Conversation
        giftBoxCategory = RoomType.CONVERSATION
        isNotInRoom = false
    }

    private val bannerPresenter: GiftBannerPresenter = GiftBannerPresenter(this, this, GiftApi)

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        _binding = GiftPanelChatBinding.bind(view)
        // Listeners are set up after the binding is assigned, because initListener reads binding.
        initListener()
    }

    // Piglet entry: shown only when a URL is configured, opens that URL on tap
    private fun initListener() {
        binding.textLabel6.let {
            // The URL is read once at bind time, so a config change afterwards does not change the
            // visibility or the tap target until the view is bound again.
            val getPiggyUrl =
                (ConfigManager.getConfigPref().get() as AppConfiguration?)?.h5_common_cfg?.get_piggy_url

            if (getPiggyUrl.isNullish()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }

            it.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    DeepLinkRouter.handleJumpPath(getPiggyUrl)
                }
            })
        }
    }

    override fun <T : GiftBannerBean> showBanner(gifts: List<T>?) {
        bannerDelegate.showBanner(gifts)
    }

    override fun hideBanner() {
        bannerDelegate.hideBanner()
    }

    fun setBanner(banner: GiftBannerPanel?) {
        bannerDelegate.setBanner(banner)
    }

    override fun initializeView() {

        // The keepsake tab is hidden before super.initializeView runs, so the base setup sees the
        // tab's final visibility.
        if (!isKeepsakeTabSwitchOn()) {
            binding.giftTvKeepSakeTab.visibility = View.GONE
        }
        super.initializeView()
    }

    private fun showBanner() {
        setBanner(binding.bannerPager)
        bannerPresenter.showGiftBanner(mConfig.presenterId, roomModel.value)
    }

    private fun isKeepsakeTabSwitchOn(): Boolean {

        // A missing config or a missing AB switch object counts as off, so the keepsake tab stays
        // hidden.
        val configData: com.cydanix.feature.config.bean.AppConfiguration =
            ConfigManager.getModuleConfigPref().get()
                ?: return false

        val tt_ab_switch: CydaNixABSwitch = configData.tt_ab_switch
            ?: return false

        return tt_ab_switch.chat_gift_keepsake_tab_switch
    }

    /**
     * A new map is built on every read, so the keepsake entry follows the current switch value.
     * This must match subGiftPanelTabs, otherwise a tab has no panel.
     */
    override val subGiftPanels: Map<BoxType, IGiftSubPanel>
        get() {
            val panelsMap = mutableMapOf<BoxType, IGiftSubPanel>()
            // Classic and piece-packet panels allow picking a count above one; the other panels
            // keep their own setting.
            panelsMap[BoxType.CLASSIC] =
                binding.classicPanel2.also { it.mEnableSelectMultiNum = true }
            if (isKeepsakeTabSwitchOn()) {
                panelsMap[BoxType.KEEPSAKE] = binding.giftSubPanelKeepSake
            }
            panelsMap[BoxType.AVATAR] = binding.giftSubPanelAvatar
            panelsMap[BoxType.OFFICIAL_ANNOUNCEMENT] = binding.giftSubPanelOfficialAnnouncement

            panelsMap[BoxType.PIECE_PACKET] =
                binding.piecePackagePanel.also { it.mEnableSelectMultiNum = true }
            return panelsMap
        }

    /**
     * Empty, so no tab in the chat panel shows a red dot.
     */
    override val subGiftPanelRedDots: Map<BoxType, GiftRedDotView>
        get() {
            val redTabMap = mutableMapOf<BoxType, GiftRedDotView>()
            return redTabMap
        }

    override val pigletAmountView: TextView
        get() = binding.nameText

    override val roseAmountView: TextView
        get() = binding.countText

    override val giftNumView: TextView
        get() = binding.textLabel7

    /**
     * The keys are added under the same switch check as subGiftPanels, so tabs and panels stay
     * paired. A mutable map keeps insertion order, so this order is the order the tabs are listed.
     */
    override val subGiftPanelTabs: Map<BoxType, View>
        get() {
            val tabsMap = mutableMapOf<BoxType, View>()
            tabsMap[BoxType.CLASSIC] = binding.giftTvClassicTab
            if (isKeepsakeTabSwitchOn()) {
                tabsMap[BoxType.KEEPSAKE] = binding.giftTvKeepSakeTab
            }
            tabsMap[BoxType.AVATAR] = binding.giftTvAvatarTab
            tabsMap[BoxType.OFFICIAL_ANNOUNCEMENT] = binding.giftTvOfficialAnnouncementTab
            tabsMap[BoxType.PIECE_PACKET] = binding.giftTvPiecePacketTab
            return tabsMap
        }
    override val subGiftPanelTabPopus: Map<BoxType, View>
        get() {
            val tabsPopusMap = mutableMapOf<BoxType, View>()
            return tabsPopusMap
        }

    override val buyRoseBtn: View
        get() = binding.titleText
    override val sendGiftView: TextView
        get() = binding.stateText

    override val relationsMap: HashMap<String?, RalrirelFriendBean?>
        get() = memberListProvider?.ralrirelFriends ?: HashMap()

    override fun showWealthLevelPanel(response: GiftRoseResponse?) {
    }

    override fun showMemberPanel() {
    }

    override fun showGuardLevelPanel(response: GuardWallBean?) {

    }

    override fun updateBlindBoxBannerView(hasNextBlindBoxGift: Boolean){

    }

    override fun updateCpBlindBoxBannerView(gift: Gift?){

    }
    override fun updateCommonBoxBannerView(){

    }

    override fun updateImageBannerView(url: String?, className: String?) {

    }
}
