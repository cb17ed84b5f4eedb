/*
 * Shows a fixed-size, centered dialog with a text field and a live character counter. A confirm
 * tap with non-empty text passes that text to the callback stored by setPositiveAction, then
 * closes the dialog. The close icon only closes it. Both paths go through
 * dismissAllowingStateLoss, which hides the soft keyboard before dismissing. The binding is
 * created once and reused, so listeners are attached a single time; the callback must be set
 * before the user confirms.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.log4.Logger2
import app.util.dpToPx

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.cydanix.dranolor.dranolor_api.databinding.FamilyDialogOneKeyCallbackBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class FamilyOneKeyCallbackDialog : BaseDialogFragment() {
  private val TAG = FamilyOneKeyCallbackDialog::class.java.simpleName

  private var mBinding: FamilyDialogOneKeyCallbackBinding? = null
  private var mFamilyGrade = 0 //家族等级
  /**
   * Appears only as the counter's denominator, so typing 7 characters shows "7/100"; nothing here
   * stops input past it.
   */
  private var mMaxLength = 100
  private var mPositiveAction: ((String) -> Unit)? = null
  private var inputMethodManager: InputMethodManager? = null

  //关闭软键盘
  private fun hideSoftInput() {
    // Making the field unfocusable before clearFocus keeps it from taking focus again and
    // reopening the keyboard.
    mBinding?.inputText?.isFocusable = false
    mBinding?.inputText?.isFocusableInTouchMode = false
    mBinding?.inputText?.clearFocus()
    // These three tokens are only logged; the hide call uses the input field's token alone.
    val activity: Activity? = AppContext.currentActivity
    val token1 = activity?.window?.peekDecorView()?.windowToken
    val token2: IBinder? = mBinding?.inputText?.windowToken
    val token3 = dialog?.window?.peekDecorView()?.windowToken
    Logger2.i(
      TAG,
      "hideSoftInput:: token1:$token1,token2:$token2,token3:$token3"
    )
    // Does nothing if the system service was not obtained in onCreate.
    inputMethodManager?.hideSoftInputFromWindow(mBinding?.inputText?.windowToken, 0)
  }

  fun bindData(familyGrade: Int) {
    mFamilyGrade = familyGrade
  }

  /**
   * Both buttons close through this method, so the keyboard is hidden before the window goes away.
   */
  override fun dismissAllowingStateLoss() {
    Logger2.i(TAG, "dismissAllowingStateLoss")
    hideSoftInput()
    super.dismissAllowingStateLoss()
  }

  fun initView() {
    mBinding?.titleText?.text = "一键召回"
    mBinding?.subtitleText?.text = "0/$mMaxLength"
    mBinding?.inputText?.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
      override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
      override fun afterTextChanged(editable: Editable?) {
        mBinding?.subtitleText?.text = "${editable?.length}/$mMaxLength"
      }
    })
    mBinding?.confirmButton?.setOnClickListener {
      val text = mBinding?.inputText?.text?.toString()
      // Null or empty text shows a toast and leaves the dialog open; whitespace-only text counts
      // as content.
      if (text.isNullOrEmpty()) {
        ToastUtils.makeTextToast("内容不能为空")
      } else {
        // The callback runs before dismissal; with no callback set, the dialog still closes.
        mPositiveAction?.invoke(text)
        dismissAllowingStateLoss()
      }
    }
    mBinding?.iconImage?.setOnClickListener {
      dismissAllowingStateLoss()
    }
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    // The safe cast leaves this null when there is no context.
    inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Reusing an existing binding keeps initView from adding a second TextWatcher and second click
    // listeners.
    if (mBinding == null) {
      mBinding = FamilyDialogOneKeyCallbackBinding.inflate(inflater, container, false)
      initView()
    }
    return mBinding?.root
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.attributes?.gravity = Gravity.CENTER
    dialog?.window?.setBackgroundDrawable(null)
    dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
    // Window settings are applied here because the dialog's window exists by onStart; the size
    // stays 312 by 286 dp whatever the content.
    dialog?.window?.setLayout(312.dpToPx(), 286.dpToPx())
    dialog?.setCanceledOnTouchOutside(false)
  }

  fun setPositiveAction(action: (String) -> Unit) {
    mPositiveAction = action
  }
}
