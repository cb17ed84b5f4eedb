/*
 * A frame that inflates a layout holding a zoomable big image, a draggable small thumbnail and a
 * cover overlay. setDragList stores the image list and the cover flag, and updateView loads the
 * first entry into the big view and the second into the thumbnail. When covered, the overlay is
 * shown and the thumbnail hidden. A long press or a multi-finger scale on the big image shows the
 * thumbnail for the duration of the gesture. Tapping the thumbnail swaps the two images. The
 * constructor inflates the layout, looks up the views, attaches the listeners and only then adds
 * the content view.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.view.isVisible
import app.common.ScreenUtils2 as ScreenUtils
import app.image2.ImageLoader
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.MomentLogs
import app.resources3.ResourceIds
import app.coroutine2.Globals.ToastUtils
import app.util.dpToPx
import com.daltavia.business.moment.view.scaleview.MomentScaleImageView
import com.daltavia.feature.moment.common.bean.MomentImage

class MomentDragImageViewLayout : FrameLayout {

    private val TAG = "NewMultiImageViewLayout"


    private var contentView: View? = null      //整个view
    private var bigImageView: MomentScaleImageView? = null         //大图
    private var ivNoWatch: ImageView? = null             //不可见背景
    private var llNoWatch: LinearLayout? = null          //不可见内容
    private var tvPublic: TextView? = null               //公开按钮
    private var smallImageView: MomentDragImageView? = null         //小图

    private var imagesList: ArrayList<MomentImage>? = null               //传过来的图片列表
    /**
     * Null and false both mean not covered; only true shows the overlay and hides the thumbnail.
     */
    private var shouldCoverUp: Boolean? = null                //是否图片不可见
    /**
     * Corner radius in dp for the thumbnail and overlay images; showSmallImageBgBlack raises it to
     * 16.
     */
    private var smallImageDragCorner: Float = 10f

    /**
     * Current big and small images, taken from the list's first two entries and swapped by tapping
     * the thumbnail.
     */
    private var bigImage: MomentImage? = null

    private var smallImage: MomentImage? = null

    private var flNoWatch: FrameLayout? = null

    private var mOnItemClickListener: OnItemClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        // initView has to run before initListener, since the listeners are attached to the fields
        // that initView fills.
        contentView = LayoutInflater.from(context).inflate(LayoutIds.momentDragImageViewLayout, null);
        initView()
        initListener()
        addView(contentView)
    }

    private fun updateView() {
        flNoWatch?.isVisible = shouldCoverUp == true

        ImageLoader.loadResource(ivNoWatch, DrawableIds.noWatchPlaceholder, cornerRadius = dpToPx(smallImageDragCorner))

        smallImageView?.isVisible = shouldCoverUp != true
        // A one-item list leaves smallImage null, so the thumbnail is loaded with a null url.
        bigImage = imagesList?.getOrNull(0)
        smallImage = imagesList?.getOrNull(1)
        // The big image gets a nonzero cover colour only when covered.
        ImageLoader.loadImage(bigImageView, bigImage?.url, coverForeacolor = if (shouldCoverUp == true) 0x3C else 0x00)
        ImageLoader.loadImage(smallImageView, smallImage?.url, cornerRadius = dpToPx(smallImageDragCorner))
    }

    fun canBigImageScale(canScale : Boolean){
        if (canScale) {
            bigImageView?.enable()
        }else{
            bigImageView?.disenable()
        }
    }


    fun canSmallImageDrag(canDrag : Boolean){
        smallImageView?.canDrag = canDrag
    }

    fun setDragList(lists: ArrayList<MomentImage>?, shouldCoverUp: Boolean? = false) {
        // An empty list is logged and ignored, keeping the previous images; a null list passes
        // this check, and getOrNull then clears both images.
        if (lists?.isEmpty() == true) {
            MomentLogs.logger.e(TAG, "setDragList:: image list is empty")
            return
        }

        imagesList = lists
        this.shouldCoverUp = shouldCoverUp
        updateView()
    }

    fun initListener() {
        bigImageView?.setOnClickListener {
            // Always reports position 0, whichever image is currently shown big.
            mOnItemClickListener?.onItemClick(bigImageView, 0)
        }
        bigImageView?.setOnLongPressListener(object : MomentScaleImageView.OnLongPressListener {
            override fun onLongPressStart() {
                // While the gesture lasts the thumbnail is shown even when covered; at the end it
                // returns to the visibility set by the cover flag.
                smallImageView?.isVisible = true
            }

            override fun onLongPressEnd() {
                smallImageView?.isVisible = shouldCoverUp != true
            }
        })
        bigImageView?.setOnScaleListener(object : MomentScaleImageView.OnScaleListener {
            override fun onScaleStart(isMoreFinger: Boolean) {
                // Single-finger scaling leaves the thumbnail's visibility unchanged.
                if (isMoreFinger)
                    smallImageView?.isVisible = true
            }

            override fun onScaleEnd(isMoreFinger: Boolean) {
                if (isMoreFinger)
                    smallImageView?.isVisible = shouldCoverUp != true
            }
        })

        smallImageView?.setOnClickListener {
            // Swaps the big and small images and reloads both; unlike updateView, the big image
            // gets a different cover value and also rounded corners.
            val tempMoment = bigImage
            bigImage = smallImage
            smallImage = tempMoment

            ImageLoader.loadImage(bigImageView, bigImage?.url, coverForeacolor = if (shouldCoverUp == true) 0x14 else 0x00, cornerRadius = ScreenUtils.dpToPx(smallImageDragCorner))
            ImageLoader.loadImage(smallImageView, smallImage?.url, cornerRadius = ScreenUtils.dpToPx(smallImageDragCorner))
        }

        // The public button only shows a fixed toast text.
        tvPublic?.setOnClickListener {
            ToastUtils.showTextToast("该功能已下线")
        }
    }

    fun initView() {
        // Any id missing from the inflated layout leaves its field null, and every later use goes
        // through safe calls.
        bigImageView = contentView?.findViewById(ResourceIds.ivBigImage)
        bigImageView?.scaleType = ImageView.ScaleType.CENTER_CROP
        bigImageView?.setIsEnableDoubleClick(false)
        bigImageView?.setIsEnableRotate(false)
        flNoWatch = contentView?.findViewById(ResourceIds.flNoWatch)
        ivNoWatch = contentView?.findViewById(ResourceIds.ivNoWatch)
        llNoWatch = contentView?.findViewById(ResourceIds.llNoWatch)
        tvPublic = contentView?.findViewById(ResourceIds.tvPublic)
        smallImageView = contentView?.findViewById(ResourceIds.ivSmallImage)
    }

    /**
     * Resizes the thumbnail to 100x100 dp when isBig, otherwise 118x157 dp, and gives it a black
     * background.
     */
    fun showSmallImageBgBlack(isBig:Boolean){
        val layoutParams = smallImageView?.layoutParams
        if (isBig) {
            layoutParams?.width = ScreenUtils.dpToPx(100f)
            layoutParams?.height = ScreenUtils.dpToPx(100f)
        }else{
            layoutParams?.width = ScreenUtils.dpToPx(118f)
            layoutParams?.height = ScreenUtils.dpToPx(157f)
        }
        smallImageView?.layoutParams = layoutParams
        smallImageView?.setBackgroundResource(DrawableIds.smallImageBgBlack)
        // The new radius applies only to images loaded later, so call this before setDragList to
        // have it take effect.
        smallImageDragCorner = 16f
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setItemClickListener(itemClickListener: OnItemClickListener) {
        mOnItemClickListener = itemClickListener
    }
}
