/*
 * Displays a banner image loaded from the bean's URL and, when tapped, opens the bean's jump URL
 * in the web view route.
 */
package com.daltavia.business.moment.ui.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import router.Router
import app.text.isNullish
import app.image2.ImageLoader
import com.daltavia.business.moment.bean.RiskBannerBean

class RiskBannerType(data: RiskBannerBean) : AdapterItem<RiskBannerBean, RecyclerView.ViewHolder>(data) {
    override fun getItemLayoutRes(): Int {
        return LayoutIds.bannerLayout
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        val bannerImage = holder.itemView.findViewById<ImageView>(ResourceIds.bannerImageView)
        ImageLoader.loadUrl(bannerImage, data.bannerUrl)
        // The listener reads data at click time; a nullish jumpUrl makes the tap do nothing.
        bannerImage?.setOnClickListener {
            if (isNullish(data.jumpUrl)) {
                return@setOnClickListener
            }
            Router.navigate("/webview", "url" to data.jumpUrl)
        }
    }
}
