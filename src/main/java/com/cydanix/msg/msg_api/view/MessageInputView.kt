/*
 * A chat input bar built on ConstraintLayout, with a text field, a send button, an emoji panel, an
 * extend toolbar and a bottom panel of saved text and audio phrases. Taps on any wired control
 * arrive at onClick, which shows or hides these panels and passes the action to the
 * MessageInputListener set through setOnClickViewListener. Typed text goes through a TextWatcher
 * that trims it to maxWordsCount, then through changeButtonModel, which shows or hides and enables
 * the send button. Each global layout pass runs observekeyBoard, which measures the soft keyboard
 * and sizes the toolbar and emoji panel to its height. Calls that happen before a listener is set
 * are dropped, and several paths cast the context to Activity, so the view must live in an
 * Activity.
 */
package com.cydanix.msg.msg_api.view

import app.util.AppInfo
import app.util.InputMethodUtils
import app.common.ScreenUtils2
import app.config6.ConfigManager
import app.liveroom.ids.DelayedTaskRunner
import app.liveroom.ids.DrawableIds
import app.liveroom.ids.LayoutIds
import app.liveroom.ids.MsgApiModule2
import app.liveroom.ids.ResourceIds
import app.liveroom.ids.StringIds
import app.router.RouteBuilder
import app.router.Router2
import app.services.ServiceLocator
import app.storage4.KvStoreManager
import app.moment.tracking.MomentTracker
import app.tracking3.AnalyticsEvent
import app.coroutine2.Globals.ToastUtils
import app.emoji.DefaultEmojiNames
import session.UserSession
import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.hide
import com.cydanix.show
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.msg.msg_api.conversation.adapter.UsefulChatAudioAdapter
import com.cydanix.msg.msg_api.conversation.adapter.UsefulChatTextAdapter
import com.cydanix.msg.msg_api.databinding.MsgViewMessageInputBinding
import com.cydanix.msg.msg_common.bean.AiContentsItem
import com.cydanix.msg.msg_common.bean.CommonUseAudioBean
import com.cydanix.msg.msg_common.bean.CommonUseTextBean
import com.daltavia.core.uikit.emoji.view.UiKitEmojiView

class MessageInputView : ConstraintLayout, View.OnClickListener, UiKitEmojiView.EmojiGifListener {
    /**
     * Binding created in init; every view access goes through it null-safely.
     */
    private var mView: MsgViewMessageInputBinding? = null
    /**
     * Emoji picker placed inside emojiPanel, tied to the edit text, and reporting GIF picks back
     * through clickEmojiGif.
     */
    private var emojiView: UiKitEmojiView? = null

    private val TAG = MessageInputView::class.java.getSimpleName()
    private var inputMethodManager: InputMethodManager? = null
    private var listener: MessageInputListener? = null
    private var mContext: Context? = null
    private var mHandler: Handler? = null
    /**
     * A value of 0 or less turns off the length limit in afterTextChanged.
     */
    private var maxWordsCount = 0
    private var isBanAddAndAudio = false
    /**
     * When true, changeButtonModel swaps the video, file and add buttons against the send button,
     * and analytics report the half-screen entry.
     */
    private var mIsInLive = false
    private var mShowGift = false
    /**
     * Last keyboard height measured in observekeyBoard.
     */
    private var keyboardHeight = 0
    /**
     * Keyboard state seen on the previous layout pass, so observekeyBoard acts only when that
     * state changes.
     */
    private var isVisiableForLast = false
    /**
     * When true, changeButtonModel hides the send button while the content is empty.
     */
    private var showAddBtn = true
    /**
     * Icon for the location and file buttons while the keyboard is the active input; keyboardResId
     * replaces it while the emoji panel is open.
     */
    private var emojiResId: Int = DrawableIds.ic_emoji
    var aiItem: AiContentsItem? = null
    private var keyboardResId: Int = DrawableIds.ic_keyboard

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    /**
     * Always records the live flag, but changes button visibility only for true; false leaves the
     * layout's own visibility in place.
     */
    fun initBottom(isLive: Boolean) {
        mIsInLive = isLive
        if (isLive) {
            mView?.voiceIcon?.visibility = View.GONE
            mView?.actionPanel?.visibility = View.GONE
            mView?.videoButton?.visibility = View.VISIBLE
            mView?.fileButton?.visibility = View.VISIBLE
            mView?.addButton?.visibility = View.VISIBLE
        }
    }

