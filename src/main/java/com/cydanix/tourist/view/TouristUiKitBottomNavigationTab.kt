package com.cydanix.tourist.view

import android.content.Context
import android.util.AttributeSet
import com.daltavia.core.uikit.navigationbar.UiKitBottomNavigationTab

/**
 * A tab of the tourist home's bottom bar; it looks and behaves like the home tab.
 */
class TouristUiKitBottomNavigationTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : UiKitBottomNavigationTab(context, attrs, defStyle)
