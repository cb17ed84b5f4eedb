/*
 * Lays out a moment's pictures as a vertical stack: one picture sized from its aspect ratio, two
 * side by side, four as a 2×2 grid, and any other count in rows of three. All sizes come from
 * MAX_WIDTH, a companion value taken from the first usable measured width, so setList defers
 * layout with post while it is still zero. setList stores the list, initSize derives tile and
 * single-picture sizes, initImageLayoutParams turns them into LayoutParams, and initView rebuilds
 * the rows with createMomentImgView. The two listeners are read when a gesture fires, but relative
 * is handed to each picture's DefaultListener when the view is built. So setOnItemClickListener
 * must come before setList for relative to take effect.
 */
package com.daltavia.business.moment.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import com.daltavia.feature.moment.common.bean.MomentImage
import app.generated.AppLogger as Logger2
import app.common.ScreenUtils2 as DensityUtils

/**
 * 动态图片显示布局
 */
class MultiImageViewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes attrRes: Int = 0
) : LinearLayout(context, attrs, attrRes) {
    private val TAG = "MultiImageViewLayout"

    companion object {
        /**
         * These companion values are shared by every instance. initSize overwrites the size vars
         * below on each call, so the last list laid out sets them for all.
         */
        private val IMAGE_PADDING = DensityUtils.dp2px(2F)

        private var SINGLE_DEFAULT_SIZE = DensityUtils.dp2px(135F)

        //竖图
        private var VERTICAL_DEFAULT_WIDTH = DensityUtils.dp2px(100F)
        private var VERTICAL_DEFAULT_HEIGHT = DensityUtils.dp2px(178F)

        //横图
        private var HORIZONTAL_DEFAULT_WIDTH = DensityUtils.dp2px(180F)
        private var HORIZONTAL_DEFAULT_HEIGHT = DensityUtils.dp2px(135F)

        /**
         * A height/width ratio at or above this counts as vertical, so square pictures use the
         * vertical height.
         */
        const val DEFAULT_SCALE = 0.99

        //背景宽度
        var MAX_WIDTH: Int = 0
    }

    //item leyout
    private var onePicPara: LinearLayout.LayoutParams? = null
    /**
     * First-column tiles get no left margin while the others get IMAGE_PADDING, so gaps appear
     * only between tiles.
     */
    private var moreParaColumnFirst: LinearLayout.LayoutParams? = null
    private var morePara: LinearLayout.LayoutParams? = null

    //每行最多的数目
    private var MAX_PER_ROW_COUNT = 3

    //图片列表
    private var imagesList: List<MomentImage>? = null
    private var mOnItemClickListener: OnItemClickListener? = null

    //适用于多张图片的大小
    private var pxMoreWandH: Int = 0

    //爱心跳动
    private var loveFoot: DefaultListener.OnLoveListener? = null
    private var rowPara: LinearLayout.LayoutParams? = null
    private var relative: FrameLayout? = null
    private val screenScale: Float

    //计算单图（网络图片图片）宽高的相关变量
    private fun initImageLayoutParams() {
        val width: Int
        val height: Int
        // A null or empty list leaves the single-picture params at wrap content.
        if (imagesList.isNullOrEmpty()) {
            onePicPara = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            //实际高宽
            val picWidth = imagesList?.get(0)?.width ?: 1
            // Missing dimensions default to 1, which gives ratio 1 and the vertical branch.
            val picHeight = imagesList?.get(0)?.height ?: 1
            //图片高宽比
            val ratio = (picHeight.toFloat()) / picWidth
            // 比例不小于0.99按竖图高度处理，否则按横图高度处理
            if (picWidth == 0) {
                width = SINGLE_DEFAULT_SIZE
                height = width
            } else {
                // Height is picked by orientation and width follows the ratio. With a horizontal
                // height of 581, a 1000×500 picture (ratio 0.5) gets width 1162. With a vertical
                // height of 759, a 100×1000 picture (ratio 10) gets 76, which is raised to
                // VERTICAL_DEFAULT_WIDTH/2 = 213.
                height = if (ratio >= DEFAULT_SCALE) VERTICAL_DEFAULT_HEIGHT else HORIZONTAL_DEFAULT_HEIGHT
                width = Math.rint((height / ratio).toDouble()).toInt().let {
                    if (it < VERTICAL_DEFAULT_WIDTH / 2) {
                        VERTICAL_DEFAULT_WIDTH / 2
                    } else it
                }
            }
            // The width is capped at MAX_WIDTH whenever MAX_WIDTH is at least 1. Height is not
            // rescaled, so a capped picture changes proportion.
            val calWidth = if (1 in 1..MAX_WIDTH && width > MAX_WIDTH) MAX_WIDTH else width
            Logger2.logger.d(TAG, "initImageLayoutParams :: width = $calWidth, height = $height")
            onePicPara = LinearLayout.LayoutParams(calWidth, height)
        }

        moreParaColumnFirst = LinearLayout.LayoutParams(pxMoreWandH, pxMoreWandH)
        morePara = LinearLayout.LayoutParams(pxMoreWandH, pxMoreWandH)
        morePara?.setMargins(IMAGE_PADDING, 0, 0, 0)
        rowPara = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * 根据imageView的数量初始化不同的布局,以及计算图片的大小
     */
    private fun initSize(list: List<MomentImage>?) {
        // This is one third of the width left after two gaps. With MAX_WIDTH 1000 and
        // IMAGE_PADDING 5 it is 330, so two pictures get 495-px tiles, four get 429 (330×1.3), and
        // other counts get 330.
        val onePicAddWidth = (MAX_WIDTH - IMAGE_PADDING * 2) / 3
        pxMoreWandH = when (list?.size) {
            2 -> {
                (MAX_WIDTH - IMAGE_PADDING * 2) / 2
            }
            4 -> {
                Math.rint(onePicAddWidth * 1.3).toInt()
            }
            else -> {
                (MAX_WIDTH - IMAGE_PADDING * 2) / 3
            }
        }
        // From 330, the single default is 581, vertical height 759, vertical width 426, horizontal
        // height 581 and horizontal width 775. These must be set before initImageLayoutParams
        // reads them.
        SINGLE_DEFAULT_SIZE = Math.rint(onePicAddWidth * 1.76).toInt()
        VERTICAL_DEFAULT_HEIGHT = Math.rint(onePicAddWidth * 2.3).toInt()
        VERTICAL_DEFAULT_WIDTH = (Math.rint(VERTICAL_DEFAULT_HEIGHT / 1.78)).toInt()
        HORIZONTAL_DEFAULT_HEIGHT = (Math.rint(onePicAddWidth * 1.76)).toInt()
        HORIZONTAL_DEFAULT_WIDTH = (Math.rint(HORIZONTAL_DEFAULT_HEIGHT / 0.75)).toInt()
        initImageLayoutParams()
    }

    private fun initView() {
        orientation = VERTICAL
        // Clearing first makes each call a full rebuild rather than appending to the old rows.
        removeAllViews()
        // Before any width is known, a bare placeholder View is added instead of pictures. The
        // deferred setList path reaches here when measuring still has not set MAX_WIDTH.
        if (MAX_WIDTH == 0) {
            addView(View(context))
            return
        }
        if (imagesList.isNullOrEmpty()) {
            return
        }
        val allSize = imagesList?.size
        imagesList?.let {
            when (it.size) {
                1 -> addView(createMomentImgView(0, false))
                2 -> {
                    // 2张图的布局
                    val linearLayout = LinearLayout(context)
                    linearLayout.orientation = HORIZONTAL
                    linearLayout.layoutParams = rowPara
                    addView(linearLayout)
                    for (i in 0 until it.size) {
                        linearLayout.addView(createMomentImgView(i, true))
                    }
                }
                else -> {
                    // 初始化容器
                    MAX_PER_ROW_COUNT = if (it.size == 4) {
                        2
                    } else {
                        3
                    }
                    // The row count is the ceiling of size over the per-row count, so 7 pictures
                    // give 3 rows and 4 give 2.
                    repeat(
                        ((if (allSize?.mod(MAX_PER_ROW_COUNT) ?: 0 > 0) 1 else 0)
                                + (allSize?.div(MAX_PER_ROW_COUNT) ?: 0))
                    ) { row ->
                        val rowLayout = LinearLayout(context)
                        rowLayout.orientation = HORIZONTAL
                        // 每行的布局
                        rowLayout.layoutParams = rowPara
                        // Rows after the first get top padding as the vertical gap.
                        if (row != 0) {
                            rowLayout.setPadding(0, IMAGE_PADDING, 0, 0)
                        }
                        // columnCount is the size of the last row, for example 1 for 7 pictures
                        // and 3 for 6. Every earlier row is full.
                        val columnCount =
                            if (allSize!! % MAX_PER_ROW_COUNT == 0) MAX_PER_ROW_COUNT else allSize % MAX_PER_ROW_COUNT
                        addView(rowLayout)
                        // 容器中画图片
                        repeat(if (row == ((allSize / MAX_PER_ROW_COUNT) + (if (allSize % MAX_PER_ROW_COUNT > 0) 1 else 0) - 1)) columnCount else MAX_PER_ROW_COUNT) { col ->
                            val position = col + row * MAX_PER_ROW_COUNT
                            // Row-major index: with 3 per row, row 1, column 2 is picture 5.
                            rowLayout.addView(createMomentImgView(position, true))
                        }
                    }
                }
            }

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createMomentImgView(position: Int, more: Boolean): MomentItemImageView {
        // The position must be a valid index into imagesList, which callers derive from its size.
        val image: MomentImage = imagesList!![position]
        val imageView = MomentItemImageView(context)
        if (more) {
            imageView.layoutParams =
                if (position % MAX_PER_ROW_COUNT == 0) moreParaColumnFirst else morePara
        } else {
            // 单张图片
            imageView.layoutParams = onePicPara
        }
        imageView.id = image.hashCode()
        val it = object : DefaultListener.GestureCallback {
            override fun onDoubleClick() {
                loveFoot?.onLove()
            }

            override fun onSingleClick(e: MotionEvent) {
                mOnItemClickListener?.onItemClick(imageView, position)
            }

            override fun onLongPress() {
            }
        }
        // relative is captured at this point, so later changes to it do not reach views already
        // built.
        val detector = GestureDetector(context, DefaultListener(imageView, relative, it))
        // The detector's result is returned, so the touch is consumed only when the detector
        // handles it.
        imageView.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
        }
        imageView.bindData(image)
        return imageView
    }

    private fun measureWidth(widthMeasureSpec: Int): Int {
        // 测量宽度
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        // UNSPECIFIED yields 0, which onMeasure ignores, leaving MAX_WIDTH unset.
        return when (widthSpecMode) {
            MeasureSpec.EXACTLY -> widthSpecSize
            // AT_MOST uses the full available size, so it can set MAX_WIDTH as well.
            MeasureSpec.AT_MOST -> widthSpecSize
            else -> 0
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MAX_WIDTH is shared and set only once, from the first positive width seen by any
        // instance.
        if (MAX_WIDTH == 0) {
            measureWidth(widthMeasureSpec).let {
                if (it > 0) {
                    MAX_WIDTH = it
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Logger2.logger.d(TAG, "onMeasure::")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * 初始化数据
     */
    fun setList(list: List<MomentImage>?) {
        // An empty list clears the old pictures, as null does.
        if (list != null && list.isEmpty()) {
            Logger2.logger.e(TAG, "setList:: image list is empty")
            imagesList = list
            removeAllViews()
            return
        }
        // The post callback runs after the current message queue, by which time a measure pass may
        // have set MAX_WIDTH. If it has not, initSize is skipped and initView shows only the
        // placeholder.
        imagesList = list
        if (MAX_WIDTH <= 0) {
            post {
                if (MAX_WIDTH > 0) {
                    initSize(list)
                }
                initView()
                Logger2.logger.d(TAG, "setList ::")
            }
        } else {
            initSize(list)
            initView()
            Logger2.logger.d(TAG, "setList ::")
        }
    }

    /**
     * 设置监听
     */
    fun setOnItemClickListener(
        relative: FrameLayout?, onItemClickListener: OnItemClickListener?, loveFoot: DefaultListener.OnLoveListener?
    ) {
        mOnItemClickListener = onItemClickListener
        // Only views built after this call receive the new relative.
        this.relative = relative
        this.loveFoot = loveFoot
    }

    interface OnItemClickListener {
        /**
         * 当这组图中的某一张图片被点击的时候调用
         *
         * @param view    被点击的imageView
         * @param position 被点击的图片在这组图中的位置
         */
        fun onItemClick(view: View?, position: Int)
    }

    init {
        // This is the display height plus 150 over the display width, for example (2400 + 150) /
        // 1080 ≈ 2.36.
        screenScale = (DensityUtils.getDisplayHeight(context) + 150) / DensityUtils.getDisplayWidth(context).toFloat()
    }

    inner class ImageOnClickListener(private val position: Int) : View.OnClickListener {

        override fun onClick(v: View) {
            mOnItemClickListener?.onItemClick(v, position)
        }
    }
}
