/*
 * EditText that keeps the caret pinned to the end of its text.
 */
package com.cydanix.feature.echo.echo_api.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CustomEditText: AppCompatEditText {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * A collapsed selection anywhere is moved to the end, so a tap at index 2 of "hello" puts the
     * caret at 5; a selected range is left as it is.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (selStart == selEnd) {
            setSelection(text?.length ?: 0)
        }
    }
}
