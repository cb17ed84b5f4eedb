/*
 * Draws layered orbits on a SurfaceView from a background thread and turns touch drags and taps
 * into orbit changes and tag callbacks. surfaceCreated starts a thread that renders frames in a
 * loop until surfaceDestroyed clears isDrawing and joins it. Each frame, onSurfaceDraw sizes every
 * orbit, rotates the canvas, draws orbits and items, restores the canvas, then draws tags without
 * the rotation. initData must be called to fill orbitDatas, with the inner orbit always placed
 * first. Touch down freezes motion, drags change the vertical ratio, angle and direction of every
 * orbit, and a quick tap looks up a tag and reports it through TagListener.
 */
package com.cydanix.feature.echo.echo_api.view.orbits

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.annotation.RequiresApi
import app.log4.Logger2
import lib.ui.orbits.common.view.data.model.DefaultOrbitData
import lib.ui.orbits.common.view.data.model.OrbitData
import lib.ui.orbits.common.view.data.model.OrbitTag

class OrbitsSurfaceView : SurfaceView, SurfaceHolder.Callback, Runnable {

    companion object {
        const val TAG = "OrbitsSurfaceView"
        /**
         * Dead zone in pixels: movement of 5 px or less on an axis since the last event counts as
         * no change on that axis.
         */
        const val TOUCH_SENSITIVITY = 5.0f
        /**
         * Fractions of view height and width for the rotation center; a 1080x1920 view gives a
         * center of (540, 768).
         */
        const val VERTICAL_RADIUS = 0.4f
        const val HORIZONTAL_RADIUS = 0.5f
        const val TOUCH_DEGRESS_MAX = -30.1f
        const val TOUCH_DEGRESS_MIN = -45.0f
    }

    private var mSurfaceHolder: SurfaceHolder? = null
    private var mCanvas: Canvas? = null

    var lastClickDownTime = 0L
    var lastClickUpTime = 0L
    /**
     * Written by the surface callbacks and read by the draw loop; volatile makes the stop signal
     * visible to the draw thread.
     */
    @Volatile
    private var isDrawing = false
    private var drawThread: Thread? = null

    var centerX = 0f
    var centerY = 0f
    var noMove = false
    var noRotate = false
    /**
     * Vertical ratio sent to each orbit, moved by touchRadioR per drag event past the dead zone.
     */
    var touchRadio = 1.0f
    var touchRadioR = 0.1f
    var resetPath = false

    /**
     * Settings for the first orbit; its rotation value also sets the canvas rotation for all
     * orbits in each frame.
     */
    private val innerOrbitConfig = OrbitData.OrbitConfig(
        190,
        170,
        190,
        90,
        120,
        90,
        -45f,
        "#DDDDDD",
        ArrayList(),
        1,
        false
    )

    val innerData1: OrbitData = DefaultOrbitData()
    var orbitDatas = ArrayList<OrbitData>()
    /**
     * Updated on every move event, so each movement is measured against the previous event, not
     * the down point.
     */
    val lastPoint = PointF()
    val downPoint = PointF()

    var taglistener: TagListener? = null

    constructor(context: Context) : super(context) {
        initSurfaceView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initSurfaceView()
    }

    @RequiresApi
    private fun initSurfaceView() {
        mSurfaceHolder = holder
        mSurfaceHolder?.addCallback(this)
        isFocusableInTouchMode = true
        keepScreenOn = true
    }

