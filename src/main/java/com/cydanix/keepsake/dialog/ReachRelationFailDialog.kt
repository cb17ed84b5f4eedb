/*
 * Shows a centered, full-width dialog with two avatars and nicknames, a title and a subtitle, all
 * read from a ReceiveRelationBean. newInstance stores the bean in the fragment arguments under
 * DATA, and onCreate reads it back into mData. onCreate must therefore run before onCreateView,
 * which inflates the binding once and fills it through initView. onStart sets up the window before
 * calling the base class.
 */
package com.cydanix.keepsake.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.core.common.data.keepsake.ReceiveRelationBean
import com.cydanix.keepsake.databinding.DialogRelationReachFailBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.image2.ImageLoader
import router.AppConfigProvider.attachPageTrack as trackPage

/**
 * 关系失效弹框
 */
class ReachRelationFailDialog : BaseDialogFragment() {

    /**
     * Null when the arguments hold no value or a value of another type. The nicknames then become
     * null, and the title and subtitle fall back to "".
     */
    private var mData: ReceiveRelationBean? = null
    /**
     * Kept across calls to onCreateView, so the null check there skips inflating and filling the
     * views a second time.
     */
    private var mBinding: DialogRelationReachFailBinding? = null

    @SuppressLint("SetTextI18n")
    private fun initView() {
        ImageLoader.loadImage(
            mBinding?.avatarImage,
            mData?.member?.avatar,
            isCircle = true
        )
        mBinding?.nicknameText?.text = mData?.member?.nickname

        ImageLoader.loadImage(
            mBinding?.targetAvatarImage,
            mData?.target?.avatar,
            isCircle = true
        )
        mBinding?.targetNicknameText?.text = mData?.target?.nickname

        mBinding?.titleText?.text = mData?.title ?: ""
        mBinding?.subTitleText?.text = mData?.sub_title ?: ""

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null instead of throwing when the stored value is not a
        // ReceiveRelationBean.
        mData = arguments?.getSerializable(DATA) as? ReceiveRelationBean
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Runs on every onCreateView call, even when the existing binding is reused.
        trackPage(this)

        if (mBinding == null) {
            mBinding = DialogRelationReachFailBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        // A width of MATCH_PARENT with zero decor padding lets the layout span the full screen
        // width.
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(true)
        // Called last, so the window settings above are in place before the base class's start
        // handling.
        super.onStart()
    }


    companion object {

        private const val DATA: String = "data"

        /**
         * data may be null, in which case onCreate leaves mData null.
         */
        fun newInstance(data: ReceiveRelationBean?) =
            ReachRelationFailDialog()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable(DATA, data)
                    }
                }
    }
}
