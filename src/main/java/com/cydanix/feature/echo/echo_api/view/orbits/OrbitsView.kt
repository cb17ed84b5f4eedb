/*
 * Draws a stack of orbit rings that animate continuously, and lets the user tilt and spin them by
 * dragging. initData puts a fixed default ring first, followed by the caller's rings. onDraw draws
 * each ring's back and front halves on a canvas tilted about a center point, then draws its
 * upright parts without the tilt, and calls invalidate so new frames keep coming. Touch events
 * change state held by every ring. Drags change a vertical ratio, the spin direction and a move
 * lock, and quick taps are matched against ring tags and reported through TagListener.
 */
package com.cydanix.feature.echo.echo_api.view.orbits

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.log4.Logger2
import common.widget.echo.view.orbit.data.model.DefaultOrbitData
import common.widget.echo.view.orbit.data.model.OrbitData
import common.widget.echo.view.orbit.data.model.OrbitTag
import java.util.ArrayList

/**
 * 动态视图。包含若干圆环。
 * 支持手动旋转。
 */
class OrbitsView : View {

    /**
     * Once initData has run, this is always the first entry of orbitDatas, and it receives
     * innerOrbitConfig.
     */
    val innerData1: OrbitData = DefaultOrbitData()
    var orbitDatas = arrayListOf<OrbitData>()

    /** 上一次判断的旋转方向是否为逆时针 */
    private var lastIsOvalOrbit = false
    val lastPoint = PointF()
    val downPoint = PointF()
    var centerX = 0f
    var centerY = 0f
    /**
     * Holds the count returned by canvas.save, so onDraw can restore exactly the tilt it applied.
     */
    private var save: Int? = 0
    /**
     * Vertical ratio sent to every ring, moved in steps of touchRadioR and pinned to 1 or 0 once
     * it reaches those bounds.
     */
    var touchRadio = 1f
    var touchRadioR = 0.1f
    var resetPath = false
    var noRotate = false
    var noMove = false

    /**
     * Time of the last tap that was checked against tags; a tap within 1000 ms of it is not
     * checked.
     */
    var lastClickUpTime = 0L
    var lastClickDownTime = 0L

    /** 默认圆环配置 */
    private val innerOrbitConfig = OrbitData.OrbitConfig(
        190, 170, 190, 90, 120, 90, -45f, "#DDDDDD", ArrayList(), 1
    )

