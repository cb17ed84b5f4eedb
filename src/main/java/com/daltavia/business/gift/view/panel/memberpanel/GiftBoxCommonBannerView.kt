/*
 * A config-driven gift banner that is shown only when the gift has a matching entry and is hidden
 * otherwise. The banner config is read once in init, so a later config change is not seen by an
 * existing instance. On a match, bindData loads two images, sets the link text and the HTML
 * content with clickable links, and installs a click handler. That handler checks the entry's
 * expiry at tap time and either shows the expiry toast or routes the jump path.
 */
package com.daltavia.business.gift.view.panel.memberpanel

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.GiftBoxBannerConfig
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.gift.view.panel.databinding.GiftBoxCommonBannerViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.config6.ConfigManager
import app.deeplink.DeepLinkRouter
import app.image2.ImageLoader
import fenraria.GiftDrawableRes
import app.roommode.PartyPageType
import time.TimeUtils
import app.coroutine2.Globals.ToastUtils

class GiftBoxCommonBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var member: Member? = null
    private var binding: GiftBoxCommonBannerViewBinding? = null
    /**
     * Cached at construction and reused by every bindData call.
     */
    private var bannerCfg: GiftBoxBannerConfig? = null

    init {
        binding = GiftBoxCommonBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
        bannerCfg = ConfigManager.getConfigPref().get()?.gift_box_banner_cfg
    }

    @SuppressLint("SetTextI18n")
    fun bindData(gift: Gift?, pageType: PartyPageType?) {
        bannerCfg?.let { cfg ->
            val target = cfg.banners?.find { it.gift_id == gift?.id }
            if (target != null) {
                binding?.apply {
                    // The background field loads into bannerIconImage and icon into bannerImage; the
                    // placeholder applies only to the first.
                    ImageLoader.load(
                        bannerIconImage,
                        target.background,
                        GiftDrawableRes.bannerPlaceholder
                    )
                    ImageLoader.load(bannerImage, target.icon)
                    // Shown when the config gives no jump text.
                    bannerText.text = target.jump_text ?: "查看详情>"
                    // The two-argument Html.fromHtml exists from API 24 (N). Older devices use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        bannerTextLarge.text = Html.fromHtml(target.content, 0)
                    } else {
                        bannerTextLarge.text = Html.fromHtml(target.content)
                    }
                    // Needed so that links inside the HTML content respond to taps.
                    bannerTextLarge.movementMethod = LinkMovementMethod.getInstance()
                    bannerText.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            // Expiry is checked when tapped, not when bound. A timestamp exactly
                            // equal to jump_expire_ts still jumps.
                            if (TimeUtils.currentTimestamp() > target.jump_expire_ts) {
                                ToastUtils.show(target.jump_expire_toast)
                            } else {
                                DeepLinkRouter.handleJumpPath(target.jump_route, target.use_dialog_web)
                            }
                        }
                    })
                }
                this.show()
            } else {
                this.hide()
            }
        } ?: run {
            // A missing config hides the banner just like an unmatched gift.
            this.hide()
        }
    }
}
