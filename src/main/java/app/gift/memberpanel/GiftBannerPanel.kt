/*
 * Banner panel contract: it takes a nullable banner list, can hide itself, and forwards clicks to
 * one listener.
 */
package app.gift.memberpanel

import com.daltavia.business.gift.common.bean.GiftBannerBean

interface GiftBannerPanel {

    fun <T : GiftBannerBean?> setData(data: MutableList<out T>?)

    fun hide()

    fun setListener(listener: BannerListener?)

    interface BannerListener {

        fun <T : GiftBannerBean?> onBannerClick(data: T)
    }
}
