/*
 * Shows the current room's managers in a bottom sheet and lets the user remove one. onCreateView
 * inflates the binding once and wires the close handlers and the list adapter through initView.
 * onViewCreated then calls loadData, which fetches the room's members, keeps only those whose
 * isRoomManager() is true, and fills the adapter. The adapter's row callback calls removeManager,
 * which sends a role change and, on success, drops that row. Both requests switch between the list
 * and an empty-state text view.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.service.DranoLorApi
import app.charset.parseIntOrNull
import toast.toast
import app.live.room.DranoLorState
import app.net.request.request
import app.network.ApiClient
import app.text.isNullish
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.adapter.DranoLorManagersAdapter
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogManagerBinding
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

class PublicLiveManagerCrlDialog : BaseBottomDialogFragment() {
    /**
     * Outlives view recreation, because onCreateView inflates only while this is null.
     */
    private var mBinding: PublicLiveDialogManagerBinding? = null
    /**
     * Built in initView only when a context exists; every later use is null-safe, so without one,
     * results and removals have no visible effect.
     */
    private var adapter: DranoLorManagersAdapter? = null

    companion object {
        fun create() : PublicLiveManagerCrlDialog {
            return PublicLiveManagerCrlDialog()
        }
    }

    private fun initView() {
        mBinding?.let {
            it.imageClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
            it.layoutHeader.setOnClickListener {
                dismissAllowingStateLoss()
            }
            context?.let { context ->
                adapter = DranoLorManagersAdapter().apply {
                    // The adapter hands back the tapped member and its row position, and
                    // removeManager uses that position to delete the row after the server accepts.
                    listener = { member, position ->
                        removeManager(member, position)
                    }
                }
                it.recyclerMembers.layoutManager = LinearLayoutManager(context)
                it.recyclerMembers.adapter = adapter
            }
        }
    }

    private fun loadData() {
        val roomManager = DranoLorState.getRoomManager()
        val roomId = roomManager?.getCurrentRoom()?.id
        // No request is made when the room manager, current room or its id is missing.
        if (roomId.isNullish()) return

        ApiClient.getDefaultService(DranoLorApi::class.java).getMemberList(roomId)?.let { memberCall ->
            memberCall.request {
                setOnResponse { call, result ->
                    val members = result?.members?.filter {
                        return@filter it.isRoomManager()
                    }
                    members?.let {
                        adapter?.setData(it)
                    }

                    // For example, five members with no managers give an empty list, so the empty
                    // text replaces the list.
                    if ((members?.size ?: 0) <= 0) {
                        mBinding?.recyclerMembers?.hide()
                        mBinding?.textEmpty?.show()
                    } else {
                        mBinding?.textEmpty?.hide()
                        mBinding?.recyclerMembers?.show()
                    }
                }
                // Error and failure leave different messages in the empty-state text.
                setOnError { call, result ->
                    mBinding?.recyclerMembers?.hide()
                    mBinding?.textEmpty?.show()
                    mBinding?.textEmpty?.text = "服务异常"
                }
                setOnFailure { call, e ->
                    mBinding?.recyclerMembers?.hide()
                    mBinding?.textEmpty?.show()
                    mBinding?.textEmpty?.text = "请求数据异常，请重试"
                }
            }
        }
    }

    private fun removeManager(member: DranoLorMember? = null, position: Int) {
        val apiService = ApiClient.getDefaultService(DranoLorApi::class.java)
        // This id comes from getLiveRoom rather than the room manager, and is null when absent or
        // not parseable as an Int.
        val currentRoomId = DranoLorState.getLiveRoom()?.id?.parseIntOrNull()

        // Passes role 2 with the member's id.
        apiService.setMemberRole(currentRoomId, 2, member?.id).request {
            setOnResponse { call, result ->
                adapter?.removeItem(position)
                // Once the last row is gone, the empty text takes the list's place.
                if ((adapter?.itemCount ?: 0) <= 0) {
                    mBinding?.recyclerMembers?.hide()
                    mBinding?.textEmpty?.show()
                }
            }
            setOnFailure { call, e ->
                "删除失败，服务异常".toast()
            }
            setOnError { call, result ->
                "删除失败，服务异常".toast()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = PublicLiveDialogManagerBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding and adapter already exist, and runs again each
        // time the view is recreated.
        loadData()
    }
}
