/*
 * Shows a 358 dp wide centered dialog with a three-column grid of gifts, where the user picks one
 * and confirms it. newInstance puts the gift list and the use callback directly into fields, not
 * into arguments. onCreateView inflates the binding once, and initView passes the list to the
 * adapter. The use button sends the adapter's selected gift to the callback, and the close button
 * dismisses the dialog.
 */
package com.cydanix.keepsake.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.keepsake.adapter.SwitchKeepsakeAdapter
import com.cydanix.keepsake.databinding.DialogSwitchKeepsakeBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.dpToPx as dp2pxInt

/**
 * 切换信物
 */
class SwitchKeepsakeDialog : BaseDialogFragment() {

    private var mBinding: DialogSwitchKeepsakeBinding? = null
    private var mAdapter: SwitchKeepsakeAdapter? = null
    /**
     * Empty by default, so a dialog built without newInstance shows an empty grid.
     */
    private var mGifts: List<Gift> = emptyList()
    private var mOnUseListener: ((gift: Gift) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogSwitchKeepsakeBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mAdapter = SwitchKeepsakeAdapter()
        mBinding?.giftList?.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding?.giftList?.adapter = mAdapter
        // The list goes to the adapter only once, when the view is created. Later changes to
        // mGifts do not reach it.
        mAdapter?.setData(mGifts)

        mBinding?.closeButton?.setOnClickListener {
            // Allows state loss, so dismissing does not throw after the state has been saved.
            dismissAllowingStateLoss()
        }

        mBinding?.useButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // If nothing is selected, run is skipped and the callback is not called. This
                // handler never dismisses the dialog.
                mAdapter?.getSelectedGift()?.run {
                    mOnUseListener?.invoke(this)
                }
            }
        })
    }

    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        // Converts 358 dp to pixels for the window width. The height wraps the content.
        dialog?.window?.attributes?.width = dp2pxInt(358)
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Dims the area behind the dialog to 70 percent.
        dialog?.window?.setDimAmount(0.7f)
        super.onStart()
    }

    companion object {

        fun newInstance(gifts: List<Gift>, onUse: (gift: Gift) -> Unit) = SwitchKeepsakeDialog()
            .apply {
                mGifts = gifts
                mOnUseListener = onUse
            }
    }
}
