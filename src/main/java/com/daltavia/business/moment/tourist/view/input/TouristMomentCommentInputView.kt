/*
 * A comment input bar for a moment: it inflates a binding holding an edit text, a send button, an
 * emoji/keyboard toggle and a strip of common emoji, and posts the typed text through MomentApi.
 * Callers first call setView, commentToMoment, commentToSubComment or replayToComment to store the
 * moment id, the comment target and the first-floor comment id. checkComment and postComment read
 * that shared state when send is tapped. inputMode records whether the emoji panel or the keyboard
 * is active, and it is flipped by the toggle, by focus changes and by the expand and hide helpers.
 */
package com.daltavia.business.moment.tourist.view.input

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
import api.MomentApi
import com.daltavia.business.moment.databinding.MomentViewCommentInputBinding
import com.daltavia.business.moment.utils.CommonUiUtil
import com.daltavia.business.moment.view.CommonUseEmojiView
import com.daltavia.core.uikit.emoji.bean.EmojiCustom
import com.daltavia.core.uikit.emoji.view.UiKitEmojiNormalView
import com.daltavia.core.uikit.emoji.view.UiKitEmojiView
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import app.resources3.MomentLogs
import common.R
import app.emoji.custom.EmojiResManager
import app.net.request.request
import app.network.ApiClient
import app.moment.TitlePageMapper
import app.recommend.RecommendContextProvider
import app.services.ServiceLocator
import app.coroutine2.Globals.ToastUtils
import app.moment.tracking.MomentTracker
import app.tracking5.TrackEvent
import app.util.AppInfo

class TouristMomentCommentInputView : RelativeLayout {
  private val TAG = TouristMomentCommentInputView::class.java.simpleName
  private lateinit var mBinding: MomentViewCommentInputBinding
  private var mContext: Context? = null
  /**
   * "0" marks a comment on the moment itself; otherwise this holds the first-floor comment id. A
   * null value is sent as "0".
   */
  private var commentId: String? = ""
  /**
   * The target used when model is null, which is the case after each successful post.
   */
  private var defaultModel: CommentTarget? = null
  // 1：表情，2：键盘
  var inputMode = 2
  private var listener: CommentListener? = null
  private var moment: Moment? = null
  private var momentId: String? = null
  /**
   * Set by the commentTo and reply calls; postComment clears it on success, so the next send falls
   * back to defaultModel.
   */
  private var model: CommentTarget? = null
  /**
   * Sent only for REPLY_TO_COMMENT; checkComment clears it for the other two targets.
   */
  private var repliedId: String? = null
  private var inputMethodManager: InputMethodManager? = null
  private var mHandler: Handler? = null
  private var emojiView: UiKitEmojiView? = null
  private var emojiListener: UiKitEmojiNormalView.EmojiClickListener? = null
  /**
   * False while a request is in flight, so further send taps are ignored until the request's
   * callback runs.
   */
  private var commentRequestEnd = true
  private var recomPage: String? = null
  private var recomId: String? = null
  private var rid: String? = null
  private var exp_id: String? = null
  private var sensorTitle: String? = null

  interface CommentListener {
    fun onCommentSubmit(content: String, targetCommentId: String)
    fun onCommentSaved(momentComment: MomentComment, secondCommentId: String?)
    fun onCommentTextChanged(content: String)
  }

