package com.cydanix.member.tt.fragment

import android.view.View
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.info.databinding.FragmentMemberInfoTtBinding
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import member.route.ImageResources

/**
 * Profile header fragment; notifyRelationButtons maps a member's follow and friend-apply state
 * onto the bottom follow bar, the gift frame and the more layout.
 */
class TtMemberInfoFragment : BaseImmersiveFragment() {

    private var mBinding: FragmentMemberInfoTtBinding? = null

    private var mMemberId: String? = null

    private var mCurrentMember: Member? = null

    /**
     * A null member is not treated as logged out: it skips the early return and, unless it is the
     * viewer's own profile, falls through to the default branches below.
     */
    private fun notifyRelationButtons(member: Member?) {
        // A logged-out member only hides moreLayout and returns, so every other view keeps
        // whatever state an earlier call left on it.
        if (member != null && member.is_logout) {
            mBinding?.moreLayout?.let {
                it.visibility = View.GONE
            }
            return
        }

        // The own-profile test compares mCurrentMember with mMemberId, not the member argument, so
        // the argument's relation fields are never read on this path.
        if (mCurrentMember?.id == mMemberId) {
            mBinding?.moreLayout?.visibility = View.GONE
            mBinding?.nameText?.text = "邀请好友"
            mBinding?.fansText?.let { fansText ->
                fansText.text = "编辑资料"
            }
            mBinding?.giftFrame?.setOnClickListener {
            }
            mBinding?.tagFrame?.setOnClickListener {

            }
        } else {
            // A follow_type outside 0..3 or a null member matches no branch, which leaves
            // bottomFrame's visibility, icon and text unchanged.
            when (member?.follow_type) {
                0 -> {
                    mBinding?.bottomFrame?.setBackgroundResource(
                        ImageResources.bottomFrameBg
                    )
                    // setCompoundDrawables draws nothing for a drawable with empty bounds, so
                    // bounds are set first. Here the minimum size is used, while the apply icons
                    // below use the intrinsic size.
                    val drawable = resources.getDrawable(ImageResources.followIcon)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    mBinding?.educationText?.setCompoundDrawables(drawable, null, null, null)
                    mBinding?.educationText?.text = "关注"
                    mBinding?.bottomFrame?.visibility = View.VISIBLE
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                1 -> {
                    mBinding?.bottomFrame?.setBackgroundResource(
                        ImageResources.bottomFrameBg
                    )
                    mBinding?.educationText?.setCompoundDrawables(null, null, null, null)
                    mBinding?.educationText?.text = "已关注"
                    mBinding?.bottomFrame?.visibility = View.GONE
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                2 -> {
                    mBinding?.bottomFrame?.setBackgroundResource(
                        ImageResources.bottomFrameBg
                    )
                    val drawable = resources.getDrawable(ImageResources.followIcon)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    mBinding?.educationText?.setCompoundDrawables(drawable, null, null, null)
                    mBinding?.educationText?.text = "回关"
                    mBinding?.bottomFrame?.visibility = View.VISIBLE
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                3 -> {
                    mBinding?.bottomFrame?.setBackgroundResource(
                        ImageResources.bottomFrameBg
                    )
                    mBinding?.educationText?.setCompoundDrawables(null, null, null, null)
                    mBinding?.educationText?.text = "相互关注"
                    mBinding?.bottomFrame?.visibility = View.GONE

                    // This giftFrame visibility is provisional: the friend-status chain below
                    // always sets giftFrame visibility again in every branch, so this value never
                    // survives the call.
                    if (member?.is_friend == true) {
                        mBinding?.giftFrame?.visibility = View.GONE
                    } else {
                        mBinding?.giftFrame?.visibility = View.VISIBLE
                    }
                }
            }

            // The listener is reinstalled on every call, so it always holds the member passed to
            // the latest call.
            mBinding?.bottomFrame?.setOnClickListener(
                NotifyRelationButtonsClick(
                    member,
                    this
                )
            )
            mBinding?.fansText?.text = "发消息"

            // The friend request button depends on the friendship and the apply status
            if (member?.is_friend == true) {
                mBinding?.giftFrame?.visibility = View.GONE
            } else if (member?.apply_friend_status == 10) {
                mBinding?.giftFrame?.visibility = View.GONE
            } else if (member?.apply_friend_status == 3 || member?.apply_friend_status == 4) {
                // Apart from the is_friend and status 10 cases, the gift frame is shown only for
                // mutual follows (follow_type 3).
                if (member?.follow_type == 3) {
                    mBinding?.giftFrame?.visibility = View.VISIBLE
                } else {
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                mBinding?.nameText?.text = "申请密友"
                val drawable = resources?.getDrawable(ImageResources.applyIcon)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    mBinding?.nameText?.setCompoundDrawables(drawable, null, null, null)
                }
                // A null intimacy_score counts as 0, so it gets the low background. The threshold
                // is inclusive: a score of 100 picks giftFrameHighBg, and 99 picks giftFrameLowBg.
                if ((member?.intimacy_score ?: 0L) >= 100L) {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameHighBg)
                } else {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameLowBg)
                }
                mBinding?.giftFrame?.setOnClickListener {
                }
            } else if (member?.apply_friend_status == 0) {
                if (member?.follow_type == 3) {
                    mBinding?.giftFrame?.visibility = View.VISIBLE
                } else {
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                mBinding?.nameText?.text = "申请密友"
                val drawable = resources?.getDrawable(ImageResources.applyIcon)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    mBinding?.nameText?.setCompoundDrawables(drawable, null, null, null)
                }

                if ((member?.intimacy_score ?: 0L) >= 100L) {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameHighBg)
                } else {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameLowBg)
                }
                mBinding?.giftFrame?.setOnClickListener {
                }
            } else if (member?.apply_friend_status == 1) {
                if (member?.follow_type == 3) {
                    mBinding?.giftFrame?.visibility = View.VISIBLE
                } else {
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                mBinding?.nameText?.text = "已申请"
                val drawable = resources?.getDrawable(ImageResources.appliedIcon)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    mBinding?.nameText?.setCompoundDrawables(drawable, null, null, null)
                }
                if ((member?.intimacy_score ?: 0L) >= 100L) {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameHighBg)
                } else {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameLowBg)
                }
                mBinding?.giftFrame?.setOnClickListener {
                }
            } else if (member?.apply_friend_status == 2) {
                if (member?.follow_type == 3) {
                    mBinding?.giftFrame?.visibility = View.VISIBLE
                } else {
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                mBinding?.nameText?.text = "申请密友"
                val drawable = resources?.getDrawable(ImageResources.applyIcon)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    mBinding?.nameText?.setCompoundDrawables(drawable, null, null, null)
                }
                if ((member?.intimacy_score ?: 0L) >= 100L) {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameHighBg)
                } else {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameLowBg)
                }
                mBinding?.giftFrame?.setOnClickListener {
                }
            } else {
                if (member?.follow_type == 3) {
                    mBinding?.giftFrame?.visibility = View.VISIBLE
                } else {
                    mBinding?.giftFrame?.visibility = View.GONE
                }
                mBinding?.nameText?.text = "申请密友"
                val drawable = resources?.getDrawable(ImageResources.applyIcon)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    mBinding?.nameText?.setCompoundDrawables(drawable, null, null, null)
                }

                if ((member?.intimacy_score ?: 0L) >= 100L) {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameHighBg)
                } else {
                    mBinding?.giftFrame?.setBackgroundResource(ImageResources.giftFrameLowBg)
                }

                mBinding?.giftFrame?.setOnClickListener {

                }
            }

            // moreLayout is hidden on the logout and own-profile paths, so it must be shown again
            // here for other members.
            mBinding?.moreLayout?.visibility = View.VISIBLE
        }
    }

}
