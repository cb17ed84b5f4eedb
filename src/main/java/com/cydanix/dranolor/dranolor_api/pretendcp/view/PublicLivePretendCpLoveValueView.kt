package com.cydanix.dranolor.dranolor_api.pretendcp.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The pretend-CP container's love value of the current pair (pk_progress_info.scores), shown as
 * its number; the container sets it on every phase and love-value update.
 */
class PublicLivePretendCpLoveValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setLoveValue(value: Long) {
        text = value.toString()
    }
}
