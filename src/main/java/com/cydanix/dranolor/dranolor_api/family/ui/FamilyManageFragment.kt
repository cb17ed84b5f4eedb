/*
 * Shows a family's management screen and sends edits of its avatar, nickname, nameplate, slogan
 * and join mode through a presenter. onCreateView inflates the binding and builds the view once,
 * then asks the presenter to load data for mFamilyId. The presenter answers through the
 * FamilyManageCallback methods: onFetchFamilyInfo stores the family bean, seeds editBody and
 * redraws the screen. Each edit runs from a dialog or picker into submitEditItem, which updates
 * editBody and hands it to the presenter. onSubmitEditItem then copies the confirmed value back
 * into the bean, editBody and the view, and a separate confirm dialog drives the quit flow.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.Globals.AppContext
import toast.toast
import app.config6.ConfigManager
import app.family.callback.FamilyEditCallback
import app.family.callback.FamilyManageCallback
import app.family.FamilyRoles
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.family3.FamilyInfoPresenter
import app.router.Router2
import session.UserSession
import app.live.track.ImageUploader as ImageUploaderHolder
import app.live.track.LiveEventReporter
import app.text.isNullish
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.FamilyFightingLevelRes
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.FragmentFamilyManageBinding
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyInfoMemberListAvatarAdapter
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyEditBody
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean
import com.cydanix.dranolor.dranolor_api.family.bean.QuitFamilyCdTimeBean
import com.cydanix.dranolor.dranolor_api.family.dialog.FamilyInfoEditDialog
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseFragment

/**
 * Holds the latest family data in mFamilyInfoBean and a matching editable copy in editBody; both
 * stay null until the first successful onFetchFamilyInfo.
 */
class FamilyManageFragment : BaseFragment(), FamilyManageCallback {
  private val TAG: String = FamilyManageFragment::class.java.simpleName

  /**
   * Kept across view re-creation, so onCreateView inflates and wires the layout only once.
   */
  private var mBinding: FragmentFamilyManageBinding? = null
  /**
   * Public, so it can be set from outside; it is read when loading family data and when confirming
   * a quit.
   */
  var mFamilyId: String? = null
  private var mFamilyInfoBean: FamilyInfoBean? = null
  private var mPresenter: FamilyEditCallback? = null
  /**
   * Sent as a whole with every single-field edit, so it must hold the current values of all the
   * other fields as well.
   */
  private var editBody: FamilyEditBody? = null

