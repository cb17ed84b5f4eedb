/*
 * Shows a PK match outcome in a full-width dialog built from a view-binding layout. Callers pass a
 * ResultData to bindData before the dialog's view is created, because onCreateView builds the
 * binding only once and initView reads the stored data at that moment. initView picks which of the
 * two result containers is visible from resultType and fills their images and text.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.DialogPkResultBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import image.loadImage

class PKResultDialog : BaseDialogFragment() {
    /**
     * Read only inside initView, so data bound after the view is first built never reaches the
     * screen.
     */
    private var mData: ResultData? = null
    private var mBinding: DialogPkResultBinding? = null

    private fun initView() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // When mData is null or resultType is not -1, 0 or 1, the else branch runs and both
        // containers keep the visibility the layout gives them.
        mBinding?.run {
            this.image6?.setOnClickListener {
                dismissAllowingStateLoss()
            }

            // 1 and -1 show a single result card, 0 shows both sides
            when (mData?.resultType) {
                // Win shows the single card with image5 visible and the win background.
                1 -> {
                    constraint2.visibility = View.VISIBLE
                    constraint1.visibility = View.GONE
                    image5?.visibility = View.VISIBLE
                    constraint2.setBackgroundResource(ResourceIds.pkResultWinBackground)
                    image3.loadImage(mData?.centerImageUrl, isCircle = true)
                    text3?.text = mData?.bottomText
                }

                0 -> {
                    constraint2.visibility = View.GONE
                    constraint1.visibility = View.VISIBLE
                    constraint1.setBackgroundResource(ResourceIds.pkResultDrawBackground)
                    image1.loadImage(mData?.topImageUrl, isCircle = true)
                    text1?.text = mData?.topText
                    image2.loadImage(mData?.bottomImageUrl, isCircle = true)
                    text2?.text = mData?.rightText
                }

                -1 -> {
                    constraint2.visibility = View.VISIBLE
                    constraint1.visibility = View.GONE
                    // Lose differs from win only by hiding image5 and using the lose background.
                    image5?.visibility = View.GONE
                    constraint2.setBackgroundResource(ResourceIds.pkResultLoseBackground)
                    image3.loadImage(mData?.centerImageUrl, isCircle = true)
                    text3?.text = mData?.bottomText
                }

                else -> {}
            }
        }
    }

    fun bindData(mData: ResultData?) {
        this.mData = mData
    }

    class ResultData {
        /**
         * Defaults to 0, so a ResultData whose type is never set renders the both-sides card.
         */
        var resultType: Int? = 0
        var centerImageUrl: String? = null
        var bottomText: String? = null
        var topImageUrl: String? = null
        var topText: String? = null
        var bottomImageUrl: String? = null
        var rightText: String? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across calls, so a recreated view reuses the same root and skips
        // initView.
        if (mBinding == null) {
            mBinding = DialogPkResultBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }
}
