/*
 * A RelativeLayout for the moment-publishing input bar. It inflates its binding, puts an emoji
 * panel inside locationLayout, and switches between that panel and the soft keyboard through
 * inputMode, the emoji icon and InputMethodManager. Emoji clicks write into the EditText passed to
 * setEditTextView, so call that method before any emoji is picked. Topic chips added with
 * addMomentTypes are tracked in mSubTabType, and getSubLabelIds turns that list into an
 * underscore-joined id string. The remaining getters hand binding children to the host screen.
 */
package com.daltavia.business.moment.publish.ui.view

import app.util.dpToPx as dp2pxInt
import app.emoji.custom.EmojiResManager
import app.generated.AppLogger
import generated.R
import app.log4.Logger2
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.daltavia.business.moment.bean.MomentSecondTab
import com.daltavia.business.moment.publish.databinding.MomentPublishViewMomentInputBinding
import com.daltavia.core.uikit.emoji.bean.EmojiCustom
import com.daltavia.core.uikit.emoji.view.UiKitEmojiNormalView
import com.daltavia.core.uikit.emoji.view.UiKitEmojiView
import com.daltavia.feature.moment.common.bean.LabelBean

class MomentInputView : RelativeLayout {

    private var inputMethodManager: InputMethodManager? = null
    private var mHandler: Handler? = null
    private var editText: EditText? = null
    // 1: 表情面板, 2: 键盘
    var inputMode: Int = 2
        private set
    private var emojiView: UiKitEmojiView? = null
    /**
     * Null means setEmojiText places no length limit on insertions.
     */
    private var maxLength: Int? = null

    /**
     * Holds the topics whose chips are shown in tagContainer; deleting a chip removes its entry
     * here too.
     */
    private var mSubTabType: MutableList<MomentSecondTab>? = null

    /**
     * These two views are hidden only when the emoji panel is opened by a tap on the emoji icon.
     */
    private var mSelectorView: View? = null
    private var mSelectorBgView: View? = null
    private var view: MomentPublishViewMomentInputBinding? = null

    private var emojiListener: UiKitEmojiNormalView.EmojiClickListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * The binding must be inflated first, because initListener and initEmojiLayout reach every
     * child through view and would silently do nothing while it is null.
     */
    private fun initView() {
        view = MomentPublishViewMomentInputBinding.inflate(LayoutInflater.from(context), this, true)
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Used only to post the delayed icon swap in showEmojiOrKeyBoard.
        mHandler = Handler()
        initListener()
        initEmojiLayout()
    }

    private fun initEmojiLayout() {
        // Clears locationLayout first so that only one emoji panel is attached.
        view?.locationLayout?.removeAllViews()
        emojiListener = object : UiKitEmojiNormalView.EmojiClickListener {
            override fun clickEmojiGif(gif: String?, extra: String?) {
                // 不处理 Gif 点击
            }

            // A custom emoji is inserted as its key text and then saved as recent, as a preview
            // emoji when a custom list exists, otherwise by its key.
            override fun onCustomEmojiClick(text: EmojiCustom) {
                setEmojiText(text.emoji_key)
                if (EmojiResManager.hasCustomEmojiList()) {
                    EmojiResManager.saveLatelyPreviewEmoji(text)
                } else {
                    EmojiResManager.saveLatelyEmojiKeys(text.emoji_key)
                }
                AppLogger.getInstance().i("commentEmoji", "text->${text.emoji_key}")
            }
        }
        // The panel fills locationLayout, so its height is set through setEmojiViewHeight.
        emojiView = UiKitEmojiView(context, true, UiKitEmojiView.SceneType.MOMENT_INPUT)
        emojiView?.setTabLayoutBgColor(R.color.moment_publish_emoji_tab_bg)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view?.locationLayout?.addView(emojiView, params)
    }

    private fun initListener() {
        // In mode 1 the panel is open, so a tap returns to the keyboard; otherwise the tap opens
        // the panel and also hides the selector views.
        view?.emojiIcon?.setOnClickListener {
            if (inputMode == 1) {
                showEmojiOrKeyBoard(true)
            } else {
                showEmojiOrKeyBoard(false, true)
            }
        }
    }

