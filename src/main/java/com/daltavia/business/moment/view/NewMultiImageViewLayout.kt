/*
 * Lays out up to nine moment images inside a vertical LinearLayout, picking a fixed arrangement of
 * rows and columns from the image count and sizing every cell from a width that all instances
 * share. setList stores the images, counts how many lie beyond the ninth, and then either builds
 * the children at once or posts the build so that a measure pass can supply that width through
 * onMeasure first. Each cell is a MomentItemImageView whose touches go through a GestureDetector
 * into a DefaultListener. A single tap reports the image's list index to the ItemClickListener,
 * and an animation start fires the Callback. setOnItemClickListener should run before setList,
 * because the overlay FrameLayout is captured when each cell is created.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import app.resources3.MomentLogs
import app.util.dpToPx
import com.daltavia.feature.moment.common.bean.MomentImage

/**
 * 九宫格图片控件,最多显示9张图片
 */
class NewMultiImageViewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Overlay container handed to every DefaultListener. It is read when a cell is built, so a
     * later setOnItemClickListener call does not reach cells that already exist.
     */
    private var relative: FrameLayout? = null
    /**
     * Set only by analyzeImageLayoutParams, to the same square params that method returns; stays
     * null until that method has run.
     */
    var realMomentItemPicLayoutParam: LayoutParams? = null
    /**
     * Fired from onAnimationStarted of any cell. It is read when the event arrives, so it can be
     * set or replaced after the cells exist.
     */
    private var loveFoot: DefaultListener.Callback? = null

    /**
     * 图片数据
     */
    private var imagesList: List<MomentImage>? = null

    /**
     * Recomputed on every setList as the number of images beyond MAX_VISIBLE_IMAGE_COUNT: 12
     * images give 3, and nine or fewer give 0. Only the cell at index 8 receives it.
     */
    private var hideImageCount // 第9张图要隐藏的图片数量
            = 0

    /**
     * Log tag for the setList and onMeasure messages.
     */
    private val TAG = "NewMultiImageViewLayout"

    /**
     * 图片点击监听
     */
    private var mOnItemClickListener: ItemClickListener? = null

    /**
     * 最多显示的图片数量
     */
    private var MAX_VISIBLE_IMAGE_COUNT = 9

    /**
     * Card mode from setList. Each DefaultListener gets false for MEMBER_MOMENT and
     * MEMBER_DETAIL_MOMENT, and true for every other mode, including null.
     */
    private var mModel: MomentCardView.MomentCardMode? = null

    /**
     * Builds square params sized for three cells per row, with left and right margins of
     * IMAGE_PADDING and no top or bottom margin. This differs from createMomentImgViewWithWidth,
     * which sets margins on all four sides.
     */
    private fun analyzeImageLayoutParams(lineCount: Int): LayoutParams {
        val margin: Int
        margin = IMAGE_PADDING

        // 比值数
        val widthHeightRatio: Int
        val maxWidth: Int

        maxWidth = MAX_WIDTH
        // Used as the divisor below, so it is the number of cells that share MAX_WIDTH in one row.
        widthHeightRatio = 3

        // Each of the three cells loses a margin on both sides before the rest is split. With
        // MAX_WIDTH 300 and padding 6: (300 - 3*6*2) / 3 = 88, and 3 * (88 + 12) = 300. Integer
        // division can leave the row a few pixels short when the subtraction does not divide
        // evenly.
        val realWith = (maxWidth - widthHeightRatio * margin * 2) / widthHeightRatio
        val layoutParams = LayoutParams(realWith, realWith)
        layoutParams.setMargins(margin, 0, margin, 0)

        // Saved as a side effect, so each call overwrites the value that an earlier call stored.
        realMomentItemPicLayoutParam = layoutParams

        return layoutParams
    }

    /**
     * 创建图片控件
     */
    private fun createMomentImgView(position: Int, lineCount: Int): MomentItemImageView {
        // Indexes imagesList with !!, so the list must be set and position must be in range, or
        // this throws.
        val image = imagesList!![position]
        val context = context
        val imageView = MomentItemImageView(context)

        val params = analyzeImageLayoutParams(lineCount)
        imageView.layoutParams = params
        // The view id comes from the MomentImage hash code, so two images with equal hash codes in
        // one grid share an id.
        imageView.id = image.hashCode()

        /**
         * 给图片控件设置滑动监听
         */
        val context1 = context
        // Takes the overlay as it is now; the DefaultListener keeps this reference even if
        // setOnItemClickListener later changes the field.
        val relative = relative

        // Long presses are ignored here. Taps and animation starts are forwarded to the outer
        // listeners, which are looked up each time an event fires.
        val svgaListener: DefaultListener.SvgaListener =
            object : DefaultListener.SvgaListener {
                override fun onLongPressed() {
                }

                override fun onSingleClick(e: MotionEvent) {
                    // Reports the captured position, which is the index into imagesList and not
                    // the child's place in the view tree.
                    mOnItemClickListener?.onItemClick(imageView, position)
                }

                override fun onAnimationStarted() {
                    loveFoot?.onEvent()
                }
            }
        val model = mModel
        // The last argument is false only for the two member modes.
        val defaultListener = DefaultListener(
            imageView, relative, svgaListener,
            model != MomentCardView.MomentCardMode.MEMBER_MOMENT && model != MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT
        )
        val detector = GestureDetector(context1, defaultListener)
        // The touch listener returns the detector's result, so whether the touch is consumed
        // depends on what DefaultListener returns for that gesture.
        imageView.setOnTouchListener { v, event -> detector.onTouchEvent(event) }
        // 独图全显示
        if (imagesList?.size ?: 0 == 1 && imagesList?.get(0)?.url?.let {
                it.endsWith(".gif", false)
            } == true
        ) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER)
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        }
        // 超过9张图时, 最后一张显示剩余数量
        val hiddenCount = if (position == MAX_VISIBLE_IMAGE_COUNT - 1) hideImageCount else 0

        /**
         * 展示图片数据
         */
        imageView.bindData(image, hiddenCount)
        // The caller is responsible for adding the returned view to a parent.
        return imageView
    }

    /**
     * 创建指定宽高的图片控件
     * @param position
     * @param width
     * @param height
     */
    private fun createMomentImgViewWithWidth(
        position: Int, width: Int, height: Int,
    ): MomentItemImageView {
        // The builder that initView uses. It has the same tap, animation, scale-type and overflow
        // wiring as createMomentImgView, but the size comes from the caller.
        val image = imagesList!![position]
        val context = context
        val imageView = MomentItemImageView(context)

        val params = LayoutParams(width, height)
        val padding = IMAGE_PADDING
        // Margins on all four sides, so each cell takes width + 2 * IMAGE_PADDING across and
        // height + 2 * IMAGE_PADDING down. The row formulas in initView subtract exactly these
        // margins.
        params.setMargins(padding, padding, padding, padding)

        imageView.layoutParams = params
        // The same hash-code id rule applies here, so equal images produce equal ids.
        imageView.id = image.hashCode()

        /**
         * 给图片控件设置滑动监听
         */
        val context1 = context
        // The overlay is fixed at build time. Clicks and animation starts still go through the
        // fields, so their listeners can change later.
        val relative = relative

        val svgaListener: DefaultListener.SvgaListener =
            object : DefaultListener.SvgaListener {

                override fun onLongPressed() {
                }

                override fun onSingleClick(e: MotionEvent) {
                    mOnItemClickListener?.onItemClick(imageView, position)
                }

                override fun onAnimationStarted() {
                    loveFoot?.onEvent()
                }
            }
        val model = mModel
        // Member moments and member detail moments pass false; any other mode, or no mode, passes
        // true.
        val defaultListener = DefaultListener(
            imageView, relative, svgaListener,
            model != MomentCardView.MomentCardMode.MEMBER_MOMENT && model != MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT
        )
        val detector = GestureDetector(context1, defaultListener)
        // Each cell gets its own detector, so gesture state is never shared between cells.
        imageView.setOnTouchListener { v, event -> detector.onTouchEvent(event) }

        // 独图全显示
        if (imagesList?.size ?: 0 == 1 && imagesList?.get(0)?.url?.let {
                it.endsWith(
                    ".gif", false
                )
            } == true
        ) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER)
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        }
        // 超过9张图时, 最后一张显示剩余数量
        val hiddenCount = if (position == MAX_VISIBLE_IMAGE_COUNT - 1) hideImageCount else 0

        // bindData receives the image and the overflow count together, after the size and touch
        // handling are set up.
        imageView.bindData(image, hiddenCount)
        return imageView
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // Vertical, so each row or single cell added below stacks under the previous one.
        orientation = VERTICAL
        // Clears the previous grid so that a repeated setList rebuilds rather than appends. With a
        // null list nothing is added back, and the layout stays empty.
        removeAllViews()

        imagesList?.let {
            // Every size from 1 to 9 has its own arrangement, and larger lists fall to the else
            // branch. Cell sizes below use W for MAX_WIDTH and P for IMAGE_PADDING.
            if (it.isNotEmpty()) {
                when (it.size) {
                    1 -> {
                        // One square narrower than the row: W 300 and P 6 give (300 - 12) * 160 /
                        // 280 = 164 px.
                        val itemWidth = (MAX_WIDTH - 2 * IMAGE_PADDING) * 160 / 280
                        addView(createMomentImgViewWithWidth(0, itemWidth, itemWidth))
                    }

                    2 -> {
                        val linearLayout = LinearLayout(context)
                        linearLayout.orientation = HORIZONTAL
                        linearLayout.layoutParams =
                            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        addView(linearLayout)

                        // Two cells carry four margins: (300 - 24) / 2 = 138, and 2 * (138 + 12) =
                        // 300 fills the row.
                        val itemWidth = (MAX_WIDTH - 4 * IMAGE_PADDING) / 2
                        linearLayout.addView(
                            createMomentImgViewWithWidth(
                                0, itemWidth, itemWidth
                            )
                        )
                        linearLayout.addView(
                            createMomentImgViewWithWidth(
                                1, itemWidth, itemWidth
                            )
                        )
                    }

                    // One large square on the left, with a column of two small squares stacked on
                    // its right.
                    3 -> {
                        val horizontalLayout = LinearLayout(context)
                        horizontalLayout.orientation = HORIZONTAL
                        horizontalLayout.layoutParams =
                            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        addView(horizontalLayout)

                        // The large cell is (W - 4P) * 2 / 3, for example 184. Together with the
                        // right cells at (W - 4P) / 3 = 92, the row spans 184 + 12 + 92 + 12 =
                        // 300.
                        val linearLayout =
                            createMomentImgViewWithWidth(
                                0, (MAX_WIDTH - 4 * IMAGE_PADDING) * 2 / 3,
                                (MAX_WIDTH - 4 * IMAGE_PADDING) * 2 / 3
                            )
                        horizontalLayout.addView(linearLayout)

                        val rightLayout = LinearLayout(context)
                        rightLayout.orientation = VERTICAL
                        // Wrap width and match height, so the column is only as wide as its cells
                        // and sits beside the large square.
                        rightLayout.layoutParams =
                            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                        horizontalLayout.addView(rightLayout)

                        val itemWidth = (MAX_WIDTH - 4 * IMAGE_PADDING) / 3

                        val itemImage2 = createMomentImgViewWithWidth(1, itemWidth, itemWidth)
                        val itemImage3 = createMomentImgViewWithWidth(2, itemWidth, itemWidth)
                        rightLayout.addView(itemImage2)
                        rightLayout.addView(itemImage3)
                    }

                    // Two rows of two, each cell a (W - 4P) / 2 square, which is 138 in the
                    // running example.
                    4 -> {
                        val linearLayout = LinearLayout(context)
                        val itemWidth = (MAX_WIDTH - 4 * IMAGE_PADDING) / 2
                        linearLayout.orientation = HORIZONTAL
                        linearLayout.layoutParams =
                            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        addView(linearLayout)

                        linearLayout.addView(
                            createMomentImgViewWithWidth(
                                0, itemWidth, itemWidth
                            )
                        )
                        linearLayout.addView(
                            createMomentImgViewWithWidth(
                                1, itemWidth, itemWidth
                            )
                        )

                        val linearLayout2 = LinearLayout(context)
                        linearLayout2.orientation = HORIZONTAL
                        linearLayout2.layoutParams =
                            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        addView(linearLayout2)

                        linearLayout2.addView(
                            createMomentImgViewWithWidth(
                                2, itemWidth, itemWidth
                            )
                        )
                        linearLayout2.addView(
                            createMomentImgViewWithWidth(
                                3, itemWidth, itemWidth
                            )
                        )
                    }

                    // Two cells over three. The lower row uses (W - 6P) / 3 because three cells
                    // carry six margins: (300 - 36) / 3 = 88.
                    5 -> {
                        val linearLayout = LinearLayout(context)
                        linearLayout.orientation = HORIZONTAL
                        linearLayout.layoutParams =
                            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        val itemWidth = (MAX_WIDTH - 4 * IMAGE_PADDING) / 2
                        addView(linearLayout)
                        linearLayout.addView(
                            createMomentImgViewWithWidth(
                                0, itemWidth, itemWidth
                            )
                        )
                        linearLayout.addView(
                            createMomentImgViewWithWidth(
                                1, itemWidth, itemWidth
                            )
                        )

                        val linearLayout2 = LinearLayout(context)
                        linearLayout2.orientation = HORIZONTAL
                        linearLayout2.layoutParams =
                            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        val itemWidth2 = (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
                        addView(linearLayout2)
                        linearLayout2.addView(
                            createMomentImgViewWithWidth(
                                2, itemWidth2, itemWidth2
                            )
                        )
                        linearLayout2.addView(
                            createMomentImgViewWithWidth(
                                3, itemWidth2, itemWidth2
                            )
                        )
                        linearLayout2.addView(
                            createMomentImgViewWithWidth(
                                4, itemWidth2, itemWidth2
                            )
                        )
                    }

                    // The same top as the three-image case (indices 0 to 2), followed by a row of
                    // three (W - 6P) / 3 squares for indices 3 to 5.
                    6 -> {
                        val horizontalLayout = LinearLayout(context)
                        horizontalLayout.orientation = HORIZONTAL
                        horizontalLayout.layoutParams =
                            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        addView(horizontalLayout)

                        /**
                         * 第一张图的宽高
                         */
                        val itemWidth = (MAX_WIDTH - 4 * IMAGE_PADDING) * 2 / 3
                        val linearLayout =
                            createMomentImgViewWithWidth(0, itemWidth, itemWidth)
                        horizontalLayout.addView(linearLayout)

                        val rightLayout = LinearLayout(context)
                        rightLayout.orientation = VERTICAL
                        rightLayout.layoutParams =
                            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                        horizontalLayout.addView(rightLayout)

                        val itemWidth3 = (MAX_WIDTH - 4 * IMAGE_PADDING) / 3

                        val itemImage2 = createMomentImgViewWithWidth(1, itemWidth3, itemWidth3)
                        val itemImage3 = createMomentImgViewWithWidth(2, itemWidth3, itemWidth3)
                        rightLayout.addView(itemImage2)
                        rightLayout.addView(itemImage3)


                        val horizontalLayout2 = LinearLayout(context)
                        horizontalLayout2.orientation = HORIZONTAL
                        horizontalLayout2.layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                        )
                        addView(horizontalLayout2)
                        val itemWidth2 = (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
                        /**
                         * 后三张图的宽高
                         */
                        val itemImage4 =
                            createMomentImgViewWithWidth(3, itemWidth2, itemWidth2)
                        val itemImage5 =
                            createMomentImgViewWithWidth(4, itemWidth2, itemWidth2)
                        val itemImage6 =
                            createMomentImgViewWithWidth(5, itemWidth2, itemWidth2)
                        horizontalLayout2.addView(itemImage4)
                        horizontalLayout2.addView(itemImage5)
                        horizontalLayout2.addView(itemImage6)
                    }

                    // The first image spans the row as a banner, W - 2P wide (288) and (W - 6P) /
                    // 3 high (88), so it matches the height of the two rows of three below it.
                    7 -> {
                        val horizontalLayout = LinearLayout(context)
                        horizontalLayout.orientation = HORIZONTAL
                        horizontalLayout.layoutParams =
                            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        addView(horizontalLayout)
                        horizontalLayout.addView(
                            createMomentImgViewWithWidth(
                                0, MAX_WIDTH - 2 * IMAGE_PADDING,
                                (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
                            )
                        )

                        val horizontalLayout2 = LinearLayout(context)
                        horizontalLayout2.orientation = HORIZONTAL
                        horizontalLayout2.layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                        )
                        addView(horizontalLayout2)
                        val itemWidth2 = (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
                        horizontalLayout2.addView(
                            createMomentImgViewWithWidth(
                                1, itemWidth2, itemWidth2
                            )
                        )
                        horizontalLayout2.addView(
                            createMomentImgViewWithWidth(
                                2, itemWidth2, itemWidth2
                            )
                        )
                        horizontalLayout2.addView(
                            createMomentImgViewWithWidth(
                                3, itemWidth2, itemWidth2
                            )
                        )

                        val horizontalLayout3 = LinearLayout(context)
                        horizontalLayout3.orientation = HORIZONTAL
                        horizontalLayout3.layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                        )
                        addView(horizontalLayout3)
                        val itemWidth3 = (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
                        horizontalLayout3.addView(
                            createMomentImgViewWithWidth(
                                4, itemWidth3, itemWidth3
                            )
                        )
                        horizontalLayout3.addView(
                            createMomentImgViewWithWidth(
                                5, itemWidth3, itemWidth3
                            )
                        )
                        horizontalLayout3.addView(
                            createMomentImgViewWithWidth(
                                6, itemWidth3, itemWidth3
                            )
                        )
                    }

                    // Two cells on top, each (W - 4P) / 2 wide (138) and (W - 6P) / 3 high (88),
                    // then two rows of three 88 px squares for indices 2 to 7.
                    8 -> {
                        val horizontalLayout = LinearLayout(context)
                        horizontalLayout.orientation = HORIZONTAL
                        horizontalLayout.layoutParams =
                            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        addView(horizontalLayout)
                        horizontalLayout.addView(
                            createMomentImgViewWithWidth(
                                0, (MAX_WIDTH - 4 * IMAGE_PADDING) / 2,
                                (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
                            )
                        )
                        horizontalLayout.addView(
                            createMomentImgViewWithWidth(
                                1, (MAX_WIDTH - 4 * IMAGE_PADDING) / 2,
                                (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
                            )
                        )

                        val horizontalLayout2 = LinearLayout(context)
                        horizontalLayout2.orientation = HORIZONTAL
                        horizontalLayout2.layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                        )
                        addView(horizontalLayout2)
                        val itemWidth2 = (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
                        horizontalLayout2.addView(
                            createMomentImgViewWithWidth(
                                2, itemWidth2, itemWidth2
                            )
                        )
                        horizontalLayout2.addView(
                            createMomentImgViewWithWidth(
                                3, itemWidth2, itemWidth2
                            )
                        )
                        horizontalLayout2.addView(
                            createMomentImgViewWithWidth(
                                4, itemWidth2, itemWidth2
                            )
                        )

                        val horizontalLayout3 = LinearLayout(context)
                        horizontalLayout3.orientation = HORIZONTAL
                        horizontalLayout3.layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                        )
                        addView(horizontalLayout3)
                        val itemWidth3 = (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
                        horizontalLayout3.addView(
                            createMomentImgViewWithWidth(
                                5, itemWidth3, itemWidth3
                            )
                        )
                        horizontalLayout3.addView(
                            createMomentImgViewWithWidth(
                                6, itemWidth3, itemWidth3
                            )
                        )
                        horizontalLayout3.addView(
                            createMomentImgViewWithWidth(
                                7, itemWidth3, itemWidth3
                            )
                        )
                    }

                    // Three rows of three equal squares. Index 8 receives hideImageCount, which is
                    // 0 for exactly nine images.
                    9 -> {
                        val horizontalLayout = LinearLayout(context)
                        horizontalLayout.orientation = HORIZONTAL
                        horizontalLayout.layoutParams =
                            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        addView(horizontalLayout)
                        val itemWidth = (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
                        horizontalLayout.addView(
                            createMomentImgViewWithWidth(
                                0, itemWidth, itemWidth
                            )
                        )
                        horizontalLayout.addView(
                            createMomentImgViewWithWidth(
                                1, itemWidth, itemWidth
                            )
                        )
                        horizontalLayout.addView(
                            createMomentImgViewWithWidth(
                                2, itemWidth, itemWidth
                            )
                        )

                        val horizontalLayout2 = LinearLayout(context)
                        horizontalLayout2.orientation = HORIZONTAL
                        horizontalLayout2.layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                        )
                        addView(horizontalLayout2)
                        val itemWidth2 = (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
                        horizontalLayout2.addView(
                            createMomentImgViewWithWidth(
                                3, itemWidth2, itemWidth2
                            )
                        )
                        horizontalLayout2.addView(
                            createMomentImgViewWithWidth(
                                4, itemWidth2, itemWidth2
                            )
                        )
                        horizontalLayout2.addView(
                            createMomentImgViewWithWidth(
                                5, itemWidth2, itemWidth2
                            )
                        )

                        val horizontalLayout3 = LinearLayout(context)
                        horizontalLayout3.orientation = HORIZONTAL
                        horizontalLayout3.layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                        )
                        addView(horizontalLayout3)
                        val itemWidth3 = (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
                        horizontalLayout3.addView(
                            createMomentImgViewWithWidth(
                                6, itemWidth3, itemWidth3
                            )
                        )
                        horizontalLayout3.addView(
                            createMomentImgViewWithWidth(
                                7, itemWidth3, itemWidth3
                            )
                        )
                        horizontalLayout3.addView(
                            createMomentImgViewWithWidth(
                                8, itemWidth3, itemWidth3
                            )
                        )
                    }

                    else -> {
                        // Reached only with ten or more images, because sizes 1 to 9 have their
                        // own branches and an empty list is skipped. Indices 0 to 8 are laid out
                        // as in the nine-image case, and the rest appear only as the count passed
                        // to index 8.
                        if ((imagesList?.size ?: 0) >= 9) {
                            val linearLayout = LinearLayout(context)
                            linearLayout.orientation = HORIZONTAL
                            linearLayout.layoutParams =
                                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                            addView(linearLayout)
                            val itemWidth = (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
                            linearLayout.addView(
                                createMomentImgViewWithWidth(
                                    0, itemWidth, itemWidth
                                )
                            )
                            linearLayout.addView(
                                createMomentImgViewWithWidth(
                                    1, itemWidth, itemWidth
                                )
                            )
                            linearLayout.addView(
                                createMomentImgViewWithWidth(
                                    2, itemWidth, itemWidth
                                )
                            )

                            val linearLayout2 = LinearLayout(context)
                            linearLayout2.orientation = HORIZONTAL
                            linearLayout2.layoutParams =
                                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                            addView(linearLayout2)
                            val itemWidth2 = (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
                            linearLayout2.addView(
                                createMomentImgViewWithWidth(
                                    3, itemWidth2, itemWidth2
                                )
                            )
                            linearLayout2.addView(
                                createMomentImgViewWithWidth(
                                    4, itemWidth2, itemWidth2
                                )
                            )
                            linearLayout2.addView(
                                createMomentImgViewWithWidth(
                                    5, itemWidth2, itemWidth2
                                )
                            )

                            val linearLayout3 = LinearLayout(context)
                            linearLayout3.orientation = HORIZONTAL
                            linearLayout3.layoutParams =
                                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                            addView(linearLayout3)
                            val itemWidth3 = (MAX_WIDTH - 6 * IMAGE_PADDING) / 3
                            linearLayout3.addView(
                                createMomentImgViewWithWidth(
                                    6, itemWidth3, itemWidth3
                                )
                            )
                            linearLayout3.addView(
                                createMomentImgViewWithWidth(
                                    7, itemWidth3, itemWidth3
                                )
                            )
                            linearLayout3.addView(
                                createMomentImgViewWithWidth(
                                    8, itemWidth3, itemWidth3
                                )
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * @param measureSpec
     */
    private fun measureWidth(measureSpec: Int): Int {
        // Returns the spec size only for EXACTLY. AT_MOST yields min(0, size), which is 0 because
        // spec sizes are never negative, and UNSPECIFIED yields 0, so only an exact width spec
        // gives a nonzero result.
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)
        val result = if (specMode == View.MeasureSpec.EXACTLY) {
            specSize
        } else {
            // wrap content
            if (specMode == View.MeasureSpec.AT_MOST) {
                // You can't have more space than your parent.
                Math.min(0, specSize)
            } else {
                // Be whatever you want
                0
            }
        }
        return result
    }


    /**
     * Sets MAX_WIDTH from the first exact width that any instance measures, since the field lives
     * in the companion object. Later measures do not replace it, so every instance then lays out
     * with that first width. Children are measured by the normal LinearLayout pass afterwards.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MAX_WIDTH == 0) {
            val measureWidth: Int = measureWidth(widthMeasureSpec)
            if (measureWidth > 0) {
                MAX_WIDTH = measureWidth
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Logs once per measure pass, which can run many times for one layout.
        MomentLogs.logger.d(TAG, "onMeasure::")
    }

    /**
     * 设置图片列表, 列表为空时直接返回
     */
    fun setList(imagesList: List<MomentImage>?, mModel: MomentCardView.MomentCardMode? = null) {
        // Only an empty list returns early, and it leaves the old grid on screen. A null list
        // continues: it clears imagesList and hideImageCount, and initView then removes every
        // child.
        if (imagesList?.isEmpty() == true) {
            MomentLogs.logger.e(TAG, "setList:: image list is empty")
            return
        }

        this.imagesList = imagesList
        // For example, 14 images give 14 - 9 = 5 hidden, and 9 images give 0.
        hideImageCount = if ((imagesList?.size ?: 0) > MAX_VISIBLE_IMAGE_COUNT) {
            (imagesList?.size ?: 0) - MAX_VISIBLE_IMAGE_COUNT
        } else {
            0
        }
        // Stored before the build, because every DefaultListener created in initView reads the
        // mode.
        this.mModel = mModel

        // With a known width the grid is built at once. Otherwise post places initView on the
        // view's message queue, held until attachment if the view is detached, which gives
        // onMeasure a chance to set MAX_WIDTH first.
        if (MAX_WIDTH > 0) {
            initView()
        } else {
            post {
                initView()
            }
        }
    }


    /**
     * Call this before setList, because relative is captured when cells are built; the click
     * listener and the callback are read when events arrive.
     */
    fun setOnItemClickListener(
        relative: FrameLayout?,
        mOnItemClickListener: ItemClickListener?,
        loveFoot: DefaultListener.Callback?,
    ) {
        this.mOnItemClickListener = mOnItemClickListener
        this.relative = relative
        this.loveFoot = loveFoot
    }

    /**
     * The position is the image's index in the list passed to setList, from 0 to 8; images past
     * the ninth are never reported.
     */
    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }


    /**
     * IMAGE_PADDING is computed once when the class loads. MAX_WIDTH is written by onMeasure only
     * while it equals 0, so both values are shared by every grid in the process.
     */
    companion object {
        /**
         * 图片间距
         */
        private val IMAGE_PADDING = 2.dpToPx()

        /**
         * 控件最大宽度
         */
        private var MAX_WIDTH = 0.dpToPx()
    }
}
