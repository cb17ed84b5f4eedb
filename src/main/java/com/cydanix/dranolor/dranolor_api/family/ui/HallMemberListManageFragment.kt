/*
 * Lists the members of the current live room's hall and lets a member with enough role rights
 * remove others. onCreateView builds the binding, the presenter and the list once. After that,
 * onResume sends the room id to the presenter each time the page is shown, and onFetchMemberList,
 * the callback this fragment implements, fills the adapter. A tap on a row's action first checks
 * mSelfFamilyRole, which the injection class sets from the family_role parameter. It then asks for
 * confirmation in a dialog before the removal call.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.family.FamilyRoles
import app.family.callback.FamilyMemberListCallback
import app.family.callback.StringResultCallback
import app.family3.FamilyMemberListPresenter
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import router.Router
import app.router.RouteBuilder
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.FragmentFamilyMemberListManageBinding
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyMemberListManageAdapter
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCategoryItem
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCategoryMemberListBean
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import family.api.SelvoFenHolder
import session.UserSession

/**
 * 大厅成员管理页面
 */
class HallMemberListManageFragment : BaseFragment(), FamilyMemberListCallback {

    private val TAG = HallMemberListManageFragment::class.java.simpleName

    private lateinit var mBinding: FragmentFamilyMemberListManageBinding

    private lateinit var mAdapter: FamilyMemberListManageAdapter

    /**
     * This field is typed as StringResultCallback, so the fragment only hands it the room id
     * through onResult. It stays null until onCreateView first runs.
     */
    private var mPresenter: StringResultCallback? = null
    //当前房间下的成员列表信息

    private var mCurrentList: List<FamilyCategoryItem>? = null

    /**
     * Role of the current user, 0 until the injector sets it; every member action checks it first.
     */
    var mSelfFamilyRole: Int = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs on every view creation, outside the one-time setup below.
        Router.attach(this)
        // Because the binding outlives view recreation, the presenter and adapter are made once
        // per fragment instance.
        if (!::mBinding.isInitialized) {
            mBinding =
                FragmentFamilyMemberListManageBinding.inflate(inflater, container, false)
            mPresenter = FamilyMemberListPresenter(this)
            initView()
        }
        return mBinding.root
    }

    private fun initView() {
        initTitleBar()
        initInviteList()
    }

    private fun initTitleBar() {
        mBinding.titleBar?.setMiddleTitle("大厅成员")
        mBinding.titleBar?.leftImg?.setImageResource(ResourceIds.cp_icon_return_black)
        mBinding.titleBar?.leftImg?.setOnClickListener {
            NavManager.instance.popBackStack()
        }
    }

    private fun initInviteList() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = FamilyMemberListManageAdapter()
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setListener(object : FamilyMemberListManageAdapter.MemberActionListener {
            override fun onMemberActionClick(member: Member?) {
                // A user whose role lacks the permission gets a toast and no dialog.
                if (!FamilyRoles
                        .hasPermission(mSelfFamilyRole, 3)
                ) {
                    ToastUtils.showToast("无权限操作")
                    return
                }

                // Tapping one's own entry does nothing, so no removal dialog is shown for oneself.
                if (member?.id == UserSession.getUserId()) {
                    return
                }

                NavManager.instance.showDialog(
                    HintDialogFactory.createTextHintDialog(
                        init = {
                            setTitle("确认解除队长身份并且踢出大厅？")
                            positiveButton("确定") {
                                // The request passes the live room id and the member id. Its
                                // result only shows a success or failure toast; the list is not
                                // refreshed here.
                                SelvoFenHolder.selvoFen
                                    .setFamilyName(DranoLorState.instance.getLiveRoom()?.id, member?.id) { success, familyName ->
                                            ToastUtils.showToast(if (success) "踢出成功" else "踢出失败")
                                        }
                            }
                            negativeButton("取消") {}
                        }
                    )
                )
            }

            override fun onMemberAvatarClick(member: Member?) {
                // Opens the member info route with the tapped member's id.
                RouteBuilder.init(Router.build("/member/info"), "id", member?.id).execute()
            }

        })
    }

    override fun onFetchMemberList(familyCategoryMemberListBean: FamilyCategoryMemberListBean?, success: Boolean) {
        // On failure the previous list stays on screen.
        if (success) {
            mCurrentList = familyCategoryMemberListBean?.list
            mAdapter.setData(familyCategoryMemberListBean?.list)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching again on each resume reloads the list whenever the page comes back into view; a
        // null room id is passed on as is.
        mPresenter?.onResult(DranoLorState.instance.getLiveRoom()?.id)
    }
}
