/*
 * Draws a split bar by painting two bitmaps stretched to the screen width and clipping each to its
 * own side of a split point. bindData decodes both bitmaps and sizes the source rectangle from the
 * left one; updateProgress moves the split and asks for a redraw. The split sits at progress times
 * the view width, so the left bitmap fills from 0 to the split and the right one fills from the
 * split to the view's right edge.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import app.common.ScreenUtils2
import app.log4.Logger2

class PKProgressView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    private var bitmapLeft: Bitmap? = null
    private var bitmapRight: Bitmap? = null

    /**
     * Fraction of the view width given to the left bitmap; the default 0.5 splits the view in
     * half.
     */
    private var progress = 0.5f


    private val leftRect = Rect()
    private val rightRect = Rect()

    private val srcBgRect = Rect()
    private val destBgRect = Rect()

    /**
     * Read once on first use and cached for every later draw.
     */
    private val screenWidth: Int by lazy {
        ScreenUtils2.getScreenWidth(context)
    }


    fun bindData(bgResId1: Int, bgResId2: Int, progress: Int) {
        bitmapLeft = BitmapFactory.decodeResource(resources, bgResId1)
        bitmapRight = BitmapFactory.decodeResource(resources, bgResId2)

        srcBgRect.left = 0
        srcBgRect.top = 0
        // If decoding fails, both fall back to 0 and the source rectangle is empty.
        srcBgRect.right = bitmapLeft?.width ?: 0
        srcBgRect.bottom = bitmapLeft?.height ?: 0

    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmapWidth = bitmapLeft?.width
        val bitmapHeight = bitmapRight?.height
        Logger2.i("PKProgressView" , "onDraw::width:$width,height:$height,screenWidth:$screenWidth,bitmapWidth:$bitmapWidth,bitmapHeight:$bitmapHeight")

        // Both backgrounds span the screen width; each is clipped to its share of the progress.
        val bitmap1 = bitmapLeft
        if (bitmap1 != null) {
            // save and restore scope the clip, so the right bitmap is not drawn inside the left
            // clip.
            canvas.save()
            leftRect.left = 0
            leftRect.top = 0
            // With width 400 and progress 0.3, the left clip spans 0 to 120 and the right clip 120
            // to 400.
            leftRect.right = (width * progress).toInt()
            leftRect.bottom = height
            destBgRect.left = 0
            destBgRect.top = 0
            destBgRect.right = screenWidth
            destBgRect.bottom = height

            canvas.clipRect(leftRect)
            canvas.drawBitmap(bitmap1, srcBgRect, destBgRect, null)

            canvas.restore()
        }

        val bitmap2 = bitmapRight
        if (bitmap2 != null) {
            canvas.save()
            rightRect.left = (width * progress).toInt()
            rightRect.top = 0
            rightRect.right = width
            rightRect.bottom = height

            destBgRect.left = 0
            destBgRect.top = 0
            destBgRect.right = screenWidth
            destBgRect.bottom = height

            canvas.clipRect(rightRect)
            canvas.drawBitmap(bitmap2, srcBgRect, destBgRect, null)

            canvas.restore()
        }

    }

    public fun updateProgress(progress: Float) {
        this.progress = progress
        // postInvalidate may be called from any thread; the redraw runs on the UI thread.
        postInvalidate()
    }


}
