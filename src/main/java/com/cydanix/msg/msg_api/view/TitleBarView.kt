/*
 * Builds a title bar from the msgViewTitleBar layout, binds it once at construction, and offers
 * setters that show, hide or fill its icons, nickname, state badge, intimacy label, subtitle and
 * action texts. Both constructors call init, so the binding held in view exists before any setter
 * runs; the setters still reach every child through safe calls on it. Left and right icon taps go
 * to the listener and are also reported to the Sensors auto-track helper. The icon, background and
 * nickname setters return the same instance so calls can be chained.
 */
package com.cydanix.msg.msg_api.view

import titlebar.TitleBarViewListener
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.image2.ImageLoader
import app.liveroom.ids.LayoutIds
import app.text.isNullish
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.member.CurrentState
import com.cydanix.msg.msg_api.databinding.MsgViewTitleBarBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import utils.ColorValidator

class TitleBarView : RelativeLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    /**
     * Filled by init; every setter reads it, so assigning another binding from outside redirects
     * all later updates.
     */
    var view: MsgViewTitleBarBinding? = null
    /**
     * Read at tap time, so it may be set any time after construction; while null, taps are only
     * tracked.
     */
    var listener: TitleBarViewListener? = null

    private fun init() {
        // inflate attaches the layout to this view and returns this, so bind finds the children
        // inside the bar itself.
        view = MsgViewTitleBarBinding.bind(inflate(context, LayoutIds.msgViewTitleBar, this))
        view?.icon1?.setOnClickListener {
            listener?.onLeftClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        view?.icon2?.setOnClickListener {
            listener?.onRightClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun getLeftImg(): ImageView? {
        return view?.icon1
    }

    fun getRightImg(): ImageView? {
        return view?.icon2
    }

    fun hideCenterNickname(): TitleBarView {
        view?.titleText?.visibility = View.GONE
        return this
    }

    /**
     * color is a color resource id resolved through ContextCompat.getColor, not a packed ARGB
     * value.
     */
    fun setBarBackgroundColor(color: Int): TitleBarView {
        view?.layout3?.setBackgroundColor(ContextCompat.getColor(context, color))
        return this
    }

    fun setBarBackgroundRes(@DrawableRes resId: Int): TitleBarView {
        view?.layout3?.setBackgroundResource(resId)
        return this
    }

    /**
     * Makes the title visible again even if hideCenterNickname hid it earlier.
     */
    fun setCenterNickname(nickname: String?): TitleBarView {
        view?.titleText?.visibility = View.VISIBLE
        view?.titleText?.text = nickname
        return this
    }

    fun setCenterNicknameClickListener(listener: View.OnClickListener?) {
        view?.titleText?.setOnClickListener(listener)
    }


    /**
     * Hides the badge when the state or its name is nullish; otherwise loads the icon, shows the
     * name in white and tints the background.
     */
    fun setCurrentState(currentState: CurrentState?){
        view?.let {
            if (currentState?.name.isNullish()) {
                it.stateLayout?.visibility = View.GONE
            } else {
                it.stateLayout?.visibility = View.VISIBLE
                ImageLoader.loadImage(it.backIcon,currentState?.icon)
                it.label3?.text = currentState?.name
                // Only strings that ColorValidator accepts reach Color.parseColor, which throws on
                // strings it cannot parse; anything else, including a null color, falls back to
                // white.
                it.stateLayout?.setNormalBackgroundColor(
                    Color.parseColor(
                    if (ColorValidator
                            .isValidColor(currentState?.color)
                    ) {
                        currentState?.color
                    } else {
                        "#FFFFFF"
                    }
                ))
                it.label3?.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * An icon value of -1 hides the label; any other value becomes the label's background together
     * with intimacyLabel as its text.
     */
    fun setIntimacy(@DrawableRes intimacyIconRes: Int, intimacyLabel: String, isNull: Boolean = false) {
        if (intimacyIconRes != -1) {
            view?.label4?.text = intimacyLabel
            view?.label4?.setBackgroundResource(intimacyIconRes)
            view?.label4?.visibility = View.VISIBLE
        } else {
            view?.label4?.visibility = View.GONE
        }
    }

    /**
     * A resId of 0 keeps the current image but still makes the icon visible, so setLeftImg(0) only
     * reveals what is already set.
     */
    fun setLeftImg(resId: Int): TitleBarView {
        if (resId != 0) {
            view?.icon1?.setImageResource(resId)
        }
        view?.icon1?.visibility = View.VISIBLE
        return this
    }

    /**
     * Same 0 rule as setLeftImg, but visibility is applied as given, so the icon can be hidden in
     * the same call.
     */
    fun setLeftImgWithVisibility(resId: Int, visibility: Int): TitleBarView {
        if (resId != 0) {
            view?.icon1?.setImageResource(resId)
        }
        view?.icon1?.visibility = visibility
        return this
    }

    fun setRightImg(resId: Int): TitleBarView {
        if (resId != 0) {
            view?.icon2?.setImageResource(resId)
        }
        view?.icon2?.visibility = View.VISIBLE
        return this
    }

    fun setRightImgWithVisibility(resId: Int, visibility: Int): TitleBarView {
        if (resId != 0) {
            view?.icon2?.setImageResource(resId)
        }
        view?.icon2?.visibility = visibility
        return this
    }

    /**
     * Text and icon are decided separately: setSubText("x") shows layout2 and hides icon3, while
     * setSubText(null, r) hides layout2 yet sets icon3 visible with r.
     */
    fun setSubText(text: String?, resId: Int = 0) {
        val layout2 = view?.layout2
        val label2 = view?.label2
        val icon3 = view?.icon3
        if (text.isNullish()) {
            layout2?.visibility = View.GONE
        } else {
            layout2?.visibility = View.VISIBLE
            label2?.text = text
        }
        if (resId != 0) {
            icon3?.visibility = View.VISIBLE
            icon3?.setImageResource(resId)
        } else {
            icon3?.visibility = View.GONE
        }
    }

    fun setTitleBarViewListener(listener: TitleBarViewListener) {
        this.listener = listener
    }

    /**
     * Each call replaces the previous click handler with one that wraps clickAction in a
     * NoDoubleClickListener.
     */
    fun showFollow(isFollow: Boolean, clickAction: (() -> Unit)) {
        view?.label1?.visibility = if (isFollow) View.VISIBLE else View.GONE
        view?.label1?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickAction.invoke()
            }
        })
    }

    fun showJoinRoom(isShow: Boolean, isJoined: Boolean, clickAction: (() -> Unit)) {
        view?.actionText?.visibility = if (isShow) View.VISIBLE else View.GONE
        // The label and alpha both follow isJoined, so a joined state shows dimmed at half
        // opacity.
        view?.actionText?.text = if (isJoined) "已邀请" else "邀请进房"
        view?.actionText?.alpha = if (isJoined) 0.5F else 1F
        view?.actionText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickAction.invoke()
            }
        })
        // setOnClickListener makes the view clickable, so this must come after it; once joined,
        // taps no longer reach clickAction.
        view?.actionText?.isClickable = !isJoined
    }

    /**
     * Only toggles visibility; the icon's image is left as the layout defines it.
     */
    fun showOrHideNewFlag(isShow: Boolean) {
        view?.icon4?.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
