/*
 * Text view that draws emoji at 24 dp and, before each touch is handled, either clears a selected
 * range when a press starts or puts the cursor at the end of the text when there is no selection.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.common

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.util.AttributeSet
import android.view.MotionEvent
import com.daltavia.core.uikit.emoji.view.UiKitEmojiconTextView
import app.ui.density.DensityUtils

class CustomSelectableTextView : UiKitEmojiconTextView {

    constructor(context: Context) : super(context) {
        emojiconSize = DensityUtils.dp2px(24f)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        emojiconSize = DensityUtils.dp2px(24f)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        try {
            val selectionStart = selectionStart
            val selectionEnd = selectionEnd
            if (selectionStart >= 0 && selectionEnd >= 0) {
                // Reassigning the same text drops the highlighted range, so a new press starts
                // without the old selection.
                if (selectionStart != selectionEnd && event?.actionMasked == MotionEvent.ACTION_DOWN) {
                    val spanned = text
                    text = null
                    text = spanned
                }
            } else {
                // Negative bounds mean there is no selection. If the text is not Spannable the
                // cast throws, and that exception is caught and only printed.
                Selection.setSelection(text as Spannable, text.length);
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.dispatchTouchEvent(event)
    }
}
