/*
 * Shows a floating comment or like bubble that rises and fades, driven by three ObjectAnimators.
 * setConfig fills in the avatar, emoji, name and text, and picks up the rise height and the
 * callbacks. popUpAnim then runs a translationY rise, fading in when the rise starts and fading
 * out once three quarters of it have passed. When the fade-out ends, the rise is cancelled, the
 * status becomes COMPLETE and the PopEndCallback receives this view. popPause, popResume and clear
 * act on all three animators together, and a tap on the root reports the like flag and the post
 * id.
 */
package com.daltavia.business.moment.view.comment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.common.ScreenUtils2 as ScreenUtils
import app.log4.Logger2 as Logger
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds

import com.cydanix.ViewAnimUtils
import com.cydanix.glide.GlideUtils
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.uikit.emoji.view.UiKitEmojiconTextView

class DynamicPopAnimationView : ConstraintLayout {
    /**
     * popPause sets this and popResume clears it. While it is true, popUpAnim builds the animators
     * but does not start them.
     */
    var mIsPause = false
    private var startAlpha: ObjectAnimator? = null
    private var endAlpha: ObjectAnimator? = null
    private var translateAnimator: ObjectAnimator? = null
    /**
     * The rise's listener sets PLAYING on start or repeat and IDLE on cancel. The fade-out's end
     * then sets COMPLETE.
     */
    var mIsPlayStatus = PlayStatus.IDLE //0还没开始播放 1正在播放 2播放结束
    private var mAvatarImageView: ImageView? = null
    private var mNiceNameTv: TextView? = null
    private var mCommentContentTv: UiKitEmojiconTextView? = null
    private var mEmojinImageView:ImageView? = null
    private var mView: View? = null
    /**
     * This is the config height, which transformOffsetTime scales into the translationY target.
     */
    private var mTranslateY = 0
    private var mConfig: CommentConfig? = null
    private var mAnimationCallBack: PopEndCallback? = null
    private var mViewElementClickCallBack: CommentClickCallback? = null
    /**
     * This guard makes the update listener start the fade-out only once per pop; it is reset when
     * the fade-out ends.
     */
    private var mIsNotify = false
    private var mRootView: View? = null
    /**
     * Together with standard_offY this sets the scale: a height of 935 maps to a translationY of
     * -600.
     */
    private var standard_height = 935
    private var standard_offY = -600F

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun bindData() {
        // The listener reads mConfig on each tap, so a tap before setConfig reports false and a
        // null id.
        mRootView?.setOnClickListener {
            mViewElementClickCallBack?.onCommentClick(mConfig?.meta == "like", mConfig?.id)
        }
    }


    private fun init() {
        // Passing this view as the root attaches the layout to it, so the lookups in initView
        // search inside this container.
        mView = View.inflate(context, LayoutIds.dynamicPopLayout, this)
        initView()
        bindData()
    }

    private fun initView() {
        mView?.run {
            mRootView = findViewById<View>(ResourceIds.lly_root_layout)
            mAvatarImageView = findViewById<ImageView>(ResourceIds.iv_avatar)
            mEmojinImageView = findViewById<ImageView>(ResourceIds.iv_emojin_emoji)
            mNiceNameTv = findViewById<TextView>(ResourceIds.tv_nickname)
            mCommentContentTv = findViewById<UiKitEmojiconTextView>(ResourceIds.tv_comment_content)
        }
    }

    private fun transformOffsetTime(valueHeight: Int): Float {
        // The scaling is linear. A height of 935 gives -600, and a height of 467 gives about
        // -299.7. Negative values move the view upward.
        val temp = valueHeight.toFloat() * standard_offY
        return temp / standard_height.toFloat()
    }

    fun clear() {
        // Cancelling a rise that has started fires its cancel listener, which sets the status back
        // to IDLE.
        translateAnimator?.cancel()
        endAlpha?.cancel()
        startAlpha?.cancel()
        this.clearAnimation()
    }

    fun popPause() {
        Logger.info("TAG", "emitCommentPop pause ..")
        translateAnimator?.pause()
        endAlpha?.pause()
        startAlpha?.pause()
        mIsPause = true
    }

