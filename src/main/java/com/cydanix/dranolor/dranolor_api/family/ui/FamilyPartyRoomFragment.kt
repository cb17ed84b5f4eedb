/*
 * Shows a paged list of one family's party rooms and opens the live room for a tapped entry.
 * onCreateView builds the list, requests page 1 through refresh and starts collecting the view
 * model's familyParty flow. Each emission advances the page counter, then either replaces the
 * rooms on page 1 or appends them, and sets the empty view. Load-more is then enabled only when
 * has_more is true. bindData must run before onCreateView, because the first request there reads
 * mFamilyId.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.router.Router2
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dranolor.dranolor_api.databinding.FragmentFamilyMemberRoomListBinding
import com.cydanix.dranolor.dranolor_api.family.adapter.NewFamilyMemberRoomListAdapter
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyPartyRoomListBean
import com.cydanix.dranolor.dranolor_api.family.viewmodel.FamilyPartyModel
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import kotlinx.coroutines.launch

class FamilyPartyRoomFragment : BaseImmersiveFragment() {
    private var mBinding: FragmentFamilyMemberRoomListBinding? = null

    private var mFamilyPartyAdapter: NewFamilyMemberRoomListAdapter? = null
    
    // 分页加载相关
    private var mCurrentPage = 1
    private var mHasMoreData = false

    // 获取 FamilyPartyModel 实例
    private val mViewModel: FamilyPartyModel by viewModels()

    private var mType: Int = 0
    private var mFamilyId: String? = null

    private fun initView() {
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter is created only when context is non-null, so the room click listener below
        // is set only in that case.
        mFamilyPartyAdapter = context?.let { NewFamilyMemberRoomListAdapter(mutableListOf()) }
        mBinding?.recyclerView?.adapter = mFamilyPartyAdapter
        mFamilyPartyAdapter?.setOnRoomClickListener(object : NewFamilyMemberRoomListAdapter.RoomClickListener {
            override fun onRoomClick(bean: FamilyPartyRoomListBean?) {
                Router2.build("/friend/live").addParameter(
                    "live_params",
                    LiveParamsBean().apply {
                        room_id = bean?.id
                        n_type = 1
                        enter_type = "family_info_party"
                    }
                ).execute()
            }
        })

        // Both gestures start disabled; refresh turns load-more on before the first request, and
        // each result then sets it from has_more.
        mBinding?.refreshLayout?.setRefreshEnable(false)
        mBinding?.refreshLayout?.setLoadMoreEnable(false)

        mBinding?.refreshLayout?.setListener({
            refresh()
        }, {
            loadData()
        })
    }
    /**
     * mCurrentPage already points at the next page here: the collector increments it after every
     * result, so once page 1 arrives this requests page 2.
     */
    private fun loadData(){
        mViewModel.loadFamilyParty(mFamilyId, mCurrentPage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate only once; later calls reuse the existing binding
        if (mBinding == null) {
            mBinding = FragmentFamilyMemberRoomListBinding.inflate(inflater, container, false)
            initView()
            refresh()
            // The collector runs in the fragment's lifecycleScope and is started only once,
            // together with the binding.
            observeFlowData()
        }
        return mBinding?.root
    }

    private fun observeFlowData() {
        lifecycleScope.launch {
            mViewModel.familyParty.collect{ data->
                mCurrentPage++
                mHasMoreData = data?.has_more ?: false
                // A null emission makes this check false, so it takes the append branch with a
                // null list.
                if (data?.page == 1) {
                    mFamilyPartyAdapter?.setRooms(data.list)
                    if (data.list.isNullOrEmpty()) {
                        mBinding?.listContainer?.isVisible = true
                    }else mBinding?.listContainer?.isGone = true
                }else {
                    mFamilyPartyAdapter?.addData(data?.list)
                    mBinding?.listContainer?.isGone = true
                }
                // 更新加载更多状态
                mBinding?.refreshLayout?.setLoadMoreEnable(mHasMoreData)
                // 停止刷新或加载动画
                mBinding?.refreshLayout?.finishRefresh()
                mBinding?.refreshLayout?.finishLoadMore()

            }
        }
    }
    /**
     * Resetting the page to 1 makes the next result replace the adapter's rooms instead of
     * appending to them.
     */
    private fun refresh(){
        mCurrentPage = 1
        mBinding?.refreshLayout?.setLoadMoreEnable(true)
        mViewModel.loadFamilyParty(mFamilyId, mCurrentPage)
    }



    fun bindData(mFamilyId: String?) {
        this.mFamilyId = mFamilyId
    }
}
