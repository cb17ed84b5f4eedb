/*
 * Shows a bottom sheet with one member's profile in a masked-ball room, plus the actions the
 * viewer may take on that member, chosen from the viewer's and the target's role codes. initView
 * either binds the views at once or, when the target has no avatar URL, asks the presenter for
 * fresh member data and binds later in notifyMembersInfoWithData. Clicks are forwarded to the
 * host's MemberActionListener, to the presenter (manager, gag, invite, kick, conversation), or to
 * MaskRequest and the repository for follow, profile-change and gift calls. mTarget, mCurrMember
 * and mMaskRoom are shared state read by every binder and handler, and bindingData replaces them
 * and rebinds. show first dismisses any current display and adds the fragment only when it is not
 * still attached and has no dialog.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskDialogMemberInfoBinding
import cn.com.cydanix.feature.maskedball.maskedball_api.view.common.menu.adapter.PopupMenuListAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.view.common.menu.model.PopupMenuModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.uikit.component.UiKitTextHintDialog
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import com.daltavia.business.gift.view.panel.bean.GiftSendBean
import mask.party.feature.room.module.api.repository.MaskRepository
import mask.party.feature.room.module.api.repository.MaskRepositoryImpl
import mask.party.feature.room.module.api.request.MaskRequest
import mask.party.feature.room.module.api.ui.member.CancelClickHandler
import mask.party.feature.room.module.api.ui.member.CancelGiftHandler
import mask.party.feature.room.module.api.ui.member.MaskMemberModel
import mask.party.feature.room.module.api.ui.member.MaskMemberPresenter
import mask.party.feature.room.module.api.ui.member.MaskMemberPresenterImpl
import mask.party.feature.room.module.api.ui.member.MaskMemberView
import mask.party.feature.room.module.api.ui.member.RechargeClickHandler
import mask.party.feature.room.module.api.ui.menu.popup.window.PopupMenuBuilder
import app.text.StringUtils
import base.core.common.utils.context.ActivityUtil
import app.log4.Logger2
import base.core.business.gift.panel.bean.type.GiftChannel
import base.core.business.gift.panel.bean.type.MaskGiftType
import app.scene2.SceneType
import app.coroutine2.Globals.ToastUtils as ToastUtil
import base.core.kit.account.UserManager
import base.core.kit.app.AppHelper
import base.core.kit.router.FragmentTrackHelper2
import app.ui.density.DensityUtils
import base.core.kit.widget.dialog.DialogBuilder
import base.storage.config.provider.ConfigStore

/**
 * 个人信息弹窗
 */
