/*
 * Shows the room's background choices in a three-column grid and lets the user switch the room
 * background with one tap. The list and the current selection come from mOwnRoomConfig, which must
 * already be set when onCreateView first runs, because initView reads it only once. A tap sends
 * the room id and the chosen bg_id to setRoomConfig. The stored bg_id and the adapter's highlight
 * change only when that call succeeds. mIsSettingBackground stops a second request from starting
 * while one is still in flight.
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
import app.util.dpToPx as dp2pxInt
import app.live.room.DranoLorState
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.net.request.request
import app.router.Router2
import app.coroutine2.Globals.ToastUtils
import com.cydanix.dranolor.dranolor_api.adapter.PublicLiveOwnRoomBackgroundAdapter
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveOwnRoomConfigBean
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPublicLiveOwnRoomBackgroudSettingBinding
import com.daltavia.core.uikit.containers.BaseFragment
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class PublicLiveOwnRoomBackgroudSettingFragment : BaseFragment() {

    var mOwnRoomConfig: PublicLiveOwnRoomConfigBean? = null

    private var mBinding: FragmentPublicLiveOwnRoomBackgroudSettingBinding? = null
    var mAdapter: PublicLiveOwnRoomBackgroundAdapter? = null
    var mIsSettingBackground = false

    // Three-column grid: horizontal gap except on the first column, vertical gap from the second row on.
    class SpaceItemDecoration(val spacePx: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            outRect.left = if (position % 3 == 0) 0 else spacePx
            // The vertical gap is a fixed 24dp, not spacePx. For example, position 4 is in column
            // 1 (4 % 3 = 1), so it gets a left offset of spacePx and a top offset of 24dp.
            outRect.top = if (position >= 3) 24.dp2pxInt() else 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives the view, so initView runs only the first time. When the view is
        // recreated, the same root comes back without a second decoration or new listeners.
        if (mBinding == null) {
            mBinding = FragmentPublicLiveOwnRoomBackgroudSettingBinding.inflate(
                inflater,
                container,
                false
            )
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.titleBar?.setMiddleTitle("房间背景")
        mBinding?.titleBar?.leftImg?.setOnClickListener {
            NavManager.popBackStack()
        }
        mAdapter = PublicLiveOwnRoomBackgroundAdapter().apply {
            setOnItemClickListener { bean ->
                requestSetRoomBg(bean.bg_id)
            }
        }
        mBinding?.settingList?.layoutManager =
            GridLayoutManager(context, 3)
        mBinding?.settingList?.adapter = mAdapter
        mBinding?.settingList?.addItemDecoration(
            SpaceItemDecoration(4.dp2pxInt())
        )
        val config = mOwnRoomConfig
        // With no config, the adapter gets a null list and selection 0.
        mAdapter?.setItems(config?.bg_list, config?.bg_id ?: 0)
    }

    private fun requestSetRoomBg(bgId: Int) {
        // Taps are ignored while a request is pending, and also when the user taps the background
        // that is already selected.
        if (mIsSettingBackground) return
        if (mOwnRoomConfig?.bg_id == bgId) return
        // The room id is held as a string. If there is no room, or the id is not numeric, the user
        // sees an error toast and no request is sent.
        val roomId = DranoLorState.liveRoom?.id?.toIntOrNull()
        if (roomId == null) {
            ToastUtils.showText("操作失败，请稍后重试")
            return
        }
        // This is set before the call so that taps made during it are dropped. Each of the three
        // callbacks clears it.
        mIsSettingBackground = true
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .setRoomConfig(buildSetRoomSettingBody(roomId, bgId))
            .request {
                setOnResponse { _, _ ->
                    mOwnRoomConfig?.bg_id = bgId
                    mAdapter?.setSelectedId(bgId)
                    mIsSettingBackground = false
                }
                setOnError { _, error ->
                    mIsSettingBackground = false
                    // Uses the server's error text when there is one, and the generic message
                    // otherwise.
                    ToastUtils.showText(error?.error ?: "操作失败，请稍后重试")
                }
                setOnFailure { _, _ ->
                    mIsSettingBackground = false
                    ToastUtils.showText("操作失败，请稍后重试")
                }
            }
    }

    private fun buildSetRoomSettingBody(roomId: Int, bgId: Int): RequestBody {
        val json = JSONObject()
        json.put("room_id", roomId)
        json.put("bg_id", bgId)
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.toString())
    }
}
