/*
 * Inflates one comment row and fills it from a MomentComment each time setView is called, so one
 * instance can be rebound to different comments, as in a list. setView stores the comment,
 * position, author id, page tag and listener in fields, then runs the setters in a fixed order:
 * name and avatar, content, date, author-like badge, like button, more and put-away buttons, and
 * click listeners. User actions go to OnCommentActionListener together with the stored position.
 * Like results come back through laudListener, which changes like_count and is_like on the comment
 * object in place, while momentCacheLikeCount holds the shown count between rebinds. A long press
 * opens a bottom dialog offering report or delete; delete calls MomentApi and reports its progress
 * through onLoading and onDelete.
 */
package com.daltavia.business.moment.tourist.view.comment

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.member.Member
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.moment.databinding.MomentCommentItemBinding
import com.daltavia.business.moment.view.comment.DeleteCommentBottomDialog
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.MomentComment
import com.daltavia.feature.moment.common.bean.MomentMember
import com.daltavia.feature.moment.common.bean.MomentV3Configuration
import api.LaudCallback
import api.MomentApi
import app.analytics.MomentConfigLoader
import app.tracking3.TrackEvent
import i1lilIil1l.Ilili_2
import i1lilIil1l.iI1ill1I_2
import app.image2.ImageLoader
import laud.LikeCountCallback
import app.services.ServiceLocator
import login.Analytics
import app.net.request.request
import app.network.ApiClient
import app.resources3.DimenIds
import app.resources3.DrawableIds
import app.resources3.MomentLogs
import app.resources3.StyleIds
import app.router.Router2
import app.router.init
import app.common.ScreenUtils2 as ScreenUtils
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.moment.tracking.MomentTracker
import app.util.AppInfo
import app.util.dpToPx

/**
 * Both constructors run init, so the binding, current member and configuration exist before the
 * first setView call.
 */
class TouristMomentCommentView : LinearLayout {

    private val TAG: String = TouristMomentCommentView::class.java.simpleName

    /**
     * Stays null until init inflates the layout; every use goes through a safe call.
     */
    private var mBinding: MomentCommentItemBinding? = null
    /**
     * Compared by reference in setView to decide whether the cached like count still belongs to
     * the bound comment.
     */
    private var mComment: MomentComment? = null
    /**
     * Read once in init; showOperationDialog compares its id with the comment writer's id, so a
     * login change after construction is not seen here.
     */
    private var currentMember: Member? = null
    private var v3Configuration: MomentV3Configuration? = null
    private var mAuthorId: String? = null
    private var deleteCommentFromPage: String? = null
    /**
     * Read once at construction and used as both the width and the height of the like button.
     */
    private val laudButtonSize =
        resources.getDimensionPixelSize(DimenIds.laudButtonSize)
    private var recomId: String? = ""

    /**
     * Passed back unchanged in every listener callback, so it must be the row index the host
     * expects.
     */
    private var position: Int = 0

    //点赞文字状态变更
    private var momentCacheLikeCount: Int = -1

    private var mPageStat: String? = null
    /**
     * True only when an author id was given and it equals the logged-in user's id; a null author
     * never counts as self.
     */
    private var isSelfMoment = false

    /**
     * Implemented by the host list or page; each callback receives the comment and the position
     * from the last setView.
     */
    interface OnCommentActionListener {

        fun onCommentToSubComment(comment: MomentComment, position: Int, likeLayout: View?)

        fun onReplyToComment(comment: MomentComment, position: Int, likeLayout: View?)

        fun onLaudComment(comment: MomentComment, position: Int)

        fun onDelete(comment: MomentComment, position: Int)

        /**
         * Receives a View visibility constant: VISIBLE when a delete request starts, GONE when it
         * ends or when the like request reports loading.
         */
        fun onLoading(status: Int)

        fun onClickMoreComment(comment: MomentComment?, position: Int)

        fun onClickPutAway(comment: MomentComment?, position: Int)
    }

    private var listener: OnCommentActionListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    val binding: MomentCommentItemBinding?
        get() = mBinding

