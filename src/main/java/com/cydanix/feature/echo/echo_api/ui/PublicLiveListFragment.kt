/*
 * Shows a paged, vertically scrolling list of public live rooms for one category and sends
 * exposure and click tracking events for its cards. refreshData and loadMoreData ask the
 * EchoMatchViewModel for a page, and the results come back through mPlayTogetherObserver. That
 * observer replaces mList on page 1, appends only rooms with ids not already listed on later
 * pages, and redraws the adapter. Both data and error results stop the spinner on the refresh
 * layout, which the host must supply through setRefreshView. Tapping a room logs a click, routes
 * to "/live/join", and drops that room from the list if the route reports back its id.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.RouterCallback
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.echo.echo_api.adapter.PublicLiveListAdapter
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.bean.ListBean
import com.cydanix.feature.echo.echo_api.bean.PlayTogetherBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import app.echo.match.EchoMatchViewModel
import app.base2.EventBus
import app.base2.RefreshEvent
import app.services.ServiceLocator
import app.log4.Logger2
import app.moment.tracking.MomentTracker
import app.resid.LayoutIds
import app.resid.ResourceIdsC
import app.router.Router2
import app.router.init
import app.text.isNullish
import app.tracking3.TrackEvent

class PublicLiveListFragment : BaseCommonFragment(true) {
    /**
     * Category read from the arguments in onCreate; while null, requests use category 0.
     */
    private var cType: Int? = null
    private var isRequest = false
    internal var mListAdapter: PublicLiveListAdapter? = null
    /**
     * When true, showing the fragment again reloads page 1; refreshData resets it to false.
     */
    private var mNeedRefreshList = false
    private var refreshView: UiKitRefreshLayout? = null
    private val TAG = "TtWallListFragment"
    val service = EchoMatchViewModel()
    /**
     * One-based index of the last requested page, which the observer uses to choose between
     * replacing and appending.
     */
    private var mPage = 1
    internal val mList = ArrayList<ListBean>()

    private val mMsgIdHashSet = HashSet<String>()
    /**
     * Ids of the cards seen in the previous calVisibleItem pass, with null ids stored as 0.
     */
    private val mLastSensorCardIds = HashSet<Int>()


    @SuppressLint("NotifyDataSetChanged")
    private val mPlayTogetherObserver = Observer<PlayTogetherBean> { bean ->
        val emptyView = view?.findViewById<View>(ResourceIdsC.ic_home_empty)
        refreshView?.stopRefreshAndLoadMore()
        val list = bean?.list
        if (list != null) {
            if (mPage == 1) {
                mList.clear()
                emptyView?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }

            // Ids already shown, with null counted as 0, so repeated rooms from overlapping pages
            // are skipped: with listed ids {3,5} and an incoming page of 5 and 7, only 7 is
            // appended.
            val idArr = HashSet<Int>().apply { mList.forEach { add(it.id ?: 0) } }
            bean.list?.forEach {
                if (!idArr.contains(it.id)) {
                    mList.add(it)
                }
            }
            mListAdapter?.notifyDataSetChanged()
        } else {
            if (mPage == 1) {
                mList.clear()
                emptyView?.visibility = View.VISIBLE
                mListAdapter?.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val mErrorObserver = Observer<ApiResult> {
        refreshView?.stopRefreshAndLoadMore()
    }

    private fun addDataObserver() {
        // Bound to the fragment's lifecycle, so results stop arriving once it is destroyed.
        service.playTogetherLiveData.observe(this, mPlayTogetherObserver)
        service.errorLiveData?.observe(this, mErrorObserver)
    }

    private fun sensorEnterRoomClick(
        title: String,
        element_content: String,
        targetId: String?,
        roomId: Int?
    ) {
        // Nothing is sent if no MomentTracker is registered, and the target and room ids are added
        // only when present.
        ServiceLocator.get(MomentTracker::class.java)?.track(TrackEvent("mutual_click_template").apply {
            put("\$title", title)
            put("\$element_content", element_content)
            if (!isNullish(targetId)) {
                put("mutual_object_id", targetId)
            }
            roomId?.let {
                put("attachment_id", roomId)
            }
        })
    }

    /**
     * 曝光房间
     */
    private fun sensorVisibleCard(bean: ListBean?) {
        // A null bean is still reported, with room_id 0 and a null target user.
        ServiceLocator.get(MomentTracker::class.java)?.track(TrackEvent("live_card_expose").apply {
            put("\$title", "public_tab")
            put("target_user_id", bean?.ext?.leader?.id)
            put("room_id", bean?.id ?: 0)

        })
    }

    /**
     * Reports the visible cards; cards already reported last time are skipped unless [isFirstSensor].
     */
    fun calVisibleItem(isFirstSensor: Boolean) {
        // Positions fall back to 0 when there is no RecyclerView or it has no LinearLayoutManager.
        val recyclerView = view?.findViewById<RecyclerView>(ResourceIdsC.recyclerView)
        var startPosition =
            (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        val endPosition = (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0


        Logger2.info(
            TAG,
            "startPosition $startPosition  endPosition $endPosition"
        )
        // Example: the previous pass saw {1,2,3} and now {2,3,4} are visible, so with
        // isFirstSensor false only 4 is reported.
        for (i in startPosition.rangeTo(endPosition)) {
            val sensorBean = mList.getOrNull(i)
            if (isFirstSensor || !mLastSensorCardIds.contains(sensorBean?.id)) {
                sensorVisibleCard(sensorBean)
            }
        }
        // The set is replaced rather than merged, so a card that scrolls out and back in is
        // reported again.
        mLastSensorCardIds.clear()
        for (i in startPosition.rangeTo(endPosition)) {
            mLastSensorCardIds.add(mList.getOrNull(i)?.id ?: 0)
        }
    }

    override fun initView() {
        super.initView()
        // The list and its adapter are set up only while a context is attached, but the observers
        // and the first load always run.
        context?.let { context ->
            val recyclerView = view?.findViewById<RecyclerView>(ResourceIdsC.recyclerView)
            recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            mListAdapter = PublicLiveListAdapter(context, mList)
            recyclerView?.adapter = mListAdapter
            mListAdapter?.setOnItemClickListener(object : PublicLiveListAdapter.OnItemClickListener {
                override fun onItemClick(bean: ListBean?) {
                    sensorEnterRoomClick(
                        "public_tab",
                        if (bean?.lock_state == true) "knock_public_room" else "enter_public_room",
                        "",
                        bean?.id
                    )
                    val builder = Router2.build3("/live/join")
                    val p0 = LiveParamsBean().apply {
                        this.room_id = bean?.id
                        this.n_type = 1
                        this.room_type = bean?.room_type
                        this.enter_type = "cydanix_tab_list"
                        this.come_from = "cydanix_tab"
                    }
                    val call = builder
                        .init(
                            "live_params",
                            p0
                        )
                        .execute()
                    // The result is read only when the route returns a RouterCallback, and it is
                    // compared against room ids to remove the joined room.
                    @Suppress("UNCHECKED_CAST")
                    (call as? RouterCallback<Any?>)?.setOnResult {
                        mList.find { room -> room.id == it }?.let {
                            mList.remove(it)
                            mListAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            })

        }
        addDataObserver()
        // Loads the first page once the adapter and observers are in place.
        refreshData()
    }

    override fun layoutId(): Int {
        return LayoutIds.fragment_public_live_list
    }

    fun loadMoreData() {
        // The page advances before the request, so the observer treats the response as an append.
        mPage += 1
        service.loadPlayTogether(cType ?: 0, mPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cType = arguments?.getInt(BUNDLE_KEY_C_TYPE)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads only if a refresh was flagged while the fragment was hidden.
        if (!hidden && mNeedRefreshList) {
            refreshData()
        }
    }

    override fun onInvisible() {
        super.onInvisible()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onVisible() {
        super.onVisible()
    }

    fun refreshData() {
        EventBus.post(RefreshEvent(0))
        // Resetting to page 1 makes the next response replace mList instead of extending it.
        mPage = 1
        service.loadPlayTogether(cType ?: 0, mPage)
        mNeedRefreshList = false
    }

    fun setRefreshView(view: UiKitRefreshLayout?) {
        // May be null, in which case the spinner-stop calls in the observers do nothing.
        refreshView = view
    }

    companion object {
        /**
         * Argument key holding the category, read with Bundle.getInt, so a missing entry yields 0.
         */
        const val BUNDLE_KEY_C_TYPE = "c_type"
    }
}
