package com.daltavia.business.moment.publish.ui.camera.view

import com.daltavia.base.location.model.LocationPoi
import com.daltavia.business.moment.publish.ui.camera.adapter.CreateMomentsNearAdapter

/**
 * Adapts the adapter's (type, poi) callback to NearLocationListener, dropping the type.
 */
class PoiSelectForwarder(private val listener:
                         CreateMomentsNearView.NearLocationListener) : CreateMomentsNearAdapter.ItemClickListener {
    override fun onItemClick(type: Int, poi: LocationPoi) {
        listener.onPoiSelected(poi)
    }

}
