/*
 * Drives the room's gift panel on top of GiftBasePanel. It maps each BoxType to its tab label, red
 * dot and sub-panel view, and keeps the keepsake, CP blind box, classic blind box, CP gift package
 * and image banners in line with the current sub-mode and the chosen receivers. The tab and
 * sub-panel maps share the same conditions: the wedding-only and birthday-only flags, the CP blind
 * switch and the wealth threshold. The red dot map has no VIP_GIFT entry. Views are reached
 * through the binding, which exists only after bindView, and the EventBus subscription lasts from
 * onCreate to onDestroy.
 */
package com.daltavia.business.gift.view.panel.panel

import android.os.Bundle
import android.view.View
import android.widget.TextView
import callback.RouterCallback
import app.coroutine2.Globals.AppContext
import collections.ListUtils
import com.cydanix.ChannelConfigProvider
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.guard.GuardWallBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.WealthInfo
import com.cydanix.feature.common.bean.bean.ActivityCPGiftPackageBean
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.gift.common.panel.GiftPanel.PanelConfig as GiftPanelConfig
import com.daltavia.business.gift.common.panel.IGiftSubPanel
import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse
import com.daltavia.business.gift.view.panel.databinding.GiftPanelRoomBinding
import com.daltavia.business.gift.view.panel.memberpanel.MemberBannerInfo
import com.daltavia.business.gift.view.panel.memberpanel.MemberPanelController
import com.daltavia.business.gift.view.panel.view.GiftRedDotView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.hintDialog
import app.config6.ConfigManager
import app.deeplink.DeepLinkRouter
import event.CpGiftPackageEvent
import app.base2.EventBus as EventBusManager
import app.roommode.BoxType
import app.roommode.PageName
import feature.gift.GiftModule
import app.gift.memberpanel.BlindBoxGiftPanel
import app.gift.memberpanel.GiftBannerPanel
import fenraria.GiftLayoutRes
import app.logging2.LogWriter
import org.greenrobot.eventbus.ThreadMode
import router.Router
import core.log.LogManager
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.text.isNullish

class GiftRoomPanel : GiftBasePanel(GiftLayoutRes.gift_panel_room), BlindBoxGiftPanel {
    /**
     * Holds no panel of its own; showMemberPanel hands it whichever member panel is active before
     * asking it to show.
     */
    private val memberPanelController = MemberPanelController()
    /**
     * Null until bindView runs; the binding getter uses !!, so any accessor called before bindView
     * throws.
     */
    private var _binding: GiftPanelRoomBinding? = null
    private val TAG: String = GiftRoomPanel::class.java.simpleName

    override var mConfig: GiftPanelConfig = GiftPanelConfig().apply {
        panelType = PageName.MaskedParty
    }
    private val binding get() = _binding!!
    private var bannerListener: GiftBannerPanel.BannerListener? = null

    /**
     * Read once at construction and again in beforeGetFragment; a missing or non-Boolean router
     * result counts as false.
     */
    private var isWeddingOnly = Router.navigateUrl("/wedding/only") as? Boolean ?: false
    private var isBirthdayOnly = Router.navigateUrl("/birthday/only") as? Boolean ?: false

    /**
     * titleText is the buy-rose button (see getBuyRoseBtn). It is hidden only when the app is the
     * target package and the router reports a game in progress; every other case shows it.
     */
    private fun checkBuyRoseVisibility() {
        if (AppContext.isTargetPackage()) {
            val isLiving = Router.navigateUrl("/get/dranolor/is_playing_game") as? Boolean ?: false
            if (isLiving) {
                // 游戏进行中隐藏购买玫瑰按钮
                binding.titleText.visibility = View.GONE
            } else {
                binding.titleText.visibility = View.VISIBLE
            }
        } else {
            binding.titleText.visibility = View.VISIBLE
        }
    }

