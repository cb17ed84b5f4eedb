/*
 * Shows one comment row of a moment (avatar, names, content, time, like button and count, and the
 * more and put-away buttons) and turns taps on it into calls on a CommentActionListener. setView
 * stores the comment, position, author id, page stat and listener in fields, then runs the set*
 * helpers. The click handlers and the laud callback read those fields later, so they act on the
 * last bound comment. The like button reports local toggles through a LaudChangeListener, which
 * updates momentCacheLikeCount, and server results through laudListener, which updates the comment
 * model. A long press opens a bottom dialog; its choice leads either to the report page or to
 * deleteComment, which calls the delete API and reports back through the listener.
 */
package com.daltavia.business.moment.view.comment

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import momentapi.MomentApiCallback as ApiCallback
import app.moment.api.MomentApi as MomentCommentApi
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.member.Member
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.moment.databinding.MomentCommentItemBinding
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.MomentComment
import com.daltavia.feature.moment.common.bean.MomentV3Configuration
import app.analytics.MomentConfigLoader
import app.tracking3.TrackEvent
import app.image2.ImageLoader
import laud.LaudChangeListener
import app.net.request.request
import app.network.ApiClient
import app.resources3.DimenIds
import app.resources3.DrawableIds
import app.resources3.MomentLogs
import resources.StringIds
import router.Router
import app.common.ScreenUtils2 as ScreenUtils
import app.services.ServiceLocator
import app.text.StringUtils
import app.coroutine2.Globals.ToastUtils
import app.moment.tracking.MomentTracker
import session.UserSession
import app.util.dpToPx
import app.util.isContextValid
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.ctetin.expandabletextviewlibrary.app.StatusType

/**
 * Both constructors run init, so the binding exists before setView is called.
 */
class MomentCommentView : LinearLayout {
    private var currentMember: Member? = null
    private var deleteCommentFromPage: String? = null
    internal var listener: CommentActionListener? = null
    private var mAuthorId: String? = null
    private var mComment: MomentComment? = null
    private var mPageStat: String? = null
    /**
     * Row index given back with every listener call; setView sets it on each bind.
     */
    internal var position = 0
    private var v3Configuration: MomentV3Configuration? = null
    private val TAG: String = MomentCommentView::class.java.simpleName
    private var mBinding: MomentCommentItemBinding? = null
    /**
     * True when the moment's author id equals the session user id. It decides whether
     * moment_author_like follows a like and which options the long-press dialog offers.
     */
    private var isSelfMoment = false

    /**
     * Read once at construction and used for both the width and the height of the like button.
     */
    private val laudButtonSize = resources.getDimensionPixelSize(DimenIds.laudButtonSize)

    private var recomId: String? = ""
    /**
     * Displayed like count kept apart from the model. A value of -1 means it has not been seeded
     * yet. It is seeded from like_count on the first toggle and set back to -1 when a different
     * comment object is bound.
     */
    private var momentCacheLikeCount = -1

    /**
     * onLoading receives View.VISIBLE or View.GONE so the page can show or hide its loading
     * indicator.
     */
    interface CommentActionListener {
        fun onLoading(status: Int)
        fun onLaudComment(comment: MomentComment, position: Int)
        fun onCommentToSubComment(comment: MomentComment, position: Int, view: View?)
        fun onReplyToComment(momentComment: MomentComment, position: Int, view: View?)
        fun onClickMoreComment(comment: MomentComment?, position: Int)
        fun onClickPutAway(comment: MomentComment?, position: Int)
        fun onDelete(comment: MomentComment, position: Int)
    }

    /**
     * The comment pages' listener: the comment actions, and the opening of a comment's detail page,
     * which the "more comments" button asks for unless a page answers it itself.
     */
    interface Listener : CommentActionListener {
        fun onCommentDetail(comment: MomentComment, position: Int)

        /**
         * By default a tap on "more comments" opens the detail page. A null comment is ignored.
         */
        override fun onClickMoreComment(comment: MomentComment?, position: Int) {
            comment?.let { onCommentDetail(it, position) }
        }

