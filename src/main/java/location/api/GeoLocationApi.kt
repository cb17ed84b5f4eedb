package location.api

import com.cydanix.feature.common.bean.bean.ClientLocation
import com.daltavia.core.common.api.ResponseBaseBean
import iIIillIli.iliI1iliiI_2
import iIIillIli.l1ilIIi_2
import ilii1i.Ilili_2

/**
 * Endpoint path is relative and has no leading slash, so it resolves against the client's base URL
 * path.
 */
interface GeoLocationApi {
    @l1ilIIi_2("members/v1/geo_location")
    fun fetchLocation(@iliI1iliiI_2 params: Map<String, String>): Ilili_2<ResponseBaseBean<ClientLocation>>
}
