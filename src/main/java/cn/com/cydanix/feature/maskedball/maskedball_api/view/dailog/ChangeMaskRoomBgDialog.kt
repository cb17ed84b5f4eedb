/*
 * A dialog that lists the background choices for a mask room in a three-column grid and applies
 * the one the user taps. The list view and its adapter are set up first. Then the background list
 * is fetched and added to the shared mList that the adapter displays. Tapping an item sends a
 * change request for that room and background, and the dialog is dismissed only on success. Every
 * network callback first checks that the context is still valid and returns quietly if not.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.network.ApiServiceHolder as ApiService
import com.daltavia.base.common.ui.ActivityUtil
import app.net.request.ApiErrorHandler as ErrorHandler
import app.net.request.request
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.adapter.MaskRoomBgListAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.base.BaseRecyclerAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomBgBean
import cn.com.cydanix.feature.maskedball.maskedball_api.view.GridDividerItemDecoration
import com.daltavia.core.uikit.component.UiKitBaseDialog
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import app.live.mask.room.data.remote.api.SmallTeamApi
import kotlinx.android.synthetic.main.dialog_change_maskroom_bg.*

class ChangeMaskRoomBgDialog(context: Context, val maskRoom: MaskRoomDetail?) :
    UiKitBaseDialog(context) {

    override val layoutView: View?
        get() = View.inflate(context, R.layout.dialog_change_maskroom_bg, null)

    // The view is built first, so mAdapter exists before the list request can call
    // notifyDataSetChanged on it.
    override fun initDataAndView() {
        initView()
        initData()
    }

    override fun setUiBeforShow() {
        setLocation(1)
        setAnimationType(5)
        setDialogSize(1.0, 0.7)
    }

    // The adapter gets this same list instance, so adding items here and notifying is enough to
    // show them.
    private val mList = ArrayList<MaskRoomBgBean>()
    private var mAdapter: MaskRoomBgListAdapter? = null

    private fun initData() {
        getMaskRoomBgList()
    }

    private fun getMaskRoomBgList() {
        // The room id is passed as is, so a null maskRoom sends a null id.
        ApiService.getInstance(SmallTeamApi::class.java).getRoomBgList(maskRoom?.id)?.request {
            onSuccess { _, list ->
                if (!ActivityUtil.isContextValid(context)) {
                    return@onSuccess
                }
                if (!list.isNullOrEmpty()) {
                    // Items are appended, never replaced, so each call adds to what is already
                    // shown.
                    mList.addAll(list)
                }
                // The notify runs even when the result is empty or null, which leaves the grid
                // unchanged.
                mAdapter?.notifyDataSetChanged()
            }
            onError { _, result ->
                if (!ActivityUtil.isContextValid(context)) {
                    return@onError
                }
                ErrorHandler.handleApiError(context, result)
            }
            onFailure { _, e ->
                if (!ActivityUtil.isContextValid(context)) {
                    return@onFailure
                }
                ErrorHandler.handleFailure(context, e, "请求错误")
            }
        }
    }

    private fun initView() {
        initListView()
    }

    private fun initListView() {
        mAdapter = MaskRoomBgListAdapter(context, mList)
        // Each tap immediately sends a change request; nothing marks the choice locally.
        mAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<MaskRoomBgBean?> {
            override fun onItemClick(position: Int, bean: MaskRoomBgBean?) {
                selectBg(bean)
            }
        })
        maskBgRecyclerView.adapter = mAdapter
        maskBgRecyclerView.addItemDecoration(GridDividerItemDecoration(10))
        // The grid has three columns, with a GridDividerItemDecoration built with 10 between
        // cells.
        maskBgRecyclerView.layoutManager = GridLayoutManager(context, 3)
    }

    //选中背景
    private fun selectBg(bean: MaskRoomBgBean?) {
        // Both ids may be null here when maskRoom or the tapped bean is null.
        ApiService.getInstance(SmallTeamApi::class.java).changeRoomBg(maskRoom?.id, bean?.background_id)?.request {
            onSuccess { _, _ ->
                if (!ActivityUtil.isContextValid(context)) {
                    return@onSuccess
                }
                // This is the only path that closes the dialog. On an error or failure it stays
                // open, and the error handler is called instead.
                dismiss()
            }
            onError { _, result ->
                if (!ActivityUtil.isContextValid(context)) {
                    return@onError
                }
                ErrorHandler.handleApiError(context, result)
            }
            onFailure { _, e ->
                if (!ActivityUtil.isContextValid(context)) {
                    return@onFailure
                }
                ErrorHandler.handleFailure(context, e, "请求错误")
            }
        }
    }
}
