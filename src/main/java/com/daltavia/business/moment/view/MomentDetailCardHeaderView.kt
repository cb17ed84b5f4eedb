/*
 * Shows the header of a moment card: the author's avatar and name, the post time, a live
 * indicator, an icon shown only on the viewer's own moments, and the text content with mentions,
 * links and an expand/collapse label. bindData stores the moment and then refreshes each part in a
 * fixed order. The expand state lives in the moment's isExpand flag, which both the label's click
 * handler and the content setup read and write. setAllowExpand has to run before bindData for
 * content collapsing to be switched off. setTheme recolours the views afterwards when a theme is
 * active.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import app.analytics.MomentConfigLoader
import app.common.dp2px
import com.ctetin.expandabletextviewlibrary.app.StatusType as ExpandStatus
import com.ctetin.expandabletextviewlibrary.app.LinkType as LinkKind
import app.image2.ImageLoader
import app.moment.im.MomentVisibilityHelper
import app.resources3.DrawableIds
import app.resources3.MomentLogs
import router.Router
import session.UserSession
import app.util.dpToPx
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.business.moment.databinding.MomentDetailCardHeaderBinding
import com.daltavia.business.moment.utils.MomentTextUtil
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentV3Configuration
import feature.theme.ThemeColors

class MomentDetailCardHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    /**
     * Log tag; it is the fully qualified class name, not the simple name.
     */
    private val TAG = MomentDetailCardHeaderView::class.java.name
    
    /**
     * Assigned once in init; every view access goes through safe calls on it.
     */
    var mBinding: MomentDetailCardHeaderBinding? = null
    /**
     * Defaults to false, so the expand label stays hidden until setAllowExpand(true) is called.
     */
    private var mIsAllowExpand: Boolean = false
    private var moment: Moment? = null
    private var pageStat: String? = null
    private var v3Configuration: MomentV3Configuration? = null
    private var model: MomentCardView.MomentCardMode? = null
    
    init {
        val inflater = LayoutInflater.from(context)
        mBinding = MomentDetailCardHeaderBinding.inflate(inflater, this, true)
        // The emoji size is 24dp converted to pixels, so emojis render the same across screen
        // densities.
        mBinding?.contentText?.setEmojiconSize(24f.dp2px().toInt())
        v3Configuration = MomentConfigLoader.loadConfiguration()
    }
    
    /**
     * When expanded, this forces the text view into the expanded state. When collapsed, it changes
     * only the label and leaves the text view's own status as it is.
     */
    private fun checkContentExpandState() {
        val isExpand = moment?.isExpand ?: false
        MomentLogs.logger.i(TAG, "expandStatus :: isExpand = $isExpand")
        if (isExpand) {
            mBinding?.contentText?.setCurrStatus(ExpandStatus.STATUS_EXPAND)
            mBinding?.distanceText?.text = "收起"
        } else {
            mBinding?.distanceText?.text = "展开"
        }
    }
    
    /**
     * A null or empty link is ignored. Any other value opens the webview route with the text as
     * page_url.
     */
    private fun handleClickedLink(linkText: String?) {
        MomentLogs.logger.i(TAG, "handleClickedLink :: linkText = $linkText")
        if (TextUtils.isEmpty(linkText)) {
            return
        }
        
        Router.build("/webview").withParam("page_url", linkText).execute()
    }
    
    private fun matchingClickedMentionPerson(mentionText: String?) {
        MomentLogs.logger.i(TAG, "matchingClickedMentionPerson :: mentionText = $mentionText")
        if (TextUtils.isEmpty(mentionText)) {
            return
        }
        
        val members = moment?.members
        if (members.isNullOrEmpty()) {
            return
        }
        
        // For example, if the tapped text is "@Anna " and the members are "Ann" and "Anna", both
        // nicknames are contained in it. maxByOrNull then picks "Anna" (length 4). When nothing
        // matches, matched is null, so the loop below never routes.
        val matched = members.filter { it.nickname != null && mentionText!!.contains(it.nickname!!) }.maxByOrNull { it.nickname!!.length }
        for (member in members) {
            MomentLogs.logger.i(TAG, "matchingClickedMentionPerson :: nickname = ${member.nickname}")
            val nickname = member.nickname
            // The member with the longest nickname occurring inside the tapped text wins, so a
            // short nickname contained in a longer one does not match first.
            if (member === matched) {
                // moment is non-null here because members were read from it. The moment id travels
                // as source_id for the member profile page.
                Router.build("/member/info").withParam("id", member.id)
                    .withParam(
                        "detail_from",
                        "moment_recommend_user"
                    )
                    .withParam("source_id", moment!!.moment_id)
                    .execute()
                break
            }
        }
    }
    
    private fun setAvatarAndName() {
        // With no member, the avatar and name views keep whatever they showed before.
        val member = moment?.member ?: return
        
        // 用户头像
        ImageLoader.loadImage(
            mBinding?.avatarImage,
            member.avatar_url,
            DrawableIds.defaultAvatar,
            true
        )
        
        // 用户名
        mBinding?.nameText?.text = member.nickname
    }
    
    /**
     * Each bindData call installs a new listener, replacing the old one. A click flips
     * moment.isExpand and updates both the label and the text view's status. The click is then
     * reported to Sensors analytics. With a null moment the flag stays null, so the state falls to
     * contract and the label reads expand.
     */
    private fun setListener() {
        mBinding?.distanceText?.setOnClickListener { view ->
            val isExpand = moment?.isExpand ?: false
            MomentLogs.logger.i(TAG, "setListener :: OnClickListener -> onClick expand :: isExpand = $isExpand")
            val expandResult = moment?.isExpand == true
            moment?.isExpand = !expandResult
            val stat = if (moment?.isExpand == true) ExpandStatus.STATUS_EXPAND else ExpandStatus.STATUS_CONTRACT
            if (moment?.isExpand == true) {
                mBinding?.distanceText?.text = "收起"
            } else {
                mBinding?.distanceText?.text = "展开"
            }
            mBinding?.contentText?.setCurrStatus(stat)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
    
    private fun setLiveStatus() {
        // The live indicators (more image, SVGA effect, frame and wave) are shown or hidden
        // together depending on this check.
        val isLive = MomentVisibilityHelper.isLiveMomentFromOther(moment)
        if (isLive) {
            mBinding?.moreImage?.visibility = VISIBLE
            mBinding?.svgaImage?.visibility = VISIBLE
            mBinding?.frameLayout?.visibility = VISIBLE
            mBinding?.svgaImage?.setmLoops(-1)
            mBinding?.svgaImage?.showEffect("live_status_white.svga", null)
            
            // 设置动效图
            mBinding?.waveView?.visibility = VISIBLE
            // The "set_color" tag marks this wave view as already configured. Its colour, speed,
            // radius and alpha settings are therefore applied once per view instance, while
            // start() still runs on every bind.
            val isColorSet = mBinding?.waveView?.tag == "set_color"
            if (!isColorSet) {
                mBinding?.waveView?.setAutoPlay(true)
                mBinding?.waveView?.setColor(Color.parseColor("#33008AFF"))
                mBinding?.waveView?.setSpeed(800)
                mBinding?.waveView?.setInitialRadius(dpToPx(10))
                mBinding?.waveView?.setAlphaDiffValue(25)
                mBinding?.waveView?.tag = "set_color"
            }
            mBinding?.waveView?.start()
        } else {
            mBinding?.moreImage?.visibility = GONE
            mBinding?.svgaImage?.visibility = GONE
            mBinding?.frameLayout?.visibility = GONE
            
            // 停止播放动效
            mBinding?.waveView?.visibility = GONE
            // Stopping as well as hiding keeps the wave animation from continuing while it is
            // gone.
            mBinding?.waveView?.stop()
        }
    }
    
    private fun setMomentContent() {
        MomentLogs.logger.i(TAG, "setMomentContent :: content = ${moment?.content}")
        // Expansion is only ever switched off here, never switched back on.
        if (!mIsAllowExpand) {
            mBinding?.contentText?.setNeedExpend(false)
        }
        
        // Empty content hides the text, label and divider, then returns before any listeners are
        // attached.
        if (TextUtils.isEmpty(moment?.content)) {
            mBinding?.contentText?.setText("")
            mBinding?.contentText?.visibility = GONE
            mBinding?.distanceText?.visibility = GONE
            mBinding?.divider?.visibility = GONE
            return
        }
        
        val content = mBinding?.contentText?.let { MomentTextUtil.convertLinksToMarkdown(moment?.content, it) }
        // Every member gets a prefix, e.g. members "Ann" and "Bo" give "@Ann @Bo " in front of the
        // converted content.
        var mentionStr = ""
        val members = moment?.members
        if (!members.isNullOrEmpty()) {
            for (member in members) {
                mentionStr = mentionStr + "@" + member.nickname + " "
            }
        }
        mBinding?.contentText?.setContent(mentionStr + content)
        mBinding?.contentText?.setLinkClickListener { type, content, selfcontent ->
            MomentLogs.logger.i(
                TAG,
                "setMomentContent :: OnLinkClickListener -> onLinkClickListener ::\n" +
                        "type = $type, content = $content, selfContent = $selfcontent"
            )
            // SELF links open the webview with selfcontent directly; LINK_TYPE goes through the
            // empty check in handleClickedLink.
            when (type) {
                LinkKind.LINK_TYPE -> handleClickedLink(content)
                LinkKind.MENTION_TYPE -> matchingClickedMentionPerson(content)
                LinkKind.SELF -> Router.build("/webview").withParam("page_url", selfcontent).execute()
            }
        }
        // The text view calls this once it has measured its lines. mIsAllowExpand is read at
        // callback time, not bind time. The label is filled only when blank, so a state already
        // set by checkContentExpandState or a click is kept.
        mBinding?.contentText?.setOnGetLineCountListener { lineCount, isShow ->
            MomentLogs.logger.i(
                TAG,
                "setMomentContent :: OnGetLineCountListener -> onGetLineCount ::\n" +
                        "canExpand = $isShow"
            )
            if (mIsAllowExpand && isShow) {
                if (TextUtils.isEmpty(mBinding?.distanceText?.text)) {
                    if (moment?.isExpand == true) {
                        mBinding?.distanceText?.text = "收起"
                    } else {
                        mBinding?.distanceText?.text = "展开"
                    }
                }
                mBinding?.distanceText?.visibility = VISIBLE
            } else {
                // Clearing the text makes the blank check above refill the label on a later
                // callback.
                mBinding?.distanceText?.text = ""
                mBinding?.distanceText?.visibility = GONE
            }
        }
        mBinding?.contentText?.visibility = VISIBLE
        mBinding?.divider?.visibility = VISIBLE
        // This runs after setContent, so a stored expanded state is applied to the new text and
        // the label matches it.
        checkContentExpandState()
    }
    
    private fun setMomentDate() {
        // A null time description shows as empty text rather than the previous value.
        val timeDesc = moment?.time_desc ?: ""
        mBinding?.timeText?.text = timeDesc
    }
    
    private fun setMoreButton() {
        // The icon shows only when the moment belongs to the member in the current session.
        val isSelf = moment?.isCurrMemberMoment(UserSession.getMemberId()) == true
        mBinding?.vipImage?.visibility = if (isSelf) VISIBLE else GONE
    }
    
    /**
     * 绑定数据
     */
    fun bindData(moment: Moment?, pageStat: String?, model: MomentCardView.MomentCardMode?) {
        // The fields are stored first because every setter below reads this.moment.
        this.moment = moment
        this.pageStat = pageStat
        this.model = model
        
        setAvatarAndName()
        setLiveStatus()
        setMomentDate()
        setMoreButton()
        setMomentContent()
        // The listener is set last, after content and label are in place.
        setListener()
    }
    
    /**
     * The flag affects setNeedExpend only if this runs before bindData. The line-count callback
     * reads the latest value whenever it fires.
     */
    fun setAllowExpand(isAllowExpand: Boolean) {
        mIsAllowExpand = isAllowExpand
    }
    
    fun setTheme() {
        MomentLogs.logger.i(
            TAG,
            "setTheme :: theme_id = ${ThemeColors.themeMode}," +
                    " textColor = ${ThemeColors.darkTextColor}"
        )
        // theme_id大于0时，使用主题文字颜色
        if (ThemeColors.themeMode > 0) {
            val darkTextColor = ThemeColors.darkTextColor
            // Color.parseColor throws IllegalArgumentException if the theme colour string is not a
            // valid colour. When themeMode is 0 or below, the existing colours are left untouched
            // rather than reset.
            mBinding?.vipImage?.setColorFilter(Color.parseColor(darkTextColor))
            // 用户名
            mBinding?.nameText?.setTextColor(Color.parseColor(darkTextColor))
            // 发布时间
            mBinding?.timeText?.setTextColor(Color.parseColor(darkTextColor))
            // 动态描述
            mBinding?.contentText?.setTextColor(Color.parseColor(darkTextColor))
            // 展开、收起
            mBinding?.distanceText?.setTextColor(Color.parseColor(darkTextColor))
        }
    }
}
