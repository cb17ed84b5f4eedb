/*
 * Shows the live groups of one tag in a paged two-column grid, loaded from LiveGroupApi by the tag
 * id taken from the fragment arguments. initDataAndView builds the grid and adapter, shows the
 * loading view and requests the first page. Pull-to-refresh resets currentPage to 1 before
 * fetching, while load-more fetches whatever page currentPage holds. Each successful response
 * replaces the items for page 1 or appends them for later pages, then advances currentPage, so it
 * always names the next page to ask for. The parent root fragment calls setSensorsViewIds on every
 * tab switch to turn the adapter's sensors flag on or off and record the tab name.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.list.fragment

import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.base.BaseRecyclerAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomRequestBody
import cn.com.cydanix.feature.maskedball.maskedball_api.list.adapter.LiveGroupCommonAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.list.base.BaseFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.list.bean.LiveGroupBean
import cn.com.cydanix.feature.maskedball.maskedball_api.view.GridDividerItemDecoration
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import com.daltavia.core.uikit.view.UiKitLoadingView
import androidx.recyclerview.widget.RecyclerView
import maskedball.shared.impl.core.module.app.livegroup.api.LiveGroupApi
import maskedball.shared.impl.core.module.app.room.ChatRoomApi
import base.common.core.net.call.NetworkHelper
import app.ui.density.DensityUtils
import app.network.ApiServiceHolder
import android.view.View

class LiveGroupListFragment : BaseFragment() {
    private var mLiveGroupAdapter: LiveGroupCommonAdapter? = null
    /**
     * When true, the next onResume or unhide scrolls to the top and reloads page 1, then clears
     * the flag so the reload happens once.
     */
    private var isNeedRefresh: Boolean = false
    /**
     * Next page to request, starting at 1; it only moves forward after a successful load, so a
     * failed load-more asks for the same page again.
     */
    private var currentPage = 1
    private var mLiveGroupTagId: String = ""
    private var mCurrentTagName: String? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_live_group_list
    }

    override fun initDataAndView() {
        // Without the argument the tag id stays empty and is passed to getLiveGroups unchanged.
        mLiveGroupTagId = arguments?.getString("live_group_tag_id") ?: ""
        initRecyclerView()
        mView?.findViewById<UiKitLoadingView>(R.id.loading)?.show()
        getDataFromService()
    }

    private fun getDataFromService() {
        val liveGroupApi =
                ApiServiceHolder.getService(LiveGroupApi::class.java)
        NetworkHelper.execute(
                liveGroupApi.getLiveGroups(
                        mLiveGroupTagId,
                        currentPage
                ), true
        ) {
            // These lines run before the outcome handlers, so the loading view and the refresh and
            // load-more indicators stop on success, failure and error alike.
            mView?.findViewById<UiKitLoadingView>(R.id.loading)?.hide()
            mView?.findViewById<UiKitRefreshLayout>(R.id.refreshView)?.stopRefreshAndLoadMore()

            onSuccess { _, liveGroups ->
                if (currentPage == 1) {
                    // Page 1 replaces the list so a refresh does not duplicate rows; for example,
                    // after pages 1 and 2 are loaded, a refresh sets currentPage to 1, this branch
                    // replaces the items, and currentPage becomes 2 again.
                    mLiveGroupAdapter?.setItems(liveGroups?.list)

                } else {
                    mLiveGroupAdapter?.addItems(liveGroups?.list)
                }
                currentPage++
                mView?.findViewById<View>(R.id.empty_layout)?.visibility = if(mLiveGroupAdapter?.items?.isNotEmpty() == true) View.GONE else View.VISIBLE
            }

            // On failure or error the loaded items are kept and currentPage is not advanced; the
            // empty layout appears only when the adapter holds no items.
            onFailure { _, _ ->
                mView?.findViewById<View>(R.id.empty_layout)?.visibility = if(mLiveGroupAdapter?.items?.isNotEmpty() == true) View.GONE else View.VISIBLE
            }
            onError{_,_ ->
                mView?.findViewById<View>(R.id.empty_layout)?.visibility = if(mLiveGroupAdapter?.items?.isNotEmpty() == true) View.GONE else View.VISIBLE

            }
        }
    }

    private fun initRecyclerView() {
        mView?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager =
            GridLayoutManager(
                mContext,
                2
            )

        // The grid gap is 4dp converted to pixels; if the conversion returns 0, 10 pixels are used
        // instead so the cells keep a gap.
        var decorationItem: Int = DensityUtils.dpToPx(4f)
        if (decorationItem == 0) {
            decorationItem = 10
        }
        mView?.findViewById<RecyclerView>(R.id.recyclerView)?.addItemDecoration(
            GridDividerItemDecoration(
                decorationItem
            )
        )

        // With no item animator, rows appear without animation when setItems or addItems changes
        // the list.
        mView?.findViewById<RecyclerView>(R.id.recyclerView)?.itemAnimator = null

        // The adapter is only created when a context exists; otherwise mLiveGroupAdapter stays
        // null and every later adapter call in this class does nothing through the safe calls.
        mContext?.run {
            mLiveGroupAdapter = LiveGroupCommonAdapter(mContext!!, ArrayList())
            mView?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = mLiveGroupAdapter
            mLiveGroupAdapter?.setListener(object : BaseRecyclerAdapter.OnItemClickListener<LiveGroupBean.LiveGroupListBean> {
                override fun onItemClick(
                        position: Int,
                        item: LiveGroupBean.LiveGroupListBean?
                ) {
                    // Only room_type 1 enters a chat room, using the clicked item's room_id; a
                    // null item matches no branch and the click is ignored.
                    when (item?.room_type) {
                        1 -> {
                            ChatRoomApi.enterRoom(
                                    context,
                                    MaskRoomRequestBody(
                                            item.room_id,
                                            "4"
                                    )
                            )
                        }
                        2 -> {
                            // 暂不处理
                        }
                        3 -> {
                            // 暂不处理
                        }
                    }
                }
            })
        }

        // onLoadMore fetches currentPage as it stands, which is already one past the last page
        // loaded; onRefresh goes through refreshData to start again at page 1.
        mView?.findViewById<UiKitRefreshLayout>(R.id.refreshView)?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
            override fun onLoadMore() {
                getDataFromService()
            }

            override fun onRefresh() {
                refreshData()
            }
        })
    }


    private fun refreshData() {
        currentPage = 1
        getDataFromService()
    }

    /**
     * Only becoming visible matters here, and the pending refresh runs once because the flag is
     * cleared afterwards.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            return
        }

        if (isNeedRefresh) {
            mView?.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
            refreshData()
            isNeedRefresh = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (isNeedRefresh) {
            mView?.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
            refreshData()
            isNeedRefresh = false
        }
    }


    /**
     * Called by the root fragment with false for every child and then true for the one being
     * shown. It passes the flag to the adapter and stores the tab name; when showing, it walks the
     * grid positions from first to last visible.
     */
    fun setSensorsViewIds(
        isShowing: Boolean = false,
        tabName: String? = null
    ) {
        mLiveGroupAdapter?.setSensorsEnabled(isShowing)
        mCurrentTagName = tabName
        if (!isShowing) {
            return
        }
        // 网格中显示的首尾位置
        val firstVisibleIndex: Int =
           mView?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager?.let {
                (it as? GridLayoutManager)?.findFirstVisibleItemPosition()
            } ?: -1

        // Either index is -1 when the view, layout manager or a visible row is missing, and the
        // walk below is then skipped.
        val lastVisibleIndex: Int =
           mView?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager?.let {
                (it as? GridLayoutManager)?.findLastVisibleItemPosition()
            } ?: -1

        if (firstVisibleIndex >= 0 && lastVisibleIndex >= 0) {
            for (i in firstVisibleIndex..lastVisibleIndex) {
                // Visible positions beyond the adapter's item count are not read, and items with
                // an empty room_id are skipped.
                if (i < (mLiveGroupAdapter?.items?.size ?: 0)) {
                    val content: LiveGroupBean.LiveGroupListBean? = mLiveGroupAdapter?.items?.get(i)
                    if (TextUtils.isEmpty(content?.room_id)) {
                        continue
                    }
                }
            }
        }
    }



}
