package textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Shows the text typed into [editText] in groups of [groupSize] characters separated by a space,
 * e.g. "6222020200112233" as "6222 0202 0011 2233" for a bank account. Subclasses that override
 * afterTextChanged call super first.
 */
open class GroupSeparatorTextWatcher(
    private val editText: EditText,
    private val groupSize: Int,
) : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null || groupSize <= 0) return
        val plain = s.toString().replace(" ", "")
        val grouped = plain.chunked(groupSize).joinToString(" ")
        if (grouped == s.toString()) return
        formatting = true
        editText.setText(grouped)
        editText.setSelection(grouped.length)
        formatting = false
    }
}
