/*
 * Draws a circular progress ring with an optional centred image, boundary markers between recorded
 * progress chunks, and a one-shot timer callback. onMeasure stores the padded content size,
 * squared to its smaller side, and onDraw uses it to place the image and then the arcs, shifted by
 * the top-left padding. Progress is a total against cpMaxProgress. It is set directly, or it is
 * the sum of progressList, which addProgress, removeLastProgress and setProgressList keep up to
 * date. The Timer-driven task tells the registered callback once and then cancels itself and the
 * timer.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.resources.ids.AttributeIds
import app.resources.ids.RefreshLoggerHolder
import app.util.dpToPx
import java.util.Timer
import java.util.TimerTask

/**
 * description: 自定义View之cpView
 */
public class UiKitCircleProgressView : View {
    /**
     * Listener for the timer task; onTimerTick has an empty default body and is called on the
     * Timer's background thread, not the UI thread.
     */
    interface CircleProgressViewTimerCallback {
        fun onTimerTick() {}
    }
    private val TAG = UiKitCircleProgressView::class.java.simpleName
    /**
     * Content width after padding, forced equal to parentHeight by onMeasure; stays 0 until the
     * first measure.
     */
    private var parentWidth = 0
    private var parentHeight = 0
    private var cpStrokeColor = 0
    private var cpStrokeWidth = 0f
    private var drawablePaint: Paint? = null
    private var progressPaint: Paint? = null
    private var emptyProgressPaint: Paint? = null
    private var segmentPaint: Paint? = null
    private var cpDrawable: Drawable? = null
    private var cpDrawableWidth = 0
    private var cpDrawableHeight = 0
    /**
     * Current total progress; drawProgress clamps it to cpMaxProgress, and with the default max of
     * 360 one unit equals one degree.
     */
    private var progress: Long = 0
    private var cpMaxProgress: Long = 360
    private var cpSegmentColor = 0
    private var cpEmptyColor = 0
    private var cpSegmentDegree = 0f
    private var cpNeedSegment = false
    /**
     * Sizes of the recorded chunks whose running sums mark segment boundaries; it is public, so
     * outside changes alter the markers at the next draw.
     */
    val progressList: ArrayList<Long> = ArrayList()
    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    /**
     * Before the first measure parentHeight is 0 and nothing changes; afterwards an unset (<= 0)
     * or too-large height becomes the full content height.
     */
    private fun checkDrawableHeight() {
        if (parentHeight > 0) {
            if (cpDrawableHeight <= 0 || cpDrawableHeight > parentHeight) {
                cpDrawableHeight = parentHeight
            }
        }
    }

    private fun checkDrawableWidth() {
        if (parentWidth > 0) {
            if (cpDrawableWidth <= 0 || cpDrawableWidth > parentWidth) {
                cpDrawableWidth = parentWidth
            }
        }
    }

    /**
     * The bitmap is scaled into a rect centred in the content area; for example, content 100x100
     * with a 40x40 image gives Rect(30, 30, 70, 70).
     */
    private fun drawDrawable(canvas: Canvas?) {
        cpDrawable ?: return
        val bitmap = drawableToBitmap(cpDrawable!!)
        checkDrawableWidth()
        checkDrawableHeight()
        val rect = Rect(
            (parentWidth - cpDrawableWidth) / 2, (parentHeight - cpDrawableHeight) / 2,
            (parentWidth - cpDrawableWidth) / 2 + cpDrawableWidth, (parentHeight - cpDrawableHeight) / 2 + cpDrawableHeight
        )
        canvas?.drawBitmap(bitmap, null, rect, drawablePaint)
    }