        /**
         * Put-away does nothing unless a page overrides it.
         */
        override fun onClickPutAway(comment: MomentComment?, position: Int) {}
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    @Suppress("PrivatePropertyName")
    private val laudListener: ApiCallback<MomentComment> = object : ApiCallback<MomentComment> {

        override fun onStart() {

        }

        // Only hides loading; onStart does nothing, so this callback never shows it.
        override fun onFinish() {
            listener?.onLoading(View.GONE)
        }

        override fun onSuccess(comment: MomentComment?) {
            mComment?.let { mTempComment ->
                val likeCount = mTempComment.like_count
                // The count is worked out from is_like before that flag is flipped below. For
                // example, is_like true with like_count 5 gives 4, and then is_like becomes false.
                mComment?.like_count = if (mComment?.is_like == true) likeCount - 1 else likeCount + 1

                // Floors at zero. For example, unliking a comment whose like_count is 0 would give
                // -1, which is set to 0.
                if (mComment?.like_count.let { it ?: 0 } < 0) mComment?.like_count = 0

                mComment?.let { it.is_like = !it.is_like }

                // On the user's own moment, moment_author_like copies the new is_like; it decides
                // whether chatText is visible on the next setView.
                if (isSelfMoment) {
                    mComment?.moment_author_like = mComment?.is_like == true
                }

                // Hands the updated comment back so the page can refresh its data for this
                // position.
                listener?.onLaudComment(mComment!!, position)

                // Tracking runs only for this page stat and records success; onError sends the
                // same event with success set to false.
                if (mPageStat == "MomentCommentSheetDialog")
                    ServiceLocator.get(MomentTracker::class.java)?.track(
                        TrackEvent("mutual_click_template")
                            .put("\$title", "full_moment_detail")
                            .put("\$element_content", "likes")
                            .put("mutual_click_is_success", true)
                            .put("attachment_id", mComment?.moment_id.toString())
                    )

            }
        }

        override fun onError(s: String) {
            // Undo the local change on the cached display count: a failed unlike adds one back,
            // and a failed like takes one off and floors it at zero.
            if (mComment?.is_like == true) {
                momentCacheLikeCount++
                mBinding?.likeCountText?.text = momentCacheLikeCount.toString()
            } else {
                resetMomentLikeCount()
            }

            if (mPageStat == "MomentCommentSheetDialog")
                ServiceLocator.get(MomentTracker::class.java)?.track(
                    TrackEvent("mutual_click_template")
                        .put("\$title", "full_moment_detail")
                        .put("\$element_content", "likes")
                        .put("mutual_click_is_success", false)
                        .put("attachment_id", mComment?.moment_id.toString())
                )
        }
    }

    /**
     * Maps the label picked in the dialog to an action by comparing it with the labels set in
     * showOperationDialog. Any other label does nothing.
     */
    class DeleteCommentActionListener internal constructor(
        private val comment: MomentComment,
        private val view: MomentCommentView,
        private val context: Context
    ) : DeleteCommentBottomDialog.ClickCallback {
        override fun onClick(name: String?) {

            if ("\u4e3e\u62a5" == name) {
                // Opens the report center. The moment id goes in as report_source_id and the
                // comment id as report_meta_id.
                Router.build("/feedback/report_center")
                    .addParameter("member_id", comment.member?.id)
                    .addParameter("report_source", "1")
                    .addParameter("is_cupid", comment.member?.is_matchmaker)
                    .addParameter("report_source_id", comment.moment_id)
                    .addParameter("report_content_category", "comment")
                    .addParameter("report_meta_id", comment.id)
                    .execute()
            } else if ("\u5220\u9664" == name) {
                // The other label deletes the comment through the row view, so the row's listener
                // and position are used.
                view.deleteComment(context, comment)
            }


        }

    }

