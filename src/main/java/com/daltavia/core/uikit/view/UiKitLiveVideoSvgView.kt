/*
 * Wraps an SVGA player and plays a stored animation while the window and this view are both
 * visible, and stops it otherwise. setSvg only records the source, its dynamic replacements and
 * whether the source is an asset name or a path. Playback starts from play, which
 * onWindowVisibilityChanged calls, or from an explicit call after setSvg. Until setSvg is called,
 * play and pause do nothing.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.daltavia.core.uikit.databinding.UikitViewLiveVideoSvgBinding

class UiKitLiveVideoSvgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RelativeLayout(context, attrs, defStyle) {
    private var svg: String? = null
    private var assetsName = true
    private var binding: UikitViewLiveVideoSvgBinding? = null

    private var dynamicImageKeys: Array<out String>? = null
    private var dynamicValues: Array<out String>? = null
    private var setupTypes: IntArray? = null

    init {
        binding = UikitViewLiveVideoSvgBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun pause() {
        if (svg != null) {
            binding?.svgaView?.stopEffect()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Both flags must be VISIBLE, so a view set to GONE inside a visible window still pauses.
        if (visibility == View.VISIBLE && this.visibility == View.VISIBLE && svg != null) {
            play()
        } else {
            pause()
        }
    }

    fun setSvg(
        svg: String,
        dynamicImageKeys: Array<out String>?,
        dynamicValues: Array<out String>?,
        setupTypes: IntArray?,
        assetsName: Boolean = true
    ) {
        this.svg = svg
        this.dynamicImageKeys = dynamicImageKeys
        this.dynamicValues = dynamicValues
        this.setupTypes = setupTypes

        // Shows the inflated content but does not start playback; that waits for play.
        binding?.root?.visibility = View.VISIBLE
        this.assetsName = assetsName
    }

    fun setSvg(svg: String, assetsName: Boolean = true) {
        setSvg(svg, null, null, null, assetsName)
    }

    fun play() {
        if (svg != null) {
            binding?.apply {
                // The loop count is reset before each start.
                svgaView.setmLoops(0)
                val t = svg ?: return
                // Asset names go through showEffectTo with the dynamic keys, values and setup
                // types, while paths go through showEffectWithPath without them, so dynamic
                // replacements apply only to assets.
                if (assetsName) {
                    // The casts only remove the out-projection so the arrays match the player's
                    // parameter types; casting does not copy the arrays.
                    @Suppress("UNCHECKED_CAST")
                    svgaView.showEffectTo(t, dynamicImageKeys as Array<String>?, dynamicValues as Array<String>?, setupTypes, object : UiKitSVGAImageView.Callback {
                        override fun onSuccess(view: UiKitSVGAImageView) {
                        }

                        override fun onError() {
                        }
                    })
                } else {
                    svgaView.showEffectWithPath(t, null, null, object : UiKitSVGAImageView.Callback {
                        override fun onSuccess(view: UiKitSVGAImageView) {
                        }

                        override fun onError() {
                        }
                    })
                }
            }
        }
    }
}
