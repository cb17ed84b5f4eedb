/*
 * Shows a horizontally paged set of zoomable images, taken either from local drawable resource ids
 * with a "current/total" label or from remote MomentImage urls with a caller-supplied listener
 * told about each page change. setResData and setUrlData each empty the other mode's list in one
 * shared adapter, reattach it to the ViewPager, jump to the requested page and replace any earlier
 * page-change listener. MomentImageAdapter builds one hidden PhotoView per page and reveals it
 * when a load result arrives. Its loading path depends on the image: tall images are top-aligned,
 * GIFs go through Glide, and other images load a page-sized preview plus a screen-sized image
 * that, once shown, the preview can no longer replace.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.common.ScreenUtils2
import app.image2.ImageLoader
import app.resources3.DrawableIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.daltavia.business.moment.databinding.MomentViewImgIndicatorBinding
import com.daltavia.core.uikit.view.photoview.PhotoView
import com.daltavia.feature.moment.common.bean.MomentImage

class ImageIndicatorView : ConstraintLayout {
    var imgClickListener: MomentImageAdapter.ImageClickListener?
        get() = null
        set(value) {
        }
    private var mBinding: MomentViewImgIndicatorBinding? = null
    /**
     * Created during property initialization, which runs after the superclass constructor and
     * before either constructor body, so it already exists when initView attaches it to the
     * ViewPager.
     */
    private var adapter = MomentImageAdapter(context)
    var mPageChangeListener: OnSizeChangedListener? = null
    /**
     * Last selected page in URL mode; setUrlData and its page listener update it, while setResData
     * leaves it unchanged, so initView always starts at page 0.
     */
    var mPosition = 0

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initView()
    }

    private fun initView() {
        // Inflating with attachToParent true adds the layout's views as children of this
        // ConstraintLayout, so no separate addView is needed.
        mBinding = MomentViewImgIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding?.viewPager?.adapter = adapter
        mBinding?.viewPager?.currentItem = mPosition
    }

    /**
     * Callers pass a 1-based index, so page 0 of four resources shows "1/4".
     */
    private fun showIndicator(index: Int, total: Int) {
        mBinding?.indexText?.text = "$index/$total"
    }

    /**
     * The size is read only when a page is instantiated, so it affects pages built after this
     * call; a zero or negative value falls back to the screen size.
     */
    fun setFromPageImageSize(width: Int, height: Int) {
        adapter?.setImageSize(width, height)
    }

    fun setImageClickListener(listener: MomentImageAdapter.ImageClickListener?) {
        adapter?.setClickListener(null)
    }

    // 没设置listener的，本地资源设置到viewpager
    fun setResData(resIds: ArrayList<Int>, position: Int) {
        adapter?.resIds = resIds
        adapter?.images = ArrayList()
        adapter?.setClickListener(null)
        mBinding?.viewPager?.adapter = adapter
        mBinding?.viewPager?.currentItem = position
        showIndicator(position + 1, resIds.size)
        // Earlier page listeners are removed before this one is added, so only the latest resIds
        // size updates the indicator.
        mBinding?.viewPager?.clearOnPageChangeListeners()
        mBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                showIndicator(position + 1, resIds.size)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }


    /**
     * 设置listener / position，展示第几张图
     * 设置images到viewpager
     */
    fun setUrlData(images: ArrayList<MomentImage>, position: Int, pageChangeListener: OnSizeChangedListener) {
        // The adapter counts images first and falls back to resIds only when images is empty, so
        // resIds is reset here and images is reset in setResData to keep the two modes from
        // mixing.
        adapter?.images = images
        adapter?.resIds = ArrayList()
        adapter?.setClickListener(null)
        mPageChangeListener = pageChangeListener
        // Setting the adapter again makes the ViewPager drop its old pages and build new ones from
        // the lists just assigned.
        mBinding?.viewPager?.adapter = adapter
        mBinding?.viewPager?.currentItem = position
        mPosition = position
        // The current item was set before the listener below is registered, so the listener never
        // hears about the first page; this call reports it directly, with a 0-based position (the
        // third of five images is reported as 2, 5).
        mPageChangeListener?.onSizeChanged(position, images.size)
        mBinding?.viewPager?.clearOnPageChangeListeners()
        mBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                mPageChangeListener?.onSizeChanged(position, images.size)
                mPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        adapter?.notifyDataSetChanged()
    }

    class MomentImageAdapter(context: Context) : PagerAdapter() {
        var images = ArrayList<MomentImage>()
        var resIds = ArrayList<Int>()
        /**
         * Screen dimensions are read once, when the adapter is built, and are used as the
         * full-size load target and as the fallback when no page size is set.
         */
        private var defaultWidth = ScreenUtils2.getScreenWidth(context)
        private var defaultHeight = ScreenUtils2.getScreenHeight(context)
        /**
         * Zero until setImageSize is called; both stay at 0 if the caller never sets them.
         */
        private var pageWidth: Int = 0
        private var pageHeight: Int = 0

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Each page's key is the PhotoView itself, because instantiateItem returns the view it
            // added.
            return view == obj
        }

        override fun getCount(): Int {
            return if (images.isNotEmpty()) {
                images.size
            } else {
                resIds.size
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imgView = PhotoView(container.context)
            imgView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            imgView.scaleType = ImageView.ScaleType.FIT_CENTER
            // Kept hidden until a load callback has something to show; resource pages are made
            // visible at once below.
            imgView.visibility = View.INVISIBLE
            imgView.enable()
            imgView.isEnableDoubleClick = false
            imgView.isEnableRotate = false
            container.addView(imgView)
            if (images.size > 0) {
                val image = images[position]
                // Tall means height greater than three times width: 1000x3500 qualifies because
                // 3500 > 3000, but 1000x3000 does not. These images load without a target size,
                // and a failed load returns without showing the page.
                if (image.height > image.width * 3) {
                    ImageLoader.loadBitmapFromUrl(container.context, image.url, callback = fun(bitmap: Bitmap?) {
                        loadTallImage(imgView, bitmap)
                    })
                } else {
                    container.context?.apply {
                        // Only a lowercase ".gif" url suffix selects Glide's animated path; every
                        // other url goes through the bitmap loader.
                        if (image.url?.endsWith(".gif") == true) {
                            Glide.with(container.context).asGif().load(image.url).diskCacheStrategy(DiskCacheStrategy.ALL).listener(GifLoadListener(imgView)).into(imgView)
                        } else {
                            // Example: with no page size set, both values fall back to the screen
                            // size, say 1080x1920.
                            val width = if (pageWidth <= 0) {
                                defaultWidth
                            } else {
                                pageWidth
                            }
                            val height = if (pageHeight <= 0) {
                                defaultHeight
                            } else {
                                pageHeight
                            }
                            ImageLoader.loadBitmapFromUrl(container.context, image.url, width, height, callback = fun(bitmap: Bitmap?) {
                                loadPreviewImage(imgView, bitmap)
                            })
                            // 预览尺寸小于屏幕尺寸时，再按屏幕尺寸加载大图
                            if (pageWidth < defaultWidth || pageHeight < defaultHeight) {
                                ImageLoader.loadBitmapFromUrl(container.context, image.url, defaultWidth, defaultHeight, callback = fun(bitmap: Bitmap?) {
                                    loadBigImage(imgView, bitmap)
                                })
                            }
                        }
                    }
                }
            } else if (resIds.size > 0) {
                imgView.setImageResource(resIds[position])
                imgView.visibility = View.VISIBLE
            }
            imgView.setOnClickListener { v ->
                onImageClick(v)
            }
            imgView.setOnTouchListener { v, event ->
                onImageTouch(v, event)
            }
            return imgView
        }

        private fun onImageTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
            }
            return false
        }

        private fun onImageClick(v: View?) {
        }

        private fun loadPreviewImage(imgView: PhotoView, bitmap: Bitmap?) {
            // 已加载大图时不再展示预览图
            if (imgView.tag == "big") {
                return
            }
            if (bitmap == null) {
                imgView.setImageResource(DrawableIds.loadFailedImage)
                imgView.visibility = View.VISIBLE
            } else {
                imgView.scaleType = ImageView.ScaleType.FIT_CENTER
                imgView.setImageBitmap(bitmap)
                imgView.visibility = View.VISIBLE
            }
        }

        private fun loadBigImage(imgView: PhotoView, bitmap: Bitmap?) {
            if (bitmap == null) {
                // Keep a preview that is already shown.
                if (imgView.visibility == View.VISIBLE) {
                    return
                }
                imgView.setImageResource(DrawableIds.loadFailedImage)
                imgView.visibility = View.VISIBLE
            } else {
                imgView.scaleType = ImageView.ScaleType.FIT_CENTER
                imgView.setImageBitmap(bitmap)
                // Marks the page so that loadPreviewImage ignores any preview that arrives later.
                imgView.tag = "big"
                imgView.visibility = View.VISIBLE
            }
        }

        fun setImageSize(width: Int, height: Int) {
            pageWidth = width
            pageHeight = height
        }

        private fun loadTallImage(imgView: PhotoView, bitmap: Bitmap?) {
            if (bitmap == null) {
                return
            }
            // Top alignment shows the start of a long image first rather than a shrunken, centered
            // strip.
            imgView.scaleType = ImageView.ScaleType.FIT_START
            imgView.setImageBitmap(bitmap)
            imgView.visibility = View.VISIBLE
        }

        class GifLoadListener(private val imgView: PhotoView) : RequestListener<GifDrawable?> {
            override fun onLoadFailed(e: GlideException?,
                                      model: Any?,
                                      target: Target<GifDrawable?>,
                                      isFirstResource: Boolean): Boolean {
                imgView.setImageResource(DrawableIds.loadFailedImage)
                imgView.visibility = View.VISIBLE
                // Returning true tells Glide the failure is handled, so the failed-image resource
                // set here is left in place.
                return true
            }

            override fun onResourceReady(resource: GifDrawable,
                                         model: Any,
                                         target: Target<GifDrawable?>?,
                                         dataSource: DataSource,
                                         isFirstResource: Boolean): Boolean {
                resource?.setLoopCount(GifDrawable.LOOP_FOREVER)
                imgView.scaleType = ImageView.ScaleType.FIT_CENTER
                imgView.visibility = View.VISIBLE
                // Looping forever makes each GIF keep playing for as long as its page exists.
                return false // 返回false Glide会进行下一步处理，这里需要手动设置 ImageView.ScalType 并且显示 ImageView
            }
        }

        fun setClickListener(listener: ImageClickListener?) {
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the same PhotoView that instantiateItem returned as the page key.
            container.removeView(obj as View)
        }

        interface ImageClickListener

    }
}