    /**
     * Holds the restore count; it is null when no canvas was locked, and the frame is then skipped
     * and a redraw is posted after 300 ms.
     */
    private var save: Int? = 0
    private fun onSurfaceDraw(canvas: Canvas?) {
        save = canvas?.save()
        if (save == null) {
            postInvalidateDelayed(300)
            return
        }
        Logger2.debug(TAG, "OrbitSurfaceView::YoungUserMatchMainFragment::onDraw::")
        // Before layout the size is zero, so the center keeps its last value, which starts at (0,
        // 0).
        if (width != 0 && height != 0) {
            centerX = width * HORIZONTAL_RADIUS
            centerY = height * VERTICAL_RADIUS
            for (i in orbitDatas.indices) {
                orbitDatas[i].setSize(width, height)
            }
        }
        //画布旋转
        canvas?.rotate(innerOrbitConfig.rotation, centerX, centerY)

        // For each orbit, in list order: draw the orbit, advance its items, then draw the items,
        // all under the rotation.
        for (i in orbitDatas.indices) {
            orbitDatas[i].drawOrbit(canvas)
            orbitDatas[i].updateItems()
            orbitDatas[i].drawItems(canvas)
        }
        // Undoes the rotation so that tags are drawn upright on top of all orbits.
        canvas?.restoreToCount(save!!)
        //绘制TAG
        for (i in orbitDatas.indices) {
            orbitDatas[i].drawTags(canvas)
            orbitDatas[i].updateTags()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        event.apply {
            // Returning true on down keeps the move and up events coming to this view.
            if (action == MotionEvent.ACTION_DOWN) {
                lastClickDownTime = System.currentTimeMillis()
                lastPoint.x = this.x
                lastPoint.y = this.y
                downPoint.x = x
                downPoint.y = y
                lockMove(true)
                taglistener?.onTouchActiveChanged(true)
                return true
            }
            if (action == MotionEvent.ACTION_MOVE) {
                noMove = false
                noRotate = false

                // A drag down by more than 5 px, such as y going from 100 to 106, raises the
                // ratio; a drag up lowers it.
                if (event.y > lastPoint.y + TOUCH_SENSITIVITY) {
                    changeVerticalR(true)
                } else if (event.y < lastPoint.y - TOUCH_SENSITIVITY) {
                    changeVerticalR(false)
                } else {
                    noMove = true
                }

                if (event.x > lastPoint.x + TOUCH_SENSITIVITY) {
                    changeDegress(true)
                } else if (event.x < lastPoint.x - TOUCH_SENSITIVITY) {
                    changeDegress(false)
                } else {
                    noRotate = true
                }

                // If neither axis moved, the orbits stay frozen; if the center is not laid out
                // yet, the direction is left as it was.
                if (noRotate && noMove) {
                    lockMove(true)
                } else if (centerX <= 0f || centerY <= 0f) {

                } else if (isCCW(event)) {
                    lockMove(false)
                    orbitDatas.forEach { it.setClockwise(false) }
                } else {
                    lockMove(false)
                    orbitDatas.forEach { it.setClockwise(true) }
                }

                lastPoint.x = this.x
                lastPoint.y = this.y
            }
            if (action == MotionEvent.ACTION_UP) {
                lockMove(false)
                // A tap counts only if it was held for 200 ms or less and more than 1 s has passed
                // since the last accepted tap; the time is recorded before the search, so a tap
                // that hits no tag also starts that 1 s window.
                if (System.currentTimeMillis() - lastClickDownTime <= 200
                    && System.currentTimeMillis() - lastClickUpTime > 1000L
                ) {
                    lastClickUpTime = System.currentTimeMillis()
                    // Orbits are searched in order and the first tag found wins; the early return
                    // skips the second inactive callback below.
                    orbitDatas.forEach {
                        val data = it.findTag(PointF(event.x, event.y))
                        if (data != null) {
                            taglistener?.onTagClick(data)
                            taglistener?.onTouchActiveChanged(false)
                            return super.onTouchEvent(event)
                        }
                    }
                }
                taglistener?.onTouchActiveChanged(false)
            }
        }
        return super.onTouchEvent(event)
    }

    private var lastIsOvalOrbit = false
    /**
     * Uses the quadrant of the touch around the center to turn the drag into a direction. In the
     * two diagonal quadrants it compares the slope of the current and previous points from the
     * center; if no case matches, it repeats the previous answer.
     */
    private fun isCCW(event: MotionEvent): Boolean {
        val retVal: Boolean = if (event.x >= centerX && event.y >= centerY) {
            event.x > lastPoint.x
        } else if (event.x <= centerX && event.y <= centerY) {
            event.x < lastPoint.x
        } else if (event.x > centerX && event.y < centerY) {
            (centerY - event.y) / (event.x - centerX) > (centerY - lastPoint.y) / (lastPoint.x - centerX)
        } else if (centerX > event.x && event.y > centerY) {
            (event.y - centerY) / (centerX - event.x) > (lastPoint.y - centerY) / (centerX - lastPoint.x)
        } else {
            lastIsOvalOrbit
        }
        lastIsOvalOrbit = retVal
        return retVal
    }

    /**
     * Replaces any previous list and sets the inner orbit's config again on each call.
     */
    fun initData(mOrbitDatas: ArrayList<OrbitData>) {
        innerData1.setConfig(innerOrbitConfig)
        this.orbitDatas.clear()
        this.orbitDatas.add(innerData1)
        this.orbitDatas.addAll(mOrbitDatas)
    }

    private fun changeDegress(up: Boolean) {
        orbitDatas.forEach { it.changeDegree(up) }
    }
    /**
     * The bound is checked before the step; once the ratio reaches or passes it, the ratio is
     * reset to the bound and the call returns without updating the orbits or resetPath.
     */
    private fun changeVerticalR(up: Boolean) {
        if (up) {
            if (touchRadio < 1.0f) {
                touchRadio += touchRadioR
            } else {
                touchRadio = 1.0f
                return
            }
        } else {
            if (touchRadio > 0.0f) {
                touchRadio -= touchRadioR
            } else {
                touchRadio = 0.0f
                return
            }
        }
        orbitDatas.forEach { it.setVerticalRatio(touchRadio) }
        resetPath = true
    }

    private fun lockMove(lock: Boolean) {
        orbitDatas.forEach { it.setMoveLocked(lock) }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Logger2.debug(TAG, "surfaceChanged")
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        isDrawing = true
        // A new thread is started for each surface creation.
        drawThread = Thread(this).also { it.start() }
        Logger2.debug(TAG, "surfaceCreated")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        isDrawing = false
        // Blocks the caller until the current frame finishes, so the loop has stopped before the
        // surface goes away.
        drawThread?.join()
        drawThread = null
        Logger2.debug(TAG, "surfaceDestroyed")
    }

    override fun run() {
        // Renders frames back to back, with no wait between them.
        while (isDrawing) {
            Logger2.debug(TAG, "run")
            drawSurface()
        }
    }

    private fun drawSurface() {
        Logger2.info(TAG, "drawSurface")
        try {
            try {
                mCanvas = mSurfaceHolder?.lockCanvas()
                onSurfaceDraw(mCanvas)
                Logger2.debug(TAG, "drawSurface success")
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.debug(TAG, "drawSurface exception，${e}")
            }
        } finally {
            // The locked canvas is posted even when drawing threw, so the surface is released
            // every frame.
            if (mCanvas != null) {
                mSurfaceHolder?.unlockCanvasAndPost(mCanvas)
            }

        }
    }

    /**
     * Lets the orbits move again and requests a view redraw after 500 ms.
     */
    fun startAnim() {
        lockMove(false)
        postInvalidateDelayed(500L)
        Logger2.info(TAG, "YoungUserMatchMainFragment::startAnim::")
    }

    /**
     * onTouchActiveChanged reports true on touch down and false on touch up; onTagClick receives
     * the tag hit by a quick tap.
     */
    interface TagListener {
        fun onTouchActiveChanged(active: Boolean)
        fun onTagClick(tagInfo: OrbitTag.OrbitTagInfo)
    }
}
