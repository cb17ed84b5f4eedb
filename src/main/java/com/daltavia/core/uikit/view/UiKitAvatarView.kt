/*
 * Composite avatar widget that inflates one layout holding a static image, an SVGA effect view, a
 * tag label, an online-state overlay, a top-right icon, a sound-wave view and a live-status frame,
 * and exposes each through getters on the binding. Callers pick one of three showAvatar entry
 * points: each shows the static image when the effect source is null or empty, and otherwise plays
 * the SVGA with the avatar image injected under the "avatar" key. The shared Config is read only
 * by the path-based variant, so set it before calling showAvatarWithPath.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image2.ImageLoader
import app.resources.ids.DrawableIds
import app.resources.ids.ViewIds
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.uikit.databinding.UikitViewAvatarBinding
import java.net.URL

/**
 * - 包含：头像、头像挂件、标签、声浪、直播中
 * 使用的时候注意
 * 1：需要给头像设置边框请调用 [setStaticAvatarBorder]
 * 2：外部主要调用showAvatar、showTag来展示对应的内容
 */
class UiKitAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {


    private var binding: UikitViewAvatarBinding? = null

    /**
     * Replaceable image key inside the SVGA; every effect call pairs it, one element each, with
     * the avatar URL array and the image-type array.
     */
    private val dynamicImageKey = "avatar"

    /**
     * 挂在头像上的在线状态View
     */
    val onlineStateView: View?
        get() = binding?.overlayView

    /**
     * 挂在头像右上角的View
     */
    val rightTopTag: ImageView?
        get() = binding?.secondImage

    /**
     * 展示静态头像,未设置边框，保持原显示
     */
    val staticAvatarView: ImageView?
        get() = binding?.firstImage

    /**
     * 展示svga头像，特效头像
     */
    val svgaAvatarView: UiKitSVGAImageView?
        get() = binding?.avatarSvga

    /**
     * 标签
     */
    val tagView: TextView?
        get() = binding?.nameText

    /**
     * 声浪View
     */
    val waveView: UiKitWaveView?
        get() = binding?.waveView

    init {
        // attachToParent is true, so the layout's children become direct children of this
        // ConstraintLayout, and every getter below reads through this binding.
        binding = UikitViewAvatarBinding.inflate(LayoutInflater.from(context), this, true)
        initWaveView()
    }


    /**
     * The wave starts hidden and without autoplay; startWave and stopWave change visibility
     * together with start and stop.
     */
    private fun initWaveView() {
        binding?.waveView?.let {
            it.setAutoPlay(false)
            it.setSpeed(800)
            it.visibility = GONE
        }
    }

    /**
     * 设置标签底部对齐的锚点View
     */
    private fun setBottomAlignView(bottomAlignId: Int) {
        // Only ConstraintLayout params carry bottomToBottom; with any other params type the tag
        // keeps its current anchor.
        val tagView = tagView ?: return
        (tagView.layoutParams as? LayoutParams)?.let {
            it.bottomToBottom = bottomAlignId
        }
    }

    private fun showGuardAvatar(inputAvatar: String, inputSvgaUrl: String) {
        // INVISIBLE rather than GONE keeps the static image's space in the layout under the
        // effect.
        staticAvatarView?.visibility = INVISIBLE
        svgaAvatarView?.apply {
            visibility = VISIBLE
            // Stopping first keeps a previous animation from running while the new one loads; -1
            // loops forever.
            stopEffect()
            setmLoops(-1)
            // java.net.URL throws MalformedURLException for a string without a known protocol, and
            // nothing here catches it.
            showEffectTo(
                URL(inputSvgaUrl),
                arrayOf(dynamicImageKey),
                arrayOf(inputAvatar),
                intArrayOf(UiKitSVGAImageView.getSetupImageType()),
                true,
                null
            )
        }

    }

    private fun showGuardAvatarWithAssert(inputAvatar: String, inputSvgaUrl: String) {
        staticAvatarView?.visibility = INVISIBLE
        svgaAvatarView?.apply {
            visibility = VISIBLE
            stopEffect()
            setmLoops(-1)
            // Same flow as showGuardAvatar, but the source goes in as a plain string and this
            // overload takes the boolean before the image-type array.
            showEffectTo(
                inputSvgaUrl,
                arrayOf(dynamicImageKey),
                arrayOf(inputAvatar),
                true,
                intArrayOf(UiKitSVGAImageView.getSetupImageType()),
                null
            )
        }

    }


