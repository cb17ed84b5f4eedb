package app.danmu

import android.text.SpannableStringBuilder
import com.orzangleli.xdanmuku.iI1ill1I_2

/**
 * Both fields default to null, so a blank message is allowed.
 */
class DanmuMessage(
    var avatarUrl: String? = null,
    var content: SpannableStringBuilder? = null
) : iI1ill1I_2()
