package com.cydanix.dranolor.dranolor_api.view.grabmusic

import android.content.Context
import android.util.AttributeSet

/**
 * The grab-song lyric dialog's countdown ring: the moment publish page's ring, which draws
 * setProgress's percentage as an arc from the top.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.daltavia.business.moment.publish.ui.view.CircleProgressBar(context, attrs, defStyleAttr)
