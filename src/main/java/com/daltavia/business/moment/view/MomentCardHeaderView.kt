/*
 * Fills the header of a moment card from a Moment: the poster's avatar, name, gender and age, worn
 * badge, location, tags, live-status animation, posting time or lateness label, expandable text
 * content and an owner-only more button and category label. bindData stores its arguments in
 * fields and then runs the private setters in a fixed order, and each setter reads moment, model
 * and isMe from those fields rather than from parameters. The expand state is kept on the Moment
 * object itself; the expand label toggles it and reports the change through
 * OnHeaderActionListener, which also receives content clicks detected from raw touch events. Link
 * spans open a webview and mention spans open a member profile through Router. setAllowExpand must
 * be called before bindData for its value to reach the text view's expand flag, and setTheme is
 * applied separately.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import com.daltavia.business.moment.databinding.MomentCardHeaderBinding
import com.daltavia.business.moment.utils.MomentTextUtil
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentMember
import com.daltavia.feature.moment.common.bean.MomentV3Configuration
import app.util.dpToPx as dp2px
import app.analytics.MomentConfigLoader
import com.ctetin.expandabletextviewlibrary.app.StatusType as ExpandStatus
import com.ctetin.expandabletextviewlibrary.app.LinkType as LinkKind
import app.image2.ImageLoader
import app.moment.im.MomentVisibilityHelper
import app.resources3.DrawableIds
import app.resources3.MomentLogs
import app.resources3.ResourceIds
import app.resources3.StyleIds
import router.Router
import session.UserSession
import app.text.isNullish
import feature.theme.ThemeColors
import app.util.dpToPx
import kotlin.math.abs

/**
 * The layout is inflated into this view during construction, so every binding view exists before
 * the first bind; all later access still goes through the nullable mBinding.
 */
class MomentCardHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val TAG: String = MomentCardHeaderView::class.java.name
    private var mBinding: MomentCardHeaderBinding? = null
    private var moment: Moment? = null
    private var pageStat: String? = null
    private var model: MomentCardView.MomentCardMode? = null
    /**
     * Only a value of exactly true counts as the current user's own moment, so null behaves like
     * false in every check.
     */
    private var isMe: Boolean? = false
    private var pageType: Int? = null
    private var listener: OnHeaderActionListener? = null
    /**
     * Read twice: once while binding to set the text view's expand flag, and again each time the
     * line-count callback fires, so changing it between binds affects whether the expand label can
     * appear.
     */
    private var mIsAllowTextExpand = true
    /**
     * Overwritten by every touch event on the content text; the delayed click check compares
     * against whatever value it holds 300 ms after the finger went down.
     */
    var mLastY = 0F
    private var mCurrentMember = UserSession.getSession().currentMember
    private var config: MomentV3Configuration? = null

    init {
        // Passing true attaches the inflated layout to this FrameLayout.
        mBinding = MomentCardHeaderBinding.inflate(LayoutInflater.from(context),this@MomentCardHeaderView, true)
        mBinding?.emojiTextView?.setEmojiconSize(dp2px(24f).toInt())
        config = MomentConfigLoader.loadConfiguration()
    }

    /**
     * 绑定视图数据
     */
    fun bindData(data: Moment?, pageStat: String?, model: MomentCardView.MomentCardMode?, isMe: Boolean? = false, pageType: Int? = null) {
        // The fields must be assigned before the setters run, because every setter below reads
        // them instead of taking parameters.
        this.moment = data
        this.pageStat = pageStat
        this.model = model
        this.isMe = isMe
        this.pageType = pageType

        // 设置头像以及名称
        setAvatarAndName()

        // 设置位置
        setMemberLocation()

        // 设置成员 tag
        setMemberTags()

        // 设置用户直播状态
        setLiveStatus()

        // 设置动态发布时间
        setMomentDate()

        // 设置信息布局定位
        setInfoLayoutLocation()

        // 设置动态内容
        setMomentContent()

        // 设置事件监听
        setListener()

        // 设置更多按钮
        setMoreButton()
    }

    /**
     * 获取视图 binding
     */
    fun getBinding() = mBinding

    /**
     * 设置是否允许扩展
     */
    fun setAllowExpand(allowExpand: Boolean) {
        this.mIsAllowTextExpand = allowExpand
    }

    /**
     * 视图点击监听
     */
    fun setOnClickViewListener(listener: OnHeaderActionListener?) {
        this.listener = listener
    }

    /**
     * 设置头像以及名称
     */
    private fun setAvatarAndName() {
        // With no member the method returns before touching any view, so avatar, name, gender,
        // age, badge and newcomer icon keep whatever an earlier bind set.
        val member: MomentMember = moment?.member ?: return

        // 显示头像
        ImageLoader.loadImage(mBinding?.imageViewOne, member.avatar_url, DrawableIds.defaultAvatar, isCircle = true)

        // 展示本人名字
        mBinding?.textViewTwo?.text = if (isMe == true) {
            "我"
        } else {
            member.nickname
        }

        // 显示性别以及年龄
        if (member.isMale) {
            // Any member whose isMale is false gets the female background and icon.
            mBinding?.imageViewFive?.setBackgroundResource(DrawableIds.maleBackground)
            mBinding?.imageViewFive?.setImageResource(DrawableIds.maleIcon)
        } else {
            mBinding?.imageViewFive?.setBackgroundResource(DrawableIds.femaleBackground)
            mBinding?.imageViewFive?.setImageResource(DrawableIds.femaleIcon)
        }

        // The age view is hidden rather than left blank when isNullish reports the age name as
        // absent.
        if (!member.age_name.isNullish()) {
            mBinding?.textViewOne?.visibility = View.VISIBLE
            mBinding?.textViewOne?.text = member.age_name
        } else {
            mBinding?.textViewOne?.visibility = View.GONE
        }

        //佩戴的徽章
        if (moment?.label_icons?.isNotEmpty() == true) {
            // Only the first label icon is shown; with it, the name row is pulled up by a 5 dp
            // negative top margin, and without it that margin becomes 1 dp.
            mBinding?.imageViewSix?.visibility = View.VISIBLE
            ImageLoader.loadImage(mBinding?.imageViewSix, moment?.label_icons?.first())
            (mBinding?.linearLayoutThree?.layoutParams as? LinearLayout.LayoutParams)?.topMargin = -dpToPx(5)
        } else {
            mBinding?.imageViewSix?.visibility = View.GONE
            (mBinding?.linearLayoutThree?.layoutParams as? LinearLayout.LayoutParams)?.topMargin = dpToPx(1)
        }

        // 显示新人 标 icon
        mBinding?.imageViewSeven?.apply {
            // Shown only when both conditions hold: a positive is_meng_new (null counts as 0) and
            // the recommend card mode.
            visibility = if ((moment?.member?.is_meng_new ?: 0) > 0
                    && model == MomentCardView.MomentCardMode.RECOMMEND_MOMENT) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * 设置动态发表者位置显示
     */
    private fun setMemberLocation() {
        val location = moment?.ip_location
        // These two views are hidden on every bind whatever the location data holds.
        mBinding?.textViewSeven?.visibility = View.GONE
        mBinding?.imageViewFour?.visibility = View.GONE

        // The location block appears only when a city is present; otherwise the whole block is
        // hidden, not just its text.
        if (!location?.city.isNullish()) {
            mBinding?.stateLayoutTwo?.visibility = View.VISIBLE
            mBinding?.textViewThree?.text = location?.city
        } else {
            mBinding?.stateLayoutTwo?.visibility = View.GONE
        }
    }

    /**
     * 设置动态发表者 tag
     */
    private fun setMemberTags() {
        // All three tag views are hidden first, so modes other than recommend and close friend,
        // which return next, show no tags at all.
        mBinding?.stateTextViewOne?.visibility = View.GONE
        mBinding?.stateTextViewTwo?.visibility = View.GONE
        mBinding?.stateTextViewThree?.visibility = View.GONE
        if (model != MomentCardView.MomentCardMode.RECOMMEND_MOMENT
                && model != MomentCardView.MomentCardMode.CLOSE_FRIEND_MOMENT) {
            return
        }
        // At most three tags are used, in list order: with five tags the first three are shown,
        // and with two tags the third view stays hidden from the reset above.
        moment?.member?.member_tags?.take(3)?.forEachIndexed { index, tag ->
            when (index) {
                0 -> {
                    mBinding?.stateTextViewOne?.visibility = View.VISIBLE
                    mBinding?.stateTextViewOne?.text = tag.tag_name
                }
                1 -> {
                    mBinding?.stateTextViewTwo?.visibility = View.VISIBLE
                    mBinding?.stateTextViewTwo?.text = tag.tag_name
                }
                2 -> {
                    mBinding?.stateTextViewThree?.visibility = View.VISIBLE
                    mBinding?.stateTextViewThree?.text = tag.tag_name
                }
            }
        }
    }

    /**
     * 设置用户直播状态
     */
    private fun setLiveStatus() {
        // The same helper result also sets the avatar container height in setInfoLayoutLocation,
        // so the badge and the taller container always go together.
        val showLiveBadge = MomentVisibilityHelper.shouldShowLiveBadge(model, moment)
        if (showLiveBadge) {
            mBinding?.liveStatusImage?.visibility = View.VISIBLE
            mBinding?.svgaImageOne?.visibility = View.VISIBLE
            mBinding?.frameLayout?.visibility = View.VISIBLE
            mBinding?.svgaImageOne?.setmLoops(-1)
            mBinding?.svgaImageOne?.showEffect("live_status_white.svga", null)

            mBinding?.waveView?.visibility = View.VISIBLE
            // The tag works as a marker that the wave has been configured once, so later binds of
            // the same view skip the setup and only start it again.
            if (mBinding?.waveView?.tag != "set_color") {
                mBinding?.waveView?.setAutoPlay(true)
                mBinding?.waveView?.color = Color.parseColor("#33008AFF")
                mBinding?.waveView?.speed = 800
                mBinding?.waveView?.initialRadius = dpToPx(10)
                mBinding?.waveView?.setAlphaDiffValue(25)
                mBinding?.waveView?.tag = "set_color"
            }
            // The wave is started on every live bind and stopped in the other branch, so a
            // recycled view does not keep animating for a moment that is not live.
            mBinding?.waveView?.start()

            mBinding?.linearLayoutTwo?.visibility = View.VISIBLE
            mBinding?.svgaImageTwo?.visibility = View.VISIBLE
            mBinding?.svgaImageTwo?.setmLoops(-1)
            mBinding?.svgaImageTwo?.showEffect("live_status_white.svga", null)
        } else {
            // The background of this layout is cleared only in the not-live branch; the live
            // branch leaves it unchanged.
            mBinding?.relativeLayoutTwo?.setBackgroundResource(0)
            mBinding?.liveStatusImage?.visibility = View.GONE
            mBinding?.frameLayout?.visibility = View.GONE
            mBinding?.svgaImageOne?.visibility = View.GONE
            mBinding?.linearLayoutTwo?.visibility = View.GONE
            mBinding?.svgaImageTwo?.visibility = View.GONE

            mBinding?.waveView?.visibility = View.GONE
            mBinding?.waveView?.stop()
        }
    }

    /**
     * 设置动态发布时间
     */
    private fun setMomentDate() {
        // Category 5 shows a lateness label computed from two timestamps instead of the server's
        // time description.
        val isJob = moment?.content_category == 5
        if (isJob) {
            // Elvis binds tighter than the comparisons, so a missing timestamp counts as 0; the
            // label is shown only when the reference time is positive and the creation time is
            // later than it, which makes diffTime positive below.
            if (moment?.created_at_unix ?: 0L > moment?.front_rear_unix_at ?: 0L && moment?.front_rear_unix_at ?: 0L > 0) {
                mBinding?.dateLayout?.visibility = View.VISIBLE
                val diffTime = (moment?.created_at_unix ?: 0L) - (moment?.front_rear_unix_at ?: 0L)
                // A difference of up to 180 seconds shows the on-time text.
                if (abs(diffTime) <= 180) {
                    mBinding?.textViewFive?.text = "准时"
                    return
                } else if (diffTime < 3600) {
                    // Under an hour the lateness is shown in whole minutes, truncated: 1500
                    // seconds gives 25.
                    mBinding?.textViewFive?.text = "迟到了" + diffTime / 60 + "分钟"
                    return
                } else if (diffTime >= 3600) {
                    val diffTimes: Long = 1
                    // Hours are rounded half up: 5400 seconds gives 1 hour plus 1, because 5400 %
                    // 3600 is 1800, so 2 hours; 4000 seconds leaves a remainder of 400 and gives 1
                    // hour.
                    val presentChar = if (diffTime % 3600 < 1800) 0L else diffTimes
                    mBinding?.textViewFive?.text = "迟到了" + (diffTime / 60 / 60 + presentChar) +"小时"
                    return
                }
            } else {
                // The text is cleared as well, so a recycled view shows no old lateness label.
                mBinding?.dateLayout?.visibility = View.GONE
                mBinding?.textViewFive?.text = ""
            }
        } else {
            // Any category other than 5 shows time_desc, or an empty string when it is null.
            mBinding?.dateLayout?.visibility = View.VISIBLE
            mBinding?.textViewFive?.text = moment?.time_desc ?: ""
        }

        // Reached only when no lateness label was written, because each lateness branch returns;
        // in recommend mode both the text and its layout are then hidden.
        if (model == MomentCardView.MomentCardMode.RECOMMEND_MOMENT) {
            mBinding?.textViewFive?.visibility = View.GONE
            mBinding?.dateLayout?.visibility = View.GONE
        }

    }

    /**
     * 设置 头部布局定位数据
     */
    private fun setInfoLayoutLocation() {
        // The avatar container is 52 dp wide, and 70 dp high when the live badge shows, otherwise
        // 50 dp.
        val height = dpToPx(if (MomentVisibilityHelper.shouldShowLiveBadge(model, moment)) 70 else 50)
        if (isMe == true) {
            // For the user's own moment the avatar is pinned to the right and the info block is
            // laid out to its left; otherwise it is mirrored to the left and right.
            mBinding?.relativeLayoutOne?.layoutParams = RelativeLayout.LayoutParams(dpToPx(52), height).apply {
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }

            mBinding?.linearLayoutOne?.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                addRule(RelativeLayout.LEFT_OF, ResourceIds.avatarLayout)
            }

            // The two radius arrays differ only in which of the first two value pairs gets 3 dp
            // instead of 10 dp.
            mBinding?.stateLayoutOne?.setRadius(floatArrayOf(dpToPx(10).toFloat(), dpToPx(10).toFloat(), dpToPx(3).toFloat(), dpToPx(3).toFloat(), dpToPx(10).toFloat(), dpToPx(10).toFloat(), dpToPx(10).toFloat(), dpToPx(10).toFloat()))
        } else {
            mBinding?.relativeLayoutOne?.layoutParams = RelativeLayout.LayoutParams(dpToPx(52), height).apply {
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            mBinding?.linearLayoutOne?.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                addRule(RelativeLayout.RIGHT_OF, ResourceIds.avatarLayout)
            }

            mBinding?.stateLayoutOne?.setRadius(floatArrayOf(dpToPx(3).toFloat(), dpToPx(3).toFloat(), dpToPx(10).toFloat(), dpToPx(10).toFloat(), dpToPx(10).toFloat(), dpToPx(10).toFloat(), dpToPx(10).toFloat(), dpToPx(10).toFloat()))
        }
    }

    /**
     *  设置动态内容 UI
     */
    private fun setMomentContent() {
        MomentLogs.logger.i(TAG, "setMomentContent :: content = ${moment?.content}")
        // The flag is only ever set to true here; when expansion is not allowed, the text view
        // keeps its previous value.
        if (mIsAllowTextExpand) {
            mBinding?.emojiTextView?.needExpend = mIsAllowTextExpand
        }
        // Empty or null content hides the text, the expand label and the divider together.
        if (TextUtils.isEmpty(moment?.content)) {
            mBinding?.emojiTextView?.text = ""
            mBinding?.emojiTextView?.visibility = View.GONE
            mBinding?.textViewSix?.visibility = View.GONE
            mBinding?.dividerView?.visibility = View.GONE
        } else {
            // 转成 makedown 文本
            val momentContent = mBinding?.emojiTextView?.let { MomentTextUtil.convertLinksToMarkdown(moment?.content, it) }
            // 处理@词
            var members = ""
            // Each mentioned member becomes a prefix of an at-sign, the nickname and a space:
            // members A and B give "@A @B " before the converted content.
            if (!moment?.members.isNullOrEmpty()) {
                moment?.members?.forEach {
                    members += "@" + it.nickname + " "
                }
            }

            // The mention prefix is part of the displayed text, which is what lets mention spans
            // carry the nicknames that matchingClickedMentionPerson later matches.
            mBinding?.emojiTextView?.setContent(members + momentContent)

            // 超链接点击监听
            mBinding?.emojiTextView?.setLinkClickListener { type, content, selfContent ->
                MomentLogs.logger.i(TAG, "setMomentContent :: OnLinkClickListener -> onLinkClickListener ::\ntype = $type, content = $content, selfContent = $selfContent")
                // SELF links open the webview with the span's own content, plain links go through
                // handleClickedLink, mentions go to the profile lookup, and other types are
                // ignored.
                when (type) {
                    LinkKind.SELF -> Router.build("/webview").addParameter("page_url", selfContent).execute()
                    LinkKind.LINK_TYPE -> {
                        handleClickedLink(content)
                    }
                    LinkKind.MENTION_TYPE -> {
                        // @功能
                        matchingClickedMentionPerson(content)
                    }
                    else -> {
                    }
                }
            }

            // 动态内容行数监听
            mBinding?.emojiTextView?.setOnGetLineCountListener { _, canExpand ->
                MomentLogs.logger.i(TAG, "setMomentContent :: OnGetLineCountListener -> onGetLineCount ::\ncanExpand = $canExpand")
                // The label is shown only when expansion is allowed and the text is long enough to
                // collapse; text already present is kept, so checkContentExpandState's label is
                // not overwritten here.
                if (mIsAllowTextExpand && canExpand) {
                    val text = mBinding?.textViewSix?.text

                    if (TextUtils.isEmpty(text)) {
                        val content = if (moment?.isExpand == true) {
                            "展开"
                        } else {
                            "收起"
                        }

                        mBinding?.textViewSix?.text = content
                    }

                    mBinding?.textViewSix?.visibility = View.VISIBLE

                } else {
                    mBinding?.textViewSix?.text = ""
                    mBinding?.textViewSix?.visibility = View.GONE

                }
            }

            // The text and divider are made visible before the expand state is restored from the
            // moment below.
            mBinding?.emojiTextView?.visibility = View.VISIBLE
            mBinding?.dividerView?.visibility = View.VISIBLE

            // 检查展开状态
            checkContentExpandState()

            // 兼容超链接点击的同时也触发整个视图的点击
            mBinding?.emojiTextView?.setOnTouchListener { _, event ->
                MomentLogs.logger.i(TAG, "setOnTouchListener:: " + event.action)
                // The touch listener returns false so link spans and the view's own click still
                // receive the event. The check delayed from the finger's down reports a content
                // click only when the finger has moved less than the touch slop since.
                mLastY = event.rawY
                // downY holds this event's Y while mLastY keeps being replaced by later move
                // events, so after 300 ms their difference is how far the finger travelled by the
                // last event delivered.
                val downY = event.rawY
                if (event.action == MotionEvent.ACTION_DOWN) postDelayed({
                    if (abs(downY - mLastY) < ViewConfiguration.get(context).scaledTouchSlop) {
                        listener?.onContentClicked(moment)
                    }
                }, 300L)
                // Returning false lets the text view's own handling, including link spans, still
                // receive every event.
                false
            }

        }

        // Elvis binds tighter than the equality check, so null images count as zero; text-only
        // moments get a grey background with 16 dp by 14 dp padding, while moments with media get
        // no background or padding.
        if (moment?.moment_images?.size ?: 0 == 0 && moment?.moment_video == null) {
            mBinding?.stateLayoutOne?.setNormalBackgroundColor(Color.parseColor("#fff7f7f7"))
            mBinding?.stateLayoutOne?.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14))
        } else {
            mBinding?.stateLayoutOne?.setNormalBackgroundColor(0)
            mBinding?.stateLayoutOne?.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * 检查展开状态
     */
    private fun checkContentExpandState() {
        // Only the expanded state is pushed to the text view here; a collapsed moment is left in
        // whatever status the text view already holds.
        val isExpand = moment?.isExpand ?: false
        MomentLogs.logger.i(TAG, "expandStatus :: isExpand = $isExpand")
        val content = if (isExpand) {
            mBinding?.emojiTextView?.setCurrStatus(ExpandStatus.STATUS_EXPAND)
            "收起"
        } else {
            "展开"
        }
        mBinding?.textViewSix?.text = content
    }

    /**
     *  点击 查看超链接 处理
     */
    private fun handleClickedLink(linkText: String?) {
        MomentLogs.logger.i(TAG, "handleClickedLink :: linkText = $linkText")
        // An empty link opens nothing.
        if (TextUtils.isEmpty(linkText)) return
        Router.build("/webview").addParameter("page_url", linkText).execute()
    }

    /**
     *  点击 @某人 处理
     */
    private fun matchingClickedMentionPerson(mentionText: String?) {
        MomentLogs.logger.i(TAG, "matchingClickedMentionPerson :: mentionText = $mentionText")
        if (TextUtils.isEmpty(mentionText)) return
        // Without mentioned members there is nothing to match the clicked text against.
        if (moment?.members.isNullOrEmpty()) return
        // Opens the profile of the member with the longest nickname that appears in the clicked
        // text, so a short nickname contained in a longer one does not match first.
        val matched = moment!!.members.filter { it.nickname != null && mentionText!!.contains(it.nickname!!) }.maxByOrNull { it.nickname!!.length }
        // The loop looks for the matched member by identity, so with members Ann and Anna and
        // clicked text "@Anna " only Anna's profile opens; when nothing matched, matched is null
        // and no route runs.
        moment!!.members.forEach { member ->
            MomentLogs.logger.i(TAG, "matchingClickedMentionPerson :: nickname = ${member.nickname}")
            if (member === matched) {
                // The profile route gets the member id, a fixed source tag and the moment id.
                Router.build("/member/info")
                        .addParameter("id", member.id)
                        .addParameter("detail_from", "moment_recommend_user")
                        .addParameter("source_id", moment!!.moment_id)
                        .execute()
                return
            }
        }
    }

    /**
     * Wires the expand label; it toggles the state stored on the moment itself, so a later bind of
     * the same moment restores it through checkContentExpandState.
     */
    private fun setListener() {
        mBinding?.textViewSix?.setOnClickListener {
            val isExpand = moment?.isExpand ?: false
            MomentLogs.logger.i(TAG, "setListener :: OnClickListener -> onClick expand :: isExpand = $isExpand")
            // A null isExpand is read as false, so the first click expands.
            moment?.isExpand = !isExpand
            if (moment?.isExpand == true) {
                mBinding?.textViewSix?.text = "收起"
                mBinding?.emojiTextView?.setCurrStatus(ExpandStatus.STATUS_EXPAND)
            } else {
                mBinding?.textViewSix?.text = "展开"
                mBinding?.emojiTextView?.setCurrStatus(ExpandStatus.STATUS_CONTRACT)
            }

            // The listener receives the new state, which is the inverse of the value read before
            // the toggle.
            listener?.onExpandStateChanged(!isExpand, moment)
        }
    }

    /**
     * 设置更多按钮
     */
    private fun setMoreButton() {
        // The more button and the category label are shown only when the moment belongs to the
        // current session user.
        mBinding?.imageViewEight?.visibility = if (moment?.isCurrMemberMoment(UserSession.getCurrentUserId()) == true) {
            VISIBLE
        } else {
            GONE
        }

        if(moment?.isCurrMemberMoment(UserSession.getCurrentUserId()) == true){
            mBinding?.textViewNine?.visibility = VISIBLE
            // The category is compared as a string: 5, 10 and 15 get their own texts and any other
            // value, null included, gets the default text.
            when(moment?.category) {
                "5" -> {
                    mBinding?.textViewNine?.text = context?.resources?.getString(StyleIds.category5Text)
                }
                "10" -> {
                    mBinding?.textViewNine?.text = context?.resources?.getString(StyleIds.category10Text)
                }
                "15" -> {
                    mBinding?.textViewNine?.text = context?.resources?.getString(StyleIds.category15Text)
                }
                else -> {
                    mBinding?.textViewNine?.text = context?.resources?.getString(StyleIds.defaultCategoryText)
                }
            }
        }else{
            mBinding?.textViewNine?.visibility = GONE
        }
    }

    /**
     * 设置主题
     */
    fun setTheme() {
        MomentLogs.logger.i(TAG, "setTheme :: theme_id = ${ThemeColors.themeMode}, textColor = ${ThemeColors.darkTextColor}")
        // Colours change only when the theme mode is positive; otherwise this method leaves them
        // as they are.
        if (ThemeColors.themeMode > 0) {
            mBinding?.textViewTwo?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
            mBinding?.textViewFive?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
            mBinding?.emojiTextView?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
            mBinding?.textViewSix?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
        }
    }

    /**
     * Implemented by the card's owner: onExpandStateChanged gets the state after the toggle, and
     * onContentClicked fires from the delayed touch check on the content text.
     */
    interface OnHeaderActionListener {
        fun onExpandStateChanged(isExpand: Boolean, moment: Moment?)
        fun onContentClicked(moment: Moment?)
    }

}