    private fun drawProgress(canvas: Canvas?) {
        // The oval is inset by the stroke width on every side so the stroked ring stays inside the
        // content area.
        val rect = RectF(
            cpStrokeWidth, cpStrokeWidth, parentWidth - cpStrokeWidth,
            parentHeight - cpStrokeWidth
        )
        if (progress > cpMaxProgress) {
            progress = cpMaxProgress
        }
        // For example, progress 90 of max 360 gives a 90° sweep from -90° (12 o'clock) clockwise,
        // and the empty arc then covers the other 270°.
        val sweepAngle = progress * 360.0f / cpMaxProgress
        if (progressPaint != null) {
            canvas?.drawArc(rect, -90f, sweepAngle, false, progressPaint!!)
        }
        if (emptyProgressPaint != null) {
            canvas?.drawArc(rect, -90 + sweepAngle, 360 - sweepAngle, false, emptyProgressPaint!!)
        }
        // Markers are drawn only when segmentation is on, the list is not empty, and some progress
        // exists.
        if (cpNeedSegment && progressList.isNotEmpty()) {
            if (progress > 0 && segmentPaint != null) {
                var beforeAllProgress: Long = 0
                for (each in progressList) {
                    RefreshLoggerHolder.getRefreshLogger().i(TAG, "drawProgress :: each progress = $each")
                    beforeAllProgress += each
                    RefreshLoggerHolder.getRefreshLogger().i(
                            TAG, "drawProgress :: beforeAllProgress = $beforeAllProgress"
                    )
                    // Boundaries past the current progress are skipped, so markers appear only on
                    // the filled part of the ring.
                    if (beforeAllProgress > progress) continue
                    if (beforeAllProgress > cpMaxProgress) {
                        beforeAllProgress = cpMaxProgress
                    }
                    val beforeAllDegree = beforeAllProgress * 360.0f / cpMaxProgress
                    RefreshLoggerHolder.getRefreshLogger().i(
                            TAG, "drawProgress :: beforeAllDegree = $beforeAllDegree"
                    )
                    // The marker is centred on the boundary: list [90, 180], max 360, segment 4°
                    // gives boundaries at 90° and 270°, drawn from -2° and 178° with a 4° sweep.
                    val startAngle = -90 + beforeAllDegree - cpSegmentDegree / 2
                    RefreshLoggerHolder.getRefreshLogger().i(TAG, "drawProgress :: startAngle = $startAngle")
                    canvas?.drawArc(rect, startAngle, cpSegmentDegree, false, segmentPaint!!)
                }
            }
        }
    }

    /**
     * The drawable's own size is used when it reports one; otherwise the set image size, then the
     * content width or height. Opaque drawables get RGB_565 and all others ARGB_8888, which keeps
     * the alpha channel.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val intrinsicWidth =
            if (drawable.intrinsicWidth >= 0) drawable.intrinsicWidth else if (cpDrawableWidth > 0) cpDrawableWidth else parentWidth
        val intrinsicHeight =
            if (drawable.intrinsicHeight >= 0) drawable.intrinsicHeight else if (cpDrawableHeight > 0) cpDrawableHeight else parentHeight
        val bitmap = Bitmap.createBitmap(
            intrinsicWidth, intrinsicHeight,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Reads styled attributes with their defaults, then builds the paints. The image size is
     * clamped here only if the view has already been measured.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val array = context.obtainStyledAttributes(attrs, AttributeIds.circleProgressView, defStyle, 0)
        cpStrokeColor = array.getColor(AttributeIds.circleProgressViewStrokeColor, Color.parseColor("#FEDB43"))
        cpSegmentColor = array.getColor(AttributeIds.circleProgressViewSegmentColor, Color.WHITE)
        cpEmptyColor = array.getColor(AttributeIds.circleProgressViewEmptyColor, Color.TRANSPARENT)
        cpSegmentDegree = array.getFloat(AttributeIds.circleProgressViewSegmentDegree, 4f)
        cpStrokeWidth = array.getDimension(AttributeIds.circleProgressViewStrokeWidth, dpToPx(3) * 1.0f)
        cpDrawable = array.getDrawable(AttributeIds.circleProgressViewDrawable)
        cpDrawableWidth = array.getDimension(AttributeIds.circleProgressViewDrawableWidth, 0f).toInt()
        checkDrawableWidth()
        cpDrawableHeight = array.getDimension(AttributeIds.circleProgressViewDrawableHeight, 0f).toInt()
        checkDrawableHeight()
        progress = array.getFloat(AttributeIds.circleProgressViewProgress, 0f).toLong()
        cpMaxProgress = array.getFloat(AttributeIds.circleProgressViewMaxProgress, 360f).toLong()
        cpNeedSegment = array.getBoolean(AttributeIds.circleProgressViewNeedSegment, false)
        array.recycle()
        initPaint()
    }

    /**
     * Every ring paint is a stroke whose width is cpStrokeWidth, so the progress, empty and marker
     * arcs have the same thickness.
     */
    private fun initPaint() {
        progressPaint = Paint().apply {
            isAntiAlias = true
        }
        progressPaint?.color = cpStrokeColor
        progressPaint?.strokeWidth = cpStrokeWidth
        progressPaint?.style = Paint.Style.STROKE
        drawablePaint = Paint().apply {
            isAntiAlias = true
        }
        emptyProgressPaint = Paint().apply {
            isAntiAlias = true
        }
        emptyProgressPaint?.color = cpEmptyColor
        emptyProgressPaint?.strokeWidth = cpStrokeWidth
        emptyProgressPaint?.style = Paint.Style.STROKE
        segmentPaint = Paint().apply {
            isAntiAlias = true
        }
        segmentPaint?.color = cpSegmentColor
        segmentPaint?.strokeWidth = cpStrokeWidth
        segmentPaint?.style = Paint.Style.STROKE
        // A redraw is requested only when there is progress to show and a measured size to draw it
        // in.
        if (progress > 0 && parentWidth > 0 && parentHeight > 0) invalidate()
    }

