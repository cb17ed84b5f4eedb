/*
 * Builds one banner item view for a given index. When the item data is an AdInfo, it loads the
 * item's picture, wires a tap that routes the item's path, and shows the optional description in a
 * parsed colour. Data of any other type yields the inflated layout with no image, listener or text
 * set.
 */
package com.cydanix.dranolor.dranolor_api.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.deeplink.DeepLinkRouter
import app.image2.ImageLoader
import app.text.isNullish
import com.cydanix.ads.bean.AdInfo
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.view.banner.BannerViewCreator
import com.daltavia.core.common.listeners.NoDoubleClickListener

class BannerCreator : BannerViewCreator {

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun createView(context: Context?, index: Int, itemData: Any?): View {
        // Inflating with a null parent means the layout params declared on the item layout's root
        // are not applied here.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_live_banner_item_layout, null)
        val imageView = view.findViewById<ImageView>(R.id.ivBanner)
        val descTv = view.findViewById<TextView>(R.id.descTv)

        (itemData as? AdInfo)?.run {

            ImageLoader.loadImage(imageView, picUrl)
            imageView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // The cast repeats the safe cast above, which already proved itemData is an
                    // AdInfo whenever this listener exists.
                    DeepLinkRouter.handleJumpPath((itemData as AdInfo).routePath)
                }
            })
            // The description shows only when content is not nullish. Otherwise it is set to GONE
            // so it takes no space in the item.
            if (!content.isNullish()) {
                descTv.setTextColor(
                    (textColor ?: "#FF3803").run {
                        try {
                            Color.parseColor(this)
                        } catch (e: Throwable) {
                            //ignore
                            Color.parseColor("#FF3803")
                        }
                    }
                )
                descTv.visibility = View.VISIBLE
                // The string template turns content into the label text.
                descTv.text = "$content"
            } else {
                descTv.visibility = View.GONE
            }
        }

        return view
    }
}
