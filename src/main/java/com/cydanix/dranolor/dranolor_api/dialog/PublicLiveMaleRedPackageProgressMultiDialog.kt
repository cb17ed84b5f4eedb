/*
 * Shows two red-package progress sections in one dialog, a mic section and a conversation section,
 * each filled from its own part of a MultiRedPackageProgressData. bindData must run before the
 * view is created. onCreateView inflates the binding once, and initView then fills both sections
 * and makes imageCover dismiss the dialog, so data bound afterwards is never shown. Both section
 * methods follow the same steps: title, avatar, used-up or in-progress styling, min and max
 * labels, bar value and thumb position, and rules text.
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
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogMaleRedPackageProgressMultiBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import kotlin.math.max
import kotlin.math.min

internal class PublicLiveMaleRedPackageProgressMultiDialog: BaseDialogFragment() {
    private  var mBinding: PublicLiveDialogMaleRedPackageProgressMultiBinding? = null
    private var mViewData: MultiRedPackageProgressData? = null


    private fun initConversationAwardView(){
        // If this part of the data is null, every text is set to null and the bar value is set to
        // 0.
        val data = mViewData?.conversationViewData
        mBinding?.run {
            textRank.text = data?.title
            // The subtitle row is hidden when the subtitle is null or empty; the mic section has
            // no such row.
            textCountdown.isVisible = !data?.sub_title.isNullOrEmpty()
            textCountdown.text = data?.sub_title

            ImageLoader.loadImage(imageAvatar, data?.member?.avatar_url, isCircle = true)
            // When isUseOut is true, the fixed used-up text, the grey color and the used-up thumb
            // replace the progress text and the normal thumb.
            if (data?.isUseOut == true){
                textName.text = "今日已用完"
                textName.setTextColor(Color.parseColor("#99000000"))
                imageCrown.setImageResource(ResourceIds.multiProgressThumbUsedUp)
            } else {
                textName.text = data?.progress_text
                textName.setTextColor(Color.parseColor("#FF3400"))
                imageCrown.setImageResource(ResourceIds.multiProgressThumb)
            }
            textStatus.text = data?.min_value_text
            textTitle.text = data?.max_value_text
            val progress = data?.progress ?: 0f
            progressBarMain.progress = (100 * progress).toInt()
            // Runs after layout so the widths are known. The thumb's margin starts at width *
            // progress minus half the thumb width and is clamped between 0 and width minus half
            // the thumb. For example, a width of 500, a thumb of 30 and progress 1 give 500 - 15 =
            // 485.
            progressBarMain.post {
                val marginStart = min(max((progressBarMain.width * progress) - (imageCrown.width / 2), 0f), (progressBarMain.width - imageCrown.width / 2).toFloat())
                val layoutParams = imageCrown.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.marginStart = marginStart.toInt()
                imageCrown.layoutParams = layoutParams
            }
            textAmount?.text = data?.rules_content
        }
    }

    private fun initMicAwardView(){
        val data = mViewData?.micViewData
        mBinding?.run {
            textNote.text = data?.title
            ImageLoader.loadImage(imageBadge, data?.member?.avatar_url, isCircle = true)
            if (data?.isUseOut == true){
                textDesc.text = "今日已用完"
                textDesc.setTextColor(Color.parseColor("#99000000"))
                imageCoin.setImageResource(ResourceIds.multiProgressThumbUsedUp)
            } else {
                textDesc.text = data?.progress_text
                textDesc.setTextColor(Color.parseColor("#FF3400"))
                imageCoin.setImageResource(ResourceIds.multiProgressThumb)
            }
            textTime.text = data?.min_value_text
            textSubtitle.text = data?.max_value_text
            val progress = data?.progress ?: 0f
            // Uses the same scale as the conversation bar, so progress 0.8 becomes 80.
            progressBarSecond.progress = (100 * progress).toInt()
            // Places the thumb the same way as the conversation section, using this bar and
            // imageCoin.
            progressBarSecond.post {
                val marginStart = min(max((progressBarSecond.width * progress) - (imageCoin.width / 2), 0f), (progressBarSecond.width - imageCoin.width / 2).toFloat())
                val layoutParams = imageCoin.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.marginStart = marginStart.toInt()
                imageCoin.layoutParams = layoutParams
            }
            textCount?.text = data?.rules_content
        }
    }

    private fun initView(){
        mBinding?.run {
            imageCover.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // The mic section is filled before the conversation section; the two touch different
            // views, so the order does not change the result.
            initMicAwardView()
            initConversationAwardView()
        }
    }

    fun bindData(data: MultiRedPackageProgressData) {
        mViewData = data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(mBinding == null){
            mBinding = PublicLiveDialogMaleRedPackageProgressMultiBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }
}
