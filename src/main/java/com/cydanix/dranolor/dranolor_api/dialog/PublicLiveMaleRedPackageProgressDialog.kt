/*
 * Displays a red-package progress card from a RedPackageProgressViewData: a title, an optional
 * subtitle, a circular avatar, min and max labels, a progress bar with a thumb image laid over it,
 * and rules text. The caller must pass the data to bindData before the view is created. initView
 * reads the data only once, right after the binding is first inflated, so data bound later is
 * never drawn. Tapping secondImage dismisses the dialog.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.image2.ImageLoader
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogMaleRedPackageProgressBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import kotlin.math.max
import kotlin.math.min

class PublicLiveMaleRedPackageProgressDialog : BaseDialogFragment() {
    private var mBinding: PublicLiveDialogMaleRedPackageProgressBinding? = null
    private var mViewData: RedPackageProgressViewData? = null

    private fun initView() {
        mBinding?.run {
            secondImage.setOnClickListener {
                dismissAllowingStateLoss()
            }
            seventhText.text = mViewData?.title
            sixthText.isVisible = !mViewData?.sub_title.isNullOrEmpty()
            sixthText.text = mViewData?.sub_title
            ImageLoader.loadImage(firstImage, mViewData?.member?.avatar_url, isCircle = true)
            // When the quota is used up, the fixed text, grey color and used-up thumb replace the
            // progress text and the normal thumb.
            if (mViewData?.isUseOut == true) {
                fourthText.text = "今日已用完"
                fourthText.setTextColor(Color.parseColor("#99000000"))
                thirdImage.setImageResource(ResourceIds.progressThumbUsedUp)
            } else {
                fourthText.text = mViewData?.progress_text
                fourthText.setTextColor(Color.parseColor("#FF3400"))
                thirdImage.setImageResource(ResourceIds.progressThumb)
            }
            thirdText.text = mViewData?.min_value_text
            firstText.text = mViewData?.max_value_text
            val progress = mViewData?.progress ?: 0f
            // progress is a fraction, so 0.35 gives a bar value of 35, and missing data gives 0.
            progressBar.progress = (100 * progress).toInt()
            // Posted so that the bar and the thumb have been measured. For example, with a bar
            // width of 600, a thumb width of 40 and progress 0.5, the margin is 300 - 20 = 280.
            // Progress 0 gives -20, which is clamped to 0, and the upper bound is 600 - 20 = 580.
            progressBar.post {
                val marginStart = min(max(progressBar.width * progress - thirdImage.width / 2, 0f), (progressBar.width - thirdImage.width / 2).toFloat())
                val layoutParams = thirdImage.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.marginStart = marginStart.toInt()
                thirdImage.layoutParams = layoutParams
            }
            secondText?.text = mViewData?.rules_content
        }
    }

    fun bindData(data: RedPackageProgressViewData) {
        mViewData = data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = PublicLiveDialogMaleRedPackageProgressBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }
}
