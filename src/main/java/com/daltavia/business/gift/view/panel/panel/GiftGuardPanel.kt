/*
 * Gift panel variant that binds the guard layout, gives GiftBasePanel its views through getter
 * overrides and shows a guard level bar. Guard data is requested through mGiftPresenter once a
 * target id is known. The response is drawn against the maximum value stored by setGuardInfo.
 * Banner, wealth and member-panel hooks are left empty, and switching sub-panels also sets the new
 * member panel's multi mode.
 */
package com.daltavia.business.gift.view.panel.panel

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.config6.ConfigManager
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.guard.GuardWallBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.business.gift.common.panel.GiftPanel.PanelConfig
import com.daltavia.business.gift.common.panel.IGiftSubPanel
import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse
import com.daltavia.business.gift.view.panel.databinding.GiftPanelGuardBinding
import com.daltavia.business.gift.view.panel.view.GiftRedDotView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.deeplink.DeepLinkRouter
import app.roommode.BoxType
import app.roommode.PageName as PanelType
import app.gift.memberpanel.GuardGiftPanel
import fenraria.GiftLayouts
import app.text.isNullish

internal class GiftGuardPanel : GiftBasePanel(GiftLayouts.GUARD_PANEL), GuardGiftPanel {

    /**
     * Null until bindView runs; before then every getter below returns null or an empty map, so
     * base-class callers must handle that.
     */
    private var binding: GiftPanelGuardBinding? = null

    override var mConfig: PanelConfig

    private var mTargetId: String? = null
    /**
     * Upper bound handed to the guard level view with rank and value; stays 0 until setGuardInfo
     * is called.
     */
    private var mMaxValue: Long = 0

    init {
        // Only the panel type is set here; the other PanelConfig fields keep their defaults.
        mConfig = PanelConfig().apply {
            panelType = PanelType.MaskedParty
        }
    }

    private fun initListener() {
        binding?.run {
            // The link is read once at bind time and captured by the click listener, so a later
            // config change updates neither visibility nor target until bindView runs again.
            val jumpLink = ConfigManager.getConfigPref()
                .get()?.h5_common_cfg?.get_piggy_url
            if (isNullish(jumpLink)) {
                ruleText.visibility = View.GONE
            } else {
                ruleText.visibility = View.VISIBLE
            }
            // The listener is attached even when the label is GONE; a GONE view receives no taps,
            // so a nullish link is not routed through this path.
            ruleText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // 前往小猪
                    DeepLinkRouter.handleJumpPath(jumpLink)
                }
            })
        }
    }

    /**
     * Does nothing when no target id has been set yet or the presenter is null.
     */
    private fun requestGuardInfo() {
        mTargetId?.let {
            mGiftPresenter?.requestGuardInfo(it)
        }
    }

    /**
     * Works before or after bindView, since both paths call requestGuardInfo; a request goes out
     * once a target id exists and again on each later call.
     */
    override fun setGuardInfo(targetId: String?, maxValue: Long) {
        mTargetId = targetId
        mMaxValue = maxValue

        requestGuardInfo()
    }

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        binding = GiftPanelGuardBinding.bind(view)

        initListener()

        requestGuardInfo()
    }

    override fun getSendGiftView(): TextView? = binding?.confirmButton

    override fun getPigletAmountView(): TextView? = binding?.countText

    override fun getRoseAmountView(): TextView? = binding?.priceText

    override fun getGiftNumView(): TextView? = binding?.hintText

    override fun getBuyRoseBtn(): View? = binding?.titleText

    /**
     * Builds a new map on each call, keyed by box type, for example BoxType.AVATAR maps to
     * subPanelClassicA; the map is empty before binding.
     */
    override fun getSubGiftPanels(): Map<BoxType, IGiftSubPanel> = mutableMapOf<BoxType, IGiftSubPanel>().apply {
        binding?.run {
            this@apply[BoxType.CLASSIC] = subPanelClassicB
            this@apply[BoxType.AVATAR] = subPanelClassicA
            this@apply[BoxType.KEEPSAKE] = subPanelClassicC
            this@apply[BoxType.CP_BLIND_BOX] = subCpBlindView
        }
    }

    /**
     * Uses the same four keys as getSubGiftPanels, so each box type pairs one tab with one
     * sub-panel.
     */
    override fun getSubGiftPanelTabs(): Map<BoxType, View> = mutableMapOf<BoxType, View>().apply {
        binding?.run {
            this@apply[BoxType.CLASSIC] = timeText
            this@apply[BoxType.AVATAR] = nameText
            this@apply[BoxType.KEEPSAKE] = tipText
            this@apply[BoxType.CP_BLIND_BOX] = descText
        }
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

    override fun updateImageBannerView(imageUrl: String?, link: String?) {
    }

    override fun showWealthLevelPanel(response: GiftRoseResponse?) {
    }

    override fun showGuardLevelPanel(response: GuardWallBean?) {
        if (response == null) {
            return
        }
        // A null response returns early; otherwise rank and value are drawn against mMaxValue,
        // which is 0 if setGuardInfo was never called.
        binding?.guardLevelView?.bindData(response.rank, response.value, mMaxValue)
    }

    override fun changeSubPanelAndTab(giftMode: BoxType, animate: Boolean) {
        super.changeSubPanelAndTab(giftMode, animate)
        // Runs after super has switched panels: AVATAR turns multi mode off and every other mode
        // turns it on. Nothing happens when the new member panel is off or the view is unbound.
        if (mUseNewMemberPanel) {
            if (curSubGiftMode == BoxType.AVATAR) {
                binding?.memberPanelNew?.setMultiMode(false)
            } else {
                binding?.memberPanelNew?.setMultiMode(true)
            }
        }
    }
}
