/*
 * Hosts a bottom sheet of member-management tabs for a masked-ball room, built from the room
 * passed in and the current user's role. onCreateView inflates the binding and builds the tabs.
 * Each tab's fragment is captured through the tab listener as it is created, and page changes
 * toggle the refresh button, which reloads the mic-record tab. onStart sizes the sheet to its
 * content and locks it expanded, while show and dismiss replace the framework's add and remove
 * with their own transactions.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cn.com.cydanix.feature.maskedball.maskedball_api.ApplyMicManagerFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.MicRecordManagerFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.RoleManagerFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskDialogMemberListBinding
import cn.com.cydanix.feature.maskedball.maskedball_api.view.common.tablayout.TabLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.ui.live.mask.bean.MaskRoomDetail

import app.util.InputMethodUtils
import common.core.app.account.UserManager

/** 成员列表弹窗 */
class MaskMembersListDialog(
    hostContext: Context?,
    maskRoom: MaskRoomDetail?
) : BottomSheetDialogFragment() {

    /** The framework re-creates a shown dialog (rotation, process restore) through this one. */
    constructor() : this(null, null)

    /** The context given, or, for a re-created dialog, the host it is attached to. */
    private val mContext: Context by lazy { hostContext ?: requireContext() }
    /**
     * The binding is released in onDestroyView, so onCreateView inflates fresh views and runs
     * initView for each new view.
     */
    private var mBinding: LiveMaskDialogMemberListBinding? = null
    private val mMaskRoom: MaskRoomDetail? = maskRoom
    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null
    private val mMicRecordTitle = "连麦统计"
    private val mApplyMicTitle = "上麦申请"
    private val mRoleManagerTitle = "移除管理"
    private var mCurrentItem = 0
    /**
     * These are tab indexes found by title once the tabs exist; until initTabLayout runs they hold
     * -1.
     */
    private var mApplyMicPosition = -1
    private var mMicRecordPosition = -1
    private var mRoleManagerPosition = -1
    private var mAppyMicFragment: ApplyMicManagerFragment? = null
    private var mMicRecordFragment: MicRecordManagerFragment? = null
    private var mRoleManagerFragment: RoleManagerFragment? = null

    val mActivity: Activity?
        get() = mContext as? Activity

    /**
     * This is also true while the fragment is added but its dialog is not yet showing.
     */
    val mIsShowing: Boolean
        get() = dialog?.isShowing == true || isAdded

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(mContext, R.style.BottomLivingDialog)
        mBehavior = dialog.behavior
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        if (mBinding == null) {
            mBinding = LiveMaskDialogMemberListBinding.inflate(inflater, container, false)
            initView()
        }

        val view = mBinding?.root
        AsmActivityHelper.recordFragmentInflateEnd("${MaskMembersListDialog::class.java.name}")
        return view
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            it.setBackgroundColor(Color.TRANSPARENT)
            // Zero specs are UNSPECIFIED, so the content measures to its natural height, which
            // then becomes the sheet height; with no view the height is 0.
            view?.measure(0, 0)
            val layoutParams = it.layoutParams as? CoordinatorLayout.LayoutParams
            if (layoutParams != null) {
                layoutParams.height = view?.measuredHeight ?: 0
                it.layoutParams = layoutParams
            }
            // Not hideable and expanded, so the sheet opens at full content height and cannot be
            // swiped away.
            mBehavior?.isHideable = false
            mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    private fun initView() {
        initTabLayout()
        initRefreshDataView()
    }

    private fun initRefreshDataView() {
        // Sets the refresh button's starting visibility for the page at mCurrentItem, which starts
        // at 0; onPageSelected updates it after that.
        if (mCurrentItem == mApplyMicPosition) {
            mBinding?.refreshRecordLayout?.isGone = true
        } else {
            mBinding?.refreshRecordLayout?.isVisible = true
        }

        mBinding?.imageRefresh?.setColorFilter(Color.parseColor("#32C5FF"))

        // Only the mic-record fragment reloads; until that page's fragment has been created the
        // reference is null, and a tap does nothing.
        mBinding?.refreshRecordLayout?.setOnClickListener {
            mMicRecordFragment?.refreshData()
        }
    }

    private fun initTabLayout() {
        val tabLayoutManager =
            TabLayoutManager(context)
        tabLayoutManager.addTab(mApplyMicTitle)
        tabLayoutManager.addFragment(ApplyMicManagerFragment::class.java)

        val memberId = UserManager.getInstance().currentMember?.id
        // The mic-record and role-manager tabs are added only when the room says the current user
        // holds role 20; otherwise, and for a null room, the sheet has the apply-mic tab alone.
        if (mMaskRoom != null && mMaskRoom.checkRole(20, memberId)) {
            tabLayoutManager.addTab(mMicRecordTitle)
            tabLayoutManager.addFragment(MicRecordManagerFragment::class.java)
            tabLayoutManager.addTab(mRoleManagerTitle)
            tabLayoutManager.addFragment(RoleManagerFragment::class.java)
        }
        // 设置参数
        mApplyMicPosition = tabLayoutManager.indexOfTab(mApplyMicTitle)
        mMicRecordPosition = tabLayoutManager.indexOfTab(mMicRecordTitle)
        mRoleManagerPosition = tabLayoutManager.indexOfTab(mRoleManagerTitle)

        // The apply-mic and role-manager tabs get the whole room as an argument, and the
        // mic-record tab gets only its id.
        tabLayoutManager.putTabArgument(mApplyMicPosition, "mask_room_data", mMaskRoom)
        tabLayoutManager.putTabArgument(
            mMicRecordPosition,
            "mask_room_id",
            mMaskRoom?.id
        )
        tabLayoutManager.putTabArgument(mRoleManagerPosition, "mask_room_data", mMaskRoom)

        // Fragments are matched to fields by position, so the positions above must be set before
        // the pager creates any page.
        tabLayoutManager.setOnTabListener(object : TabLayoutManager.TabListener {
            override fun onFragmentCreated(
                fragment: Fragment,
                pos: Int
            ) {
                when {
                    pos == mApplyMicPosition -> {
                        mAppyMicFragment = fragment as? ApplyMicManagerFragment
                    }

                    pos == mMicRecordPosition -> {
                        mMicRecordFragment = fragment as? MicRecordManagerFragment
                    }

                    pos == mRoleManagerPosition -> {
                        mRoleManagerFragment = fragment as? RoleManagerFragment
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // The refresh button shows only on pages other than apply-mic and role-manager,
                // which among the added tabs means the mic-record page.
                if (position == mApplyMicPosition || position == mRoleManagerPosition) {
                    mBinding?.refreshRecordLayout?.isGone = true
                } else {
                    mBinding?.refreshRecordLayout?.isVisible = true
                }
            }
        })
        tabLayoutManager.setTabSize(14f, 14f)
        tabLayoutManager.setupWithViewPager(
            childFragmentManager,
            mBinding?.viewPager,
            mBinding?.tabLayout
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Dismissing first and flushing the pending transactions lets that removal finish, so the
        // check below sees this fragment detached before it is added again.
        dismiss()
        manager.executePendingTransactions()
        if (!isAdded && dialog == null) {
            val beginTransaction = manager.beginTransaction()
            beginTransaction.add(this, tag)
            beginTransaction.commit()
        }
    }

    override fun dismiss() {
        InputMethodUtils.hideKeyboardAndClear(mActivity, null)
        val dialog = dialog
        if (dialog != null && dialog.isShowing) {
            // Clearing the listener keeps the dialog's own dismiss from calling back into the
            // fragment's dismiss handling, since removal is done below.
            dialog.setOnDismissListener(null)
            dialog.dismiss()
        }
        // The fragment is removed with a commit that allows state loss.
        if (isAdded) {
            val beginTransaction = requireFragmentManager().beginTransaction()
            beginTransaction.remove(this)
            beginTransaction.commitAllowingStateLoss()
        }
    }
}
