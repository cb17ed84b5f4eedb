/*
 * Dialog fragment that shows a recommendation tip with a confirm button that closes it.
 * onCreateView uses the view from BaseDialogFragment and inflates its own layout only when that
 * view is null. onViewCreated then finds the tip texts and button in the stored view and wires a
 * debounced click to dismiss.
 */
package com.daltavia.business.moment.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import resources.LayoutIds
import app.resources3.ResourceIds
import com.daltavia.business.moment.view.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

class RecommendFriendTipDialog : BaseDialogFragment() {
  private var mTipText1: TextView? = null
  private var mTipText2: TextView? = null
  private var mConfirmBtn: View? = null
  private var mView: View? = null

  /**
   * Only passes through to the superclass value, so default creation extras stay unchanged.
   */
  override val defaultViewModelCreationExtras: CreationExtras
    get() = super.defaultViewModelCreationExtras

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    mView = super.onCreateView(inflater, container, savedInstanceState)
    // The fallback keeps mView non-null, which initView needs in order to bind anything.
    if (mView == null) {
      mView = inflater.inflate(LayoutIds.recommendFriendTip, container, false)
    }
    return mView
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    initView()
  }

  private fun initView() {
    // If mView is null, no views are bound and the confirm button is never wired.
    mView?.let {
      mTipText1 = it.findViewById(ResourceIds.tipText1)
      mTipText2 = it.findViewById(ResourceIds.tipText2)
      mConfirmBtn = it.findViewById(ResourceIds.confirmBtn)
      mConfirmBtn?.setOnClickListener(object : NoDoubleClickListener() {
        override fun onNoDoubleClick(view: View) {
          dismiss()
        }
      })
    }
  }
}