  /**
   * 初始化条目
   */
  private fun initItems() {
    // 家族头像
    ImageLoader.loadImage(mBinding?.avatarImage, mFamilyInfoBean?.room?.family_avatar_url)
    // 是否有编辑家族头像权限
    val isAllowFamilyAvatar: Boolean =
        FamilyRoles.hasPermission(mFamilyInfoBean?.selfFamilyRole, 7)
    // Permission flags are read once per initItems call and captured by the click listeners, so
    // they only change after a new fetch redraws the screen.
    mBinding?.inviteIcon?.visibility = if (isAllowFamilyAvatar) View.VISIBLE else View.GONE
    mBinding?.headerLayout?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        if (!isAllowFamilyAvatar) {
          return
        }
        // A picked image's URL goes through the same submit path as text edits, under the key
        // "avatar_url".
        ImageUploaderHolder.pickImage(this@FamilyManageFragment, DranoLorApiConstants.familyAvatarPicker) { url ->
          submitEditItem("avatar_url", url)
        }
      }
    })
    // 成员列表
    mBinding?.statusText?.let { statusText ->
      val curCount: Int = mFamilyInfoBean?.room?.ext?.family_grade?.cur_member_count ?: 0
      // Missing grade data shows as zero; for example, 12 current members and a limit of 50 show
      // as "（12/50）".
      val totalCount: Int = mFamilyInfoBean?.room?.ext?.family_grade?.up_member_count ?: 0
      statusText.text = "家族成员（$curCount/$totalCount）"
    }
    mBinding?.memberList?.let { list ->
      list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
    // The adapter gets its own list copy, so changes to it do not touch the bean's member list.
    val dataBeanList: MutableList<Member>? =
        mFamilyInfoBean?.member_list?.toMutableList()
    // A new adapter is built on every initItems call, replacing the one from the previous render.
    val familyInfoMemberListAvatarAdapter: FamilyInfoMemberListAvatarAdapter = FamilyInfoMemberListAvatarAdapter(dataBeanList)
    familyInfoMemberListAvatarAdapter.setMemberClickListener(object : FamilyInfoMemberListAvatarAdapter.MemberClickListener{
      override fun onMemberClick(member: Member) {
        Router2
          .build("/public/live/family/member_manage")
          .addParameter("family_id", mFamilyInfoBean?.room?.id)
          .addParameter("family_role", mFamilyInfoBean?.selfFamilyRole)
          .execute()
      }
    })
    mBinding?.memberList?.adapter = familyInfoMemberListAvatarAdapter
    mBinding?.rankLayout?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        Router2
          .build("/public/live/family/member_manage")
          .addParameter("family_id", mFamilyInfoBean?.room?.id)
          .addParameter("family_role", mFamilyInfoBean?.selfFamilyRole)
          .execute()
      }
    })
    // Returning false leaves the touch to the list, so scrolling still works; a finger lift opens
    // member management only when it does not end a drag.
    mBinding?.memberList?.setOnTouchListener { v, event ->
      if (event.action == MotionEvent.ACTION_UP &&
          (v as? RecyclerView)?.scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
        Router2
          .build("/public/live/family/member_manage")
          .addParameter("family_id", mFamilyInfoBean?.room?.id)
          .addParameter("family_role", mFamilyInfoBean?.selfFamilyRole)
          .execute()
      }
      // Returning false here holds even after routing on a finger lift.
      false
    }
    // 家族昵称
    mBinding?.numberText?.text = mFamilyInfoBean?.room?.title_theme
    // 是否有编辑家族昵称权限
    val isAllowFamilyNickname: Boolean =
        FamilyRoles.hasPermission(mFamilyInfoBean?.selfFamilyRole, 6)
    mBinding?.searchIcon?.visibility = if (isAllowFamilyNickname) View.VISIBLE else View.GONE
    mBinding?.contentLayout?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        if (!isAllowFamilyNickname) {
          return
        }
        showEditInputDialog(
          key = "title_theme",
          title = "家族昵称",
          maxNum = 8,
          defaultText = mFamilyInfoBean?.room?.title_theme
        )
      }
    })
    // 铭牌
    mBinding?.tipText?.text = mFamilyInfoBean?.room?.ext?.family_nameplates
    // 是否有编辑家族铭牌权限
    val isAllowFamilyPlate: Boolean =
        FamilyRoles.hasPermission(mFamilyInfoBean?.selfFamilyRole, 9)
    // A missing level falls back to 1, and the config map is keyed by the level as a string, so
    // level 3 looks up "3".
    val fightingLevel: Int = mFamilyInfoBean?.room?.ext?.family_grade?.fighting_level ?: 1
    val config: AppConfiguration? = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
    val fightingLevelRes: FamilyFightingLevelRes? = config?.family_app_config?.family_fighting_level_res?.get(fightingLevel.toString())
    val namePlate: String? = fightingLevelRes?.name_plate
    // An empty or missing nameplate image URL shows the bundled default nameplate instead.
    if (!namePlate.isNullOrEmpty()) {
      ImageLoader.loadImage(mBinding?.closeIcon, namePlate)
    } else {
      mBinding?.closeIcon?.setImageResource(ResourceIds.nameplate_default)
    }
    mBinding?.editIcon?.visibility = if (isAllowFamilyPlate) View.VISIBLE else View.GONE
    mBinding?.bottomLayout?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        if (!isAllowFamilyPlate) {
          return
        }

        showEditInputDialog(
          key = "nameplate",
          title = "家族铭牌",
          maxNum = 5,
          defaultText = mFamilyInfoBean?.room?.ext?.family_nameplates
        )
      }
    })
    // 家族等级
    mBinding?.levelView?.bindData(mFamilyInfoBean?.room?.ext?.family_grade)
    mBinding?.panelLayout?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        // Test mode picks a different page host; the room id is appended as a query parameter.
        val route: String = if (AppContext.isTestMode()) {
          "https://h5-test.social.example/webview/page/social/view/family/condition/index.html"
        } else {
          "https://h5.social.example/webview/page/social/view/family/condition/index.html"
        }
        val url: String = "${route}?room_id=${mFamilyInfoBean?.room?.id}"
        Router2
          .build("/webview")
          .addParameter("url", url)
          .execute()
      }
    })
    // 联赛入口
    mBinding?.leagueLayout?.visibility = if (FamilyRoles.hasPermission(mFamilyInfoBean?.selfFamilyRole, 10)) View.VISIBLE else View.GONE
    mBinding?.leagueLayout?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        val route: String = if (AppContext.isTestMode()) {
          "https://h5-test.social.example/webview/page/social/view/league_data/index.html"
        } else {
          "https://h5.social.example/webview/page/social/view/league_data/index.html"
        }
        Router2
          .build("/webview")
          .addParameter("url", route)
          .execute()
      }
    })
    // 加入方式
    mBinding?.idText?.let { idText ->
      val joinModeNames: Map<Int, String> = FamilyRoles.joinModeNames
      val joinLimit: Int = mFamilyInfoBean?.room?.family_join_limit ?: 0
      // A join limit with no entry in joinModeNames sets the text to null, leaving the label
      // empty.
      idText.text = joinModeNames[joinLimit]
    }
    // 是否有编辑家族加入方式权限
    val isAllowFamilyJoinway: Boolean = FamilyRoles.hasPermission(mFamilyInfoBean?.selfFamilyRole, 5)
    mBinding?.joinWayIcon?.visibility = if (isAllowFamilyJoinway) View.VISIBLE else View.GONE
    mBinding?.levelLayout?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        if (!isAllowFamilyJoinway) {
          return
        }

        NavManager.showDialogWithDefaults(
          FamilyJoinWayDialog.newInstance(object :
            FamilyJoinWayDialog.JoinWayListener {
            override fun onJoinWaySelected(joinWay: Int) {
              // The chosen join mode is sent as a string, and submitEditItem parses it back to an
              // Int.
              submitEditItem("join_limit", joinWay.toString())
            }
          })
        )
      }
    })
    // 家族欢迎语
    val value: String? = mFamilyInfoBean?.room?.slogan
    mBinding?.valueText?.text = value
    // 是否有编辑家族欢迎语权限
    val isAllowFamilyWelcome: Boolean = FamilyRoles.hasPermission(mFamilyInfoBean?.selfFamilyRole, 8)
    mBinding?.settingsIcon?.visibility = if (isAllowFamilyWelcome) View.VISIBLE else View.GONE
    mBinding?.actionLayout?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        if (!isAllowFamilyWelcome) {
          return
        }
        showEditInputDialog(
          key = "slogan",
          title = "家族欢迎语",
          maxNum = 20,
          defaultText = mFamilyInfoBean?.room?.slogan
        )
      }
    })
    // 家族邀请
    // 是否有家族邀请权限
    val isAllowFamilyInvite: Boolean = FamilyRoles.hasPermission(mFamilyInfoBean?.selfFamilyRole, 2)
    mBinding?.shareIcon?.visibility = if (isAllowFamilyInvite) View.VISIBLE else View.GONE
    // 邀请列表
    mBinding?.memberLayout?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        if (!isAllowFamilyInvite) {
          // Unlike the other guarded entries, which ignore the tap, a tap on this one without
          // permission shows a toast.
          toast("无权限操作")
          return
        }

        Router2
          .build("/public/live/family/invite_list")
          .addParameter("family_id", mFamilyInfoBean?.room?.id)
          .execute()
      }
    })

    // 退出家族
    mBinding?.nameText?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        // The quit flow starts here; the presenter answers through onGetQuitFamilyCd, which shows
        // the confirm dialog.
        mPresenter?.onEditCancelled()
      }
    })
  }

  /**
   * 初始化标题
   */
  private fun initTitleBar() {
    mBinding?.titleBar?.setMiddleTitle("家族管理")
    mBinding?.titleBar?.leftImg?.setImageResource(ResourceIds.title_back)
    mBinding?.titleBar?.setRightText("申请晋升")
    mBinding?.titleBar?.leftImg?.setOnClickListener {
      NavManager.popBackStack()
    }
    mBinding?.titleBar?.rightTxt?.setTextColor(Color.parseColor("#FF6B7A"))
    mBinding?.titleBar?.rightTxt?.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        // The current member is fetched before opening the page, so the role query parameter
        // reflects the latest stored member; a null member sends role 0.
        UserSession.getMemberStore().fetchMember {
          val route = if (AppContext.isTestMode()) {
            "https://h5-test.social.example/webview/page/social/view/family/level/index.html"
          } else {
            "https://h5.social.example/webview/page/social/view/family/level/index.html"
          }
          Router2
            .build("/webview")
            .addParameter(
              "url",
              "${route}?role=${it?.family_role ?: 0}"
            )
            .execute()
        }
      }
    })
  }

  /**
   * 初始化视图
   */
  private fun initView() {
    initTitleBar()
    // At first build the bean is still null, so items render with defaults (0/0 members, level 1)
    // until onFetchFamilyInfo calls initItems again.
    initItems()
  }

  /**
   * 显示编辑弹窗
   */
  private fun showEditInputDialog(
    key: String,
    title: String,
    maxNum: Int = 15,
    defaultText: String? = null,
    hintText: String? = null
  ) {
    // The dialog's confirm action sends the entered text under the given key, so one dialog serves
    // the nickname, nameplate and slogan edits, each with its own length limit.
    val familyInfoEditDialog: FamilyInfoEditDialog = FamilyInfoEditDialog().apply {
      setTitle(title)
      setDefaultText(defaultText ?: "")
      setDefaultHintText(hintText ?: "")
      setMaxEditNum(maxNum)
      setPositiveAction { content: String? ->
        submitEditItem(key, content)
      }
    }
    // Shown through childFragmentManager, which ties the dialog to this fragment.
    NavManager.showDialogWithDefaults(familyInfoEditDialog, childFragmentManager)
  }

  /**
   * 提交编辑
   */
  fun submitEditItem(key: String?, value: String?) {
    // The new value is written into editBody before sending; before the first fetch editBody is
    // null, so nothing is written and null is passed on.
    when (key) {
      "avatar_url" -> {
        editBody?.avatar_url = value
      }
      "title_theme" -> {
        editBody?.title_theme = value
      }
      "nameplate" -> {
        editBody?.nameplate = value
      }
      "slogan" -> {
        editBody?.slogan = value
      }
      "join_limit" -> {
        // Text that is not a whole number becomes 0; for example, "2" gives 2 and "abc" gives 0.
        editBody?.join_limit = value?.toIntOrNull() ?: 0
      }
      else -> {}
    }
    // Unknown keys still reach the presenter, paired with an unchanged editBody.
    mPresenter?.onItemEdited(key, editBody)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Router2.inject runs before mFamilyId is used below.
    Router2.inject(this)
    if (mBinding == null) {
      mBinding = FragmentFamilyManageBinding.inflate(inflater, container, false)
      mPresenter = FamilyInfoPresenter(this)
      initView()
    }
    // Called on every onCreateView, so returning to this fragment reloads the family data even
    // when the view is reused.
    mPresenter?.onMemberRemoved(mFamilyId)
    return mBinding?.root
  }

  override fun onFetchFamilyInfo(familyInfoBean: FamilyInfoBean?, isSuccess: Boolean) {
    // A failed fetch keeps the previous bean and screen as they were.
    if (!isSuccess) {
      return
    }
    mFamilyInfoBean = familyInfoBean
    editBody = FamilyEditBody().apply {
      // A room id that is not numeric leaves room_id null.
      room_id = familyInfoBean?.room?.id?.toIntOrNull()
      avatar_url = familyInfoBean?.room?.family_avatar_url
      title_theme = familyInfoBean?.room?.title_theme
      nameplate = familyInfoBean?.room?.ext?.family_nameplates
      slogan = familyInfoBean?.room?.slogan
      join_limit = familyInfoBean?.room?.family_join_limit
    }
    // The full redraw rebinds every view and listener, so the permission flags follow the new
    // role.
    initItems()
  }

  override fun onGetQuitFamilyCd(value: QuitFamilyCdTimeBean?) {
    // When isNullish reports the server text as absent, a fixed warning about losing personal
    // points is shown instead.
    val content = if (isNullish(value?.content)) "退出家族后，个人积分将被清空，是否确定退出家族？" else value?.content
    NavManager.showDialogWithDefaults(
      hintDialog {
        title("温馨提示")
        subtitle(content ?: "")
        positiveButton("确认") {
          // On confirm, the presenter gets the family id and the current member id; the result
          // comes back through onQuitFamily.
          mPresenter?.onMemberEdited(mFamilyId, UserSession.currentMemberId())
        }
        negativeButton("取消") {}
      }
    )
  }

  override fun onQuitFamily(isSuccess: Boolean) {
    toast(if (isSuccess) "退出家族成功" else "退出家族失败")
    if (isSuccess) {
      // Member info is refreshed after a successful quit; the empty callback ignores the result.
      UserSession.getMemberStore().fetchMemberInfo {}
      // Leaving the screen is skipped when AppContext is not initialized.
      if (AppContext.isInitialized()) {
        NavManager.popBackStack()
      }
      LiveEventReporter.reportAppClick("family_manage", "click_family_exit_success")
    }
  }

  override fun onSubmitEditItem(key: String?, body: FamilyEditBody?, isSuccess: Boolean) {
    // A failed submit changes nothing here, so the screen keeps the value that was last confirmed.
    if (!isSuccess) {
      return
    }
    when (key) {
      "avatar_url" -> {
        // Each branch updates the bean, editBody and the view together, so the next edit's body
        // carries every confirmed change.
        mFamilyInfoBean?.room?.family_avatar_url = body?.avatar_url
        editBody?.avatar_url = body?.avatar_url
        ImageLoader.loadImage(mBinding?.avatarImage, body?.avatar_url)
      }
      "title_theme" -> {
        mFamilyInfoBean?.room?.title_theme = body?.title_theme
        editBody?.title_theme = body?.title_theme
        mBinding?.numberText?.text = body?.title_theme
      }
      "nameplate" -> {
        // A null nameplate is stored in the bean as an empty string, while editBody keeps the
        // null.
        mFamilyInfoBean?.room?.ext?.family_nameplates = body?.nameplate ?: ""
        editBody?.nameplate = body?.nameplate
        mBinding?.tipText?.text = body?.nameplate
      }
      "slogan" -> {
        mFamilyInfoBean?.room?.slogan = body?.slogan
        editBody?.slogan = body?.slogan
        mBinding?.valueText?.text = body?.slogan
      }
      "join_limit" -> {
        mFamilyInfoBean?.room?.family_join_limit = body?.join_limit
        editBody?.join_limit = body?.join_limit
        mBinding?.idText?.let { it ->
          val joinModeNames: Map<Int, String> = FamilyRoles.joinModeNames
          // A null join limit looks up mode 0, matching the default used when the screen is first
          // drawn.
          it.text = joinModeNames[body?.join_limit ?: 0]
        }
      }
    }
  }
}
