/*
 * Builds one full-size ImageView per banner item. For an AdInfo item it shows the picture URL or
 * else the placeholder resource, and sends taps either to a caller-supplied action or to the
 * item's route path.
 */
package com.cydanix.pay.api.ui.rose.banner

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.deeplink.DeepLinkRouter
import app.image2.ImageLoader
import com.cydanix.ads.bean.AdInfo
import com.cydanix.view.banner.BannerViewCreator
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * When onClickAction is set, it replaces deep-link routing for every click.
 */
class ChargeBannerCreator(
        var onClickAction: ((Any) -> Unit)? = null
) : BannerViewCreator {

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun createView(context: Context?, pos: Int, item: Any?): View? {
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Items that are not AdInfo get a blank image view with no click listener.
        if (item is AdInfo) {
            if (!item.picUrl.isNullOrEmpty()) {
                ImageLoader.loadUrl(imageView, item.picUrl)
            } else {
                // With no URL and no placeholder, the view is left without an image.
                item.placeholder_res?.also {
                    imageView.setImageResource(it)
                }
            }

            imageView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (onClickAction != null) {
                        onClickAction?.invoke(item)
                    } else {
                        DeepLinkRouter.handleJumpPath(item.routePath)
                    }
                }
            })

        }
        return imageView
    }
}
