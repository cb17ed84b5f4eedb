/*
 * Shows a list of family rooms one page at a time, filtered by a type set through bindData and fed
 * by a view model shared with the hosting activity. Pull-to-refresh resets the page counter to 1
 * and requests it, and load-more requests the current counter. Results arrive through
 * familySquareListFlow, where only modules of this fragment's type advance the counter and fill
 * the adapter. Join-request results mark the room in the adapter and record its id in
 * FamilyRequestCache, and roomFlow tells the adapter which room is joined. bindData must run
 * before the view is first created, because that first creation already sends the page-1 request
 * for mType.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.family.FamilyRequestCache
import router.Router
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.databinding.FragmentFamilyCommonListBinding
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyCommonListAdapter
import com.cydanix.dranolor.dranolor_api.family.viewmodel.FamilySquareViewModel
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import kotlinx.coroutines.launch

/**
 * 家族广场列表页
 */
class FragmentFamilyCommonList : BaseImmersiveFragment() {
    private var mBinding: FragmentFamilyCommonListBinding? = null
    /**
     * Scoped to the activity, so sibling list fragments of other types receive the same emissions,
     * and the type check in the list collector keeps them apart.
     */
    private val mViewModel: FamilySquareViewModel by activityViewModels()

    /**
     * Next page to request, counting from 1; it advances only when a page of this fragment's type
     * arrives.
     */
    private var mCurrentPage = 1
    private var mType: Int = 0
    private var mHasFamily = false
    private var mHasMoreData: Boolean = false
    private var mFamilyAdapter: FamilyCommonListAdapter? = null

    private fun initView() {
        mBinding?.listView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mFamilyAdapter = context?.let { FamilyCommonListAdapter(it, false, ArrayList()) }
        mBinding?.listView?.adapter = mFamilyAdapter
        mFamilyAdapter?.setListener(
            object : FamilyCommonListAdapter.FamilyItemListener {
                override fun onApply(room: DranoLorRoom?) {
                    //request to join
                    mViewModel.applyJoinFamily(familyId = room?.id)
                }

                override fun onEnter(room: DranoLorRoom?) {
                    //open the info page of a self-created family
                    if (room?.ext?.isSelfCreateFamily() == true) {
                        Router.build("/self/create/family/info").addParam("room_id", room.id).execute()
                    }
                }
            }
        )
        mBinding?.refreshLayout?.setListener(
            onRefresh = {
                //request common list
                this.refresh()
            }, onLoadMore = {
                this.loadData()
            }
        )
    }

    private fun loadData() {
        mViewModel.loadFamilySquareList(mCurrentPage, mType, false)
    }

    private fun observeFlowData() {
        lifecycleScope.launch {
            launch {
                mViewModel.familySquareListFlow.collect { module ->
                    if (module != null && module.type == mType) {
                        // Example: refresh requests page 1, and when that page arrives the counter
                        // becomes 2, so the next load-more asks for page 2.
                        mCurrentPage += 1
                        mHasMoreData = module.has_more
                        // Page 1 means a fresh load, so its rows replace the old ones instead of
                        // being appended.
                        if (module.page == 1) {
                            mFamilyAdapter?.replaceRooms(module.list)
                        } else {
                            mFamilyAdapter?.addData(module.list)
                        }
                        mBinding?.refreshLayout?.setLoadMoreEnable(mHasMoreData)
                        // Both loading indicators are closed, whichever gesture started the
                        // request.
                        mBinding?.refreshLayout?.finishRefresh()
                        mBinding?.refreshLayout?.finishLoadMore()
                    }
                }
            }
            launch {
                mViewModel.applyResultFlow.collect { bean ->
                    if (bean?.state == 1) {//join
                        // State 1 is the only result handled; any other state leaves the adapter
                        // and cache unchanged.
                        mFamilyAdapter?.markJoinRequested(bean.family_id)
                        FamilyRequestCache.seenKeys.add(bean.family_id ?: "")
                    }
                }
            }

            launch {
                mViewModel.roomFlow.collect { room ->
                    setFamilyId(room?.id)

                }
            }
        }
    }


    private fun refresh() {
        mCurrentPage = 1
        // Load-more is switched on at once, and the has_more flag of the page that arrives then
        // decides whether it stays on.
        mBinding?.refreshLayout?.setLoadMoreEnable(true)
        loadData()
    }

    fun bindData(type: Int, hasCreateFamily: Boolean) {
        this.mType = type
        this.mHasFamily = hasCreateFamily
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // The binding is kept when the view is recreated, so the view setup, the first load and
        // the collectors run only once per fragment instance.
        if (mBinding == null) {
            mBinding = FragmentFamilyCommonListBinding.inflate(inflater, container, false)
            initView()
            refresh()
            observeFlowData()
        }
        return mBinding?.root
    }

    fun refreshList() {
        // Redraws the current rows without loading new data.
        mFamilyAdapter?.notifyDataSetChanged()
    }

    /**
     * Also called by the roomFlow collector whenever the shared room changes.
     */
    fun setFamilyId(familyId: String?) {
        mFamilyAdapter?.setJoinedRoomId(familyId)
    }
}
