/*
 * A dialog fragment that the user cannot cancel and that collects one line of text. Callers set
 * the action, the limit and a default text or hint before the view is created, and onCreateView
 * then inflates the binding once and runs initView to apply them. initView keeps a "length/limit"
 * counter in confirmText, cuts input past the limit, sends non-empty text to the action on a
 * cancelText click and closes on a titleText click. Both dismiss paths hide the soft keyboard
 * first.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.cydanix.dranolor.dranolor_api.databinding.FamilyDialogCallbackBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

import app.log4.Logger2
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils

class FamilyCallbackDialog : BaseDialogFragment() {

    private val TAG: String = FamilyCallbackDialog::class.java.simpleName
    private var mBinding: FamilyDialogCallbackBinding? = null
    /**
     * Used both as the EditText maxEms and as the character limit enforced in afterTextChanged.
     */
    internal var maxEditNum = 20
    internal var defaultText: String? = null
    private var defaultHintText: String? = null
    private var mPositiveAction: ((content: String?) -> Unit)? = null
    private var inputMethodManager: InputMethodManager? = null

    fun setPositiveAction(action: (content: String?) -> Unit) {
        mPositiveAction = action
    }

    fun setMaxEditNum(maxEdit: Int) {
        maxEditNum = maxEdit
    }

    fun setDefaultText(s: String) {
        defaultText = s
    }

    fun setDefaultHintText(s: String) {
        defaultHintText = s
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast leaves this null if the service is missing, and hideSoftInput then skips
        // hiding the keyboard.
        inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation, so initView runs once per instance and
        // setters called after that have no effect.
        if (mBinding == null) {
            mBinding = FamilyDialogCallbackBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    /**
     * The three tokens are only logged. The keyboard is hidden with inputText's own token after
     * focus is removed.
     */
    private fun hideSoftInput() {
        mBinding?.inputText?.isFocusable = false
        mBinding?.inputText?.isFocusableInTouchMode = false
        mBinding?.inputText?.clearFocus()
        val token1 = AppContext.instance.currentActivity?.window?.peekDecorView()?.windowToken
        val token2 = mBinding?.inputText?.windowToken
        val token3 = dialog?.window?.peekDecorView()?.windowToken
        Logger2.info(TAG, "hideSoftInput:: token1:$token1,token2:$token2,token3:$token3")
        inputMethodManager?.hideSoftInputFromWindow(mBinding?.inputText?.windowToken, 0)
    }

    override fun dismiss() {
        Logger2.info(TAG, "dismiss")
        hideSoftInput()
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        Logger2.info(TAG, "dismissAllowingStateLoss")
        hideSoftInput()
        super.dismissAllowingStateLoss()
    }

    fun initView() {
        // Back presses and outside touches do not close the dialog, so only the click handlers or
        // a caller's dismiss do.
        isCancelable = false
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBinding?.inputText?.maxEms = maxEditNum
        // A non-empty default text takes priority, and the hint is applied only when there is
        // none.
        if (!defaultText.isNullOrEmpty()) {
            mBinding?.inputText?.setText(defaultText)
        } else if (!defaultHintText.isNullOrEmpty()) {
            mBinding?.inputText?.hint = defaultHintText
        }
        mBinding?.inputText?.setSelection(mBinding?.inputText?.text?.length ?: 0)
        // For example, a default text "abc" with a limit of 20 shows "3/20".
        mBinding?.confirmText?.text = "${mBinding?.inputText?.text?.length ?: 0}/$maxEditNum"
        mBinding?.inputText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                if (length > maxEditNum) {
                    // For example, with a limit of 20, pasting up to 23 characters deletes indices
                    // 20 to 23. setText fires this watcher again with 20 characters, and that pass
                    // updates the counter to "20/20".
                    mBinding?.inputText?.setText(s?.delete(maxEditNum, length))
                } else {
                    mBinding?.confirmText?.text = "$length/$maxEditNum"
                }
                // Keeps the caret at the end after each edit, including the reset done by setText
                // above.
                mBinding?.inputText?.setSelection(mBinding?.inputText?.text?.length ?: 0)
            }
        })
        mBinding?.cancelText?.setOnClickListener {
            val inputText = mBinding?.inputText?.text?.toString()
            // Empty input shows a toast and leaves the dialog open.
            if (inputText.isNullOrEmpty()) {
                ToastUtils.showToast("内容不能为空")
                return@setOnClickListener
            }
            // The action receives the text before the dialog dismisses and hides the keyboard.
            mPositiveAction?.invoke(inputText)
            dismissAllowingStateLoss()
        }

        mBinding?.titleText?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
