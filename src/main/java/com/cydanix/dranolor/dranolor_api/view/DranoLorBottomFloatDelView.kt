package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The drop area at the bottom of the main screen that shows while the room float is dragged;
 * dropping the float on it leaves the room (MainActivity.onBottomShow).
 */
class DranoLorBottomFloatDelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle)