    /**
     * 设置是否展示添加模式和语音chat
     */
    fun setBanAddAndAudio(isBanAddAndAudio: Boolean) {
        // Only stored here; it is read when the toolbar toggle in onClick is tapped.
        this.isBanAddAndAudio = isBanAddAndAudio
    }

    fun getAudioBtn(): ImageView? {
        return mView?.micButton
    }

    fun getEditText(): EditText? {
        return mView?.inputEditText
    }

    fun getEmojiBtn(): ImageView? {
        return mView?.emojiButton
    }

    fun getEmojiLayout(): LinearLayout? {
        return mView?.emojiPanel
    }

    /**
     * The next text change overrides this through changeButtonModel, which enables the button only
     * for non-empty content.
     */
    fun setSendButtonEnable(isSendButtonEnable: Boolean) {
        mView?.sendButton?.setEnabled(isSendButtonEnable)
    }

    /**
     * 设置是否显示礼物
     */
    fun setShowGift(showGift: Boolean) {
        // Changes visibility only; nothing is stored, so later calls to changeButtonModel do not
        // touch the gift button.
        mView?.giftButton?.visibility = if (showGift) View.VISIBLE else View.GONE
    }

    /**
     * 设置配置参数
     * @param maxWordsCount 最大输入字符
     */
    fun setData(maxWordsCount: Int) {
        // Applies from the next text change; text already in the field is not trimmed by this
        // call.
        this.maxWordsCount = maxWordsCount
    }

    /**
     * Replaces any earlier listener; the context is only stored.
     */
    fun setOnClickViewListener(context: Context?, listener: MessageInputListener) {
        mContext = context
        this.listener = listener
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Inflates the layout directly into this view and binds it, so the binding exists before
        // any other setup step.
        mView = MsgViewMessageInputBinding.bind(View.inflate(context, LayoutIds.msg_view_message_input, this))
        var isFullEmoji = false
        attrs?.let {
            // Reads the fullEmoji flag from the styleable attributes, defaulting to false, and
            // recycles the array straight after.
            val typedArray: TypedArray = context.obtainStyledAttributes(it, DelayedTaskRunner.MessageInputView, defStyle, 0)
            isFullEmoji = typedArray.getBoolean(DelayedTaskRunner.MessageInputView_fullEmoji, false)
            typedArray.recycle()
        }
        // Applies a keyboard height saved on an earlier run; a stored 0 means none is known yet
        // and is ignored by setLayoutkeyboardHeight.
        setLayoutkeyboardHeight(KvStoreManager.getStore().getInt("key_board_height", 0))
        // Runs while listener is still null, so any callback fired during setup is dropped.
        initListener()
        emojiView = UiKitEmojiView(context, isFullEmoji, UiKitEmojiView.SceneType.MESSAGE_INPUT)
        emojiView?.setListener(this)

        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Handler on the looper of the constructing thread; it delays panel and layout callbacks
        // in onClick and clickEmojiOrKeyBoard.
        mHandler = Handler()

        mView?.emojiPanel?.addView(emojiView)
        emojiView?.setUpWithEditText(mView?.inputEditText)
        // Hint comes from remote configuration when present, else from the string resource.
        mView?.inputEditText?.hint = (ConfigManager.getConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.msg_input_edit_hint_text
            ?: context.getString(StringIds.msg_input_hint)
    }

    private fun initListener() {
        mView?.inputEditText?.setOnClickListener(this)
        mView?.sendButton?.setOnClickListener(this)
        // Send stays disabled until afterTextChanged sees non-empty content.
        mView?.sendButton?.setEnabled(false) //默认为false
        mView?.voiceIcon?.setOnClickListener(this)
        mView?.locationButton?.setOnClickListener(this)
        mView?.fileButton?.setOnClickListener(this)
        mView?.addButton?.setOnClickListener(this)
        mView?.micButton?.setOnClickListener(this)
        mView?.giftButton?.setOnClickListener(this)
        mView?.cameraButton?.setOnClickListener(this)
        mView?.videoButton?.setOnClickListener(this)
        mView?.redPacketButton?.setOnClickListener(this)
        mView?.keyboardButton?.setOnClickListener(this)
        //快捷回复开关
        mView?.keyboardButton?.visibility =
            if ((ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.quick_reply?.is_switch_on == true) View.VISIBLE else View.GONE
        // Every layout pass of the edit text's tree re-checks whether the keyboard is open.
        mView?.inputEditText?.viewTreeObserver?.addOnGlobalLayoutListener { observekeyBoard() }
        mView?.inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The listener receives the trimmed text, not the raw field content.
                var content = s.toString().trim()
                listener?.onInputTextChanged(content)
                // Example: with maxWordsCount 8 and content "abcdef[ab]" (10 chars) this branch
                // runs.
                if (!TextUtils.isEmpty(content) && maxWordsCount > 0 && content.length > maxWordsCount) {
                    // If the text ends with a complete emoji token, the whole token is dropped
                    // instead of being cut in half: in "abcdef[ab]", lastIndexOf("[") is 6,
                    // emojiText is "[ab]", and if that name is listed the content becomes
                    // "abcdef".
                    if (content.endsWith("]") && content.contains("[")) {
                        val startIndex = content.lastIndexOf("[")
                        MsgApiModule2.getLogger().i(TAG, "checkEditTextWithLength :: startIndex = $startIndex")
                        if (startIndex < content.lastIndex) {
                            val emojiText = content.substring(startIndex)
                            MsgApiModule2.getLogger().i(TAG, "checkEditTextWithLength :: emojiText = $emojiText")
                            // 末尾是完整的表情时整体去掉，避免截断表情
                            if (DefaultEmojiNames.names.contains(emojiText)) {
                                content = content.substring(0, startIndex)
                                ToastUtils.showToastRes(StringIds.msg_input_emoji_limit)
                            }
                        }
                    }
                    // Hard cut for plain text, or when the text is still too long after removing
                    // the emoji.
                    if (content.length > maxWordsCount) {
                        content = content.substring(0, maxWordsCount)
                    }
                    // setText calls afterTextChanged again, but the new content now fits the
                    // limit, so the second pass skips this branch. Leading and trailing spaces are
                    // lost in the rewrite.
                    mView?.inputEditText?.setText(content)
                    mView?.inputEditText?.setSelection(content.length)
                }
                changeButtonModel(content)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Records the time just before each edit on the custom edit text.
                mView?.inputEditText?.setStartEditTime(System.currentTimeMillis())
            }

            override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })

        mView?.inputEditText?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, isfocus: Boolean) {
                MsgApiModule2.getLogger().i(TAG, " isfocus = $isfocus")
                // Gaining focus closes every panel and reports whether the toolbar or emoji panel
                // had been open.
                if (isfocus)
                    hideBottomExtendLayout(isExtendLayoutVisibility())
            }
        })
    }

    /**
     * Treats the keyboard as open when the visible frame is under 80% of the decor view height.
     * Example: decor 2000 px and visible frame 1400 px give a ratio of 0.7, so the keyboard counts
     * as open.
     */
    private fun observekeyBoard() {
        val r = Rect()
        (context as Activity).window.decorView.getWindowVisibleDisplayFrame(r)
        val screenHeight = r.bottom - r.top
        val screenAppHeight = (context as Activity).window.decorView.height
        val ratio = (screenHeight * 1.0) / screenAppHeight
        var shouldAddMaginBottom = ratio < 0.8
        var t = 0
        // Reads the status bar height through reflection on an internal dimen; any failure gives
        // 0.
        val statusBarHeight = try {
            val c = Class.forName("com.android.internal.R\$dimen")
            val obj = c.newInstance()
            val field = c.getField("status_bar_height")
            context.applicationContext.resources.getDimensionPixelSize(Integer.parseInt(field[obj].toString()))
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        // The keyboard has just closed and no panel replaced it, so the listener learns the extend
        // area is gone.
        if (isVisiableForLast && !shouldAddMaginBottom && !isExtendLayoutVisibility())
            listener?.onExtendLayoutChanged(false)
        // Runs only on a change from closed to open, not on every layout pass while the keyboard
        // stays up.
        if (shouldAddMaginBottom && shouldAddMaginBottom != isVisiableForLast) {
            if (getContext() is Activity && ScreenUtils2.hasNavigationBar(getContext() as Activity)) t = ScreenUtils2.getNavigationBarHeight(getContext())
            // Example: 2000 decor minus 1400 visible minus 60 status bar minus 0 navigation bar
            // gives 540 px.
            keyboardHeight = screenAppHeight - screenHeight - statusBarHeight - t
            setLayoutkeyboardHeight(keyboardHeight)
            // Opening the keyboard closes every panel and reports true to the listener.
            hideBottomExtendLayout(true)
        }
        isVisiableForLast = shouldAddMaginBottom
    }

    /**
     * Sets the toolbar and emoji panel to the keyboard's height so they can take its place without
     * the layout jumping; heights of 0 or less are ignored.
     */
    private fun setLayoutkeyboardHeight(keyboardHeight: Int) {
        if (keyboardHeight <= 0) {
            return
        }
        val keyboardheightview = mView?.toolbarLayout?.layoutParams
        if (keyboardheightview != null) {
            keyboardheightview.height = keyboardHeight
        }
        val emojiView = mView?.emojiPanel?.layoutParams
        if (emojiView != null) {
            emojiView.height = keyboardHeight
        }
        // Saves only the first height measured; later, different heights resize the layout but are
        // not stored.
        if (KvStoreManager.getStore().getInt("key_board_height", 0) == 0) {
            KvStoreManager.getStore().putInt("key_board_height", keyboardHeight)
        }
        // Runs after every accepted height, including the stored value applied during init, before
        // any listener exists.
        listener?.onInputLayoutChanged()
    }


    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            ResourceIds.btn_close_extend -> {
                mView?.toolbarLayout?.visibility = View.GONE
                mView?.bottomLayout?.visibility = View.GONE
            }
            ResourceIds.btn_shortcut -> {
                listener?.onShortcutClick()
            }
            // Toggles between the extend toolbar and the keyboard; the bottom phrase panel is
            // always closed first.
            ResourceIds.btn_more -> {
                mView?.bottomLayout?.visibility = View.GONE
                // When banned, only the listener is told and the toolbar stays as it was.
                if (isBanAddAndAudio) {
                    listener?.onBannedInputClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Toolbar open: switch the window to resize mode, bring the keyboard back and hide
                // the toolbar.
                if (mView?.toolbarLayout?.visibility == View.VISIBLE) {
                    (context as? Activity)?.window
                        ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    showSoftInput()
                    mView?.toolbarLayout?.visibility = View.GONE
                } else {
                    mView?.toolbarLayout?.visibility = View.VISIBLE
                    // Toolbar closed: show it and hide the keyboard.
                    InputMethodUtils.hideKeyboardAndClear(context as? Activity, null)
                }
                mView?.emojiPanel?.visibility = View.GONE
                // Waits 500 ms so the listener sees the layout after the keyboard or toolbar
                // change has settled.
                mHandler?.postDelayed(Runnable { listener?.onInputLayoutChanged() }, 500)
            }
            ResourceIds.btn_video -> {
                mView?.bottomLayout?.visibility = View.GONE
                // Stops here with a toast when the current member is flagged as young.
                if (UserSession.getInstance().getCurrentMember().is_young == true) {
                    ToastUtils.showToast("未成年人不允许使用此功能")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                hideMsgInputLayout()
                listener?.onVideoClick()
            }
            // Uses the bound gift button's own id; with no binding this value is null and matches
            // no view.
            mView?.giftButton?.id -> listener?.onGiftClick()
            ResourceIds.btn_gallery, ResourceIds.iv_gallery -> {
                listener?.onGalleryClick()
            }

            ResourceIds.btn_take_photo -> listener?.onTakePhoto()
            ResourceIds.btn_emoji, ResourceIds.iv_emoji -> {
                clickEmojiOrKeyBoard()
            }
            // Closes both panels and passes the untrimmed field text to the listener; the field
            // itself is not cleared here.
            ResourceIds.btn_send -> {
                mView?.bottomLayout?.visibility = View.GONE
                mView?.toolbarLayout?.visibility = View.GONE
                listener?.onTextSend(mView?.inputEditText?.text.toString())
                listener?.onInputLayoutChanged()
            }
            // Toggles the saved-phrase panel and hides the toolbar and keyboard first.
            ResourceIds.btn_useful_phrases, ResourceIds.iv_useful_phrases, mView?.keyboardButton?.id -> {
                mView?.toolbarLayout?.visibility = View.GONE
                inputMethodManager?.hideSoftInputFromWindow((context as Activity).window.peekDecorView().windowToken, 0)
                if (mView?.bottomLayout?.visibility == View.VISIBLE) {
                    mView?.bottomLayout?.visibility = View.GONE
                } else {
                    mView?.bottomLayout?.visibility = View.VISIBLE
                    // Logs a view of the phrase page only when the panel opens.
                    sensorUsefulExpose()
                    // Tab and add handlers are assigned again each time the panel opens, replacing
                    // the earlier ones.
                    mView?.hintText?.setOnClickListener {
                        changeUsefulTabIndex(0)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    mView?.nameText?.setOnClickListener {
                        changeUsefulTabIndex(1)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    // Every opening starts on the text tab, which also refreshes the text phrases.
                    changeUsefulTabIndex(0)
                    //追加文本
                    mView?.cancelText?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            Router2.build3("/msg/common_use_text_edit").execute()
                            hideMsgInputLayout()
                            sensorUsefulClick("add", "text")
                        }
                    })
                    //追加语音
                    mView?.recordHintText?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            Router2.build3("/msg/common_use_audio_edit").execute()
                            hideMsgInputLayout()
                            sensorUsefulClick("add", "audio")
                        }
                    })
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Shows the send button at once; the flag only applies from the next changeButtonModel call.
     */
    fun showAddBtn(show: Boolean) {
        showAddBtn = show
        mView?.sendButton?.visibility = View.VISIBLE
    }

    fun changeButtonModel(content: String) {
        // Example: showAddBtn true and content "" give GONE; any non-empty content gives VISIBLE.
        mView?.sendButton?.visibility = if (showAddBtn && TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
        // In live mode the send button and the video, file and add buttons are never shown
        // together.
        if (mIsInLive) {
            if (mView?.sendButton?.visibility == View.VISIBLE) {
                mView?.videoButton?.visibility = View.GONE
                mView?.fileButton?.visibility = View.GONE
                mView?.addButton?.visibility = View.GONE
            } else {
                mView?.videoButton?.visibility = View.VISIBLE
                mView?.fileButton?.visibility = View.VISIBLE
                mView?.addButton?.visibility = View.VISIBLE
            }
        }
        MsgApiModule2.getLogger().i("mydata", "我自己设置:${!TextUtils.isEmpty(content)}")
        // Enabled exactly when the content is non-empty, whatever its visibility.
        mView?.sendButton?.isEnabled = !TextUtils.isEmpty(content)
    }

    interface MessageInputListener {

        fun onExtendLayoutChanged(Show: Boolean)

        fun onTextSend(content: String)

        fun onEmojiGifSelected(key: String)

        fun onInputLayoutChanged()

        fun onInputTextChanged(text: String)

        //点击扩展栏拍照
        fun onTakePhoto()

        //点击扩展栏视频
        fun onVideoClick()

        //点击扩展栏图库
        fun onGalleryClick()

        //快捷回复
        fun onShortcutClick()

        /**
         * 常用语点击发送
         */
        fun onCommonTextSend(bean: CommonUseTextBean)

        /**
         * 常用语点击发送
         */
        fun onCommonAudioSend(bean: CommonUseAudioBean)

        /**
         * 禁用添加和语音时点击更多
         */
        fun onBannedInputClick()

        /** The gift button (shown through [setShowGift]). */
        fun onGiftClick() {}
    }

    /**
     * Counts the toolbar and emoji panel only; an open phrase panel does not count.
     */
    fun isExtendLayoutVisibility(): Boolean {
        return mView?.toolbarLayout?.visibility == View.VISIBLE ||
                mView?.emojiPanel?.visibility == View.VISIBLE
    }

    /**
     * Reports the flag to the listener, hides all three panels, releases audio playback in the
     * phrase list, and resets the toggle icons to the emoji icon.
     */
    private fun hideBottomExtendLayout(showExtendLayout: Boolean) {
        listener?.onExtendLayoutChanged(showExtendLayout)
        mView?.toolbarLayout?.visibility = View.GONE
        mView?.bottomLayout?.visibility = View.GONE
        // emojiRecycler holds the audio phrase adapter once tab 1 has been opened.
        val adapter = mView?.emojiRecycler?.adapter
        if (adapter is UsefulChatAudioAdapter) {
            adapter.releaseMediaPlayer()
        }
        mView?.emojiPanel?.visibility = View.GONE
        mView?.locationButton?.setImageResource(emojiResId)
        mView?.fileButton?.setImageResource(emojiResId)
    }

    /**
     * Does nothing when the context is no longer valid; otherwise drops focus, hides the keyboard
     * and closes the panels.
     */
    fun hideMsgInputLayout() {
        if (!AppInfo.isContextValid(context)) return
        mView?.inputEditText?.clearFocus()
        InputMethodUtils.hideKeyboardAndClear(context as? Activity, null)
        hideBottomExtendLayout(false)
    }

    /**
     * Switches between the emoji panel and the keyboard, closing the toolbar and phrase panel
     * first.
     */
    fun clickEmojiOrKeyBoard() {
        mView?.bottomLayout?.visibility = View.GONE
        mView?.toolbarLayout?.visibility = View.GONE
        if (mView?.emojiPanel?.visibility == View.VISIBLE) {
            //当前是emoji表情，需要切换到键盘
            mView?.locationButton?.setImageResource(emojiResId)
            mView?.fileButton?.setImageResource(emojiResId)
            showSoftInput()
            listener?.onInputLayoutChanged()
            // The panel is hidden after the listener call, so onInputLayoutChanged still sees it
            // as visible.
            mView?.emojiPanel?.visibility = View.GONE
            return
        }

        mView?.inputEditText?.clearFocus()
        inputMethodManager?.hideSoftInputFromWindow((context as Activity).window.peekDecorView().windowToken, 0)
        // The 100 ms delay lets the keyboard start closing before the emoji panel appears.
        mHandler?.postDelayed({
            mView?.emojiPanel?.visibility = View.VISIBLE
            listener?.onInputLayoutChanged()
        }, 100)

        // Keyboard icons tell the user that the next tap goes back to typing.
        mView?.locationButton?.setImageResource(keyboardResId)
        mView?.fileButton?.setImageResource(keyboardResId)
    }

    /**
     * Fills the field and moves the cursor to the end. The TextWatcher runs first, then
     * changeButtonModel runs again with the untrimmed content.
     */
    fun setContent(content: String) {
        mView?.inputEditText?.requestFocus()
        mView?.inputEditText?.setText(content)
        mView?.inputEditText?.setSelection(content.length)
        // toggleSoftInput switches the keyboard's state, so it can close a keyboard that is
        // already open.
        inputMethodManager?.toggleSoftInput(0, InputMethodManager.SHOW_FORCED)
        changeButtonModel(content)
    }

    /**
     * Replaces the text and moves the cursor to the end; button state is updated only through the
     * TextWatcher.
     */
    fun setEditText(text_content: String) {
        val content: String = mView?.inputEditText?.text.toString().trim()
        mView?.inputEditText?.requestFocus()
        mView?.inputEditText?.setText(text_content)
        mView?.inputEditText?.setSelection(text_content.length)
    }

    fun setRootBackgroundColor(color: Int) {
        mView?.contentLayout?.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun getAudioRecordButton(): AudioRecordButton? {
        return mView?.audioRecordButton
    }

    fun addEmojiCollection(data: String?) {
        emojiView?.addEmojiCollection(data)
    }

    /**
     * Empty keys are ignored; otherwise the listener gets the key and then a layout-change call.
     */
    override fun clickEmojiGif(emoji: String) {
        if (!TextUtils.isEmpty(emoji)) {
            listener?.onEmojiGifSelected(emoji!!)
            listener?.onInputLayoutChanged()
        }
    }


    /**
     * Focus is requested before the keyboard is shown, so the keyboard goes to the input field.
     */
    fun showSoftInput() {
        mView?.inputEditText?.requestFocus()
        inputMethodManager?.showSoftInput(mView?.inputEditText, 0)
    }

    /**
     * 切换展示常用语
     */
    private fun changeUsefulTabIndex(index: Int = 0) {
        when (index) {
            0 -> {
                val binding = mView ?: return
                binding.hintText?.setTextColor(Color.parseColor("#008AFF"))
                binding.nameText?.setTextColor(Color.parseColor("#d9000000"))
                binding.moreContainer.show()
                binding.inputContainer.hide()
                // Text adapter: tapping the item opens the editor, and tapping the content sends
                // the phrase.
                if (binding.moreRecycler.adapter == null) {
                    binding.moreRecycler.layoutManager = LinearLayoutManager(context)
                    binding.moreRecycler.adapter = UsefulChatTextAdapter().apply {
                        deleteListener = (TextDeleteClickHandler(binding))
                        // 编辑
                        itemClickListener = {
                            RouteBuilder.init(
                                Router2.build3("/msg/common_use_text_edit"),
                                "common_use_text", it
                            ).execute()
                            hideMsgInputLayout()
                            sensorUsefulClick("edit", "text")
                        }
                        // 发送
                        contentClickListener = {
                            listener?.onCommonTextSend(it)
                            hideMsgInputLayout()
                            sensorUsefulClick("send", "text")
                        }
                    }
                }
                // The updater is bound to this binding and fills the list when the fetch returns.
                MsgApiModule2.getManager().fetchQuickWords("text", QuickWordsUpdater(binding))
            }
            1 -> {
                val binding = mView ?: return
                binding.hintText?.setTextColor(Color.parseColor("#d9000000"))
                binding.nameText?.setTextColor(Color.parseColor("#008AFF"))
                binding.moreContainer.hide()
                binding.inputContainer.show()
                if (binding.emojiRecycler.adapter == null) {
                    binding.emojiRecycler.layoutManager = LinearLayoutManager(context)
                    // The decoration is added only together with the adapter, so it is never added
                    // twice.
                    binding.emojiRecycler.addItemDecoration(UsefulChatItemDecoration())
                    // Audio adapter reverses the roles: tapping the content opens the editor, and
                    // tapping the item sends the phrase.
                    binding.emojiRecycler.adapter = UsefulChatAudioAdapter().apply {
                        deleteListener = (AudioDeleteClickHandler(binding))
                        // 编辑
                        contentClickListener = {
                            RouteBuilder.init(
                                Router2.build3("/msg/common_use_audio_edit"),
                                "common_use_audio", it
                            ).execute()
                            hideMsgInputLayout()
                            sensorUsefulClick("edit", "audio")
                        }
                        // 发送
                        itemClickListener = {
                            listener?.onCommonAudioSend(it)
                            hideMsgInputLayout()
                            sensorUsefulClick("send", "audio")
                        }
                    }
                }
                MsgApiModule2.getManager().fetchQuickWords("audio", AudioQuickWordsUpdater(binding))
            }
        }
    }

    /**
     * 常用语相关埋点
     */
    private fun sensorUsefulExpose() {
        // The tab value marks the half-screen live entry or the full-screen message entry.
        AnalyticsEvent("cydanix_page_view")
            .put("\$title", "common_phrases_page")
            .put("tab", if (mIsInLive) "half_screen_msg" else "full_screen_msg")
            .apply {
                ServiceLocator.get(MomentTracker::class.java)?.track(this)
            }
    }

    /**
     * elementContent is "add", "edit" or "send" and type is "text" or "audio"; nothing is sent
     * when no tracker is registered.
     */
    private fun sensorUsefulClick(elementContent: String, type: String) {
        ServiceLocator.get(MomentTracker::class.java)?.apply {
            AnalyticsEvent("mutual_click_template").apply {
                put("\$title", "common_phrases_page")
                put("\$element_content", elementContent) //编辑 发送
                put("mutual_object_id", type) //文字 语音
                put("attachment_id", if (mIsInLive) "half_screen_msg" else "full_screen_msg") //入口
                track(this)
            }
        }
    }

    /**
     * Sets a new click listener on every call, whatever the visibility.
     */
    fun showAiEnter(isShow: Boolean) {
        mView?.photoButton?.apply {
            visibility = if (isShow) View.VISIBLE else View.GONE
            setOnClickListener(AiEnterClickListener())
        }
    }

}
