/*
 * Shows a two-column grid of family shop items with a coin balance, and lets the user buy an item
 * after confirming in a dialog. Every resume asks FamilyShopViewModel for the list. Its shopResult
 * flow fills the footer and the adapter, and a true exchangeResult triggers another load. bindData
 * only takes effect if called before the view is first created.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.util.dpToPx as dp2pxInt
import app.common.ScreenUtils2.screenWidth
import app.live.cpgift.NavManager
import com.cydanix.dranolor.dranolor_api.databinding.FragmentFamilyShopBinding
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyShopListAdapter
import com.cydanix.dranolor.dranolor_api.family.viewmodel.FamilyShopViewModel
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import kotlinx.coroutines.launch

class FragmentFamilyShop : BaseImmersiveFragment() {
    internal var mBinding: FragmentFamilyShopBinding? = null
    internal var mAdapter: FamilyShopListAdapter? = null
    private var mShowFreeze = false
    internal val mViewModel by viewModels<FamilyShopViewModel>()

    /**
     * Stored only; it is read once, in initView, when the binding is first created.
     */
    fun bindData(mShowFreeze: Boolean) {
        this.mShowFreeze = mShowFreeze
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation, so setup and the flow collectors run only
        // once.
        if (mBinding == null) {
            mBinding = FragmentFamilyShopBinding.inflate(inflater, container, false)
            initView()
            observeFlowData()
        }
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    private fun initView() {
        mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)

        // Two columns; each item keeps a 166:84 width-to-height ratio
        val width = (screenWidth(context) - dp2pxInt(14) * 2) / 2
        // E.g. a 1080 px screen where 14 dp is 42 px gives width (1080-84)/2=498 and height
        // 498/166*84=252.
        val height = (width / 166f * 84).toInt()

        mAdapter = context?.let { FamilyShopListAdapter(width, height) }
        mBinding?.recyclerView?.adapter = mAdapter

        mAdapter?.setOnItemClickListener {
            if (it == null) return@setOnItemClickListener

            NavManager.instance.showDialog(hintDialog {
                // The currency suffix is added only when cost_type is 6.
                setTitle("确定要花费${it.cost}${if (it.cost_type == 6) "家族币" else ""}购买 ${it.name} 吗")
                positiveButton("确定", listener = {
                    mViewModel.exchangeCommodity(
                        it.id,
                        it.cost_type
                    )
                })
                negativeButton("取消")
            })
        }

        mBinding?.listContainer?.visibility = if (mShowFreeze) View.VISIBLE else View.GONE
    }

    private fun observeFlowData() {
        // Both collectors run in the fragment's lifecycleScope, not the view's.
        lifecycleScope.launch {
            launch {
                mViewModel.shopResult.collect {
                    // A null result shows 0 coins and passes a null list to the adapter.
                    mBinding?.footerText?.text = (it?.coin ?: 0).toString()
                    mAdapter?.setData(it?.list)
                }
            }

            launch {
                mViewModel.exchangeResult.collect {
                    // A successful exchange reloads the list so the balance and items update.
                    if (it) {
                        refreshData()
                    }
                }
            }
        }
    }

    fun refreshData() {
        mViewModel.getFamilyShopList()
    }
}
