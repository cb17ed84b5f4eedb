/*
 * Shows video on a TextureView by wrapping its SurfaceTexture in a Surface and passing that to the
 * attached BaseMediaPlayer. The texture is created once, kept when the view's texture is destroyed
 * and put back when the view offers a new one, so the player keeps drawing into the same Surface
 * until release frees it. attachToPlayer and onSurfaceTextureAvailable may run in either order,
 * and whichever comes second binds the player.
 */
package com.daltavia.sdk.videoplayer.render

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import app.player.util.Logger
import app.player.util.MeasureHelper
import app.player2.RenderHost
import media.player.BaseMediaPlayer

class TextureRender : TextureView, RenderHost, TextureView.SurfaceTextureListener {

    private var mediaPlayer: BaseMediaPlayer? = null
    private var measureHelper: MeasureHelper? = MeasureHelper()
    /**
     * Wraps surfaceTexture; the two are set together in onSurfaceTextureAvailable and cleared
     * together in release.
     */
    private var surface: Surface? = null
    private var surfaceTexture: SurfaceTexture? = null

    private val TAG = TextureRender::class.java.simpleName

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        surfaceTextureListener = this
    }

    override fun attachToPlayer(player: BaseMediaPlayer?) {
        Logger.logInfo(TAG, ":: attachToPlayer() player=${player}")
        this.mediaPlayer = player
        // With no valid Surface yet, the player is bound later in onSurfaceTextureAvailable
        // instead.
        this.surface?.apply {
            if (isValid) {
                player?.setSurface(this)
            }
        }
    }

    override fun getRenderView(): View? {
        return this
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureResult = measureHelper?.measure(widthMeasureSpec, heightMeasureSpec)
        if (measureResult?.isNotEmpty() == true) {
            setMeasuredDimension(measureResult[0], measureResult[1])
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Logger.logInfo(
            TAG,
            ":: onSurfaceTextureAvailable() surface=${surface}, width=${width}, height=${height}"
        )
        // A kept texture is put back into the view in place of the new one offered, so the
        // existing Surface, and any player already bound to it, stay in use.
        if (surfaceTexture != null) {
            setSurfaceTexture(surfaceTexture!!)
        } else {
            // First texture: wrap it in a Surface and bind the player, if one is attached.
            surfaceTexture = surface
            this.surface = Surface(surface)
            mediaPlayer?.setSurface(this.surface)
        }
    }

    // The texture is kept alive here and released in release()
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning false leaves freeing the texture to this class, so it survives the view losing
        // it and is reused by onSurfaceTextureAvailable.
        return false
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun release() {
        mediaPlayer = null
        // The Surface is freed before the texture it wraps; clearing both makes the next
        // onSurfaceTextureAvailable create them afresh.
        surface?.release()
        surface = null
        surfaceTexture?.release()
        surfaceTexture = null
        Logger.logInfo(TAG, ":: release()")
    }

    override fun setScaleType(scaleType: Int) {
        measureHelper?.setScaleType(scaleType)
        requestLayout()
    }

    override fun setVideoRotation(rotation: Int) {
        measureHelper?.setVideoRotation(rotation)
        setRotation(rotation.toFloat())
    }

    override fun setVideoSize(width: Int, height: Int) {
        // Non-positive sizes are ignored, e.g. 1920x0 leaves the helper's previous size and skips
        // the relayout.
        if (width > 0 && height > 0) {
            measureHelper?.setVideoSize(width, height)
            requestLayout()
        }
    }
}
