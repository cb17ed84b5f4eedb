package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * The quick-match view's topic strip (heart_quick_match_view's topic_view): a flipper that plays
 * its topic children one after another. The binding reads it by type only.
 */
class AutoPlayTopicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs)
