/*
 * Builds a bottom input sheet from a view binding. onCreateView inflates it, and onViewCreated
 * fills and focuses the field and wires the confirm tap. onStart turns the window into a
 * full-width strip at the bottom with the keyboard up. The binding is only valid between
 * onCreateView and onDestroyView.
 */
package com.daltavia.core.uikit.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.databinding.UikitBaseInputDialogBinding

/**
 * A bottom text-input sheet: shows [content] in the input field, caps it at [maxLength] characters
 * and hands the typed text to [onConfirm] when the confirm text is tapped.
 */
class UikitBaseInputDialog(
    private val content: String? = null,
    private val maxLength: Int = Int.MAX_VALUE,
    private val onConfirm: ((String) -> Unit)? = null
) : BaseDialogFragment() {

    private var mBinding: UikitBaseInputDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = UikitBaseInputDialogBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // Together with requestFocus in onViewCreated, this brings the keyboard up as the
            // sheet appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding?.apply {
            inputField.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            // A null content gives an empty field. For example, "hello" with maxLength 3 becomes
            // "hel", and the cursor lands at 3, after its last character.
            val text = content.orEmpty().take(maxLength)
            inputField.setText(text)
            inputField.setSelection(text.length)
            inputField.requestFocus()
            // The title text acts as the confirm button: it passes the field's current text, which
            // may be empty, and then closes the sheet.
            titleText.setOnClickListener {
                onConfirm?.invoke(inputField.text.toString())
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held while the fragment lives
        // on.
        mBinding = null
    }
}
