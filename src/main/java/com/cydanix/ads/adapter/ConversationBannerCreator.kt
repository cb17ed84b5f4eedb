/*
 * Turns each banner item into a center-cropped ImageView for the conversation list's banner; an
 * item that is not an AdInfo still gets that empty view, with no image and no tap action.
 */
package com.cydanix.ads.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.deeplink.DeepLinkRouter
import app.image2.ImageLoader
import com.cydanix.ads.bean.AdInfo
import com.cydanix.view.banner.BannerViewCreator
import com.daltavia.core.common.listeners.NoDoubleClickListener

/** One page of the conversation list's ad banner: the ad's image; a tap opens the ad's link. */
class ConversationBannerCreator : BannerViewCreator {

    override fun createView(context: Context?, pos: Int, item: Any?): View? {
        // With no context no view is made, and the banner gets null for this page.
        context ?: return null
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        (item as? AdInfo)?.let { ad ->
            ImageLoader.loadImage(imageView, ad.picUrl)
            imageView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    DeepLinkRouter.handleJumpPath(ad.routePath)
                }
            })
        }
        return imageView
    }
}
