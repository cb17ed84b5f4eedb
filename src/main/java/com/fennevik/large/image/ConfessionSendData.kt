package com.fennevik.large.image

/**
 * The picture a [LargeImageView] shows: a file on the device, by its path.
 */
class ConfessionSendData(val path: String?)
