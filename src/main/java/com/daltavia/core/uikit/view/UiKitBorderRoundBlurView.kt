package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The rounded, bordered mask laid under a timer or panel (the take-shot record timer, the beauty
 * panel); callers only show and hide it. Like UiKitBlurView it draws its background (the layout's
 * shape) over what lies below, without a blur pass.
 */
class UiKitBorderRoundBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
