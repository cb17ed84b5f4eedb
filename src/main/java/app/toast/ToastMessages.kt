/*
 * Each message is looked up anew on every access through the context that AppContext holds.
 * Nothing here caches the string.
 */
package app.toast

import app.coroutine2.Globals.AppContext
import com.fennevik.R

/** The picker's refusal messages (string resources). */
object ToastMessages {
    val MSG_CANNOT_SELECT_DIFFERENT_MEDIA_TYPE: String
        get() = AppContext.getContext().getString(R.string.msg_cannot_select_different_media_type)

    val MSG_ONLY_ALLOW_SELECT_ONE_VIDEO: String
        get() = AppContext.getContext().getString(R.string.msg_only_allow_select_one_video)
}
