/*
 * Sends a geo_location lookup for a device position and hands the response to
 * LocationRequestBlock, passing on the silent flag, fragment, choice-dialog flag and the original
 * Location.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.location.Location
import app.net.request.request
import com.cydanix.feature.common.bean.bean.ClientLocation
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import app.moment.api2.MomentApi
import app.network.ApiClient

/**
 * 发起 geo_location 请求，无定位时经纬度传 0。
 */
internal class LocationFetchCallback(
    private val isSilent: Boolean,
    private val fragment: PublishMoodFragment,
    private val showChoiceDialog: Boolean,
) {

    fun requestLocation(isFirstRequest: Boolean, location: Location?, from: String) {
        val bodyHashMap = HashMap<String, String>()
        // A null Location still sends the request, with "0" for both coordinates; a real fix sends
        // the Double as text, such as "116.4".
        bodyHashMap["longitude"] = (location?.longitude ?: 0).toString()
        bodyHashMap["latitude"] = (location?.latitude ?: 0).toString()
        (ApiClient.instance.getDefaultService(MomentApi::class.java).getGeoLocation(bodyHashMap) as ApiCall<ResponseBaseBean<ClientLocation>>).request(
            init = LocationRequestBlock(isSilent, fragment, showChoiceDialog, location),
        )
    }
}
