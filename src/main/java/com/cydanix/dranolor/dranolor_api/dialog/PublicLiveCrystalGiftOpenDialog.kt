/*
 * Shows a horizontal row of up to four crystal gifts, one per category, and closes itself after a
 * three-second countdown. bindData must be called before the view is first created, because
 * initView reads mData only when onCreateView first inflates the binding. initView builds the
 * items and the adapter, whose item click opens CollectCardExplainDialog. It sizes the list and
 * starts the countdown. The countdown runnable posts itself again every second on a main-thread
 * handler until it dismisses the dialog, and onDestroy clears that handler.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.live.cpgift.NavManager
import app.util.dpToPx
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.dranolor.dranolor_api.ResourceIdsB
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveCrystalGiftOpenViewBinding
import com.cydanix.show
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PublicLiveCrystalGiftOpenDialog : BaseDialogFragment() {

    private var mBinding: PublicLiveCrystalGiftOpenViewBinding? = null
    private var mAdapter: CrystalGiftAdapter? = null
    private var mData: List<Gift>? = null
    private var mItems: List<CrystalGiftItem> = emptyList()
    private var mCountDownSeconds: Int = 3
    private val mCountDownHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Gifts that GiftCategory.fromGift maps to null are dropped, and later gifts in an already
     * filled category are ignored.
     */
    private fun initView() {
        // keep the first gift of each category, in the categories' display order
        val items = mData.orEmpty()
            .mapNotNull { gift -> GiftCategory.fromGift(gift)?.let { CrystalGiftItem(gift, it) } }
            .let { gifts ->
                GiftCategory.displayOrder.mapNotNull { category ->
                    gifts.firstOrNull { item -> item.type == category }
                }
            }
        // The row is capped at MAX_GIFT_COUNT (4) even if displayOrder yields more categories.
        mItems = items.take(MAX_GIFT_COUNT)
        mAdapter = CrystalGiftAdapter(mItems) {
            NavManager.showDialogWithDefaults(CollectCardExplainDialog.createInstance())
        }
        mBinding?.giftList?.apply {
            show()
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The first pass uses the screen width so the row has sizes before layout; the posted
            // pass repeats it with the list's measured width.
            updateGiftListLayout(resources.displayMetrics.widthPixels)
            adapter = mAdapter
            post {
                updateGiftListLayout(width)
            }
        }
        startCountDown()
    }

    private fun startCountDown() {
        // Removing any pending tick first keeps two chains from both counting down the same field.
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownSeconds = 3
        mBinding?.emptyText?.text = "${mCountDownSeconds}s后自动关闭"
        mCountDownHandler.postDelayed(countDownRunnable, 1000L)
    }

    private fun stopCountDown() {
        mCountDownHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Gifts passed after the view has been created are stored but never shown.
     */
    fun bindData(gifts: List<Gift>?) {
        mData = gifts
    }

    private fun updateGiftListLayout(containerWidth: Int) {
        val itemCount = mItems.size
        // With 4 items, a width of 1080 px, an inset of 18 px and spacing of 12 px, the item width
        // is (1080 − 36 − 36) / 4 = 252. The side inset is (1080 − (1008 + 36)) / 2 = 18. With
        // fewer items the width is a fixed 80 dp, and the inset drops to 0 if the row is wider
        // than the list.
        val spacing = (if (itemCount >= MAX_GIFT_COUNT) COMPACT_SPACING_DP else NORMAL_SPACING_DP).dpToPx()
        val itemWidth = if (itemCount >= MAX_GIFT_COUNT) {
            val horizontalInset = COMPACT_HORIZONTAL_INSET_DP.dpToPx()
            ((containerWidth - horizontalInset * 2 - spacing * (MAX_GIFT_COUNT - 1)) / MAX_GIFT_COUNT).coerceAtLeast(1)
        } else {
            NORMAL_ITEM_WIDTH_DP.dpToPx()
        }
        // center the row of items inside the list
        val sideInset = ((containerWidth - (itemWidth * itemCount + (itemCount - 1).coerceAtLeast(0) * spacing)) / 2).coerceAtLeast(0)
        mBinding?.giftList?.setPadding(sideInset, 0, sideInset, 0)
        mAdapter?.updateSizes(
            itemWidth = itemWidth,
            iconSize = itemWidth.coerceAtMost(NORMAL_ICON_SIZE_DP.dpToPx()),
            itemMarginEnd = spacing,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, ResourceIdsB.primaryId)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (mBinding == null) {
            mBinding = PublicLiveCrystalGiftOpenViewBinding
                .inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the handler stops a pending tick from running or dismissing after the fragment
        // is destroyed.
        stopCountDown()
    }

    companion object {
        private const val MAX_GIFT_COUNT = 4
        private const val NORMAL_ITEM_WIDTH_DP = 80
        private const val NORMAL_ICON_SIZE_DP = 80
        private const val NORMAL_SPACING_DP = 16
        private const val COMPACT_SPACING_DP = 4
        private const val COMPACT_HORIZONTAL_INSET_DP = 6
    }

    /**
     * Each tick subtracts one. Starting from 3, the ticks at 1 s and 2 s show 2 and 1, and the
     * tick at 3 s reaches 0 and dismisses without posting again.
     */
    private val countDownRunnable = object : Runnable {
        override fun run() {
            mCountDownSeconds -= 1
            if (mCountDownSeconds <= 0) {
                dismissAllowingStateLoss()
                return
            }
            mBinding?.emptyText?.text = "${mCountDownSeconds}s后自动关闭"
            mCountDownHandler.postDelayed(this, 1000L)
        }
    }
}