    //获取评论Title
    val commentTitle: TextView?
        get() = mBinding?.nameText

    /**
     * 初始化View
     */
    private fun init() {
        // attachToRoot is true, so the item layout becomes a child of this LinearLayout.
        mBinding = MomentCommentItemBinding.inflate(LayoutInflater.from(context), this, true)
        currentMember = UserSession.getInstance().currentMember
        v3Configuration = MomentConfigLoader.loadConfiguration()
        //初始化View
        initView()
    }

    private fun initView() {
        return
    }

    fun setRecomId(recomId: String?) {
        this.recomId = recomId
    }

    /**
     * 设置数据
     *
     * @param mAuthorId             发动态的用户id
     * @param deleteCommentFromPage 删除评论的来源
     */
    fun setView(context: Context, comment: MomentComment, position: Int, mAuthorId: String?, deleteCommentFromPage: String?, mPageStat: String?, listener: OnCommentActionListener?) {
        // When a different comment object is bound, the cache is reset so the old count cannot
        // leak into it; rebinding the same object keeps the cached count.
        if (mComment !== comment) momentCacheLikeCount = -1
        mComment = comment
        this.position = position
        this.mAuthorId = mAuthorId
        isSelfMoment = mAuthorId != null && UserSession.getCurrentUserId() == mAuthorId
        this.deleteCommentFromPage = deleteCommentFromPage
        this.listener = listener
        this.mPageStat = mPageStat

        MomentLogs.logger.d(TAG, "setView :: commentView, authorId = $mAuthorId, isSelfMoment = $isSelfMoment, position = $position\ncomment = $comment")

        // 设置头像和名字
        setAvatarAndNickname(mPageStat)

        // 设置评论内容
        setCommentContent()

        //设置时间
        setDateView()

        //动态作者点赞标识
        mBinding?.chatText?.isVisible = mComment?.moment_author_like == true

        //设置点赞按钮
        setPraiseView(mPageStat)

        //设置更多评论按钮
        setMoreCommentButton()

        //设置监听
        setListener()
    }

    /**
     * 设置marginStart
     */
    fun resetMarginStart(newMarginStart: Int) {
        (mBinding?.nameText?.layoutParams as? LayoutParams)?.marginStart = newMarginStart
        // Sets the left padding to the new margin, with a fixed 8dp top and bottom and zero right
        // padding, replacing any padding from the layout.
        mBinding?.replyLayout?.setPadding(newMarginStart, dpToPx(8), 0, dpToPx(8))
    }


