package com.cydanix.member.tt.fragment

import session.UserSession
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.view.isVisible
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.info.databinding.FragmentMemberInfoTtBinding
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.config6.ConfigManager
import app.config3.ScoreLevels
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import member.route.ImageResources
import app.text.isNullish

open class TtMemberInfoFragment : BaseImmersiveFragment() {

    private var mBinding: FragmentMemberInfoTtBinding? = null

    companion object

    /**
     * Fills the member's base information views: name, ID, age, badges, credit level,
     * constellation, IP area and the official-account mark.
     */
    private fun notifyBaseInfo(member: Member) {
        mBinding?.tagImage?.isVisible = member.is_meng_new_b
        mBinding?.titleText?.text = getShowNickname(member)

        val color = member.brand?.nickColors?.toIntArray() ?: intArrayOf(Color.WHITE)
        mBinding?.titleText?.setCustomTextColors(color)

        val isSelf = UserSession.currentMemberId() == member.id

        // true when the pretty ID is shown instead of the plain ID
        val isShowIdInAvatar = if (isSelf) {
            if (member.pretty_id.isNullOrEmpty() || member.pretty_id == "0") {
                mBinding?.avatarFrame?.visibility = View.GONE
            } else {
                mBinding?.avatarFrame?.visibility = View.VISIBLE
                mBinding?.spaceView?.visibility = View.VISIBLE
                mBinding?.signText?.text = member.pretty_id.toString()
            }
            // 自己的资料页始终展示 ID
            false
        } else {
            if (member.pretty_id.isNullOrEmpty() || member.pretty_id == "0") {
                mBinding?.avatarFrame?.visibility = View.GONE
                false
            } else {
                mBinding?.avatarFrame?.visibility = View.VISIBLE
                mBinding?.signText?.text = member.pretty_id.toString()
                true
            }
        }

        // When another member's pretty ID is shown, the plain ID row is hidden so only one ID
        // appears.
        if (isShowIdInAvatar) {
            mBinding?.charmText?.visibility = View.GONE
        } else {
            mBinding?.charmText?.visibility = View.VISIBLE
            mBinding?.charmText?.text = "ID：" + member.member_id
        }

        mBinding?.charmText?.setOnClickListener {
            context?.let {
                val id = member.getID()
                it.copyToClip(id)
                showToast(text = "复制ID成功")

                // The copy and toast happen for any member; only one's own ID continues on to the
                // data edit screen.
                if (UserSession.currentMemberId() != id) {
                    return@setOnClickListener
                }
                MemberBridge.instance.goDataEdit()
            }
        }

        mBinding?.ageText?.text = member.age_str
        // The age icon's bounds are set by hand because setCompoundDrawables draws nothing for a
        // drawable with empty bounds.
        val drawable = BitmapDrawable(
            context?.resources, BitmapFactory.decodeResource(
                context?.resources, if (member.isFemale()) {
                    ImageResources.ageFemaleIcon
                } else {
                    ImageResources.ageMaleIcon
                }
            )
        )
        drawable.setBounds(
            0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight
        )
        mBinding?.ageText?.setCompoundDrawables(drawable, null, null, null)

        val creditLevel = member.credit_level
        // Credit levels with no entry in the name table, or a nullish name, leave the badge hidden
        // and the title at its default width and size.
        val levelName = ScoreLevels.levelNames[creditLevel]
        var hasLevel = false
        if (isNullish(levelName).not()) {
            val configuration: AppConfiguration? = ConfigManager.moduleConfigPref.get()
            if (configuration?.tt_ab_switch?.credit_score_label_visible == true) {
                hasLevel = true
                mBinding?.giftLayout?.visibility = View.VISIBLE
                mBinding?.jobText?.text = levelName
                // A level that has a name but no icon falls back to resource 0, which leaves the
                // icon empty.
                mBinding?.closeImage?.setImageResource(ScoreLevels.levelIcons[creditLevel] ?: 0)
                // Nicknames of seven or more characters get a narrower, smaller title so the
                // credit badge still fits on the row.
                if ((member.nickname?.length ?: 0) >= 7) {
                    mBinding?.titleText?.maxWidth = dp2pxInt(95)
                    mBinding?.titleText?.textSize = 16f
                } else {
                    mBinding?.titleText?.maxWidth = dp2pxInt(130)
                    mBinding?.titleText?.textSize = 18f
                }
            }
        }
        // Every path without a badge restores the default title width and size, so a view reused
        // after a long nickname with a badge does not keep the shrunken title.
        if (!hasLevel) {
            mBinding?.giftLayout?.visibility = View.GONE
            mBinding?.titleText?.maxWidth = dp2pxInt(130)
            mBinding?.titleText?.textSize = 18f
        }
        if (member.is_ai) {
            mBinding?.ageLayout?.visibility = View.VISIBLE
            mBinding?.ageLayout?.setOnClickListener { }
        } else {
            mBinding?.ageLayout?.visibility = View.GONE
        }

        // 官方认证账号标识
        mBinding?.badgeImage?.isVisible = isOfficialMember()
        // The badge image and the certification frame are separate views; with no configured image
        // URL the badge still shows but the frame is never made visible here.
        if (isOfficialMember()) {
            val configuration: AppConfiguration? = ConfigManager.moduleConfigPref.get()
            val imgUrl = configuration?.official_certification_account?.img_url
            if (imgUrl.isNullOrEmpty().not()) {
                mBinding?.heartFrame?.visibility = View.VISIBLE
                ImageLoader.load(mBinding?.iconImage, imgUrl)
                mBinding?.iconImage?.setOnClickListener { view ->
                    NotifyMessage().show(context = view.context, text = "平台官方认证，若要认证请联系：")
                }
            }
        } else {
            mBinding?.heartFrame?.visibility = View.GONE
        }

        // The constellation is shown in the location text view and hidden when it is null or
        // empty.
        val child = member.constellation
        if (child.isNullOrEmpty()) {
            mBinding?.locationText?.visibility = View.GONE
        } else {
            mBinding?.locationText?.visibility = View.VISIBLE
            mBinding?.locationText?.text = child.toString()
        }

        if (isNullish(member.ip_area).not()) {
            mBinding?.marriageText?.visibility = View.VISIBLE
            mBinding?.marriageText?.text = "IP属地：${member.ip_area}"
        } else {
            mBinding?.marriageText?.visibility = View.GONE
        }

        // 荣耀贵族
        if (member.isHonorStar()) {
            mBinding?.moreImage?.visibility = View.VISIBLE
            mBinding?.moreImage?.setImageResource(
                if (member.isMale()) {
                    ImageResources.honorStarMaleIcon
                } else {
                    ImageResources.honorStarFemaleIcon
                }
            )
        } else {
            mBinding?.moreImage?.visibility = View.GONE
        }

        // The rank frame is hidden whatever the member's data.
        mBinding?.rankFrame?.visibility = View.GONE

        // 自我介绍
        val myMemberInfo = UserSession.instance().currentMember()
        // 青少年模式下隐藏自我介绍
        mBinding?.inviteText?.visibility = if (myMemberInfo.is_young == true) View.GONE else View.VISIBLE
        val love = member.love
        val isEmpty = isNullish(love?.pledge)
        // A nullish pledge, including a missing love object, shows the default newcomer greeting
        // instead.
        val pledge = if (isEmpty) {
            "Hi~新人报道！"
        } else {
            member.love?.pledge
        }
        mBinding?.inviteText?.text = pledge
    }
}
