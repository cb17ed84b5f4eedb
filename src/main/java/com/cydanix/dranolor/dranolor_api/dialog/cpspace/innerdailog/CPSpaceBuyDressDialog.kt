/*
 * Shows a dialog that lists dress configs as items in a flexbox and offers one buy button for the
 * whole list. The button passes the summed price to a callback supplied by the caller. Callers
 * must call bindData and setSubmitAction before the view is first created, because initView reads
 * the list once, when the binding is first inflated.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.innerdailog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout
import com.cydanix.clickAnimate
import com.cydanix.core.common.data.live.DressConfig
import com.cydanix.dranolor.dranolor_api.databinding.DialogCpSpaceInnerBuyDressBinding
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.view.DressItemView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class CPSpaceBuyDressDialog : BaseDialogFragment() {
    private var mBinding: DialogCpSpaceInnerBuyDressBinding? = null
    private var mList: List<DressConfig>? = null
    private var mSubmitAction: ((count: Int, type: Int) -> Unit)? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept and reused across onCreateView calls, so initView runs only once and
        // a list bound afterwards is not shown.
        if (mBinding == null) {
            mBinding = DialogCpSpaceInnerBuyDressBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun addDressItems() {
        // Returns without adding items while the fragment has no context.
        val ctx = context ?: return
        // Clears the flexbox first so that running this again does not duplicate the items.
        mBinding?.flexboxDress?.removeAllViews()
        mList?.forEach {
            val item = DressItemView(ctx)
            item.bindData(it)
            val lp = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            item.layoutParams = lp
            mBinding?.flexboxDress?.addView(item)
        }

    }

    private fun initView() {
        mBinding?.apply {
            ivClose.setOnClickListener { dismissAllowingStateLoss() }
            // A null price counts as 0. For example, prices 30, null and 50 give 80, and a null or
            // empty list gives 0.
            val allCost = mList?.sumOf { it.price ?: 0 } ?: 0
            tvCost.text = allCost.toString()
            addDressItems()
            layoutBuy.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    layoutBuy.clickAnimate()
                    // Passes the total as the count argument, and the type argument is always 0.
                    mSubmitAction?.invoke(allCost, 0)
                    dismissAllowingStateLoss()
                }
            })
        }

    }

    fun setSubmitAction(action: (count: Int, type: Int) -> Unit) {
        mSubmitAction = action
    }

    /**
     * Takes effect only if called before the view is first created.
     */
    fun bindData(mList: List<DressConfig>?) {
        this.mList = mList
    }
}
