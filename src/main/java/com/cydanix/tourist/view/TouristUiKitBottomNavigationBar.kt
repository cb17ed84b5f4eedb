/*
 * Extends the UI kit bottom bar with a typed tab-select listener: setOnTabSelectListener wraps it
 * in an OnSelectListener that looks up the tab at the selected position and passes it on only if
 * it is a TouristUiKitBottomNavigationTab.
 */
package com.cydanix.tourist.view

import android.content.Context
import android.util.AttributeSet
import com.daltavia.core.uikit.navigationbar.UiKitBottomNavigationBar

/**
 * The bottom bar of the tourist home: the home bar whose selection listener is handed the
 * selected tab itself.
 */
class TouristUiKitBottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : UiKitBottomNavigationBar(context, attrs, defStyle) {

    /**
     * Receives the tab object rather than its position and tag.
     */
    interface OnTabSelectListener {
        fun onTabSelected(tab: TouristUiKitBottomNavigationTab)
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?): TouristUiKitBottomNavigationBar {
        // Passing null clears the base listener.
        setOnSelectListener(if (listener == null) null else object : OnSelectListener {
            override fun onTabUnselected(position: Int, tag: String?) {
            }

            // A tab of another type, or a missing one, is skipped silently; unselect and reselect
            // events are ignored.
            override fun onTabSelected(position: Int, tag: String?) {
                (getTabAt(position) as? TouristUiKitBottomNavigationTab)?.let { listener.onTabSelected(it) }
            }

            override fun onTabReselected(position: Int, tag: String?) {
            }
        })
        // Returns the bar so that calls can be chained.
        return this
    }
}
