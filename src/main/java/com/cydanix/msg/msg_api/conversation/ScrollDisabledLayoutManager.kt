package com.cydanix.msg.msg_api.conversation

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list layout whose scrolling can be switched off (it scrolls while [setScrollEnabled] is true). */
class ScrollDisabledLayoutManager(context: Context?) : LinearLayoutManager(context) {

    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
