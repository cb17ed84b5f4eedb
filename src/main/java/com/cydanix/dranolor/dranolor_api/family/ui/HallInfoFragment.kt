/*
 * Shows a hall's home page: a title bar, a level-based background, basic room info, pending join
 * applications, the member list and a join button. onCreateView inflates the binding once, creates
 * a FamilyMainPresenter with the fragment as its callback, and builds every section from the
 * still-empty bean. It then asks the presenter for data using the current live room id. A
 * successful result delivered to onFetchFamilyInfo replaces mHallInfoBean and reruns initView, so
 * every section is rebuilt from scratch on each load. Join, accept and reject requests go through
 * the presenter, and their results return through onApplyJoin and onHandleApplyJoin.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.coroutine2.Globals.ToastUtils
import app.config6.ConfigManager
import app.family.FamilyRoles
import app.family.callback.FamilyMainCallback
import app.family.callback.FamilyMentorCallback
import app.family3.FamilyMainPresenter
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.router.Router2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberMentorState
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.FragmentHallInfoBinding
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyInfoApplyJoinAdapter
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyInfoMemberListAdapter
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import session.UserSession

class HallInfoFragment : BaseImmersiveFragment(), FamilyMentorCallback {

    private val TAG = HallInfoFragment::class.java.simpleName
    private var mPresenter: FamilyMainCallback? = null
    private var mBinding: FragmentHallInfoBinding? = null
    /**
     * Stays null until the first successful fetch, so the first initView pass shows defaults: no
     * manage action, level 1 background, zero counts and a hidden apply panel.
     */
    private var mHallInfoBean: FamilyInfoBean? = null
    /**
     * Created only when the apply panel is shown; while it is null, the removal in
     * onHandleApplyJoin does nothing.
     */
    private var mApplyJoinAdapter: FamilyInfoApplyJoinAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation, so the views are built only once but data is
        // requested again on every onCreateView.
        if (mBinding == null) {
            mBinding = FragmentHallInfoBinding.inflate(inflater, container, false)
            mPresenter = FamilyMainPresenter(this)
            initView()
        }
        refreshInfo()
        return mBinding?.root
    }

    private fun initView() {
        initTitleBar()
        initBg()
        initFamilyInfo()
        initApplyList()
        initMemberList()
        initApplyJoin()
    }

    /**
     * The presenter is released when the fragment is destroyed, not when its view is, matching the
     * binding's lifetime.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    /*  ---------------------- 顶部栏 ---------------------  */

    private fun initTitleBar() {
        mBinding?.titleBar?.setMiddleTitle("大厅主页")
        mBinding?.titleBar?.leftImg?.setImageResource(ResourceIds.iconBack)
        mBinding?.titleBar?.setBarBackgroundColor(android.R.color.transparent)
        mBinding?.titleBar?.middleTxt?.typeface = Typeface.DEFAULT_BOLD
        mBinding?.titleBar?.setBottomDivideWithVisibility(View.GONE)
        mBinding?.titleBar?.leftImg?.setOnClickListener {
            NavManager.instance.popBackStack()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The manage action appears only when the current user is in member_list; before data
        // arrives the bean is null, so the right text is cleared.
        val member = mHallInfoBean?.member_list?.find { it.id == UserSession.currentUserId() }
        if (member == null) {
            mBinding?.titleBar?.setRightText(null)
        } else {
            mBinding?.titleBar?.setRightText(" 管理")
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set to
            // its minimum size or the icon would not appear.
            val draw = resources.getDrawable(ResourceIds.iconManage)
            draw.setBounds(0, 0, draw.minimumWidth, draw.minimumHeight)
            mBinding?.titleBar?.rightTxt?.setCompoundDrawables(draw, null, null, null)
            mBinding?.titleBar?.rightTxt?.setTextColor(Color.parseColor("#333333"))
            mBinding?.titleBar?.rightTxt?.setOnClickListener {
                val router = Router2.build3("/public/live/hall/manage")
                router.execute()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /*  ---------------------- 背景图 ---------------------  */

    private fun initBg() {
        val room = mHallInfoBean?.room
        // Falls back to level 1 when the room, ext or grade is missing; the level is turned into a
        // string key, such as "1", for the config map.
        val level = room?.ext?.family_grade?.fighting_level ?: 1
        val configPref = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
        val familyBge = configPref?.family_app_config?.family_fighting_level_res?.get(level.toString())
        // If the config has no entry for that level, or no background in it, a fixed image URL is
        // used instead.
        val url = familyBge?.family_bg ?: "https://img.example/upload/files/202305/2023050516012138299679.png"
        val router = Router2.build3("/cydanix/top/bg")
        val defaultImg = router.execute()
        // The router result is used as the placeholder image only when it is an Int; otherwise 0
        // is passed.
        ImageLoader.loadImage(mBinding?.coverImage, url, defaultImg as? Int ?: 0)
    }

    /*  ---------------------- 基本信息 ---------------------  */

    private fun initFamilyInfo() {
        ImageLoader.loadImage(mBinding?.avatarImage, mHallInfoBean?.room?.family_avatar_url)
        mBinding?.statusText?.text = mHallInfoBean?.room?.title_theme
        mBinding?.dateText?.text = "ID:" + mHallInfoBean?.room?.id
        val allin = mHallInfoBean?.member_list ?: return
        val self = allin.find { f-> f.id == UserSession.currentUserId() }

    }

    /*  ---------------------- 申请加入列表 ---------------------  */

    private fun initApplyList() {
        val room = DranoLorState.instance.getLiveRoom()
        // The role is read from the shared live room state, not from the bean; if the user is not
        // found it is 0 and the panel stays hidden.
        val familyRole = room?.getMemberById(UserSession.currentUserId())?.family_role ?: 0
        val list = mHallInfoBean?.apply_list
        val size = list?.size ?: 0
        // The panel is shown only to roles 4 or 6 and only when there is at least one application.
        // For example, three pending applications give the header "申请加入（3）".
        if ((familyRole == 4 || familyRole == 6) && size > 0) {
            mBinding?.leftPanel?.visibility = View.VISIBLE
            mBinding?.nameText?.text = "申请加入（$size）"
            mApplyJoinAdapter = FamilyInfoApplyJoinAdapter()
            mBinding?.memberList?.layoutManager = LinearLayoutManager(context)
            mBinding?.memberList?.adapter = mApplyJoinAdapter
            mApplyJoinAdapter?.setData(mHallInfoBean?.apply_list)
            mApplyJoinAdapter?.setListener(object : FamilyInfoApplyJoinAdapter.OnApplyJoinActionListener {
                override fun onItemClick(member: Member) {
                    val router = Router2.build3("/member/info")
                    router.addParameter("id", member.id).execute()
                }

                override fun onRejectClick(member: Member) {
                    // A second check uses the bean's selfFamilyRole with
                    // FamilyRoles.hasPermission; if it fails, a "no permission" toast is shown and
                    // nothing is sent.
                    if (FamilyRoles.hasPermission(mHallInfoBean?.selfFamilyRole, 4)) {
                        // The request id is sent as a string, and false marks a rejection;
                        // onAcceptClick sends true for the same call.
                        mPresenter?.onMemberActionResult(DranoLorState.instance.getLiveRoom()?.id, member.id, member.request_id.toString(), false)
                    } else {
                        ToastUtils.showText("无权限操作")
                    }
                }

                override fun onAcceptClick(member: Member) {
                    if (FamilyRoles.hasPermission(mHallInfoBean?.selfFamilyRole, 4)) {
                        mPresenter?.onMemberActionResult(DranoLorState.instance.getLiveRoom()?.id, member.id, member.request_id.toString(), true)
                    } else {
                        ToastUtils.showText("无权限操作")
                    }
                }
            })
        } else {
            mBinding?.leftPanel?.visibility = View.GONE
        }
    }

    /*  ---------------------- 众多成员列表 ---------------------  */

    private fun initMemberList() {
        val familyGrade = mHallInfoBean?.room?.ext?.family_grade
        val cur = familyGrade?.cur_member_count ?: 0
        val up = familyGrade?.up_member_count ?: 0
        // Current and maximum counts default to 0. For example, a grade with 12 of 50 members
        // reads "大厅成员：12/50".
        mBinding?.tagText?.text = "大厅成员：$cur/$up"

        // Adds up each member's weekly contribution, so members with 10 and 25 give 35; a missing
        // list shows "0".
        val weekContribution = mHallInfoBean?.member_list?.sumOf { it.week_contribution }
        mBinding?.noticeText?.text = (weekContribution ?: 0).toString()

        val adapter = FamilyInfoMemberListAdapter()
        mBinding?.micList?.layoutManager = LinearLayoutManager(context)
        mBinding?.micList?.adapter = adapter
        adapter.setData(mHallInfoBean?.member_list)
        adapter.setMemberClickListener(object : FamilyInfoMemberListAdapter.MemberClickListener {
            override fun onMemberClick(member: Member) {
                val info = mHallInfoBean
                // Tapping a member opens their profile only when the viewer is in member_list;
                // otherwise the tap does nothing.
                val isManager = info?.member_list?.find { m -> m.id == UserSession.currentUserId() } != null
                if (isManager) {
                    val router = Router2.build3("/member/info")
                    router.addParameter("id", member.id).execute()
                }
            }
        })
    }

    private fun initApplyJoin() {
        // The join button is set up only for users with no family; a non-null request_join_id on
        // the live room means a request is already pending.
        val family = UserSession.getSession().userInfo.member.family
        val self = DranoLorState.instance.getLiveRoom()
        val ext = self?.ext
        val requestJoinId = ext?.request_join_id
        if (family == null) {
            if (requestJoinId != null) {
                mBinding?.actionText?.isEnabled = false
                mBinding?.actionText?.text = "已申请"
            } else {
                mBinding?.actionText?.isEnabled = true
                mBinding?.actionText?.text = "申请加入"
            }
            mBinding?.contentFrame?.visibility = View.GONE
            // NoDoubleClickListener ignores rapid repeat taps; the request carries the bean's room
            // id, which is null before the first fetch.
            mBinding?.actionText?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    mPresenter?.onItemClicked(mHallInfoBean?.room?.id)
                }
            })
        } else {
            mBinding?.contentFrame?.visibility = View.GONE
        }
    }

    override fun onHandleApplyJoin(roomId: String?, code: String?, isApproved: Boolean, success: Boolean) {
        if (success) {
            // Only a successful result changes the views: the entry is removed from the apply
            // adapter, then the data is fetched again. A failure is ignored without any message.
            mApplyJoinAdapter?.removeMember(isApproved, roomId)
            refreshInfo()
        }
    }

    override fun onApplyJoin(success: Boolean, requestId: Int) {
        if (success) {
            mBinding?.actionText?.isEnabled = false
            mBinding?.actionText?.text = "已申请"
            // Setting request_join_id in the shared live room state makes a later initApplyJoin
            // keep the button disabled as "已申请" (applied).
            DranoLorState.instance.getLiveRoom()?.ext?.request_join_id = 1
            // The member info is fetched again so that the session reflects the new application.
            UserSession.getSession().memberStore.fetchMemberInfo { }
        } else {
            // A failed application shows "申请失败" (application failed) and leaves the button
            // enabled.
            ToastUtils.showText("申请失败")
        }
    }

    override fun onSummonMembers(includeAll: Boolean) {

    }

    override fun showWelcomeDialog(state: MemberMentorState?) {
        super.showWelcomeDialog(state)
    }

    override fun onFetchFamilyInfo(data: FamilyInfoBean?, isSuccess: Boolean) {
        if (isSuccess) {
            // On failure the previous bean and views are kept; on success every section is rebuilt
            // from the new data, including its adapters and listeners.
            mHallInfoBean = data
            initView()
        }
    }

    /*  ---------------------- 其他业务 ---------------------  */

    private fun refreshInfo() {
        // The id comes from the current live room and is null when there is no room.
        mPresenter?.onTabSelected(DranoLorState.instance.getLiveRoom()?.id)
    }
}
