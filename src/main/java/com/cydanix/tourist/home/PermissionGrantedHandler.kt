/*
 * After a permission grant, this logs it and asks LocationHelper for a location. When the result
 * is valid, it passes the coordinates to the fragment's presenter for upload.
 */
package com.cydanix.tourist.home

import com.cydanix.LocationHelper
import com.daltavia.base.location.model.LocationModel
import app.log4.Logger2

class PermissionGrantedHandler(private val fragment:TouristMainFragment) : (List<String>) -> Unit{
    override fun invoke(result: List<String>) {
        Logger2.info(fragment.TAG, "checkLocation :: request permission : permission granted")

        // 获取定位并上传.
        val context = fragment.context ?: return
        LocationHelper.requestLocation(context) { valid, location, _ ->
            if (valid) {
                Logger2.info(
                    fragment.TAG,
                    "checkLocation :: request permission : location = $location"
                )
                fragment.presenter.uploadLocation(LocationModel().apply {
                    // A null location in a valid result becomes 0.0 for both latitude and
                    // longitude.
                    this.latitude = location?.latitude ?: 0.0
                    this.longitude = location?.longitude ?: 0.0
                })
            }
        }
    }
}