    private fun showGuardAvatarWithPath(inputAvatar: String, inputSvgaPath: String) {
        // When enabled, the static avatar is loaded beneath the effect, so a face shows while the
        // SVGA loads.
        if (_config.showStaticAvatarAsDefault) {
            staticAvatarView?.visibility = VISIBLE
            //加载静态头像
            ImageLoader.loadUrl(
                staticAvatarView,
                inputAvatar,
                DrawableIds.defaultAvatar,
                true
            )
        } else {
            staticAvatarView?.visibility = INVISIBLE
        }
        svgaAvatarView?.apply {
            visibility = VISIBLE
            stopEffect()
            setmLoops(-1)
        }
        var avatarUrlUse = inputAvatar
        // Only a fixed positive width adds a resize parameter; MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2) skip it. For example, width 120 on an http URL without '?' appends
        // "?x-oss-process=image/resize,w_120", and a URL that already has a query gets "&…"
        // instead.
        val targetWidth = layoutParams.width
        if (targetWidth > 0) {
            if (avatarUrlUse.startsWith("https://") || avatarUrlUse.startsWith("http://")) {
                if (avatarUrlUse.contains("?")) {
                    avatarUrlUse += "&x-oss-process=image/resize,w_$targetWidth"
                } else {
                    avatarUrlUse += "?x-oss-process=image/resize,w_$targetWidth"
                }
            }
        }
        svgaAvatarView?.showEffectWithPathTo(
            inputSvgaPath,
            arrayOf(dynamicImageKey),
            arrayOf(avatarUrlUse),
            intArrayOf(UiKitSVGAImageView.getSetupImageType()),
            true,
            callback = object : UiKitSVGAImageView.Callback {
                // After a successful load, the animation can jump to a fraction of its frames when
                // useStepTo is set; the Config values are read at that moment, not when the call
                // was made.
                override fun onSuccess(view: UiKitSVGAImageView) {
                    if (_config.useStepTo) {
                        view.stepToPercentage(
                            _config.stepToFramePercent,
                            _config.stepToAutoPlay
                        )
                    }
                }

                // Fallback on load failure uses the resized URL, not the raw input, and shows the
                // static image even if showStaticAvatarAsDefault is false.
                override fun onError() {
                    //加载静态头像
                    staticAvatarView?.visibility = VISIBLE
                    ImageLoader.loadUrl(
                        staticAvatarView,
                        avatarUrlUse,
                        DrawableIds.defaultAvatar,
                        true
                    )
                }
            }
        )
    }


    private fun showStaticAvatar(inputAvatar: String?) {
        staticAvatarView?.visibility = VISIBLE
        // GONE frees the effect view's space, unlike the INVISIBLE used for the static image in
        // the effect paths.
        svgaAvatarView?.visibility = GONE
        //加载静态头像
        ImageLoader.loadUrl(
            staticAvatarView,
            inputAvatar,
            DrawableIds.defaultAvatar,
            true
        )
    }

    /**
     * Declared after the init block, so it is assigned only after init finishes; code reached from
     * init must not read it.
     */
    private val _config: Config = Config()

    /**
     * 设置配置
     */
    fun config(init: Config.() -> Unit) {
        // Mutates the single Config in place, so values persist across calls until changed again.
        _config.init()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops only the avatar effect on detach; the live-status frame is stopped through
        // stopLivingState.
        svgaAvatarView?.stopEffect()

    }

    /**
     * 设置头像外边距
     */
    fun setMargin(staticAvatarMargin: Int, svgaMargin: Int) {
        (staticAvatarView?.layoutParams as MarginLayoutParams).apply {
            // The same margin goes on all four sides; the casts above throw if a view is null or
            // its params are not MarginLayoutParams.
            topMargin = staticAvatarMargin
            bottomMargin = staticAvatarMargin
            leftMargin = staticAvatarMargin
            rightMargin = staticAvatarMargin
        }
        (svgaAvatarView?.layoutParams as MarginLayoutParams).apply {
            topMargin = svgaMargin
            bottomMargin = svgaMargin
            leftMargin = svgaMargin
            rightMargin = svgaMargin
        }
    }

    /**
     * 设置头像内间距
     */
    fun setPadding(staticAvatarPadding: Int, svgaPadding: Int) {
        staticAvatarView?.apply {
            // Inside apply this resolves to the ImageView's four-argument setPadding, not this
            // class's two-argument overload.
            setPadding(
                staticAvatarPadding,
                staticAvatarPadding,
                staticAvatarPadding,
                staticAvatarPadding
            )
        }
        svgaAvatarView?.apply {
            setPadding(svgaPadding, svgaPadding, svgaPadding, svgaPadding)
        }
    }


    /**
     * 给默认头像添加边框
     */
    fun setStaticAvatarBorder() {
        // Applied as a background, so the border shows through any padding set by setPadding
        // around the image.
        staticAvatarView?.setBackgroundResource(DrawableIds.staticAvatarBorder)
    }

    /**
     * 显示头像，当有特效的时候自动展示特效
     * @param avatar 头像采用的url
     * @param svgaUrl 目前只支持svga动画
     */
    fun showAvatar(avatar: String?, svgaUrl: String?) {
        // A null or empty effect URL falls back to the static image; a null avatar becomes ""
        // before it is handed to the effect.
        if (svgaUrl.isNullOrEmpty()) {
            showStaticAvatar(avatar)
        } else {
            showGuardAvatar(avatar ?: "", svgaUrl)
        }
    }

