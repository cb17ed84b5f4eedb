/*
 * Parcelable nearby-place entry with id, tags, name, address and a rank; its parcel holds a single
 * int written by writeToParcel and read by CREATOR.createFromParcel, which returns a new instance
 * with default fields, so both sides must change together.
 */
package com.daltavia.base.location.model

import android.os.Parcel
import android.os.Parcelable

class LocationPoi : Parcelable {
    var poiId: String? = null
    var tags: String? = null
    var poiName: String? = null
    var address: String? = null
    var rank: Double = 0.0

    override fun toString(): String {
        return "LocationPoi(id=$poiId,tags=$tags,name=$poiName,android=$address,rank=$rank)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<LocationPoi> {
        override fun newArray(size: Int): Array<LocationPoi?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): LocationPoi {
            parcel.readInt()
            return LocationPoi()
        }
    }
}
