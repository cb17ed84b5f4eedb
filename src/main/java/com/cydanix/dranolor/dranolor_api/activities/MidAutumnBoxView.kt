/*
 * Shows a looping SVGA animation, picked by a numeric level, as a clickable entry inside a
 * FrameLayout. The view appears only when the mid_autumn_switch flag in the app configuration is
 * on and the current live room is a league room. updateViewInfo is the entry point and records the
 * level it accepts. onResume and onWindowVisibilityChanged replay that level, and hiding the
 * window stops the animation. A click passes the recorded level, or 0 if none was recorded, to the
 * registered listener.
 */
package com.cydanix.dranolor.dranolor_api.activities

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.databinding.LayoutMidAutumnBoxBinding
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext as Globals
import app.live.room.DranoLorState

/**
 * @Description 宝箱入口
 */
class MidAutumnBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Written only after both the switch check and the room check pass, so a rejected call leaves
     * the previous level in place for later replays.
     */
    private var level: Int? = null
    private var mBinding: LayoutMidAutumnBoxBinding? = null
    private var listener: ((Int?) -> Unit)? = null

    init {
        mBinding = LayoutMidAutumnBoxBinding.inflate(LayoutInflater.from(context), this, true)

        setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onViewClick()
            }
        })
    }

    private fun onViewClick() {
        listener?.invoke(level ?: 0)
    }

    private fun showStar3Svga() {
        // Returns before touching the view while the app context is not ready, so the view can be
        // visible with no animation playing.
        if (!Globals.isInitialized()) {
            return
        }
        mBinding?.run {
            // Stops any running effect first, so switching between levels replaces the old
            // animation instead of stacking a new one on top.
            svgaImage.stopEffect()
            svgaImage.setmLoops(-1)
            svgaImage.showEffect("mid_autumn_star3.svga", null)
        }
    }

    private fun showStar5Svga() {
        if (!Globals.isInitialized()) {
            return
        }
        mBinding?.run {
            svgaImage.stopEffect()
            svgaImage.setmLoops(-1)
            svgaImage.showEffect("mid_autumn_star5.svga", null)
        }
    }

    private fun stopSvga() {
        mBinding?.svgaImage?.stopEffect()
    }

    fun onResume() {
        level?.let {
            updateViewInfo(it)
        }
    }

    /**
     * A window becoming visible re-runs updateViewInfo so that switch and room changes are picked
     * up; any other visibility stops the animation.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            level?.let {
                updateViewInfo(it)
            }
        } else {
            stopSvga()
        }
    }

    fun setListener(listener: ((Int?) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Re-checks the config switch and the current room on every call, and hides the view and stops
     * the animation if either check fails.
     */
    fun updateViewInfo(level: Int) {
        val configuration = ConfigManager.moduleConfigPrefRaw.get() as AppConfiguration?
        val switchConfig = configuration?.tt_ab_switch
        val switch = switchConfig?.mid_autumn_switch ?: false
        if (!switch) {
            stopSvga()
            this.isVisible = false
            return
        }

        val currentRoom = DranoLorState.getLiveRoom()
        if (currentRoom == null || !currentRoom.isLeagueRoom()) {
            stopSvga()
            this.isVisible = false
            return
        }

        this.level = level
        mBinding?.run {
            // Level 2 plays the star3 file and level 3 plays the star5 file; any other level, such
            // as 1, hides the view.
            if (level == 2) {
                this@MidAutumnBoxView.isVisible = true
                showStar3Svga()
            } else if (level == 3) {
                this@MidAutumnBoxView.isVisible = true
                showStar5Svga()
            } else {
                this@MidAutumnBoxView.isVisible = false
                stopSvga()
            }
        }
    }
}
