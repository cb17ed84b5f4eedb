/*
 * Shows a full-screen card for a relation between two members. bindData stores a RelationViewData,
 * and onCreateView calls Router2.attach. On the first inflation only, initView fills in the names,
 * avatars, texts and date from the stored data. onStart sets the window layout before the dialog
 * is shown.
 */
package com.cydanix.keepsake.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.image2.ImageLoader
import app.router.Router2
import com.cydanix.keepsake.databinding.DialogGuanpeiliangyuanCardBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class GuanpeiliangyuanDialog : BaseDialogFragment() {

    private var mBinding: DialogGuanpeiliangyuanCardBinding? = null

    private var mViewData: RelationViewData? = null

    private fun initView() {
        mBinding?.run {
            btnClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // A missing member or nickname is shown as blank.
            tvCongrats.text = "恭喜\n${mViewData?.firstMember?.nickname ?: ""}&${mViewData?.secondMember?.nickname ?: ""}"
            ImageLoader.loadImage(ivFirstAvatar, mViewData?.firstMember?.avatar_url, width = true)
            ImageLoader.loadImage(ivSecondAvatar, mViewData?.secondMember?.avatar_url, width = true)
            // With no view data these texts are set to null, which a TextView shows as empty.
            tvFirstText.text = mViewData?.firstText
            tvSecondText.text = mViewData?.secondText
            tvDate.text = mViewData?.dateText

        }
    }

    fun bindData(viewData: RelationViewData?) {
        this.mViewData = viewData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Router2.attach runs on every onCreateView call, unlike the one-time inflation below.
        Router2.attach(this)
        if (mBinding == null) {
            mBinding = DialogGuanpeiliangyuanCardBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    /**
     * The window is made match-parent in both directions and centered, with no background drawable
     * and no decor padding, and it closes on an outside touch. All of this is set before
     * super.onStart runs.
     */
    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }


}
