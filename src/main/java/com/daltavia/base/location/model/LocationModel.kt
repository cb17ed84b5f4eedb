/*
 * Android Parcelable location result with province, country, city, district and street names,
 * coordinates and a nullable list of nearby LocationPoi entries; writeToParcel and
 * CREATOR.createFromParcel form a pair that must stay in step, the writer putting a single int and
 * the reader consuming one int before returning a new instance with default field values.
 */
package com.daltavia.base.location.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class LocationModel : Parcelable {
    var province: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var country: String? = null//国家
    var city: String? = null
    var district: String? = null//区
    var street: String? = null//街道
    /**
     * Nullable, but starts as an empty list, so code that uses this must handle both null and
     * empty.
     */
    var poiList: List<LocationPoi>? = emptyList()

    override fun toString(): String {
        return "LocationModel(province=$province,latitude=$latitude,longitude=$longitude,country=$country,city=$city,district=$district,street=$street,poiList=$poiList)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Whatever is written here must be read back in the same order and type by
        // createFromParcel.
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<LocationModel> {
        override fun newArray(size: Int): Array<LocationModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): LocationModel {
            // Consumes the int written by writeToParcel.
            parcel.readInt()
            return LocationModel()
        }
    }


}
