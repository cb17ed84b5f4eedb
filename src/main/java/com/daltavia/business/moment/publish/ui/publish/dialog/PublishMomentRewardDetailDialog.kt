/*
 * Full-screen dialog that shows one reward's preview image, name, time and description, and closes
 * when tapped anywhere. bindData must run before the view is created, because the fields are
 * copied into the views only once, when the binding is first inflated.
 */
package com.daltavia.business.moment.publish.ui.publish.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.resources.ids.StyleIds as ThemeResourceIds
import app.image2.ImageLoader
import app.router.Router2
import com.daltavia.business.moment.publish.databinding.DialogPublishMomentRewardGuideBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PublishMomentRewardDetailDialog : BaseDialogFragment() {
    /**
     * These four fields are set only by bindData and are read only by initView.
     */
    private var mPreviewUrl: String?=null
    private var mRewardName: String?=null
    private var mRewardTime: String?=null
    private var mRewardDesc: String?=null
    private var mBinding: DialogPublishMomentRewardGuideBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        Router2.attach(this)
        if(mBinding==null){
            mBinding= DialogPublishMomentRewardGuideBinding.inflate(inflater,container,false)
            // Runs only on the first inflate, so later bindData calls do not refresh views that
            // already exist.
            initView()
        }
        return mBinding?.root
    }

    private fun initView(){
        ImageLoader.loadUrl(mBinding?.secondImageView, mPreviewUrl)
        mBinding?.secondTextView?.text=mRewardName
        mBinding?.thirdTextView?.text=mRewardTime
        mBinding?.textView?.text=mRewardDesc
        // Clicks within 1000 ms of the previous one are ignored.
        mBinding?.root?.setOnClickListener(object :NoDoubleClickListener(1000){
            override fun onNoDoubleClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    override fun onStart() {
        // Window attributes are set before super.onStart: centered, filling the screen in both
        // dimensions, with no window background.
        dialog?.window?.attributes?.gravity= Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width=ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height=ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0,0,0,0)
        super.onStart()

    }

    fun bindData(
        mPreviewUrl: String?,
        mRewardName: String?,
        mRewardTime: String?,
        mRewardDesc: String?
    ) {
         this.mPreviewUrl=mPreviewUrl
        this.mRewardName=mRewardName
        this.mRewardTime=mRewardTime
        this.mRewardDesc=mRewardDesc
        // DialogFragment reads the style when it creates its dialog, so this takes effect only if
        // bindData runs before the dialog is shown.
        setStyle(DialogFragment.STYLE_NORMAL,ThemeResourceIds.dialogStyle)
    }


}
