/*
 * Shows a centered, fixed-width dialog whose title is the content passed to newInstance, with the
 * part from the first "(" through the first ")" colored red. The negative button dismisses the
 * dialog and then runs the confirm callback, while the positive button only dismisses. Content and
 * callback are plain fields set in newInstance before the dialog is shown.
 */
package com.daltavia.feature.auth.ui

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.feature.auth.databinding.AuthApiDialogGotoAuthBinding
import app.util.dpToPx

class GotoAuthTipDialog : BaseDialogFragment() {
  /**
   * Kept across onCreateView calls so the views are inflated and wired only once.
   */
  private var mBinding: AuthApiDialogGotoAuthBinding? = null

  private var mContent: String? = null

  private var mConfirmCallback: (() -> Unit)? = null

  private fun bindData(content: String) {
    mContent = content
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    if (mBinding == null) {
      mBinding = AuthApiDialogGotoAuthBinding.inflate(inflater, container, false)
      initView()
      initListener()
    }
    // A later onCreateView returns the same root without inflating again.
    return mBinding?.root
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.attributes?.apply {
      gravity = Gravity.CENTER
    }
    dialog?.window?.setBackgroundDrawable(null)
    dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
    // Width is fixed at 288dp converted to pixels, and height wraps the content.
    val width = 288.dpToPx()
    dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog?.setCanceledOnTouchOutside(false)
  }

  private fun initListener() {
    mBinding?.positiveButton?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View) {
        // dismissAllowingStateLoss avoids the exception plain dismiss throws after state has been
        // saved.
        dismissAllowingStateLoss()
      }
    })
    mBinding?.negativeButton?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View) {
        dismissAllowingStateLoss()
        mConfirmCallback?.invoke()
      }
    })
  }

  private fun initView() {
    // Highlights the text from "(" through ")" in red when both are present
    val startStr = mContent?.indexOf("(") ?: 0
    // Example "Verify (now)": "(" is at index 7 and ")" at 11, so endStr is 12, equal to the
    // length, and the span covers "(now)".
    val endStr = (mContent?.indexOf(")") ?: 0) + 1
    // No ")" gives endStr 0, no "(" gives startStr -1, and ")" before "(" fails startStr < endStr;
    // each falls back to plain text, as does null content, where endStr is 1.
    if (endStr > 1 && endStr <= (mContent?.length ?: 0) && startStr >= 0 && startStr < endStr) {
      val spannableString = SpannableString(mContent)
      spannableString.setSpan(
        ForegroundColorSpan(Color.parseColor("#D9FF0000")),
        startStr,
        endStr,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      mBinding?.dialogTitle?.text = spannableString
    } else {
      mBinding?.dialogTitle?.text = mContent
    }
  }

  companion object {
    fun newInstance(content: String, confirmCallback: () -> Unit): GotoAuthTipDialog {
      return GotoAuthTipDialog().apply {
        bindData(content)
        mConfirmCallback = confirmCallback
      }
    }
  }
}
