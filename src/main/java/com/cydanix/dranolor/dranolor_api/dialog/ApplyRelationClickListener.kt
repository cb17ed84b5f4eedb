/*
 * Adapts a no-argument lambda to NoDoubleClickListener by invoking it from onNoDoubleClick.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.view.View
import com.daltavia.core.common.listeners.NoDoubleClickListener

class ApplyRelationClickListener(
    private val clickListener: () -> Unit
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View) {
        clickListener.invoke()
    }
}
