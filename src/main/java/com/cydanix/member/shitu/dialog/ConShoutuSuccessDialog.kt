/*
 * Shows a full-screen dialog with two members' nicknames and circular avatars above a vertical
 * list of every bound benefit. newInstance applies the style and stores the master, the student
 * and the benefit list. onCreateView inflates the binding only once and calls initView, which
 * fills the texts and avatars and hands the whole list to BenefitsIconTextListAdapter. onStart
 * makes the window transparent, unpadded and match-parent, and the close image dismisses the
 * dialog.
 */
package com.cydanix.member.shitu.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.core.common.data.member.BenefitDescBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.shitu.adapter.BenefitsIconTextListAdapter
import com.cydanix.member.shitu.databinding.DialogConShoutuSuccessBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.resources.ids.StyleIds
import image.load

class ConShoutuSuccessDialog : BaseDialogFragment() {
    private var mStudent: Member? = null
    private var mEquityList: List<BenefitDescBean>? = null
    private var mMaster: Member? = null
    /**
     * Must run before onCreateView, because initView reads these fields only when the binding is
     * first inflated.
     */
    private fun bindData(master: Member?, student: Member?, equityList: List<BenefitDescBean>? = null) {
        mMaster = master
        mStudent = student
        mEquityList = equityList
    }

    private var mBinding: DialogConShoutuSuccessBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A non-null binding means the views are already filled, so a second onCreateView reuses
        // the root without rebinding data.
        if (mBinding == null) {
            mBinding = DialogConShoutuSuccessBinding.inflate(inflater, container, false);
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.contentText?.text = mMaster?.nickname
        mBinding?.leftDecorImage.load(mMaster?.realAvatar, circleCrop = true)
        mBinding?.hintText?.text = mStudent?.nickname
        mBinding?.rightDecorImage.load(mStudent?.realAvatar, circleCrop = true)

        mBinding?.recyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The list reference is passed unchanged, including null. The adapter receives it only
        // once, so later changes to the field are not shown.
        mBinding?.recyclerView?.adapter = BenefitsIconTextListAdapter(mEquityList)

        mBinding?.closeImage?.setOnClickListener {
            // Allows state loss, so a close tap after onSaveInstanceState does not throw.
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // These window changes need the dialog to exist, which is only guaranteed from onStart on.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    companion object {
        fun newInstance(
            master: Member?,
            student: Member?,
            equityList: List<BenefitDescBean>?
        ) = ConShoutuSuccessDialog().apply {
            setStyle(DialogFragment.STYLE_NORMAL, StyleIds.dialogStyle)
            bindData(master, student, equityList)
        }
    }
}
