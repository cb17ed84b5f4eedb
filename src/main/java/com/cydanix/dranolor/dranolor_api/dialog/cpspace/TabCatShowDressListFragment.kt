/*
 * Shows the dress options of one category as a three-column grid and keeps the chosen dress in
 * sync with a view model shared across the activity. Three flows from that view model (config, pet
 * detail, current dress list) each store their latest value in a field and call initData, which
 * rebuilds the adapter from all cached values. Clicks update the local selection, redraw the grid
 * and report the change back to the view model. bindData sets the category and unselect mode, and
 * changeData switches category and redraws at once.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.log4.Logger2
import com.cydanix.core.common.data.live.DressConfig
import com.cydanix.core.common.data.live.DressItem
import com.cydanix.core.common.data.live.CalneRexConfig
import com.cydanix.core.common.data.live.CalneRexInfo
import com.cydanix.dranolor.dranolor_api.databinding.FragmentTabCpSpaceCatShowDressListBinding
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.innerdailog.adapter.CatShowDressListAdapter
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm.CpSpaceCatViewModel
import com.daltavia.core.uikit.containers.BaseFragment
import kotlinx.coroutines.launch

/**
 * Description:服饰列表
 */
class TabCatShowDressListFragment : BaseFragment() {
    private val TAG = "TabCatShowDressListFragment"
    /**
     * Only settings whose category equals this value are shown. It starts at 0 until bindData or
     * changeData sets it.
     */
    private var mCategory: Int? = 0
    private var mBinding: FragmentTabCpSpaceCatShowDressListBinding? = null

    /**
     * When true, a click reported with isSelect false clears the selection. When false, the
     * clicked item always stays selected.
     */
    private var mCanUnSelect = true

    private val mViewModel by activityViewModels<CpSpaceCatViewModel>()

    var mPetInfo: CalneRexInfo? = null
    var mSpineConfig: CalneRexConfig? = null
    var mCurrentDressList: List<DressItem>? = listOf()

    private var mSelectItem: DressConfig? = null
    var mHasItemList: HashSet<DressItem>? = null

    /**
     * Recomputes everything from the cached fields, so emissions can arrive in any order. The
     * selection is the first category setting whose dress_id appears in the current dress list.
     * For example, with settings of ids 5 and 7 and a current list holding 7, the setting with id
     * 7 is selected. Without an adapter, only showEmpty runs.
     */
    private fun initData() {
        val setting = mSpineConfig?.setting?.filter { it.category == mCategory }
        mSelectItem = setting?.firstOrNull { mCurrentDressList?.any { item -> item.dress_id == it.dress_id } == true  }
        val adapter = mBinding?.recyclerView?.adapter as? CatShowDressListAdapter
        adapter?.let {
            Logger2.info(TAG, "setData:size:${setting?.size}")
            adapter.updateDressList(setting, mHasItemList,mSelectItem)
            // The listener is replaced on each call, so it always uses the newest filtered
            // settings.
            adapter.setOnDressClickListener { item, isSelect ->
                mSelectItem = if (mCanUnSelect && !isSelect) {
                    null
                } else {
                    item
                }
                adapter.updateDressList(setting, mHasItemList, mSelectItem)
                // The clicked item is reported even when the selection was cleared; the flag tells
                // whether anything is now selected.
                mViewModel.selectDressItem(item, mSelectItem != null)
            }
        }
        showEmpty()
    }

    private fun initView() {
        mBinding?.let {
            val layoutManager = GridLayoutManager(context, 3)
            it.recyclerView.layoutManager = layoutManager
            it.recyclerView.adapter = CatShowDressListAdapter()
        }
    }

    private fun observeData() {
        lifecycleScope.launch {
            // The collectors are cancelled below STARTED and launched again when the fragment
            // returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mViewModel.calneRexConfig.collect {
                        mSpineConfig = it
                        initData()
                    }
                }

                launch {
                    mViewModel.petDetail.collect {
                        mPetInfo = it
                        mHasItemList = mPetInfo?.pet?.dress_package?.toHashSet()
                        initData()
                    }
                }

                launch {
                    mViewModel.dressList.collect {
                        mCurrentDressList = it
                        initData()
                    }
                }
            }
        }
    }

    /**
     * Hides the title once the adapter holds at least one config. With no adapter, size counts as
     * 0 and the title stays visible.
     */
    private fun showEmpty() {
        val adapter = mBinding?.recyclerView?.adapter as? CatShowDressListAdapter
        val size = adapter?.dressConfigs?.size?:0
        mBinding?.titleText?.isGone = size != 0
    }

    /**
     * Only stores values; they take effect at the next initData.
     */
    fun bindData(category: Int?, canUnSelect:Boolean = true) {
        mCategory = category
        mCanUnSelect = canUnSelect
    }

    fun changeData(category: Int?) {
        mCategory = category
        Logger2.info(TAG, "changeData:")
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is reused, so inflation and adapter setup happen once. observeData still
        // runs on every call.
        if (mBinding == null) {
            mBinding =
                FragmentTabCpSpaceCatShowDressListBinding.inflate(inflater, container, false)
            initView()
        }

        observeData()
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.info(TAG, "onDestroy")
    }
}
