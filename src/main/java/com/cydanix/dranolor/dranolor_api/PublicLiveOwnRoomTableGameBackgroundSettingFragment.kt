/*
 * Shows a three-column grid of table decorations taken from the injected room config and marks the
 * current one as selected. A tap sends the chosen id to the server through setRoomConfig. Only
 * after the server accepts does the fragment update the local config and the adapter's selection.
 * A busy flag blocks taps while a request is in flight, and each response callback clears it.
 * inject(this) in onCreate must fill mOwnRoomConfig before onCreateView builds the grid from it.
 */
package com.cydanix.dranolor.dranolor_api

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.service.DranoLorApi
import com.cydanix.dranolor.dranolor_api.adapter.PublicLiveOwnRoomTableGameBackgroundAdapter
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveOwnRoomConfigBean
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPublicLiveOwnRoomTableGameBackgroundSettingBinding
import com.daltavia.core.uikit.containers.BaseFragment
import app.util.dpToPx as dp2pxInt
import app.live.room.DranoLorState
import app.live.cpgift.NavManager
import app.net.request.request
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import router.AppConfigProvider.inject
import toast.showToast

class PublicLiveOwnRoomTableGameBackgroundSettingFragment : BaseFragment() {

    /**
     * The binding is kept when the view is recreated, so the views are inflated and initialized
     * only on the first onCreateView call, and later calls return the same root.
     */
    private var mBinding: FragmentPublicLiveOwnRoomTableGameBackgroundSettingBinding? = null
    /**
     * Set by the injection class under the key "own_room_config"; if it stays null, the adapter
     * gets a null list and selected id 0.
     */
    var mOwnRoomConfig: PublicLiveOwnRoomConfigBean? = null
    private var mAdapter: PublicLiveOwnRoomTableGameBackgroundAdapter? = null
    /**
     * True from the moment a request is sent until its response, error or failure callback runs;
     * taps during that time are ignored.
     */
    private var mIsSettingTableDecoration = false

    // Three-column grid: horizontal spacing except in the first column, top spacing from the second row on
    class SpaceItemDecoration2(val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            // With space = 4dp: positions 0, 3 and 6 get left 0, while positions 1, 2, 4 and 5 get
            // 4dp.
            outRect.left = if (position % 3 == 0) 0 else space
            // The top gap is a fixed 24dp and does not depend on the space parameter.
            outRect.top = if (position >= 3) 24.dp2pxInt() else 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, because initView reads mOwnRoomConfig to fill the grid.
        inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = FragmentPublicLiveOwnRoomTableGameBackgroundSettingBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.titleBar?.setMiddleTitle("高级游戏装扮")
        mBinding?.titleBar?.leftImg?.setOnClickListener { NavManager.popBackStack() }

        mAdapter = PublicLiveOwnRoomTableGameBackgroundAdapter().apply {
            setOnItemClickListener {
                // A tap on the selected item, or any tap while a request is pending, is filtered
                // out in requestSetTableDecoration.
                requestSetTableDecoration(it.table_decoration_id)
            }
        }
        mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 3)
        mBinding?.recyclerView?.adapter = mAdapter
        mBinding?.recyclerView?.addItemDecoration(SpaceItemDecoration2((4).dp2pxInt()))
        mAdapter?.setItems(mOwnRoomConfig?.table_decoration_list, mOwnRoomConfig?.table_decoration_id ?: 0)
    }

    private fun requestSetTableDecoration(tableDecorationId: Int) {
        if (mIsSettingTableDecoration) {
            return
        }
        if (mOwnRoomConfig?.table_decoration_id == tableDecorationId) {
            return
        }
        val liveRoom = DranoLorState.getLiveRoom()
        // A missing room or a non-numeric id string aborts with a toast before the busy flag is
        // set, so the flag cannot get stuck.
        val roomId = liveRoom?.id?.toIntOrNull()
        if (roomId == null) {
            showToast("操作失败，请稍后重试")
            return
        }
        mIsSettingTableDecoration = true
        ApiClient.getDefaultService(DranoLorApi::class.java).setRoomConfig(buildSetRoomSettingBody(roomId, tableDecorationId)).request {
            // The selection changes only after the server accepts, so the grid never highlights a
            // choice that was not saved.
            onResponse { _, _ ->
                mOwnRoomConfig?.table_decoration_id = tableDecorationId
                mAdapter?.setSelectedId(tableDecorationId)
                mIsSettingTableDecoration = false
            }
            onError { _, error ->
                mIsSettingTableDecoration = false
                // Server error text is preferred; the generic message is used when it is null.
                val msg = error?.error ?: "操作失败，请稍后重试"
                showToast(msg)
            }
            onFailure { _, _ ->
                mIsSettingTableDecoration = false
                showToast("操作失败，请稍后重试")
            }
        }
    }

    private fun buildSetRoomSettingBody(roomId: Int, tableDecorationId: Int): RequestBody {
        val json = JSONObject().apply {
            put("room_id", roomId)
            put("table_decoration_id", tableDecorationId)
        }
        // For room 12 and decoration 5, the body is {"room_id":12,"table_decoration_id":5}.
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.toString())
    }
}
