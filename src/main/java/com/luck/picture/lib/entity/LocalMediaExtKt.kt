/*
 * Copies a PhotoPickerItem to a LocalMedia and back, singly or a list at a time via map, carrying
 * only path, MIME type and duration; the JvmName fixes the class name Java callers use.
 */
@file:JvmName("LocalMediaExtKt")

package com.luck.picture.lib.entity

import com.velneto.core.uikit.picker.PhotoPickerItem

fun PhotoPickerItem.transTo(): LocalMedia {
    val localMedia = LocalMedia().apply {
        path = filePath
        // Inside apply, bare mimeType would be the new object's own property, so this@transTo
        // reads the source item's value.
        mimeType = this@transTo.mimeType
        duration = this@transTo.duration
    }
    return localMedia
}

fun LocalMedia.transToPickerItem(): PhotoPickerItem {
    return PhotoPickerItem().apply {
        filePath = path
        mimeType = this@transToPickerItem.mimeType
        duration = this@transToPickerItem.duration
    }
}

fun List<PhotoPickerItem>.transTo(): List<LocalMedia> {
    return map { it.transTo() }
}

fun List<LocalMedia>.transToPickerItem(): List<PhotoPickerItem> {
    return map { it.transToPickerItem() }
}
