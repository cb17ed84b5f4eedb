package com.cydanix.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame of the close-friend list's recommendation row; its list scrolls inside it. Pulling
 * the list past its end has no effect of its own here: the frame only holds it.
 */
class OverScrollLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
