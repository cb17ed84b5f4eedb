package lib.base.core.common.utils.text.watcher

import android.text.Editable
import android.text.TextWatcher

/** Tells its listener, after each edit, whether the field holds any text other than blanks. */
class InputTextWatcher : TextWatcher {

    private var onInputChanged: ((Boolean) -> Unit)? = null

    fun setOnInputChanged(listener: ((enabled: Boolean) -> Unit)?) {
        onInputChanged = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onInputChanged?.invoke(!s.isNullOrBlank())
    }
}
