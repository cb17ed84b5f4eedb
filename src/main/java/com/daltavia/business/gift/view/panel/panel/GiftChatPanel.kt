/*
 * Gift panel for a chat conversation, built on GiftBasePanel with the chat layout, that hands the
 * base class its bound views for the sub-panels, tabs, amount labels and send and buy controls.
 * Banner calls go to a GiftBannerViewImpl delegate, and a GiftBannerPresenter fetches banners for
 * the presenter id and box category in mConfig. bindView must run before any view getter, because
 * binding throws until _binding is set. The keepsake tab and its sub-panel exist only while the
 * module config's AB switch is on, and the level, member and banner-update hooks do nothing here.
 */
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
import app.gift.memberpanel.GiftPanel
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
import com.daltavia.business.gift.common.panel.GiftPanel.PanelConfig
import com.daltavia.business.gift.common.panel.IGiftSubPanel
import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse
import com.daltavia.business.gift.view.panel.databinding.GiftPanelChatBinding
import com.daltavia.business.gift.view.panel.view.GiftRedDotView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import gift.request.GiftApi
import java.util.HashMap

class GiftChatPanel : GiftBasePanel(GiftLayoutRes.chatPanel), GiftPanel, GiftBannerView {
    override fun getBannerListener(): GiftBannerPanel.BannerListener? = bannerDelegate.getBannerListener()

    override fun setBannerListener(listener: GiftBannerPanel.BannerListener?) {
        bannerDelegate.setBannerListener(listener)
    }
    private val TAG: String = GiftChatPanel::class.java.simpleName

    private var _binding: GiftPanelChatBinding? = null
    /**
     * Reading this before bindView assigns _binding throws a NullPointerException.
     */
    private val binding: GiftPanelChatBinding
        get() = _binding!!
    private val bannerDelegate: GiftBannerViewImpl = GiftBannerViewImpl()

    /**
     * CONVERSATION is also the fallback showBanner uses if giftBoxCategory is later cleared to
     * null.
     */
    override var mConfig = PanelConfig().apply {
        panelType = PageName.Conversation
        giftBoxCategory = RoomType.CONVERSATION
        isNotInRoom = false
    }

    private val bannerPresenter: GiftBannerPresenter = GiftBannerPresenter(this, this, GiftApi)

    /**
     * The binding has to be assigned before initListener, which reads binding.textLabel6.
     */
    override fun bindView(view: View, savedInstanceState: Bundle?) {
        _binding = GiftPanelChatBinding.bind(view)
        initListener()
    }

    // Piglet entry: shown only when a URL is configured, opens that URL on tap
    private fun initListener() {
        binding.textLabel6.let {
            // The URL is read once here, so a later config change alters neither the entry's
            // visibility nor the address a tap opens.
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

    override fun <T : GiftBannerBean> showBanner(list: List<T>) {
        bannerDelegate.showBanner(list)
    }

    override fun hideBanner() {
        bannerDelegate.hideBanner()
    }

    /**
     * A null banner is skipped, and the delegate is left as it was.
     */
    fun setBanner(banner: GiftBannerPanel?) {
        banner?.let { bannerDelegate.setBanner(it) }
    }

    /**
     * If the switch is off, the keepsake tab label is hidden before base initialization runs;
     * getSubGiftPanelTabs also leaves that tab out in this case.
     */
    override fun initializeView() {

        if (!isKeepsakeTabSwitchOn()) {
            binding.textLabel3.visibility = View.GONE
        }
        super.initializeView()
    }

    private fun showBanner() {
        // The pager is attached to the delegate before the presenter is asked for banners.
        setBanner(binding.bannerPager)
        bannerPresenter.showGiftBanner(mConfig.presenterId, (mConfig.giftBoxCategory ?: RoomType.CONVERSATION).value)
    }

    /**
     * This reads getModuleConfigPref, not the getConfigPref source that initListener uses. It
     * returns false if either the config or tt_ab_switch is missing, so the keepsake tab stays
     * hidden by default.
     */
    private fun isKeepsakeTabSwitchOn(): Boolean {

        val configData: com.cydanix.feature.config.bean.AppConfiguration =
            ConfigManager.getModuleConfigPref().get()
                ?: return false

        val tt_ab_switch: CydaNixABSwitch = configData.tt_ab_switch
            ?: return false

        return tt_ab_switch.chat_gift_keepsake_tab_switch
    }

    /**
     * A new map is built on each call, and insertion order is kept. That order is CLASSIC, then
     * KEEPSAKE when the switch is on, then AVATAR, OFFICIAL_ANNOUNCEMENT and PIECE_PACKET. The
     * CLASSIC and PIECE_PACKET panels get mEnableSelectMultiNum set to true on every call.
     */
    override fun getSubGiftPanels(): Map<BoxType, IGiftSubPanel> {
            val panelsMap = mutableMapOf<BoxType, IGiftSubPanel>()
            panelsMap[BoxType.CLASSIC] =
                binding.classicPanel2.also { it.mEnableSelectMultiNum = true }
            if (isKeepsakeTabSwitchOn()) {
                panelsMap[BoxType.KEEPSAKE] = binding.classicPanel3
            }
            panelsMap[BoxType.AVATAR] = binding.classicPanel1
            panelsMap[BoxType.OFFICIAL_ANNOUNCEMENT] = binding.classicPanel4

            panelsMap[BoxType.PIECE_PACKET] =
                binding.piecePackagePanel.also { it.mEnableSelectMultiNum = true }
            return panelsMap
        }

    /**
     * The map is empty, so no sub-panel has a red-dot view in chat.
     */
    override fun getSubGiftPanelRedDots(): Map<BoxType, GiftRedDotView> {
            return mutableMapOf<BoxType, GiftRedDotView>()
        }

    /**
     * GiftBasePanelMenuItemListener writes the chosen count into the view that getGiftNumView
     * returns.
     */
    override fun getPigletAmountView(): TextView = binding.nameText

    override fun getRoseAmountView(): TextView = binding.countText

    override fun getGiftNumView(): TextView = binding.textLabel7

    /**
     * The keys and the switch check must match getSubGiftPanels so that each tab has a panel. The
     * switch is read again on every call.
     */
    override fun getSubGiftPanelTabs(): Map<BoxType, View> {
            val tabsMap = mutableMapOf<BoxType, View>()
            tabsMap[BoxType.CLASSIC] = binding.textLabel2
            if (isKeepsakeTabSwitchOn()) {
                tabsMap[BoxType.KEEPSAKE] = binding.textLabel3
            }
            tabsMap[BoxType.AVATAR] = binding.textLabel1
            tabsMap[BoxType.OFFICIAL_ANNOUNCEMENT] = binding.textLabel4
            tabsMap[BoxType.PIECE_PACKET] = binding.textLabel5
            return tabsMap
        }
    /**
     * The map is empty, so no tab has a popup view.
     */
    override fun getSubGiftPanelTabPopus(): Map<BoxType, View> {
            return mutableMapOf<BoxType, View>()
        }

    override fun getBuyRoseBtn(): View = binding.titleText
    override fun getSendGiftView(): TextView = binding.stateText

    /**
     * An empty HashMap is returned when memberListProvider is null or gives no result.
     */
    override fun getRelationsMap(): HashMap<String, RalrirelFriendBean> =
        memberListProvider?.getRalrirelFriends() ?: HashMap()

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
