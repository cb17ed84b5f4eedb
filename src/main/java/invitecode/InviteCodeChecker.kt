package invitecode

import android.content.Context
import app.friend.InviteCodeManager
import com.cydanix.ClipboardHelper

/**
 * Whether the clipboard holds a close-friend invite code (the code InviteCodeManager extracts from
 * copied text: "tt" and eight more characters).
 */
object InviteCodeChecker {

    fun hasValidCode(context: Context): Boolean {
        val code = InviteCodeManager.extractInviteCodeFrom(ClipboardHelper.getClipboardText(context))
        return InviteCodeManager.isValidInviteCode(code)
    }
}
