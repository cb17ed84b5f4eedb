/*
 * A banner that asks the moment API for recent moods, lists the returned labels in a horizontal
 * row and hides itself on a close tap, a mood tap, a ten-second timer or a hideMoodGuide call.
 * showMoodGuide drives the flow: the response is handled on the main thread, then the view is made
 * visible, an exposure event is sent, key-value counters are updated according to the second tab's
 * id, the timer is armed and the adapter is bound. The shared handler holds only that timer and
 * the disposable holds only the latest request.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ScreenUtils2 as ScreenUtils
import app.util.dpToPx as dp2pxInt
import app.router.Router2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.moment.api.MomentApi
import app.moment2.MomentTabProvider
import app.moment.tracking.MomentTracker
import app.network.ApiClient
import app.services.ServiceLocator
import app.resources.DranoLorManager
import app.storage4.KvStoreManager
import app.tracking3.TrackEvent
import app.util.isContextValid
import com.daltavia.business.moment.databinding.MomentPublishMoodGuideViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.feature.moment.common.adapter.MoodItemAdapter

class MomentPublishMoodGuideView : ConstraintLayout {

    /**
     * Every removeCallbacksAndMessages(null) on this handler cancels the pending auto-hide timer.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private var mBinding: MomentPublishMoodGuideViewBinding? = null

    /**
     * Replaced on each showMoodGuide call and disposed on hide or detach, so a late response
     * cannot show a view that was dismissed.
     */
    private var mDisposable: Disposable? = null

    override fun onDetachedFromWindow() {
        mDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    constructor(context: Context) : super(context) {
        mBinding = MomentPublishMoodGuideViewBinding.inflate(LayoutInflater.from(context), this, true)
        initListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mBinding = MomentPublishMoodGuideViewBinding.inflate(LayoutInflater.from(context), this, true)
        initListener()
    }

    private fun initListener() {
        mBinding?.secondImage?.setOnClickListener(object : NoDoubleClickListener(1000) {
            override fun onNoDoubleClick(v: View) {
                // A manual close cancels the timer so it cannot fire on a later showing.
                mHandler.removeCallbacksAndMessages(null)
                visibility = View.GONE
                // A null second tab fails this check, unlike in showMoodGuide where null counts as
                // 0. When the id is 0, a stored count of 2 becomes 3.
                if (MomentTabProvider.getSecondTab()?.tab_id == 0) {
                    val closeInAllCount = KvStoreManager.store.getInt("close_in_all_count", 0)
                    KvStoreManager.store.putInt("close_in_all_count", closeInAllCount + 1)
                    KvStoreManager.store.putLong("close_in_all_time", System.currentTimeMillis())
                }
            }
        })
    }

    /**
     * 神策埋点-动态部分点击事件
     */
    private fun sensorCommonPopupClick(position: Int) {
        // If the service lookup returns null, no event is sent.
        ServiceLocator.getService(MomentTracker::class.java)
            ?.track(
                TrackEvent("common_popup_click")
                    .put("\$title", "mood_moment")
                    .put("popup_type", position.toString())
                    .put("popup_button_content", "click")
                    .put("attachment_id", "mood_moment"),
            )
    }


    /**
     * 神策埋点-动态部分曝光
     */
    private fun sensorsCommonPopupExpose() {
        ServiceLocator.getService(MomentTracker::class.java)
            ?.track(
                TrackEvent("common_popup_expose")
                    .put("\$title", "mood_moment")
                    .put("attachment_id", "mood_moment"),
            )
    }

    fun hideMoodGuide() {
        // Drops any pending recent-moods request; otherwise only acts when visible, so hiding an
        // already hidden guide leaves any pending timer alone.
        mDisposable?.dispose()
        if (visibility == View.VISIBLE) {
            mHandler.removeCallbacksAndMessages(null)
            visibility = View.GONE
        }
    }

    /**
     * 展示消息气泡
     */
    fun showMoodGuide() {
        // Clears the countdown from an earlier showing, which could otherwise hide this new
        // showing before its ten seconds are up.
        mHandler.removeCallbacksAndMessages(null)
        val recentMood = ApiClient.getDefaultService(MomentApi::class.java).getRecentMoods(2)
        // Only the newest request may reach the subscriber below.
        mDisposable?.dispose()
        // Errors go to an empty consumer, so a failed request leaves the view as it was.
        mDisposable = recentMood.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ res ->
            run {
                val response = res.body()?.data
                // Missing body or data means no display, no event and no counter changes.
                if (response == null) return@subscribe
                if (!context.isContextValid()) return@subscribe
                visibility = View.VISIBLE
                sensorsCommonPopupExpose()
                if ((MomentTabProvider.getSecondTab()?.tab_id ?: 0) == 0) {
                    KvStoreManager.store.putLong("show_in_all_time", System.currentTimeMillis())
                    // Showing resets the stored close time to 0, while the close count is kept.
                    KvStoreManager.store.putLong("close_in_all_time", 0)
                }

                if (MomentTabProvider.getSecondTab()?.tab_id == 5) {
                    KvStoreManager.store.putLong("show_in_mood_last_time", System.currentTimeMillis())
                    //根据日期刷新周期
                    val showInMoodDayTime = KvStoreManager.store.getLong("show_in_mood_day_time", 0)
                    // 24*60*60*1000 = 86,400,000 ms. If the window started at time T and the guide
                    // is shown at T+25h, the window restarts there and the count resets to 0, then
                    // rises to 1 below.
                    if (showInMoodDayTime == 0L || System.currentTimeMillis() - showInMoodDayTime > (24 * 60 * 60 * 1000)) {
                        KvStoreManager.store.putLong("show_in_mood_day_time", System.currentTimeMillis())
                        KvStoreManager.store.putInt("show_in_mood_count", 0)
                    }

                    val showInMoodCount = KvStoreManager.store.getInt("show_in_mood_count", 0)
                    KvStoreManager.store.putInt("show_in_mood_count", showInMoodCount + 1)
                }

                // The guide auto-hides after 10,000 ms unless a close tap or hideMoodGuide clears
                // the timer first.
                mHandler.postDelayed({ visibility = View.GONE }, 10000)
                mBinding?.recyclerView?.apply {
                    layoutManager = LinearLayoutManager(this@MomentPublishMoodGuideView.context, LinearLayoutManager.HORIZONTAL, false)
                }
                // Fits five items with six 16dp gaps. For example, on a 1080 px screen where 16dp
                // is 48 px: (1080 − 288) / 5 = 158 px per item.
                val itemWidth = (ScreenUtils.getScreenWidth(context) - (16.dp2pxInt() * 6)) / 5
                val moodAdapter =
                    MoodItemAdapter(context, response?.label_ids, itemWidth, Color.BLACK)

                mBinding?.recyclerView?.adapter = moodAdapter
                moodAdapter.setClickListener {
                    // Hides the guide before the pending action is set and the next screen is
                    // opened.
                    visibility = View.GONE
                    DranoLorManager.setPendingAction("mood_dialog")
                    // A null item reports label id 0 here, but the route below receives a null
                    // mood id.
                    sensorCommonPopupClick(it?.label_id ?: 0)
                    Router2.build("/moment/type")
                        .addParameter("enter_tab_index", 0)
                        .addParameter("selected_mood_id", it?.label_id).execute()
                }
            }
        }, { })
    }


}
