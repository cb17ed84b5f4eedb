/*
 * Danmu item model holding an optional avatar URL and styled content.
 */
package app.danmu

import android.text.SpannableStringBuilder
import com.orzangleli.xdanmuku.Model

class DanmuMessage(
    var avatarUrl: String? = null,
    var content: SpannableStringBuilder? = null
) : Model()
