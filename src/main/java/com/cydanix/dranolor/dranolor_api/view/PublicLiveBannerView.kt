/*
 * Shows an auto-turning carousel of ad banners and drops any banner whose exclude_room_modes
 * contains the live room's current mode. The full list is kept in banners, and each of bindData,
 * refreshData and refreshVisibility filters it again against the current mode. Each then hides the
 * view when nothing is left, or else sets the filtered pages and shows the view. Because the
 * filter runs again each time, a mode change followed by refreshVisibility can bring back banners
 * that were hidden.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.live.room.DranoLorState
import app.log4.Logger2
import app.text.isNullish
import com.cydanix.ads.bean.AdInfo
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveBannerActivityData
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveBannerViewBinding
import com.cydanix.dranolor.dranolor_api.view.adapter.BannerCreator
import com.cydanix.hide
import com.cydanix.show

class PublicLiveBannerView : FrameLayout {

    /**
     * The unfiltered banners; filtering only ever produces a new list for display.
     */
    private var banners: ArrayList<AdInfo>? = null
    private var binding: PublicLiveBannerViewBinding? =
        PublicLiveBannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {
        initView()
    }
    /**
     * Used when built with attributes, as from a layout file.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }


    /**
     * Example: in mode X, a banner that excludes [X] is dropped and one that excludes nothing is
     * kept. A null input gives null.
     */
    private fun filterBannersWithRoomMode(banners: ArrayList<AdInfo>?): List<AdInfo>? {
        val currentMode = DranoLorState.getLiveRoom()?.mode
        val before = banners?.size
        Logger2.i("PublicLiveBannerView", "filterBannersWithRoomMode:: before:: currentMode = $currentMode,size=$before, banners = $banners")
        val filter: List<AdInfo>? = banners?.filter {
            val excludeRoomModes = it.exclude_room_modes
            !excludeRoomModes.contains(currentMode)
        }
        val after = filter?.size
        Logger2.i("PublicLiveBannerView", "filterBannersWithRoomMode:: after:: currentMode = $currentMode,size=$after, filter = $filter")
        return filter
    }

    private fun initView() {
        binding?.run {
            // Pages turn every 8000 ms.
            banner.setAutoTurningTime(8000)
            dashPointView.setPointSelectColor(Color.parseColor("#FFFFFF"))
            dashPointView.setPointColor(Color.parseColor("#80FFFFFF"))
            banner.setIndicator(dashPointView, false)
            banner.setHolderCreator(BannerCreator())
        }
    }

    /**
     * 绑定数据
     */
    fun bindData(list: List<AdInfo>?) {
        // The given items are copied into this view's own list, so a null list leaves it empty and
        // the view hides.
        if (banners == null) {
            banners = arrayListOf()
        }
        banners?.clear()
        if (list != null) {
            banners?.addAll(list)
        }
        val screenSpecificList = filterBannersWithRoomMode(banners)
        if (screenSpecificList.isNullOrEmpty()) {
            this.hide()
            return
        }
        if (banners != null) {
            binding?.banner?.setPages(screenSpecificList)
        }
        this.show()
    }

    /**
     * 刷新数据
     */
    fun refreshData(data: PublicLiveBannerActivityData?) {
        banners?.forEach {
            // Nothing changes when the incoming type is nullish; otherwise each stored banner of
            // that same type takes the new text as its content.
            if (!data?.type.isNullish() && it?.type == data?.type) {
                it?.type = data?.type
                it.content = data?.text
            }
        }
        val screenSpecificList = filterBannersWithRoomMode(banners)
        if (screenSpecificList.isNullOrEmpty()) {
            this.hide()
            return
        }

        screenSpecificList?.let {
            binding?.banner?.setPages(it)
        }

        this.show()
    }

    /**
     * 重新获取最新的房间状态，判断 banner 是否显示
     */
    fun refreshVisibility() {
        // The current room mode is read again, so this can be called after a mode change without
        // new banner data.
        val screenSpecificList = filterBannersWithRoomMode(banners)
        if (screenSpecificList.isNullOrEmpty()) {
            this.hide()
            return
        }
        if (banners != null) {
            binding?.banner?.setPages(screenSpecificList)
        }
        this.show()
    }
}