    /**
     * Appends a chunk and recomputes the total from the whole list. A total of 0 or less leaves
     * the previous progress unchanged.
     */
    fun addProgress(progress: Long) {

        RefreshLoggerHolder.getRefreshLogger().i(TAG, "addProgress :: progress = $progress")
        progressList.add(progress)
        var allProgress: Long = 0
        for (each in progressList) {
            allProgress += each
        }
        RefreshLoggerHolder.getRefreshLogger().i(TAG, "addProgress :: allProgress = $allProgress")
        if (allProgress > 0) {
            this.progress = allProgress
        }
        invalidate()
    }

    /**
     * Only the list is cleared; progress and the drawn ring stay as they were until another update
     * or redraw.
     */
    fun clearProgressList() {
        progressList.clear()
    }

    /**
     * The canvas is shifted by the top-left padding because parentWidth and parentHeight already
     * exclude the padding.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // mLock is used only here, so draws from this view run one at a time.
        synchronized(mLock) {
            canvas.save()
            canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
            drawDrawable(canvas)
            drawProgress(canvas)
            canvas.restore()
        }
            }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Padding is subtracted from the size here, and drawing is offset by the padding in onDraw.
        parentWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        parentHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        RefreshLoggerHolder.getRefreshLogger().i(
                TAG, "onMeasure :: parentWidth = " + parentWidth + ", parentHeight = "
                + parentHeight
        )
        // The view is forced square by lowering the larger side to match the smaller one, so the
        // circle stays round. Only these internal sizes change; the measured dimension set by the
        // superclass does not.
        if (parentWidth != parentHeight) {
            if (parentWidth > parentHeight) {
                parentWidth = parentHeight
            } else {
                parentHeight = parentWidth
            }
        }
    }

    /**
     *  释放 进度View
     */
    fun release() {
        // reset stops the timer and clears progress first; dropping the task means startTimer
        // returns at once from then on.
        reset()
        mTimer?.purge()
        mTimerTask = null
        mTimer = null
    }

    fun removeLastProgress() {
        if (progressList.isNotEmpty()) {
            progressList.removeAt(progressList.lastIndex)
            // The total is rebuilt from the remaining chunks, so after removing the only chunk it
            // is 0.
            progress = 0
            for (l in progressList) {
                progress += l
            }
            RefreshLoggerHolder.getRefreshLogger().i(
                    TAG, "setProgressList :: progress = " + progress
            )
            invalidate()
        }
    }

    fun reset() {
        //清理所有进度的情况下 停止倒计时
        stopTimer()
        progress = 0
        progressList.clear()
        invalidate()
    }

    /**
     * Only one callback is held; a new one replaces the previous one.
     */
    fun setCustomCircleProgressViewTimerCallback(callback : CircleProgressViewTimerCallback){
        this.callback = callback
    }