    /**
     * 显示头像，当有特效的时候自动展示特效
     * @param inputAvatar 头像采用的url
     * @param svgaUrl 目前只支持svga动画
     */
    fun showAvatarWithAssert(inputAvatar: String?, svgaUrl: String?) {
        if (svgaUrl.isNullOrEmpty()) {
            showStaticAvatar(inputAvatar)
        } else {
            showGuardAvatarWithAssert(inputAvatar ?: "", svgaUrl)
        }
    }


    /**
     * 显示头像，当有特效的时候自动展示特效
     * @param inputAvatar 头像采用的url
     * @param svgaPath 目前只支持svga动画
     */
    fun showAvatarWithPath(inputAvatar: String?, svgaPath: String?) {
        // The tag's bottom follows the parent for a static avatar and the guard anchor view when
        // an effect is shown.
        if (svgaPath.isNullOrEmpty()) {
            showStaticAvatar(inputAvatar)
            //设置下标底部对齐Id
            setBottomAlignView(ViewIds.parentId)
        } else {
            showGuardAvatarWithPath(inputAvatar ?: "", svgaPath)
            //设置下标底部对齐Id
            setBottomAlignView(ViewIds.guardAnchorId)
        }
    }

    /**
     * 显示直播中
     */
    fun showLivingState() {
        binding?.frameLayout?.visibility = VISIBLE
        binding?.frameSvga?.apply {
            setmLoops(-1)
            // Loops the bundled live-status animation forever until stopLivingState.
            showEffect("live_status_white.svga", null)
        }

    }

    /**
     * 展示在线状态view
     */
    fun showOnline(
        boolean: Boolean,
        gravity: Int? = Gravity.BOTTOM,
        svagMargin: Int = 0,
        staticMargin: Int = 0
    ) {
        onlineStateView?.visibility = if (boolean) VISIBLE else GONE
        val anchorId = ViewIds.parentId
        // 特效头像显示时使用svga边距，否则使用静态头像边距
        val margin = if (svgaAvatarView?.visibility == VISIBLE) svagMargin else staticMargin
        // Gravities other than BOTTOM or TOP, including null, only toggle visibility and leave the
        // constraints as they were.
        if (gravity == Gravity.BOTTOM) {
            val params = onlineStateView?.layoutParams as? LayoutParams
            params?.rightToRight = anchorId
            params?.bottomToBottom = anchorId
            // -1 clears the opposite vertical constraint, so the overlay is never pinned to both
            // top and bottom.
            params?.topToTop = -1
            params?.rightMargin = margin
            params?.bottomMargin = margin
            // Reassigning the params makes the view pick up the changed constraints.
            onlineStateView?.layoutParams = params
        }
        if (gravity == Gravity.TOP) {
            val params = onlineStateView?.layoutParams as? LayoutParams
            params?.rightToRight = anchorId
            params?.topToTop = anchorId
            params?.rightMargin = margin
            params?.topMargin = margin
            params?.bottomToBottom = -1
            onlineStateView?.layoutParams = params
        }
    }

    /**
     * 右上角显示的图标
     */
    fun showRightTopIcon(drawable: Int? = 0) {
        // A null or 0 resource id hides the icon instead of loading a drawable.
        if (drawable == null || drawable == 0) {
            rightTopTag?.visibility = GONE
            return
        }
        rightTopTag?.visibility = VISIBLE
        rightTopTag?.setImageResource(drawable)
    }

    /**
     * 是否展示静态头像
     */
    fun showStaticAvatarAsDefault(boolean: Boolean) {
        _config.showStaticAvatarAsDefault = boolean
    }

    /**
     * 显示标签
     */
    fun showTag(text: String?) {
        // The text is assigned even when hidden, so a later visibility change shows the last
        // value.
        tagView?.visibility = when {
            text.isNullOrEmpty() -> GONE
            else -> VISIBLE
        }
        tagView?.text = text
    }


    /**
     * 开始波浪
     */
    fun startWave() {
        binding?.waveView?.let {
            // Made visible before starting because init leaves the wave GONE.
            it.visibility = VISIBLE
            it.start()
        }
    }

    /**
     * 停止头像特效
     */
    fun stopAvatarEffect(){
        // Stops the avatar effect but keeps its visibility, so its view stays in place.
        svgaAvatarView?.stopEffect()
    }

    /**
     * 停止直播中
     */
    fun stopLivingState() {
        // Hides the container and stops the looping live-status effect started in showLivingState.
        binding?.frameLayout?.visibility = GONE
        binding?.frameSvga?.stopEffect()

    }

    /**
     * 停止波浪
     */
    fun stopWave() {
        binding?.waveView?.let {
            // Stops before hiding so the wave does not keep animating while GONE.
            it.stop()
            it.visibility = GONE
        }
    }

    /**
     * svga 特效一些配置
     */
    class Config : BaseBean() {
        /**
         * 静态头像是否展示在特效动画下面
         */
        var showStaticAvatarAsDefault: Boolean = false

        /**
         * 直接跳转到帧
         */
        var useStepTo: Boolean = false

        /**
         * 跳转的帧在全帧中的比例
         */
        var stepToFramePercent: Double = 0.0

        /**
         * 跳转到帧后是否自动播放
         */
        var stepToAutoPlay: Boolean = false

    }
}
