/*
 * A click listener whose handler does nothing; installing it replaces a view's earlier listener
 * with an inert one.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.view.View
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * 空点击处理器
 */
class NoOpClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) { /* no-op */ }
}
