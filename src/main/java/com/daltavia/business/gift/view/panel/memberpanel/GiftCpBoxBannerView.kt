/*
 * Shows a tappable banner for a MemberBannerInfo, or hides the whole view when the data is null.
 * The isCp flag picks the background drawable and the button text colour. Label and button texts
 * come from the data, with fixed fallbacks when they are null. A tap on the button opens the
 * webview dialog route with the banner's jump URL. Apart from the background and the colour, both
 * branches do exactly the same thing.
 */
package com.daltavia.business.gift.view.panel.memberpanel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.router.RouteBuilder
import app.router.Router2
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.gift.view.panel.databinding.GiftCpBoxBannerViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import fenraria.GiftDrawableRes

class GiftCpBoxBannerView : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    /**
     * The binding is inflated when the view is constructed and attached to this view. It is
     * nullable, so every access below goes through safe calls.
     */
    private var binding: GiftCpBoxBannerViewBinding? = GiftCpBoxBannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("SetTextI18n")
    fun bindData(data: MemberBannerInfo?) {
        if (data == null) {
            hide()
            return
        }
        show()
        if (data.isCp) {
            binding?.seeCpBoxBanner?.setBackgroundResource(GiftDrawableRes.cpBannerBg)
            // A null bannerText or btnText falls back to the same fixed strings in both branches.
            binding?.seeCpBoxLabelTv?.text = data.bannerText ?: "会随机掉落不同礼物特效哦～"
            binding?.seeCpBoxGoTv?.text = data.btnText ?: "领取奖励"
            binding?.seeCpBoxGoTv?.setTextColor(Color.parseColor("#5C340B"))
            // Each bindData call replaces the previous listener. A tap therefore uses the data
            // from the most recent bind.
            binding?.seeCpBoxGoTv?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // The jump URL is passed under the "url" key to the "/webview_dialog" route.
                    RouteBuilder.init(Router2.build3("/webview_dialog"), "url", data.bannerJumpUrl)
                        .execute()
                }
            })
        } else {
            binding?.seeCpBoxBanner?.setBackgroundResource(GiftDrawableRes.normalBannerBg)
            binding?.seeCpBoxLabelTv?.text = data.bannerText ?: "会随机掉落不同礼物特效哦～"
            binding?.seeCpBoxGoTv?.text = data.btnText ?: "领取奖励"
            binding?.seeCpBoxGoTv?.setTextColor(Color.parseColor("#1F1D77"))
            binding?.seeCpBoxGoTv?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    RouteBuilder.init(Router2.build3("/webview_dialog"), "url", data.bannerJumpUrl)
                        .execute()
                }
            })
        }
    }
}
