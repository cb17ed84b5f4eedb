package app.kit.business.moment.publish.camera.beauty.utils

import app.picker.MediaSelectionManager
import com.luck.picture.lib.entity.LocalMedia

/** The media already picked for the moment being published (the picker's selection). */
object PublishUploadHelper {
    /** The picked media; null when none is picked yet. */
    @JvmStatic
    fun getSelectedMedia(): List<LocalMedia>? =
        MediaSelectionManager.getInstance().getSelectedMedia().takeIf { it.isNotEmpty() }
}
