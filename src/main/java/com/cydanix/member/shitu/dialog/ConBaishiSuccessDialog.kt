/*
 * Shows a full-screen dialog with two members' nicknames and circular avatars beside the first
 * entry of a benefit list. newInstance sets the style and stores the master, the student and the
 * list in fields. Later, onCreateView inflates the binding once, and initView copies those fields
 * into the views, so the data must be bound before the view is created. onStart then strips the
 * window's padding and background and stretches it to match the parent. The close image dismisses
 * the dialog.
 */
package com.cydanix.member.shitu.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.cydanix.core.common.data.member.BenefitDescBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.shitu.databinding.DialogConBaishiSuccessBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.resources.ids.StyleIds
import app.text.isNullish
import image.load

class ConBaishiSuccessDialog : BaseDialogFragment() {

    private var mStudent: Member? = null
    private var mEquityList: List<BenefitDescBean>? = null
    private var mMaster: Member? = null
    /**
     * Only stores references. The views read these fields once, in initView, so calling this after
     * the binding exists would not change what is shown.
     */
    private fun bindData(master: Member?, student: Member?, equityList: List<BenefitDescBean>? = null) {
        mMaster = master
        mStudent = student
        mEquityList = equityList
    }

    private var mBinding: DialogConBaishiSuccessBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only while the field is null, so a repeated onCreateView on the
        // same instance returns the same root and skips initView.
        if (mBinding == null) {
            mBinding = DialogConBaishiSuccessBinding.inflate(inflater, container, false);
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {

        mBinding?.secondText?.text = mMaster?.nickname
        mBinding?.seventhImage.load(mMaster?.realAvatar, circleCrop = true)
        mBinding?.firstText?.text = mStudent?.nickname
        mBinding?.sixthImage.load(mStudent?.realAvatar, circleCrop = true)
        // Only the first benefit is used. A null or empty list falls through to the elvis fallback
        // and leaves the text blank.
        mBinding?.thirdText?.text = mEquityList?.firstOrNull()?.text ?: ""

        // 有权益图标时展示，否则隐藏
        if (!mEquityList?.firstOrNull()?.icon.isNullish()) {
            mBinding?.fourthImage?.visibility = View.VISIBLE
            mBinding?.fourthImage.load(mEquityList?.firstOrNull()?.icon)
        } else {
            // GONE rather than INVISIBLE, so the missing icon takes no layout space.
            mBinding?.fourthImage?.visibility = View.GONE
        }

        mBinding?.fifthImage?.setOnClickListener {
            // dismissAllowingStateLoss avoids the exception that dismiss throws when the tap lands
            // after the fragment's state has been saved.
            dismissAllowingStateLoss()
        }

    }

    override fun onStart() {
        super.onStart()
        // onStart runs once the dialog window exists. Zero decor padding, a transparent background
        // and MATCH_PARENT in both directions let the layout itself draw the whole screen.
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
        ) = ConBaishiSuccessDialog().apply {
            // setStyle has to run before the dialog is built, so it is applied in the factory
            // together with the data.
            setStyle(DialogFragment.STYLE_NORMAL, StyleIds.dialogStyle)
            bindData(master, student, equityList)
        }
    }
}
