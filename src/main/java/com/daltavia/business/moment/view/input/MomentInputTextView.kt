/*
 * A RelativeLayout that holds the comment bar for a moment: an edit text, a send button, a button
 * that switches between the soft keyboard and an emoji pane, and a loading spinner. Callers set it
 * up with setView. They then pick a target with commentToMoment, commentToSubComment or
 * replayToComment, which set momentId, commentId, repliedId and model and then open the keyboard.
 * Send runs checkComment, which checks the text and momentId, falls back to defaultModel, and
 * clears ids as the model requires; postComment then calls MomentApi.createComment and reports
 * through CommentListener. inputMode (1 emoji, 2 keyboard) is shared state that the click, focus
 * and show/hide methods all rewrite, and the emoji pane view is built only when first needed.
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
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import api.MomentApi
import com.daltavia.business.moment.databinding.MomentViewCommentInputBinding
import com.daltavia.business.moment.utils.CommonUiUtil
import com.daltavia.business.moment.view.CommonUseEmojiView
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.uikit.emoji.bean.EmojiCustom
import com.daltavia.core.uikit.emoji.view.UiKitEmojiNormalView
import com.daltavia.core.uikit.emoji.view.UiKitEmojiView
import com.daltavia.feature.moment.common.bean.MomentComment
import app.emoji.custom.EmojiResManager
import app.resources3.DrawableIds as MomentDrawables
import app.resources3.MomentLogs as MomentLogger
import resources.StringIds
import app.network.ApiClient
import app.moment.TitlePageMapper
import app.recommend.RecommendContextProvider
import app.net.request.ApiErrorHandler
import app.net.request.request
import app.services.ServiceLocator
import app.storage4.KvStoreManager
import app.coroutine2.Globals.ToastUtils
import app.tracking5.TrackEvent
import app.moment.tracking.MomentTracker
import app.util.isContextValid

class MomentInputTextView : RelativeLayout {

    /**
     * Logger tag used by every log call in this view.
     */
    private val TAG = MomentInputTextView::class.java.simpleName

    /**
     * At send time the model decides which ids survive: COMMENT_TO_MOMENT forces commentId "0" and
     * repliedId null, COMMENT_TO_SUBCOMMENT clears only repliedId, and REPLY_TO_COMMENT keeps
     * both.
     */
    enum class CommentModel {
        COMMENT_TO_MOMENT,// 评论到动态
        COMMENT_TO_SUBCOMMENT,// 评论到评论
        REPLY_TO_COMMENT// 回复评论
    }

    /**
     * Inflated in init and attached to this view; it is nullable, so every access uses ?. and does
     * nothing while it is null.
     */
    private var mBinding: MomentViewCommentInputBinding? = null

    /**
     * Stays null until initEmojiLayout runs; being non-null serves both as the lazy-build guard in
     * clickEmojiOrKeyBoard and as half of isEmojiPaneVisible.
     */
    private var emojiView: UiKitEmojiView? = null

    private var momentId: String? = null // 动态Id
    /**
     * setView overwrites this with its argument, which defaults to null; postComment sends "0"
     * wherever it finds null.
     */
    private var commentId: String? = "" // 一级评论ID
    private var repliedId: String? = null // 被回复的评论ID
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Null means no target has been picked; checkComment then uses defaultModel, and a successful
     * post sets it back to null.
     */
    private var model: CommentModel? = null
    private var defaultModel: CommentModel? = null
    private var listener: CommentListener? = null
    private var recomPage: String? = null
    private var recomId: String? = null
    private var rid: String? = null
    private var exp_id: String? = null
    private var emojiListener: UiKitEmojiNormalView.EmojiClickListener? = null
    /**
     * Written by setEmojiViewHeight and used as the emoji pane height.
     */
    private var keyBoardHeight = 0
    /**
     * Handler created in init on the constructing thread's looper; the emoji button calls
     * removeCallbacksAndMessages(null), which also drops a pending autoShowKeyboard task.
     */
    private var mHandler: Handler? = null

    /**
     * 判断当前输入区域是哪种模式
     * 1 表情模式
     * 2 键盘模式
     */
    private var inputMode: Int = 2

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Chooses the comment type sent to createComment: 4 when true, 0 otherwise.
     */
    private var isNeedAnonymous: Boolean = false

    /**
     * Only stores values and touches no UI; model is not set here, so until a commentTo* call the
     * send path falls back to defaultModel.
     */
    @JvmOverloads
    fun setView(
        momentId: String,
        defaultModel: CommentModel,
        commentId: String? = null,
        recomPage: String? = null,
        recomId: String? = null,
        rid: String? = null,
        exp_id: String? = null,
        isNeedAnonymous: Boolean = false
    ) {
        this.momentId = momentId
        this.commentId = commentId
        this.defaultModel = defaultModel
        this.recomPage = recomPage
        this.recomId = recomId
        this.rid = rid
        this.exp_id = exp_id
        this.isNeedAnonymous = isNeedAnonymous
    }

    /**
     * Switches to keyboard mode at once but opens the keyboard 100 ms later through mHandler; the
     * click handler for the common-emoji strip is bound only inside that delayed task.
     */
    fun autoShowKeyboard() {
        inputMode = 2
        setEmojiIconWithMode(false)
        mHandler?.postDelayed({
            showOrHideSoftInput(true)
            initCommonUserEmoji()
        }, 100)
    }

    /**
     * setEmojiVisible(true) has just made the content layout visible, so the isEmojiPaneVisible
     * check comes down to whether emojiView is still null.
     */
    fun autoShowEmoji() {
        inputMode = 1
        setEmojiIconWithMode(true)
        setEmojiVisible(true)
        if (!isEmojiPaneVisible()) {
            initEmojiLayout()
        }
    }

    /**
     * True only when the content layout is VISIBLE and the emoji view has been built.
     */
    fun isEmojiPaneVisible(): Boolean {
        return mBinding?.contentLayout?.visibility == View.VISIBLE && emojiView != null
    }

    fun getInputMode() = inputMode

    /**
     * A commentId of "0" marks a top-level comment on the moment; any earlier replied id is
     * dropped.
     */
    fun commentToMoment(momentId: String) {
        this.momentId = momentId
        commentId = "0"
        repliedId = null
        model = CommentModel.COMMENT_TO_MOMENT
        setEditTextFocus(null)
    }

    /**
     * repliedId is left as it was here; checkComment clears it for this model before sending.
     */
    fun commentToSubComment(momentId: String, firstCommentId: String, nickName: String?) {
        this.momentId = momentId
        this.commentId = firstCommentId
        model = CommentModel.COMMENT_TO_SUBCOMMENT
        setEditTextFocus(nickName)
    }

    /**
     * All three ids are kept as given, so the request targets one reply under the first-level
     * comment.
     */
    fun replayToComment(
        momentId: String, firstCommentId: String, repliedId: String, nickName: String?
    ) {
        this.momentId = momentId
        this.commentId = firstCommentId
        this.repliedId = repliedId
        model = CommentModel.REPLY_TO_COMMENT
        setEditTextFocus(nickName)
    }

    /**
     * Uses the nickname as the hint when it is non-empty and the default hint otherwise, opens the
     * keyboard, and tells the listener that the input area is showing with the keyboard up.
     */
    private fun setEditTextFocus(nickName: String?) {
        mBinding?.editText?.hint = if (TextUtils.isEmpty(nickName)) {
            resources.getString(StringIds.commentHint)
        } else {
            nickName
        }
        showOrHideSoftInput(true)
        listener?.onEmojiPaneToggled(emojiOrBoardVisible = true, boardVisible = true)
    }

    /**
     * The binding must exist before initListener, since every listener attaches to a binding view.
     */
    private fun init() {
        mBinding = MomentViewCommentInputBinding.inflate(LayoutInflater.from(context), this, true)
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as? InputMethodManager
        mHandler = Handler()
        initListener()
    }

    /**
     * Each tap on the common-use emoji strip inserts that item's text at the cursor.
     */
    private fun initCommonUserEmoji() {
        mBinding?.emojiView?.setOnItemClickListener(object :
            CommonUseEmojiView.OnItemClickListener {
            override fun onItemClick(position: Int, itemContent: String) {
                setEmojiText(itemContent)
            }
        })
    }

    /**
     * Gif clicks are ignored; a custom emoji click inserts its key and records it as recent,
     * through saveLatelyPreviewEmoji when a custom list exists and saveLatelyEmojiKeys otherwise.
     */
    private fun initEmojiLayout() {
        emojiListener = object : UiKitEmojiNormalView.EmojiClickListener {
            override fun clickEmojiGif(gif: String?, extra: String?) {}

            override fun onCustomEmojiClick(emojiCustom: EmojiCustom) {
                MomentLogger.logger.i(
                    TAG,
                    "initEmojiLayout :: ClickEmojiListener -> clickEmoji :: text = $emojiCustom"
                )
                setEmojiText(emojiCustom.emoji_key)
                if (EmojiResManager.hasCustomEmojiList()) {
                    EmojiResManager.saveLatelyPreviewEmoji(emojiCustom)
                } else {
                    EmojiResManager.saveLatelyEmojiKeys(emojiCustom.emoji_key)
                }
            }
        }
        emojiView = UiKitEmojiView(
            context,
            true,
            UiKitEmojiView.SceneType.MOMENT_INPUT
        )
        // Binds the emoji view to the edit text and adds it to the content layout so that it fills
        // it.
        emojiView?.setUpWithEditText(mBinding?.editText)
        mBinding?.contentLayout?.addView(emojiView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun initListener() {
        mBinding?.sendButton?.setOnClickListener {
            checkComment()
        }
        mBinding?.editText?.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus ->
                MomentLogger.logger.i(
                    TAG,
                    "initListener :: OnFocusChangeListener -> onFocusChange :: hasFocus = $hasFocus"
                )
                // Tapping into the text while in emoji mode switches back to keyboard mode and
                // opens the keyboard.
                if (hasFocus && inputMode == 1) {
                    inputMode = 2
                    showOrHideSoftInput(true)
                }
            }
        mBinding?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Runs before every change, so startEditTime ends up holding the time of the last
                // edit; with a last keystroke at 10000 ms and send at 12500 ms, postComment sends
                // 2500 as the consume time.
                mBinding?.editText?.startEditTime = System.currentTimeMillis()
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Passes the full current text to the listener on every change.
                listener?.onInputTextChanged(charSequence.toString())
            }
        })
        mBinding?.editText?.setOnClickListener {
            MomentLogger.logger.i(
                TAG,
                "initListener :: OnClickListener -> onClick EditText ::"
            )
        }
        // Sets "input_touching_emoji" to true in the non-clearing store and resets it 800 ms
        // later; removing pending callbacks first means quick repeated taps push the reset back.
        mBinding?.imageView?.setOnClickListener {
            KvStoreManager.getNotClearStore()
                .put("input_touching_emoji", true)
            mHandler?.removeCallbacksAndMessages(null)
            mHandler?.postDelayed({
                KvStoreManager.getNotClearStore().put("input_touching_emoji", false)
            }, 800)
            clickEmojiOrKeyBoard()
        }
    }

    /**
     * Replaces the current selection with the text. Negative selection values are clamped to 0,
     * and min/max order the ends, so a selection from 5 back to 2 becomes replace(2, 5). The
     * cursor then moves to the end of the whole text, not just past the insert.
     */
    private fun setEmojiText(text: String?) {
        val editText = mBinding?.editText ?: return
        val editable = editText.text
        var index = editText.selectionStart
        var index2 = editText.selectionEnd
        if (index < 0) {
            index = 0
        }
        if (index2 < 0) {
            index2 = 0
        }
        editable?.replace(minOf(index, index2), maxOf(index, index2), text)
        editText.text = editable
        editText.setSelection(editable?.length ?: 0)
    }

    /**
     * 按输入模式切换图标
     * isEmojiMode 为 true 时切到表情模式
     * isEmojiMode 为 false 时切到键盘模式
     */
    fun setEmojiIconWithMode(isEmojiMode: Boolean) {
        // Emoji mode shows the keyboard icon and hides the common-emoji strip; keyboard mode shows
        // the faces icon and shows the strip.
        if (isEmojiMode) {
            inputMode = 1
            mBinding?.imageView?.setImageResource(MomentDrawables.moment_iv_keyboard)
            mBinding?.emojiView?.visibility = View.GONE
        } else {
            inputMode = 2
            mBinding?.imageView?.setImageResource(MomentDrawables.moment_iv_faces)
            mBinding?.emojiView?.visibility = View.VISIBLE
        }
    }

    /**
     * The height takes effect only when the content layout's params are LinearLayout.LayoutParams.
     */
    fun setEmojiViewHeight(height: Int) {
        keyBoardHeight = height
        val params = mBinding?.contentLayout?.layoutParams as? LinearLayout.LayoutParams
        params?.height = keyBoardHeight
        mBinding?.contentLayout?.layoutParams = params
    }

    /**
     * Toggles the mode. The hide path of showOrHideSoftInput also sets the emoji icon, and the
     * pane view is built on the first switch to emoji mode.
     */
    private fun clickEmojiOrKeyBoard() {
        if (inputMode == 1) {
            inputMode = 2
            showOrHideSoftInput(true)
        } else {
            inputMode = 1
            showOrHideSoftInput(false)
            if (emojiView == null) {
                initEmojiLayout()
            }
        }
    }

    /**
     * Hiding uses INVISIBLE, so the pane keeps its space in the layout, unlike the GONE used by
     * showOrHideEmojiLayout.
     */
    fun setEmojiVisible(isShow: Boolean) {
        mBinding?.contentLayout?.visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    fun showOrHideEmojiLayout(
        emojiOrBoardVisible: Boolean,
        isEmojiModel: Boolean
    ) {
        MomentLogger.logger.i(
            TAG,
            "showOrHideEmojiLayout :: emojiOrBoardVisible = $emojiOrBoardVisible, emojiVisible = $isEmojiModel"
        )
        // Visibility and inputMode are set together, so emoji mode always pairs with a visible
        // pane here.
        mBinding?.contentLayout?.visibility = if (isEmojiModel) {
            inputMode = 1
            View.VISIBLE
        } else {
            inputMode = 2
            View.GONE
        }
        // In emoji mode the pane slides up from its own height over 100 ms; with a height of 600
        // the translation runs from y 600 to 0. Any earlier animation is cleared first.
        val resource = if (isEmojiModel) {
            mBinding?.contentLayout?.clearAnimation()
            val lp = mBinding?.contentLayout?.layoutParams as? LinearLayout.LayoutParams
            var height = lp?.height ?: 0
            val translateAnimation: Animation =
                TranslateAnimation(0f, 0f, height.toFloat(), 0f)
            translateAnimation.duration = 100
            mBinding?.contentLayout?.startAnimation(translateAnimation)
            MomentDrawables.moment_iv_keyboard
        } else {
            MomentDrawables.moment_iv_faces
        }
        mBinding?.imageView?.setImageResource(resource)
        // The listener's boardVisible argument is the inverse of emoji mode.
        listener?.onEmojiPaneToggled(emojiOrBoardVisible, isEmojiModel.not())
    }

    /**
     * Does nothing when the context is no longer valid; otherwise it hides the keyboard and the
     * pane, and isFinish also hides the whole bar.
     */
    fun hideExtendLayout(isFinish: Boolean) {
        if (!context.isContextValid()) {
            return
        }
        showOrHideSoftInput(false)
        showOrHideEmojiLayout(false, false)
        if (isFinish) {
            visibility = View.GONE
        }
    }

    fun setOnClickViewListener(listener: CommentListener?) {
        this.listener = listener
    }

    /**
     * show or hide soft keyboard
     */
    private fun showOrHideSoftInput(isShow: Boolean) {
        // The view is made focusable before requestFocus, because requestFocus fails on a view
        // that cannot take focus.
        if (isShow) {
            mBinding?.editText?.isFocusable = true
            mBinding?.editText?.requestFocus()
            inputMethodManager?.showSoftInput(mBinding?.editText, 0)
        } else {
            // The hide path also switches the icon to emoji mode and requires the view's context
            // to be an Activity.
            mBinding?.editText?.clearFocus()
            setEmojiIconWithMode(true)

            val window = (context as Activity).window
            val windowToken = window?.peekDecorView()?.windowToken
            // The window token is null until the decor view exists, and then no hide is requested.
            if (windowToken != null) {
                inputMethodManager?.hideSoftInputFromWindow(
                    windowToken,
                    0
                )
            }
        }
    }

    /**
     * 校验并发布评论
     */
    private fun checkComment() {
        // Checks run in order: empty text stops first, then a missing momentId; each shows a toast
        // and sends nothing.
        val text = mBinding?.editText?.text?.toString().orEmpty()
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToastCentered("请输入评论内容")
            return
        }
        if (TextUtils.isEmpty(momentId)) {
            ToastUtils.showToastCentered("操作失败，未获取到评论的动态id")
            return
        }
        if (model == null) {
            model = defaultModel
        }
        // Clears ids by model; the else branch also covers a null model when defaultModel was
        // never set.
        when (model) {
            CommentModel.COMMENT_TO_MOMENT -> {
                commentId = "0"
                repliedId = null
            }
            CommentModel.COMMENT_TO_SUBCOMMENT -> {
                repliedId = null
            }
            else -> {
            }
        }
        postComment(text)
    }

    // 评论请求是否已结束
    private var commentRequestEnd = true

    /**
     * commentRequestEnd blocks a second post until the callback of the first one has run.
     */
    private fun postComment(commentContent: String) {
        if (commentRequestEnd.not()) {
            return
        }
        commentRequestEnd = false
        // The submitted text is saved under "moment_input_message", and onCommentSubmit fires
        // before the server answers.
        KvStoreManager.getStore().putString("moment_input_message", commentContent)
        listener?.onCommentSubmit(
            commentContent, commentId ?: "0"
        )
        setLoadingVisibility(View.VISIBLE)

        // 是否是粘贴
        val isPaste = if (mBinding?.editText?.isPaste == true) 1 else 0
        // 耗时
        val consumeTime = System.currentTimeMillis() - (mBinding?.editText?.startEditTime ?: 0L)
        // 推荐上下文
        val recommendContext = ServiceLocator.getService(MomentTracker::class.java)?.getProfile()?.lastTitle.let { lastTitle ->
            ServiceLocator.getService(RecommendContextProvider::class.java)?.getRecommendContext(
                TrackEvent()
                    .setPage(recomPage)
                    .setReferPage(
                        TitlePageMapper.getReferPage(
                            lastTitle
                        )
                    )
                    .setRecomId(recomId)
                    .setExtId(rid)
                    .setResId(exp_id)
            )
        }
        MomentLogger.logger.i(
            TAG,
            "postComment :: momentId = $momentId, commentId = $commentId, repliedId = $repliedId, isPaste = $isPaste, interval = $consumeTime, content = $commentContent" + ",recomId = $recomId"
        )
        // Arguments in order: moment id, first-level comment id with "0" for null, replied id,
        // paste flag, edit interval in ms, content, comment type, and recommend context with ""
        // for null.
        ApiClient.getDefaultService(MomentApi::class.java)
            .createComment(
                momentId,
                commentId ?: "0",
                repliedId,
                isPaste,
                consumeTime,
                commentContent,
                // 4 为匿名评论
                if (isNeedAnonymous) 4 else 0,
                recommendContext.orEmpty()
            ).request {
                // Runs first on every outcome, re-enabling send, resetting the edit timer and
                // hiding the spinner.
                commentRequestEnd = true
                mBinding?.editText?.startEditTime = 0
                setLoadingVisibility(View.GONE)

                // A null body counts as failure and only shows a toast; on success the listener
                // gets the comment, the input closes, the hint resets and the model goes back to
                // null.
                this.onResponse { _, comment ->
                    if (comment != null) {
                        ToastUtils.showToastCentered("评论成功")
                        listener?.onCommentSuccess(comment, this@MomentInputTextView.commentId)
                        showOrHideSoftInput(false)
                        showOrHideEmojiLayout(false, false)
                        mBinding?.editText?.hint = resources.getString(StringIds.commentHint)
                        model = null
                    } else {
                        ToastUtils.showToastCentered("请求失败，返回数据为空")
                    }
                }

                // Passes a null result, so the default onCommentFailed hands null to
                // CommonUiUtil.handleApiResult.
                this.onError { _, _ ->
                    listener?.onCommentFailed(this@MomentInputTextView.commentId, null)
                }

                // Builds an ApiResult whose error message comes from ApiErrorHandler, using "请求失败"
                // as the fallback; a null throwable reports nothing.
                this.onFailure { _, t ->
                    t?.let { t ->
                        val result = ApiResult()
                        result.error = ApiErrorHandler.getErrorMessage(context, t, "请求失败")
                        listener?.onCommentFailed(
                            commentId,
                            result
                        )
                    }
                }
            }
    }

    /**
     * While loading, the send button's label is cleared so the progress bar shows in its place;
     * "评论" comes back when loading ends.
     */
    private fun setLoadingVisibility(visibility: Int) {
        mBinding?.sendButton?.text = if (visibility == View.VISIBLE) "" else "评论"
        mBinding?.containerLayout?.visibility = visibility
        mBinding?.progressBar?.visibility = visibility
    }

    fun getEditText(): EditText? {
        return mBinding?.editText
    }

    fun getEmojiButton(): ImageView? {
        return mBinding?.imageView
    }

    /**
     * Only onCommentFailed has a default body, which passes the result to
     * CommonUiUtil.handleApiResult; every other callback must be implemented.
     */
    interface CommentListener {
        fun onCommentSubmit(
            comment: String, commentId: String?,
        )

        fun onCommentSuccess(
            data: MomentComment,
            commenId: String?,
        )

        fun onCommentFailed(commentId: String?, apiResult: ApiResult?) {
            CommonUiUtil.handleApiResult(apiResult)
        }

        fun onInputTextChanged(comment: String)

        /**
         * emojiOrBoardVisible says whether either input pane is showing, and boardVisible says
         * whether it is the keyboard.
         */
        fun onEmojiPaneToggled(emojiOrBoardVisible: Boolean, boardVisible: Boolean)
    }
}
