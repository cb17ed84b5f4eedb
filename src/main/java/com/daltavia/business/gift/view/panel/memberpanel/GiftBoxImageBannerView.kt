/*
 * An image banner that hides itself when the image URL is null or blank. Otherwise it loads the
 * image and makes it tap through to a deep link only when a route is given.
 */
package com.daltavia.business.gift.view.panel.memberpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.gift.view.panel.databinding.GiftBoxImageBannerViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.deeplink.DeepLinkRouter
import app.image2.ImageLoader
import app.text.isNullish

class GiftBoxImageBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var binding: GiftBoxImageBannerViewBinding? = null

    init {
        binding = GiftBoxImageBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData(imageUrl: String?, jumpRoute: String?) {
        // Hiding does not clear the image, which is loaded again on the next non-blank bind.
        if (imageUrl.isNullOrBlank()) {
            this.hide()
        } else {
            binding?.apply {
                ImageLoader.load(bannerImage, imageUrl)
                if (!jumpRoute.isNullish()) {
                    bannerImage.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            DeepLinkRouter.handleJumpPath(jumpRoute)
                        }
                    })
                } else {
                    // Clears any listener from an earlier bind, so a reused view does not keep a
                    // stale route.
                    bannerImage.setOnClickListener(null)
                }
            }
            // Needed because an earlier blank bind may have hidden the view.
            this.show()
        }
    }
}
