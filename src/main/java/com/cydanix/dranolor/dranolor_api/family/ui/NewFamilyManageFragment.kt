/*
 * Shows a family's management screen and sends its edits through a presenter. onCreateView
 * inflates the binding and builds the presenter once, then calls the presenter with mFamilyId on
 * every view creation. onFetchFamilyInfo stores the returned FamilyInfoBean, copies its editable
 * fields into editBody and redraws through initItems. Each editor (text dialog, image picker, join
 * switch) goes through submitEditItem, which changes one field of editBody and hands the whole
 * body to the presenter. onSubmitEditItem then writes the accepted value back into the bean,
 * editBody and the view, and leaving or dismissing the family goes through confirmation dialogs
 * and the quit and dismiss callbacks.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.config6.ConfigManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.FragmentNewFamilyManageBinding
import com.cydanix.dranolor.dranolor_api.family.adapter.NewFamilyInfoMemberListAvatarAdapter
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyEditBody
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean
import com.cydanix.dranolor.dranolor_api.family.bean.QuitFamilyCdTimeBean
import com.cydanix.dranolor.dranolor_api.family.dialog.FamilyInfoEditDialog
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.family.callback.FamilyEditCallback
import app.family.callback.FamilyManageCallback
import app.family3.FamilyInfoPresenter
import app.family.FamilyRoles
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import router.Router
import session.UserSession
import app.live.track.ImageUploader as ImagePicker
import app.live.track.LiveEventReporter
import app.text.isNullish
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils

/**
 * Implements FamilyManageCallback, and the presenter is constructed with this fragment, so fetch,
 * edit, quit and dismiss results are handled in the overrides below.
 */
class NewFamilyManageFragment : BaseImmersiveFragment(), FamilyManageCallback {
    /**
     * Created once and kept across onCreateView calls, so a recreated view reuses the same
     * inflated hierarchy; every access goes through safe calls.
     */
    private var mBinding: FragmentNewFamilyManageBinding? = null
    /**
     * Null until onFetchFamilyInfo succeeds; initItems reads it with safe calls, so the first pass
     * fills views with null text and zero counts.
     */
    private var mFamilyInfoBean: FamilyInfoBean? = null
    /**
     * Holds every editable field and is sent whole on each edit, so fields that were not touched
     * keep their fetched values.
     */
    private var editBody: FamilyEditBody? = null

    private var mPresenter: FamilyEditCallback? = null

    private val TAG = NewFamilyManageFragment::class.java.simpleName

    /**
     * Read on every onCreateView and passed to the presenter in the dismiss and quit calls, so it
     * must be set before the view is created.
     */
    var mFamilyId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Router.inject(this)

