package location.api

import com.cydanix.feature.common.bean.bean.ClientLocation
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.QueryMap as iliI1iliiI_2
import retrofit2.http.POST as l1ilIIi_2
import retrofit2.Call as Ilili_2

/**
 * Endpoint path is relative and has no leading slash, so it resolves against the client's base URL
 * path.
 */
interface GeoLocationApi {
    @l1ilIIi_2("members/v1/geo_location")
    fun fetchLocation(@iliI1iliiI_2 params: Map<String, String>): Ilili_2<ResponseBaseBean<ClientLocation>>
}
