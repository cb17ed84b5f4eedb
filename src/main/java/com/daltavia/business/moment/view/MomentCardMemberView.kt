/*
 * Fills the header row of a moment card from a Moment: avatar, nickname, gender badge, age, up to
 * three tags, monologue, city, and a time or lateness line. Callers pass everything through
 * bindData, which stores the moment, card mode and isMe flag in fields and then runs the private
 * setters in turn. Each setter reads only those fields and the inflated binding. The isMe flag
 * mirrors the row, putting the avatar block on the right for the current user and on the left
 * otherwise. The card mode hides time and location on recommend cards, and only there can the
 * share icon show.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.databinding.MomentCardMemberBinding
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentMemberTag
import com.daltavia.feature.moment.common.bean.MomentV3Configuration
import app.moment.im.MomentVisibilityHelper
import app.image2.ImageLoader
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import session.UserSession
import app.analytics.MomentConfigLoader
import app.text.isNullish
import app.util.dpToPx
import kotlin.math.abs

/**
 * JvmOverloads produces the one-, two- and three-argument View constructors, so the view can be
 * built in code or inflated from XML.
 */
class MomentCardMemberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var model: MomentCardView.MomentCardMode? = null
    private var moment: Moment? = null
    private var pageStat: String? = null
    private var pageType: Int? = null
    private val TAG:String = MomentCardMemberView::class.java.name
    /**
     * Setters test isMe == true, so a null value behaves like false.
     */
    private var isMe: Boolean? = false
    /**
     * Read once when the view is constructed, not again on each bind.
     */
    private val mCurrentMember: Member? = UserSession.getInstance().getCurrentMember()

    var mBinding: MomentCardMemberBinding? = null
    private var config: MomentV3Configuration? = null
    init {
        // Inflated with attachToParent set to true, so the layout's views become children of this
        // FrameLayout at construction.
        mBinding = MomentCardMemberBinding.inflate(LayoutInflater.from(context),this,true)
        config = MomentConfigLoader.loadConfiguration()
    }
    private fun setAvatarAndName() {
        // With no member this returns before touching any view, so a reused view keeps whatever
        // the previous bind showed.
        val member = moment?.member ?: return
        //头像
        ImageLoader.loadImage(
            mBinding?.avatarImage,
            member.avatar_url,
            DrawableIds.avatarPlaceholder,
            true
        )
        // The share icon shows only when is_meng_new is above 0 (a null counts as 0) and the mode
        // is RECOMMEND_MOMENT.
        mBinding?.apply {
            //昵称
            timeText.text = if (isMe == true) "我" else member.nickname
            //头像年龄外框
            if (member.isMale) {
                // Gender picks both the badge background and its icon; any member that is not male
                // gets the female pair.
                moreImage.setBackgroundResource(DrawableIds.maleBackground)
                moreImage.setImageResource(DrawableIds.maleIcon)
            } else {
                moreImage.setBackgroundResource(DrawableIds.femaleBackground)
                moreImage.setImageResource(DrawableIds.femaleIcon)

            }
            //年龄
            if (!isNullish(member.age_name)) {
                nameText.visibility = View.VISIBLE
                nameText.text = member.age_name
            } else {
                nameText.visibility = View.GONE
            }
            //分享icon
            shareImage.visibility =
                if (((moment?.member?.is_meng_new ?: 0) > 0) && model == MomentCardView.MomentCardMode.RECOMMEND_MOMENT) View.VISIBLE else View.GONE
        }
    }
    /**
     * 设置信息行位置
     */
    private fun setInfoLayoutLocation() {
        lateinit var topLayoutLP: RelativeLayout.LayoutParams
        val marginLeft: Int
        val marginRight: Int
        // The avatar block is 70dp tall when the live badge is shown and 50dp otherwise.
        val topHeight= dpToPx(if (MomentVisibilityHelper.shouldShowLiveBadge(model, moment)) 70 else 50)
        if (isMe == true) {
            // For the current user the 52dp-wide avatar block is pinned to the right edge and the
            // info block sits to its left.
            topLayoutLP = RelativeLayout.LayoutParams(dpToPx(52), topHeight)
            topLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            mBinding?.topLayout?.layoutParams = topLayoutLP

            val infoLayoutLP = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            infoLayoutLP.addRule(RelativeLayout.CENTER_VERTICAL)
            infoLayoutLP.addRule(RelativeLayout.LEFT_OF, ResourceIds.topLayout)
            mBinding?.infoLayout?.layoutParams = infoLayoutLP

            marginLeft = dpToPx(10)
            marginRight = dpToPx(3)
            val moreRightMargin = dpToPx(10)
            val twoLeftMargin = dpToPx(10)
        } else {
            // For other members, including a null isMe, the block is pinned left with an 8dp top
            // margin and the info block sits to its right.
            topLayoutLP = RelativeLayout.LayoutParams(dpToPx(52), topHeight)
            topLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            topLayoutLP.topMargin = dpToPx(8)
            mBinding?.topLayout?.layoutParams = topLayoutLP

            val infoLayoutLP = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            infoLayoutLP.addRule(RelativeLayout.CENTER_VERTICAL)
            infoLayoutLP.addRule(RelativeLayout.RIGHT_OF, ResourceIds.topLayout)
            mBinding?.infoLayout?.layoutParams = infoLayoutLP

            marginLeft = dpToPx(3)
            marginRight = dpToPx(10)
            val moreRightMargin = dpToPx(10)
            val twoLeftMargin = dpToPx(10)
        }
    }
    /**
     * 设置地域信息
     */
    private fun setMemberLocation() {
        val locationBean = moment?.ip_location
        mBinding?.apply {
            val city = locationBean?.city
            // An empty or null city hides the whole actionLayout, not just the text.
            if (!isNullish(city)) {
                actionLayout.visibility = View.VISIBLE
                contentText.text = city
            } else {
                actionLayout.visibility = View.GONE
            }
        }
    }
    /**
     * 设置成员介绍
     */
    private fun setMemberProfile() {
        val monologue = moment?.member?.monologue
        mBinding?.apply {
            if (isNullish(monologue)) {
                likeCountText.visibility = View.GONE
            } else {
                likeCountText.visibility = View.VISIBLE
                likeCountText.text = moment?.member?.monologue
            }
        }
    }
    /**
     * 设置用户标签
     */
    private fun setMemberTags() {
        mBinding?.apply {
            val tag1Text = followText
            val tag2Text = chatText
            val tag3Text = shareText
            // All three tag views are hidden first, so a reused view showing one tag after a
            // three-tag moment keeps no stale labels.
            tag1Text.visibility = View.GONE
            tag2Text.visibility = View.GONE
            tag3Text.visibility = View.GONE

            // take(3) caps the list: five tags fill followText, chatText and shareText with the
            // first three in order, and a null entry leaves its view visible with null text.
            moment?.member?.member_tags?.let { tags ->
                val newList: List<MomentMemberTag?>? = tags.take(3)
                newList?.forEachIndexed { index, tag ->
                    when (index) {
                        0 -> {
                            tag1Text.visibility = View.VISIBLE
                            tag1Text.text = tag?.tag_name
                        }
                        1 -> {
                            tag2Text.visibility = View.VISIBLE
                            tag2Text.text = tag?.tag_name
                        }
                        2 -> {
                            tag3Text.visibility = View.VISIBLE
                            tag3Text.text = tag?.tag_name
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置动态日期描述
     */
    private fun setMomentDate() {
        // Content category 5 swaps the plain time description for a punctuality label.
        val isFromRelation = moment?.content_category == 5

        mBinding?.apply {
            if (isFromRelation) {
                // The label is computed only when front_rear_unix_at is positive and
                // created_at_unix is later; otherwise the time line is hidden and cleared.
                if ((moment?.created_at_unix ?: 0) > (moment?.front_rear_unix_at ?: 0) && (moment?.front_rear_unix_at ?: 0) > 0) {
                    locationText.visibility = View.VISIBLE
                    // dur is in seconds. Up to 180 reads as on time. Below 3600 shows whole
                    // minutes, so 600 gives 10. From 3600 up shows hours rounded half up: 5400
                    // gives 1 plus 1 for its 1800-second remainder, so 2, while 4000 gives 1.
                    val dur = (moment?.created_at_unix ?: 0) - (moment?.front_rear_unix_at ?: 0)
                    when {
                        abs(dur) <= 180L -> {
                            ageText.text = "准时"
                            // These returns leave the method, so the recommend-mode hiding at the
                            // end is not applied to punctuality labels.
                            return
                        }
                        // 迟到不足1小时
                        dur  < 60 * 60L -> {
                            ageText.text = "迟到了${dur / 60}分钟"
                            return
                        }
                        // 迟到超过1小时
                        dur  >= 60 * 60L -> {
                            ageText.text = "迟到了${(dur / 60 / 60) + if ((dur % (60 * 60)) < 30 * 60) 0 else 1}小时"
                            return
                        }
                    }
                } else {
                    locationText.visibility = View.GONE
                    ageText.text = ""
                }
            } else {
                locationText.visibility = View.VISIBLE
                ageText.text = moment?.time_desc ?: ""
            }

            //推荐页隐藏位置时间信息
            if(model == MomentCardView.MomentCardMode.RECOMMEND_MOMENT){
                // Runs after the text is set, so on recommend cards the time and location stay
                // hidden whatever text was assigned.
                ageText.visibility = View.GONE
                locationText.visibility = View.GONE
            }
        }
    }

    fun bindData(
        data: Moment?,
        pageStat: String?,
        model: MomentCardView.MomentCardMode?,
        isMe: Boolean? = false,
        pageType: Int? = null,
    ) {
        // Fields are assigned before the setters run because each setter reads them instead of
        // taking arguments; every call rewrites every section of the row.
        moment = data
        this.pageStat = pageStat
        this.model = model
        this.isMe = isMe
        this.pageType = pageType

        setAvatarAndName()
        setMemberLocation()
        setMemberTags()
        setMemberProfile()
        setInfoLayoutLocation()
        setMomentDate()
    }
}
