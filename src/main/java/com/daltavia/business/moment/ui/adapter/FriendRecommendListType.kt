/*
 * Renders a horizontally scrolling row of recommendation beans inside a parent list, building one
 * inner FriendRecommendListAdapter and reusing it on every later bind. The instance joins the
 * event bus when constructed and stays subscribed until unregister is called. While subscribed,
 * each DialogEvent updates the apply status of the Member whose id matches and redraws only that
 * card. A text view, shown when isExistRecommend is true, sends a user-setting request on click
 * and posts EmptyEventC when it succeeds. SpaceItemDecoration spaces the cards.
 */
package com.daltavia.business.moment.ui.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.Globals.AppContext
import toast.showToast
import com.cydanix.core.common.data.member.Member
import com.cydanix.dpToPx
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.moment.bean.UserSetting
import com.daltavia.business.moment.databinding.MomentListFriendRecomendBinding
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.base2.EventBus as EventBusManager
import app.event.DialogEvent
import app.event.EmptyEventC
import app.ui.adapter.AdapterItem
import app.moment.api.MomentApi
import app.moment.tracking.MomentTracker
import app.network.ApiClient
import org.greenrobot.eventbus.ThreadMode
import app.net.request.ApiErrorHandler
import app.resources3.LayoutIds
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.services.ServiceLocator
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.tracking3.TrackEvent

class FriendRecommendListType constructor(
    private var context: Context,
    private var baseBeanList: ArrayList<BaseBean>?,
    private var listener: WidgetActionListener,
    private var isExistRecommend: Boolean?,
) : AdapterItem<List<BaseBean>?, RecyclerView.ViewHolder>(baseBeanList) {
    private val className = FriendRecommendListType::class.java.simpleName
    /**
     * Made on the first bind that has data and then kept, so it keeps the position from that first
     * bind.
     */
    private var adapter2: FriendRecommendListAdapter? = null

    init {
        // Registering here means every constructed instance receives DialogEvent until unregister
        // runs.
        EventBusManager.register(this)
    }

    override fun getItemLayoutRes(): Int {
        return LayoutIds.friendRecommendList
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // A null or empty list returns early, so the row keeps whatever views, data and click
        // listener an earlier bind set.
        if (baseBeanList.isNullOrEmpty()) {
            return
        }
        val momentListFriendRecomendBinding = MomentListFriendRecomendBinding.bind(holder.itemView)
        if (adapter2 == null) {
            adapter2 = FriendRecommendListAdapter(position, listener)
        }
        // The identity check stops the adapter from being set again on each rebind, which would
        // make the RecyclerView drop and recreate its item views.
        if (momentListFriendRecomendBinding.recyclerView.adapter !== adapter2) {
            momentListFriendRecomendBinding.recyclerView.adapter = adapter2
        }
        momentListFriendRecomendBinding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        "getItemType, onBindData baseBeanList =${baseBeanList?.size}"
        // The inner adapter gets this item's list, the same list whose size SpaceItemDecoration
        // reads.
        adapter2?.setItems(this.baseBeanList)

        // Checking the count stops the decoration from being added on every bind, which would
        // stack its offsets.
        if (momentListFriendRecomendBinding.recyclerView.itemDecorationCount == 0) {
            momentListFriendRecomendBinding.recyclerView.addItemDecoration(SpaceItemDecoration())
        }
        // A null flag counts as false, so the text is hidden.
        if (isExistRecommend == true) {
            momentListFriendRecomendBinding.text?.show()
        } else {
            momentListFriendRecomendBinding.text?.hide()
        }
        momentListFriendRecomendBinding.text?.setOnClickListener(object : NoDoubleClickListener() {
            // Turns off second-degree friend recommendations and reports the click
            override fun onNoDoubleClick(v: View?) {
                val userSettingCall =
                    ApiClient.getDefaultService(MomentApi::class.java).getUserSetting(1, "recommend_second_degree", 0)
                // Enqueue runs the request off the click, and the result arrives later in one of
                // the two callbacks.
                userSettingCall.enqueue(object : Callback<ResponseBaseBean<UserSetting>> {
                    override fun onResponse(
                        call: Call<ResponseBaseBean<UserSetting>>,
                        response: Response<ResponseBaseBean<UserSetting>>
                    ) {
                        // Only the HTTP status is checked; the body's own result is not read
                        // before the event is posted and the toast shown.
                        if (response.isSuccessful) {
                            EventBusManager.post(EmptyEventC())
                            "可以在隐私设置中恢复展示哦~".showToast()
                        } else {
                            ApiErrorHandler.handleResponse(AppContext.applicationContext, response)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBaseBean<UserSetting>>, throwable: Throwable) {
                        // Network failures are logged only when an error callback is set;
                        // otherwise they pass without notice.
                        if (ApiErrorHandler.errorCallback != null) {
                            ApiErrorHandler.logException(AppContext.applicationContext, throwable, "请求失败")
                        }
                    }
                })

                // Tracking runs right after enqueue, before any response, so the click is recorded
                // whether the request succeeds or fails.
                ServiceLocator.getService(MomentTracker::class.java)?.let {
                    it.track(
                        TrackEvent("app_click")
                            .put("\$title", "friends_moment")
                            .put("\$element_content", "close_recommend")
                    )
                }
            }
        })

    }

    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // With three cards, position 0 gets a 10dp left offset, position 1 gets 8dp left, and
            // position 2 gets 8dp left and 10dp right.
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            val size = parent.adapter?.itemCount
            when {
                // Without an adapter or items, no offsets are applied.
                size == null || size == 0 -> return
                // A single card gets 10dp on both sides.
                size == 1 -> {
                    outRect.left = (10.dpToPx())
                    outRect.right = (10.dpToPx())
                }
                childAdapterPosition == 0 -> outRect.left = 10.dpToPx()
                childAdapterPosition == baseBeanList!!.size - 1 -> {
                    outRect.left = 8.dpToPx()
                    outRect.right = 10.dpToPx()
                }
                else -> outRect.left = 8.dpToPx()
            }
        }
    }

    fun unregister() {
        EventBusManager.unregister(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshRecommendListApplyStatusEvent(refreshDialogEvent: DialogEvent?) {
        // Members are matched by member_id, and the status is written into the adapter's own item
        // object before that one index is redrawn on the main thread.
        adapter2?.getItemList()?.forEachIndexed { i, data ->
            "receiver..data id =${refreshDialogEvent?.member}"
            "data =${data}"
            if (data is Member) {
                if (data.member_id == refreshDialogEvent?.member?.member_id) {
                    "match..${refreshDialogEvent?.member?.apply_friend_status}"
                    data.apply_friend_status = refreshDialogEvent?.member?.apply_friend_status
                    adapter2?.notifyItemChanged(i)
                }
            }
        }
    }
}
