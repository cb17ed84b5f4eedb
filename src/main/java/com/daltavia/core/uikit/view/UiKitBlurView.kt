package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The overlay laid over a screen while its input is open; callers only show, hide and click it.
 * It draws its background (the layout's dim colour) over what lies below, without a blur pass.
 */
class UiKitBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
