/*
 * Shows a bottom sheet where the user chooses who can see a post: one of three preset audiences, a
 * hand-picked set from memberList, and a separate send-as-message toggle. The state is split three
 * ways. checkType holds the audience code, each Member's avatar_check flag holds the hand-picked
 * set, and ivSendAsMessage's selected flag holds the toggle. Choosing a preset row clears the
 * member picks, and picking a member clears the preset rows. onCreateView builds the UI once by
 * running initView, initData and initListener in that order, and onStart sizes the sheet. Nothing
 * is reported while the sheet is open; onDestroyView collects the checked ids and hands the whole
 * result to the listener.
 */
package com.daltavia.business.moment.publish.ui.view

import session.UserSession
import app.common.ScreenUtils2
import app.coroutine2.Globals.ToastUtils
import app.generated.AppResourceIds
import app.generated.ResourceIdTable
import app.image2.ImageLoader
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.publish.databinding.PublicVisibleTypeItemBinding
import com.daltavia.business.moment.publish.ui.publish.adapter.PublicVisibleTypeAdapter

/**
 * The constructor arguments are mutable state supplied by the caller. checkType starts as the
 * initial choice and is then overwritten with the current one. friendSizeCheck only pre-checks
 * members when checkType starts as the specify code. A non-null member_id enables the recipient
 * header.
 */
