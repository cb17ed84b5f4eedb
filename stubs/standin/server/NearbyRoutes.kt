// Stand-in server part: where members are (members/v1/geo_location, as GeoLocationApi and PeopleRecommendApi send it) and the same-city feed tab it feeds.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Nearby {
    /** A place the server knows: coordinates within [radius] degrees of ([latitude], [longitude]) lie in [province], [city]. */
    class Place(val latitude: Double, val longitude: Double, val province: String, val city: String, val radius: Double = 0.5)

    /** A member's last reported location, resolved to a place when one is near. */
    class Located(val latitude: Double, val longitude: Double, val province: String, val city: String)

    val places: MutableList<Place> = CopyOnWriteArrayList()

    /** Member id → last location the member reported. */
    val located: MutableMap<String, Located> = ConcurrentHashMap()

    fun locate(latitude: Double, longitude: Double): Place? = places.firstOrNull {
        Math.abs(it.latitude - latitude) <= it.radius && Math.abs(it.longitude - longitude) <= it.radius
    }
}

object NearbyRoutes {

    fun install(server: StandInServer) {
        // GeoLocationApi.fetchLocation / PeopleRecommendApi.getGeoLocation: the caller's coordinates
        // (and the names the device gave), kept; answered with the place they lie in ("未知" when none).
        server.route("/members/v1/geo_location") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "login required")
            val latitude = request.param("latitude")?.toDoubleOrNull() ?: return@route server.fail(1, "latitude required")
            val longitude = request.param("longitude")?.toDoubleOrNull() ?: return@route server.fail(1, "longitude required")
            val place = server.nearby.locate(latitude, longitude)
            val province = place?.province ?: request.param("province").takeUnless { it.isNullOrEmpty() } ?: "未知"
            val city = place?.city ?: request.param("city").orEmpty()
            server.nearby.located[member.id] = Nearby.Located(latitude, longitude, province, city)
            server.ok(mapOf("province" to province, "city" to city, "district" to request.param("district").orEmpty()))
        }
    }
}
