// Stand-in for the PictureSelector fork's embedded-picker listener (not in the served 2.7.3 jar).
package com.luck.picture.lib.interfaces

import android.content.Intent

interface PictureSelectorFragmentListener {
    /** data carries the picked items under "extra_result_media"; null when nothing was picked. */
    fun onSelectedImages(data: Intent?, isOriginal: Boolean, isSaveToDCIM: Boolean)
}
