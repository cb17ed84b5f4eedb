/*
 * Adapts a plain Kotlin function to NoDoubleClickListener, calling it from onNoDoubleClick and
 * ignoring the view.
 */
package com.cydanix.member.tt.fragment

import android.view.View
import com.daltavia.core.common.listeners.NoDoubleClickListener

class ApplyRelationClickListener(val clickListener: Function0<Unit>) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View) {
        clickListener.invoke()
    }
}
