package com.daltavia.sdk.videoplayer.controller

import android.content.Context
import android.util.AttributeSet

/**
 *  use this for custom controller
 *  don't add any component
 *  define yourself
 */
class EmptyVideoController : BaseVideoController {
    /**
     * 0 is not positive, so initView inflates nothing and the controller starts with no child
     * views.
     */
    override fun getLayoutId(): Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)
    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    )
}