    /**
     * CP 盲盒开关(riskCloseCpBlindTab)，默认 false；true 时隐藏 tab
     */
    private fun isCpBlindSwitchOn(): Boolean {
        // A missing channel setting or switch is treated as false, which makes this return true
        // and keeps the CP blind tab.
        val cfg = ChannelConfigProvider.getChannelSetting()
        val riskClose = cfg?.gift_tab_cp_blind?.switch ?: false
        // Example: when the switch is true, this returns false, so CP_BLIND_BOX is left out of all
        // three maps and onHiddenChanged hides labelText2 and redDotView2.
        if (!riskClose) {
            ttLog("GiftRoomPanel", "riskCloseCpBlindTab -> true, show tab")
            return true
        }
        return false
    }

    private fun isWealthEnable(): Boolean {
        // A member with no wealth info counts as level 0.
        val wealthLevel = UserSession.getInstance().getCurrentMember().wealth_info?.wealth_lv ?: 0
        val moduleCfg = ConfigManager.getModuleConfigPref().get()
        // Example: a level of 20 with no module config meets the default threshold of 20, so the
        // VIP_GIFT tab and panel are added.
        val threshold = moduleCfg?.wealth_config?.level ?: 20
        return wealthLevel >= threshold
    }

    /** ttLog 通过 LogManager 输出日志，异常忽略 */
    private fun ttLog(tag: String, message: String) {
        // Any exception is swallowed, and if no LogWriter service is found nothing is logged.
        runCatching { LogManager.findService(LogWriter::class.java)?.i(tag, message) }
    }

