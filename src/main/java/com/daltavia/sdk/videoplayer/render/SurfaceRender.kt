/*
 * Shows video on a SurfaceView by handing the view's SurfaceHolder to the attached
 * BaseMediaPlayer. The holder is only captured in surfaceChanged, so the player is bound there or
 * in attachToPlayer, whichever runs once both are known. setVideoSize, setScaleType and
 * setVideoRotation feed MeasureHelper and request a layout, and onMeasure applies its result.
 */
package com.daltavia.sdk.videoplayer.render

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import app.player.util.Logger
import app.player.util.MeasureHelper
import app.player2.RenderHost
import media.player.BaseMediaPlayer

class SurfaceRender : SurfaceView, RenderHost, SurfaceHolder.Callback {

    private var mediaPlayer: BaseMediaPlayer? = null
    private var measureHelper: MeasureHelper? = MeasureHelper()
    /**
     * Set only in surfaceChanged and never cleared, so it is null until the first surfaceChanged.
     */
    private var surfaceHolder: SurfaceHolder? = null

    private val TAG = SurfaceRender::class.java.simpleName

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    ) {
        holder.addCallback(this)
        holder.setFormat(PixelFormat.RGBA_8888)
    }

    override fun attachToPlayer(player: BaseMediaPlayer?) {
        Logger.logInfo(TAG, ":: attachToPlayer() player=${player}")
        this.mediaPlayer = player
        // Before the first surfaceChanged this passes a null holder; surfaceChanged passes the
        // real one once it exists.
        player?.setDisplay(surfaceHolder)
    }

    override fun getRenderView(): View? {
        return this
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureResult = measureHelper?.measure(widthMeasureSpec, heightMeasureSpec)
        // A null or empty result from the helper falls back to SurfaceView's own measuring.
        if (measureResult?.isNotEmpty() == true) {
            setMeasuredDimension(measureResult[0], measureResult[1])
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun release() {
        mediaPlayer = null
        Logger.logInfo(TAG, ":: release()")
    }

    override fun setScaleType(scaleType: Int) {
        Logger.logInfo(TAG, ":: setScaleType() scaleType=${scaleType}")
        measureHelper?.setScaleType(scaleType)
        requestLayout()
    }

    override fun setVideoRotation(rotation: Int) {
        measureHelper?.setVideoRotation(rotation)
        // Besides telling the helper, this rotates the whole view by the given degrees, e.g. 90
        // turns it a quarter turn clockwise.
        setRotation(rotation.toFloat())
    }

    override fun setVideoSize(width: Int, height: Int) {
        // A size like 0x720 is ignored: the helper keeps its previous size and no layout is
        // requested.
        if (width > 0 && height > 0) {
            measureHelper?.setVideoSize(width, height)
            requestLayout()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Logger.logInfo(
            TAG,
            ":: surfaceChanged() holder=${holder}, width=${width}, height=${height}"
        )
        surfaceHolder = holder
        // Android calls this at least once after the surface is created, so binding here also
        // covers the first surface; surfaceCreated and surfaceDestroyed do nothing.
        mediaPlayer?.setDisplay(surfaceHolder)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {

    }


}