    companion object {
        const val TAG = "OrbitsView"
        const val TOUCH_SENSITIVITY = 5f

        const val HORIZONTAL_RADIUS = 0.5f
        const val VERTICAL_RADIUS = 0.4f
        const val TOUCH_DEGRESS_MIN = -45f
        const val TOUCH_DEGRESS_MAX = -30.1f
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Clears any earlier rings, so calling this again replaces the set instead of adding to it.
     */
    fun initData(mOrbitDatas: ArrayList<OrbitData>) {
        innerData1.setConfig(innerOrbitConfig)
        orbitDatas.clear()
        orbitDatas.add(innerData1)
        orbitDatas.addAll(mOrbitDatas)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        save = canvas?.save()
        // A null canvas gives a null save count, so the view retries in 300 ms instead of drawing.
        if (save == null) {
            postInvalidateDelayed(300)
            return
        }
        if (width != 0 && height != 0) {
            // For a 1080 x 1920 view the center is (540, 768).
            centerX = width * HORIZONTAL_RADIUS
            centerY = height * VERTICAL_RADIUS
            for (i in 0 until orbitDatas.size) {
                orbitDatas[i].setViewSize(width, height)
            }
        }
        canvas?.apply {
            // Tilts by the default config's degrees (-45) around the center; only the back and
            // front passes below see this tilt.
            rotate(innerOrbitConfig.degrees, centerX, centerY)
        }
        for (i in 0 until orbitDatas.size) {
            orbitDatas[i].drawRotatedBack(canvas)
            orbitDatas[i].updateRotated()
            orbitDatas[i].drawRotatedFront(canvas)
        }
        // Restores before the upright pass, so whatever drawUpright paints is not tilted.
        canvas?.restoreToCount(save!!)
        for (i in 0 until orbitDatas.size) {
            orbitDatas[i].drawUpright(canvas)
            orbitDatas[i].updateUpright()
        }
        // Requests the next frame straight away, which keeps the animation running.
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        logger("onTouchEvent :: event = $event")
        if (event.action == MotionEvent.ACTION_DOWN) {
            lastClickDownTime = System.currentTimeMillis()
            lastPoint.x = event.x
            lastPoint.y = event.y
            downPoint.x = event.x
            downPoint.y = event.y
            // Rings are held still while a finger is down and has not yet dragged.
            lockMove(true)
            taglistener?.onPressChanged(true)
            return true
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            noMove = false
            noRotate = false
            when {
                // A change of 5 px or less on an axis counts as no movement on that axis.
                event.y > lastPoint.y + TOUCH_SENSITIVITY -> changeVerticalR(true)
                event.y < lastPoint.y - TOUCH_SENSITIVITY -> changeVerticalR(false)
                else -> noMove = true
            }
            when {
                event.x > lastPoint.x + TOUCH_SENSITIVITY -> changeDegress(true)
                event.x < lastPoint.x - TOUCH_SENSITIVITY -> changeDegress(false)
                else -> noRotate = true
            }
            // If neither axis passed the threshold, the rings stay locked. Otherwise they unlock
            // and get a direction, but only once onDraw has computed a positive center.
            if (noRotate && noMove) lockMove(true)
            else if (centerX > 0 && centerY > 0) {
                val isCCW = isCCW(event)
                if (!isCCW) {
                    lockMove(false)
                    orbitDatas.forEach { it.setClockwise(true) }
                } else {
                    lockMove(false)
                    orbitDatas.forEach { it.setClockwise(false) }
                }
            }
            // Updated on every move event, so each threshold test compares against the previous
            // event rather than the down point.
            lastPoint.x = event.x
            lastPoint.y = event.y
        }
        if (event.action == MotionEvent.ACTION_UP) {
            lockMove(false)
            // A tap is a press of 200 ms or less. When the first ring whose findTag hits returns
            // early, onPressChanged(false) is not sent for that tap.
            if (System.currentTimeMillis() - lastClickDownTime <= 200) {
                if (System.currentTimeMillis() - lastClickUpTime > 1000) {
                    lastClickUpTime = System.currentTimeMillis()
                    orbitDatas.forEach {
                        val tagInfo = it.findTag(PointF(event.x, event.y))
                        logger("data = ${tagInfo?.text}, ${tagInfo?.id}")
                        if (tagInfo != null) {
                            taglistener?.onTagClick(tagInfo); return super.onTouchEvent(event)
                        }
                    }
                }
            }
            taglistener?.onPressChanged(false)
        }
        return super.onTouchEvent(event)
    }

    /**
     * 根据触摸点的移动位置按比例确定系数
     */
    private fun changeVerticalR(up: Boolean) {
        // For example, touchRadio 0.3 and a downward drag give 0.4. At 1 or above, the value is
        // pinned to 1 and the rings are not updated.
        if (up) {
            if (touchRadio < 1) touchRadio += touchRadioR
            else {
                touchRadio = 1f; return
            }
        } else {
            if (touchRadio > 0) touchRadio -= touchRadioR
            else {
                touchRadio = 0f; return
            }
        }
        logger("changeVerticalR::up = $up, touchRadio = $touchRadio")
        orbitDatas.forEach {
            it.changeVerticalRadio(touchRadio)
        }
        resetPath = true
    }

    /**
     * 改动角度
     */
    private fun changeDegress(up: Boolean) {
        logger("changeDegress::up = $up")
        orbitDatas.forEach {
            it.changeDegrees(up)
        }
    }

    /** 根据触摸点的相对位置，判断滑动方向是否为逆时针 */
    private fun isCCW(event: MotionEvent): Boolean {
        logger("isOvalOrbit::lastIsOvalOrbit = $lastIsOvalOrbit")
        // Falls back to the previous answer. The four branches below cover the quadrants around
        // the center, and each judges direction from the change since lastPoint; screen y grows
        // downward.
        var retVal = lastIsOvalOrbit
        if (!(event.x < centerX || event.y < centerY)) {
            // Bottom-right, including points on the center lines: the result is true when x grew.
            retVal = event.x > lastPoint.x
        } else if (!(event.x > centerX || event.y > centerY)) {
            // Top-left: the result is true when x shrank.
            retVal = event.x < lastPoint.x
        } else if (!(event.x <= centerX || event.y >= centerY)) {
            // Top-right: compares slopes from the center. With center (100,100), last point
            // (150,50) gives slope 1 and current point (150,40) gives slope 1.2, so the result is
            // true.
            retVal = (centerY - event.y) / (event.x - centerX) > (centerY - lastPoint.y) / (lastPoint.x - centerX)
        } else if (!(centerX <= event.x || event.y <= centerY)) {
            // Bottom-left: the same slope test, mirrored.
            retVal = (event.y - centerY) / (centerX - event.x) > (lastPoint.y - centerY) / (centerX - lastPoint.x)
        }
        // Stored so that the next call can fall back on it.
        lastIsOvalOrbit = retVal
        logger("isOvalOrbit::retVal = $retVal")
        return retVal
    }

    /**
     * Unlocks the rings and schedules a redraw in 500 ms, which starts the invalidate loop in
     * onDraw.
     */
    fun startAnim() {
        lockMove(false)
        postInvalidateDelayed(500)
        Logger2.i(TAG, "YoungUserMatchMainFragment::startAnim::")
    }

    private fun lockMove(lock: Boolean) {
        orbitDatas.forEach { it.setMoveLocked(lock) }
    }

    /** 调试日志，当前不输出 */
    private fun logger(message: String) {
    }

    ///////////////////////////////////////////////////////////////////////////
    // 监听
    ///////////////////////////////////////////////////////////////////////////

    var taglistener: TagListener? = null

    /**
     * onPressChanged(true) comes on touch down, and false comes on release unless a tag click was
     * reported first.
     */
    interface TagListener {
        fun onTagClick(info: OrbitTag.OrbitTagInfo)
        fun onPressChanged(isPressed: Boolean)
    }
}
