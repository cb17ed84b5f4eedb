package com.daltavia.business.moment.publish.ui.camera.view

import com.daltavia.base.location.model.LocationPoi
import com.daltavia.business.moment.publish.ui.camera.adapter.CreateMomentsNearAdapter

/**
 * Adapts the adapter's (position, poi) callback to NearLocationListener, dropping the position.
 */
class PoiSelectForwarder(private val listener:
                         CreateMomentsNearView.NearLocationListener) : CreateMomentsNearAdapter.OnPoiSelectedListener {
    override fun onPoiSelected(position: Int, poi: LocationPoi) {
        listener.onPoiSelected(poi)
    }

}