class MaskMemberInfoDialog(
    hostContext: Context?,
    var mCurrMember: CydaNixMember?,
    var mTarget: CydaNixMember?,
    var mMaskRoom: MaskRoomDetail?,
    private val mListener: MemberActionListener?
) : BottomSheetDialogFragment(),
    MaskMemberView {

    /** The framework re-creates a shown dialog (rotation, process restore) through this one. */
    constructor() : this(null, null, null, null, null)

    /** The context given, or, for a re-created dialog, the host it is attached to. */
    private val mContext: Context by lazy { hostContext ?: requireContext() }

    /**
     * Callbacks to the host screen; the dialog forwards the target here instead of doing the mic,
     * kick, @ or gift-panel work itself.
     */
    interface MemberActionListener {

        /**
         * openMic is true when the target is missing from the mic list or its mic status 1 is not
         * set, and false when status 1 is set.
         */
        fun onMicToggle(memberId: String?, openMic: Boolean)

        /**
         * Called from the exit-mic button, from the invite button when the target is already on a
         * mic, and before the presenter kick in kickoutMaskRoom.
         */
        fun onKickOut(memberId: String?)

        fun onAtClick(cydaNixMember: CydaNixMember?)

        fun onGiftClick(cydaNixMember: CydaNixMember?)

        /**
         * Fired only after a successful unfollow of a target holding role 20.
         */
        fun onLeaderUnfollowed()

        /**
         * Fired only after a successful follow of a target holding role 20.
         */
        fun onLeaderFollowed()

        /**
         * Only an explicit false stops the chat gift flow; with no listener the result is null and
         * the flow continues.
         */
        fun checkUserExists(userId: String?): Boolean

    }

    /**
     * Log tag taken from the runtime simple class name.
     */
    private val TAG = javaClass.simpleName

    /**
     * Inflated once in onCreateView and reused if the view is created again; every binder reaches
     * it through safe calls, so a null binding makes them do nothing.
     */
    private var mBinding: LiveMaskDialogMemberInfoBinding? = null

    /**
     * Taken from the BottomSheetDialog in onCreateDialog and used in onStart after the sheet
     * height is set.
     */
    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Follow state of the target as last reported by the server; it decides whether a follow click
     * sends type 3 or 1 and which way the button flips.
     */
    private var mHasFollow: Boolean = false

    /* presenter */
    private val mPresenter: MaskMemberPresenter = MaskMemberPresenterImpl(this, MaskMemberModel())

    /**
     * Built on the first kick-out request and then reused; its confirm button runs
     * kickoutMaskRoom.
     */
    private var mKickOutDialog: UiKitTextHintDialog? = null
    /**
     * Used only to send the gift that opens a paid conversation.
     */
    private var repository: MaskRepository = MaskRepositoryImpl()
    /**
     * Read in onViewCreated; when it is null or lacks the conversation gift entry, gift id 154 and
     * price 54 are used.
     */
    private var v3Config: AppConfiguration? = null
    /**
     * Set by the host: true makes the chat button create a conversation directly and hides the
     * gift icon; false or null sends the chat button through the gift check.
     */
    var mHasChatId: Boolean? = false

    /**
     * Reads mTarget, mCurrMember and mMaskRoom, so call it only after they are set; each call also
     * starts a new follow-state query through initFollowView.
     */
    private fun bindingView() {
        initAvatarView()
        initBaseInfoView()
        initButtonsView()
        initUserRoleView()
        initFollowView()
    }

    /**
     * These role checks return false whenever the member is null; codes 20 and 10 are the same
     * ones initUserRoleView labels as owner and manager.
     */
    private val isMeLeader: Boolean
        get() = mCurrMember?.checkMaskRole(20) == true

    private val isMeManager: Boolean
        get() = mCurrMember?.checkMaskRole(10) == true

    private val isUserGag: Boolean
        get() = mTarget?.manager?.is_gag == true

    private val isUserLeader: Boolean
        get() = mTarget?.checkMaskRole(20) == true

    private val isUserManager: Boolean
        get() = mTarget?.checkMaskRole(10) == true

    /**
     * Toggles the role: 0 is sent when the target already has role 10, otherwise 1.
     */
    private fun handleClickManagerSetting() {
        mPresenter.setManager(mMaskRoom?.id, mTarget, if (isUserManager) 0 else 1)
    }

    /**
     * An existing gag is lifted at once with 0; otherwise GagDialog picks the hours and only its
     * callback calls setGag. The shadow id is preferred over the plain id in both cases.
     */
    private fun handleClickMuteAudio() {
        if (isUserGag) {
            mPresenter.setGag(mMaskRoom?.id, mTarget?.shadow_id ?: mTarget?.id, 0)
        } else {
            GagDialog(context, object : GagDialog.GagTimeCallback {
                override fun onGagTimeSelected(hour: Int) {
                    mPresenter.setGag(mMaskRoom?.id, mTarget?.shadow_id ?: mTarget?.id, hour)
                }
            }).show()
        }
    }

    private fun initAvatarView() {
        mBinding?.let {
            it.avatarView.apply {
                setAvatarBackground(R.drawable.daltavia_shape_circle_white)
                setAvatar(mTarget?.avatar_url)
            }
        }
    }

    /**
     * Colour and icon default to the male style and change only when isFemale returns true, so a
     * null target shows the male style.
     */
    private fun initBaseInfoView() {
        mBinding?.let {
            it.maskDialogInfoNicknameTv.text = mTarget?.nickname ?: ""
            var sexBackColor = Color.parseColor("#60c0d5")
            var sexIcon = R.drawable.daltavia_icon_sex_male
            if (mTarget?.isFemale() == true) {
                sexBackColor = Color.parseColor("#FFA9E6")
                sexIcon = R.drawable.daltavia_icon_sex_female
            }

            it.sexLayout.setNormalBackgroundColor(sexBackColor)
            it.sexIcon.setImageResource(sexIcon)
        }
    }

    /**
     * Sets a default visibility for every button first, then changes it in two cases: viewing
     * yourself, or viewing someone you outrank.
     */
    private fun initButtonsView() {
        mBinding?.let {
            // 更多按钮
            it.maskDialogInfoMoreBt.visibility = View.VISIBLE
            // 开麦
            it.maskDialogInfoOpenMicBt.visibility = View.GONE
            // 下麦
            it.maskDialogInfoExitMicBt.visibility = View.GONE

            // 私聊按钮
            it.maskDialogInfoChatBt.visibility = View.VISIBLE
            // The gift icon shows that chatting costs a gift, so it is hidden when a chat id
            // already exists.
            it.maskDialogInfoIconGift.visibility = if (mHasChatId == true) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // 操作按钮
            it.maskDialogInfoActionButtons.visibility = View.VISIBLE
            // 邀请
            it.maskDialogInfoInviteBt.visibility = View.GONE
            it.maskDialogInfoBlankV.visibility = View.GONE

            it.maskDialogInfoDividerV.visibility = View.VISIBLE
            it.maskDialogInfoBottomButtons.visibility = View.VISIBLE

            // Self view needs a non-empty target id equal to the current member's id. Then more,
            // chat and bottom buttons hide, the action row stays only to offer exit-mic when the
            // member is on a mic, the change-info button shows, and the return skips the moderator
            // branch.
            if (!StringUtils.isEmpty(mTarget?.id) && mCurrMember?.id == mTarget?.id) {
                // self info
                it.maskDialogInfoMoreBt.visibility = View.GONE
                it.maskDialogInfoChatBt.visibility = View.GONE

                it.maskDialogInfoDividerV.visibility = View.GONE
                it.maskDialogInfoBottomButtons.visibility = View.GONE
                val tagMember = mMaskRoom?.getMemberById(mCurrMember?.id)
                if (tagMember?.isInMaskMic() == true) {
                    it.maskDialogInfoInviteBt.setText(R.string.live_group_dialog_exit_mic)
                    it.maskDialogInfoInviteBt.visibility = View.VISIBLE
                } else {
                    it.maskDialogInfoActionButtons.visibility = View.GONE
                }

                it.maskChangeInfoButton.visibility = View.VISIBLE
                return
            }
            // Example: a leader viewing a manager passes the first clause; a manager viewing
            // another manager fails both clauses and gets no mic or invite buttons.
            if ((isMeLeader && isUserLeader.not()) || (isMeManager && isUserLeader.not() && isUserManager.not())) {
                // Looks in the mic list, not the member list, so a target not on a mic gets no
                // open-mic button and the invite button reads invite instead of exit-mic.
                val tagMember = mMaskRoom?.getMicMemberById(mTarget?.id)
                if (tagMember != null) {
                    val openMic = tagMember.checkMicStatus(1)
                    it.maskDialogInfoOpenMicBt.setText(if (openMic) R.string.live_group_dialog_close_mic else R.string.live_group_dialog_open_mic)
                    it.maskDialogInfoOpenMicBt.visibility = View.VISIBLE
                }

                val inviteText =
                    if (tagMember == null) R.string.live_group_dialog_invite else R.string.live_group_dialog_exit_mic
                it.maskDialogInfoInviteBt.setText(inviteText)
                it.maskDialogInfoInviteBt.visibility = View.VISIBLE

                it.maskDialogInfoBlankV.visibility = View.VISIBLE
            }
        }
    }

    /**
     * If the logged-in id and the target id are both null they compare equal, and the button is
     * hidden in that case too.
     */
    private fun initFollowView() {
        val currentUserId = UserManager.getInstance().getCurrentMember()?.id
        if (currentUserId == mTarget?.id) {
            mBinding?.buttonFollow?.visibility = View.INVISIBLE
        } else {
            //查询是否关注用户
            val request = MaskRequest()
            // Type 0 queries the state; either of the two listed reply values counts as followed,
            // while any other value or a failure shows the unfollowed style.
            request.followMember(0, mTarget?.id,
                { success: Boolean, mapData: String? ->
                    if (ActivityUtil.isContextValid(context)) {
                        if (success && ("1" == mapData || "10" == mapData)) {
                            mBinding?.buttonFollow?.setTextColor(Color.parseColor("#A7A7A7"))
                            mBinding?.buttonFollow?.setNormalStrokeColor(Color.parseColor("#BFBFBF"))
                            mBinding?.buttonFollow?.text = "已关注"
                            mHasFollow = true
                        } else {
                            mBinding?.buttonFollow?.setTextColor(Color.parseColor("#303030"))
                            mBinding?.buttonFollow?.setNormalStrokeColor(Color.parseColor("#303030"))
                            mBinding?.buttonFollow?.text = "关注"
                            mHasFollow = false
                        }
                    }
                })
        }
    }

    /**
     * Can run more than once, as notifyMembersInfoWithData does after initView; each call replaces
     * the listeners on the same views.
     */
    private fun initListener() {
        mBinding?.let {
            //关闭弹窗
            it.closeButton.setOnClickListener {
                dismissDialog()
            }

            //更多
            it.maskDialogInfoMoreBt.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    openPopupMenu()
                }

            })

            //开麦关麦
            it.maskDialogInfoOpenMicBt.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Example: target on a mic with status 1 set gives checkMicStatus true, not
                    // gives false, and false != false gives openMic false; target missing from the
                    // mic list gives null != false, so true.
                    mListener?.onMicToggle(
                        mTarget?.id,
                        mMaskRoom?.getMicMemberById(mTarget?.id)
                            ?.checkMicStatus(1)
                            ?.not() != false
                    )
                    dismissDialog()
                }

            })

            //下麦
            it.maskDialogInfoExitMicBt.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    mListener?.onKickOut(mTarget?.id)
                    dismissDialog()
                }

            })

            //私聊
            it.maskDialogInfoChatBt.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // With a chat id the conversation is created at once with flag 0; otherwise a
                    // gift must be sent first and showSendGiftDialog creates it with flag 1.
                    if (mHasChatId == true) {
                        mPresenter.createConversation(
                            mMaskRoom?.id,
                            mTarget?.id,
                            mCurrMember?.nickname,
                            mCurrMember?.avatar_url,
                            mTarget?.nickname,
                            mTarget?.avatar_url,
                            0,
                            mTarget?.sceneType()
                        )
                    } else {
                        //检测当前房间是否存在该嘉宾，如果不存在则不弹礼物弹窗
                        if (mListener?.checkUserExists(mTarget?.id) == false) {
                            ToastUtil.show(R.string.live_mask_toast_not_found_user, 1)
                            return
                        }
                        // Example: with no config entry and rose_count 30, 30 < 54 shows the
                        // recharge dialog; rose_count 60 shows the send-gift dialog for gift 154.
                        val giftId = v3Config?.mask_party_conversation_gift?.gift_id ?: 154
                        val giftPrice = v3Config?.mask_party_conversation_gift?.price ?: 54
                        mPresenter.getRoseCount { rose_count ->
                            Logger2.d(
                                TAG,
                                "maskDialogInfoChatBt -> setOnClickListener -> rose_count: $rose_count"
                            )
                            if (rose_count < giftPrice) {
                                showRechargeDialog(giftPrice)
                            } else {
                                showSendGiftDialog(giftId, giftPrice)
                            }
                        }
                    }
                }

            })

            //邀请上麦
            it.maskDialogInfoInviteBt.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // When the target is already on a mic this button acts as exit-mic: it
                    // dismisses and forwards to onKickOut instead of inviting. After an invite the
                    // sheet stays open.
                    if (mMaskRoom?.isInMic(mTarget?.id) == true) {
                        dismissDialog()
                        mListener?.onKickOut(mTarget?.id)
                        return
                    }
                    mPresenter.inviteToMic(mMaskRoom?.id, mTarget?.shadow_id ?: mTarget?.id)
                }

            })

            //@
            it.atButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissDialog()
                    mListener?.onAtClick(mTarget)
                }

            })

            //送礼物
            it.giftButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissDialog()
                    mListener?.onGiftClick(mTarget)
                }

            })

            //关注用户
            it.buttonFollow.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The type comes from the cached state; the button and mHasFollow change only
                    // on success, so a failed call leaves both as they were.
                    val type = if (mHasFollow) 3 else 1
                    val request = MaskRequest()
                    request.followMember(type, mTarget?.id,
                        { success: Boolean, mapData: String? ->
                            if (success) {
                                if (mHasFollow) {
                                    mBinding?.buttonFollow?.setTextColor(Color.parseColor("#303030"))
                                    mBinding?.buttonFollow?.setNormalStrokeColor(Color.parseColor("#303030"))
                                    mBinding?.buttonFollow?.text = "关注"
                                    mHasFollow = false
                                    if (mTarget?.checkMaskRole(20) == true) {
                                        mListener?.onLeaderUnfollowed()
                                    }
                                } else {
                                    mBinding?.buttonFollow?.setTextColor(Color.parseColor("#A7A7A7"))
                                    mBinding?.buttonFollow?.setNormalStrokeColor(Color.parseColor("#BFBFBF"))
                                    mBinding?.buttonFollow?.text = "已关注"
                                    mHasFollow = true
                                    if (mTarget?.checkMaskRole(20) == true) {
                                        mListener?.onLeaderFollowed()
                                    }
                                }
                            }
                        })
                }

            })

            //个人信息修改按钮
            it.maskChangeInfoButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val request = MaskRequest()
                    // On success with a result, the change dialog opens with the server's hint and
                    // this sheet is dismissed; a failure or a null result shows nothing.
                    request.requestChangeInfo(
                        roomId = mMaskRoom?.id
                    ) { success, apiResult ->
                        if (ActivityUtil.isContextValid(mContext)) {
                            if (success && apiResult != null) {
                                val maskChangeUserInfoDialog = MaskChangeUserInfoDialog(
                                    mContext,
                                    mMaskRoom,
                                    apiResult.getHint()
                                )
                                maskChangeUserInfoDialog.show()
                                dismiss()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Only roles 20 and 10 get a label; any other role, including null, hides the view. The
     * intimacy value is passed on but only logged.
     */
    private fun initUserRoleView() {
        mBinding?.roleText?.let {
            setUserTypeView(
                it,
                when (mTarget?.role) {
                    20 -> "owner"
                    10 -> "manager"
                    else -> ""
                },
                mTarget?.intimacy
            )
        }
    }

    /**
     * When the target has an id but no avatar URL, listeners are set now and binding waits for the
     * presenter to call notifyMembersInfoWithData; otherwise everything binds at once.
     */
    private fun initView() {
        Logger2.d(TAG, "initView ::\nmTarget = $mTarget")

        if (!StringUtils.isEmpty(mTarget?.id)) {
            if (StringUtils.isEmpty(mTarget?.avatar_url)) {
                // 头像为空时先拉取用户信息
                val userId = mTarget?.shadow_id ?: mTarget!!.id!!
                initListener()
                mPresenter.getMembersInfo(mMaskRoom?.id, listOf(userId))
                return
            }
        }

        bindingView()
        initListener()
    }

    /**
     * The listener is told first, then the presenter sends the kick with the chat room id rather
     * than the room id, plus a fixed reason and the member id, which becomes empty when the target
     * has no id.
     */
    private fun kickoutMaskRoom() {
        mListener?.onKickOut(mTarget?.id)
        val params: HashMap<String, Any> =
            hashMapOf("reason" to "违规", "member_id" to (mTarget?.id ?: ""))
        mPresenter.kickOut(mMaskRoom?.chat_room_id, mTarget?.id, params)
    }

    /**
     * Role flags are read once into locals so the log and the menu see the same values. Only a
     * leader gets the manager, kick and gag items, and everyone gets report; item ids 1 to 4 tie
     * each entry to its branch in onItemClick.
     */
    private fun openPopupMenu() {
        val isMeLeader = isMeLeader
        val isMeManager = isMeManager
        val isUserLeader = isUserLeader
        val isUserManager = isUserManager
        Logger2.d(
            TAG,
            "openPopupMenu :: mIsMeLeader = $isMeLeader, mIsMeManager = $isMeManager, mIsUserLeader = $isUserLeader, mIsUserManager = $isUserManager"
        )

        val menuList: ArrayList<PopupMenuModel> = ArrayList()
        // Titles reflect the target's current state, so the same item id 1 or 3 sets or cancels
        // depending on it.
        if (isMeLeader) {
            //管家设置
            val settingTitle: String =
                if (isUserManager) mContext.getString(R.string.live_mask_dialog_cancel_manager)
                else mContext.getString(R.string.live_mask_dialog_set_manager)
            menuList.add(PopupMenuModel(1, settingTitle))

            //踢人删除
            val kickOutTitle = mContext.getString(R.string.live_group_dialog_kick_out)
            menuList.add(PopupMenuModel(2, kickOutTitle))

            //禁麦操作
            val gagTitle: String =
                if (isUserGag) mContext.getString(R.string.live_group_dialog_cancel_gag)
                else mContext.getString(R.string.live_group_dialog_gag)
            menuList.add(PopupMenuModel(3, gagTitle))
        }

        //打开举报页面
        val reportTitle = mContext.getString(R.string.live_group_dialog_report)
        menuList.add(PopupMenuModel(4, reportTitle))

        val popupMenu = PopupMenuBuilder.create(mContext, menuList,
            DensityUtils.dp2px(100f),
            object : PopupMenuListAdapter.OnMenuItemClickListener {
                override fun onItemClick(position: Int, model: PopupMenuModel?) {
                    when (model?.itemId) {
                        1 -> handleClickManagerSetting() //管家设置
                        2 -> showKickOutDialog() //踢人删除
                        3 -> handleClickMuteAudio() //禁麦操作
                        // Report closes this sheet, then navigates to the report route with the
                        // target id, source "2" and the room id.
                        4 -> {
                            //打开举报页面
                            dismissDialog()
                            FragmentTrackHelper2.build("/feedback/report_center").apply {
                                putParam("member_id", mTarget?.id)
                                putParam("report_source", "2")
                                putParam("report_source_id", mMaskRoom?.id)
                            }.navigate()
                        }
                    }
                }
            })

        val xoff: Int = 0
        val yoff: Int = 0
        // The menu is anchored under the more button with no offset.
        popupMenu.showAsDropDown(mBinding?.maskDialogInfoMoreBt, xoff, yoff)
    }

    /**
     * Matches the strings produced by initUserRoleView; any other value clears the text and hides
     * the view.
     */
    private fun setUserTypeView(typeTextView: TextView, role: String?, intimacyLevel: String?) {
        Logger2.d(TAG, "setUserTypeView:: role -> $role intimacy -> $intimacyLevel")
        if (role == "manager") {
            typeTextView.setText(R.string.live_mask_role_manager)
            typeTextView.setBackgroundResource(R.drawable.bg_mask_manager)
            typeTextView.visibility = View.VISIBLE
            return
        } else if (role == "owner") {
            typeTextView.setText(R.string.live_mask_role_leader)
            typeTextView.setBackgroundResource(R.drawable.bg_mask_master)
            typeTextView.visibility = View.VISIBLE
            return
        }
        typeTextView.text = ""
        typeTextView.visibility = View.GONE
    }

    /**
     * 移除房间dialog
     */
    private fun showKickOutDialog() {
        // Created lazily and kept, so repeated kick requests reuse one dialog and one listener.
        if (mKickOutDialog == null) {
            mKickOutDialog = UiKitTextHintDialog(mContext).setOnClickListener(object :
                UiKitTextHintDialog.OnButtonClickListener {
                override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                    kickoutMaskRoom()
                }
            })
        }
        // Does nothing while the dialog is already visible; the content text is set after show on
        // each display.
        if (mKickOutDialog?.isShowing != true) {
            mKickOutDialog?.show()
            val dialogContentText =
                mContext.getString(R.string.live_group_dialog_kickout_content)
            mKickOutDialog?.setContentText(dialogContentText)
        }
    }

    /* Public method */

    fun bindingData(target: CydaNixMember?, currMember: CydaNixMember?, maskRoom: MaskRoomDetail?) {
        // Replaces all three fields and rebinds the views, which also repeats the follow query;
        // listeners read the fields at click time, so they need no rebinding.
        mTarget = target
        mCurrMember = currMember
        mMaskRoom = maskRoom
        bindingView()
    }

    /**
     * Clears the dialog's dismiss listener before dismissing it, so that listener does not run for
     * this dismissal; the fragment transaction runs only while the fragment is added.
     */
    override fun dismiss() {
        if (dialog?.isShowing == true) {
            dialog?.setOnDismissListener(null)
            dialog?.dismiss()
        }
        if (isAdded) {
            requireFragmentManager().beginTransaction().apply {
                r(this@MaskMemberInfoDialog)
            }.j()
        }
    }

    override fun dismissDialog() {
        dismiss()
    }

    fun getMIsShowing(): Boolean {
        // True while the dialog is visible or while the fragment is still attached, even if its
        // dialog is not showing.
        return dialog?.isShowing == true || isAdded
    }

    override fun notifyInfoWithRoleChanged(memberId: String?, role: Int) {
        // Updates only the room's member entry; the views already shown are not rebound.
        mMaskRoom?.getMemberById(memberId)?.let {
            it.role = role
        }
    }

    /**
     * A null or empty result binds the existing target as it is. If several entries match the
     * target id, the last one wins. If none match, the old
     * target is kept and rebound.
     */
    override fun notifyMembersInfoWithData(memberList: ArrayList<CydaNixMember>?) {
        if (memberList == null || memberList.isEmpty()) {
            bindingView()
            return
        }

        // Starts from the old target so that a list without a matching id keeps it.
        var newResultMember = mTarget
        memberList.forEach { resultMember: CydaNixMember ->
            if (resultMember.id == mTarget?.id) {
                newResultMember = resultMember
            }
        }
        mTarget = newResultMember

        bindingView()
        // Listeners are set up again here on the fetch path. initView already sets them before
        // the fetch, so setting them twice is harmless.
        initListener()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses mContext, so a re-created instance builds the sheet on its host context.
        val dialog = BottomSheetDialog(mContext, R.style.BottomLivingDialog)
        mBehavior = dialog.behavior
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps the first binding, so a second onCreateView returns the same root view.
        if (mBinding == null) {
            mBinding = LiveMaskDialogMemberInfoBinding.inflate(inflater, container, false)
        }
        val view = mBinding?.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Looks up the Material design_bottom_sheet container; if the dialog, window or container
        // is missing, nothing is changed.
        val dialog: BottomSheetDialog? = dialog as? BottomSheetDialog
        val window: Window? = dialog?.window
        val bottomSheet: FrameLayout? =
            if (dialog != null && window != null) window.findViewById(R.id.design_bottom_sheet) else null
        if (bottomSheet != null) {
            // Colour int 0 is fully transparent, so the layout's own background shows.
            val backgroundColor = 0
            bottomSheet.setBackgroundColor(backgroundColor)
            // Measuring with 0 specs (unspecified) gives the content's natural height, which
            // becomes the sheet height; with no view the height is 0.
            view?.measure(0, 0)
            val params = bottomSheet.layoutParams as? CoordinatorLayout.LayoutParams
            if (params != null) {
                params.height = view?.measuredHeight ?: 0
                bottomSheet.layoutParams = params
            }
            mBehavior?.p0(false)
            mBehavior?.A0(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast allows null; a null config makes the chat gift flow use its fallback id and
        // price.
        v3Config = ConfigStore.current().get() as AppConfiguration?

        initView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Dismisses any current display first; if the fragment is still attached afterwards, or a
        // dialog already exists, nothing is added.
        dismiss()
        if (this.isAdded) return
        if (this.dialog == null) {
            manager.beginTransaction().apply {
                add(this@MaskMemberInfoDialog, tag)
            }.j()
        }
    }

    /**
     * Loading state is not shown in this dialog.
     */
    override fun setLoadingVisibility(visibility: Int) {
    }

    fun showRechargeDialog(giftPrice: Int) {
        // The dialog is built only while the context is valid; the confirm and cancel buttons use
        // shared handlers.
        if (ActivityUtil.isContextValid(context) && context != null) {
            val dialog = DialogBuilder.build {
                setTitle("余额不足")
                setContent("私聊TA需要赠送${giftPrice}贴贴币礼物")
                setPositiveButton("充值", RechargeClickHandler)
                setNegativeButton("取消", CancelClickHandler)
            }
            AppHelper.PageManager.showDialog(dialog)
        }
    }

    //礼物
    fun showSendGiftDialog(giftId: Int, giftPrice: Int) {
        if (ActivityUtil.isContextValid(context) && context != null) {
            val dialog = DialogBuilder.build {
                setTitle("私聊TA需要赠送${giftPrice}贴贴币礼物")
                setPositiveButton("赠送", {
                    val member = mTarget
                    // user_type is CYDANIX when the target has a non-empty tt_uid, else DALTAVIA;
                    // the gift goes to the target in this room.
                    val parpamsGiftSendBean = GiftSendBean(
                        gift_id = giftId,
                        id = member?.id,
                        group = 1,
                        type = MaskGiftType.MaskedCardMsg.value,
                        channel_type = GiftChannel.CLASSIC.value,
                        chat_id = mMaskRoom?.id,
                        user_type = if (!StringUtils.isEmpty(mTarget?.tt_uid)) SceneType.CYDANIX else SceneType.DALTAVIA
                    )
                    // Only a successful send creates the conversation, with flag 1; a failure
                    // leaves no visible result here.
                    repository.sendGift(parpamsGiftSendBean) { success, _, _, _ ->
                        if (success) {
                            mPresenter.createConversation(
                                mMaskRoom?.id,
                                mTarget?.id,
                                mCurrMember?.nickname,
                                mCurrMember?.avatar_url,
                                mTarget?.nickname,
                                mTarget?.avatar_url,
                                1,
                                mTarget?.sceneType()
                            )
                        }
                    }
                })
                setNegativeButton("取消", CancelGiftHandler)
            }
            AppHelper.PageManager.showDialog(dialog)
        }
    }
}
