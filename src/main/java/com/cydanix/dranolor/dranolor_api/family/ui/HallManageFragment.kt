/*
 * Shows a hall management screen and lets the user change the hall avatar, nickname and welcome
 * message when their family role allows it. The presenter reports hall data through
 * onFetchFamilyInfo, which stores it, builds an edit body from it and binds the rows. Each edit
 * goes through submitEditItem to the presenter, and onSubmitEditItem writes accepted values back
 * into the stored data, the edit body and the views. The binding is created once and then reused,
 * so the presenter and the first bind happen only on the first onCreateView.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.Globals.AppContext as Globals
import toast.toast
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.FragmentHallManageBinding
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyInfoMemberListAvatarAdapter
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyEditBody
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean
import com.cydanix.dranolor.dranolor_api.family.bean.QuitFamilyCdTimeBean
import com.cydanix.dranolor.dranolor_api.family.dialog.FamilyInfoEditDialog
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.family.callback.FamilyEditCallback
import app.family.callback.FamilyManageCallback
import app.family3.FamilyInfoPresenter
import app.family.FamilyRoles
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.live.track.ImageUploader
import app.live.track.LiveEventReporter
import app.live.cpgift.NavManager
import app.router.Router2
import session.UserSession

class HallManageFragment : BaseFragment(), FamilyManageCallback {

    private val TAG: String = HallManageFragment::class.java.simpleName

    /**
     * Kept after the view is first created, so later onCreateView calls return the same root
     * instead of inflating a new one.
     */
    private var mBinding: FragmentHallManageBinding? = null

    /**
     * Stays null until onFetchFamilyInfo reports with isAdmin true, so the first initItems pass
     * binds empty or zero values.
     */
    var mHallInfoBean: FamilyInfoBean? = null

    private var mPresenter: FamilyEditCallback? = null

    /**
     * Holds the full set of editable fields, so each submit sends the unchanged ones along with
     * the edited one.
     */
    private var editBody: FamilyEditBody? = null


    private fun initTitleBar() {
        mBinding?.titleBar?.setMiddleTitle("大厅管理")
        mBinding?.titleBar?.leftImg?.setImageResource(ResourceIds.backIcon)
        mBinding?.titleBar?.leftImg?.setOnClickListener {
            NavManager.popBackStack()
        }
    }

    private fun initView() {
        initTitleBar()

        initItems()

    }

    /**
     * Each permission flag below is captured by its click listener when this runs, so a role
     * change shows up only after a later call (onFetchFamilyInfo calls it again). Every call also
     * builds a new adapter and sets new listeners.
     */
    private fun initItems() {
        ImageLoader.loadImage(mBinding?.shapeableImage, mHallInfoBean?.room?.family_avatar_url)

        // permission 7 controls editing the hall avatar
        val isAllowFamilyAvatar =
            FamilyRoles.hasPermission(mHallInfoBean?.selfFamilyRole, 7)
        mBinding?.imageOne?.isVisible = isAllowFamilyAvatar

        mBinding?.layoutOne?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!isAllowFamilyAvatar) {
                    return
                }
                ImageUploader.pickImage(this@HallManageFragment, DranoLorApiConstants.avatarPickerParam) { url ->
                    submitEditItem("avatar_url", url)
                }
            }
        })

        // Missing grade data falls back to 0, e.g. 12 of 50 members gives "大厅成员（12/50）" and no
        // data gives "（0/0）".
        mBinding?.textOne?.text =
            "大厅成员（${mHallInfoBean?.room?.ext?.family_grade?.cur_member_count ?: 0}/${mHallInfoBean?.room?.ext?.family_grade?.up_member_count ?: 0}）"

        mBinding?.recyclerList?.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Copies the member list into a new mutable list. A null list passes null to the adapter.
        val adapter =
            FamilyInfoMemberListAvatarAdapter(mHallInfoBean?.member_list?.toMutableList())
        adapter.memberClickListener = object : FamilyInfoMemberListAvatarAdapter.MemberClickListener {
            override fun onMemberClick(member: Member) {
                Router2.build("/public/live/hall/member_manage")
                    .addParameter("family_role", mHallInfoBean?.selfFamilyRole)
                    .execute()
            }

        }
        mBinding?.recyclerList?.adapter = adapter

        mBinding?.layoutTwo?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router2.build("/public/live/hall/member_manage")
                    .addParameter("family_role", mHallInfoBean?.selfFamilyRole)
                    .execute()
            }

        })
        // releasing a touch on the member list also opens member management
        mBinding?.recyclerList?.setOnTouchListener { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                Router2.build("/public/live/hall/member_manage")
                    .addParameter("family_role", mHallInfoBean?.selfFamilyRole)
                    .execute()
            }
            // Returning false leaves the event to the RecyclerView, so scrolling and item clicks
            // still get it.
            false
        }

        mBinding?.textTwo?.text = mHallInfoBean?.room?.title_theme

        // permission 6 controls editing the hall nickname
        val isAllowFamilyNickname = FamilyRoles.hasPermission(mHallInfoBean?.selfFamilyRole, 6)
        mBinding?.imageThree?.isVisible = isAllowFamilyNickname
        mBinding?.layoutThree?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!isAllowFamilyNickname) {
                    return
                }
                showEditInputDialog("title_theme", "大厅昵称", 8, defaultText = mHallInfoBean?.room?.title_theme)
            }
        })

        mBinding?.textFour?.text = mHallInfoBean?.room?.slogan

        // permission 8 controls editing the hall welcome message
        val isAllowFamilyWelcome = FamilyRoles.hasPermission(mHallInfoBean?.selfFamilyRole, 8)
        mBinding?.imageFour?.isVisible = isAllowFamilyWelcome
        mBinding?.layoutFour?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!isAllowFamilyWelcome) {
                    return
                }
                showEditInputDialog("slogan", "大厅欢迎语", 20, defaultText = mHallInfoBean?.room?.slogan)
            }
        })
    }

    /**
     * maxNum defaults to 15, while the callers pass 8 for the nickname and 20 for the welcome
     * message. Null defaults become empty strings before they reach the dialog.
     */
    private fun showEditInputDialog(
        key: String,
        title: String, maxNum: Int = 15,
        defaultText: String? = null,
        defaultHint: String? = null
    ) {
        val dialog = FamilyInfoEditDialog()
        dialog.setTitle(title)
        dialog.defaultText = defaultText ?: ""
        dialog.defaultHintText = defaultHint ?: ""
        dialog.maxEditNum = maxNum
        dialog.setPositiveAction { text ->
            submitEditItem(key, text)
        }
        NavManager.showDialogWithDefaults(dialog, childFragmentManager)
    }

    /**
     * Stores the new value in editBody before calling the presenter, then passes the whole body.
     * An unknown key leaves the body unchanged but is still sent. If editBody is null because no
     * admin data has arrived, nothing is stored and the presenter gets null.
     */
    fun submitEditItem(key: String?, value: String?) {
        when (key) {
            "avatar_url" -> {
                editBody?.avatar_url = value
            }
            "title_theme" -> {
                editBody?.title_theme = value
            }
            "slogan" -> {
                editBody?.slogan = value
            }
        }
        mPresenter?.onItemEdited(key, editBody)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the first call creates the binding, the presenter and the first bind. Later calls
        // keep the existing views and state.
        if (null == mBinding) {
            mBinding = FragmentHallManageBinding.inflate(inflater, container, false)

            mPresenter = FamilyInfoPresenter(this)

            initView()

        }
        // Runs on every onCreateView, including when the cached binding is reused, and passes the
        // current live room id, or null when there is none.
        mPresenter?.onMemberRemoved(DranoLorState.getLiveRoom()?.id)
        return mBinding?.root
    }

    /**
     * Data reported with isAdmin false is ignored, and the screen keeps whatever it showed before.
     */
    override fun onFetchFamilyInfo(room: FamilyInfoBean?, isAdmin: Boolean) {
        if (isAdmin) {
            this.mHallInfoBean = room
            editBody = FamilyEditBody().apply {
                // A room id that is not a number becomes null instead of throwing.
                room_id = room?.room?.id?.toIntOrNull()
                avatar_url = room?.room?.family_avatar_url
                title_theme = room?.room?.title_theme
                nameplate = room?.room?.ext?.family_nameplates
                slogan = room?.room?.slogan
                join_limit = room?.room?.family_join_limit
            }
            initItems()
        }
    }

    /**
     * Required by the callback interface. This screen takes no action on the quit cooldown.
     */
    override fun onGetQuitFamilyCd(bean: QuitFamilyCdTimeBean?) {}

    /**
     * On success, the accepted value from the returned body is written to the stored hall data,
     * the edit body and the matching view, so all three agree. On failure nothing changes here.
     */
    override fun onSubmitEditItem(key: String?, body: FamilyEditBody?, success: Boolean) {
        if (success) {
            when (key) {
                "avatar_url" -> {
                    mHallInfoBean?.room?.family_avatar_url = body?.avatar_url
                    editBody?.avatar_url = body?.avatar_url
                    ImageLoader.loadImage(mBinding?.shapeableImage, body?.avatar_url)
                }
                "title_theme" -> {
                    mHallInfoBean?.room?.title_theme = body?.title_theme
                    editBody?.title_theme = body?.title_theme
                    mBinding?.textTwo?.text = body?.title_theme
                }
                "slogan" -> {
                    mHallInfoBean?.room?.slogan = body?.slogan
                    editBody?.slogan = body?.slogan
                    mBinding?.textFour?.text = body?.slogan
                }
            }
        }
    }

    /**
     * A toast shows for both results. The remaining steps run only on success: member info is
     * refreshed with an empty callback, and the screen is popped only when the global context is
     * initialized.
     */
    override fun onQuitFamily(success: Boolean) {
        toast(if (success) "退出家族成功" else "退出家族失败")
        if (success) {
            UserSession.getMemberStore().fetchMemberInfo {}
            if (Globals.isInitialized()) {
                NavManager.popBackStack()
            }
            LiveEventReporter.reportAppClick("family_manage", "click_family_exit_success")
        }
    }

}
