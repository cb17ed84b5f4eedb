package com.cydanix.msg.msg_api.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx

/**
 * Spacing of the quick-reply audio list in the chat input: a gap below every row.
 */
class UsefulChatItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = dpToPx(8f)
    }
}