  enum class CommentTarget {
    COMMENT_TO_MOMENT, COMMENT_TO_SUBCOMMENT, REPLY_TO_COMMENT
  }

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init()
  }

  /**
   * Validates the content and the moment id, then adjusts the ids for the target. Example: model
   * is null, defaultModel is COMMENT_TO_SUBCOMMENT, commentId is "123", and repliedId "9" is left
   * from an earlier reply; repliedId becomes null and the listener gets (text, "123").
   * REPLY_TO_COMMENT keeps both ids.
   */
  private fun checkComment() {
    val content = mBinding.editText.text?.toString().orEmpty()
    if (TextUtils.isEmpty(content)) {
      ToastUtils.showToastCentered("请输入评论内容")
      return
    }

    if (TextUtils.isEmpty(momentId)) {
      ToastUtils.showToastCentered("操作失败，未获取到评论的动态id")
      return
    }

    if (model == null) model = defaultModel
    if (model == CommentTarget.COMMENT_TO_MOMENT) {
      commentId = "0"
      repliedId = null
    } else if (model == CommentTarget.COMMENT_TO_SUBCOMMENT) {
      // 评论二楼时，replied_id = 不上传
      repliedId = null
    }
    // The listener is notified before the request starts, so it hears of the submit even if
    // postComment ignores it or the request fails.
    listener?.onCommentSubmit(content, commentId ?: "0")
    postComment(content)
  }

  private fun init() {
    // The binding must be inflated before initListener and initEmojiLayout touch its views.
    mBinding = MomentViewCommentInputBinding.inflate(LayoutInflater.from(context), this, true)
    inputMethodManager =
      context.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
    // The no-argument Handler uses the current thread's looper; clickEmojiOrKeyBoard uses it to
    // delay the panel switch.
    mHandler = Handler()
    initListener()
    initEmojiLayout()
  }

  private fun initEmojiLayout() {
    emojiListener = object : UiKitEmojiNormalView.EmojiClickListener {
      override fun clickEmojiGif(gif: String?, extra: String?) {}

      // Inserts the custom emoji's key at the cursor. It saves the whole emoji to the recent list
      // when custom emoji resources exist, otherwise only its key.
      override fun onCustomEmojiClick(text: EmojiCustom) {
        MomentLogs.logger.i(TAG,
          "initEmojiLayout :: ClickEmojiListener -> clickEmoji :: text = $text")
        setEmojiText(text.emoji_key ?: "")
        // 判断有没有，emoji资源，然后决定是否保存到缓存
        if (EmojiResManager.hasCustomEmojiList()) {
          EmojiResManager.saveLatelyPreviewEmoji(text)
        } else {
          EmojiResManager.saveLatelyEmojiKeys(text.emoji_key)
        }
      }
    }

    mBinding.emojiView.visibility = View.VISIBLE
    emojiView?.setUpWithEditText(getEditText())
    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT)
  }

  private fun initListener() {
    mBinding.sendButton.setOnClickListener {
      checkComment()
    }
    mBinding.editText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
      MomentLogs.logger.i(TAG,
        "initListener :: OnFocusChangeListener -> onFocusChange :: hasFocus = $hasFocus")
      // Focusing the edit text while in emoji mode (1) switches back to keyboard mode.
      if (hasFocus && inputMode == 1) {
        showOrHideEmojiLayout(false)
      }
    }
    mBinding.editText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // This is overwritten on every change, so postComment measures its interval from the most
        // recent edit.
        mBinding.editText.startEditTime = System.currentTimeMillis()
      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        listener?.onCommentTextChanged(s.toString())
      }

      override fun afterTextChanged(s: Editable) {}
    })
    mBinding.imageView.setOnClickListener {
      clickEmojiOrKeyBoard()
    }

    mBinding.emojiView.setOnItemClickListener(object :
      CommonUseEmojiView.OnItemClickListener {
      override fun onItemClick(position: Int, itemContent: String) {
        setEmojiText(itemContent)
      }
    })
  }

  /**
   * Shows the loading state, gathers paste and timing data plus a recommend context, then sends
   * the comment.
   */
  private fun postComment(content: String) {
    if (!commentRequestEnd) {
      return
    }
    commentRequestEnd = false
    setLoadingVisibility(View.VISIBLE)

    // 1 when the edit text reports pasted content, 0 otherwise.
    val contentSource = if (mBinding.editText.isPaste()) 1 else 0
    val beginEditTime = mBinding.editText.startEditTime
    // Example: the last edit was at 10000 ms and send is tapped at 12500 ms, giving an interval of
    // 2500.
    val interval = System.currentTimeMillis() - beginEditTime

    val sensorTitle = ServiceLocator.get(MomentTracker::class.java)?.getProfile()?.lastTitle
    // Uses "dt_blog" as the page when recomPage is null or empty; the refer page is mapped from
    // the tracker's last title.
    val recomContext = ServiceLocator.get(RecommendContextProvider::class.java)?.getRecommendContext(
      TrackEvent()
        .setPage(if (recomPage.isNullOrEmpty().not()) recomPage.orEmpty() else "dt_blog")
        .setReferPage(TitlePageMapper.titleToPage(sensorTitle))
        .setRecomId(recomId)
        .setResId(rid)
        .setExtId(exp_id)
    )

    MomentLogs.logger.i(TAG,
      "postComment :: momentId = $momentId, commentId = $commentId, repliedId = $repliedId, isPaste = $contentSource, interval = $interval, content = $content")
    ApiClient.getDefaultService(MomentApi::class.java)
      .postComment(momentId, commentId ?: "0", repliedId, contentSource, interval, content, 0, recomContext)
      .request {
        // These run for every completed request before the response is inspected: they re-enable
        // sending, clear the edit timer and hide the loading state.
        commentRequestEnd = true
        mBinding.editText.startEditTime = 0L
        setLoadingVisibility(View.GONE)
        // On success the listener receives the saved comment, the keyboard is hidden, the hint is
        // restored and model is cleared. commentId is kept.
        onResponse { _, body ->
          if (body != null) {
            ToastUtils.showToastCentered("评论成功")
            listener?.onCommentSaved(body, commentId)
            CommonUiUtil.hideSoftInputFromActivity(mContext as? Activity, mBinding.editText)
            showOrHideEmojiLayout(false)
            mBinding.editText.hint = resources.getString(R.string.moment_comment_hint)
            model = null
          } else {
            ToastUtils.showToastCentered("请求失败，返回数据为空")
          }
        }
      }
  }

  /**
   * Uses the nickname as the hint, or the default hint when the nickname is null or empty, then
   * focuses the field and opens the keyboard.
   */
  private fun setEditTextFocus(nickName: String?) {
    val hintStr = nickName
    mBinding.editText.hint = if (TextUtils.isEmpty(hintStr)) {
      resources.getString(R.string.moment_comment_hint)
    } else {
      hintStr
    }

    showOrHideSoftInput(true)
  }

  /**
   * Replaces the current selection with the emoji text. Example: with "abcd" and a selection of
   * 1..3, inserting "[x]" gives "a[x]d" with the cursor at 1 + 3 = 4. A negative selection is
   * treated as 0, so the text is inserted at the start.
   */
  private fun setEmojiText(emojiText: String) {
    // add some sanity checks
    val editText = mBinding.editText ?: return
    val editTextStr = editText.text
    var start = editText.selectionStart
    var end = editText.selectionEnd

    if (start < 0) {
      start = 0
    }
    if (end < 0) {
      end = 0
    }
    if (editTextStr != null) {
      editTextStr.replace(minOf(start, end), maxOf(start, end), emojiText)
    }
    editText.text = editTextStr
    // The cursor moves to just after the inserted emoji.
    editText.setSelection(if (editTextStr != null) minOf(start, end) + emojiText.length else 0)
  }

  /**
   * While loading, the send button's label is blanked and the progress views are shown; otherwise
   * the label "评论" is restored.
   */
  private fun setLoadingVisibility(visibility: Int) {
    mBinding.sendButton.text = if (visibility == View.VISIBLE) "" else "评论"
    mBinding.containerLayout.visibility = visibility
    mBinding.progressBar.visibility = visibility
  }

  fun getEditText(): EditText? = mBinding.editText

  /**
   * 显示/隐藏表情
   *
   * @param visible
   */
  private fun showOrHideEmojiLayout(visible: Boolean) {
    MomentLogs.logger.i(TAG, "showOrHideEmojiLayout :: emojiVisible = $visible")
    var resId = R.drawable.moment_ic_comment_emoji
    if (visible) {
      inputMode = 1
      resId = R.drawable.moment_ic_keyboard
      mBinding.emojiView.visibility = View.GONE
    } else {
      inputMode = 2
      mBinding.emojiView.visibility = View.VISIBLE
    }
    mBinding.imageView.setImageResource(resId)
  }

  /**
   * Showing focuses the field and then asks the input method to open. Hiding clears focus and uses
   * the decor view's window token, and is skipped when there is no decor view.
   */
  private fun showOrHideSoftInput(isShow: Boolean) {
    if (isShow) {
      mBinding.editText.requestFocus()
      inputMethodManager?.showSoftInput(mBinding.editText, 0)
    } else {
      mBinding.editText.clearFocus()
      val windowToken = (context as Activity).window?.peekDecorView()?.windowToken
      if (windowToken != null) {
        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
      }
    }
  }

  /**
   * 自动展开评论编辑UI
   *
   * @param delayTime
   */
  fun autoExpandSoftInput(delayTime: Long = 100) {
    // Makes the field focusable, focuses it and shows this view. After delayTime ms (100 by
    // default) it opens the keyboard and sets keyboard mode.
    mBinding.editText.isFocusable = true
    mBinding.editText.isFocusableInTouchMode = true
    mBinding.editText.requestFocus()
    visibility = View.VISIBLE
    postDelayed({
      // 显示键盘
      showOrHideSoftInput(true)
      // 隐藏表情
      showOrHideEmojiLayout(false)
    }, delayTime)
  }

  /**
   * 点击表情/键盘按钮
   */
  fun clickEmojiOrKeyBoard(delayTime: Long = 150) {
    // From emoji mode, the keyboard opens at once. From keyboard mode, the keyboard is hidden and
    // the panel switch runs delayTime ms later (150 by default). showOrHideEmojiLayout sets
    // inputMode again.
    if (inputMode == 1) {
      inputMode = 2
      showOrHideSoftInput(true)
      showOrHideEmojiLayout(false)
    } else {
      inputMode = 1
      showOrHideSoftInput(false)
      mHandler?.postDelayed({ showOrHideEmojiLayout(true) }, delayTime)
    }
  }

  /**
   * 评论动态
   *
   * @param mContext
   * @param momentId
   */
  fun commentToMoment(mContext: Context, momentId: String) {
    // commentId is not changed here; checkComment sets it to "0" for this target.
    this.mContext = mContext
    this.momentId = momentId
    model = CommentTarget.COMMENT_TO_MOMENT
    setEditTextFocus(null)
  }

  /**
   * 评论二楼
   *
   * @param mContext
   * @param nickName      用户昵称
   * @param firstCommentId   一楼评论id
   */
  fun commentToSubComment(
    mContext: Context, momentId: String, firstCommentId: String, nickName: String?
  ) {
    this.mContext = mContext
    this.momentId = momentId
    // Later sends go under this first-floor comment; checkComment drops repliedId for this target.
    commentId = firstCommentId
    model = CommentTarget.COMMENT_TO_SUBCOMMENT
    setEditTextFocus(nickName)
  }

  /**
   * @param mContext
   * @param nickName      用户昵称
   * @param firstCommentId   一楼评论id
   * @param repliedId       被回复评论id
   */
  fun replayToComment(
    mContext: Context, momentId: String, firstCommentId: String, repliedId: String,
    nickName: String?,
  ) {
    this.mContext = mContext
    this.momentId = momentId
    commentId = firstCommentId
    // Both ids are sent, because checkComment leaves them unchanged for REPLY_TO_COMMENT.
    this.repliedId = repliedId
    model = CommentTarget.REPLY_TO_COMMENT
    setEditTextFocus(nickName)
  }

  fun hideExtendLayout(hideItselfNeeded: Boolean) {
    // Does nothing when AppInfo reports the context as invalid.
    if (!AppInfo.isContextValid(context)) {
      return
    }
    // 隐藏键盘
    showOrHideSoftInput(false)
    // 隐藏表情
    showOrHideEmojiLayout(false)
    if (hideItselfNeeded) {
      // 隐藏输入框
      visibility = View.GONE
    }
  }

  /**
   * The extend area is contentLayout, whose size and visibility setEmojiViewHeight controls.
   */
  fun isExtendLayoutVisible() = mBinding.contentLayout.visibility == View.VISIBLE

  /**
   * Matches commentToMoment but only resets the hint, without focusing the field or opening the
   * keyboard.
   */
  fun resetToMomentModel(mContext: Context, momentId: String) {
    this.mContext = mContext
    this.momentId = momentId
    commentId = "0"
    repliedId = null
    model = CommentTarget.COMMENT_TO_MOMENT
    setEditTextHint(null)
  }

  fun setEditTextHint(commentNickName: String?) {
    mBinding.editText.hint = if (TextUtils.isEmpty(commentNickName)) {
      resources.getString(R.string.moment_comment_hint)
    } else {
      commentNickName
    }
  }

  fun setEmojiViewHeight(height: Int) {
    MomentLogs.logger.i(TAG, "setEmojiViewHeight:: ")

    // A positive height, for example 800, shows contentLayout at 800 px; the new height is applied
    // only when the params are LinearLayout params. Zero or a negative height hides contentLayout
    // and this view, unless emoji mode (1) is active.
    if (height > 0) {
      mBinding.contentLayout.visibility = View.VISIBLE
      val layoutParams = mBinding.contentLayout.layoutParams as? LinearLayout.LayoutParams
      layoutParams?.height = height

      mBinding.contentLayout.layoutParams = layoutParams
    } else {
      if (inputMode != 1) {
        mBinding.contentLayout.visibility = View.GONE
        visibility = View.GONE
      }
    }
  }

  fun setOnClickViewListener(listener: CommentListener?) {
    this.listener = listener
  }

  /**
   * JvmOverloads generates Java overloads for the trailing defaults. This method only stores
   * values: it does not set model, focus the field or change the hint.
   */
  @JvmOverloads
  fun setView(
    context: Context,
    momentId: String,
    defaultModel: CommentTarget,
    commentId: String? = null,
    recomPage: String? = null,
    recomId: String? = null,
    rid: String? = null,
    exp_id: String? = null,
    sensorTitle: String? = null,
    moment: Moment? = null,
  ) {
    mContext = context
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
}
