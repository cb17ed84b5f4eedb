/*
 * Shows a bottom-sheet menu of room actions (share, background change, info edit, mic member list)
 * for a mask room, and shows the manager buttons only when the current user's member entry reports
 * a non-common role. Each button handler builds another dialog, or an InviteFriendListActivity
 * intent, from the held MaskRoomDetail. Edits and notice sends go back to the caller through
 * ButtonsListener. The room object is shared state that callers can replace with setMMaskRoom or
 * notifyApplyCountsChanged, and the latter also refreshes the request badge. show and dismiss add
 * and remove the fragment through explicit transactions, and onStart sizes the sheet to its
 * content.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.daltavia.base.common.ui.ActivityUtil
import app.text.StringUtils
import common.core.app.account.UserManager
import app.scene.RoomType as SceneType
import app.coroutine2.Globals.ToastUtils as ToastUtil
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.common.InviteFriendListActivity
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskDialogMoreButtonsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.ui.live.mask.bean.MaskRoom
import com.daltavia.ui.live.mask.bean.MaskRoomDetail

class MoreButtonsDialog(
    givenContext: Context?,
    private var maskRoom: MaskRoomDetail?,
    private val listener: ButtonsListener?
) : BottomSheetDialogFragment() {

    /** The framework re-creates a shown dialog (rotation, process restore) through this one. */
    constructor() : this(null, null, null)

    /** The context given, or, for a re-created dialog, the host it is attached to. */
    private val hostContext: Context by lazy { givenContext ?: requireContext() }

    /**
     * Read once at construction, so a later account change isn't reflected here; it is used to
     * find the user's own member entry in the room.
     */
    private val selfUid = UserManager.getInstance().getMember()?.id
    private val className = MoreButtonsDialog::class.java.simpleName
    private var binding: LiveMaskDialogMoreButtonsBinding? = null
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Time of the last accepted notice send in epoch milliseconds; starting at 0 lets the first
     * send through.
     */
    private var beforeSendNoticeTime = 0L

    /**
     * Callbacks the host implements to save an edited room field and to send the room slogan as a
     * notice.
     */
    interface ButtonsListener {
        fun saveInfo(info: String?, index: Int)
        fun sendNotice(notice: String?)
    }

    /**
     *  修改标题内容
     */
    private fun handleClickEditInfo(index: Int) {
        // Child dialogs are shown through the activity's fragment manager, so nothing opens when
        // the host isn't a FragmentActivity or is no longer alive.
        if (mActivity == null || !ActivityUtil.isAlive(this)) {
            return
        }
        // This menu stays open while editing and dismisses itself only when the edit dialog
        // reports a save or a send.
        val editNoticeDialog = EditInfoDialog(hostContext, maskRoom, index, object : EditInfoDialog.EditResultListener {
            override fun onInfoEdited(info: String?, index: Int) {
                listener?.saveInfo(info, index)
                dismiss()
            }

            override fun onNoticeSent(notice: String?) {
                handleClickSend()
                dismiss()
            }
        })
        mActivity?.supportFragmentManager?.let {
            editNoticeDialog.show(it, "EditNoticeDialog")
        }
    }

    private fun handleClickSend() {
        val currentTime = System.currentTimeMillis()
        // Sends are limited to one per 10 seconds. A tap 5 s after an accepted send only shows the
        // limit toast and leaves the timestamp unchanged, while a tap at 12 s is accepted. The
        // timestamp is updated even when the slogan is blank, so an attempt with no notice also
        // starts the wait.
        if (currentTime - beforeSendNoticeTime > 10000) {
            beforeSendNoticeTime = currentTime
            if (!StringUtils.isBlank(maskRoom?.slogan)) {
                listener?.sendNotice(maskRoom?.slogan)
            } else {
                ToastUtil.show(R.string.live_group_toast_no_notice)
            }
        } else {
            ToastUtil.show(R.string.live_group_toast_limit_to_send_notice)
        }
    }

    private fun handleClickChangeBg() {
        // Shown directly as a plain dialog on the context, unlike the edit and member dialogs,
        // which go through the fragment manager.
        val dialog = ChangeMaskRoomBgDialog(hostContext, maskRoom)
        dialog.show()
    }

    private fun handleClickMic() {
        if (mActivity == null || !ActivityUtil.isAlive(this)) {
            return
        }
        val dialog = MaskMembersListDialog(hostContext, maskRoom)
        mActivity?.supportFragmentManager?.let { dialog.show(it, "MaskMembersListDialog") }
    }

    private fun handleClickShare() {
        // Without a room id there is no team to invite friends to, so only a toast is shown.
        if (StringUtils.isBlank(maskRoom?.id)) {
            ToastUtil.show(R.string.live_group_toast_no_id)
            return
        }
        val intent = Intent(hostContext, InviteFriendListActivity::class.java)
        intent.putExtra("small_team_id", maskRoom?.id)
        intent.putExtra("scene_type", SceneType.AUDIO_MASK_ROOM.value)
        hostContext.startActivity(intent)
    }


    private fun initButtonsVisibility() {
        binding?.run {
            // Comparing with false also hides the buttons when the user has no member entry,
            // because the null-safe chain then yields null. The background button is set visible
            // only when checkMaskRole(20) is true; otherwise it keeps its layout visibility.
            if (maskRoom?.getMemberById(selfUid)?.isMaskCommonRole() == false) {
                liveMaskButtonsEditBt.visibility = View.VISIBLE
                liveMaskButtonsMicBt.visibility = View.VISIBLE
                if (maskRoom?.getMemberById(selfUid)?.checkMaskRole(20) == true) {
                    maskChangeBgBt.visibility = View.VISIBLE
                }

                // Fills in the pending request badge for users who can see the mic button.
                notifyApplyCountsChanged(maskRoom)
            } else {
                maskChangeBgBt.visibility = View.GONE
                liveMaskButtonsEditBt.visibility = View.GONE
                liveMaskButtonsMicBt.visibility = View.GONE
            }
        }
    }

    private fun initListener() {
        binding?.run {
            shareButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The share, background and mic buttons close this menu before running their
                    // action, while the edit button doesn't (see handleClickEditInfo).
                    dismiss()
                    handleClickShare()
                }
            })
            maskChangeBgBt.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismiss()
                    handleClickChangeBg()
                }
            })
            liveMaskButtonsEditBt.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    handleClickEditInfo(1)
                }
            })
            liveMaskButtonsMicBt.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismiss()
                    handleClickMic()
                }
            })
        }
    }

    private fun initView() {
        // The share button is hidden here, so its listener only takes effect if other code makes
        // it visible.
        binding?.shareButton?.visibility = View.GONE
        initButtonsVisibility()
        initListener()
    }

    override fun dismiss() {
        if (dialog != null && dialog!!.isShowing) {
            // Clearing the dismiss listener keeps the DialogFragment's own onDismiss handling from
            // running as the window closes; the fragment is removed by the transaction below
            // instead.
            dialog?.setOnDismissListener(null)
            dialog?.dismiss()
        }

        if (isAdded) {
            val localFragmentTransaction = requireFragmentManager().beginTransaction()
            localFragmentTransaction.remove(this)
            localFragmentTransaction.commit()
        }
    }

    val mActivity: FragmentActivity?
        get() {
            // When the host context isn't a FragmentActivity, the cast throws and this returns
            // null, so callers skip their work.
            return try {
                hostContext as FragmentActivity?
            } catch (e: Exception) {
                null
            }
        }

    val mIsShowing: Boolean
        get() {
            // Counts as showing once the fragment is added, even before its dialog window appears.
            return dialog?.isShowing == true || isAdded
        }

    fun getMMaskRoom(): MaskRoomDetail? {
        return maskRoom
    }

    fun notifyApplyCountsChanged(maskRoom: MaskRoomDetail?) {
        this.maskRoom = maskRoom
        // The badge is only updated for users whose member entry reports a non-common role; if the
        // user isn't found, the badge keeps its previous state. For example, request_mic_count 3
        // shows "3", while 0 or null hides the badge.
        this.maskRoom?.getMemberById(selfUid)?.isMaskCommonRole()?.let {
            if (!it) {
                binding?.applyCountText?.run {
                    val applyCounts = this@MoreButtonsDialog.maskRoom?.request_mic_count ?: 0
                    if (applyCounts > 0) {
                        visibility = View.VISIBLE
                        text = applyCounts.toString()
                    } else {
                        visibility = View.GONE
                        text = "0"
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(hostContext, R.style.BottomLivingDialog)
        // The behavior is kept so onStart can make the sheet non-hideable and expanded.
        behavior = dialog.behavior
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // The binding is reused when the view is re-created. Its root is detached from any earlier
        // parent because Android throws when a view that already has a parent is added again.
        if (null == binding) {
            binding = LiveMaskDialogMoreButtonsBinding.inflate(inflater, container, false)
        }
        (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        AsmActivityHelper.recordFragmentInflateEnd(MoreButtonsDialog::class.java.name)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val bottomDialog = dialog
            val bottomSheet = bottomDialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                with(bottomSheet) {
                    setBackgroundColor(Color.TRANSPARENT)
                    // measure(0, 0) uses UNSPECIFIED specs, so measuredHeight is the content's
                    // natural height, which then becomes the sheet's height.
                    view?.measure(0, 0)
                    val layoutParams = layoutParams as? CoordinatorLayout.LayoutParams
                    if (layoutParams != null) {
                        layoutParams.height = view?.measuredHeight ?: 0
                        setLayoutParams(layoutParams)
                    }
                }
                behavior?.let {
                    // Being non-hideable and expanded means the sheet opens at full content height
                    // and can't be dragged away.
                    it.isHideable = false
                    it.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun setMMaskRoom(maskRoom: MaskRoomDetail?) {
        this.maskRoom = maskRoom
    }

    override fun show(manager: FragmentManager, tag: String?) {
        dismiss()
        // Any earlier instance of this fragment is removed first and pending transactions are run,
        // so isAdded and dialog reflect that removal before the add is decided.
        manager.executePendingTransactions()
        if (!isAdded && dialog == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
