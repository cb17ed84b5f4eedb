/*
 * Renders RtcFrame objects into a TextureView by running a SurfaceRenderer on a GLThread that
 * exists only while the view's SurfaceTexture is available. The surface callbacks create that
 * thread and post renderer setup, post resizes, and release the thread on destruction. postFrame
 * hands each frame to the thread, where the optional frame processor runs first, the renderer
 * draws, and the frame is released. Frame processor, renderer and thread are per view; only the
 * trace flag is shared.
 */
package com.daltavia.core.rtc.capture.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import app.modules.base.log.Logger2
import app.modules.core.rtc.capture.frame.RtcFrame
import app.modules.core.rtc.capture.frame.render.GLThread
import app.modules.core.rtc.capture.frame.render.SurfaceRenderer

class RtcLocalView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    TextureView(context, attributeSet), TextureView.SurfaceTextureListener {

    companion object {
        /**
         * Shared by every instance; when true, each postFrame call logs the frame at trace level.
         */
        var enableFrameTrace: Boolean = false
    }

    private val TAG: String = RtcLocalView::class.java.simpleName

    private var mGLThread: GLThread? = null
    private var mFrameProcessor: ((RtcFrame) -> Unit)? = null

    private val mRenderer: SurfaceRenderer = SurfaceRenderer()

    init {
        Logger2.d(TAG, "constructor ::")
        // Registering itself as listener is what drives GLThread creation and teardown below.
        surfaceTextureListener = this
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Logger2.d(TAG, "onSurfaceTextureAvailable :: width = $width, height = $height")
        mGLThread = GLThread()
        mGLThread?.setSurface(surface)
        mGLThread?.start()
        // Setup is posted after start so it runs on the GL thread once the surface is attached,
        // using the size reported by this callback.
        mGLThread?.post(GLThread.Message.Init) {
            mRenderer.setup(width, height)
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Logger2.d(TAG, "onSurfaceTextureDestroyed ::")
        mGLThread?.release()
        mGLThread = null
        // Returning true lets TextureView release the SurfaceTexture itself once this callback
        // returns.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        Logger2.d(TAG, "onSurfaceTextureSizeChanged :: width = $width, height = $height")
        mGLThread?.post(GLThread.Message.Config) {
            mRenderer.resize(width, height)
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        Logger2.d(TAG, "onSurfaceTextureUpdated ::")
    }

    /**
     * Frames posted while no surface is available are released without rendering, because no
     * GLThread exists then.
     */
    fun postFrame(rtcFrame: RtcFrame) {
        if (enableFrameTrace) {
            Logger2.trace(TAG, "postFrame :: frame = ${rtcFrame}")
        }
        // Read once into a local so the null check and the post use the same thread instance.
        val glThread = mGLThread
        if (glThread == null) {
            rtcFrame.release()
            return
        }
        // The frame is released on the GL thread after rendering, so callers give up ownership
        // when they call postFrame.
        glThread.post(GLThread.Message.Render) {
            mFrameProcessor?.invoke(rtcFrame)
            mRenderer.render(rtcFrame)
            rtcFrame.release()
        }
    }

    /**
     * Replaces any earlier processor; it is invoked on the GL thread before each frame is
     * rendered.
     */
    fun setFrameProcessor(init: (RtcFrame) -> Unit) {
        mFrameProcessor = init
    }
}
