/*
 * Wraps a plain callback in NoDoubleClickListener, so it runs only through onNoDoubleClick.
 */
package com.cydanix.member.info.frament

import android.view.View
import com.daltavia.core.common.listeners.NoDoubleClickListener

class ApplyRelationClickListener(private val clickListener: () -> Unit) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View) {
        clickListener()
    }
}