        // Keeps inflation, presenter creation and the first wiring to the first call; later calls
        // reuse them.
        if (mBinding == null) {
            mBinding = FragmentNewFamilyManageBinding.inflate(inflater, container, false)
            mPresenter = FamilyInfoPresenter(this)
            initView()
        }
        // Runs on every view creation, not only the first, so coming back to the fragment calls
        // the presenter again with the current mFamilyId.
        mPresenter?.onMemberRemoved(mFamilyId)
        return mBinding?.root
    }

    private fun initView() {
        initTitleBar()
        initItems()
    }

    private fun initTitleBar() {
        mBinding?.titleBar?.setMiddleTitle("家族管理")?.setBarBackgroundColor(android.R.color.transparent)
            ?.setBottomDivideWithVisibility(View.GONE)
        mBinding?.titleBar?.middleTxt?.textSize = 16f
        mBinding?.titleBar?.middleTxt?.typeface = Typeface.DEFAULT_BOLD
        mBinding?.titleBar?.leftImg?.setImageResource(ResourceIds.titleBarBack)
        // The back arrow pops the NavManager stack rather than finishing anything itself.
        mBinding?.titleBar?.leftImg?.setOnClickListener {
            NavManager.popBackStack()
        }
    }

    private fun initItems() {
        // Runs once with a null bean from initView and again after each successful fetch; every
        // listener set here is replaced by setOnClickListener, not added a second time.
        ImageLoader.load(mBinding?.shapeImage, mFamilyInfoBean?.room?.family_avatar_url)

        // 根据权限控制家族头像编辑入口
        FamilyRoles.let {
            val familyRole = mFamilyInfoBean?.selfFamilyRole

            // The permission is computed once per initItems pass and captured by the listener, so
            // a role change only takes effect after the next fetch redraws.
            val isAllowFamilyAvatar = it.hasPermission(familyRole, 7)
            mBinding?.frameLayout?.isVisible = isAllowFamilyAvatar

            mBinding?.frameLayout?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Repeats the check because the listener is attached even when the frame is
                    // hidden.
                    if (!isAllowFamilyAvatar) return
                    ImagePicker.pickImage(
                        this@NewFamilyManageFragment,
                        DranoLorApiConstants.familyAvatarPicker
                    ) { url: String? ->
                        if (!url.isNullish()) {
                            // Shows the picked image at once; onSubmitEditItem loads the returned
                            // URL again when the server accepts it.
                            ImageLoader.load(mBinding?.shapeImage, url)
                            submitEditItem("avatar_url", url)
                        }
                    }
                }
            })
        }

        // Missing counts fall back to 0, so an unloaded bean shows 0/0.
        mBinding?.textView1?.text = "家族成员（" +
                (mFamilyInfoBean?.room?.ext?.family_grade?.cur_member_count ?: 0) +
                "/" +
                (mFamilyInfoBean?.room?.ext?.family_grade?.up_member_count ?: 0) +
                "）"

        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The adapter gets a mutable copy of member_list, or null when the bean has not loaded.
        mBinding?.recyclerView?.adapter = NewFamilyInfoMemberListAvatarAdapter(mFamilyInfoBean?.member_list?.toMutableList())
            .apply {
                memberClickListener = object : NewFamilyInfoMemberListAvatarAdapter.MemberClickListener {
                    override fun onMemberClick(member: Member) {
                        // The avatar click, the member row and the list touch all open the same
                        // member-manage route with family_id and family_role.
                        Router.build("/public/live/family/member_manage")
                            .addParameter("family_id", mFamilyInfoBean?.room?.id)
                            .addParameter("family_role", mFamilyInfoBean?.selfFamilyRole)
                            .execute()
                    }
                }
            }

        mBinding?.stateLinearLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router.build("/public/live/family/member_manage")
                    .addParameter("family_id", mFamilyInfoBean?.room?.id)
                    .addParameter("family_role", mFamilyInfoBean?.selfFamilyRole)
                    .execute()
            }
        })
        // Returns false so the touch is not consumed and the list still scrolls; navigation fires
        // on every ACTION_UP, including the end of a scroll.
        mBinding?.recyclerView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                Router.build("/public/live/family/member_manage")
                    .addParameter("family_id", mFamilyInfoBean?.room?.id)
                    .addParameter("family_role", mFamilyInfoBean?.selfFamilyRole)
                    .execute()
            }
            false
        }

        mBinding?.textView2?.text = mFamilyInfoBean?.room?.title_theme

        // 根据权限控制家族昵称的点击事件
        FamilyRoles.let {
            val familyRole = mFamilyInfoBean?.selfFamilyRole
            val hasFamilyTitle = it.hasPermission(familyRole?.toInt(), 6)

            mBinding?.textView2?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (!hasFamilyTitle) return

                    // The nickname editor allows at most 8 characters.
                    showEditInputDialog(
                        "title_theme",
                        "家族昵称",
                        8,
                        defaultText = mFamilyInfoBean?.room?.title_theme
                    )
                }
            })
        }

        // Both nameplate views show the same text, and onSubmitEditItem updates both together.
        mBinding?.textView3?.text = mFamilyInfoBean?.room?.ext?.family_nameplates
        mBinding?.textView4?.text = mFamilyInfoBean?.room?.ext?.family_nameplates

        // A missing fighting level falls back to 1; the level becomes a string key into the config
        // map, e.g. level 3 looks up "3".
        val familyGrade = mFamilyInfoBean?.room?.ext?.family_grade?.fighting_level ?: 1
        (ConfigManager.getActiveConfigPref().get() as AppConfiguration?)?.family_app_config
            ?.family_fighting_level_res?.get(
                familyGrade.toString()
            )?.name_plate.apply {
                // Here `this` is the nullable name_plate string: null or empty shows the bundled
                // default nameplate, anything else is loaded as an image URL.
                if (isNullOrEmpty()) {
                    mBinding?.firstImage?.setImageResource(ResourceIds.defaultNameplate)
                } else
                    ImageLoader.load(mBinding?.firstImage, this)
            }
        FamilyRoles.let {
            val familyRole = mFamilyInfoBean?.selfFamilyRole
            val hasFamilyplates = it.hasPermission(familyRole?.toInt(), 9);

            mBinding?.textView3?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (!hasFamilyplates) return

                    showEditInputDialog(
                        "nameplate",
                        "家族铭牌",
                        5,
                        defaultText = mFamilyInfoBean?.room?.ext?.family_nameplates,
                        hintText = "家族铭牌"
                    )
                }
            })
        }

        val mFamilyRoles = FamilyRoles
        // The join-mode label is looked up by family_join_limit, using 0 when it is null.
        mBinding?.textView5?.text = mFamilyRoles.joinModeNames[mFamilyInfoBean?.room?.family_join_limit ?: 0]


        val familyRole = mFamilyInfoBean?.selfFamilyRole
        val hasFamilyJoin = mFamilyRoles.hasPermission(familyRole?.toInt(), 5)

        // The switch is hidden without permission, and its image is checked only when
        // family_join_limit equals -1.
        mBinding?.secondImage?.isVisible = hasFamilyJoin
        mBinding?.secondImage?.setImageResource(if (mFamilyInfoBean?.room?.family_join_limit == -1) ResourceIds.joinSwitchChecked else ResourceIds.joinSwitchUnchecked)
        mBinding?.secondImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!hasFamilyJoin) return
                // Toggles between -1 and 1: a limit of -1 submits "1", and any other value,
                // including null, submits "-1".
                val newLimit = if (mFamilyInfoBean?.room?.family_join_limit == -1) 1 else -1
                submitEditItem("join_limit", newLimit.toString())
            }
        })

        mBinding?.textView6?.text = mFamilyInfoBean?.room?.slogan

        // 根据权限控制家族欢迎语的点击事件
        val hasFamilySlogan = mFamilyRoles.hasPermission(familyRole?.toInt(), 8)

        mBinding?.textView6?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!hasFamilySlogan) return

                showEditInputDialog(
                    "slogan",
                    "家族欢迎语",
                    20,
                    defaultText = mFamilyInfoBean?.room?.slogan,
                    hintText = "输入家族欢迎语"
                )
            }
        })

        mBinding?.textView7?.text = mFamilyInfoBean?.room?.bulletin_board

        val hasFamilyBulletin = mFamilyRoles.hasPermission(familyRole?.toInt(), 12)

        mBinding?.textView7?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!hasFamilyBulletin) return

                showEditInputDialog(
                    "bulletin_board",
                    "家族公告",
                    100,
                    defaultText = mFamilyInfoBean?.room?.bulletin_board,
                    hintText = "输入家族公告"
                )
            }
        })

        // The current user's entry in member_list must have family_role 4; a missing bean, list or
        // user entry yields false.
        val isFamilyOwner = mFamilyInfoBean?.member_list?.find { it.id == UserSession.getCurrentUserId() }?.family_role == 4

        mBinding?.textView8?.text = if (isFamilyOwner) "解散家族" else "退出家族"

        mBinding?.linearLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Only the dialog's positive button calls onItemSelected with mFamilyId; the
                // negative button does nothing.
                if (isFamilyOwner) {
                    NavManager.showDialog(
                        hintDialog {
                            title("提示")
                            subtitle("解散家族后，家族所有成员都将失去家族，原先活跃值、家族币、宝箱都将失效，请谨慎操作！")
                            positiveButton("确认") {
                                mPresenter?.onItemSelected(mFamilyId)
                            }
                            negativeButton("取消") {}
                        }
                    )
                } else {
                    // Non-owners reach the presenter without a dialog here; the quit confirmation
                    // is built in onGetQuitFamilyCd.
                    mPresenter?.onEditCancelled()
                }
            }
        })

        // Runs last so the backgrounds match the bean just drawn.
        setInputStateByRole()
    }

    override fun onGetQuitFamilyCd(bean: QuitFamilyCdTimeBean?) {
        // Server content wins; nullish content falls back to the fixed warning text.
        val subtitle = if (bean?.content.isNullish()) "退出家族后，原先家族的活跃值、家族币、宝箱等都将失效，是否确定退出家族？" else bean?.content
        NavManager.showDialog(
            hintDialog {
                title("温馨提示")
                subtitle(subtitle ?: "")
                positiveButton("确认") {
                    // The quit request carries both the family id and the current user's id.
                    mPresenter?.onMemberEdited(mFamilyId, UserSession.getCurrentUserId())
                }
                negativeButton("取消") {}
            }
        )
    }

    override fun onQuitFamily(success: Boolean) {
        // Both outcomes show a toast, but only success refreshes, navigates and reports.
        ToastUtils.show(if (success) "退出家族成功" else "退出家族失败")
        if (success) {
            // Refreshes the current member's info with an empty callback; its result is not used
            // here.
            UserSession.getMemberStore().fetchMemberInfo { }

            // Pops back only while AppContext is initialized.
            if (AppContext.isInitialized()) {
                NavManager.popBackStack()
            }

            LiveEventReporter.reportAppClick("family_manage", "click_family_exit_success")
        }
    }

    /**
     * Unlike onQuitFamily, failure shows no toast; success reports the same event name as
     * quitting.
     */
    override fun onDismissFamily(success: Boolean) {
        if (success) {
            ToastUtils.show("家族已解散")
            UserSession.getMemberStore().fetchMemberInfo { }
            if (AppContext.isInitialized()) {
                NavManager.popBackStack()
            }
            LiveEventReporter.reportAppClick("family_manage", "click_family_exit_success")
        }
    }

    override fun onSubmitEditItem(id: String?, body: FamilyEditBody?, success: Boolean) {
        // Failures and a null id change nothing; each known id updates the bean, editBody and the
        // matching view from the returned body, and unknown ids are ignored.
        if (success && id != null) {
            when (id) {
                "title_theme" -> {
                    mFamilyInfoBean?.run {
                        room?.title_theme = body?.title_theme
                    }
                    editBody?.title_theme = body?.title_theme
                    mBinding?.textView2?.text = body?.title_theme ?: null
                }

                "slogan" -> {
                    mFamilyInfoBean?.run {
                        room?.slogan = body?.slogan
                    }
                    editBody?.slogan = body?.slogan
                    mBinding?.textView6?.text = body?.slogan ?: null
                }

                "bulletin_board" -> {
                    mFamilyInfoBean?.run {
                        room?.bulletin_board = body?.bulletin_board
                    }
                    editBody?.bulletin_board = body?.bulletin_board
                    mBinding?.textView7?.text = body?.bulletin_board ?: null
                }

                "nameplate" -> {
                    mFamilyInfoBean?.run {
                        // The bean's nameplate falls back to an empty string, while editBody keeps
                        // whatever the body held, null included.
                        room?.ext?.family_nameplates = body?.nameplate ?: ""
                    }
                    editBody?.nameplate = body?.nameplate
                    mBinding?.textView4?.text = body?.nameplate ?: null
                    mBinding?.textView3?.text = body?.nameplate ?: null
                }

                "join_limit" -> {
                    mFamilyInfoBean?.run {
                        room?.family_join_limit = body?.join_limit
                    }
                    editBody?.join_limit = body?.join_limit
                    mBinding?.textView5?.text = FamilyRoles.joinModeNames[body?.join_limit ?: 0]
                    // The switch image is read from the bean just updated, so it matches the new
                    // limit.
                    mBinding?.secondImage?.setImageResource(if (mFamilyInfoBean?.room?.family_join_limit == -1) ResourceIds.joinSwitchChecked else ResourceIds.joinSwitchUnchecked)
                }

                "avatar_url" -> {
                    mFamilyInfoBean?.run {
                        room?.family_avatar_url = body?.avatar_url
                    }
                    editBody?.avatar_url = body?.avatar_url
                    ImageLoader.load(mBinding?.shapeImage, body?.avatar_url ?: null)
                }
            }
        }
    }

    // 根据用户角色设置输入框状态
    private fun setInputStateByRole() {
        // Same test as in initItems; these backgrounds depend only on it, not on the per-field
        // permissions that decide whether a click opens an editor.
        val isFamilyOwner = mFamilyInfoBean?.member_list?.find { it.id == UserSession.getCurrentUserId() }?.family_role == 4

        if (isFamilyOwner) {
            // 家族长可点击，设置为可编辑框
            mBinding?.textView2?.setBackgroundResource(ResourceIds.editableFieldBackground)
            mBinding?.textView3?.setBackgroundResource(ResourceIds.editableFieldBackground)
            mBinding?.textView6?.setBackgroundResource(ResourceIds.editableAreaBackground)
            mBinding?.textView7?.setBackgroundResource(ResourceIds.editableAreaBackground)
        } else {
            // 普通成员不可点击，设置为非编辑框
            mBinding?.textView2?.setBackgroundResource(ResourceIds.readonlyFieldBackground)
            mBinding?.textView3?.setBackgroundResource(ResourceIds.readonlyFieldBackground)
            mBinding?.textView6?.setBackgroundResource(ResourceIds.readonlyAreaBackground)
            mBinding?.textView7?.setBackgroundResource(ResourceIds.readonlyAreaBackground)
        }
    }

    /**
     * Builds an edit dialog whose confirm action submits the typed text under key; callers pass
     * limits of 8, 5, 20 and 100, and 15 is used otherwise.
     */
    internal fun showEditInputDialog(
        key: String,
        title: String,
        maxNum: Int = 15,
        defaultText: String? = null,
        hintText: String? = null
    ) {
        val dialog = FamilyInfoEditDialog().apply {
            setTitle(title)
            setDefaultText(defaultText ?: "")
            setDefaultHintText(hintText ?: "")
            setMaxEditNum(maxNum)
            setPositiveAction { text ->
                submitEditItem(key, text)
            }
        }

        // Shown on childFragmentManager, so the dialog belongs to this fragment.
        NavManager.showDialog(dialog, childFragmentManager)
    }

    /**
     * Needs editBody from a successful fetch; while it is null every assignment is skipped and
     * null is sent. For join_limit, text that is not a number becomes 0, e.g. "-1" gives -1 and
     * "on" gives 0. Unknown ids change nothing but still reach the presenter.
     */
    internal fun submitEditItem(itemId: String?, itemValue: String?) {
        when (itemId) {
            "title_theme" -> editBody?.title_theme = itemValue
            "slogan" -> editBody?.slogan = itemValue
            "bulletin_board" -> editBody?.bulletin_board = itemValue
            "nameplate" -> editBody?.nameplate = itemValue
            "join_limit" -> editBody?.join_limit = itemValue?.toIntOrNull() ?: 0
            "avatar_url" -> editBody?.avatar_url = itemValue
        }

        // The whole body goes to the presenter, not just the changed field.
        mPresenter?.onItemEdited(itemId, editBody)
    }

    /**
     * Failure keeps the previous bean and body. Success replaces both, so local values not yet
     * confirmed are overwritten by the fetched ones.
     */
    override fun onFetchFamilyInfo(bean: FamilyInfoBean?, success: Boolean) {
        if (success) {
            mFamilyInfoBean = bean
            editBody = FamilyEditBody().apply {
                // The room id string becomes an Int, or null if it is not numeric.
                room_id = mFamilyInfoBean?.room?.id?.toIntOrNull()
                avatar_url = mFamilyInfoBean?.room?.family_avatar_url
                title_theme = mFamilyInfoBean?.room?.title_theme
                nameplate = mFamilyInfoBean?.room?.ext?.family_nameplates
                slogan = mFamilyInfoBean?.room?.slogan
                bulletin_board = mFamilyInfoBean?.room?.bulletin_board
                join_limit = mFamilyInfoBean?.room?.family_join_limit
            }

            // Redraws every view and rebinds every listener with the new bean and permissions.
            initItems()
        }
    }

}
