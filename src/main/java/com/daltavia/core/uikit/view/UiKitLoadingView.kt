/*
 * Shows a loading indicator with optional text. It uses an SVGA animation when the refresh
 * configuration gives a non-empty loading resource, and a rotating image otherwise. show and hide
 * toggle this view's visibility and then call setLoadingAnim, which reads the configuration again
 * on every call. If the configuration changes between show and hide, the stop goes to the other
 * branch and the running animation keeps playing. onDetachedFromWindow releases both branches.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.charset.StringUtils4
import app.resources.ids.RefreshLoggerHolder
import app.resources.ids.SmartRefreshHelper
import app.text.isNullish
import com.daltavia.core.uikit.databinding.UikitViewLoadingBinding

class UiKitLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val TAG: String = UiKitLoadingView::class.java.simpleName
    /**
     * Non-null accessor over _binding that throws if _binding is null; the RELEASE branches read
     * _binding with safe calls instead.
     */
    private val binding: UikitViewLoadingBinding
        get() = _binding!!

    private var _binding: UikitViewLoadingBinding? = null

    init {
        // 绑定布局
        _binding = UikitViewLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var mView: View? = null

    private var loadRotateAnimController: SpinnerRotator? = null

    /**
     * PLAY and STOP show or hide an animation; RELEASE also stops it and, for the rotator, frees
     * what PLAY created.
     */
    enum class AnimState { PLAY, STOP, RELEASE }

    private fun setDefaultAnimation(state: AnimState) {
        RefreshLoggerHolder.getLogger().v(TAG, "setDefaultAnimation :: state = $state")
        // Hides the SVGA view so that only one indicator is visible at a time.
        binding.svgaView.visibility = View.GONE
        when (state) {
            AnimState.PLAY -> {
                // The rotator is created once, with 600 ms per turn, and reused across show calls
                // until RELEASE drops it.
                if (loadRotateAnimController == null) {
                    loadRotateAnimController = SpinnerRotator(binding.imageView)
                    loadRotateAnimController?.setRotateDuration(600L)
                }
                binding.contentGroup.visibility = View.VISIBLE
                loadRotateAnimController?.start()
            }
            AnimState.STOP -> {
                loadRotateAnimController?.stop(false)
                binding.contentGroup.visibility = View.GONE
            }
            AnimState.RELEASE -> {
                loadRotateAnimController?.stop(false)
                loadRotateAnimController?.release()
                loadRotateAnimController = null
                _binding?.contentGroup?.visibility = View.GONE
            }
        }
    }

    // 有SVGA资源时优先使用SVGA动画，否则使用默认旋转动画
    private fun setLoadingAnim(show: Boolean) {
        RefreshLoggerHolder.getLogger().v(TAG, "setLoadingState :: show = $show")
        // A null resource becomes empty, so null and empty both select the rotating image.
        val svgaResource = SmartRefreshHelper.config.loadingSvgResource ?: ""
        val hasSvgaResource = !StringUtils4.isEmpty(svgaResource)
        if (show) {
            if (hasSvgaResource) {
                setSvgaLoadingAnimation(AnimState.PLAY, svgaResource)
            } else {
                setDefaultAnimation(AnimState.PLAY)
            }
        } else {
            if (hasSvgaResource) {
                setSvgaLoadingAnimation(AnimState.STOP, svgaResource)
            } else {
                setDefaultAnimation(AnimState.STOP)
            }
        }
    }

    private fun setSvgaLoadingAnimation(state: AnimState, svgaResource: String) {
        RefreshLoggerHolder.getLogger().v(TAG, "setSvgaLoadingAnimation :: state = $state, svgaResource = $svgaResource")
        binding.contentGroup.visibility = View.GONE
        when (state) {
            AnimState.PLAY -> {
                binding.svgaView.visibility = View.VISIBLE
                // The loop count is set to -1 before every start, while UiKitLiveVideoSvgView sets
                // 0.
                binding.svgaView.setmLoops(-1)
                binding.svgaView.showEffect(svgaResource)
            }
            AnimState.STOP -> {
                binding.svgaView.stopEffect()
                binding.svgaView.visibility = View.GONE
            }
            AnimState.RELEASE -> {
                _binding?.svgaView?.stopEffect()
                _binding?.svgaView?.visibility = View.GONE
            }
        }
    }

    fun hide() {
        // Visibility is changed before the animation is stopped; show follows the same order when
        // starting.
        visibility = View.GONE
        setLoadingAnim(false)
    }

    fun isShowing(): Boolean {
        // Reports only this view's own flag, not whether an ancestor or the window is shown.
        return visibility == View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        // Both branches are released whichever one played, and the empty resource string is not
        // used by RELEASE.
        setDefaultAnimation(AnimState.RELEASE)
        setSvgaLoadingAnimation(AnimState.RELEASE, "")
        super.onDetachedFromWindow()
    }

    fun setLoadingBackgroundColor(color: Int) {
        binding.containerLayout.setBackgroundColor(color)
    }

    fun setLoadingText(text: String?) {
        RefreshLoggerHolder.getLogger().v(TAG, "setLoadingText :: text = $text")
        binding.textView.text = text
        // Every call resets the colour to grey #999999, so setLoadingTextColor takes effect only
        // when it is called after setLoadingText or show.
        binding.textView.setTextColor(Color.parseColor("#999999"))
        if (text.isNullish()) {
            binding.textView.visibility = GONE
        } else {
            binding.textView.visibility = VISIBLE
        }
    }

    fun setLoadingTextColor(color: Int) {
        binding.textView.setTextColor(color)
    }

    @JvmOverloads
    fun show(text: String? = null) {
        visibility = View.VISIBLE
        setLoadingAnim(true)
        // The text is applied after the animation starts, and the default null makes
        // setLoadingText hide the label.
        setLoadingText(text)
    }
}
