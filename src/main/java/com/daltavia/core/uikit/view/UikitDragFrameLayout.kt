package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame the room screen lays its gift animations in (FragmentPublicLiveBinding.giftAnimContainer);
 * its users call only the FrameLayout members.
 */
open class UikitDragFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
