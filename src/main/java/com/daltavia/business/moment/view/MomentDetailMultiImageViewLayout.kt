/*
 * Lays out a moment's images as one image sized from its aspect ratio, two side by side, four in a
 * 2x2 grid, or any other count in rows of three. onMeasure records the available width once in the
 * companion MAX_WIDTH, which every instance shares. setList defers its work with post, so that
 * work runs after a measure pass. It then sizes the square cells, builds layout params in
 * initImageLayoutParams, and calls initView, which creates row layouts and image views through
 * createMomentImgView. Each image view has a gesture detector whose animation-start callback
 * forwards to the loveFoot callback.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import com.cydanix.dpToPx
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentImage
import app.common.ScreenUtils2
import app.resources3.MomentLogs
import app.util.DisplayUtils
import kotlin.math.min

class MomentDetailMultiImageViewLayout constructor(
    context: Context,
    attrs: AttributeSet?,
    @AttrRes defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    private val TAG = "MultiImageViewLayout"

    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Columns per row, rewritten by initView to 2 for four images and 3 for other multi-image
     * counts. createMomentImgView reads it to find the first column, so initView must set it
     * before creating the views.
     */
    private var MAX_PER_ROW_COUNT = 3// 每行显示个数
    private var rowPara: LinearLayout.LayoutParams? = null
    private var onePicPara: LinearLayout.LayoutParams? = null
    private var morePara: LinearLayout.LayoutParams? = null
    private var moreParaColumnFirst: LinearLayout.LayoutParams? = null
    /**
     * Side in pixels of each square cell in multi-image layouts, computed in setList before
     * initImageLayoutParams uses it.
     */
    private var pxMoreWandH = 0// 多张图的宽和高
    private var imagesList: List<MomentImage>? = null// 图片URL
    private var mMoment: Moment? = null

    private var relative: FrameLayout? = null
    /**
     * Read when an animation starts, not when the view is created, so changing it also affects
     * existing image views.
     */
    private var loveFoot: DefaultListener.Callback? = null

    companion object {
        /**
         * Shared by all instances and set only from the first positive measured width, so later
         * instances reuse that width whatever their own width is.
         */
        private var MAX_WIDTH = 0
        /**
         * Height-to-width ratio at or above this counts as vertical or square in
         * initImageLayoutParams.
         */
        const val DEFAULT_SCALE = 0.99
        private val IMAGE_PADDING = ScreenUtils2.dp2px(2f)
        /**
         * Replaced with MAX_WIDTH in setList, so a zero-width single image becomes a square of the
         * full width.
         */
        private var SINGLE_DEFAULT_SIZE = ScreenUtils2.dp2px(135f)
        private var VERTICAL_DEFAULT_WIDTH = ScreenUtils2.dp2px(328f) // 竖图默认尺寸
        private var VERTICAL_DEFAULT_HEIGHT = ScreenUtils2.dp2px(656f)
        private var HORIZONTAL_DEFAULT_WIDTH = ScreenUtils2.dp2px(328f) // 横图默认尺寸
        private var HORIZONTAL_DEFAULT_HEIGHT = ScreenUtils2.dp2px(198f)
    }


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    fun setOnItemClickListener(rel: FrameLayout?, clickListener: OnItemClickListener?, loveFoot: DefaultListener.Callback?) {
        // relative is handed to each DefaultListener when the image view is created, so it must be
        // set before setList's posted work runs.
        relative = rel
        this.loveFoot = loveFoot
    }

    // 初始化布局View
    private fun initView() {
        orientation = VERTICAL
        removeAllViews()
        // Until a width has been measured, the layout params are unset, so only an empty
        // placeholder view is added.
        if (MAX_WIDTH == 0) {
            addView(View(context))
            return
        }
        //单独处理一张图片的情况
        if (!imagesList.isNullOrEmpty()) {
            when (imagesList!!.size) {
                1 -> {
                    addView(createMomentImgView(0, false))
                }
                2 -> {
                    val lineLayout1 = LinearLayout(context)
                    lineLayout1.orientation = HORIZONTAL
                    lineLayout1.layoutParams = rowPara
                    addView(lineLayout1)
                    for (i in 0..1) {
                        val momentImgView = createMomentImgView(i, true)
                        lineLayout1.addView(momentImgView)
                    }
                }
                else -> {

                    // Row count rounds up: 7 images with 3 per row give 7/3 + 1 = 3 rows, and 4
                    // images with 2 per row give 2 rows.
                    MAX_PER_ROW_COUNT = if (imagesList!!.size == 4) 2 else 3

                    // 获得行数
                    val rowCount = (imagesList!!.size / MAX_PER_ROW_COUNT
                            + if (imagesList!!.size % MAX_PER_ROW_COUNT > 0) 1 else 0)

                    for (i in 0 until rowCount) {
                        val lineLayout = LinearLayout(context)
                        lineLayout.orientation = HORIZONTAL
                        lineLayout.layoutParams = rowPara
                        // Rows after the first get IMAGE_PADDING on top as the vertical gap
                        // between rows.
                        if (i != 0) {
                            lineLayout.setPadding(0, IMAGE_PADDING, 0, 0)
                        }
                        // 列数
                        val totalPage: Int =
                                if (imagesList!!.size % MAX_PER_ROW_COUNT == 0) {
                                    MAX_PER_ROW_COUNT
                                } else {
                                    imagesList!!.size % MAX_PER_ROW_COUNT
                                }

                        // Only the last row can be short: with 7 images, 7 % 3 = 1, so the third
                        // row holds one image, at index 0 + 2*3 = 6.
                        val columnCount = if (i == rowCount - 1) totalPage else MAX_PER_ROW_COUNT
                        addView(lineLayout)
                        // 每行的个数
                        for (j in 0 until columnCount) {
                            val momentImgView = createMomentImgView(j + i * MAX_PER_ROW_COUNT, true)
                            lineLayout.addView(momentImgView)
                        }
                    }
                }
            }
        }
    }


    /**
     * 创建单个图片的相关信息
     */
    private fun createMomentImgView(position: Int, isMultiImage: Boolean): MomentItemImageView {
        val image = imagesList!![position]
        //当前的ImageView显示图片
        val momentImgView = MomentItemImageView(context)

        if (isMultiImage) {
            // The first cell of each row uses params without a left margin, and the other cells
            // use morePara, whose left margin is the horizontal gap.
            momentImgView.layoutParams = if (position % MAX_PER_ROW_COUNT == 0) {
                moreParaColumnFirst
            } else morePara
        } else {
            momentImgView.layoutParams = onePicPara
            // Rounded corners are set on the MomentImage itself, and only for the single-image
            // layout.
            image.corners = 20.dpToPx()
        }
        momentImgView.id = image.hashCode()
        val listener = DefaultListener(momentImgView, relative, object : DefaultListener.SvgaListener {
            override fun onAnimationStarted() {
                loveFoot?.onEvent()
            }

            override fun onLongPressed() {
            }

            override fun onSingleClick(e: MotionEvent) {
            }

        })
        // Touch events go only to the detector, so DefaultListener decides which gestures it
        // handles.
        val detector = GestureDetector(context, listener)
        momentImgView.setOnTouchListener { _, event ->
            detector.onTouchEvent(event) }
        // A null moment passes 0 for both sizes.
        momentImgView.setFromPageSize(
            mMoment?.fromPageMomentWidth ?: 0,
            mMoment?.fromPageMomentHeight ?: 0
        )
        //加载图片
        momentImgView.bindData(image)
        return momentImgView
    }


    /**
     * 初始化所有图片布局的相关数据
     */
    private fun initImageLayoutParams() {
        if (imagesList.isNullOrEmpty()) {
            onePicPara = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            // Missing dimensions default to 1, so a ratio can still be computed; a width of
            // exactly 0 is handled below.
            val imageWidth: Int = imagesList?.get(0)?.width ?: 1
            val imageHeight: Int = imagesList?.get(0)?.height ?: 1
            val widthHeightRatio = imageHeight.toFloat() / imageWidth
            val singleFinalWidth: Int
            val singleFinalHeight: Int
            // The ratio is computed before this check, but the zero-width branch never uses it.
            if (imageWidth == 0) {
                //当宽度为0时 依照正方形显示
                singleFinalWidth = SINGLE_DEFAULT_SIZE
                singleFinalHeight = SINGLE_DEFAULT_SIZE
            } else {
                //单图按照实际宽高等比例压缩
                singleFinalWidth = MAX_WIDTH
                //竖图 但是超过了屏幕的高度 按照最大宽v最大高处理显示
                singleFinalHeight = (MAX_WIDTH.toFloat() * widthHeightRatio).toInt().let {
                    // Vertical case: with MAX_WIDTH 1000 and a 1000x3000 image, the height is
                    // 3000. If that exceeds a screen height of 2400, it becomes 656/328*1000 =
                    // 2000.
                    if (widthHeightRatio >= DEFAULT_SCALE) {
                        if (it > DisplayUtils.screenHeight) {
                            (VERTICAL_DEFAULT_HEIGHT.toFloat() / VERTICAL_DEFAULT_WIDTH
                                    * MAX_WIDTH.toFloat()).toInt()
                        } else {
                            it
                        }
                    } else {
                        // Horizontal case: a 1000x100 image gives a height of 100. That is below
                        // the 198dp height in pixels, so it becomes 198/328*1000, about 603.
                        if (it < HORIZONTAL_DEFAULT_HEIGHT) {
                            (HORIZONTAL_DEFAULT_HEIGHT.toFloat() / HORIZONTAL_DEFAULT_WIDTH
                                    * MAX_WIDTH.toFloat()).toInt()
                        } else {
                            it
                        }
                    }
                }
            }
            // When MAX_WIDTH is positive and no greater than the computed width, the width is
            // MAX_WIDTH; otherwise the computed width is kept.
            val imageFinalWidth =
                if (MAX_WIDTH in 1..singleFinalWidth) MAX_WIDTH else singleFinalWidth

            MomentLogs.logger.d(
                TAG, "initImageLayoutParams :: " +
                        "width = $imageFinalWidth, height = $singleFinalHeight"
            )

            onePicPara = LinearLayout.LayoutParams(imageFinalWidth, singleFinalHeight)
        }
        /**  多张图片宽和高  */
        moreParaColumnFirst = LinearLayout.LayoutParams(pxMoreWandH, pxMoreWandH)
        morePara = LinearLayout.LayoutParams(pxMoreWandH, pxMoreWandH)
        // Each non-first cell is offset by IMAGE_PADDING. With three columns, three cells and two
        // gaps add up to MAX_WIDTH, less any remainder from the division.
        morePara!!.setMargins(IMAGE_PADDING, 0, 0, 0)
        rowPara = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT)
    }



    interface OnItemClickListener

    private fun measureWidth(widthMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(widthMeasureSpec)
        var result = MeasureSpec.getSize(widthMeasureSpec)

        when (specMode) {
            // An unspecified width gives 0, so onMeasure records nothing; EXACTLY and AT_MOST both
            // use the spec size.
            MeasureSpec.UNSPECIFIED -> result = 0
            MeasureSpec.AT_MOST -> {
                result = MeasureSpec.getSize(widthMeasureSpec)
            }
        }
        return result
    }


    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is recorded before super.onMeasure and only while MAX_WIDTH is still 0.
        if (MAX_WIDTH == 0) {
            val width = measureWidth(widthMeasureSpec)
            if (width > 0) {
                MAX_WIDTH = width

            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        MomentLogs.logger.d(TAG, "onMeasure::")
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }


    /**
     * 根据布局信息来设置显示View类型
     */

    fun setList(momentData: Moment?) {
        mMoment = momentData
        val momentImageList: List<MomentImage>? = momentData?.moment_images
        // An empty list clears the previous images and views. A null list still proceeds and clears
        // the layout.
        if (momentImageList != null && momentImageList.isEmpty()) {
            MomentLogs.logger.e(TAG, "setList:: image list is empty")
            imagesList = momentImageList
            removeAllViews()
            return
        }
        imagesList = momentImageList
        // Deferring to the message queue lets a pending measure set MAX_WIDTH first. If it is
        // still 0, only the placeholder is shown until setList runs again.
        post {
            if (MAX_WIDTH > 0) {
                val imageWidth = (MAX_WIDTH - IMAGE_PADDING * 2) / 3
                // Two or four images get half-width cells, and other counts get third-width cells.
                // For example, with MAX_WIDTH 1000 and a padding of 4, cells are 496 or 330
                // pixels.
                pxMoreWandH = if (momentImageList?.size == 2 || momentImageList?.size == 4) {
                    (MAX_WIDTH - IMAGE_PADDING * 2) / 2
                } else {
                    (MAX_WIDTH - IMAGE_PADDING * 2) / 3
                }
                SINGLE_DEFAULT_SIZE = MAX_WIDTH
                initImageLayoutParams()
            }
            // Runs even when MAX_WIDTH is 0 or the list is null. In both cases it clears the old
            // views, and with a null list no image is added.
            initView()
            MomentLogs.logger.d(TAG, "setList ::")
        }
    }
}