    /**
     * Returns early without an EditText. With maxLength set, the whole insertion is refused if
     * current length plus key length exceeds it: with a limit of 10, 9 chars and a 3-char key give
     * 12, so nothing is added.
     */
    private fun setEmojiText(text: String?) {
        if (null == editText) return
        val textContent = editText?.text
        maxLength?.let {
            if ((editText?.text?.toString()?.length ?: 0) + (text?.length ?: 0) > it) return
        }
        // A selection of -1 (no cursor) is clamped to 0, so the text goes in at the start.
        var index: Int = editText?.selectionStart ?: 0
        var edEnd = editText?.selectionEnd ?: 0
        if (index < 0) {
            index = 0
        }
        if (edEnd < 0) {
            edEnd = 0
        }
        // min and max order the range, since a selection can run backwards: start 5 and end 2
        // become replace(2, 5).
        textContent?.replace(minOf(index, edEnd), maxOf(index, edEnd), text)
        editText!!.setText(textContent)
        // The cursor is moved to the end of the whole text, not to just after the inserted emoji.
        editText?.setSelection(editText?.text?.length ?: 0)
    }

    fun setEditTextView(ed: EditText, maxLen: Int? = null) {
        editText = ed
        emojiView?.setUpWithEditText(editText)
        maxLength = maxLen
    }

    /**
     * A positive height also resets inputMode to 2 but leaves visibility unchanged; a zero or
     * negative height is still applied and keeps the current mode.
     */
    fun setEmojiViewHeight(height: Int) {
        if (height > 0) {
            inputMode = 2
        }
        var layout = view?.locationLayout?.layoutParams
        // Covers only a null value, since any non-null layoutParams passes this check.
        if (layout !is ViewGroup.LayoutParams) {
            layout = null
        }
        layout?.height = height
        view?.locationLayout?.layoutParams = layout
    }

    fun setSelectorView(selectorView: View?, selectorBgView: View?) {
        mSelectorView = selectorView
        mSelectorBgView = selectorBgView
    }

    fun setSoftOrEmojiIcon(isSoft: Boolean) {
        // true shows the keyboard icon, meaning a tap goes back to typing; false shows the emoji
        // icon.
        val resId = if (isSoft) R.drawable.moment_publish_icon_keyboard else R.drawable.moment_publish_icon_emoji
        val emoji = view?.emojiIcon ?: return
        emoji.setImageResource(resId)
    }

    /**
     * 两项都为空时隐藏整行
     */
    fun setTopic(target: String?, visibility: String?) {
        // The topic text is shown as given, while the visibility text gets a "#" prefix, so
        // "friends" shows as "#friends".
        if (TextUtils.isEmpty(target)) {
            view?.publishLayout?.visibility = View.GONE
            view?.publishText?.text = ""
        } else {
            view?.publishLayout?.visibility = View.VISIBLE
            view?.publishText?.text = target
        }
        if (TextUtils.isEmpty(visibility)) {
            view?.visibilityOptionLayout?.visibility = View.GONE
            view?.visibilityText?.text = ""
        } else {
            view?.visibilityOptionLayout?.visibility = View.VISIBLE
            view?.visibilityText?.text = "#$visibility"
        }
        // draftLayout follows the two sub-rows and stays visible if either one is shown.
        if (view?.publishLayout?.visibility == View.GONE && view?.visibilityOptionLayout?.visibility == View.GONE) {
            view?.draftLayout?.visibility = View.GONE
        } else {
            view?.draftLayout?.visibility = View.VISIBLE
        }
    }

    fun showEmojiOrKeyBoard(showEmoji: Boolean, isOnClick: Boolean = false) {
        Logger2.info(
            "MomentInputView",
            "showEmojiOrKeyBoard showEmoji:$showEmoji isOnClick:$isOnClick"
        )
        // Despite the parameter name, true closes the emoji panel and raises the keyboard (mode
        // 2), and false opens the panel (mode 1).
        if (showEmoji) {
            inputMode = 2
            setSoftOrEmojiIcon(false)
            view?.locationLayout?.visibility = View.GONE
            inputMethodManager?.showSoftInput(editText, 0)
        } else {
            if (isOnClick) {
                mSelectorView?.visibility = GONE
                mSelectorBgView?.visibility = GONE
                mSelectorBgView?.alpha = 0F
            }
            inputMode = 1
            view?.locationLayout?.visibility = View.VISIBLE
            // The keyboard is hidden using the window token of the hosting Activity's decor view.
            inputMethodManager?.hideSoftInputFromWindow(
                (context as Activity).window.peekDecorView().windowToken, 0
            )
            // The icon changes to the keyboard icon 100 ms after the panel opens.
            mHandler?.postDelayed(
                {
                    setSoftOrEmojiIcon(true)
                }, 100
            )
        }
    }

