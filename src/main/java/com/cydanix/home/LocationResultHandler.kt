/*
 * Takes a location callback result and uploads latitude and longitude through the fragment's
 * presenter. It uploads only when the result succeeded with a non-null location, and it logs the
 * outcome in every case.
 */
package com.cydanix.home

import android.location.Location
import app.log4.Logger2
import com.daltavia.base.location.model.LocationModel

/**
 * 位置结果处理
 */
class LocationResultHandler(private val fragment: MainFragment) : (Boolean, Location?, String) -> Unit {
    override fun invoke(success: Boolean, location: Location?, from: String) {
        // 更新位置
        if (success && location != null) {
            val model = LocationModel()
            model.latitude = location.latitude
            model.longitude = location.longitude
            fragment.presenter.uploadLocation(model)
        }
        // 打印日志
        Logger2.info(fragment.TAG, "getLocation::success::" + success + "::from=" + from + ",location=" + location)
    }
}
