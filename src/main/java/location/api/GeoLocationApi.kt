/*
 * A Retrofit interface that POSTs to the member geo-location endpoint, sends the caller's map as
 * query parameters and returns a wrapped ClientLocation.
 */
package location.api

import com.cydanix.feature.common.bean.bean.ClientLocation
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.QueryMap
import retrofit2.http.POST
import retrofit2.Call

interface GeoLocationApi {
    @POST("members/v1/geo_location")
    fun fetchLocation(@QueryMap params: Map<String, String>): Call<ResponseBaseBean<ClientLocation>>
}
