/*
 * Provides a comment input bar for a moment: an edit text, a send button, a strip of common emoji
 * and a full emoji panel, switching between keyboard and panel through inputMode. Callers
 * configure it with setView, then pick a target with commentToMoment, commentToSubComment or
 * replayToComment, which set momentId, commentId, repliedId and model and focus the field. The
 * send button runs checkComment, which validates the text, normalizes the ids for the chosen model
 * and hands off to postComment, which sends the comment through MomentApi along with paste,
 * timing, anonymity and recommendation data. Text changes, submits and posted results are reported
 * through OnCommentListener. After a successful post, model is cleared, so the next send falls
 * back to defaultModel.
 */
package com.daltavia.business.moment.view.input

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.daltavia.business.moment.databinding.MomentViewCommentInputBinding
import com.daltavia.business.moment.utils.CommonUiUtil
import com.daltavia.business.moment.view.CommonUseEmojiView
import com.daltavia.core.uikit.emoji.bean.EmojiCustom
import com.daltavia.core.uikit.emoji.view.UiKitEmojiNormalView
import com.daltavia.core.uikit.emoji.view.UiKitEmojiView
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import api.MomentApi
import app.emoji.custom.EmojiResManager
import app.tracking5.TrackEvent
import app.moment.tracking.MomentTracker
import app.net.request.request
import app.network.ApiClient
import app.moment.TitlePageMapper
import app.recommend.RecommendContextProvider
import app.resources3.DrawableIds
import app.resources3.MomentLogs
import resources.StringIds
import app.services.ServiceLocator
import session.UserSession
import app.coroutine2.Globals.ToastUtils
import app.util.isContextValid

class MomentCommentInputView : RelativeLayout {
    private val TAG = MomentCommentInputView::class.java.simpleName
    private var mBinding: MomentViewCommentInputBinding? = null
    private var momentId: String? = null
    /**
     * Id of the first-level comment being replied to. It becomes "0" when posting on the moment
     * itself, and a null value is sent as "0".
     */
    private var commentId: String? = ""
    /**
     * Id of the sub-comment being replied to. Only REPLY_TO_COMMENT keeps it; the other models
     * clear it to null before posting.
     */
    private var repliedId: String? = null
    /**
     * Target set by the last target call; null makes checkComment fall back to defaultModel.
     */
    private var model: CommentModel? = null
    private var inputMethodManager: InputMethodManager? = null

    // 1: 表情面板模式（显示键盘图标），2: 键盘输入模式（显示表情图标）
    var inputMode = 2
    /**
     * Context stored by setView and the target methods. It is read only after a successful post to
     * hide the keyboard, cast with as?, so a non-Activity context gives null there.
     */
    private var mContext: Context? = null
    internal var listener: OnCommentListener? = null
    private var emojiListener: UiKitEmojiNormalView.EmojiClickListener? = null
    private var defaultModel: CommentModel? = null
    private var emojiView: UiKitEmojiView? = null

    //推荐相关参数
    private var recomPage: String? = null
    private var recomId: String? = null
    private var rid: String? = null
    private var exp_id: String? = null
    private var sensorTitle: String? = null
    private var moment: Moment? = null
    /**
     * Created in init; clickEmojiOrKeyBoard uses it to delay opening the emoji panel.
     */
    private var mHandler: Handler? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Makes the field focusable and shows this view at once, then after the delay opens the
     * keyboard and resets to keyboard mode, which sets inputMode to 2.
     */
    fun autoExpandSoftInput(deley: Long = 100) {
        mBinding?.editText?.isFocusable = true
        mBinding?.editText?.isFocusableInTouchMode = true
        mBinding?.editText?.requestFocus()

        visibility = View.VISIBLE
        postDelayed({
            showOrHideSoftInput(true)
            showOrHideEmojiLayout(false)
        }, deley)
    }

