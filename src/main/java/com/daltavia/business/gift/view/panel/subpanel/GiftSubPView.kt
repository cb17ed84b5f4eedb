/*
 * Gift items are shown here in a paged RecyclerView grid of eight items per page, while subclasses
 * supply the root view, the recycler, the empty-state view and the layout setup for each
 * orientation. The root view and recycler are obtained once, during construction, and the
 * background flag is read from XML attributes. setData switches between the empty view and the
 * list, tunes the recycler's cache, shared pool and fling speed, and then hands the list to
 * initHorView or initVerView depending on mOrientation. addIndicators builds the snap helper and
 * dot row once and refreshes the dot count after a delay. show returns everything to page zero,
 * and selection is forwarded to mAdapter.
 */
package com.daltavia.business.gift.view.panel.subpanel

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils2
import app.log4.Logger2
import app.roommode.BoxType
import app.roommode.PageName
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.business.gift.common.panel.IGiftSubPanel
import com.daltavia.business.gift.common.widget.GiftDotIndicator
import com.daltavia.business.gift.common.widget.GiftPagerSnapHelper
import com.daltavia.business.gift.common.widget.GiftRecyclerViewPager
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftClassicAdapter
import fenraria.GiftStyleable
import gift.inflate.GiftItemInflater

abstract class GiftSubPView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IGiftSubPanel {

    private val TAG = "GiftSubPanel"

    companion object {
        /**
         * Items per page: it sets the snap helper's page size, the item view cache size and the
         * divisor for the dot count.
         */
        const val PAGE_ITEM_COUNT = 8
    }

    override var mOrientation: IGiftSubPanel.Orientation = IGiftSubPanel.Orientation.VERTICAL
    override var mPanelType: PageName = PageName.MaskedParty

    var mData: ArrayList<Gift> = arrayListOf()
    var mSelectedGift: Gift? = null
    /**
     * A value of -1 means nothing is selected; setSelectItem writes it, but getSelectPosition
     * reads the adapter instead.
     */
    private var mSelectedPosition: Int = -1
    open var mAdapter: IGiftSubPanel.IAdapter<out RecyclerView.ViewHolder>? = null

    /**
     * view
     */
    private var mView: View? = bindView()
    /**
     * addIndicators, getFullTotalSize and resetIndex use this cached reference, whereas setData
     * calls getRecyclerView() again on each use.
     */
    private var mGiftRecyclerView: GiftRecyclerViewPager? = getRecyclerView()
    override var mEnableSelectMultiNum: Boolean = false

    /**
     * dot indicator
     */
    private var mIndicatorsLayout: LinearLayout? = null
    private var mDotIndicator: GiftDotIndicator? = null
    private var mSnapHelper: GiftPagerSnapHelper? = null
    /**
     * The page listener updates this, and addIndicators passes it to setDotCount so redrawn dots
     * keep the current page highlighted.
     */
    private var mCurrentPage = 0

    /**
     * 背景是否为黑色
     */
    var mIsBlackBg = false

