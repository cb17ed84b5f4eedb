/*
 * Shows one GlobalViewData item as a sliding banner. bindData stores the item, fills the images
 * and HTML text, picks a zero, one or two avatar layout and installs the click handler.
 * show(delay) slides the view in, starts the marquee once the slide-in ends and posts
 * hideRunnable, which slides the view out after delay milliseconds. When the slide-out ends, the
 * view goes GONE and detachParent is called. The click handler reads mData when tapped, so
 * bindData should run before show.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import app.api.service.DranoLorApi
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dpToPx
import com.cydanix.dranolor.dranolor_api.AttributeIds
import com.cydanix.dranolor.dranolor_api.bean.GlobalViewData
import com.cydanix.dranolor.dranolor_api.databinding.GlobalCommonTopFloatViewBinding
import com.cydanix.hide
import com.cydanix.setInvisible
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UikitDynamicAddView
import app.deeplink.DeepLinkRouter
import image.loadImage
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import app.scheduling.MainDispatcher
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils

class GlobalCommonFloatView : UikitDynamicAddView {
    /**
     * The click handler reads this field when tapped, not when it is installed, so a later
     * bindData call also changes where a click leads.
     */
    private var mData: GlobalViewData? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    )

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child at construction
     * time.
     */
    private val binding: GlobalCommonTopFloatViewBinding? =
        GlobalCommonTopFloatViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val slideInAnim: Animation? = AnimationUtils.loadAnimation(context, AttributeIds.slideIn)
    private val slideOutAnim: Animation? = AnimationUtils.loadAnimation(context, AttributeIds.slideOut)
    private var hideRunnable: Runnable? = null

    init {
        slideInAnim.apply {
            this?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // The view starts GONE (see the init block's last line), so it becomes visible
                    // only when a slide-in begins.
                    visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    // The marquee starts only after the slide-in finishes, so the text does not
                    // scroll while the view is still moving.
                    startMarQuee()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        slideOutAnim.apply {
            this?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    visibility = GONE
                    // Each show cycle ends here: once the slide-out animation completes, the view
                    // is hidden and detachParent is called.
                    detachParent()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        hideRunnable = Runnable {
            clearAnimation()
            // The slide-out runs only if the view is still visible, so the runnable does nothing
            // once the view is GONE.
            if (visibility == VISIBLE) startAnimation(slideOutAnim)
        }
        visibility = GONE
    }

    fun bindData(mData: GlobalViewData?) {
        // Must be assigned before bindText, which reads the content from this field and not from
        // the parameter.
        this.mData = mData
        binding?.apply {
            // 背景图
            loadImage(ivBg, mData?.bg_url)
            // 按钮图
            loadImage(ivButton, mData?.btn_url)
            bindText(marqueeView)
            val sendAvatar = mData?.sender?.avatar_url ?: ""
            val targetAvatar = mData?.target?.avatar_url ?: ""
            // Counts the non-nullish avatar URLs. For example, a blank sender and target "u" gives
            // 1, so the single-avatar branch shows "u".
            var count = 0
            if (!sendAvatar.isNullish()) count += 1
            if (!targetAvatar.isNullish()) count += 1
            val layoutParams = marqueeView.layoutParams as? ViewGroup.MarginLayoutParams
            when (count) {
                0 -> {
                    // 无头像
                    layoutAvatar1.hide()
                    layoutAvatar2.hide()
                    ivSingleAvatar.hide()
                    ivSingleAvatarBg.hide()
                    // With no avatar, the text gets a 15dp left margin. The avatar branches use
                    // 5dp.
                    layoutParams?.setMargins(15.dpToPx(), 7.dpToPx(), 6.dpToPx(), 0.dpToPx())
                }
                1 -> {
                    // 单头像
                    layoutAvatar1.setInvisible()
                    layoutAvatar2.setInvisible()
                    ivSingleAvatar.show()
                    ivSingleAvatarBg.show()
                    // 优先显示 sender 头像，为空时显示 target 头像
                    val avatarUrl = if (!sendAvatar.isNullish()) sendAvatar else targetAvatar
                    layoutParams?.setMargins(5.dpToPx(), 7.dpToPx(), 6.dpToPx(), 0.dpToPx())
                    loadImage(ivSingleAvatar, avatarUrl, isCircle = true)
                    loadImage(ivSingleAvatarBg, mData?.single_avatar_bg)
                }
                else -> {
                    // 双头像
                    layoutAvatar1.show()
                    layoutAvatar2.show()
                    ivSingleAvatar.hide()
                    ivSingleAvatarBg.hide()
                    layoutParams?.setMargins(5.dpToPx(), 7.dpToPx(), 6.dpToPx(), 0.dpToPx())
                    loadImage(ivTargetAvatar, mData?.target?.avatar_url, isCircle = true)
                    loadImage(ivSenderAvatar, mData?.sender?.avatar_url, isCircle = true)
                }
            }
            // 点击事件
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // If window_type is null, the safe call yields null and "== true" is false, so
                    // the tap falls through to the jump_path branch.
                    if (this@GlobalCommonFloatView.mData?.window_type?.equals(5) == true) {
                        // 获取浮窗房间后进入直播间
                        getRainFloatRoom({
                            // A null id means the request errored, failed, or returned no
                            // league_room_id. The user sees a toast and nothing is opened.
                            if (it == null) {
                                ToastUtils.showToast("获取房间信息失败")
                                return@getRainFloatRoom
                            }
                            Router2.build("/friend/live")
                                .withParam("live_params", LiveParamsBean().apply {
                                    room_id = it
                                    n_type = 1
                                    enter_type = "float_window_type_5"
                                })
                                .execute()
                        })
                    } else if (!this@GlobalCommonFloatView.mData?.jump_path.isNullish()) {
                        DeepLinkRouter.handleJumpPath(this@GlobalCommonFloatView.mData?.jump_path)
                    }
                }
            })
        }
    }

    /**
     * Calls the callback with result?.league_room_id on a response and with null on onError or
     * onFailure.
     */
    private fun getRainFloatRoom(callback: (Int?) -> Unit) {
        ApiClient.instance.getDefaultService(DranoLorApi::class.java).getRainFloatWindow()
            .request {
                onResponse { _, result ->
                    callback(result?.league_room_id)
                }
                onError { _, _ -> callback(null) }
                onFailure { _, _ -> callback(null) }
            }
    }

    private fun startMarQuee() {
        binding?.apply {
            marqueeView.apply {
                // A TextView marquee scrolls only while the view is selected. A repeat limit of 1
                // makes the text scroll a single time.
                isSelected = true
                isFocusable = true
                isFocusableInTouchMode = true
                marqueeRepeatLimit = 1
            }
        }
    }

    private fun bindText(view: TextView?) {
        // content 可能含 html样式
        val content = mData?.content ?: ""
        // The two-argument Html.fromHtml needs API 24 (N). Older devices use the single-argument
        // form. A null content renders as empty text.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            view?.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            view?.text = Html.fromHtml(content)
        }
    }

    // 滑入显示，delay 毫秒后自动滑出
    fun show(delay: Long) {
        // Resets both animations so that calling show again restarts the slide-in from its
        // beginning.
        slideOutAnim?.reset()
        slideInAnim?.reset()
        startAnimation(slideInAnim)
        hideRunnable?.let {
            // hideRunnable fires after delay milliseconds. For example, show(3000) starts the
            // slide-out three seconds after this call.
            MainDispatcher.postDelayed(delay, it)
        }
    }
}
