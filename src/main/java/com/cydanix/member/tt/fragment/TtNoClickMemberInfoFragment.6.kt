package com.cydanix.member.tt.fragment

import android.view.View
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.info.databinding.FragmentMemberInfoTtNoclickBinding
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import member.route.ImageResources

/**
 * Member info fragment whose relation buttons are driven by notifyRelationButtons.
 */
open class TtNoClickMemberInfoFragment : BaseImmersiveFragment() {
    private var mMemberId: String? = null

    private var mBinding: FragmentMemberInfoTtNoclickBinding? = null
    /**
     * Compared against mMemberId to decide whether this is the viewer's own page. If both are null
     * they compare equal, and the own-page branch is taken.
     */
    internal var mCurrentMember: Member? = null

    /**
     * Updates the relation buttons from relation and mCurrentMember. A null relation skips every
     * follow_type branch and lands in the final else of the status chain, so frameLayout2 stays
     * hidden while linearLayout8 is still shown.
     */
    private fun notifyRelationButtons(relation: Member?) {

        // 如果用户注销了，不展示下面的按钮
        if (relation != null && relation.is_logout) {
            // A logged-out user gets no buttons at all. Nothing below runs, including the text and
            // listener updates.
            mBinding?.linearLayout8?.visibility = View.GONE
            return
        }
        // mCurrentMember.id == mMemberId -> 当前页面的用户id等于自己的id —> 为自己的个人主页，展示编辑资料
        // relation?.follow_type == 0 -> 展示+ 关注
        // relation?.follow_type == 1 -> 展示已关注
        // relation?.follow_type == 2 -> 展示+ 回关
        // relation?.follow_type == 3 -> 展示相互关注

        if (mCurrentMember?.id == mMemberId) {
            // Own page: linearLayout8 is hidden and the early return skips the VISIBLE at the end,
            // so the bar stays hidden.
            this.mBinding?.linearLayout8?.visibility = View.GONE
            mBinding?.textView1?.text = "邀请好友"
            mBinding?.textView14?.text = "编辑资料"
            mBinding?.frameLayout2?.setOnClickListener {

            }
            mBinding?.frameLayout10?.setOnClickListener {

            }
            return
        } else if (relation?.follow_type == 0) {
            mBinding?.frameLayout5?.setBackgroundResource(ImageResources.followButtonBackground)
            mBinding?.textView8?.text = "+ 关注"
            mBinding?.frameLayout5?.visibility = View.VISIBLE
            mBinding?.frameLayout2?.visibility = View.GONE
        } else if (relation?.follow_type == 1) {
            // 已关注
            mBinding?.frameLayout5?.setBackgroundResource(ImageResources.followButtonBackground)
            // States 1 and 3 clear textView8's drawables. States 0 and 2 leave them untouched, so
            // a drawable cleared by an earlier call is not restored.
            mBinding?.textView8?.setCompoundDrawables(null, null, null, null)
            mBinding?.textView8?.text = "已关注"
            mBinding?.frameLayout5?.visibility = View.GONE
            mBinding?.frameLayout2?.visibility = View.GONE
        } else if (relation?.follow_type == 2) {
            // 粉丝
            mBinding?.frameLayout5?.setBackgroundResource(ImageResources.followButtonBackground)
            mBinding?.textView8?.text = "+ 回关"
            mBinding?.frameLayout5?.visibility = View.VISIBLE
            mBinding?.frameLayout2?.visibility = View.GONE

        } else if (relation?.follow_type == 3) {
            // 相互关注
            mBinding?.frameLayout5?.setBackgroundResource(ImageResources.followButtonBackground)
            mBinding?.textView8?.setCompoundDrawables(null, null, null, null)
            mBinding?.textView8?.text = "相互关注"
            mBinding?.frameLayout5?.visibility = View.GONE
            // Only a provisional value. The apply_friend_status chain below sets frameLayout2
            // visibility again in every case.
            if (relation?.is_friend != true) mBinding?.frameLayout2?.visibility = View.VISIBLE
            else mBinding?.frameLayout2?.visibility = View.GONE
        }
        // A new listener replaces the old one on each call, so repeated refreshes do not stack
        // handlers.
        mBinding?.frameLayout5?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
            }
        })


        // 展示消息
        mBinding?.textView14?.text = "发消息"

        // This chain always sets frameLayout2's visibility again, so it overrides whatever the
        // follow_type branches above chose for it.
        if (relation?.is_friend == true) {
            // 密友
            mBinding?.frameLayout2?.visibility = View.GONE
        } else if (relation?.apply_friend_status == 10) {
            mBinding?.frameLayout2?.visibility = View.GONE
        } else if (relation?.apply_friend_status == 3) {
            // The apply-friend button appears only on mutual follow (follow_type 3). Any other
            // value, including null, hides it.
            if (relation?.follow_type != 3) {
                mBinding?.frameLayout2?.visibility = View.GONE
            } else {
                mBinding?.frameLayout2?.visibility = View.VISIBLE
            }
            mBinding?.textView1?.text = "申请密友"
            // 配置btn1的UI
            var btn1_drawable = this.resources?.getDrawable(ImageResources.applyFriendIcon)
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its intrinsic size first.
            btn1_drawable?.setBounds(0, 0, btn1_drawable.intrinsicWidth, btn1_drawable.intrinsicHeight)
            if (btn1_drawable != null) mBinding?.textView1?.setCompoundDrawables(btn1_drawable, null, null, null)


            // 亲密度达到100时切换背景
            if (relation?.intimacy_score ?:0L >= 100) {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.intimateBackground)
            } else  {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.normalBackground)
            }
            mBinding?.frameLayout2?.setOnClickListener {

            }
        } else if (relation?.apply_friend_status == 4) {
            // 同3
            if (relation?.follow_type != 3) {
                mBinding?.frameLayout2?.visibility = View.GONE
            } else {
                mBinding?.frameLayout2?.visibility = View.VISIBLE
            }
            mBinding?.textView1?.text = "申请密友"
            // 配置btn1的UI
            var btn1_drawable = this.resources?.getDrawable(ImageResources.applyFriendIcon)
            btn1_drawable?.setBounds(0, 0, btn1_drawable.intrinsicWidth, btn1_drawable.intrinsicHeight)
            if (btn1_drawable != null) mBinding?.textView1?.setCompoundDrawables(btn1_drawable, null, null, null)


            if (relation?.intimacy_score ?:0L >= 100) {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.intimateBackground)
            } else  {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.normalBackground)
            }

            mBinding?.frameLayout2?.setOnClickListener {

            }
        } else if (relation?.apply_friend_status == 0) {
            if (relation?.follow_type != 3) {
                mBinding?.frameLayout2?.visibility = View.GONE
            } else {
                mBinding?.frameLayout2?.visibility = View.VISIBLE
            }
            mBinding?.textView1?.text = "申请密友"
            // 配置btn1的UI
            var btn1_drawable = this.resources?.getDrawable(ImageResources.applyFriendIcon)
            btn1_drawable?.setBounds(0, 0, btn1_drawable.intrinsicWidth, btn1_drawable.intrinsicHeight)
            if (btn1_drawable != null) mBinding?.textView1?.setCompoundDrawables(btn1_drawable, null, null, null)


            if (relation?.intimacy_score ?:0L >= 100) {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.intimateBackground)
            } else  {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.normalBackground)
            }
            mBinding?.frameLayout2?.setOnClickListener {

            }
        } else if (relation?.apply_friend_status == 1) {
            // 已申请
            if (relation?.follow_type != 3) {
                // Same visibility rule as the other statuses. Only the label and icon differ here.
                mBinding?.frameLayout2?.visibility = View.GONE
            } else {
                mBinding?.frameLayout2?.visibility = View.VISIBLE
            }
            mBinding?.textView1?.text = "已申请"
            // 配置btn1的UI
            var btn1_drawable = this.resources?.getDrawable(ImageResources.appliedIcon)
            btn1_drawable?.setBounds(0, 0, btn1_drawable.intrinsicWidth, btn1_drawable.intrinsicHeight)
            if (btn1_drawable != null) mBinding?.textView1?.setCompoundDrawables(btn1_drawable, null, null, null)


            if (relation?.intimacy_score ?:0L >= 100) {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.intimateBackground)
            } else  {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.normalBackground)
            }
            mBinding?.frameLayout2?.setOnClickListener {

            }
        } else if (relation?.apply_friend_status == 2) {
            if (relation?.follow_type != 3) {
                mBinding?.frameLayout2?.visibility = View.GONE
            } else {
                mBinding?.frameLayout2?.visibility = View.VISIBLE
            }
            mBinding?.textView1?.text = "申请密友"
            // 配置btn1的UI
            var btn1_drawable = this.resources?.getDrawable(ImageResources.applyFriendIcon)
            btn1_drawable?.setBounds(0, 0, btn1_drawable.intrinsicWidth, btn1_drawable.intrinsicHeight)
            if (btn1_drawable != null) mBinding?.textView1?.setCompoundDrawables(btn1_drawable, null, null, null)


            if (relation?.intimacy_score ?:0L >= 100) {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.intimateBackground)
            } else  {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.normalBackground)
            }

            mBinding?.frameLayout2?.setOnClickListener {

            }
        } else {
            // Reached for any other status value, and also when relation is null.
            if (relation?.follow_type != 3) {
                mBinding?.frameLayout2?.visibility = View.GONE
            } else {
                mBinding?.frameLayout2?.visibility = View.VISIBLE
            }
            mBinding?.textView1?.text = "申请密友"
            // 配置btn1的UI
            var btn1_drawable = this.resources?.getDrawable(ImageResources.applyFriendIcon)
            btn1_drawable?.setBounds(0, 0, btn1_drawable.intrinsicWidth, btn1_drawable.intrinsicHeight)
            if (btn1_drawable != null) mBinding?.textView1?.setCompoundDrawables(btn1_drawable, null, null, null)


            if (relation?.intimacy_score ?:0L >= 100) {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.intimateBackground)
            } else  {
                mBinding?.frameLayout2?.setBackgroundResource(ImageResources.normalBackground)
            }
            mBinding?.frameLayout2?.setOnClickListener {

            }

        }
        // Shown only at the very end, so both early returns (logged-out user and own page) leave
        // the bar hidden.
        mBinding?.linearLayout8?.visibility = View.VISIBLE

    }
}