    // 删除评论
    internal fun deleteComment(context: Context, comment: MomentComment) {
        MomentLogs.logger.i(TAG, "deleteComment ::\ncomment = $comment")

        // An empty id shows the failure toast and returns before the loading indicator is shown or
        // any request is made.
        if (TextUtils.isEmpty(comment.id)) {
            ToastUtils.showResToast(StringIds.deleteFailText)
            return
        }

        // Loading is shown before the request; each of the three outcomes below hides it again.
        listener?.onLoading(View.VISIBLE)

        val momentCommentApi = ApiClient.instance.getDefaultService(MomentCommentApi::class.java)
        val request = momentCommentApi.deleteComment(comment.id)

        request.request(true) {
            onResponse { _, _ ->
                listener?.onLoading(View.GONE)

                // Loading is hidden first, and then the toast and onDelete are skipped if the
                // context is no longer valid.
                if (!context.isContextValid()) return@onResponse

                ToastUtils.showResToast(StringIds.deleteSuccessText)
                listener?.onDelete(comment, position)
            }

            // Errors and failures only hide loading; no toast is shown.
            onError { _, _ ->
                listener?.onLoading(View.GONE)

                if (!context.isContextValid()) return@onError
            }

            onFailure { _, _ ->
                listener?.onLoading(View.GONE)

                if (!context.isContextValid()) return@onFailure
            }
        }
    }

    /**
     * currentMember is captured once here, so the own-comment checks in showOperationDialog use
     * the member from construction time.
     */
    private fun init() {
        // Inflates the row layout and attaches it to this view.
        mBinding = MomentCommentItemBinding.inflate(LayoutInflater.from(context), this, true)
        currentMember = UserSession.getSession().currentMember

        v3Configuration = MomentConfigLoader.loadConfiguration()

        initView()
    }

    private fun initView() {
    }

