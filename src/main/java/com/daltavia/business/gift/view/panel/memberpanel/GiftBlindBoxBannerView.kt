/*
 * A LinearLayout banner that inflates its layout on construction and fills it on each bindData
 * call. The gift id selects either the lucky blind-box config or the regular blind-box config from
 * the module config, and that config supplies the title, jump URL and reward images. The lucky
 * variant also switches the background, title color and top margin. The page type becomes a source
 * label that is used by two tracking events: an exposure event sent on every bind, and a click
 * event sent when the jump button opens the URL in a webview dialog route.
 */
package com.daltavia.business.gift.view.panel.memberpanel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.gift.view.panel.databinding.GiftBlindBoxBannerViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.moment.tracking.MomentTracker
import fenraria.GiftDrawableRes
import app.roommode.PartyPageType
import app.router.Router2
import app.services.ServiceLocator
import app.tracking3.TrackEvent
import app.util.dpToPx

class GiftBlindBoxBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var member: Member? = null
    private var binding: GiftBlindBoxBannerViewBinding? = null

    init {
        binding = GiftBlindBoxBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @SuppressLint("SetTextI18n")
    fun bindData(gift: Gift?, pageType: PartyPageType?) {
        // The lucky branch is chosen when the gift id equals the lucky config's gift_id. A null
        // gift together with a missing lucky config or gift_id compares null == null, so it also
        // takes the lucky branch.
        val isLuckyBlindBox = gift?.id == ConfigManager.getModuleConfigPref()
            .get()?.lucky_blind_box_base_config?.gift_id
        // Each getModuleConfigPref().get() call reads the preference again; the regular config is
        // used whenever the ids differ.
        val cfg = if (isLuckyBlindBox) ConfigManager.getModuleConfigPref()
            .get()?.lucky_blind_box_base_config
        else ConfigManager.getModuleConfigPref().get()?.blind_box_base_config
        // A missing config leaves an empty name and URL, so the title then shows only the
        // brackets.
        val priceStr = cfg?.name.orEmpty()
        val url = cfg?.banner_jump_url.orEmpty()
        val blindBoxIcon = cfg?.rewards
        binding?.UINewActiveBar?.setBackgroundResource(if (isLuckyBlindBox) GiftDrawableRes.luckyBlindBoxBg else GiftDrawableRes.blindBoxBg)
        binding?.blindActiveName?.setTextColor(if (isLuckyBlindBox) Color.parseColor("#FEE743") else Color.parseColor("#ff7cdaff"))
        // For a name of X, the title reads 【X】.
        binding?.blindActiveName?.text = "【$priceStr】"
        // Reassigning the mutated params makes the view request a new layout. The margin is 36dp
        // for lucky and 46dp otherwise.
        binding?.blindActiveInfoContainer?.layoutParams = (binding?.blindActiveInfoContainer?.layoutParams as? MarginLayoutParams)?.apply {
            topMargin = if (isLuckyBlindBox) 36.dpToPx() else 46.dpToPx()
        }
        // Only indexes 0 to 2 are loaded, and further rewards are ignored. A shorter list leaves
        // the remaining images as they were from an earlier bind.
        blindBoxIcon?.forEachIndexed { index, iconUrl ->
            when (index) {
                0 -> ImageLoader.load(binding?.blindBoxLogoIv, iconUrl)
                1 -> ImageLoader.load(binding?.bvvBackIv, iconUrl)
                2 -> ImageLoader.load(binding?.bvvLookForwardIv, iconUrl)
            }
        }
        // A null or unlisted page type yields a null source, which is still put into both events.
        val blindBoxSource = when (pageType) {
            PartyPageType.MemberEdit -> "my_page"
            PartyPageType.AudioRoom -> "public_audio"
            PartyPageType.AudioTrystDouble -> "TrystDouble"
            PartyPageType.AudioTrystTriadic -> "AudioTrystTriadic"
            PartyPageType.ActivityTryst2CP -> "ActivityTryst2CP"
            PartyPageType.AudioMakeFriends9 -> "MakeFriends9"
            PartyPageType.AudioGrabSong -> "GrabSong"
            PartyPageType.Chat -> "msg_detail_page"
            PartyPageType.KTVParty -> "KTVParty"
            else -> null
        }
        // The listener is replaced on every bind and captures this bind's URL and source.
        binding?.bvvWaitingDiamond?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router2.build("/webview_dialog").withParam("url", url).navigate()
                val clickEvent = TrackEvent("common_popup_click").put(
                    "\$title",
                    blindBoxSource
                ).put("popup_type", "wish_angel_guide")
                    .put("popup_button_content", "guide")
                ServiceLocator.get(MomentTracker::class.java)?.track(clickEvent)
            }
        })
        // This is tracked on every bindData call. It is skipped silently if no tracker is
        // registered.
        val exposeEvent = TrackEvent("common_popup_expose")
        exposeEvent.put("\$title", blindBoxSource)
        exposeEvent.put("popup_type", "wish_angel_guide")
        ServiceLocator.get(MomentTracker::class.java)?.track(exposeEvent)
    }
}
