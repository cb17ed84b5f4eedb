/*
 * Shows the CP room backgrounds as a three-column grid and lets the user pick one. The list comes
 * from the app configuration, filtered to the levels allowed on the current live room. The item
 * whose level matches the room's current decorate level is marked selected. A tap sends the chosen
 * level to the server, and the list is rebuilt only after that succeeds.
 */
package com.cydanix.dranolor.dranolor_api.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.net.request.request
import app.config6.ConfigManager
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.CPSweetDecorateResource
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveFragmentCpRoomBgBinding
import com.daltavia.core.uikit.containers.BaseFragment
import roombg.RoomBgItem
import app.util.dpToPx
import app.api.service.DranoLorApi
import app.live.room.DranoLorState
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.coroutine2.Globals.ToastUtils

class CpRoomBgManageFragment : BaseFragment() {

    private var mBinding: PublicLiveFragmentCpRoomBgBinding? = null
    private var mAdapter: CpRoomBgAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is cached on the fragment, so inflation, initView and the first load run
        // once per instance; a later onCreateView reuses the same views and does not add a second
        // item decoration.
        if (null == mBinding) {
            mBinding = PublicLiveFragmentCpRoomBgBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.titleBar?.setMiddleTitle("房间背景")?.leftImg?.setOnClickListener {
            NavManager.popBackStack()
        }
        // The span count of 3 here matches the column count given to the spacing decoration below.
        mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 3)
        mBinding?.recyclerView?.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                dpToPx(8),
                false
            )
        )
        mAdapter = CpRoomBgAdapter()
        mBinding?.recyclerView?.adapter = mAdapter
        // A tap sends only the item's level; the selected mark stays where it was until the server
        // call succeeds.
        mAdapter?.setOnItemClickListener { bean ->
            setDecorateLevel(bean.level)
        }
        loadData()
    }

    private fun loadData() {
        val config =
            ConfigManager.moduleConfigPrefRaw.get() as AppConfiguration?
        val list: List<CPSweetDecorateResource>? =
            config?.tt_res_config?.cp_sweet_decorate_resource_list

        val ext = DranoLorState.liveRoom
        // With no live room or no ext, the allowed list is empty, so the filter drops every entry
        // and the grid shows nothing.
        val allowLevel: List<Int> = ext?.ext?.allow_decorate_level ?: emptyList()
        val decorateLevel = ext?.ext?.decorate_level ?: 0
        val deadline = ext?.deadline ?: 0L

        // 只保留允许的装扮等级
        val newList = list?.filter {
            allowLevel.contains(it.decorate_level)
        }?.map {
            RoomBgItem(
                it.decorate_level ?: 0,
                it.background_url ?: "",
                // 设置选中状态
                it.decorate_level == decorateLevel
            )
        } ?: emptyList()
        // 到期时间
        mAdapter?.setValidUntil(deadline)
        mAdapter?.setData(newList)
    }

    private fun setDecorateLevel(level: Int) {
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .setCpHouseDecorateLevel(level)
            .request {
                setOnResponse { _, _ ->
                    DranoLorState.liveRoom?.ext?.decorate_level = level
                    // Re-runs loadData so the selected flag moves to the level just saved; the
                    // local state is updated first because loadData reads it from DranoLorState.
                    loadData()
                }
                setOnError { _, apiResult ->
                    val msg = apiResult?.msg ?: "设置失败"
                    ToastUtils.show(msg)
                }
            }
    }
}