    fun popResume() {
        translateAnimator?.resume()
        endAlpha?.resume()
        startAlpha?.resume()
        mIsPause = false
    }


    fun popUpAnim(): Boolean {
        // Any previous run is cancelled, and fresh animators replace the old ones, so listeners do
        // not pile up across pops.
        clear()

        translateAnimator = ViewAnimUtils.createAnimator(this, "translationY", 0, null, 10000L, null, 0F, transformOffsetTime(mTranslateY))

        //渐变
        startAlpha = ViewAnimUtils.createAnimator(this, "alpha", 0, null, 500L, null, 0F, 1F)
        endAlpha = ViewAnimUtils.createAnimator(this, "alpha", 0, null, 500L, null, 1F, 0F).apply {
            this?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // Cancelling the still-running rise here triggers its cancel listener, which sets
                // IDLE just before this line sets COMPLETE.
                override fun onAnimationEnd(animation: Animator) {
                    mIsNotify = false
                    translateAnimator?.cancel()
                    mIsPlayStatus = PlayStatus.COMPLETE
                    mAnimationCallBack?.onPopEnd(this@DynamicPopAnimationView)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }

        translateAnimator?.addUpdateListener {
            // Start fading out once three quarters of the rise are done
            if (it.animatedFraction >= 0.75 && !mIsNotify) {
                mIsNotify = true
                endAlpha?.start()
            }
        }

        translateAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                mIsPlayStatus = PlayStatus.PLAYING
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
                mIsPlayStatus = PlayStatus.IDLE
            }

            override fun onAnimationStart(animation: Animator) {
                // The root is shown and the fade-in begins only when the rise actually starts, not
                // when popUpAnim is called.
                mRootView?.show()
                mIsPlayStatus = PlayStatus.PLAYING
                startAlpha?.start()
            }
        })

        // This returns false without starting anything if no rise animator was created or the view
        // is paused.
        return if (translateAnimator != null && !mIsPause) {
            translateAnimator?.start()
            true
        } else {
            false
        }
    }

    private fun fromHtml(source: String?): CharSequence {
        // Null or empty content yields an empty string. From API level N the compact flag is
        // passed, and older versions use the single-argument form.
        return if (TextUtils.isEmpty(source)) {
            ""
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(source)
        }
    }

    fun setConfig(config: CommentConfig?) {
        mConfig = config
        // A null config only clears mConfig. The views, the height and the callbacks keep their
        // previous values.
        if (config != null) {
            GlideUtils.loadImage(context, config.path, mAvatarImageView)
            // The next popUpAnim reads this height, so setConfig must be called first for it to
            // affect the rise.
            mTranslateY = config.height
            // The emoji view is hidden when there is no path and shown again when one is given.
            if (config.emojiPath.isNullOrEmpty()) {
                mEmojinImageView?.hide()
            } else {
                mEmojinImageView?.show()
                GlideUtils.loadRoundedImage(context, config.emojiPath, mEmojinImageView, ScreenUtils.dpToPx(4F))
            }
            // A like shows only the avatar and emoji on a transparent background. Other entries
            // show the name, the HTML content and the balloon drawable.
            if (config.meta == "like") {
                mCommentContentTv?.hide()
                mNiceNameTv?.hide()
                mRootView?.setBackgroundColor(Color.TRANSPARENT)
            } else {
                mCommentContentTv?.apply {
                    setEmojiconSize(ScreenUtils.dpToPx(18F))
                    setGravity(Gravity.START)
                    text = fromHtml(config.content)
                    show()
                }
                mNiceNameTv?.show()
                mNiceNameTv?.text = config.name
                mRootView?.background = context.resources?.getDrawable(DrawableIds.bg_comment_balloon_pop)
            }
            // Both callbacks are replaced on every non-null config, so a reused view reports to
            // the latest config's listeners.
            mAnimationCallBack = config.animationCallBack
            mViewElementClickCallBack = config.commentClickCallback
        }
    }

}
