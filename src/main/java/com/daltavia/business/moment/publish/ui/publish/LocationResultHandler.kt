/*
 * Turns a geo_location response into a LocationModel, with coordinates from the device fix and
 * city, province and district from the server. One POI built from the city and district then
 * replaces the fragment's locationList. Non-silent calls also pass the model to doLocationResult.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.location.Location
import app.generated.AppLogger
import retrofit2.Call as ApiCall
import com.cydanix.feature.common.bean.bean.ClientLocation
import com.daltavia.base.location.model.LocationModel
import com.daltavia.base.location.model.LocationPoi
import com.daltavia.core.common.api.ResponseBaseBean

/**
 * 定位结果 setOnResponse：构建 LocationModel、填充位置列表、可选弹窗。
 */
internal class LocationResultHandler(
    private val isSilent: Boolean,
    private val fragment: PublishMoodFragment,
    private val showChoiceDialog: Boolean,
    private val deviceLocation: Location?,
) {

    fun onLocationReceived(call: ApiCall<ResponseBaseBean<ClientLocation>>, location: ClientLocation?) {
        val model = LocationModel()
        // Coordinates come from the device Location, not the response; a null fix gives 0.0 and
        // 0.0, and a null response leaves the text fields null.
        model.longitude = deviceLocation?.longitude ?: 0.0
        model.latitude = deviceLocation?.latitude ?: 0.0
        model.city = location?.city
        model.province = location?.province
        model.district = location?.district

        val poi = LocationPoi()
        poi.poiName = location?.city
        poi.address = location?.district
        model.longitude = deviceLocation?.longitude ?: 0.0
        model.latitude = deviceLocation?.latitude ?: 0.0
        model.poiList = listOf(poi)

        if (!isSilent) {
            AppLogger.logger.i(fragment.TAG, "getSingleTimeAddress::LocationUtil :: location = $model")
            fragment.doLocationResult(model)
        }
        AppLogger.logger.i(
            fragment.TAG,
            "getSingleTimeAddress :: poi list = ${model.poiList?.joinToString(transform = PoiNameMapper)}",
        )
        // Clearing first leaves exactly this result's single POI in the list, filled before
        // showChoiceLocationDialog runs.
        fragment.locationList.clear()
        model.poiList?.let { fragment.locationList.addAll(it) }
        if (showChoiceDialog) fragment.showChoiceLocationDialog()
    }
}
