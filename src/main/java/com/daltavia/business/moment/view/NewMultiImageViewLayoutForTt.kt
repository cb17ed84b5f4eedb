/*
 * Arranges a moment's pictures into vertical rows of square tiles, sized from a width that all
 * instances share through the companion. setList stores the list, the number of pictures beyond
 * four and the card mode. It then builds the rows at once or, if no width is known yet, after one
 * post. onMeasure records each measured width and rebuilds the rows when it differs from the width
 * they were built with. Each tile gets its own GestureDetector, whose animation-start callback
 * forwards to loveFoot, and only the tile at position 3 is told how many pictures are hidden.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import app.log4.Logger2
import app.resources3.MomentLogs
import app.util.dpToPx
import com.daltavia.feature.moment.common.bean.MomentImage

class NewMultiImageViewLayoutForTt @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    private val TAG = "NewMultiImageViewLayout"
    /**
     * Passed to each tile's DefaultListener when the tile is built, so a later
     * setOnItemClickListener does not reach tiles already built.
     */
    private var relative: FrameLayout? = null
    /**
     * Count of pictures beyond MAX_VISIBLE_IMAGE_COUNT; for example, 6 pictures give 2.
     */
    private var hideImageCount: Int = 0
    private var mOnItemClickListener: OnItemClickListener? = null
    private var loveFoot: DefaultListener.Callback? = null
    private var mModel: MomentCardView.MomentCardMode? = null
    private var imagesList: List<MomentImage>? = null
    /**
     * Holds the params of the latest tile built, which is the same object that tile uses, so
     * changing it changes that tile.
     */
    var realMomentItemPicLayoutParam: LinearLayout.LayoutParams? = null

    /**
     * 动态计算，单张图片的宽高应该是总宽度 / 行最大图片数
     */
    private fun analyzeImageLayoutParams(lineCount: Int): LinearLayout.LayoutParams {
        // Tiles plus two paddings each fill MAX_WIDTH. With width 1080 and padding 3, two per row
        // give (1080 - 12) / 2 = 534, and 2*534 + 4*3 = 1080. Three give 354, and a lone picture
        // gets (1080 - 6) / 1.5 = 716. Any other count falls back to the two-per-row edge.
        var imageEdge = 0
        when (lineCount) {
            1 -> {
                imageEdge = (((MAX_WIDTH - 2 * IMAGE_PADDING) / 1.5F).toInt())
            }
            2 -> {
                imageEdge = (MAX_WIDTH - 4 * IMAGE_PADDING) / 2
            }
            3 -> {
                imageEdge = (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
            }
            else -> {
                imageEdge = (MAX_WIDTH - 4 * IMAGE_PADDING) / 2
            }
        }
        val realMomentItemPicLayoutParam = LinearLayout.LayoutParams(
            imageEdge, imageEdge
        )
        // A margin of IMAGE_PADDING on each side supplies the two paddings per tile that the edge
        // formula subtracts.
        realMomentItemPicLayoutParam.setMargins(IMAGE_PADDING, 0, IMAGE_PADDING, 0)
        this.realMomentItemPicLayoutParam = realMomentItemPicLayoutParam
        return realMomentItemPicLayoutParam
    }

    private fun createMomentImgView(position: Int, lineCount: Int): MomentItemImageView {
        // Requires imagesList to be non-null and position to be in range, which initView ensures.
        val momentImage = imagesList!![position]
        val context = context
        val momentImgView = MomentItemImageView(context)
        momentImgView.layoutParams = analyzeImageLayoutParams(lineCount)
        momentImgView.id = momentImage.hashCode()
        val gestureDetector = GestureDetector(
            this@NewMultiImageViewLayoutForTt.context, DefaultListener(
                momentImgView,
                relative,
                object : DefaultListener.SvgaListener {

                    override fun onAnimationStarted() {
                        // loveFoot is read only when the animation starts, so it may be set after
                        // the tiles are built.
                        loveFoot?.onEvent()
                    }

                    override fun onLongPressed() {
                    }

                    override fun onSingleClick(e: MotionEvent) {
                        mOnItemClickListener
                    }
                },
                if (mModel == MomentCardView.MomentCardMode.MEMBER_MOMENT || mModel == MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT) {
                    false
                } else {
                    true
                }
            )
        )
        // Each tile passes its touches straight to its own detector, and the detector's result
        // decides whether the touch is consumed.
        momentImgView.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
        }



        // A single picture whose URL contains ".gif" anywhere is fitted whole, and every other
        // picture is cropped to fill its square.
        if ((imagesList?.size ?: 0) == 1) {
            val url = imagesList?.get(0)?.url
            val isGif = url?.contains(".gif") == true
            if (isGif) {
                momentImgView.setScaleType(ImageView.ScaleType.FIT_CENTER)
            } else {
                momentImgView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            }
        } else {
            momentImgView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        }
        // With 7 pictures, the tile at position 3 gets 3 and every other tile gets 0.
        momentImgView.bindData(momentImage, if (position == MAX_VISIBLE_IMAGE_COUNT - 1) hideImageCount else 0)
        return momentImgView
    }


    private var MAX_VISIBLE_IMAGE_COUNT = 4
    /**
     * The MAX_WIDTH the rows were last built with, compared against each new measure.
     */
    private var builtWidth = 0
    private fun initView() {
        orientation = VERTICAL
        removeAllViews()
        // Recorded before the empty check, so an empty list at an unchanged width is not rebuilt
        // on every measure.
        builtWidth = MAX_WIDTH

        if (imagesList == null || imagesList!!.isEmpty()) {
            return
        }

        val imgCount = imagesList!!.size
        when (imgCount) {
            1 -> {
                // A lone picture uses lineCount 1, the two-thirds-width edge.
                val DefaultImgView = createMomentImgView(0, 1)
                addView(DefaultImgView)
            }
            2, 3 -> {
                // Two or three pictures share one row, with the count as lineCount, so each tile
                // takes a half or a third.
                val layer1LineContainer = LinearLayout(context)
                layer1LineContainer.orientation = HORIZONTAL
                layer1LineContainer.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
                addView(layer1LineContainer)

                for (i in 0 until imgCount) {
                    val momentImgView = createMomentImgView(i, imgCount)
                    layer1LineContainer.addView(momentImgView)
                }
            }
            else -> {
                if ((imagesList?.size ?: 0) >= MAX_VISIBLE_IMAGE_COUNT) {
                    // Only the first four pictures are shown, as a 2x2 grid, and the rest are
                    // counted in hideImageCount.
                    val layerCount = 2
                    for (i in 0 until layerCount) {
                        val layerLineContainer = LinearLayout(context)
                        layerLineContainer.orientation = HORIZONTAL
                        layerLineContainer.layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        )

                        if (i != 0) {
                            // The second row gets a gap of twice the padding, matching the two
                            // margins between neighbouring tiles.
                            layerLineContainer.setPadding(0, IMAGE_PADDING * 2, 0, 0)
                        }
                        addView(layerLineContainer)

                        for (j in 0 until layerCount) {
                            // i * 2 + j numbers the tiles 0 and 1 on the first row, and 2 and 3 on
                            // the second.
                            val position = i * 2 + j
                            Logger2.info(
                                TAG,
                                "position:" + position + ", imgList.size:" + imagesList?.size
                            )
                            val momentImgView = createMomentImgView(position, layerCount)
                            layerLineContainer.addView(momentImgView)
                        }
                    }
                }
            }
        }
    }

    /**
     * UNSPECIFIED leaves result at 0, which onMeasure treats as no width, so MAX_WIDTH is left
     * unchanged.
     */
    private fun measureWidth(measureSpec: Int): Int {
        var result = 0
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        when (mode) {
            MeasureSpec.EXACTLY -> {
                result = size
            }
            MeasureSpec.AT_MOST -> {
                // AT_MOST uses the full available size, so it can set MAX_WIDTH as well.
                result = size
            }
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MAX_WIDTH lives in the companion and holds the latest width measured; the images are
        // rebuilt when this view's width differs from the one they were built with.
        val measureWidth = measureWidth(widthMeasureSpec)
        if (measureWidth > 0) {
            MAX_WIDTH = measureWidth
            if (builtWidth != measureWidth) {
                initView()
            }
        }
        // initView runs before super, so newly built children are measured in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        MomentLogs.logger.d(TAG, "onMeasure::")
    }


    fun setList(imgList: List<MomentImage>?, model: MomentCardView.MomentCardMode? = null) {
        // An empty list clears the old pictures, as null does.
        if (imgList != null && imgList.isEmpty()) {
            MomentLogs.logger.e(TAG, "setList:: image list is empty")
            imagesList = imgList
            removeAllViews()
            return
        }
        imagesList = imgList
        hideImageCount = if (imagesList?.size ?: 0 > MAX_VISIBLE_IMAGE_COUNT) {
            (imgList?.size ?: 0) - MAX_VISIBLE_IMAGE_COUNT
        } else {
            0
        }
        // Set before initView, because building a tile reads the mode.
        mModel = model

        // 宽度为0时做下延迟处理
        if (MAX_WIDTH > 0) {
            initView()
        } else {
            // Before the first measure MAX_WIDTH is 0 and every image edge would be
            // negative, so layout waits one frame for onMeasure to record the width.
            post { initView() }
        }
    }

    fun setOnItemClickListener(
        relative: FrameLayout?,
        onItemClickListener: OnItemClickListener?,
        loveFoot: DefaultListener.Callback?
    ) {
        // Only relative and loveFoot are kept here.
        this.relative = relative
        this.loveFoot = loveFoot
    }

    interface OnItemClickListener {
    }

    companion object {
        /**
         * Starts at 0 and is shared by all instances, so once any instance is measured, others can
         * build immediately in setList.
         */
        private var MAX_WIDTH = dpToPx(0)
        private val IMAGE_PADDING = dpToPx(1)
    }
}
