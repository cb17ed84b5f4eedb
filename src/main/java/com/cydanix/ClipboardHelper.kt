/*
 * Wraps the system clipboard for writing, reading and blanking plain text. A null context, or a
 * service that is not a ClipboardManager, makes each method do nothing or return null.
 */
package com.cydanix

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardHelper {

    fun copyToClipboard(
        context: Context?,
        value: String,
        label: String = "close_friend_invite_code"
    ) {
        // The safe cast gives null for a missing service, so the write below is then skipped.
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clipData = ClipData.newPlainText(label, value)
        clipboardManager?.setPrimaryClip(clipData)
    }

    fun getClipboardText(context: Context?): String? {
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        // Reads only the first item of the primary clip, giving null when there is no clip or no
        // text.
        return clipboardManager?.primaryClip
            ?.getItemAt(0)
            ?.text
            ?.toString()
    }

    fun clearClipboard(
        context: Context?,
        label: String = "close_friend_invite_code"
    ) {
        val clipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        // Blanking works by replacing the primary clip with an empty-text clip under the label.
        val clipData = ClipData.newPlainText(label, "")

        // 清除剪切板
        clipboardManager?.setPrimaryClip(clipData)

    }
}
