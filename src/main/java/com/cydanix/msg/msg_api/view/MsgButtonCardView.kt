/*
 * Builds a message card view by inflating its layout into itself and binding the child views. It
 * routes clicks on the card and on its two buttons to one replaceable listener. Chainable setters
 * fill the card's texts and icon and choose which of each pair of child views is visible, using
 * the style codes that the companion object exposes. Text setters log the incoming value and
 * replace null or empty input with an empty string before assigning it.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemButtonCardViewBinding
import app.log4.Logger2 as Logger
import app.image2.ImageLoader
import app.common.ScreenUtils2 as DensityUtils

class MsgButtonCardView : LinearLayout {

    /**
     * Stays null until init runs; every setter uses safe calls, so a missing child view is skipped
     * rather than throwing.
     */
    private var view: MsgItemButtonCardViewBinding? = null

    /**
     * 点击事件监听器
     */
    private var listener: OnCardClickListener? = null

    /**
     * Both constructors run init, so the layout and click handlers are set up whichever one
     * inflation uses.
     */
    constructor(context: Context) : super(context) {
        this.init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.init()
    }

    /**
     * 初始化
     */
    private fun init() {
        // Passing this as the parent attaches the inflated layout as children of this view.
        val inflate = View.inflate(context, R.layout.msg_item_button_card_view, this)
        view = MsgItemButtonCardViewBinding.bind(inflate)
        // The listener is read when the click happens, so setOnClickViewListener may be called
        // before or after init.
        setOnClickListener { v ->
            listener?.onCardClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        view?.leftButton?.setOnClickListener { v ->
            listener?.onLeftButtonClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        view?.rightButton?.setOnClickListener { v ->
            listener?.onRightButtonClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * 设置卡片背景，返回自身
     */
    fun setMsgCardBackground(@DrawableRes backgroundResId: Int): MsgButtonCardView {
        view?.root?.setBackgroundResource(backgroundResId)
        return this
    }

    /**
     * 设置卡片底部样式，返回自身
     */
    fun setMsgCardBottomStyle(bottomStyle: Int): MsgButtonCardView {
        // Only the button-style code (4) shows the buttons; 3, or any other value such as 7, shows
        // the state text instead.
        if (bottomStyle == BOTTOM_BUTTON_STYLE) {
            view?.stateText?.visibility = View.GONE
            view?.buttonsLayout?.visibility = View.VISIBLE
        } else {
            view?.buttonsLayout?.visibility = View.GONE
            view?.stateText?.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * 设置卡片底部显示隐藏，返回自身
     */
    fun setMsgCardBottomVisibility(visibility: Int): MsgButtonCardView {
        // Applies to the whole bottom area whatever the chosen bottom style, so a GONE value here
        // hides both the buttons and the state text.
        view?.bottomLayout?.visibility = visibility
        return this
    }

    /**
     * 设置卡片内容布局样式，返回自身
     */
    fun setMsgCardContentStyle(contentStyle: Int): MsgButtonCardView {
        // Only the icon-style code (2) shows the icon layout; 1 or any unknown value falls back to
        // the plain text view.
        if (contentStyle == ICON_CONTENT_STYLE) {
            view?.styleText?.visibility = View.GONE
            view?.style2Layout?.visibility = View.VISIBLE
        } else {
            view?.style2Layout?.visibility = View.GONE
            view?.styleText?.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * 设置描述信息，返回自身
     */
    fun setMsgCardDesc(desc: String?): MsgButtonCardView {
        var finalText = desc
        // Logging happens before normalisation, so a null argument is logged as "null".
        Logger.d(TAG, "setMsgCardDesc :: text = $finalText")
        // TextUtils.isEmpty is true for both null and "", so either input becomes an empty string.
        if (TextUtils.isEmpty(finalText)) {
            finalText = ""
        }
        view?.descText?.text = finalText
        return this
    }

    /**
     * 设置卡片icon远程地址，返回自身
     */
    fun setMsgCardIcon(url: String?): MsgButtonCardView {
        Logger.d(TAG, "setMsgCardIcon :: url = $url")
        // A null or empty URL shows the local gray drawable and skips the image loader.
        if (TextUtils.isEmpty(url)) {
            view?.iconView?.setImageResource(R.drawable.msg_conversation_msg_item_radius_gray)
        } else {
            // The corner radius of 5dp is converted to pixels for the current screen density
            // before it is passed to the loader.
            ImageLoader.load(view?.iconView, url, cornerRadius = DensityUtils.dpToPx(5f))
        }
        return this
    }

    /**
     * 设置左按钮文字，返回自身
     */
    fun setMsgCardLeftButton(leftButton: String?): MsgButtonCardView {
        var finalText = leftButton
        Logger.d(TAG, "setMsgCardLeftButton :: text = $finalText")
        if (TextUtils.isEmpty(finalText)) {
            finalText = ""
        }
        view?.leftButton?.text = finalText
        return this
    }

    /**
     * 设置间隔与否，返回自身
     */
    fun setMsgCardLineStyle(lineStyle: Int): MsgButtonCardView {
        // Only the full-width code (5) shows the match line; 6 or any other value shows the margin
        // line.
        if (lineStyle == MATCH_LINE_STYLE) {
            view?.marginLine?.visibility = View.GONE
            view?.matchLine?.visibility = View.VISIBLE
        } else {
            view?.matchLine?.visibility = View.GONE
            view?.marginLine?.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * 设置右按钮文字，返回自身
     */
    fun setMsgCardRightButton(rightButton: String?): MsgButtonCardView {
        var finalText = rightButton
        Logger.d(TAG, "setMsgCardRightButton :: text = $finalText")
        if (TextUtils.isEmpty(finalText)) {
            finalText = ""
        }
        view?.rightButton?.text = finalText
        return this
    }

    /**
     * 设置状态文字，返回自身
     */
    fun setMsgCardState(stateString: String?): MsgButtonCardView {
        var finalText = stateString
        Logger.d(TAG, "setMsgCardState :: text = $finalText")
        if (TextUtils.isEmpty(finalText)) {
            finalText = ""
        }
        view?.stateText?.text = finalText
        return this
    }

    /**
     * 设置文字内容，返回自身
     */
    fun setMsgCardTextContent(content: String?): MsgButtonCardView {
        var finalText = content
        Logger.d(TAG, "setMsgCardTextContent :: text = $finalText")
        if (TextUtils.isEmpty(finalText)) {
            finalText = ""
        }
        view?.styleText?.text = finalText
        return this
    }

    /**
     * 设置标题，返回自身
     */
    fun setMsgCardTitle(title: String?): MsgButtonCardView {
        var finalText = title
        Logger.d(TAG, "setMsgCardTitle :: text = $finalText")
        if (TextUtils.isEmpty(finalText)) {
            finalText = ""
        }
        view?.titleText?.text = finalText
        return this
    }

    /**
     * 设置卡片点击监听
     */
    fun setOnClickViewListener(listener: OnCardClickListener): MsgButtonCardView {
        // Replaces any earlier listener, because the card holds only one at a time.
        this.listener = listener
        return this
    }

    /**
     * The style codes are private constants 1 to 6 with a public getter for each, so callers pass
     * a code through its getter; each code is distinct, so a code from one group never triggers
     * another group's branch.
     */
    companion object {
        private val TAG: String = MsgButtonCardView::class.java.simpleName
        /**
         * 卡片内容类型 - 文字样式
         */
        private val TEXT_CONTENT_STYLE = 1

        /**
         * 卡片内容类型 - icon样式
         */
        private val ICON_CONTENT_STYLE = 2

        /**
         * 卡片底部样式 - 文字类型
         */
        private val BOTTOM_TEXT_STYLE = 3

        /**
         * 卡片底部样式 - 按钮类型
         */
        private val BOTTOM_BUTTON_STYLE = 4

        /**
         * 卡片中部样式 - 通栏样式
         */
        private val MATCH_LINE_STYLE = 5

        /**
         * 卡片中部样式 - 间隙样式
         */
        private val MARGIN_LINE_STYLE = 6

        /**
         * @return 获取卡片底部样式 - 按钮类型
         */
        val bottomButtonStyle: Int
            get() = BOTTOM_BUTTON_STYLE

        /**
         * @return 获取卡片底部样式 - 文字类型
         */
        val bottomTextStyle: Int
            get() = BOTTOM_TEXT_STYLE

        /**
         * @return 获取间隔样式 - 间隙样式
         */
        val marginLineStyle: Int
            get() = MARGIN_LINE_STYLE

        /**
         * @return 获取间隔样式 - 通栏样式
         */
        val matchLineStyle: Int
            get() = MATCH_LINE_STYLE

        /**
         * @return 获取卡片内容样式 - 文字样式
         */
        val textContentStyle: Int
            get() = TEXT_CONTENT_STYLE

        /**
         * @return 获取卡片内容样式 - icon样式
         */
        val iconContentStyle: Int
            get() = ICON_CONTENT_STYLE
    }

    /**
     * 卡片点击监听
     */
    interface OnCardClickListener {
        /**
         * Called for a click anywhere on the card outside the two buttons.
         */
        fun onCardClick()
        /**
         * Called when the left button is clicked; its text comes from setMsgCardLeftButton.
         */
        fun onLeftButtonClick()
        /**
         * Called when the right button is clicked; its text comes from setMsgCardRightButton.
         */
        fun onRightButtonClick()
    }

    /**
     * 空实现点击监听，仅用于覆写部分接口
     */
    abstract class EmptyOnCardClickListener : OnCardClickListener {
        /**
         * Only the whole-card click gets a default; subclasses must still implement the left and
         * right button callbacks.
         */
        override fun onCardClick() {}
    }
}
