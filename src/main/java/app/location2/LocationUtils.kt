/*
 * Detects unusable locations: a nullish province together with exactly zero latitude and
 * longitude.
 */
package app.location2

import app.text.isNullish
import com.daltavia.base.location.model.LocationModel

fun checkInvalidLocation(model: LocationModel) = isInvalidLocation(model)

/**
 * 无效经纬度判断标准
 * 1. 无省份信息 且经纬度为000
 */
fun isInvalidLocation(locationModel: LocationModel): Boolean {
    // Any nonzero coordinate or any present province makes the location valid.
    return isNullish(locationModel.province) && locationModel.latitude == 0.0 && locationModel.longitude == 0.0
}
