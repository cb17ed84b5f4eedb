/*
 * Shows the public fleet rooms of the current live room in a bottom dialog, loaded page by page,
 * and joins the chosen room. onCreateView builds the view once, initView wires the list and the
 * pull-to-refresh and load-more callbacks, and getFleetListFromServer fetches the page after
 * mLastId. The cursor mLastId and the flag mHasMore are shared between these callbacks and each
 * response, which either replaces or extends the adapter's list.
 */
package com.cydanix.dranolor.dranolor_api.fleet.dialog

import app.net.request.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveFleetRoomListBinding
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import quararix.QuaraRixManager
import app.live.room.DranoLorState
import dranolor.motorcade.MotorcadeApi
import app.network.ApiClient
import app.net.request.enqueueCall
import scheduling.DelayedTaskRunner
import app.coroutine2.Globals.ToastUtils

class PublicLiveFleetRoomListDialog : BaseBottomDialogFragment() {

    private var mBinding: DialogPublicLiveFleetRoomListBinding? = null
    private var mAdapter: PublicLiveFleetRoomListAdapter? = null

    /**
     * A cursor of 0 asks for the first page; any other value asks for the page after that pk_id.
     */
    private var mLastId = 0
    private var mHasMore = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflation and the first load run only once, so a recreated view reuses the binding
        // without fetching again.
        if (mBinding == null) {
            mBinding = DialogPublicLiveFleetRoomListBinding.inflate(inflater, container, false)
            initView()
            getFleetListFromServer()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.apply {
            roomList.layoutManager = LinearLayoutManager(context)
            mAdapter = context?.let { PublicLiveFleetRoomListAdapter(it) }
            roomList.adapter = mAdapter
            // Dismisses the dialog only when joining the clicked room's pk_id succeeds.
            mAdapter?.setOnItemClickListener { roomInfo ->
                QuaraRixManager.joinRoom(activity, DranoLorState.instance.getLiveRoom()?.id?.toIntOrNull(), roomInfo.ext?.pk_id) { success ->
                    if (success) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        mBinding?.apply {
            refreshLayout.setListener({
                // Resetting the cursor makes the response call setData, so the list is replaced
                // instead of appended.
                mLastId = 0
                getFleetListFromServer()
            }, {
                if (mHasMore) {
                    getFleetListFromServer()
                } else {
                    // No request is sent here, so the load-more indicator must be stopped by hand
                    // after the toast.
                    DelayedTaskRunner.runDelayed(500) {
                        ToastUtils.showToast("暂时没有更多车队了")
                        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                    }
                }
            })
        }
    }

    private fun getFleetListFromServer() {
        val requestLastId = mLastId
        ApiClient.instance.getDefaultService(MotorcadeApi::class.java).getMotorcadeList(DranoLorState.instance.getLiveRoom()?.id?.toIntOrNull(), requestLastId).request {
            setOnResponse { resp, cur ->
                // A response whose cursor no longer matches belongs to an older request and is dropped.
                if (requestLastId != mLastId) return@setOnResponse
                // A cursor of 0 marks a refresh or the first load.
                if (requestLastId == 0) {
                    mAdapter?.setData(cur?.list)
                } else {
                    mAdapter?.addData(cur?.list)
                }
                // the next page starts from the largest pk_id of this page
                mLastId = cur?.list?.map { it.ext?.pk_id ?: 0 }?.maxOrNull()
                    ?: 0
                // A missing has_more counts as no more pages.
                mHasMore = cur?.has_more ?: false
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                setEmptyView()
            }

            // The cursor and mHasMore stay as they were, so the next pull asks for the same page
            // again.
            setOnError { call, result ->
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
            }

            setOnFailure { call, throwable ->
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
            }
        }
    }

    /**
     * The toolbar layout appears only when the adapter holds no rooms.
     */
    private fun setEmptyView() {
        mBinding?.toolbarLayout?.visibility =
            if (mAdapter?.rooms.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
