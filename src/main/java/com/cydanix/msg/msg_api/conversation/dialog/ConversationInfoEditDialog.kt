/*
 * Shows a full-width edit dialog with a title, a single text field capped at maxEditNum
 * characters, a live length counter, and confirm and close controls. Callers configure it through
 * the setters before showing it. onCreateView inflates the binding once, and initView reads those
 * values a single time. Confirming passes the field's text to the positive action and then
 * dismisses. onDismiss removes focus and hides the keyboard after a short delay.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import app.scheduling.MainDispatcher

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.cydanix.msg.msg_api.databinding.DialogConversationEditInfoBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

import app.log4.Logger2

import app.coroutine2.Globals.AppContext

/**
 * @description: 通用v弹窗包含标题，编辑框 确定、取消按钮
 */
class ConversationInfoEditDialog : BaseDialogFragment() {
    private val TAG = ConversationInfoEditDialog::class.java.simpleName
    private var mBinding: DialogConversationEditInfoBinding? = null

    private var mTitle: String? = null
    private var mPositiveAction: ((String?) -> Unit?)? = null
    private var inputMethodManager: InputMethodManager? = null
    private var defaultText: String? = null
    private var defaultHintText: String? = null
    /**
     * The default limit is 15 characters, and it is used as the counter's denominator and the
     * field's maxEms.
     */
    private var maxEditNum = 15

    fun initView() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBinding?.hintText?.setText(mTitle)
        mBinding?.sendIcon?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // maxEms limits the field's visible width in ems, not its character count; the text
        // watcher below enforces the count.
        mBinding?.inputEdit?.maxEms = maxEditNum
        if (!defaultText.isNullOrEmpty()) {
            mBinding?.inputEdit?.setText(defaultText)
        } else if (!defaultHintText.isNullOrEmpty()) {
            mBinding?.inputEdit?.hint = defaultHintText
        }
        // Puts the cursor after any default text and shows the starting count; for example, a
        // 4-character default with limit 15 shows 4/15.
        mBinding?.inputEdit?.setSelection(mBinding?.inputEdit?.text?.length ?: 0)
        mBinding?.cancelText?.text = "${mBinding?.inputEdit?.text?.length ?: 0}/$maxEditNum"
        mBinding?.inputEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val length = editable?.length ?: 0
                // Text over the limit is cut back: pasting up to 18 characters with limit 15
                // deletes indices 15 to 18. The resulting change re-enters this watcher at length
                // 15, which sets the counter to 15/15.
                if (length > maxEditNum) {
                    mBinding?.inputEdit?.text = editable?.delete(maxEditNum, length)
                } else {
                    mBinding?.cancelText?.text = "$length/$maxEditNum"
                }
                // Keeps the cursor at the end after every edit, including a truncation.
                mBinding?.inputEdit?.setSelection(mBinding?.inputEdit?.text?.length ?: 0)
            }
        })
        mBinding?.clearIcon?.setOnClickListener {
            mBinding?.inputEdit?.setText("")
        }

        mBinding?.confirmText?.setOnClickListener {
            // The callback runs before the dismissal and receives the current text as a string, or
            // null only when the field's text is null.
            mPositiveAction?.invoke(
                if (mBinding?.inputEdit?.text == null)
                    null
                else
                    mBinding?.inputEdit?.text.toString()
            )
            dismissAllowingStateLoss()
        }
        // Tapping the title closes the dialog without calling the positive action, as sendIcon
        // does.
        mBinding?.titleText?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Focus and the keyboard are requested 100 ms later rather than during view creation.
        mBinding?.inputEdit?.postDelayed({
            mBinding?.inputEdit?.setFocusable(true)
            mBinding?.inputEdit?.setFocusableInTouchMode(true)
            mBinding?.inputEdit?.requestFocus()
            inputMethodManager?.showSoftInput(mBinding?.inputEdit, 0)
        }, 100)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when there is no context or the service is not an InputMethodManager, and the
        // keyboard calls are then skipped.
        inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding and initView run only on the first creation; a view created again reuses the
        // existing binding and its listeners.
        if (mBinding == null) {
            mBinding = DialogConversationEditInfoBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDismiss(d: DialogInterface) {
        // Removes focus from the field before the delayed keyboard hide below.
        mBinding?.inputEdit?.setFocusable(false)
        mBinding?.inputEdit?.setFocusableInTouchMode(false)
        mBinding?.inputEdit?.clearFocus()
        // Hides the keyboard 100 ms after dismissal using the activity window's token: the dialog's
        // window is already gone here, so the edit field has no token. The log records all three
        // window tokens at that moment.
        MainDispatcher.postDelayed(100, {
            val token1 = AppContext.currentActivity?.window?.peekDecorView()?.windowToken
            val token2 = mBinding?.inputEdit?.windowToken
            val token3 = dialog?.window?.peekDecorView()?.windowToken
            Logger2.info(
                TAG,
                "onDismiss:: token1:${token1},token2:${token2},token3:${token3}"
            )
            inputMethodManager?.hideSoftInputFromWindow(token1, 0)
        })
        super.onDismiss(d)
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        // Only initView reads this value, so call this setter and the others before the dialog's
        // view is created.
        mTitle = title
    }

    /**
     * 设置默认文案
     */
    fun setDefaultText(text: String) {
        defaultText = text
    }

    /**
     * 设置默认提示语
     */
    fun setDefaultHintText(text: String) {
        defaultHintText = text
    }

    fun setMaxEditNum(maxEditNum: Int) {
        // The watcher reads this field on every edit, but maxEms and the initial counter take it
        // only when initView runs.
        this.maxEditNum = maxEditNum
    }

    /**
     * 设置确定方法
     */
    fun setPositiveAction(action: (String?) -> Unit?) {
        // A null action makes confirm only dismiss the dialog.
        mPositiveAction = action
    }

}
