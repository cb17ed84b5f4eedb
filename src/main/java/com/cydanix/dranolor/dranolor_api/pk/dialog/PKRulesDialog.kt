/*
 * Shows a title and a block of text in a full-width dialog that closes when its image is tapped.
 * bindData must run before the view is first created, because initView copies both strings into
 * the layout only then.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.databinding.DialogPkRulesBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PKRulesDialog : BaseDialogFragment() {
    /**
     * Kept when bindData is never called; passing null to bindData replaces it with null.
     */
    private var mTitle: String? = "PK对战规则"
    private var mContent: String? = null
    private var mBinding: DialogPkRulesBinding? = null

    private fun initView() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBinding?.run {
            this.dialogImage?.setOnClickListener {
                dismissAllowingStateLoss()
            }

            this.dialogText?.text = mTitle
            this.dialogExtraText?.text = mContent
        }
    }

    fun bindData(mTitle: String?, mContent: String?) {
        this.mTitle = mTitle
        this.mContent = mContent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogPkRulesBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }
}
