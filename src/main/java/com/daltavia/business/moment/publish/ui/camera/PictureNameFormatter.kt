/*
 * Formats a picture name as a labelled entry; one shared instance serves joinToString in logs.
 */
package com.daltavia.business.moment.publish.ui.camera

class PictureNameFormatter : (String) -> CharSequence {
    override fun invoke(picName: String): CharSequence = "picture: $picName"

    companion object {
        val instance = PictureNameFormatter()
    }
}