    override fun beforeGetFragment() {
        // Re-reads the flags so the maps built afterwards match the current route state.
        isWeddingOnly = Router.navigateUrl("/wedding/only") as? Boolean ?: false
        isBirthdayOnly = Router.navigateUrl("/birthday/only") as? Boolean ?: false
    }

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        // Must run before initListener, because every listener setup goes through the binding.
        _binding = GiftPanelRoomBinding.bind(view)
        initListener()
    }

    override fun changeSubPanelAndTab(giftMode: BoxType, needRequestMember: Boolean) {
        // subClassicView7 serves both the wedding-only and birthday-only panels, so it is hidden
        // only when neither key is registered.
        if (getSubGiftPanels().containsKey(BoxType.WEDDING_ONLY) ||
            getSubGiftPanels().containsKey(BoxType.BIRTHDAY_ONLY)
        ) {
        } else {
            binding.subClassicView7.hide()
        }
        // Each getSubGiftPanels call builds a fresh map and re-evaluates the CP switch; in the
        // wedding-only or birthday-only case the classic view is not registered and stays hidden.
        if (!getSubGiftPanels().containsKey(BoxType.CLASSIC_BLIND_BOX)) binding.subClassicView3.hide()
        binding.boxImageBanner.hide()
        // curSubGiftMode is read only after the base call, so the code below sees the mode that
        // was just selected.
        super.changeSubPanelAndTab(giftMode, needRequestMember)
        curSubGiftMode?.let {
            binding.memberPanelNew.setSubPMode(it)
            binding.memberPanel.setSubPMode(it)
        }
        if (mUseNewMemberPanel) {
            // These six modes take a single receiver, so multi-select is turned off; every other
            // mode allows it. This only matters for the new member panel.
            if ((curSubGiftMode == BoxType.AVATAR) || (curSubGiftMode == BoxType.KEEPSAKE) || (curSubGiftMode == BoxType.CP_BLIND_BOX) ||
                (curSubGiftMode == BoxType.OFFICIAL_ANNOUNCEMENT) || (curSubGiftMode == BoxType.PIECE_PACKET) || (curSubGiftMode == BoxType.VIP_GIFT)
            ) {
                binding.memberPanelNew.setMultiMode(false)
            } else {
                binding.memberPanelNew.setMultiMode(true)
            }
        }
        if (curSubGiftMode != BoxType.KEEPSAKE) updateKeepSakeBannerView(null) else {
            // With the new panel the keepsake banner follows the first of targetMembers; the old
            // panel uses targetMember.
            if (mUseNewMemberPanel) updateKeepSakeBannerView(targetMembers?.let { ListUtils.first(it) }) else updateKeepSakeBannerView(targetMember)
        }
        // Leaving the CP blind box mode clears its banner; entering that mode leaves the banner as
        // it is.
        if (curSubGiftMode != BoxType.CP_BLIND_BOX) updateCpBlindBoxBannerView(null)
        if (curSubGiftMode != BoxType.CLASSIC_BLIND_BOX) updateBlindBoxBannerView(false)
        // The CP gift package icon is checked for targetMember only in classic blind box mode and
        // is hidden in all other modes.
        if (curSubGiftMode != BoxType.CLASSIC_BLIND_BOX) {
            updateCpGiftPackageBanner(null)
        } else updateCpGiftPackageBanner(targetMember)
        // labelText12 opens the pieces hint dialog, but it is hidden on every mode switch.
        binding.labelText12.visibility = View.GONE
    }

    override fun getBuyRoseBtn(): View {
        return binding.titleText
    }

    override fun getGiftNumView(): TextView {
        return binding.labelText11
    }

    override fun getPigletAmountView(): TextView {
        return binding.nameText
    }

    override fun getRelationsMap(): HashMap<String, RalrirelFriendBean> {
        // Falls back to an empty map when no member list provider is set.
        return memberListProvider?.getRalrirelFriends() ?: hashMapOf()
    }

    override fun getRoseAmountView(): TextView {
        return binding.countText
    }

    override fun getSendGiftView(): TextView {
        return binding.stateTextView
    }

    /**
     * redDotView8 is shared by the wedding-only and birthday-only tabs, and redDotView4 marks the
     * classic blind box otherwise. VIP_GIFT has no red dot here.
     */
    override fun getSubGiftPanelRedDots() = mutableMapOf<BoxType, GiftRedDotView>().apply {
        if (isWeddingOnly) {
            this[BoxType.WEDDING_ONLY] = binding.redDotView8
        } else if (isBirthdayOnly) {
            this[BoxType.BIRTHDAY_ONLY] = binding.redDotView8
        } else {
            this[BoxType.CLASSIC_BLIND_BOX] = binding.redDotView4
        }
        this[BoxType.AVATAR] = binding.redDotView1
        this[BoxType.KEEPSAKE] = binding.redDotView5
        if (isCpBlindSwitchOn()) this[BoxType.CP_BLIND_BOX] = binding.redDotView2
        this[BoxType.OFFICIAL_ANNOUNCEMENT] = binding.redDotView6
        this[BoxType.CERTIFICATION] = binding.redDotView3
        this[BoxType.PIECE_PACKET] = binding.redDotView7
    }

    override fun getSubGiftPanelTabPopus(): MutableMap<BoxType, View> {
        // This panel has no tab popups.
        return mutableMapOf()
    }

    override fun getSubGiftPanelTabs() = mutableMapOf<BoxType, View>().apply {
        if (isWeddingOnly) {
            this[BoxType.WEDDING_ONLY] = binding.labelText9
        } else if (isBirthdayOnly) {
            this[BoxType.BIRTHDAY_ONLY] = binding.labelText9
        } else {
            this[BoxType.CLASSIC_BLIND_BOX] = binding.labelText4
        }
        this[BoxType.AVATAR] = binding.labelText1
        this[BoxType.KEEPSAKE] = binding.labelText5
        if (isCpBlindSwitchOn()) this[BoxType.CP_BLIND_BOX] = binding.labelText2
        this[BoxType.OFFICIAL_ANNOUNCEMENT] = binding.labelText6
        this[BoxType.CERTIFICATION] = binding.labelText3
        this[BoxType.PIECE_PACKET] = binding.labelText7
        if (isWealthEnable()) {
            this[BoxType.VIP_GIFT] = binding.labelText8
            // Uses the configured banner name, or the fixed label when the config or field is
            // missing.
            binding.labelText8.text = ConfigManager.getModuleConfigPref().get()?.wealth_config?.vip_gift_banner_name ?: "等级特权"
        }
    }

    /**
     * Built anew on each call, so mEnableSelectMultiNum is set again every time on the classic
     * blind box, certification and piece packet views.
     */
    override fun getSubGiftPanels() = mutableMapOf<BoxType, IGiftSubPanel>().apply {
        if (isWeddingOnly) {
            this[BoxType.WEDDING_ONLY] = binding.subClassicView7
        } else if (isBirthdayOnly) {
            this[BoxType.BIRTHDAY_ONLY] = binding.subClassicView7
        } else {
            this[BoxType.CLASSIC_BLIND_BOX] = binding.subClassicView3.also { it.mEnableSelectMultiNum = true }
        }
        this[BoxType.AVATAR] = binding.subClassicView1
        this[BoxType.KEEPSAKE] = binding.subClassicView4
        if (isCpBlindSwitchOn()) this[BoxType.CP_BLIND_BOX] = binding.subCpBlindView
        this[BoxType.OFFICIAL_ANNOUNCEMENT] = binding.subClassicView5
        this[BoxType.CERTIFICATION] = binding.subClassicView2.also { it.mEnableSelectMultiNum = true }
        this[BoxType.PIECE_PACKET] = binding.subPiecePackageView.also { it.mEnableSelectMultiNum = true }
        if (isWealthEnable()) {
            this[BoxType.VIP_GIFT] = binding.subClassicView6
        }
    }

    override fun initializeView() {
        super.initializeView()
        // The shared labelText9 tab is relabelled for birthday-only after the base setup has run.
        if (isBirthdayOnly) {
            binding.labelText9?.text = BoxType.BIRTHDAY_ONLY.title
        }
        checkBuyRoseVisibility()
    }

    private fun initListener() {
        binding.memberPanelNew.setListener(getGiftMemberListener())
        // Both member panels get the same listener and provider, so switching mUseNewMemberPanel
        // later needs no rewiring.
        binding.memberPanelNew.setMemberListProvider(memberListProvider)

        binding.memberPanel.setListener(getGiftMemberListener())
        binding.memberPanel.setMemberListProvider(memberListProvider)

        //猪猪商城
        val setting = ConfigManager.getConfigPref().get()
        // Read once when the listeners are bound. The click handler uses this captured value, and
        // the entry is shown only when it is not nullish.
        val piggyUrl = setting?.h5_common_cfg?.get_piggy_url
        if (piggyUrl.isNullish()) {
            binding.labelText10.visibility = View.GONE
        } else {
            binding.labelText10.visibility = View.VISIBLE
        }
        binding.labelText10.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                DeepLinkRouter.handleJumpPath(piggyUrl)
            }
        })

        // Shows a dismissible hint dialog about getting and using pieces through the child
        // fragment manager.
        binding.labelText12.setOnClickListener {
            hintDialog {
                setTitle("碎片的获取及使用")
                setSubtitle("击打欧尼过程中有几率获得碎片,碎片数量达成可合成数量后可!以合成对应礼物,合成后礼物有效期为90天,请尽快送出呦~")
                setCancelable(true)
                setCanceledOnTouchOutside(true)
            }.show(childFragmentManager, "hintDialog")
        }

    }


    /**
     * Runs on the main thread and hides the package icon whatever the current mode.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onCpGiftPackagePurchased(event: CpGiftPackageEvent) {
        //购买情侣礼物时 强制隐藏入口
        updateCpGiftPackageBanner(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is what lets onCpGiftPackagePurchased receive events; it is undone in
        // onDestroy.
        EventBusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the panel becomes visible, the tab visibility is re-applied from the current
        // flags and configs, which may have changed while it was hidden.
        if (!hidden) {
            binding.labelText2.visibility = if (isCpBlindSwitchOn()) View.VISIBLE else View.GONE
            binding.redDotView2.visibility = if (isCpBlindSwitchOn()) View.VISIBLE else View.GONE
            // Covers birthday-only as well; when either flag is set, the classic blind box tab and
            // its dot are hidden and labelText9 takes their place.
            val hasWeddingOnly = (isWeddingOnly || isBirthdayOnly)
            binding.labelText9.visibility = if (hasWeddingOnly) View.VISIBLE else View.GONE
            binding.redDotView8.visibility = if (hasWeddingOnly) View.VISIBLE else View.GONE
            binding.labelText4.visibility = if (hasWeddingOnly) View.GONE else View.VISIBLE
            binding.redDotView4.visibility = if (hasWeddingOnly) View.GONE else View.VISIBLE
            if (isBirthdayOnly) {
                binding.labelText9.text = BoxType.BIRTHDAY_ONLY.title
            }
            binding.labelText8.visibility = if (isWealthEnable()) View.VISIBLE else View.GONE
            binding.subCpBlindView.visibility = View.GONE
            // Base listeners are bound again and the buy-rose button is re-checked on each reveal.
            initBaseListeners()
            checkBuyRoseVisibility()
        }
    }

    override fun refreshGiftPanelBlindBoxTabData() {
        // Reloads the gift list for the CP blind box tab.
        refreshGifts(BoxType.CP_BLIND_BOX)
    }

    override fun refreshKeepSakePanel() {
        // Asks the presenter for the keepsake banner, keyed by the BoxType value.
        mGiftPresenter?.requestBanner(BoxType.KEEPSAKE.value)
    }

    override fun showWealthLevelPanel(data: GiftRoseResponse?) {
        // A null response is ignored.
        data ?: return
        binding.wealthLevelView.bindData(data)
        val member = UserSession.getInstance().getCurrentMember()
        if (member.wealth_info == null) {
            member.wealth_info = WealthInfo()
        }
        // Only positive values overwrite the cached ones, so a zero from the server keeps the old
        // class or level. Example: wealth_lv 25 is stored as 25, which isWealthEnable then
        // compares with the threshold.
        if (data.wealth_class > 0) {
            member.wealth_info?.wealth_class = data.wealth_class
        }
        if (data.wealth_lv > 0) {
            member.wealth_info?.wealth_lv = data.wealth_lv.toInt()
        }
        // Persists the member so later wealth checks read the updated level.
        UserSession.getMemberStore().saveMember2(member)
    }

    override fun updateBlindBoxBannerView(show: Boolean) {
        with(binding) {
            if (show) {
                // Binds the selected gift and sceneType before showing the banner.
                blindBoxBanner.bindData(mSelectGift, sceneType)
                blindBoxBanner.show()
            } else blindBoxBanner.hide()
        }
    }

    override fun updateCommonBoxBannerView() {
        binding.boxCommonBanner.bindData(mSelectGift, sceneType)
    }

    override fun updateCpBlindBoxBannerView(gift: Gift?) {
        //动态控制CP盲盒礼物id
        val cpGiftId = ConfigManager.getModuleConfigPref().get()?.cp_blind_box_base_config?.gift_id ?: 919 // CP盲盒礼物
        // Each config value falls back to a fixed default when the config or field is missing; the
        // module config is fetched again for every field.
        val cpUrl = ConfigManager.getModuleConfigPref().get()?.cp_blind_box_base_config?.banner_jump_url ?: "https://h5.app.example/webview/page/social/view/manghe_rule2/index.html"
        val cpText = ConfigManager.getModuleConfigPref().get()?.cp_blind_box_base_config?.banner_text ?: "会随机掉落不同礼物特效哦～"
        val cpBtn = ConfigManager.getModuleConfigPref().get()?.cp_blind_box_base_config?.btn_text ?: "领取奖励"

        val bestFriendGiftId = ConfigManager.getModuleConfigPref().get()?.friend_blind_box_base_config?.gift_id ?: 920 //好友盲盒礼物
        val bestFriendUrl = ConfigManager.getModuleConfigPref().get()?.friend_blind_box_base_config?.banner_jump_url ?: "https://h5.app.example/webview/page/social/view/manghe_rule/index.html"
        val bestFriendText = ConfigManager.getModuleConfigPref().get()?.friend_blind_box_base_config?.banner_text ?: "会随机掉落不同礼物特效哦～"
        val bestFriendBtn = ConfigManager.getModuleConfigPref().get()?.friend_blind_box_base_config?.btn_text ?: "领取奖励"

        // The friend gift id is checked first, so it wins if both configs share an id. A null gift
        // matches neither and clears the banner.
        if (gift?.id == bestFriendGiftId) {
            binding.cpBoxBanner2.bindData(MemberBannerInfo(false, bestFriendUrl, bestFriendText, bestFriendBtn))
        } else if (gift?.id == cpGiftId) {
            binding.cpBoxBanner2.bindData(MemberBannerInfo(true, cpUrl, cpText, cpBtn))
        } else {
            binding.cpBoxBanner2.bindData(null)
        }
    }

    fun updateCpGiftPackageBanner(member: Member?) {
        // A null member hides the icon at once, with no router call.
        if (member == null) {
            binding.iconImage.hide()
            return
        }
        (Router.build("/keepsake/get/cached_cp_gift_package").execute() as? RouterCallback<ActivityCPGiftPackageBean?>)
            ?.enqueue { data ->
                if (data?.canShowActivity() == true) {
                    // The click listener is attached only while the activity can be shown, and the
                    // click opens the package dialog with the click source.
                    binding.iconImage.show()
                    binding.iconImage.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            Router.build("/keepsake/cp_gift_package_gift_dialog")
                                .withParam("from", "click")
                                .execute()
                        }
                    })
                } else {
                    binding.iconImage.hide()
                }
            }
    }

    override fun updateImageBannerView(imageUrl: String?, route: String?) {
        // The image banner only fills space left free: it is hidden while any of the four other
        // banners is visible.
        if (binding.blindBoxBanner.visibility == View.VISIBLE
            || binding.cpBoxBanner2.visibility == View.VISIBLE
            || binding.keepSakeBanner.visibility == View.VISIBLE
            || binding.cpBoxBanner1.visibility == View.VISIBLE
        ) {
            binding.boxImageBanner.hide()
        } else {
            binding.boxImageBanner.bindData(imageUrl, route)
        }
    }

    /**
     * Guard level data is not shown on this panel.
     */
    override fun showGuardLevelPanel(data: GuardWallBean?) {

    }

    override fun updateTargetMembers(members: List<Member>) {
        super.updateTargetMembers(members)
        // In keepsake mode, a change of receivers updates the banner with the first member and
        // fetches the keepsake banner again.
        if (curSubGiftMode == BoxType.KEEPSAKE) {
            updateKeepSakeBannerView(members?.let { ListUtils.first(it) })
            // 收礼人变化后刷新信物面板
            refreshKeepSakePanel()
        }
    }

    override fun showMemberPanel() {
        GiftModule.getGiftModule().i(TAG, "showMemberPanel:: ")
        // Hides the blind box, keepsake, package and image banners so they do not show alongside
        // the member panel.
        updateBlindBoxBannerView(false)
        updateKeepSakeBannerView(null)
        updateCpGiftPackageBanner(null)
        binding.boxImageBanner.hide()
        if (mUseNewMemberPanel) {
            binding.memberPanelNew.visibility = View.VISIBLE
            binding.memberPanel.visibility = View.GONE
            memberPanelController.setMemberPanel(binding.memberPanelNew)
        } else {
            binding.memberPanel.visibility = View.VISIBLE
            binding.memberPanelNew.visibility = View.GONE
            memberPanelController.setMemberPanel(binding.memberPanel)
        }
        // Shows the panel for the single targetMember, even when targetMembers holds several.
        memberPanelController.showMemberPanel(targetMember)
    }

    fun updateKeepSakeBannerView(member: Member?) {
        // The binding is captured now, so the query callback writes to the binding that existed at
        // call time.
        val b = binding
        if (member != null) {
            // The banner is shown at once. The asynchronous query then rebinds it with the queried
            // member, or with the passed member if the query returns null.
            mGiftPresenter?.queryMember(member.id) { queryMember ->
                b.keepSakeBanner.bindData(queryMember ?: member)
                // Copies the fresh intimacy score into every matching entry of targetMembers and
                // into targetMember, so later reads see the queried value.
                if (queryMember != null) {
                    targetMembers?.forEach {
                        if (it.id == queryMember.id) {
                            it.intimacy_score = queryMember.intimacy_score
                        }
                    }
                    if (targetMember?.id == queryMember.id) {
                        targetMember?.intimacy_score = queryMember.intimacy_score
                    }
                }
            }
            b.keepSakeBanner.show()
        } else b.keepSakeBanner.hide()
    }

}