class PublicVisibleTypeTuneDialog(var listener: VisibleTypeTuneCallback? = null, var checkType: Int? = null, var friendSizeCheck: ArrayList<String>? = null,
                                  var memberList: ArrayList<Member>? = null, var member_id: String? = null, var isMessageUser: Boolean = false, var avatar_url: String? = null, var nickNme: String? = null) : BottomSheetDialogFragment() {
    private var mBinding: PublicVisibleTypeItemBinding? = null
    private var mAdapter: PublicVisibleTypeAdapter? = null

    /**
     * Rebuilt from scratch in onDestroyView, so it always mirrors the avatar_check flags at close
     * time.
     */
    private var memberCheckList: ArrayList<String> = arrayListOf()

    companion object {
        // The values 1–4 are the checkType codes passed to VisibleTypeTuneCallback; null means no
        // audience chosen.
        private var ALL_MEMBER = 1
        private var FRIEND_MEMBER = 2
        private var STRANGE_MEMBER = 3
        private var SPECIFY_TYPE = 4
        // Lets callers use the specify code 4 without access to the private constants.
        fun specifyType(): Int {
            return SPECIFY_TYPE
        }
    }

    private fun initView() {
        // A null is_young counts as not young. Young members lose the first and sixth rows (codes
        // 1 and 3), leaving only the friend row and the member list.
        if (UserSession.getInstance().getCurrentMember().is_young ?: false) {
            mBinding?.firstLayout?.visibility = View.GONE
            mBinding?.sixthLayout?.visibility = View.GONE
        } else {
            mBinding?.firstLayout?.visibility = View.VISIBLE
            mBinding?.sixthLayout?.visibility = View.VISIBLE
        }
        mBinding?.tvSendAsMessage?.let {
            it.text = "作为消息发送"
        }
        // Tapping a member toggles its avatar_check. For example, unchecking the last checked
        // member with the message toggle off is refused. With the toggle on, the same tap leaves
        // checkType null. In every other accepted case checkType becomes 4.
        mAdapter = PublicVisibleTypeAdapter(memberList, context, object : PublicVisibleTypeAdapter.TypeListener {
            override fun onTypeSelected(member: Member?) {
                if (member?.avatar_check == true) {
                    member.avatar_check = false
                    val selectedMember = memberList?.firstOrNull { it.avatar_check == true }
                    // At least one receiver must stay selected unless the post is sent as a message
                    if (selectedMember == null && mBinding?.ivSendAsMessage?.isSelected == false) {
                        ToastUtils.showToast("至少选择1位密友")
                        // Restores the member's check and returns before the adapter refresh, so
                        // the list model keeps its selected member.
                        member.avatar_check = true
                        return
                    } else if (selectedMember == null && mBinding?.ivSendAsMessage?.isSelected == true ) {
                        member.avatar_check = false
                        checkType = null
                    } else {
                        checkType = specifyType()
                    }
                } else {
                    // Checking any member always switches to specify mode.
                    checkType = specifyType()
                    member?.avatar_check = true
                }
                // Any accepted member change unmarks all three preset rows, because specify mode
                // excludes them.
                mBinding?.image1?.setImageResource(AppResourceIds.iconUnselected)
                mBinding?.image5?.setImageResource(AppResourceIds.iconUnselected)
                mBinding?.image9?.setImageResource(AppResourceIds.iconUnselected)
                mBinding?.secondLayout?.isSelected = false
                mBinding?.firstLayout?.isSelected = false
                mBinding?.sixthLayout?.isSelected = false
                mAdapter?.notifyDataSetChanged()
            }
        }
        )
        mBinding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = mAdapter
        }

        // Restores the starting selection on screen. A null checkType or any code outside 1–4
        // leaves every row and member unmarked.
        when (checkType) {
            ALL_MEMBER -> {
                mBinding?.sixthLayout?.isSelected = false
                mBinding?.secondLayout?.isSelected = false
                mBinding?.firstLayout?.isSelected = true
                // The checkType helper also clears every avatar_check, so a preset start discards
                // any earlier member picks.
                checkType(mBinding?.image1, mBinding?.image5, mBinding?.image9)
            }
            FRIEND_MEMBER -> {
                mBinding?.sixthLayout?.isSelected = false
                mBinding?.secondLayout?.isSelected = true
                mBinding?.firstLayout?.isSelected = false
                checkType(mBinding?.image5, mBinding?.image1, mBinding?.image9)
            }
            STRANGE_MEMBER -> {
                mBinding?.sixthLayout?.isSelected = true
                mBinding?.secondLayout?.isSelected = false
                mBinding?.firstLayout?.isSelected = false
                checkType(mBinding?.image9, mBinding?.image5, mBinding?.image1)
            }
            SPECIFY_TYPE -> {
                // Marks each member whose id appears in friendSizeCheck; members not listed keep
                // whatever flag they already had.
                memberList?.forEach {
                    friendSizeCheck?.forEach { memberId ->
                        if (memberId == it.member_id) {
                            it.avatar_check = true
                        }
                    }
                }
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initData() {
        // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 0. seventhLayout
        // therefore shows only when memberList is null or empty.
        if (memberList?.size ?: 0 > 0) {
            mBinding?.seventhLayout?.visibility = View.GONE
        } else {
            mBinding?.seventhLayout?.visibility = View.VISIBLE
        }
        // The avatar, nickname and message toggle appear only when member_id is set. isMessageUser
        // is ignored otherwise.
        member_id?.let { _ ->
            mBinding?.group?.visibility = View.VISIBLE
            ImageLoader.loadImage(mBinding?.ivAvatar, avatar_url)
            mBinding?.tvNickname?.text = nickNme
            if (isMessageUser){
                mBinding?.ivSendAsMessage?.isSelected = true
                mBinding?.ivSendAsMessage?.setImageResource(AppResourceIds.iconSelected)
            }
        }
    }

    /**
     * Marks the first image and unmarks the other two. It then clears every member pick and
     * refreshes the list, so exactly one preset stays shown as chosen.
     */
    private fun checkType(checkedImage: ImageView?, uncheckedImage1: ImageView?, uncheckedImage2: ImageView?) {
        checkedImage?.setImageResource(AppResourceIds.iconSelected)
        uncheckedImage1?.setImageResource(AppResourceIds.iconUnselected)
        uncheckedImage2?.setImageResource(AppResourceIds.iconUnselected)
        memberList?.forEach {
            it.avatar_check = false
        }
        mAdapter?.notifyDataSetChanged()
    }

    private fun initListener() {
        // The three row listeners share one rule. Tapping an already-selected row unselects it
        // only while send-as-message is on; otherwise the tap is ignored, so some choice always
        // remains. Tapping an unselected row selects it and unselects the other two.
        mBinding?.firstLayout?.setOnClickListener {
            if (mBinding?.firstLayout?.isSelected == true) {
                if (mBinding?.ivSendAsMessage?.isSelected == true){
                    checkType = null
                    mBinding?.firstLayout?.isSelected = false
                    mBinding?.image1?.setImageResource(AppResourceIds.iconUnselected)
                }else{
                    return@setOnClickListener
                }
            } else {
                mBinding?.firstLayout?.isSelected = true
                mBinding?.secondLayout?.isSelected = false
                mBinding?.sixthLayout?.isSelected = false
                checkType = ALL_MEMBER
                checkType(mBinding?.image1, mBinding?.image5, mBinding?.image9)
            }
        }
        mBinding?.secondLayout?.setOnClickListener {
            if (mBinding?.secondLayout?.isSelected == true) {
                if (mBinding?.ivSendAsMessage?.isSelected == true){
                    checkType = null
                    mBinding?.secondLayout?.isSelected = false
                    mBinding?.image5?.setImageResource(AppResourceIds.iconUnselected)
                }else{
                    return@setOnClickListener
                }
            } else {
                mBinding?.secondLayout?.isSelected = true
                mBinding?.firstLayout?.isSelected = false
                mBinding?.sixthLayout?.isSelected = false
                checkType = FRIEND_MEMBER
                checkType(mBinding?.image5, mBinding?.image1, mBinding?.image9)
            }
        }
        mBinding?.sixthLayout?.setOnClickListener {
            if (mBinding?.sixthLayout?.isSelected == true) {
                if (mBinding?.ivSendAsMessage?.isSelected == true){
                    checkType = null
                    mBinding?.sixthLayout?.isSelected = false
                    mBinding?.image9?.setImageResource(AppResourceIds.iconUnselected)
                }else{
                    return@setOnClickListener
                }
            } else {
                mBinding?.sixthLayout?.isSelected = true
                mBinding?.secondLayout?.isSelected = false
                mBinding?.firstLayout?.isSelected = false
                checkType = STRANGE_MEMBER
                checkType(mBinding?.image9, mBinding?.image5, mBinding?.image1)
            }
        }

        // Turning the message toggle on always works. Turning it off works only while checkType is
        // non-null, so the user cannot end up with neither an audience nor a message.
        mBinding?.ivSendAsMessage?.setOnClickListener {
            val isMessageSender =  mBinding?.ivSendAsMessage?.isSelected == true
            if (isMessageSender){
                if (checkType != null) {
                    mBinding?.ivSendAsMessage?.isSelected = false
                    mBinding?.ivSendAsMessage?.setImageResource(AppResourceIds.iconUnselected)
                }else{
                    return@setOnClickListener
                }
            } else {
                mBinding?.ivSendAsMessage?.isSelected = true
                mBinding?.ivSendAsMessage?.setImageResource(AppResourceIds.iconSelected)
            }
        }

        // Dismissing tears down the view, and onDestroyView then reports the result. Any other way
        // of closing reports the same way.
        mBinding?.text9?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mBinding is never cleared in onDestroyView. A recreated view therefore reuses the same
        // views and their selected states, and the init steps do not run again.
        if (mBinding == null) {
            mBinding = PublicVisibleTypeItemBinding.inflate(inflater, container, false)
            initView()
            initData()
            initListener()
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        // The recipient passed back is rebuilt from the constructor's member_id, avatar_url and
        // nickNme, not taken from memberList.
        val send_member = Member()
        send_member.nickname = nickNme
        send_member.avatar_url = avatar_url
        send_member.member_id = member_id
        memberCheckList.clear()
        // Members with a null member_id are skipped even when checked, so memberCheckList can be
        // shorter than the count of checked members.
        memberList?.forEach { member ->
            member.member_id?.let { id ->
                if (member.avatar_check == true) {
                    memberCheckList.add(id)
                }
            }
        }
        listener?.apply {
            // The toggle is read before super.onDestroyView, while the binding's views still hold
            // the user's last choice.
            val isMessage =  mBinding?.ivSendAsMessage?.isSelected == true
            onVisibleTypeTuned(checkType, memberCheckList, memberList, send_member, isMessage)
        }
        super.onDestroyView()
    }

    // Sheet is sized to 85% of the screen height
    private fun resetHeight() {
        // On a 2000 px tall screen l is 1700. It is used as both the container height and the peek
        // height, so the sheet opens fully at that size.
        val screenHeight = ScreenUtils2.getScreenHeight(context)
        val l = (screenHeight * .85f).toInt()
        dialog?.findViewById<View>(ResourceIdTable.bottomSheetContainer)?.layoutParams?.height = l
        val contentView: View? = view
        val parent = contentView?.parent
        val parentView = parent as View
        val params = parentView.layoutParams
        // This only works once the view sits inside the dialog's CoordinatorLayout child. That is
        // why resetHeight is called from onStart and not from onCreateView.
        val behavior = (params as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
        behavior.setPeekHeight(l)
        // Clears the container's own background so only the inflated layout's background is drawn.
        parentView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onStart() {
        super.onStart()
        // Dims the content behind the sheet to half strength before the sheet is sized.
        dialog?.window?.setDimAmount(.5f)
        resetHeight()
    }

    interface VisibleTypeTuneCallback {
        /**
         * A checkType of null means only the message option was chosen. memberList comes back with
         * its avatar_check flags updated, and memberCheckList holds the ids of the checked
         * members.
         */
        fun onVisibleTypeTuned(checkType: Int?, memberCheckList: ArrayList<String>?, memberList: ArrayList<Member>?, member: Member?, isMessage: Boolean)
    }
}