    /**
     * 添加话题
     */
    fun addMomentTypes(types: MutableList<MomentSecondTab>?, isKillAll: Boolean = false) {
        // isKillAll clears the chips and replaces the list; otherwise types are appended. When the
        // list was null, the passed list itself is stored, so deleting chips later changes the
        // caller's list.
        if (isKillAll) view?.tagContainer?.removeAllViews()
        if (isKillAll || mSubTabType == null) mSubTabType = types else types?.let { mSubTabType?.addAll(it) }
        // Each type becomes a chip with a 30dp-high flexbox item holding its title and a delete
        // icon.
        types?.forEach { type ->
            val titleTv = TextView(context).apply {
                text = type.tab_title
                setTextColor(Color.parseColor("#d9000000"))
                this.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        this.marginStart = 8.dp2pxInt()
                    }
            }
            val deleteIv = ImageView(context).apply {
                this.setImageResource(R.drawable.moment_publish_icon_topic_tag)
                this.setPadding(3.dp2pxInt(), 3.dp2pxInt(), 3.dp2pxInt(), 3.dp2pxInt())
                this.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        this.marginEnd = 5.dp2pxInt()
                        this.marginStart = 3.dp2pxInt()
                    }
            }

            val tagView = LinearLayout(context).apply {
                this.orientation = LinearLayout.HORIZONTAL
                this.gravity = Gravity.CENTER
                this.layoutParams =
                    FlexboxLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        30.dp2pxInt()
                    ).apply {
                        this.marginEnd = 8.dp2pxInt()
                        this.bottomMargin = 8.dp2pxInt()
                    }
                this.setBackgroundResource(R.drawable.moment_publish_bg_topic_tag)
            }
            // Removing both the chip and its entry keeps getSubLabelIds in step with the visible
            // chips.
            deleteIv.setOnClickListener {
                view?.tagContainer?.removeView(tagView)
                mSubTabType?.remove(type)
            }
            tagView.addView(titleTv)
            tagView.addView(deleteIv)
            view?.tagContainer?.addView(tagView)
        }
    }

    /**
     * Each getter returns the binding child it reads, whatever its own name suggests.
     */
    fun getAddTopic(): LinearLayout? = view?.headerLayout

    fun getFriendCheckLl(): LinearLayout? = view?.atFriendLayout

    fun getInputAlbum(): ImageView? = view?.atFriendIcon

    fun getIvDeleteFriend(): ImageView? = view?.videoIcon

    fun getLayoutEmoji(): LinearLayout? = view?.locationLayout

    fun getLlRecommendFriend(): LinearLayout? = view?.voiceLayout

    fun getLocationLl(): LinearLayout? = view?.topicListLayout

    fun getLocationRv(): RecyclerView? = view?.topicList

    fun getLocationTv(): TextView? = view?.topicTitle

    fun getLocationWhatLl(): LinearLayout? = view?.visibilityLayout

    fun getRightTopicLocationLl(): LinearLayout? = view?.visibilityOptionLayout

    fun getRvPublishImages(): RecyclerView? = view?.colorList

    fun getTvFriend(): TextView? = view?.draftText

    fun getTvUseTemplate(): TextView? = view?.submitButton

    /**
     * Flattens label_ids of every tracked topic, skipping null lists and keeping duplicates, then
     * joins their label_id values with "_". Topics with ids [3, 7] and [9] give "3_7_9"; a null or
     * empty list gives "".
     */
    fun getSubLabelIds(): String {
        if (mSubTabType.isNullOrEmpty()) return ""
        val idList = mutableListOf<LabelBean>()
        mSubTabType?.forEach {
            val list = it.label_ids ?: emptyList()
            idList.addAll(list)
        }
        return idList.map { it.label_id }.joinToString("_")
    }
}
