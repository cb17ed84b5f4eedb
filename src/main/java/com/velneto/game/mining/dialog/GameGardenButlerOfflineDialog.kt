/*
 * Shows offline earnings from a GardenGameInfoBean.Earnings passed through the arguments.
 * newInstance serializes the bean. onCreateView inflates the binding once, then runs initView and
 * initData. initData writes the gold value into the title and the formatted red packet amount into
 * the message.
 */
package com.velneto.game.mining.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.MoneyFormatter
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.databinding.DialogGameGardenButlerOfflineBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class GameGardenButlerOfflineDialog : BaseDialogFragment() {

    private var mBinding: DialogGameGardenButlerOfflineBinding? = null

    companion object {
        fun newInstance(earnings: GardenGameInfoBean.Earnings) = GameGardenButlerOfflineDialog().apply {
            arguments = Bundle().apply {
                putSerializable("earnings", earnings)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The null check keeps a second onCreateView from inflating again or adding the click
        // handler twice.
        if (mBinding == null) {
            mBinding = DialogGameGardenButlerOfflineBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return mBinding?.root
    }

    private fun initData() {
        (arguments?.getSerializable("earnings") as? GardenGameInfoBean.Earnings)?.let {earnings->
            mBinding?.run {
                titleText.text = "${earnings.goldVal}黄金"
                // The red packet amount is formatted by MoneyFormatter rather than shown as its
                // raw value.
                messageText.text = MoneyFormatter.format(earnings.redPacket)
            }
        }
    }

    private fun initView() {
        mBinding?.apply {
            // Tapping the image closes the dialog; the state-loss variant avoids an exception if
            // the host state has already been saved.
            dialogImage.setOnClickListener {
                dismissAllowingStateLoss()
            }

        }
    }
}
