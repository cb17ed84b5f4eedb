/*
 * Shows a bottom dialog that lists the rooms passed in through its arguments and opens the chosen
 * room through the router. onCreateView inflates the binding once and calls initView. initView
 * sets the confirm text from a router lookup and passes the "room_list" argument to
 * initListByData. initListByData either fills the title and the RecyclerView or handles the empty
 * case.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.echo.echo_api.adapter.PublicLiveListAdapter
import com.cydanix.feature.echo.echo_api.bean.ListBean
import com.cydanix.feature.echo.echo_api.databinding.DialogFamilyRoomListBinding
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

import app.router.Router2

import session.UserSession

class FamilyRoomListDialog: BaseBottomDialogFragment() {

    private var mBinding: DialogFamilyRoomListBinding? = null

    private fun initView() {
        // A null or non-String result is shown as empty text.
        mBinding?.confirmText?.text = (Router2.navigateUrl("/get/room_name") as? String) ?: ""
        val rooms = arguments?.getSerializable("room_list")
        // A missing argument, or one that is not a list, becomes null here and takes the empty
        // branch.
        initListByData(rooms as? MutableList<ListBean>)
    }

    private fun initListByData(list: List<ListBean>?) {
        // A null list counts as size 0, so a null list and an empty list both go to the else
        // branch.
        if((list?.size ?: 0) > 0) {
            mBinding?.titleText?.text = "共${list?.size}个家庭派对正在进行"
            mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val adapter = context?.let {
                PublicLiveListAdapter(it, list as? MutableList<ListBean>)
            }
            mBinding?.recyclerView?.adapter = adapter
            adapter?.setOnItemClickListener(object : PublicLiveListAdapter.OnItemClickListener {
                override fun onItemClick(bean: ListBean?) {
                    dismissAllowingStateLoss()
                    Router2.build("/friend/live").withObject(
                        "live_params", LiveParamsBean().apply {
                            room_id = bean?.id
                            n_type = 1
                            room_type = bean?.room_type
                            come_from = "family_member_room_list"
                            refer_room_id = (Router2.navigateUrl("/get/room_id") as? Int).toString()
                        }
                    ).execute()
                }
            })
        } else {
            // With no rooms, the title is set to the zero count only when the current member has a
            // family; otherwise the title keeps its text from the layout.
            if (UserSession.getInstance().getCurrentMember().family != null) {
                mBinding?.titleText?.text = "共0个家庭派对正在进行"
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and initView run only while mBinding is null, so a later onCreateView on the
        // same instance reuses the existing views and does not read the arguments again.
        if (mBinding == null) {
            mBinding = DialogFamilyRoomListBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

}
