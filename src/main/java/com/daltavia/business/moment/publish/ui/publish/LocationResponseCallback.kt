/*
 * Builds the publish page's location result from a reverse-geocoding response. Coordinates come
 * from the device Location passed in, 0.0 each when it is null, while city, province and district
 * come from the server. A single POI is made with the city as its name and the district as its
 * address. Unless silent, the model is handed to doLocationResult; in every case the fragment's
 * locationList is replaced by that one POI, and the choice dialog opens when requested.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.location.Location
import app.generated.AppLogger
import com.cydanix.feature.common.bean.bean.ClientLocation
import com.daltavia.base.location.model.LocationModel
import com.daltavia.base.location.model.LocationPoi
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class LocationResponseCallback(
    private val silent: Boolean,
    private val fragment: NewPublishFragment,
    private val showChoiceDialog: Boolean,
    private val currentLocation: Location?,
) : (ApiCall<ResponseBaseBean<ClientLocation>>, ClientLocation?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<ClientLocation>>, response: ClientLocation?) {
        onLocationResolved(call, response)
    }

    private fun onLocationResolved(call: ApiCall<ResponseBaseBean<ClientLocation>>, response: ClientLocation?) {
        val model = LocationModel()
        model.longitude = currentLocation?.longitude ?: 0.0
        model.latitude = currentLocation?.latitude ?: 0.0
        // A null response leaves every text field null; the POI name is then logged as an empty
        // string through PoiNameMapper.
        model.city = response?.city
        model.province = response?.province
        model.district = response?.district
        val poi = LocationPoi()
        poi.poiName = response?.city
        poi.address = response?.district
        model.longitude = currentLocation?.longitude ?: 0.0
        model.latitude = currentLocation?.latitude ?: 0.0
        model.poiList = listOf(poi)

        if (!silent) {
            AppLogger.logger.i(fragment.TAG, "getSingleTimeAddress::LocationUtil :: location = $model")
            fragment.doLocationResult(model)
        }
        AppLogger.logger.i(fragment.TAG, "getSingleTimeAddress :: poi list = ${model.poiList?.joinToString(transform = PoiNameMapper)}")
        // Clearing first keeps the list to exactly this response's entries: after any reply it
        // holds one POI.
        fragment.locationList.clear()
        model.poiList?.let {
            fragment.locationList.addAll(it)
        }
        if (showChoiceDialog) {
            fragment.showChoiceLocationDialog()
        }
    }
}
