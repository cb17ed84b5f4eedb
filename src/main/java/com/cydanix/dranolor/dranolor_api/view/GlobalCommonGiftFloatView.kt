/*
 * Shows a gift banner that slides in from the right, scrolls one marquee line naming the sender,
 * price and gift, then slides out to the left and leaves its parent. Callers run bindData before
 * show: bindData fills the images, text and tap target, and show plays the entry and schedules the
 * exit. The text is built twice, first with no avatar and again once the sender's avatar bitmap
 * arrives. mData is read both when the text is built and at tap time, so rebinding changes what a
 * later tap opens.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.api.service.DranoLorApi
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.GlobalViewData
import com.cydanix.dranolor.dranolor_api.databinding.GlobalCommonTopGiftFloatViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UikitDynamicAddView
import app.deeplink.DeepLinkRouter
import app.image2.ImageLoader.loadBitmapFromUrl
import image.loadUrl
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import app.scheduling.MainDispatcher
import app.text.isNullish
import app.text.span.BaselineImageSpan
import app.coroutine2.Globals.ToastUtils.showToast
import app.util.dpToPx

class GlobalCommonGiftFloatView : UikitDynamicAddView {
    /**
     * Inflated straight into this view at construction, so every child view exists before any
     * constructor body runs.
     */
    private var binding: GlobalCommonTopGiftFloatViewBinding? = GlobalCommonTopGiftFloatViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var mData: GlobalViewData? = null
    /**
     * Both animations are loaded once per view and reused; show resets them so each showing can
     * replay them.
     */
    private var slideInAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.dranolor_anim_slide_in_from_right)
    private var slideOutAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.dranolor_anim_slide_out_to_left)
    private var hideRunnable: Runnable? = null

    /**
     * Slide-in makes the view visible as it starts and starts the marquee when it ends; slide-out
     * hides the view and detaches it only after the exit finishes. The view starts GONE, so
     * nothing appears until show.
     */
    constructor(context: Context) : super(context) {
        slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startMarQuee()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        hideRunnable = Runnable { hideWithAnimation() }
        visibility = View.GONE
    }
    /**
     * Same animation wiring and initial GONE state as the single-argument constructor.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startMarQuee()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        hideRunnable = Runnable { hideWithAnimation() }
        visibility = View.GONE
    }

    /**
     * clearAnimation cancels a slide-in still running. The exit plays only when the view is
     * visible; otherwise nothing happens and the slide-out listener never detaches the view.
     */
    private fun hideWithAnimation() {
        clearAnimation()
        if (visibility == View.VISIBLE) {
            startAnimation(slideOutAnim)
        }
    }

    /**
     * A null bitmap leaves the avatar-less text from bindData in place. The marquee restart is
     * posted so it runs after the new text is set.
     */
    private fun bindAvatarResult(binding: GlobalCommonTopGiftFloatViewBinding, bitmap: Bitmap?) {
        bitmap ?: return
        bindTextWithBmp(bitmap)
        binding.marqueeView?.post {
            startMarQuee()
        }
    }

    /**
     * Text order is prefix, optional avatar image, coloured nickname, fixed text, the price padded
     * by a space on each side, then the gift name appended straight after its fixed text.
     */
    private fun bindTextWithBmp(bitmap: Bitmap? = null) {
        val spanAll = SpannableStringBuilder().apply {
            append("恭喜 ")
            bitmap?.let { append(drawAvatar(it)) }
            val nickname = mData?.sender?.nickname ?: ""
            if (!nickname.isNullish()) {
                // Inside apply, append(this) resolves to the outer builder, so the coloured copy
                // of the nickname is added to the banner text.
                SpannableString(nickname).apply {
                    val color = Color.parseColor("#FFF400")
                    setSpan(ColoredClickSpan(color), 0, nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append(this)
                }
            }
            append("送出价值")
            append(" ${mData?.gift?.price} ")
            append("金币${mData?.gift?.name}")
        }

        // No movement method: the nickname span only colours, and a tap on the text reaches the
        // banner's click listener.
        binding?.marqueeView?.setText(spanAll, TextView.BufferType.SPANNABLE)
    }

    /**
     * Draws an 18dp square: the background drawable fills it and the avatar sits 1dp inside each
     * edge, 16dp wide. At density 2 that is a 36px bitmap with the avatar spanning pixels 2 to 34.
     */
    private fun drawAvatar(avatarBitmap: Bitmap?): SpannableStringBuilder {
        val spannableBuilder = SpannableStringBuilder()
        val imgHeight = 18.dpToPx()
        val imgWidth: Int = 18.dpToPx()
        // Bitmap.createBitmap throws on a zero size; here the empty builder is returned, so the
        // text simply has no avatar.
        if (imgWidth > 0) {
            val bitmap: Bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val bgDrawable: Drawable? = ResourcesCompat.getDrawable(context.resources, R.drawable.global_gift_marqueue_bg, null)
            bgDrawable?.bounds = Rect(0, 0, imgWidth, imgHeight)
            bgDrawable?.draw(canvas)

            if (avatarBitmap != null) {
                val avatarDrawable = BitmapDrawable(context.resources, avatarBitmap)
                avatarDrawable.bounds = Rect(1.dpToPx(), 1.dpToPx(), 17.dpToPx(), 17.dpToPx())
                avatarDrawable.draw(canvas)
            }

            val displayDrawable = BaselineImageSpan(
                context, bitmap
            )
            // The image span covers only the five placeholder characters; the trailing space stays
            // plain text and separates the image from the nickname.
            val span = "<img>"
            spannableBuilder.append(span).append(" ")
            spannableBuilder.setSpan(
                displayDrawable,
                0,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableBuilder
    }

    /**
     * Every outcome reaches onResult once: the room id on a response (null when the result is
     * null), and null on an error or a failure, so the caller only checks for null.
     */
    private fun getRainFloatRoom(onResult: (Int?) -> Unit) {
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .getRainFloatWindow().request {
                onResponse { call, result ->
                    onResult(result?.league_room_id)
                }
                onError { call, result ->
                    onResult(null)
                }
                onFailure { call, e ->
                    onResult(null)
                }
            }
    }

    /**
     * The gift icon scales 0.6 to 1, dips to 0.8 and settles at 1 on both axes together over 1000
     * ms, once per bindData.
     */
    private fun startGiftAnimator() {
        val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(binding?.view3, "scaleX", 0.6f, 1f, 0.8f, 1f)
        val scaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(binding?.view3, "scaleY", 0.6f, 1f, 0.8f, 1f)
        AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator)
            duration = 1000
            start()
        }
    }

    /**
     * A TextView marquee scrolls only while selected; a repeat limit of -1 makes it loop forever.
     */
    private fun startMarQuee() {
        binding?.marqueeView?.let {
            it.isSelected = true
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.marqueeRepeatLimit = -1
        }
    }

    fun bindData(dataBean: GlobalViewData?) {
        this.mData = dataBean

        binding?.run {
            loadUrl(view1, dataBean?.bg_url_new)
            loadUrl(view3, dataBean?.gift?.icon_url)
            startGiftAnimator()
            // Text without the avatar is set at once so the banner is not blank while the avatar
            // loads.
            bindTextWithBmp()

            loadBitmapFromUrl(context, dataBean?.sender?.avatar_url, 17.dpToPx(), 17.dpToPx(), true, callback = { bmp ->
                bindAvatarResult(this, bmp)
            })

            // The listener sits on the whole banner and reads mData when tapped, not when bound.
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // Window type 5 opens the room returned by the rain float window request
                    if (mData?.window_type == 5) {
                        getRainFloatRoom { roomId ->
                            roomId ?: let {
                                showToast("获取房间信息失败")
                                return@getRainFloatRoom
                            }
                            Router2.build3("/friend/live").withParam("live_params", LiveParamsBean().apply {
                                room_id = roomId
                                n_type = 1
                                enter_type = "float_window_type_5"
                            }).execute()
                        }
                    } else {
                        // A null or nullish jump path makes the tap do nothing.
                        mData?.jump_path?.takeIf { !it.isNullish() }?.let { path ->
                            DeepLinkRouter.handleJumpPath(path)
                        }
                    }
                }
            })
        }
    }

    /**
     * Resetting both animations lets a view that has already been shown play them again. Each call
     * posts the same hide runnable once more, to run after maxTime.
     */
    fun show(maxTime: Long) {
        slideOutAnim?.reset()
        slideInAnim?.reset()

        startAnimation(slideInAnim)

        hideRunnable?.let { MainDispatcher.postDelayed(maxTime, it) }
    }
}