    /** Tells the callback that the timer ran out. */
    private fun Context.notifyTimerTick() {
        callback?.onTimerTick()
    }

    fun setDrawable(drawable: Drawable?) {
        // A null drawable is ignored, so this cannot clear the image; no redraw is requested.
        if (drawable != null) {
            cpDrawable = drawable
        }
    }

    fun setDrawableSize(width: Int, height: Int) {
        // Each side is clamped to the content size once measured; a value of 0 or less means "fill
        // the content".
        cpDrawableWidth = width
        checkDrawableWidth()
        cpDrawableHeight = height
        checkDrawableHeight()
    }

    /**
     * This setter and the following ones change the paint or field only; the change shows at the
     * next redraw.
     */
    fun setEmptyColor(@ColorInt emptyColor: Int) {
        cpEmptyColor = emptyColor
        emptyProgressPaint?.color = cpEmptyColor
    }

    fun setMaxProgress(maxProgress: Long) {
        cpMaxProgress = maxProgress
    }

    fun setNeedSegment(needSegment: Boolean) {
        cpNeedSegment = needSegment
    }

    fun setProgress(progress: Long) {
        RefreshLoggerHolder.getRefreshLogger().i(TAG, "setProgress :: progress = $progress")
        // Negative values are ignored and the previous progress is kept.
        if (progress >= 0) {
            this.progress = progress
            invalidate()
        }
    }

    /**
     * The entries are copied into the view's own list and summed into progress; no redraw is
     * requested.
     */
    fun setProgressList(progressList: ArrayList<Long>) {
        this.progressList.clear()
        progress = 0
        if (progressList.isNotEmpty()) {
            this.progressList.addAll(progressList)
            for (l in progressList) {
                progress += l
            }
            RefreshLoggerHolder.getRefreshLogger().i(
                    TAG, "setProgressList :: progress = " + progress
            )
        }
    }

    fun setSegmentColor(@ColorInt segmentColor: Int) {
        cpSegmentColor = segmentColor
        segmentPaint?.color = cpSegmentColor
    }

    fun setSegmentDegree(segmentDegree: Float) {
        cpSegmentDegree = segmentDegree
    }

    fun setStrokeColor(@ColorInt strokeColor: Int) {
        cpStrokeColor = strokeColor
        progressPaint?.color = cpStrokeColor
    }

    fun setStrokeWidth(strokeWidth: Float) {
        cpStrokeWidth = strokeWidth
        progressPaint?.strokeWidth = cpStrokeWidth
        emptyProgressPaint?.strokeWidth = cpStrokeWidth
        segmentPaint?.strokeWidth = cpStrokeWidth
    }

    private val mLock = Any()
    /**
     * With delay 0 the first run happens right away on the timer thread. It notifies the callback
     * and then cancels the task and the timer, so at most one tick is delivered per start.
     */
    private var mTimerTask: TimerTask? = object : TimerTask() {
        override fun run() {
            callback
            RefreshLoggerHolder.getRefreshLogger().i(TAG, "mTimerTask :: TimerTask -> run ::\nbackProgress = -1, cpMaxProgress = $cpMaxProgress")
            context.notifyTimerTick()
            stopTimer()
        }
    }
    private var callback : CircleProgressViewTimerCallback? = null
    private var mTimer: Timer? = null
    /**
     * description:开启定时器间隔方法
     */
    fun startTimer() {
        // Default period in milliseconds passed to startTimer(interval).
        val interval = 100L
        startTimer(interval)
    }

    /**
     * description 停止定时任务
     */
   fun stopTimer()  {
        // Cancelling both the task and the timer stops any pending run.
        mTimerTask?.cancel()
        mTimer?.cancel()
    }
    fun startTimer(interval:Long){
        // After release the task is null and nothing is scheduled.
        mTimerTask ?:return
        // The Timer is created lazily and reused while the field still holds it.
        if (null == mTimer) mTimer = Timer()
        //开启定时任务
       try {
           mTimer?.schedule(mTimerTask, 0, interval);
       } catch (e: IllegalStateException) {
           // A cancelled task or timer cannot be scheduled again, so nothing runs.
       }
    }
    /**
     * Each constructor funnels into init so that attributes and paints are set up the same way.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }
}
