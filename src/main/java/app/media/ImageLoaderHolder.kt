/*
 * Holds one shared logger created with the base-media:imageloader tag.
 */
package app.media

import app.log4.Logger2

internal object ImageLoaderHolder {
    val imageLoader = Logger2.createLogger("base-media:imageloader")
}
