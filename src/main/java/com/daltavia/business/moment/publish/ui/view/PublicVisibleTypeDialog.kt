/*
 * A bottom sheet that lets the user choose who can see a post: everyone, friends, strangers, or
 * members hand-picked from memberList. The chosen mode lives in checkType. Each member's pick
 * lives in its avatar_check flag, which the adapter also reads and writes. onCreateView builds the
 * view once, restores the earlier choice from checkType and friendSizeCheck, then wires the
 * clicks. The result reaches the listener only in onDestroyView, which gathers the checked member
 * ids.
 */
package com.daltavia.business.moment.publish.ui.view

import android.graphics.Color
import app.common.ScreenUtils2
import app.coroutine2.Globals.ToastUtils
import resources.DrawableTable
import app.generated.ResourceIdTable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.publish.databinding.PublicVisibleTypeItemBinding
import com.daltavia.business.moment.publish.ui.publish.adapter.PublicVisibleTypeAdapter
import session.UserSession

class PublicVisibleTypeDialog(
        var listener: OnVisibleTypeSelectedListener? = null,
        var checkType: Int? = null,
        var friendSizeCheck: ArrayList<String>? = null,
        var memberList: ArrayList<Member>? = null) : BottomSheetDialogFragment() {
    /**
     * Cleared and refilled on every onDestroyView, so repeated teardowns never pile up duplicate
     * ids.
     */
    private val memberCheckList = ArrayList<String>()

    private var mBinding: PublicVisibleTypeItemBinding? = null
    private var mAdapter: PublicVisibleTypeAdapter? = null

    /**
     * These codes are the checkType values handed to OnVisibleTypeSelectedListener.onSelected.
     */
    companion object {
        private var ALL_MEMBER = 1
        private var FRIEND_MEMBER = 2
        private var STRANGE_MEMBER = 3
        private var SPECIFY_TYPE = 4

        fun getFriendMemberType(): Int {
            return FRIEND_MEMBER
        }

        fun getAllMemberType(): Int {
            return ALL_MEMBER
        }

        fun getSpecifyType(): Int {
            return SPECIFY_TYPE
        }

        fun getStrangeMemberType(): Int {
            return STRANGE_MEMBER
        }

        // The same codes read as properties (`PublicVisibleTypeDialog.friendMemberType`).
        val allMemberType: Int @JvmName("allMemberTypeCode") get() = ALL_MEMBER
        val friendMemberType: Int @JvmName("friendMemberTypeCode") get() = FRIEND_MEMBER
        val strangeMemberType: Int @JvmName("strangeMemberTypeCode") get() = STRANGE_MEMBER
        val specifyType: Int @JvmName("specifyTypeCode") get() = SPECIFY_TYPE
    }

    /**
     * Each lifecycle override below calls super first and then reports the same event to the
     * analytics tracker.
     */
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * The first icon is marked selected and the other two unselected. Every member's avatar_check
     * is also cleared, so picking a preset mode drops any hand-picked members. Callers choose the
     * selected row by the order of arguments: passing image5 first highlights the friends row.
     */
    private fun checkType(visibleAllIv: ImageView?, visibleFriendIv: ImageView?, visibleStrangerIv: ImageView?) {
        visibleAllIv?.setImageResource(DrawableTable.iconSelected)
        visibleFriendIv?.setImageResource(DrawableTable.iconUnselected)
        visibleStrangerIv?.setImageResource(DrawableTable.iconUnselected)
        memberList?.forEach {
            it.avatar_check = false
        }

        mAdapter?.notifyDataSetChanged()
    }

    /**
     * seventhLayout shows only when there are no members: a null list counts as size 0 and makes
     * it VISIBLE, while three members hide it.
     */
    private fun initData() {
        val friendList = memberList?.size ?: 0
        val seventhLayout = mBinding?.seventhLayout
        if (friendList > 0) {
            seventhLayout?.visibility = View.GONE
        } else {
            seventhLayout?.visibility = View.VISIBLE
        }
    }

    private fun initListener() {
        // checkType is assigned before the helper runs, so the reported mode always matches the
        // highlighted row.
        mBinding?.firstLayout?.setOnClickListener(View.OnClickListener {
            checkType = ALL_MEMBER
            checkType(mBinding?.image1, mBinding?.image5, mBinding?.image9)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
        mBinding?.secondLayout?.setOnClickListener(View.OnClickListener {
            checkType = FRIEND_MEMBER
            checkType(mBinding?.image5, mBinding?.image1, mBinding?.image9)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
        mBinding?.sixthLayout?.setOnClickListener(View.OnClickListener {
            checkType = STRANGE_MEMBER
            checkType(mBinding?.image9, mBinding?.image5, mBinding?.image1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
        // Closing the sheet leads to onDestroyView, which is where the current choice is reported.
        mBinding?.text9?.setOnClickListener(View.OnClickListener {
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
    }

    private fun initView() {
        // Young members see neither the everyone row nor the stranger row, leaving only friends
        // and hand-picked members.
        if (UserSession.getInstance().getCurrentMember().is_young == true) {
            mBinding?.firstLayout?.visibility = View.GONE
            mBinding?.sixthLayout?.visibility = View.GONE
        } else {
            mBinding?.firstLayout?.visibility = View.VISIBLE
            mBinding?.sixthLayout?.visibility = View.VISIBLE
        }
        mAdapter = PublicVisibleTypeAdapter(memberList, context, object : PublicVisibleTypeAdapter.TypeListener {
            override fun onTypeSelected(it: Member?) {
                // Tapping a checked member unchecks them. If no one else is still checked, the
                // check is put back and a toast asks for at least one, so this path can never
                // leave zero members picked.
                if (it?.avatar_check == true) {
                    it.avatar_check = false

                    if (memberList?.firstOrNull { it.avatar_check == true } == null) {
                        ToastUtils.show("至少选择1位密友")

                        it.avatar_check = true
                    }
                } else it?.avatar_check = true
                // Any tap in the list switches to the hand-picked mode and clears all three preset
                // icons.
                checkType = SPECIFY_TYPE
                mBinding?.image1?.setImageResource(DrawableTable.iconUnselected)
                mBinding?.image5?.setImageResource(DrawableTable.iconUnselected)
                mBinding?.image9?.setImageResource(DrawableTable.iconUnselected)
                mAdapter?.notifyDataSetChanged()
            }
        })

        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.adapter = mAdapter

        // If checkType is null or some other value, no branch runs and the icons stay as the
        // layout inflated them.
        if (checkType == ALL_MEMBER) {
            checkType(mBinding?.image1, mBinding?.image5, mBinding?.image9)
        } else if (checkType == FRIEND_MEMBER) {
            checkType(mBinding?.image5, mBinding?.image1, mBinding?.image9)
        } else if (checkType == STRANGE_MEMBER) {
            checkType(mBinding?.image9, mBinding?.image5, mBinding?.image1)
        } else if (checkType == SPECIFY_TYPE) {
            // Checks are restored by matching friendSizeCheck entries against Member.member_id,
            // the same field onDestroyView reports.
            memberList?.forEach {
                // Duplicate ids in friendSizeCheck only set the same flag again. Ids that match no
                // member are ignored.
                friendSizeCheck?.forEach { sq ->
                    if (sq == it.member_id) {
                        it.avatar_check = true
                    }
                }
            }
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The binding is kept after the view is torn down. A later onCreateView reuses it and
        // skips setup, so the listeners and restore logic run only once.
        if (mBinding == null) {
            mBinding = PublicVisibleTypeItemBinding.inflate(inflater, container, false,)
            initView()
            initData()
            initListener()
        }

        return mBinding?.root
    }

    override fun onDestroyView() {
        memberCheckList.clear()
        memberList?.forEach {
            // Checked members without a member_id are left out of the reported ids.
            if (it.member_id != null && it.avatar_check == true) {
                memberCheckList.add(it.member_id!!)
            }
        }

        // The last argument is always null here. The full memberList is passed along with its
        // avatar_check flags.
        listener?.onSelected(checkType, memberCheckList, memberList, null)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // This runs in onStart, after the dialog's window exists. It dims the background to half
        // and then resizes the sheet.
        window?.setDimAmount(0.5f)
        resetHeight()
    }

    // The sheet is sized to 70% of the screen height.
    private fun resetHeight() {
        val dialog = dialog
        val windowHeight = ScreenUtils2.getScreenHeight(context)
        // For example, a 2000 px tall screen gives 1400 px.
        val newHeight: Int = (windowHeight * 0.7f).toInt()
        if (dialog != null) {
            dialog.findViewById<View>(ResourceIdTable.bottomSheetContainer).layoutParams.height = newHeight
        }
        // The casts assume the view sits directly inside a CoordinatorLayout child that carries a
        // BottomSheetBehavior. Setting the peek height to the full sheet height shows all 70% at
        // once.
        val parentLayout = view?.parent as View
        val layoutParams = parentLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as BottomSheetBehavior<*>
        behavior.setPeekHeight(newHeight)
        parentLayout.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * The dismiss listener is removed before the dialog closes, then the fragment is removed if it
     * is still added. Any exception is printed and swallowed.
     */
    override fun dismiss() {
        try {
            val dialog = dialog
            if (dialog != null && dialog.isShowing) {
                dialog.setOnDismissListener(null)
                dialog.dismiss()
            }
            if (isAdded) {
                val fragmentManager = requireFragmentManager()
                fragmentManager.beginTransaction().remove(this).commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * memberCheckList holds the ids of the checked members, and member is the whole list with its
     * check flags.
     */
    interface OnVisibleTypeSelectedListener {
        fun onSelected(checkType: Int?, memberCheckList: ArrayList<String>?, member: ArrayList<Member>?, memberId: String?)
    }
}
