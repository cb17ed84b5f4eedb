/*
 * Fills the fragment's two location lists with the fetched places and refreshes the adapter. It
 * then always hides the loading view and calls momentView when locationDialog is set.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.daltavia.base.location.model.LocationPoi

/**
 * 用获取到的地点刷新位置列表
 */
class LocationListUpdater(private val locations: List<LocationPoi>?, private val fragment: PublishMomentFragment) : () -> Unit {
    override fun invoke() {
        // A null result leaves both lists and the adapter unchanged, but the loading view is still
        // hidden.
        if (locations != null) {
            fragment.locationList.clear()
            fragment.locationwhere.clear()
            // 列表首项为占位地点
            fragment.locationwhere.add(LocationPoi().apply {
                poiId = "1"
                tags = ""
                poiName = ""
                address = ""
                rank = 1.0
            })
            fragment.locationwhere.addAll(locations)
            fragment.locationList.addAll(locations)

            fragment.locationAdapter?.notifyDataSetChanged()
        }

        fragment.binding.loadingView.hide()
        if (fragment.locationDialog) {
            fragment.momentView()
        }
    }
}