    /**
     * Validates and submits the typed text. Empty text or a missing momentId shows a toast and
     * stops before any listener call or request.
     */
    private fun checkComment() {
        var content = mBinding?.editText?.text?.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastCentered("请输入评论内容")
            return
        }
        if (TextUtils.isEmpty(momentId)) {
            ToastUtils.showToastCentered("操作失败，未获取到评论的动态id")
            return
        }
        // model is null after a successful post or before any target call, so the fallback to
        // defaultModel applies then. If both are null, the else branch below leaves the ids as
        // they are.
        if (null == model) {
            model = defaultModel
        }
        when (model) {
            CommentModel.COMMENT_TO_MOMENT -> {
                // 评论动态，commentId、repliedId改成初始状态
                commentId = "0"
                repliedId = null
            }
            CommentModel.COMMENT_TO_SUBCOMMENT -> {
                // 回复一级评论，保持commentId为评论id，repliedId改成初始状态
                repliedId = null
            }
            else -> {
                // 回复子评论，commentId、repliedId都是子评论id
            }
        }
        // The listener receives "0" in place of a null commentId. It is notified before
        // postComment, which may still return early while an earlier request is pending.
        listener?.onCommentSubmit(content!!, commentId ?: "0")
        postComment(content!!)
    }

    /**
     * Toggles between modes. From emoji mode (1) it goes to keyboard mode (2) right away. From
     * keyboard mode it hides the keyboard first and opens the panel only after the delay, 150 ms
     * by default.
     */
    fun clickEmojiOrKeyBoard(delay: Long = 150) {
        if (inputMode == 1) {
            inputMode = 2
            showOrHideSoftInput(true)
            showOrHideEmojiLayout(false)
        } else {
            inputMode = 1
            showOrHideSoftInput(false)
            mHandler?.postDelayed({ showOrHideEmojiLayout(true) }, delay)
        }
    }

    /**
     * The binding is inflated first because initListener and initEmojiLayout both reach views
     * through mBinding.
     */
    private fun init() {
        mBinding = MomentViewCommentInputBinding.inflate(LayoutInflater.from(context), this, true)
        inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        mHandler = Handler()
        initListener()
        initEmojiLayout()
    }

    /**
     * The listener object is assigned here, but the panel built below is wired only through
     * setUpWithEditText.
     */
    private fun initEmojiLayout() {
        emojiListener = object : UiKitEmojiNormalView.EmojiClickListener {
            override fun onCustomEmojiClick(customEmoji: EmojiCustom) {
                MomentLogs.logger.i(TAG, "initEmojiLayout :: ClickEmojiListener -> clickEmoji :: text = $customEmoji")
                // A custom emoji is inserted as its emoji_key, or as an empty string when the key
                // is null.
                setEmojiText(customEmoji.emoji_key ?: "")

                // save latest custom emoji
                if (EmojiResManager.hasCustomEmojiList()) {
                    EmojiResManager.saveLatelyPreviewEmoji(customEmoji)
                } else {
                    EmojiResManager.saveLatelyEmojiKeys(customEmoji.emoji_key)
                }
            }

            override fun clickEmojiGif(gif: String?, extra: String?) {
            }
        }

        mBinding?.emojiView?.visibility = View.VISIBLE
        // The full panel is created without GIFs, bound to the edit text and added to
        // contentLayout, filling it. Its visible height therefore comes from setEmojiViewHeight.
        emojiView = UiKitEmojiView(context, hideEmojiGif = true, sceneType = UiKitEmojiView.SceneType.MOMENT_INPUT).also { emojiLayout ->
            emojiLayout.setUpWithEditText(getEditText())
            mBinding?.contentLayout?.addView(
                emojiLayout,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    private fun initListener() {
        mBinding?.sendButton?.setOnClickListener { checkComment() }
        mBinding?.editText?.setOnFocusChangeListener { _, hasFocus ->
            MomentLogs.logger.i(TAG, "initListener :: OnFocusChangeListener -> onFocusChange :: hasFocus = $hasFocus")
            // Focus arriving while in emoji mode switches back to keyboard mode.
            if (hasFocus && inputMode == 1) {
                // 输入键盘时，若表情处于开启状态，则关闭表情
                showOrHideEmojiLayout(false)
            }
        }
        mBinding?.editText?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
               // Set on every text change, so postComment measures the time since the most recent
               // edit, including emoji insertions.
               mBinding?.editText?.startEditTime = System.currentTimeMillis()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                listener?.onContentChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        mBinding?.imageView?.setOnClickListener { clickEmojiOrKeyBoard() }
        mBinding?.emojiView?.setOnItemClickListener(object : CommonUseEmojiView.OnItemClickListener {
            override fun onItemClick(code: Int, itemContent: String) {
                setEmojiText(itemContent)
            }
        })
    }

    /**
     * Guards against sending twice. postComment sets it to false before the request and back to
     * true inside the block passed to request.
     */
    private var commentRequestEnd = true

    /**
     * 发布评论
     */
    private fun postComment(content: String) {
        if (!commentRequestEnd) {
            return
        }
        commentRequestEnd = false
        setLoadingVisibility(View.VISIBLE)
        // isPaste and startEditTime belong to the edit text's own type. The flag is sent as 1 or
        // 0.
        val isPaste = if (mBinding?.editText?.isPaste() == true) 1 else 0
        // If startEditTime is 0, the interval equals the current time in milliseconds.
        val interval = System.currentTimeMillis() - (mBinding?.editText?.startEditTime ?: 0L)
        val lastTitle = ServiceLocator.get(MomentTracker::class.java)?.getProfile()?.lastTitle
        // The recommendation context uses page "dt_blog" when recomPage is null or empty. The
        // refer page is mapped from the tracker's last title.
        val recomContext = ServiceLocator.get(RecommendContextProvider::class.java)?.getRecommendContext(TrackEvent()
            .setPage(if (!TextUtils.isEmpty(recomPage)) recomPage else "dt_blog")
            .setReferPage(TitlePageMapper.titleToPage(lastTitle))
            .setRecomId(recomId)
            .setResId(rid)
            .setExtId(exp_id))

        MomentLogs.logger.i(TAG, "postComment :: momentId = $momentId, commentId = $commentId, repliedId = $repliedId, isPaste = $isPaste, interval = $interval, content = $content")
        // 当前用户在自己的匿名动态下评论时传 4
        val anonymousType = if (moment?.member?.is_anonymous == 1 &&
            moment?.member?.id == UserSession.currentMemberId()
        ) 4 else 0
        // anonymousType is 4 only when the moment's member is anonymous and is the current user,
        // otherwise 0, including when moment is null.
        val request = ApiClient.getDefaultService(
                MomentApi::class.java
            ).postComment(
                momentId,
                commentId ?: "0",
                repliedId,
                isPaste,
                interval,
                content,
                anonymousType,
                recomContext
            )
        // The loading state, the send guard and the edit timer are reset in this block before
        // onSuccess is registered.
        request.request {
            commentRequestEnd = true
            mBinding?.editText?.startEditTime = 0L
            setLoadingVisibility(View.GONE)
            onSuccess { call, comment ->
                if (null != comment) {
                    ToastUtils.showToastCentered("评论成功")
                    listener?.onCommentPosted(comment, commentId)
                    CommonUiUtil.hideSoftInputFromActivity(mContext as? Activity, mBinding?.editText)
                    showOrHideEmojiLayout(false)
                    mBinding?.editText?.hint = resources.getString(StringIds.commentHint)
                    // Clearing model makes the next send use defaultModel unless a target method
                    // is called again.
                    model = null
                } else {
                    ToastUtils.showToastCentered("请求失败，返回数据为空")
                }
            }
        }
    }

    private fun setEditTextFocus(hint: String?) {
        mBinding?.editText?.hint = if (TextUtils.isEmpty(hint)) resources.getString(
            StringIds.commentHint
        ) else hint
        showOrHideSoftInput(true)
    }

    /**
     * Replaces the current selection with the emoji, in either selection direction. Example: text
     * "abcd" with start 3 and end 1, inserting ":)", replaces 1..3 and gives "a:)d" with the
     * cursor at 1 + 2 = 3. A negative selection is clamped to 0, so the emoji goes at the start.
     */
    private fun setEmojiText(emoji: String) {
        val editText = mBinding?.editText ?: return
        val editableText: Editable? = editText.getText()
        var start: Int = editText.getSelectionStart()
        var end: Int = editText.getSelectionEnd()
        start = if (start < 0) 0 else start
        end = if (end < 0) 0 else end
        editableText?.replace(minOf(start, end), maxOf(start, end), emoji)
        editText.text = editableText
        // The cursor moves to just after the inserted emoji.
        editText.setSelection(if (editableText != null) minOf(start, end) + emoji.length else 0)
    }

    private fun setLoadingVisibility(visibility: Int) {
        // While loading, the button text is emptied so that only the progress bar shows.
        mBinding?.sendButton?.text = if (visibility == View.VISIBLE) "" else "评论"
        mBinding?.containerLayout?.visibility = visibility
        mBinding?.progressBar?.visibility = visibility
    }

    /**
     * Only switches the mode flag, the common-emoji strip and the toggle icon. Emoji mode hides
     * the strip and shows the keyboard icon. The panel's own visibility is handled by
     * setEmojiViewHeight.
     */
    internal fun showOrHideEmojiLayout(emojiVisible: Boolean) {
        MomentLogs.logger.i(TAG, "showOrHideEmojiLayout :: emojiVisible = $emojiVisible")

        var iconResId = DrawableIds.emojiIcon
        if (emojiVisible) {
            inputMode = 1
            iconResId = DrawableIds.keyboardIcon
            mBinding?.emojiView?.visibility = View.GONE
        } else {
            inputMode = 2
            mBinding?.emojiView?.visibility = View.VISIBLE
        }
        mBinding?.imageView?.setImageResource(iconResId)
    }

    private fun showOrHideSoftInput(showSoftInput: Boolean) {
        if (showSoftInput) {
            mBinding?.editText?.requestFocus()
            inputMethodManager?.showSoftInput(mBinding?.editText, 0)
        } else {
            mBinding?.editText?.clearFocus()
            // The keyboard is hidden through the window token of the host's decor view; nothing
            // happens if there is no token yet.
            val iBinder = (context as Activity).window?.peekDecorView()?.windowToken
            if (null != iBinder) {
                inputMethodManager?.hideSoftInputFromWindow(iBinder, 0)
            }
        }
    }

    /** 评论动态  */
    fun commentToMoment(mContext: Context, momentId: String) {
        this.mContext = mContext
        this.momentId = momentId
        this.model = CommentModel.COMMENT_TO_MOMENT
        setEditTextFocus(null)
    }

    /** 回复一级评论  */
    fun commentToSubComment(mContext: Context, momentId: String, firstCommentId: String, hint: String?) {
        this.mContext = mContext
        this.momentId = momentId
        this.commentId = firstCommentId
        this.model = CommentModel.COMMENT_TO_SUBCOMMENT
        setEditTextFocus(hint)
    }

    fun getEditText(): EditText? {
        return mBinding?.editText
    }

    /**
     * Does nothing when isContextValid reports false. Otherwise it closes the keyboard, returns to
     * keyboard mode and optionally hides the whole bar.
     */
    fun hideExtendLayout(hideMainLayout: Boolean) {
        if (!context.isContextValid()) {
            return
        }
        showOrHideSoftInput(false)
        showOrHideEmojiLayout(false)
        if (hideMainLayout) {
            visibility = View.GONE
        }
    }

    /** 是否是表情键盘模式  */
    fun isExtendLayoutVisible(): Boolean {
        // Reports contentLayout, the container of the full emoji panel, rather than inputMode.
        return mBinding?.contentLayout?.visibility == View.VISIBLE
    }

    /** 回复子评论  */
    fun replayToComment(
        mContext: Context,
        momentId: String,
        firstCommentId: String,
        repliedId: String,
        hint: String?
    ) {
        this.mContext = mContext
        this.momentId = momentId
        this.commentId = firstCommentId
        this.repliedId = repliedId
        this.model = CommentModel.REPLY_TO_COMMENT
        setEditTextFocus(hint)
    }

    /** 切换到评论动态  */
    fun resetToMomentModel(mContext: Context, momentId: String) {
        // Unlike commentToMoment, this clears the reply ids immediately and only resets the hint,
        // without opening the keyboard.
        this.mContext = mContext
        this.momentId = momentId
        commentId = "0"
        repliedId = null
        this.model = CommentModel.COMMENT_TO_MOMENT
        setEditTextHint(null)
    }

    /**
     * 设置输入框提示语
     * @param placeHolder
     */
    fun setEditTextHint(placeHolder: String?) {
        mBinding?.editText?.hint = if (TextUtils.isEmpty(placeHolder)) resources.getString(
            StringIds.commentHint
        ) else placeHolder
    }

    fun setEmojiViewHeight(height: Int) {
        MomentLogs.logger.i(TAG, "setEmojiViewHeight:: ")
        // A positive height shows contentLayout at that height. The height is applied only when
        // its layout params are LinearLayout.LayoutParams.
        if (height > 0) {
            mBinding?.contentLayout?.visibility = View.VISIBLE
            val layoutParams = mBinding?.contentLayout?.layoutParams as? LinearLayout.LayoutParams
            layoutParams?.height = height
            mBinding?.contentLayout?.layoutParams = layoutParams
        } else {
            // A height of 0 or less hides the panel and the whole bar only in keyboard mode. In
            // emoji mode (1) both stay visible.
            if (inputMode != 1) {
                mBinding?.contentLayout?.visibility = View.GONE
                visibility = View.GONE
            }
        }
    }

    fun setOnClickViewListener(listener: OnCommentListener?) {
        this.listener = listener
    }

    /**
     * Stores configuration only and does not focus the field. defaultModel is the fallback for
     * checkComment, and a null commentId is later sent as "0".
     */
    @JvmOverloads
    fun setView(
        context: Context, momentId: String, defaultModel: CommentModel,
        commentId: String? = null,
        recomPage: String? = null,
        recomId: String? = null,
        rid: String? = null,
        exp_id: String? = null,
        sensorTitle: String? = null,
        moment: Moment? = null
    ) {
        this.mContext = context
        this.momentId = momentId
        this.commentId = commentId
        this.defaultModel = defaultModel
        this.recomPage = recomPage
        this.recomId = recomId
        this.rid = rid
        this.exp_id = exp_id
        this.sensorTitle = sensorTitle
        this.moment = moment
    }

    interface OnCommentListener {
        /**
         * commentId is the raw field value at the time of success and may be null, unlike in
         * onCommentSubmit.
         */
        fun onCommentPosted(request: MomentComment, commentId: String?)
        fun onCommentSubmit(content: String, commentId: String)
        fun onContentChanged(content: String)
    }

    enum class CommentModel {
        /** 评论动态  */
        COMMENT_TO_MOMENT,

        /** 回复一级评论  */
        COMMENT_TO_SUBCOMMENT,

        /** 回复子评论(新增二级评论 一级评论下新增一条评论)  */
        REPLY_TO_COMMENT
    }
}
