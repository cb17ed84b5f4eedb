/*
 * Maps a POI to its name for joinToString, empty when the name is null.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.daltavia.base.location.model.LocationPoi

object PoiNameMapper : (LocationPoi) -> CharSequence {
    override fun invoke(poi: LocationPoi): CharSequence = poi.poiName ?: ""
}
