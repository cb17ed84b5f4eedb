/*
 * Holds one picked media file's path, MIME type and duration, compared by value, and passes it
 * between components as a Parcelable. writeToParcel writes the three fields in exactly the order
 * the Parcel constructor reads them back, and CREATOR rebuilds items through that constructor.
 */
package com.velneto.core.uikit.picker

import android.os.Parcel
import android.os.Parcelable

/**
 * 媒体文件基本类型
 */
class PhotoPickerItem(
    /**
     * 文件路径
     */
    var filePath: String? = null,
    /**
     * 媒体文件类型
     */
    var mimeType: String? = null,
    /**
     * 媒体文件时长
     */
    var duration: Long = 0,
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order of string, string, long; a null path or type written
     * out comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        parcel.writeString(mimeType)
        parcel.writeLong(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoPickerItem) return false

        if (filePath != other.filePath) return false
        if (mimeType != other.mimeType) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        // On a nullable String this is Kotlin's Any? extension, so a null path or type hashes to 0
        // instead of throwing.
        var result = filePath.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "PhotoPickerItem(filePath=$filePath, mimeType=$mimeType, duration=$duration)"
    }

    companion object CREATOR : Parcelable.Creator<PhotoPickerItem> {
        override fun createFromParcel(parcel: Parcel): PhotoPickerItem {
            return PhotoPickerItem(parcel)
        }

        override fun newArray(size: Int): Array<PhotoPickerItem?> {
            return arrayOfNulls(size)
        }
    }
}
