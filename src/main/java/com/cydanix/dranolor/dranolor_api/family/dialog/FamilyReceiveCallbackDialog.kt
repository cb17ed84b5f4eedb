/*
 * Shows a member's avatar, with an optional svga path resolved from the member's brand, their
 * nickname and a content string. setData must be called before the view is created, because
 * initView reads member and content once. The binding is cached after that, so later calls do not
 * refresh it. A tap on statusText runs the callback and dismisses; a tap on nameText only
 * dismisses.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

import app.gift2.FenraRiaUtil
import app.util.dpToPx as dpNumberToPx
import app.util.dpToPx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.FamilyDialogReceiveCallbackBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class FamilyReceiveCallbackDialog : BaseDialogFragment() {
  private val TAG = FamilyReceiveCallbackDialog::class.java.simpleName

  private var mBinding: FamilyDialogReceiveCallbackBinding? = null
  private var mPositiveAction: (() -> Unit)? = null
  private var member: Member? = null
  private var content: String? = null

  fun initView() {
    // Called from onCreateView, so this sizing runs before onStart.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    mBinding?.avatarView?.setPadding(0.dpNumberToPx(), 0.dpNumberToPx())
    mBinding?.avatarView?.setMargin(10.dpToPx(), 0)
    // With no member or brand, a null name is passed on and the avatar is shown with whatever path
    // that returns.
    val svgaName = member?.brand?.svga_name
    val svgaPath = FenraRiaUtil.resolveSvgaPath(context, svgaName)
    mBinding?.avatarView?.showAvatarWithPath(member?.avatar_url,svgaPath)
    mBinding?.messageText?.text = member?.nickname
    // timeText shows the content string, while messageText shows the nickname.
    mBinding?.timeText?.text = content
    mBinding?.statusText?.setOnClickListener {
      mPositiveAction?.invoke()
      dismissAllowingStateLoss()
    }
    mBinding?.nameText?.setOnClickListener {
      dismissAllowingStateLoss()
    }
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    if (mBinding == null) {
      mBinding = FamilyDialogReceiveCallbackBinding.inflate(inflater, container, false)
      initView()
    }
    return mBinding?.root
  }

  /**
   * Both values may be null; they only reach the views if set before onCreateView first runs.
   */
  fun setData(m: Member?, c: String?) {
    member = m
    content = c
  }

  fun setPositiveAction(action: () -> Unit) {
    mPositiveAction = action
  }
}
