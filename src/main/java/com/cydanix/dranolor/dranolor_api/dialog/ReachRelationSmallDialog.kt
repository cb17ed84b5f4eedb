/*
 * Shows a small centred popup built from one DataWrapper: the avatars and nicknames of its member
 * and target, a gift icon and a title. The popup closes itself five seconds after its view is
 * first built. newInstance stores the wrapper as a Serializable argument, and onCreate reads it
 * back into mData. onCreateView inflates the binding once, fills it from mData and schedules the
 * close on a main-thread Handler. onDestroy removes that pending close.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image2.ImageLoader
import app.router.Router2
import com.cydanix.core.common.data.gift.DataWrapper
import com.cydanix.dranolor.dranolor_api.databinding.DialogReachRelationSmallBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class ReachRelationSmallDialog : BaseDialogFragment() {
    private val TAG = "ReachRelationSmallDialog"
    /**
     * Kept across view recreation, so onCreateView inflates, fills and schedules the close only
     * while this is still null.
     */
    private var mBinding: DialogReachRelationSmallBinding? = null

    private var mHandler = Handler(Looper.getMainLooper())

    /**
     * dismissAllowingStateLoss lets the timed close still run if it fires after the host's state
     * has been saved.
     */
    private var mRunnable = Runnable {
        dismissAllowingStateLoss()
    }

    private var mData: DataWrapper? = null

    companion object {
        fun newInstance(data: DataWrapper?): ReachRelationSmallDialog {

            val dialog = ReachRelationSmallDialog()
            val bundle = Bundle()
            // Stored under the key onCreate reads back; a null wrapper is stored as null and
            // leaves mData null.
            bundle.putSerializable("data", data)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null for a missing argument or a value of another type, and
        // initView then passes nulls on for every field.
        mData = arguments?.getSerializable("data") as? DataWrapper

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Router2.bindContext(this)
        if (mBinding == null) {
            mBinding = DialogReachRelationSmallBinding.inflate(inflater, container, false)
            initView()
            initListeners()
            //五秒过后自动关闭
            mHandler.postDelayed(mRunnable,5000)
        }

        return mBinding?.root
    }


    private fun initListeners() {

    }

    override fun onDestroy() {
        super.onDestroy()

        mHandler.removeCallbacks(mRunnable)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {

        // The member fills the first avatar and the second text, and the target fills the second
        // avatar and the third text. The gift icon is loaded without the circle crop.
        ImageLoader.loadImage(mBinding?.firstImage, mData?.member?.avatar, isCircle = true)
        mBinding?.secondText?.text = mData?.member?.nickname
        ImageLoader.loadImage(mBinding?.secondImage, mData?.target?.avatar, isCircle = true)
        mBinding?.thirdText?.text = mData?.target?.nickname
        ImageLoader.loadImage(mBinding?.thirdImage, mData?.gift?.icon_url)


        // Only the title falls back to an empty string when it or mData is null.
        mBinding?.firstText?.text = mData?.title ?: ""
    }

    override fun onStart() {
        // Window attributes are set before super.onStart, which is where DialogFragment shows the
        // dialog.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(true)

        super.onStart()

    }
}
