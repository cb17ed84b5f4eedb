/*
 * Callbacks for adding or deleting a widget at a position, and for showing a tip.
 */
package com.daltavia.business.moment.ui.adapter

interface WidgetActionListener {
    fun onDelete(position: Int)
    fun onAddWidget(position: Int)
    fun onShowTip()
}
