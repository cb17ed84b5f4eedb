package com.daltavia.business.moment.publish.ui.publish

import com.daltavia.base.location.model.LocationPoi

/**
 * joinToString 的 transform：取 poiName，为空时返回空串。
 */
internal object PoiNameMapper : (LocationPoi) -> CharSequence {

    /**
     * A null poiName becomes an empty string, so the joined log line keeps one slot for each POI.
     */
    override fun invoke(poi: LocationPoi): CharSequence {
        return poi.poiName ?: ""
    }
}