    /**
     * The commenter's nickname goes into replyCountText and the replied-to member's nickname into
     * ageText.
     */
    private fun setAvatarAndNickname(pageStat: String?) {

        val member = mComment?.member
        if (member != null) {
            member.isMale

            // With no replied-to nickname, infoLayout is hidden.
            if (TextUtils.isEmpty(mComment?.replied_member?.nickname)) {
                mBinding?.let {
                    it.infoLayout?.hide()
                }
            } else {
                mBinding?.let {
                    it.infoLayout?.show()
                }
                mBinding?.ageText?.text = mComment?.replied_member?.nickname
            }
            mBinding?.replyCountText?.text = member.nickname
        } else {
            mBinding?.replyCountText?.text = ""
        }
        adjustContentLayoutParams()

        // shareText is shown only when the moment's author wrote the comment.
        mBinding?.shareText?.visibility =
            if (mComment?.commented_by_moment_author == true) View.VISIBLE else View.GONE

        // The remote avatar loads only when both the member id and the avatar URL are present;
        // otherwise the default drawable is used.
        if (!StringUtils.isNullish(member?.id) && !StringUtils.isNullish(member?.avatar_url)) {
            ImageLoader.loadImage(
                mBinding?.avatarImage,
                member?.avatar_url ?: "",
                DrawableIds.avatarPlaceholder,
                true
            )
        } else {
            ImageLoader.loadResource(
                mBinding?.avatarImage,
                DrawableIds.defaultAvatar,
                DrawableIds.avatarPlaceholder,
                true
            )
        }

        // The listener is set again on every bind and captures that bind's member. An anonymous
        // member (is_anonymous == 1) opens nothing, but the click is still tracked.
        mBinding?.avatarImage?.setOnClickListener { view ->
            member?.let { memberInfo ->
                if (memberInfo.is_anonymous != 1) {
                    var i = Router.build("/member/info");
                    i = i.addParameter("id",memberInfo.id)
                    i.execute()
                }
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Margins are first reset to the top-level values and then overridden for replies. Views can
     * be reused for other comments, so without the reset a row could keep the reply margins.
     */
    private fun adjustContentLayoutParams() {
        var avatarSize = resources.getDimensionPixelSize(DimenIds.avatarSize)
        val contentMarginStart = resources.getDimensionPixelSize(DimenIds.contentMarginStart)
        val replyContentMarginStart = resources.getDimensionPixelSize(DimenIds.replyContentMarginStart)

        mBinding?.let { t ->
            (t.contentText.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = contentMarginStart
            (t.timeText.layoutParams as? LinearLayout.LayoutParams)?.marginStart = contentMarginStart
            (t.chatText.layoutParams as? LinearLayout.LayoutParams)?.marginStart = contentMarginStart
        }

        // Only an explicit false counts as a reply; a null comment keeps the top-level size and
        // margins.
        if (mComment?.isOneLevel == false) {
            avatarSize = resources.getDimensionPixelSize(DimenIds.replyAvatarSize)

            mBinding?.let { app ->
                with(app) {
                    (contentText.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = replyContentMarginStart
                    (timeText.layoutParams as? LinearLayout.LayoutParams)?.marginStart = replyContentMarginStart
                    (chatText.layoutParams as? LinearLayout.LayoutParams)?.marginStart = replyContentMarginStart
                }
            }
        }

        // The avatar is kept square at the chosen size.
        mBinding?.avatarImage?.apply {
            layoutParams.width = avatarSize
            layoutParams.height = avatarSize
        }
    }

    private fun setCommentContent() {
        // Empty content hides the text view, and an empty string is still set so no old text
        // remains.
        mBinding?.contentText?.visibility = if (TextUtils.isEmpty(mComment?.content)) View.GONE else View.VISIBLE

        mBinding?.contentText?.setContent(mComment?.content ?: "")
        // Emoji are sized at 24dp, converted to pixels.
        mBinding?.contentText?.setEmojiconSize(ScreenUtils.dpToPx(24F))
        mBinding?.contentText?.setLinkClickListener { type, content, selfContent ->
            MomentLogs.logger.i(
                TAG, "setCommentContent :: OnLinkClickListener -> onLinkClickListener ::\n" +
                        "type = $type, content = $content, selfContent = $selfContent"
            )
            when (type) {
                LinkType.LINK_TYPE -> {
                }
                LinkType.MENTION_TYPE -> {
                }
                LinkType.SELF -> {
                }
                else -> {
                }
            }
        }
        mBinding?.contentText?.setOnGetLineCountListener { lineCount, canExpand ->
            MomentLogs.logger.i(
                TAG, "setCommentContent :: OnGetLineCountListener -> onGetLineCount ::\n" +
                        "canExpand = $canExpand"
            )
        }
        mBinding?.contentText?.setExpandOrContractClickListener { statusType ->
            MomentLogs.logger.i(
                TAG, "setCommentContent :: ExpandOrContractClickListener -> onClick ::\n" +
                        "statusType = $statusType"
            )
            // The expand state is stored on the model so a later bind of the same comment can
            // restore it.
            mComment?.isExpand = statusType == StatusType.STATUS_EXPAND
        }
        checkContentExpandState()
    }

    /**
     * Only forces the expanded state. When isExpand is false, setCurrStatus is not called and the
     * view keeps the state setContent left.
     */
    private fun checkContentExpandState() {
        val isExpand = mComment?.isExpand ?: false
        MomentLogs.logger.i(TAG, "expandStatus :: isExpand = $isExpand")

        if (isExpand) {
            mBinding?.let {
                it.contentText.setCurrStatus(StatusType.STATUS_EXPAND)
            }
        }
    }

    private fun setDateView() {
        // An empty created_at hides the time text and clears it; otherwise the time is formatted
        // through a string resource.
        if (TextUtils.isEmpty(mComment?.created_at)) {
            mBinding?.timeText?.visibility = View.GONE
            mBinding?.timeText?.text = ""
        } else {
            mBinding?.timeText?.visibility = View.VISIBLE
            mBinding?.timeText?.text = context.getString(StringIds.commentTimeFormat, mComment?.created_at)
        }
    }

    /**
     * Gives callers direct access to nameText.
     */
    val commentTitle: TextView?
        get() = mBinding?.nameText

    /**
     * 横向间距
     */
    fun resetMarginStart(startMargin: Int) {
        (mBinding?.nameText?.layoutParams as? LinearLayout.LayoutParams)?.marginStart = startMargin
        // The same start margin becomes the left padding of replyLayout, with 8dp padding above
        // and below.
        mBinding?.replyLayout?.setPadding(startMargin, dpToPx(8), 0, dpToPx(8))
    }

    fun setRecomId(recomId: String?) {
        this.recomId = recomId
    }

    /**
     * The fields are assigned before the helpers run, because the helpers and the handlers they
     * install read them.
     */
    fun setView(
        context: Context,
        comment: MomentComment,
        position: Int,
        mAuthorId: String?,
        deleteCommentFromPage: String?,
        mPageStat: String?,
        listener: CommentActionListener?
    ) {
        // This checks object identity. Binding the same object again keeps the cached count;
        // binding a different object resets it to -1.
        if (mComment !== comment) momentCacheLikeCount = -1
        mComment = comment
        this.position = position
        this.mAuthorId = mAuthorId
        // A null author id means the moment is not the user's own.
        this.isSelfMoment = mAuthorId?.let { it == UserSession.getUserId() } ?: false
        this.deleteCommentFromPage = deleteCommentFromPage
        this.listener = listener
        this.mPageStat = mPageStat

        MomentLogs.logger.d(
            TAG, "setView :: commentView, authorId = $mAuthorId, isSelfMoment = $isSelfMoment, " +
                    "position = $position\n" +
                    "comment = $comment"
        )

        setAvatarAndNickname(mPageStat)
        setCommentContent()
        setDateView()
        // chatText is shown when the moment's author has liked this comment.
        mBinding?.chatText?.visibility =
            if (mComment?.moment_author_like == true) View.VISIBLE else View.GONE
        setPraiseView(mPageStat)
        setMoreCommentButton()
        setListener()

    }

    /**
     * Used by laudListener.onError to undo a failed like. For example, 1 becomes 0, and zero is
     * shown as blank text.
     */
    private fun resetMomentLikeCount() {
        momentCacheLikeCount--
        if (momentCacheLikeCount < 0) momentCacheLikeCount = 0
        mBinding?.likeCountText?.text =
            if (momentCacheLikeCount == 0) "" else momentCacheLikeCount.toString()
    }

    private fun setPraiseView(pageStat: String?) {

        // Skips rebinding the like button when the cached count already equals the model's count,
        // for example 6 and 6 after a successful like. A cache of -1 never matches a like_count of
        // zero or more.
        if (mComment?.let { momentCacheLikeCount == it.like_count } == true) return

        mBinding?.likeButton?.setButtonSize(laudButtonSize, laudButtonSize)
        mBinding?.likeButton?.setCommentView(
            context,
            mComment, pageStat,
            laudListener,
            object : LaudChangeListener {
                override fun onLikeChanged(liked: Boolean) {
                    // Seeds the cache on the first toggle. For example, like_count 3 and liked
                    // gives 4 on screen before the server answers.
                    if (momentCacheLikeCount == -1) {
                        momentCacheLikeCount = mComment?.like_count ?: 0
                    }

                    if (liked) {
                        momentCacheLikeCount++
                    } else {
                        momentCacheLikeCount--
                        if (momentCacheLikeCount < 0) {
                            momentCacheLikeCount = 0
                        }
                    }
                    mBinding?.likeCountText?.text =
                        if (momentCacheLikeCount == 0) "" else momentCacheLikeCount.toString()
                }
            },
            DrawableIds.laudIcon,
            false
        )

        // The count text comes from the model, with zero shown as blank.
        mBinding?.likeCountText?.text =
            if ((mComment?.like_count ?: 0) == 0) "" else mComment?.like_count.toString()
    }

    private fun setListener() {
        mBinding?.replyLayout?.setOnClickListener(object:OnClickListener{
            override fun onClick(view:View){
                if (mComment == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                val oneLevel = mComment!!.isOneLevel
                // A top-level comment opens the sub-comment flow when the context is not a
                // FragmentActivity or the position is 0. For example, a top-level comment at
                // position 2 in a FragmentActivity goes to onReplyToComment, as every reply does.
                if (oneLevel && (context !is FragmentActivity || position == 0)) {
                    if (listener != null) {
                        listener!!.onCommentToSubComment(mComment!!, position, mBinding?.replyLayout)
                    }
                } else {
                    if (listener != null) {
                        listener!!.onReplyToComment(mComment!!, position, mBinding?.replyLayout)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        })

        mBinding?.replyLayout?.setOnLongClickListener(object:OnLongClickListener{
            override fun onLongClick(view:View):Boolean {
            // The dialog needs a non-empty comment id.
            if (!TextUtils.isEmpty(mComment?.id)) {
                showOperationDialog(context, mComment!!)
                return true
            }
            // With no dialog shown, returning false leaves the long press unconsumed.
            return false;
        }
        })

        // An empty id or "0" makes the like button and header not clickable; the like button stays
        // visible in both cases.
        if (TextUtils.isEmpty(mComment?.id) || mComment!!.id == "0") {
            mBinding?.likeButton?.setClickable(false)
            mBinding?.likeButton?.visibility = View.VISIBLE
            mBinding?.headerLayout?.setClickable(false)
            mBinding?.headerLayout?.setLongClickable(false)
        } else {
            mBinding?.likeButton?.setClickable(true)
            mBinding?.likeButton?.visibility = View.VISIBLE
            mBinding?.headerLayout?.setClickable(true)
            mBinding?.headerLayout?.setLongClickable(true)
        }
    }

    private fun setMoreCommentButton() {
        val isHasMoreCommentBtn = !TextUtils.isEmpty(mComment?.moreCommentBtnText)
        val isHasPutAwayBtn = !TextUtils.isEmpty(mComment?.putAwayBtnText)
        // The "more" button uses locationText and genderImage; when it has no text, the fallback
        // string is set but both views are hidden.
        if (isHasMoreCommentBtn) {
            mBinding?.locationText?.text = mComment?.moreCommentBtnText
            mBinding?.genderImage?.visibility = View.VISIBLE
            mBinding?.locationText?.visibility = View.VISIBLE
        } else {
            mBinding?.locationText?.text = context.getString(StringIds.moreCommentText)
            mBinding?.genderImage?.visibility = View.GONE
            mBinding?.locationText?.visibility = View.GONE
        }
        // Both buttons ignore repeated quick taps and pass the comment bound when they are tapped.
        mBinding?.locationText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onClickMoreComment(mComment, position)
            }
        })
        if (isHasPutAwayBtn) {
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

        // bottomLayout is hidden only when neither button has text.
        mBinding?.bottomLayout?.visibility =
            if (!isHasMoreCommentBtn && !isHasPutAwayBtn) View.GONE else View.VISIBLE
    }

    /**
     * The dialog is shown first and its labels are set after that. With the user's own comment and
     * allow_delete false, no label is set.
     */
    private fun showOperationDialog(context: Context, comment: MomentComment) {
        val dialog = DeleteCommentBottomDialog(
            context, DeleteCommentActionListener(comment, this, context))

        dialog.show()
        // Someone else's comment on the user's own moment gets the delete label first and the
        // report label second; on other moments only the report label. If both member ids are
        // null, the comment counts as the user's own.
        if (currentMember?.id != comment.member?.id) {
            MomentLogs.logger.i(TAG, "showOperationDialog :: isSelfMoment = $isSelfMoment")
            if (isSelfMoment) {
                dialog.setFirstText("\u5220\u9664").setSecondText("\u4e3e\u62a5")
            } else {
                dialog.setFirstText("\u4e3e\u62a5")
            }
        } else {
            if (currentMember?.id == comment.member?.id && comment.allow_delete) {
                dialog.setFirstText("\u5220\u9664")
            }
        }
    }
}
