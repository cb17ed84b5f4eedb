/*
 * A dialog fragment that lets the user edit one short line of text and passes the result to a
 * callback. Callers set the title, default text or hint, length limit and positive action through
 * setters before the view is built, because initView reads them once when the binding is first
 * inflated. A text watcher trims input past the limit and keeps a count label current, and the
 * confirm view invokes the callback and dismisses. The keyboard is raised after a short delay on
 * show and hidden after a short delay on dismiss.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.coroutine2.Globals.AppContext
import app.log4.Logger2
import app.scheduling.MainDispatcher
import com.cydanix.dranolor.dranolor_api.databinding.FamilyDialogEditInfoBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class FamilyInfoEditDialog : BaseDialogFragment() {

    private val TAG = FamilyInfoEditDialog::class.java.simpleName

    private var mBinding: FamilyDialogEditInfoBinding? = null

    /**
     * Caps the input length, sets the counter's denominator and sets maxEms; it defaults to 15.
     */
    internal var maxEditNum: Int = 15

    private var mTitle: String? = null

    internal var defaultText: String? = null

    internal var defaultHintText: String? = null

    private var mPositiveAction: ((text: String?) -> Unit)? = null

    private var inputMethodManager: InputMethodManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This may be null if there is no context yet, and every use of it is null-safe.
        inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so initView runs only on first inflation and
        // its listeners are never added twice.
        if (null == mBinding) {
            mBinding = FamilyDialogEditInfoBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    fun initView() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBinding?.footerText?.text = mTitle
        mBinding?.secondImage?.setOnClickListener { dismissAllowingStateLoss() }
        mBinding?.inputText?.maxEms = maxEditNum
        // Default text takes priority, and the hint is applied only when the default text is null
        // or empty.
        if (defaultText.isNullOrEmpty().not()) {
            mBinding?.inputText?.setText(defaultText)
        } else if (defaultHintText.isNullOrEmpty().not()) {
            mBinding?.inputText?.hint = defaultHintText
        }
        mBinding?.inputText?.let {
            it.setSelection(it.text?.length ?: 0)
        }
        // With a three-character default and the default limit, this reads "3/15".
        mBinding?.titleText?.text = "${mBinding?.inputText?.text?.length ?: 0}/$maxEditNum"
        mBinding?.inputText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val nEditLen = s?.length ?: 0
                // With a limit of 15, a paste that leaves 18 characters is cut by delete(15, 18),
                // and setText fires this watcher again with 15 characters, which takes the else
                // branch and shows "15/15".
                if (nEditLen > maxEditNum) {
                    mBinding?.inputText?.setText(s?.delete(maxEditNum, nEditLen))
                } else {
                    mBinding?.titleText?.text = "${nEditLen}/$maxEditNum"
                }
                // setText resets the cursor, so the cursor is moved back to the end after every
                // change, including a trim.
                mBinding?.inputText?.let {
                    it.setSelection(it.text?.length ?: 0)
                }
            }
        })
        mBinding?.firstImage?.setOnClickListener {
            // Clearing the text fires the watcher, which resets the counter to "0/limit".
            mBinding?.inputText?.setText("")
        }
        mBinding?.stateText?.setOnClickListener {
            // The callback gets the current text, which may be empty.
            mPositiveAction?.invoke(mBinding?.inputText?.text?.toString())
            dismissAllowingStateLoss()
        }
        // After a 100 ms delay the field is made focusable, focused and given the soft keyboard.
        mBinding?.inputText?.postDelayed({
            mBinding?.inputText?.let {
                it.setFocusable(true)
                it.setFocusableInTouchMode(true)
                it.requestFocus()
                inputMethodManager?.showSoftInput(it, 0)
            }
        }, 100)
    }

    override fun onDismiss(d: DialogInterface) {
        mBinding?.inputText?.setFocusable(false)
        mBinding?.inputText?.setFocusableInTouchMode(false)
        mBinding?.inputText?.clearFocus()
        // After 100 ms the keyboard is hidden using the input's window token, and the logged
        // tokens record which windows were still present.
        MainDispatcher.postDelayed(100L) {
            val token1 = AppContext.currentActivity?.window?.peekDecorView()?.windowToken
            val token2 = mBinding?.inputText?.windowToken
            val token3 =  this.dialog?.window?.peekDecorView()?.windowToken
            Logger2.info(TAG,"onDismiss:: token1:$token1,token2:$token2,token3:$token3")
            inputMethodManager?.hideSoftInputFromWindow(mBinding?.inputText?.windowToken, 0)
        }
        // super runs right away, so the posted hide runs after the dismiss has finished.
        super.onDismiss(d)
    }

    fun setDefaultHintText(s: String) {
        defaultHintText = s
    }

    fun setDefaultText(s: String) {
        defaultText = s
    }

    fun setMaxEditNum(maxEditNum: Int) {
        this.maxEditNum = maxEditNum
    }

    fun setPositiveAction(action: (String?) -> Unit) {
        mPositiveAction = action
    }

    fun setTitle(s: String) {
        mTitle = s
    }
}