    init {
        mIndicatorsLayout = LinearLayout(context)
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, GiftStyleable.SubPanelAttrs, 0, 0)
        // Defaults to false when the attribute is absent; the TypedArray is recycled right after
        // this single read.
        mIsBlackBg = typedArray.getBoolean(GiftStyleable.SubPanelAttrs_isBlackBg, false)
        typedArray.recycle()

    }


    abstract override fun setListener(listener: IGiftSubPanel.GiftItemListener?)
    abstract override fun showLoadingDialog(type: BoxType?)
    abstract override fun hiddenLoadingDialog(type: BoxType?)
    abstract override fun startItemAnimal(giftId: Int, remain: Int, mCurrentNum: Long)

    /**
     * addIndicators casts the returned view to ViewGroup and adds the dot row to it, so
     * implementations must return a ViewGroup.
     */
    abstract fun bindView(): View
    abstract fun getRecyclerView(): GiftRecyclerViewPager?
    abstract fun getNoDataView(): View?
    abstract fun initHorView(data: List<Gift>)
    abstract fun initVerView(data: List<Gift>)

    // 通过反射修改 RecyclerView 的最大滑动速度
    private fun setRecyclerViewMaxFlingVelocity(obj: RecyclerView, maxVelocity: Int) {
        try {
            // Looks up the field two levels above the runtime class, so it only succeeds when the
            // passed object sits exactly two subclasses below the declaring class; any failure is
            // logged and leaves the velocity unchanged.
            val field = obj.javaClass.superclass.superclass.getDeclaredField("mMaxFlingVelocity")
            field.isAccessible = true
            field[obj] = maxVelocity
        } catch (e: Throwable) {
            Logger2.info("KTest", Log.getStackTraceString(e))
        }
    }

    /**
     * 添加下标点
     */
    fun addIndicators(dataLength: Int, isBackpack: Boolean) {
        Logger2.info(TAG, "addDotIndicators :: giftSize = $dataLength")
        // Setup runs only while the snap helper or the indicator is missing, so later calls just
        // refresh the dot count below.
        if (mGiftRecyclerView != null && (mSnapHelper == null || mDotIndicator == null)) {
            val giftLayoutParams = mGiftRecyclerView?.layoutParams as FrameLayout.LayoutParams?
            giftLayoutParams?.let { it ->
                it.bottomMargin = ScreenUtils2.dp2px(20f)
                mGiftRecyclerView?.layoutParams = it
                Logger2.debug(TAG, "set MarginBottom 20dp")
            }

            // The snap helper pages by PAGE_ITEM_COUNT items and reports page changes to the
            // listener registered below.
            mSnapHelper = GiftPagerSnapHelper(PAGE_ITEM_COUNT).apply {
                attachToRecyclerView(mGiftRecyclerView!!)
            }


            mIndicatorsLayout?.let {
                it.setHorizontalGravity(Gravity.CENTER)
            }

            (mView as ViewGroup).addView(mIndicatorsLayout)
            (mIndicatorsLayout?.layoutParams as FrameLayout.LayoutParams?)?.let { giftParams ->
                Logger2.debug(TAG, "dotIndicator is bottom and center")
                // Centres the dot row horizontally along the bottom edge, inside the margin
                // reserved under the list.
                giftParams.gravity = Gravity.BOTTOM or Gravity.CENTER
                giftParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                giftParams.height = ScreenUtils2.dp2px(20f)
                mIndicatorsLayout?.layoutParams = giftParams
                Logger2.debug(TAG, "setDotIndicator layoutParam")
            }


            mDotIndicator = GiftDotIndicator(context, mIndicatorsLayout, isBackpack)
            mDotIndicator?.attachPager(mSnapHelper)
            mSnapHelper?.addPageListener(object : GiftPagerSnapHelper.PageChangeListener {
                override fun onPageChanged(pageNum: Int) {
                    mCurrentPage = pageNum
                    Logger2.debug(TAG, "SnapHelper setPageListener :: $mCurrentPage")
                }
            })
        }
        // The count is ceiling division: 17 items gives 2 plus 1, so 3 dots, and 16 items gives
        // exactly 2.
        this.postDelayed({
            val dotCount: Int = dataLength /
                    PAGE_ITEM_COUNT + if (dataLength % PAGE_ITEM_COUNT == 0) 0 else 1
            Logger2.debug(TAG, "addDotIndicators ::  indocators count is $dotCount")
            mDotIndicator?.setDotCount(dotCount, mCurrentPage)
        }, 100)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        when (ev.action) {
            // On both press and release, the parent is asked not to intercept, so an enclosing
            // container does not steal the swipe.
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    open fun getData(): ArrayList<out Gift> {
        return mData
    }

    fun getFullTotalSize(dataSize: Int): Int {
        // Returns 0 when there is no recycler; otherwise the recycler computes the padded count.
        return mGiftRecyclerView?.paddedItemCount(dataSize) ?: 0
    }

    /**
     * 继承自: [IGiftSubPanel]
     */
    override fun getSelectItem(): Gift? {
        return mAdapter?.getSelectedGift()
    }

    /**
     * 继承自: [IGiftSubPanel]
     */
    override fun getSelectPosition(): Int? {
        return mAdapter?.getSelectedPosition()
    }

    /**
     * 继承自: [IGiftSubPanel]
     */
    override fun hide() {
        visibility = View.GONE
    }

    /**
     * Brings the list position, the snap helper indices, the dots and mCurrentPage back to page
     * zero together, so they cannot disagree.
     */
    fun resetIndex() {
        mGiftRecyclerView?.scrollToPosition(0)
        mSnapHelper?.mCurrentPageIndex = 0
        mSnapHelper?.mTargetIndex = 0
        mDotIndicator?.selectIndex(0)
        mCurrentPage = 0
    }

    open fun <T : RecyclerView.ViewHolder> setAdapter(adapter: IGiftSubPanel.IAdapter<T>) {
        mAdapter = adapter
    }

    /**
     * 继承自: [IGiftSubPanel]
     */
    override fun <T : Gift> setData(data: List<T>?, type: BoxType?) {
        // A null or empty list shows the no-data view and hides the recycler, and no init method
        // is called.
        if (data.isNullOrEmpty()) {
            getNoDataView()?.visibility = View.VISIBLE
            getRecyclerView()?.visibility = View.GONE
        } else {
            getNoDataView()?.visibility = View.GONE
            getRecyclerView()?.visibility = View.VISIBLE
            getRecyclerView()?.setItemViewCacheSize(PAGE_ITEM_COUNT)
            // Only a GiftClassicAdapter gets the pool shared from GiftItemInflater.
            if (getRecyclerView()?.adapter is GiftClassicAdapter) {
                getRecyclerView()?.setRecycledViewPool(GiftItemInflater.getRecycledViewPool())
            }
            getRecyclerView()?.let {
                // Runs on every non-empty setData; the cap is derived from the platform maximum
                // each time, so repeated calls keep the same value: 1500 becomes 1000.
                setRecyclerViewMaxFlingVelocity(
                    it,
                    (ViewConfiguration.get(it.context).scaledMaximumFlingVelocity / 1.5f).toInt()
                )
            }
            // Any other orientation value leaves the list unset.
            when (mOrientation) {
                IGiftSubPanel.Orientation.HORIZONTAL -> initHorView(data)
                IGiftSubPanel.Orientation.VERTICAL -> initVerView(data)
                else -> {
                }
            }
        }
    }

    /**
     * 继承自: [IGiftSubPanel]
     */
    override fun setSelectItem(gift: Gift?, position: Int) {
        // The selection is kept locally and also pushed to the adapter, which getSelectItem and
        // getSelectPosition read from.
        this.mSelectedGift = gift
        this.mSelectedPosition = position
        mAdapter?.setSelectedGift(gift, position)
    }

    /**
     * 继承自: [IGiftSubPanel]
     */
    override fun show() {
        visibility = View.VISIBLE
        resetIndex()
    }
}
