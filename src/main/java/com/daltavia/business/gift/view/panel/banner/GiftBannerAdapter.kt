/*
 * Supplies image pages to a ViewPager for a banner carousel that appears to wrap around endlessly.
 * Each page position is mapped back into the banner list by modulo. Each page is a fresh ImageView
 * that loads the banner image, optionally with rounded corners. A click forwards the banner to the
 * listener and reports it. Showing one named banner also reports an impression.
 */
package com.daltavia.business.gift.view.panel.banner

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.gift.memberpanel.GiftBannerPanel
import app.image2.ImageLoader
import app.log4.Logger2
import app.util.dpToPx
import com.daltavia.business.gift.common.bean.GiftBannerBean
import report.GiftSendReporter
import java.util.ArrayList

class GiftBannerAdapter(var mCorner: Float, var mList: ArrayList<GiftBannerBean>?, mListener: GiftBannerPanel.BannerListener?) : PagerAdapter() {
    private var listener: GiftBannerPanel.BannerListener?
    private val tag: String = "GiftBannerAdapter"
    var trackPrefix:String = "三方轮播banner"
    init {
        this.listener = mListener
    }

    /**
     * The huge count lets the user keep swiping. instantiateItem wraps each position back into the
     * list.
     */
    override fun getCount(): Int {
        return Int.MAX_VALUE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged, so
     * changes to mList show up.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        // With 3 banners, position 7 maps to 7 % 3 = 1.
        var actualPosition = position % (mList?.size ?: 0)
        Logger2.info(tag,"BannerPagerView -> BannerPagerAdapter -> instantiateItem :: position = $position, actualPosition = $actualPosition")
        val visitBanner = mList?.get(actualPosition)
        visitBanner.let {
            it?.let {
                if (!TextUtils.isEmpty(it.img_url)) {
                    // mCorner is in dp and is converted to px for loading. A value of zero or less
                    // loads the image without rounding.
                    if (mCorner <= 0f) {
                        ImageLoader.loadImage(
                                imageView,
                                it.img_url,
                        )
                    } else {
                        ImageLoader.loadImage(
                                imageView,
                                it.img_url,
                                cornerRadius = mCorner.dpToPx()
                        )
                    }
                }
            }
            // This check runs on every instantiation, so a page recreated after swiping away
            // reports its impression again.
            var isFirstCharge = visitBanner?.name == "面板首充"
            if (isFirstCharge) {
                GiftSendReporter.trackFirstChargeBannerShown()
            }
        }
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        container.addView(imageView)
        imageView.setOnClickListener {
            // The banner passed on may be null. The tracking label is trackPrefix followed by the
            // banner's order, for example the prefix plus "2".
            listener?.onBannerClick(visitBanner)
            GiftSendReporter.trackBannerClick(visitBanner, trackPrefix+visitBanner?.order)
        }
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object here is the ImageView returned by instantiateItem, matching the identity
        // check in isViewFromObject.
        container.removeView(`object` as View)
    }

    fun setListener(listener: GiftBannerPanel.BannerListener?){
        this.listener = listener
    }
}
