/*
 * Acts as a tap target for writing moment comments: it takes no text itself and instead opens the
 * "/moment/input" route with the state it has stored. setView and the three comment methods share
 * mutable fields (moment, position, target comment, mode, source page, recommendation ids), and
 * setEditTextFocus forwards them as route parameters. setView should run first so the source page
 * and recommendation ids are set, because the comment methods never set them. Each route launch,
 * and the button's prompt, first passes a login check.
 */
package com.daltavia.business.moment.view.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import login.Analytics
import com.daltavia.business.moment.databinding.MomentViewInputThemeBinding
import com.daltavia.business.moment.utils.StringCheckUtil
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import toast.showToast
import app.moment.tracking.MomentTracker
import app.resources3.MomentLogs
import resources.StringIds
import app.router.Router2
import app.services.ServiceLocator
import app.tracking3.TrackEvent

class MomentInputThemeView : RelativeLayout {

    /**
     * Log tag for the setEditTextFocus trace.
     */
    private val TAG = MomentInputThemeView::class.java.simpleName

    private var mBinding: MomentViewInputThemeBinding? = null
    /**
     * Mode sent as comment_model; each entry method and setView overwrite it.
     */
    private var mModel: MomentInputTextView.CommentModel? = null
    private var mFromPage: String? = null
    private var mMoment: Moment? = null
    /**
     * -1 is the default when callers give no position, and it is forwarded unchanged.
     */
    private var mMomentPosition: Int = -1
    /**
     * Target comment for replies; commentToMoment resets it to null so an earlier reply target is
     * not sent with a plain comment.
     */
    private var mComment: MomentComment? = null
    /**
     * These four ids are set only by setView and forwarded as route parameters.
     */
    private var mRecomPage: String? = null
    private var mRecomId: String? = null
    private var mRid: String? = null
    private var mExpId: String? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        // attachToRoot is true, so the inflated views become children of this layout; the binding
        // is nullable, so listeners use safe calls.
        mBinding = MomentViewInputThemeBinding.inflate(LayoutInflater.from(context), this, true)
        initListener()
    }

    private fun initListener() {
        // The text area always switches to comment-on-moment mode with the default hint.
        mBinding?.textView?.setOnClickListener {
            commentToMoment(mMoment, mMomentPosition)
        }
        // The image keeps the current mode and target comment and opens the input with emoji
        // status set to true.
        mBinding?.imageView?.setOnClickListener {
            setEditTextFocus(null, true)
        }
        // The button never opens the input; after the login check it only shows a toast asking for
        // content.
        mBinding?.button?.setOnClickListener {
            // 输入内容
            if (Analytics.needLogin("登录后即可点赞评论")) {
                return@setOnClickListener
            }
            showToast("请输入评论内容")
        }
    }

    /**
     * 执行跳到弹窗
     */
    private fun setEditTextFocus(s: String?, isEmojiStatus: Boolean = false) {
        // When needLogin returns true the method stops here, so neither tracking nor routing
        // happens.
        if (Analytics.needLogin("登录后即可点赞评论")) {
            return
        }
        MomentLogs.logger.i(TAG, "setEditTextFocus :: isEmojiStatus = $isEmojiStatus")
        // A null or empty hint falls back to the commentHint resource; a non-empty hint such as
        // "Reply A" is passed unchanged.
        val text = if (s.isNullOrEmpty()) resources.getString(StringIds.commentHint) else s
        // Tracking fires only for this exact source page; if getService returns null, the safe
        // call skips the event.
        if (mFromPage == "MomentCommentSheetDialog") {
            ServiceLocator.getService(MomentTracker::class.java)?.track(
                TrackEvent("mutual_click_template")
                    .put("\$title", "full_moment_detail")
                    .put("\$element_content", "comments")
                    .put("mutual_click_is_success", true)
                    .put("attachment_id", mMoment?.moment_id)
            )
        }
        // The route receives the stored values as they are at tap time, so later calls to the
        // setters do not affect an already opened input.
        Router2.build3("/moment/input")
            .addParameter("from_page", mFromPage)
            .addParameter("moment", mMoment)
            .addParameter("moment_position", mMomentPosition)
            .addParameter("comment", mComment)
            .addParameter("comment_model", mModel)
            .addParameter("edit_hint_text", text)
            .addParameter("is_emoji_status", isEmojiStatus)
            .addParameter("recom_stat_page", mRecomPage)
            .addParameter("recom_stat_id", mRecomId)
            .addParameter("rid", mRid)
            .addParameter("exp_id", mExpId)
            .execute()
    }

    /**
     * 评论动态
     */
    fun commentToMoment(moment: Moment?, momentPosition: Int = -1) {
        // Also stores the moment and position, so later image taps reuse them.
        mMoment = moment
        mMomentPosition = momentPosition
        mComment = null
        mModel = MomentInputTextView.CommentModel.COMMENT_TO_MOMENT
        setEditTextFocus(null)
    }

    /**
     * 回复子评论
     */
    fun commentToSubComment(
        moment: Moment?,
        comment: MomentComment?,
        hintText: String?,
        momentPosition: Int = -1
    ) {
        // Same flow as commentToMoment, but it keeps the target comment and uses the caller's
        // hint.
        mMoment = moment
        mMomentPosition = momentPosition
        mComment = comment
        mModel = MomentInputTextView.CommentModel.COMMENT_TO_SUBCOMMENT
        setEditTextFocus(hintText)
    }

    /**
     * 回复评论
     */
    fun replayToComment(
        moment: Moment?,
        comment: MomentComment?,
        hintText: String?,
        momentPosition: Int = -1
    ) {
        // Identical to commentToSubComment apart from the mode constant.
        mMoment = moment
        mMomentPosition = momentPosition
        mComment = comment
        mModel = MomentInputTextView.CommentModel.REPLY_TO_COMMENT
        setEditTextFocus(hintText)
    }

    /**
     * 设置 hint 的内容
     */
    fun setHintText(content: String?) {
        // The text changes only when isEmptyText returns false, so an empty value keeps the
        // previous hint.
        if (!StringCheckUtil.isEmptyText(content)) {
            mBinding?.textView?.text = content
        }
    }

    @JvmOverloads
    fun setView(
        fromPage: String?,
        moment: Moment?,
        momentPosition: Int = -1,
        mRecomPage: String? = null,
        mRecomId: String? = null,
        mRid: String? = null,
        mExpId: String? = null
    ) {
        mFromPage = fromPage
        mMoment = moment
        mMomentPosition = momentPosition
        mModel = MomentInputTextView.CommentModel.COMMENT_TO_MOMENT
        // The parameters shadow the fields of the same names, so this. is needed to assign the
        // fields.
        this.mRecomPage = mRecomPage
        this.mRecomId = mRecomId
        this.mRid = mRid
        this.mExpId = mExpId
    }
}
