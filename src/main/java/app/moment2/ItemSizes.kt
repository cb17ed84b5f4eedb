/*
 * Pixel sizes for two items, converted from 100 and 178 dp when the object is first accessed.
 */
package app.moment2

import app.util.dpToPx

object ItemSizes {
    val SMALL_SIZE = 100.dpToPx()
    val LARGE_SIZE = 178.dpToPx()
}
