/*
 * A bottom dialog offering three member-management actions. The caller assigns the three callback
 * properties before showing it. Each of the three text views runs its callback, if set, and then
 * dismisses the dialog, while the image view only dismisses it. The binding is inflated and wired
 * once, on the first onCreateView.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveBottomMemberManageBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

class PublicLiveLeagueMemberManageDialog : BaseBottomDialogFragment() {
    private var binding: DialogPublicLiveBottomMemberManageBinding? = null
    /**
     * Optional callbacks that stay null unless the caller sets them. A tap on the matching text
     * view with no callback set just closes the dialog.
     */
    var mClickAppointAction: (() -> Unit)? = null
    var mClickChangeFamilyAction: (() -> Unit)? = null
    var mClickLeagueAdminAction: (() -> Unit)? = null

    private fun initView() {
        binding?.imageView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding?.textView3?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The callback runs before dismissAllowingStateLoss, so it executes while the
                // dialog is still attached.
                mClickAppointAction?.invoke()
                dismissAllowingStateLoss()
            }
        })
        binding?.textView1?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mClickChangeFamilyAction?.invoke()
                dismissAllowingStateLoss()
            }
        })
        binding?.textView2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mClickLeagueAdminAction?.invoke()
                dismissAllowingStateLoss()
            }
        })

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reusing an existing binding keeps listeners from being attached again when the view is
        // recreated.
        if (binding == null) {
            binding = DialogPublicLiveBottomMemberManageBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }
}
