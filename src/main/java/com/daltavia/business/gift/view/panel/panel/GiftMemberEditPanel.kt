/*
 * Gift panel variant for member editing. It binds the member layout, maps avatar and rucksack box
 * types to their sub-panels and tabs, and forwards banner calls to a GiftBannerViewImpl delegate.
 * The config is fixed at construction to the MemberEdit page, the MEMBER category and in-room
 * mode, and a GiftBannerPresenter is built with this panel as its view. Binding is read through a
 * non-null accessor, so view getters work only after bindView. Level, blind-box and image-banner
 * hooks are left empty.
 */
package com.daltavia.business.gift.view.panel.panel

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.config6.ConfigManager
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.guard.GuardWallBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.business.gift.common.bean.GiftBannerBean
import com.daltavia.business.gift.common.panel.GiftPanel.PanelConfig
import com.daltavia.business.gift.common.panel.IGiftSubPanel
import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse
import com.daltavia.business.gift.view.panel.databinding.GiftPanelMemberBinding
import com.daltavia.business.gift.view.panel.view.GiftRedDotView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.deeplink.DeepLinkRouter
import app.gift.banner.GiftBannerPresenter
import app.gift.banner.GiftBannerView
import app.gift.banner.GiftBannerViewImpl
import app.roommode.RoomType as BoxCategory
import app.roommode.BoxType
import app.roommode.PageName as PanelType
import app.gift.memberpanel.GiftBannerPanel
import gift.request.GiftApi
import fenraria.GiftLayouts
import app.text.isNullish

internal class GiftMemberEditPanel : GiftBasePanel(GiftLayouts.MEMBER_EDIT), GiftBannerView {
    private val TAG: String = GiftMemberEditPanel::class.java.simpleName

    private var bannerListener: GiftBannerPanel.BannerListener? = null

    /**
     * Created in init with this panel passed for both of its first two arguments plus GiftApi;
     * banner results return through the GiftBannerView methods below.
     */
    private var bannerPresenter: GiftBannerPresenter
    /**
     * Holds the banner pager and listener; showBanner, hideBanner and both listener accessors
     * forward here unchanged.
     */
    private val bannerDelegate = GiftBannerViewImpl()

    private var _binding: GiftPanelMemberBinding? = null
    /**
     * Throws NullPointerException if read before bindView assigns _binding, so every view getter
     * and initListener rely on bindView having run first.
     */
    private val binding: GiftPanelMemberBinding get() = _binding!!

    override var mConfig: PanelConfig

    init {
        // isNotInRoom is false, so this panel is configured as shown inside a room, with MEMBER as
        // its box category.
        mConfig = PanelConfig().apply {
            panelType = PanelType.MemberEdit
            giftBoxCategory = BoxCategory.MEMBER
            isNotInRoom = false
        }
        bannerPresenter = GiftBannerPresenter(this, this, GiftApi)
    }

    private fun initListener() {
        binding.run {
            // Read once when bindView runs. The click listener keeps this value, so title
            // visibility and target reflect the config at bind time only.
            val jumpLink = ConfigManager.getConfigPref()
                .get()?.h5_common_cfg?.get_piggy_url
            if (isNullish(jumpLink)) {
                titleText.visibility = View.GONE
            } else {
                titleText.visibility = View.VISIBLE
            }
            titleText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // 前往小猪
                    DeepLinkRouter.handleJumpPath(jumpLink)
                }
            })
        }
    }

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        // _binding must be assigned before initListener, which reads it through the throwing
        // accessor.
        _binding = GiftPanelMemberBinding.bind(view)
        initListener()
    }

    override fun initializeView() {
        super.initializeView()
    }

    override fun getSendGiftView(): TextView? = binding.comboActionText

    override fun getPigletAmountView(): TextView? = binding.descText

    override fun getRoseAmountView(): TextView? = binding.tipText

    override fun getGiftNumView(): TextView? = binding.comboTitleText

    override fun getBuyRoseBtn(): View? = binding.comboCountText

    /**
     * Builds a new two-key map on each call, with AVATAR and AVATAR_RUCKSACK pointing at the
     * classic and rucksack sub-panels.
     */
    override fun getSubGiftPanels(): Map<BoxType, IGiftSubPanel> = mutableMapOf<BoxType, IGiftSubPanel>()
        .apply {
            this[BoxType.AVATAR] = binding.classicPanel
            this[BoxType.AVATAR_RUCKSACK] = binding.rucksackPanel   // 背包
        }

    /**
     * Same two keys as getSubGiftPanels, so each tab lines up with its sub-panel.
     */
    override fun getSubGiftPanelTabs(): Map<BoxType, View> = mutableMapOf<BoxType, View>()
        .apply {
            this[BoxType.AVATAR] = binding.classicTabText
            this[BoxType.AVATAR_RUCKSACK] = binding.rucksackTabText   // 背包
        }

    override fun getSubGiftPanelTabPopus(): Map<BoxType, View> = mutableMapOf()

    override fun getSubGiftPanelRedDots(): Map<BoxType, GiftRedDotView> = mutableMapOf()

    override fun showMemberPanel() {
    }

    override fun updateBlindBoxBannerView(show: Boolean) {
    }

    override fun updateCpBlindBoxBannerView(gift: Gift?) {
    }

    override fun updateCommonBoxBannerView() {
    }

    /**
     * Forwards to the delegate; the generic bound accepts a list of any GiftBannerBean subtype.
     */
    override fun <T : GiftBannerBean> showBanner(list: List<T>) {
        bannerDelegate.showBanner(list)
    }

    override fun hideBanner() {
        bannerDelegate.hideBanner()
    }

    override fun getBannerListener(): GiftBannerPanel.BannerListener? = bannerDelegate.getBannerListener()

    override fun setBannerListener(value: GiftBannerPanel.BannerListener?) {
        bannerDelegate.setBannerListener(value)
    }

    fun setBanner(banner: GiftBannerPanel?) {
        // A null banner is ignored and the delegate is left untouched.
        banner?.let { bannerDelegate.setBanner(it) }
    }

    private fun showBanner() {
        // Attaches the layout's pager before asking for banners. A null giftBoxCategory falls back
        // to MEMBER, so BoxCategory.MEMBER.value is sent.
        setBanner(binding.bannerPager)
        bannerPresenter.showGiftBanner(mConfig.presenterId, (mConfig.giftBoxCategory ?: BoxCategory.MEMBER).value)
    }

    override fun showWealthLevelPanel(response: GiftRoseResponse?) {
    }

    override fun showGuardLevelPanel(response: GuardWallBean?) {
    }

    override fun updateImageBannerView(imageUrl: String?, link: String?) {
    }
}
