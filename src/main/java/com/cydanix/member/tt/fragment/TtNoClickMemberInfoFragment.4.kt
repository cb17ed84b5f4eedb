package com.cydanix.member.tt.fragment

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.config6.ConfigManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.member.info.databinding.FragmentMemberInfoTtNoclickBinding
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import member.route.ImageResources
import app.image2.ImageLoader
import app.config3.ScoreLevels
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils

/**
 * Fills the non-clickable member info header from one Member; every view access goes through the
 * nullable binding, so calls made after the binding is cleared do nothing.
 */
open class TtNoClickMemberInfoFragment : BaseImmersiveFragment() {

    private var mBinding: FragmentMemberInfoTtNoclickBinding? = null

    private fun notifyBaseInfo(member: Member) {
        val m4 = mBinding?.imageView16
        m4?.visibility = if (member.is_meng_new_b()) View.VISIBLE else View.GONE
        mBinding?.tvNickname?.text = getShowNickname(member)
        mBinding?.tvNickname?.setCustomTextColors(member.brand?.nickColors?.toIntArray()
                ?: intArrayOf(-1))
        // Viewing your own profile always shows the plain ID, and also shows the pretty ID when
        // one exists; other members show only one of the two.
        if (UserSession.currentMemberId() == member.id) {
            // A pretty_id of "0" counts as absent, the same as null or empty.
            if (member.pretty_id.isNullOrEmpty() || member.pretty_id == "0") {
                mBinding?.frameLayout9?.visibility = View.GONE
            } else {
                mBinding?.frameLayout9?.visibility = View.VISIBLE
                mBinding?.plainView?.visibility = View.VISIBLE
                mBinding?.textView11?.text = member.pretty_id.toString()
            }
            mBinding?.textView16?.visibility = View.VISIBLE
            mBinding?.textView16?.text = "ID：${member.member_id}"
        } else {
            if (member.pretty_id.isNullOrEmpty() || member.pretty_id == "0") {
                mBinding?.frameLayout9?.visibility = View.GONE
                mBinding?.textView16?.visibility = View.VISIBLE
                mBinding?.textView16?.text = "ID：${member.member_id}"
            } else {
                mBinding?.frameLayout9?.visibility = View.VISIBLE
                mBinding?.textView11?.text = member.pretty_id.toString()
                mBinding?.textView16?.visibility = View.GONE
            }
        }
        mBinding?.textView16?.setOnClickListener {
            member.member_id.toString().copy()
            "已复制到剪切板".show()
        }
        mBinding?.textView3?.text = member.age_str
        val drawable = BitmapDrawable(context?.resources, BitmapFactory.decodeResource(context?.resources, if (member.isFemale()) ImageResources.ic_gender_female else ImageResources.ic_gender_male))
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to its
        // intrinsic dimensions first.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        mBinding?.textView3?.setCompoundDrawables(drawable, null, null, null)
        val mLevelIcon = ScoreLevels.levelNames[member.credit_level]
        // The credit label needs both a level name for credit_level and the remote switch set to
        // true; a missing config hides it.
        if (!mLevelIcon.isNullish() && ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.credit_score_label_visible == true) {
            mBinding?.linearLayout5?.visibility = View.VISIBLE
            mBinding?.textView7?.text = mLevelIcon
            // A level with no score icon falls back to resource 0, which leaves the image empty.
            mBinding?.imageView5?.setImageResource(ScoreLevels.levelScores[member.credit_level]
                    ?: 0)
        } else {
            mBinding?.linearLayout5?.visibility = View.GONE
        }
        //官方账号标识
        mBinding?.imageView18?.visibility = if (isOfficialMember()) View.VISIBLE else View.GONE
        if (isOfficialMember()) {
            val iconRes = ConfigManager.getModuleConfigPref().get()?.official_certification_account?.img_url
            // With an official account but no configured icon URL, frameLayout8 keeps whatever
            // visibility it had before.
            if (!iconRes.isNullOrEmpty()) {
                mBinding?.frameLayout8?.visibility = View.VISIBLE
                ImageLoader.loadImage(mBinding?.imageView17, iconRes)
                mBinding?.imageView17?.setOnClickListener(OfficialWebClickListener())
            }
        } else {
            mBinding?.frameLayout8?.visibility = View.GONE
        }
        if (member.constellation.isNullOrEmpty()) {
            mBinding?.textView4?.visibility = View.GONE
        } else {
            mBinding?.textView4?.visibility = View.VISIBLE
            mBinding?.textView4?.text = member.constellation.toString()
        }
        if (member.is_ai) {
            mBinding?.imageView1?.visibility = View.VISIBLE
            mBinding?.imageView1?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    v?.let {
                        ToastUtils.showClickTouchPoint(context, "虚拟伴侣为平台内的虚拟人 非真实用户", it)
                    }
                }
            })
        } else {
            mBinding?.imageView1?.visibility = View.GONE
        }
        if (member.ip_area.isNullish().not()) {
            mBinding?.textView10?.visibility = View.VISIBLE
            mBinding?.textView10?.text = "IP属地：${member.ip_area}"
        } else {
            mBinding?.textView10?.visibility = View.GONE
        }
        if (member.isHonorStar()) {
            mBinding?.imageView7?.visibility = View.VISIBLE
            mBinding?.imageView7?.setImageResource(if (member.isMale()) ImageResources.ic_honor_star_male else ImageResources.ic_honor_star_female)
        } else {
            mBinding?.imageView7?.visibility = View.GONE
        }
        mBinding?.frameLayout11?.visibility = View.GONE
        val current = UserSession.memberStore().currentMember()
        // Young-mode viewers never see the pledge line, whichever member is shown.
        mBinding?.textView12?.visibility = if (current.is_young == true) View.GONE else View.VISIBLE
        // An empty or missing pledge falls back to the fixed newcomer greeting.
        mBinding?.textView12?.text =
                if (member.love?.pledge.isNullish()) "Hi~新人报道！" else member.love?.pledge
    }

    companion object
}
