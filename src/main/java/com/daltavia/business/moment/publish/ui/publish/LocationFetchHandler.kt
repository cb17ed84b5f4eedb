/*
 * Turns a device location fix into a reverse-geocoding request: the coordinates go as longitude
 * and latitude arguments to MomentApi.getGeoLocation, and a LocationRequestBlock carries the
 * silent flag, dialog flag, fragment and original Location on to the response handling.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.location.Location
import app.moment.api2.MomentApi
import app.net.request.request
import com.cydanix.feature.common.bean.bean.ClientLocation
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import app.network.ApiClient

class LocationFetchHandler(
    private val silent: Boolean,
    private val fragment: NewPublishFragment,
    private val showChoiceDialog: Boolean,
) : (Boolean, Location?, String) -> Unit {
    override fun invoke(success: Boolean, location: Location?, from: String) {
        requestLocationAddress(success, location, from)
    }

    private fun requestLocationAddress(success: Boolean, location: Location?, from: String) {
        val args = HashMap<String, String>()
        // With a null location the Int fallback is stringified, so both arguments are sent as "0"
        // rather than "0.0".
        args["longitude"] = (location?.longitude ?: 0).toString()
        args["latitude"] = (location?.latitude ?: 0).toString()
        (ApiClient
            .getDefaultService(MomentApi::class.java)
            .getGeoLocation(args) as ApiCall<ResponseBaseBean<ClientLocation>>)
            .request(init = LocationRequestBlock(silent, fragment, showChoiceDialog, location))
    }
}