    /**
     * 设置头像、昵称和关注标签
     */
    private fun setAvatarAndNickname(pageStat: String?) {
        //设置昵称
        val member: MomentMember? = mComment?.member
        // ageText shows the replied-to member's nickname, and its container is hidden when that
        // nickname is empty. replyCountText shows the writer's nickname and is cleared when the
        // comment has no member, so a reused row shows no stale name.
        if (member != null) {
            if (TextUtils.isEmpty(mComment?.replied_member?.nickname)) {
                mBinding?.imageLayout?.hide()
            } else {
                mBinding?.imageLayout?.show()
                mBinding?.ageText?.text = mComment?.replied_member?.nickname
            }
            mBinding?.replyCountText?.text = member.nickname
        } else {
            mBinding?.replyCountText?.text = ""
        }

        //调整内容和头像的布局
        adjustContentLayoutParams()

        //设置关注标签
        mBinding?.followText?.visibility =
            if (mComment?.commented_by_moment_author == true) View.VISIBLE else View.GONE

        //设置头像
        if (!isNullish(member?.id) && !isNullish(member?.avatar_url)) {
            ImageLoader.loadUrl(
                mBinding?.avatarImage,
                member?.avatar_url ?: "",
                DrawableIds.defaultAvatar,
                isCircleCrop = true
            )
        } else {
            ImageLoader.loadResource(
                mBinding?.avatarImage,
                DrawableIds.avatarResource,
                DrawableIds.defaultAvatar,
                isCircleCrop = true
            )
        }

        //设置点击事件
        mBinding?.avatarImage?.setOnClickListener {
            // For a tourist, needLogin is true: the click is tracked but no navigation happens.
            // The click is tracked on every return path.
            if (Analytics.needLogin("登录后可查看对方信息")) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // Opens the member info route with the id of the member captured when this row was
            // bound.
            member?.let { m ->
                val router = Router2.build("/member/info")
                router.init("id", m.id).execute()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 设置评论内容
     */
    private fun setCommentContent() {
        // Hidden when empty, but setContent still runs with "" so a reused row drops the previous
        // comment's text.
        mBinding?.contentText?.visibility =
            if (TextUtils.isEmpty(mComment?.content)) View.GONE else View.VISIBLE
        mBinding?.contentText?.setContent(mComment?.content ?: "")
        mBinding?.contentText?.setEmojiconSize(ScreenUtils.dp2px(24f))
        // Link taps are logged with their type and contents.
        mBinding?.contentText?.setLinkClickListener { type, content, selfContent ->
            MomentLogs.logger.i(TAG, "setCommentContent :: OnLinkClickListener -> onLinkClickListener ::\ntype = $type, content = $content, selfContent = $selfContent")
            when (type) {
                iI1ill1I_2.LINK_TYPE -> {

                }
                iI1ill1I_2.MENTION_TYPE -> {

                }
                iI1ill1I_2.SELF -> {

                }
                else -> {

                }
            }
        }

        //行数回调
        mBinding?.contentText?.setOnGetLineCountListener { maxLineCount, canExpand ->
            MomentLogs.logger.i(TAG, "setCommentContent :: OnGetLineCountListener -> onGetLineCount ::\ncanExpand = $canExpand")
        }

        //全文&收起
        mBinding?.contentText?.setExpandOrContractClickListener {
            MomentLogs.logger.i(TAG, "setCommentContent :: ExpandOrContractClickListener -> onClick ::\nstatusType = $it")
            // The expand state is stored on the comment object so it survives rebinding;
            // checkContentExpandState reads it back.
            mComment?.isExpand = it == Ilili_2.STATUS_EXPAND
        }

        //检查评论内容是否展开
        checkContentExpandState()
    }

    /**
     * 评论内容需要展开时，设置为展开状态
     */
    private fun checkContentExpandState() {
        // A null comment or flag counts as collapsed. Only the expand state is pushed to the text
        // view; no status is set when the flag is false.
        val isExpand = mComment?.isExpand ?: false
        MomentLogs.logger.i(TAG, "expandStatus :: isExpand = $isExpand")
        if (isExpand) {
            mBinding?.contentText?.setCurrStatus(Ilili_2.STATUS_EXPAND)
        }
    }

    /**
     * 调整内容的位置
     */
    private fun adjustContentLayoutParams() {
        // First-level comments use avatarSize and contentMarginStart. Nested comments use the
        // nested avatar size and margin, which overwrite the first-level values below. A null
        // comment counts as first-level.
        val avatarSize =
            resources.getDimensionPixelSize(DimenIds.avatarSize)
        val contentMarginStart =
            resources.getDimensionPixelSize(DimenIds.contentMarginStart)
        val nestedMarginStart =
            resources.getDimensionPixelSize(DimenIds.nestedMarginStart)
        var adjustAvatarSize = avatarSize
        var adjustMarginStart = contentMarginStart

        //调整内容
        (mBinding?.contentText?.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart =
            adjustMarginStart
        (mBinding?.timeText?.layoutParams as? LayoutParams)?.marginStart = adjustMarginStart
        (mBinding?.chatText?.layoutParams as? LayoutParams)?.marginStart = adjustMarginStart

        //二级评论的内容&头像的左间距
        val isOneLevel = mComment?.isOneLevel() ?: true
        if (!isOneLevel) {
            adjustAvatarSize =
                resources.getDimensionPixelSize(DimenIds.nestedAvatarSize)
            adjustMarginStart = nestedMarginStart

            //调整内容
            (mBinding?.contentText?.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart =
                adjustMarginStart
            (mBinding?.timeText?.layoutParams as? LayoutParams)?.marginStart = adjustMarginStart
            (mBinding?.chatText?.layoutParams as? LayoutParams)?.marginStart = adjustMarginStart
        }

        //调整头像
        mBinding?.avatarImage?.let {
            // The existing layout params object is changed in place; no new params are assigned.
            it.layoutParams.width = adjustAvatarSize
            it.layoutParams.height = adjustAvatarSize
        }
    }

    private fun setDateView() {
        // When created_at is present, the text comes from the createdAtFormat string with
        // created_at as its argument. When it is empty, the text is cleared and the view is
        // hidden.
        mBinding?.timeText?.let { textView ->
            // 设置时间
            textView.visibility = if (TextUtils.isEmpty(mComment?.created_at)) {
                textView.text = ""
                GONE
            } else {
                mBinding?.timeText?.text =
                    context.getString(StyleIds.createdAtFormat, mComment?.created_at)
                VISIBLE
            }
        }
    }

    private fun setListener() {
        // 点击回复评论
        mBinding?.replyLayout?.setOnClickListener {
            // Copied to a local so the null check holds while the click is handled.
            val comment = mComment
            if (comment == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            val isOneLevel = comment.isOneLevel()
            // A first-level comment opens the sub-comment flow when the host is not a
            // FragmentActivity or the row is at position 0; anything else is a reply. For example,
            // a first-level comment at position 3 in a FragmentActivity calls onReplyToComment,
            // and a nested comment always does.
            if (isOneLevel && (context !is FragmentActivity || position == 0)) {
                listener?.onCommentToSubComment(mComment!!, position, mBinding?.replyLayout)
            } else {
                listener?.onReplyToComment(mComment!!, position, mBinding?.replyLayout)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // 长按举报/删除评论
        mBinding?.replyLayout?.setOnLongClickListener { v: View? ->
            if (!TextUtils.isEmpty(mComment?.id)) {
                showOperationDialog(
                    context, mComment!!
                )
            }
            // A shown dialog consumes the long press, so no click follows on release; with no
            // dialog shown the long press is left unconsumed, as in MomentCommentView.
            !TextUtils.isEmpty(mComment?.id)
        }

        //评论id为空或为0时，设置不可点击
        if (TextUtils.isEmpty(mComment?.id) || mComment?.id == "0") {
            mBinding?.likeButton?.isClickable = false
            mBinding?.likeButton?.visibility = View.VISIBLE
            mBinding?.contentLayout?.isClickable = false
            mBinding?.contentLayout?.isLongClickable = false
        } else {
            mBinding?.likeButton?.isClickable = true
            mBinding?.likeButton?.visibility = View.VISIBLE
            mBinding?.contentLayout?.isClickable = true
            mBinding?.contentLayout?.isLongClickable = true
        }
    }

    private fun setMoreCommentButton() {
        // With moreCommentBtnText present, the label and its icon are shown. Without it, a default
        // string is set but both views stay hidden.
        val hasText = !TextUtils.isEmpty(mComment?.moreCommentBtnText)
        if (hasText) {
            mBinding?.locationText?.text = mComment?.moreCommentBtnText
            mBinding?.genderImage?.visibility = View.VISIBLE
            mBinding?.locationText?.visibility = View.VISIBLE
        } else {
            mBinding?.locationText?.text = context.getString(StyleIds.viewMoreComments)
            mBinding?.genderImage?.visibility = View.GONE
            mBinding?.locationText?.visibility = View.GONE
        }
        // NoDoubleClickListener drops repeated taps, so a fast double tap asks for more comments
        // only once.
        mBinding?.locationText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Tourists get a login prompt instead of more comments; the put-away button below
                // has no login check.
                if (Analytics.needLogin("登录后发现更多精彩")) {
                    return;
                }
                listener?.onClickMoreComment(mComment, position)
            }
        })

        val hasPutAwayBtnText = !TextUtils.isEmpty(mComment?.putAwayBtnText)
        if (hasPutAwayBtnText) {
            mBinding?.timeAgoText?.text = mComment?.putAwayBtnText
            mBinding?.moreImage?.visibility = View.VISIBLE
            mBinding?.timeAgoText?.visibility = View.VISIBLE
        } else {
            mBinding?.moreImage?.visibility = View.GONE
            mBinding?.timeAgoText?.visibility = View.GONE
        }
        mBinding?.timeAgoText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onClickPutAway(mComment, position)
            }
        })
        // The shared container is shown when either button has text.
        mBinding?.giftLayout?.visibility =
            if (hasText || hasPutAwayBtnText) View.VISIBLE else View.GONE
    }

    /**
     * 设置点赞
     */
    private fun setPraiseView(pageStat: String?) {
        // Skips rebinding the like button when the cached count equals like_count. For example,
        // after a like the cache is 6 and onSuccess sets like_count to 6, so the next bind keeps
        // the button as it is. A null comment never skips.
        if (mComment != null && momentCacheLikeCount == mComment?.like_count) return
        mBinding?.likeButton?.setButtonSize(laudButtonSize, laudButtonSize)
        mBinding?.likeButton?.setCommentView(
            context, mComment, pageStat, laudListener, object : LikeCountCallback {
                override fun onLikeChanged(isLike: Boolean) {
                    // Example: like_count is 5 and the user likes, so the cache is seeded to 5,
                    // becomes 6, and the text shows "6". An unlike from 5 gives 4. The count never
                    // goes below 0, and 0 shows an empty label.
                    if (momentCacheLikeCount == -1) {
                        momentCacheLikeCount = mComment?.like_count ?: 0
                    }

                    if (isLike) {
                        momentCacheLikeCount++
                    } else {
                        momentCacheLikeCount--
                        if (momentCacheLikeCount < 0) {
                            momentCacheLikeCount = 0
                        }
                    }

                    mBinding?.likeCountText?.text =
                        if (momentCacheLikeCount == 0) "" else "$momentCacheLikeCount"
                }
            }, DrawableIds.laudIcon, false
        )
        // The label starts from the model's like_count, not the cache; a count of 0 or a null
        // comment shows an empty label.
        mBinding?.likeCountText?.text = if ((mComment?.like_count ?: 0) == 0) "" else mComment?.like_count.toString()
    }

    /**
     * 动态评论点赞回调
     */
    private val laudListener: LaudCallback<MomentComment?> =
        object : LaudCallback<MomentComment?>() {
            // A single instance serves every bind. It reads mComment and position when a callback
            // fires, not when the request was made.
            override fun onStart() {
            }

            override fun onSuccess(baseComment: MomentComment?) {
                if (mComment != null) {
                    //修改数量
                    val likeCount = mComment?.like_count ?: 0
                    mComment?.let {
                        it.like_count = if(mComment?.is_like == true) likeCount - 1 else likeCount + 1
                    }
                    if (mComment?.like_count ?: 0 < 0) {
                        mComment?.like_count = 0
                    }

                    //修改标志位
                    mComment?.is_like = !mComment!!.is_like
                    // Only when the viewer wrote the moment is the author-like flag kept in step
                    // with is_like, so the badge follows on the next bind.
                    if (isSelfMoment) {
                        mComment?.moment_author_like = mComment?.is_like == true
                    }
                    listener?.onLaudComment(mComment!!, position)
                    // The click event is tracked only for this page tag, with success set to true.
                    if (mPageStat == "MomentCommentSheetDialog") {
                        ServiceLocator.get(MomentTracker::class.java)?.trackAction(
                            TrackEvent("mutual_click_template")
                                .put(
                                    "\$title",
                                    "full_moment_detail"
                                )
                                .put(
                                    "\$element_content",
                                    "likes"
                                ).put(
                                    "mutual_click_is_success",
                                    true
                                ).put("attachment_id", mComment?.moment_id.toString())
                        )
                    }
                }
            }

            override fun onLoading() {
                // Hides the host's loading indicator.
                listener?.onLoading(View.GONE)
            }

            override fun onError(msg: String?) {
                // On failure the cached count is moved back by one step, never below zero, and the
                // comment fields are left untouched.
                resetMomentLikeCount()
                // Same event as on success, with success set to false.
                if (mPageStat == "MomentCommentSheetDialog") {
                    ServiceLocator.get(MomentTracker::class.java)?.trackAction(
                        TrackEvent("mutual_click_template")
                            .put(
                                "\$title",
                                "full_moment_detail"
                            )
                            .put(
                                "\$element_content",
                                "likes"
                            ).put(
                                "mutual_click_is_success",
                                false
                            ).put("attachment_id", mComment?.moment_id.toString())
                    )
                }
            }
        }

    /**
     * 恢复点赞数
     */
    private fun resetMomentLikeCount() {
        // is_like still holds the state before the failed toggle, so a failed unlike adds one
        // back and a failed like takes one away.
        if (mComment?.is_like == true) momentCacheLikeCount++ else momentCacheLikeCount--
        if (momentCacheLikeCount < 0) {
            momentCacheLikeCount = 0
        }
        mBinding?.likeCountText?.text =
            if (momentCacheLikeCount == 0) "" else "$momentCacheLikeCount"
    }

    /**
     * 删除评论
     */
    private fun deleteComment(context: Context, comment: MomentComment) {
        MomentLogs.logger.i(TAG, "deleteComment ::\ncomment = $comment")

        // An empty id shows a toast and returns before any loading state or request.
        if (TextUtils.isEmpty(comment.id)) {
            ToastUtils.showResToast(StyleIds.commentIdEmpty)
            return
        }

        // Loading is shown before the request. Each outcome (response, error and failure) hides it
        // first, before the context check, so the indicator is cleared even when the page is gone.
        listener?.onLoading(View.VISIBLE)

        val call = ApiClient
            .getDefaultService(MomentApi::class.java)
            .deleteComment(comment.id)
        call.request(true) {
            setOnResponse { _, _ ->
                listener?.onLoading(View.GONE)

                // The success toast and onDelete happen only while the context is still valid.
                // Error and failure do nothing after hiding loading.
                if (!AppInfo.isContextValid(context)) return@setOnResponse
                ToastUtils.showResToast(StyleIds.deleteSuccess)
                listener?.onDelete(comment, position)
            }
            setOnError { _, _ ->
                listener?.onLoading(View.GONE)

                if (!AppInfo.isContextValid(context)) return@setOnError
            }
            setOnFailure { _, throwable ->
                listener?.onLoading(View.GONE)

                if (!AppInfo.isContextValid(context)) return@setOnFailure
            }
        }
    }

    private fun showOperationDialog(context: Context, comment: MomentComment) {
        //删除弹窗
        val dialog =
            DeleteCommentBottomDialog(context, object : DeleteCommentBottomDialog.ClickCallback() {
                override fun onClick(type: String?) {
                    // Each label checks login first; only "删除" goes on to call deleteComment.
                    if (type == "举报") {
                        if (Analytics.needLogin("登录后发现更多精彩")) {
                            return;
                        }
                    } else if (type == "删除") {
                        if (Analytics.needLogin("登录后发现更多精彩")) {
                            return;
                        }
                        deleteComment(context, comment)
                    }
                }
            })
        // The dialog is shown before its texts are set.
        dialog.show()
        // A viewer who did not write the comment sees "删除" then "举报" on their own moment, and only
        // "举报" elsewhere. When both ids are null they count as equal and the else branch is taken.
        if (currentMember?.id != comment.member?.id) {
            MomentLogs.logger.i(TAG, "showOperationDialog :: isSelfMoment = $isSelfMoment")
            if (isSelfMoment) {
                dialog.setFirstText("删除")
                    .setSecondText("举报")
            } else {
                dialog.setFirstText("举报")
            }
        } else {
            // 可删除的
            if (currentMember?.id == comment.member?.id && comment.allow_delete) {
                dialog.setFirstText("删除")
            }
        }
    }
}
