/*
 * Shows a dialog for a mid-autumn reward, built from a MidAutumnInfoBean passed as a Serializable
 * argument. newInstance stores the bean, onCreate reads it back, and onViewCreated fills the views
 * from it. The star image depends on the bean's level. The reward icon and caption depend on
 * gift_type: types 6 and 1 use local drawables, and other types use the reward's name, avatar URL
 * and price. Clicking the second image closes the dialog.
 */
package com.cydanix.dranolor.dranolor_api.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.DialogMidAutumnRewardBinding
import com.cydanix.dranolor.dranolor_api.family.bean.MidAutumnInfoBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.image2.ImageLoader

/**
 * @Description 中秋活动奖励弹窗
 */
open class MidAutumnRewardDialog : BaseDialogFragment() {

    private var data: MidAutumnInfoBean? = null
    private var mBinding: DialogMidAutumnRewardBinding? = null

    companion object {

        const val KEY_DATA = "key_data"

        /**
         * Use this factory, because onCreate reads the bean only from the arguments bundle; a
         * dialog created with the plain constructor has null data.
         */
        fun newInstance(data: MidAutumnInfoBean): MidAutumnRewardDialog {
            val dialog = MidAutumnRewardDialog()
            val bundle = Bundle()
            bundle.putSerializable(KEY_DATA, data)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The safe cast gives null when the key is missing or holds another type, and initView
            // then shows the star2 image and leaves the reward views unchanged.
            data = it.getSerializable(KEY_DATA) as? MidAutumnInfoBean
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only once per fragment instance, and the window is resized to
        // full width only on that first pass.
        if (mBinding == null) {
            mBinding =
                DialogMidAutumnRewardBinding.inflate(inflater, container, false)

            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding?.run {
            secondImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
            firstImage.setImageResource(R.drawable.dranolor_mid_autumn_ticket_bg)
            // Only level 1 gets the star1 image; every other value, including a null bean, gets
            // star2.
            if (data?.level == 1) {
                fifthImage.setImageResource(R.drawable.dranolor_mid_autumn_star1)
            } else {
                fifthImage.setImageResource(R.drawable.dranolor_mid_autumn_star2)
            }

            data?.reward?.let {
                val type = it.gift_type
                // Gift type 6 and type 1 show a fixed icon with no price. For example, type 6 with
                // num 5 shows 小猪券×5, and a null num shows ×0.
                if (type == 6) {
                    fourthImage.setImageResource(R.drawable.dranolor_mid_autumn_pig_ticket_icon)
                    thirdImage.isVisible = false
                    secondText.isVisible = false
                    firstText.text = "小猪券×${it.num ?: 0}"
                } else if (type == 1) {
                    fourthImage.setImageResource(R.drawable.dranolor_mid_autumn_coin_bg)
                    thirdImage.isVisible = false
                    secondText.isVisible = false
                    firstText.text = "金币×${it.num ?: 0}"
                } else {
                    // A null or non-positive price hides the price icon and text; a price of 120
                    // shows both, with the text "120".
                    if ((it.price ?: 0L) <= 0L) {
                        thirdImage.isVisible = false
                        secondText.isVisible = false
                    } else {
                        thirdImage.isVisible = true
                        secondText.isVisible = true
                        secondText.text = it.price.toString()
                    }

                    // Types 3 and 4 add the 天 suffix, so a name of X with num 7 reads X×7天, while
                    // other types read X×7.
                    if (type == 3 || type == 4) {
                        firstText.text = "${it.name ?: ""}×${it.num ?: 0}天"
                    } else {
                        firstText.text = "${it.name ?: ""}×${it.num ?: 0}"
                    }
                    ImageLoader.loadUrl(
                        fourthImage, it.avatar
                    )
                }
            }

        }
    }

    override fun dismissAllowingStateLoss() {
        // Skips the dismiss when the fragment has no fragment manager, which is the case when it
        // is not attached.
        if (fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }
}
