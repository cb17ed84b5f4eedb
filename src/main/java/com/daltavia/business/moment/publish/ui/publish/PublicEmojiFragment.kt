/*
 * Shows a two-column grid of emoticons for the id passed in the publicEmoji_id argument, loaded
 * page by page from MomentApi.getEmoticons. onCreateView inflates the layout once and runs
 * initView, initData and initListener in that order, because the later two read the id that
 * initView stores. Every request goes through getMomentStates. Its callback hides the loading view
 * and stops refresh and load-more, then replaces or extends the shared list depending on page.
 * Failures with nothing yet on screen bring up an empty view whose retry reloads page 1.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.moment.api2.MomentApi
import com.cydanix.member.common.view.MemberEmptyView
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import com.daltavia.business.moment.publish.ui.publish.adapter.MomentPublicEmojiAdapter
import com.daltavia.business.moment.publish.ui.publish.bean.EmoticonBean
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2
import app.network.ApiClient
import res.R
import app.coroutine2.Globals.ToastUtils

class PublicEmojiFragment : BaseFragment() {
    private var id: String? = null
    private var mAdapter: MomentPublicEmojiAdapter? = null
    private var mView: View? = null
    private var list: ArrayList<EmoticonBean> = ArrayList()
    /**
     * Next page to request; when it is 1, the next response replaces the list. It advances only
     * after a successful response with non-null data.
     */
    private var page = 1

    private fun initData() {
        id?.let { id2 ->
            page = 1
            val mView2 = mView
            val uiKitLoadingView = if (mView2 != null) mView2.findViewById<UiKitLoadingView>(R.id.fl_loading_init) else null
            if (uiKitLoadingView != null) {
                uiKitLoadingView.show()
            }
            getMomentStates(id2, "1")
        }
    }

    private fun initListener() {
        val findViewById = mView
        if (findViewById != null) {
            val uiKitRefreshLayout = findViewById.findViewById<UiKitRefreshLayout>(R.id.momentRefresh)
            // The first lambda resets page and reloads page 1. The trailing lambda requests the
            // current page value; after the first load page is 2, so it asks for "2".
            uiKitRefreshLayout?.setListener({
                id?.let { id2 ->
                    page = 1
                    getMomentStates(id2, "1")
                }
            }) {
                id?.let { id2 -> getMomentStates(id2, page.toString()) }
            }
        }
    }

    private fun initView() {
        val arguments2 = arguments
        // A missing arguments bundle or key falls back to an empty string, so id is non-null after
        // this and initData still sends a request.
        var string = if (!(arguments2 != null)) null else arguments2.getString("publicEmoji_id")
        val str = ""
        if (string == null) {
            string = str
        }
        id = string
        val context = context
        if (context != null) {
            // The adapter is built with list, which is later cleared and appended to in place
            // before notifyDataSetChanged.
            mAdapter = MomentPublicEmojiAdapter(context, list)
            val mView2 = mView
            val recyclerView = if (mView2 != null) mView2.findViewById<RecyclerView>(R.id.public_emoji_recycler) else null
            if (recyclerView != null) {
                recyclerView.layoutManager = GridLayoutManager(context, 2)
            }
            val mView3 = mView
            val recyclerView2 = if (mView3 != null) mView3.findViewById<RecyclerView>(R.id.public_emoji_recycler) else null
            if (recyclerView2 != null) {
                recyclerView2.setAdapter(mAdapter)
            }
        }
    }

    /**
     * parent_id and pa are forwarded unchanged to getEmoticons; callers pass the page number as a
     * string, such as "1" for a reload.
     */
    fun getMomentStates(parent_id: String, pa: String) {
        ApiClient.getDefaultService(MomentApi::class.java).getEmoticons(parent_id, pa).enqueue(object : Callback<ResponseWrapper<ArrayList<EmoticonBean>>> {
            @Override
            override
            fun onFailure(call: ApiCall<ResponseWrapper<ArrayList<EmoticonBean>>>, t: Throwable) {
                val mView2 = mView
                var uiKitLoadingView = if (mView2 != null) mView2.findViewById<UiKitLoadingView>(R.id.fl_loading_init) else null
                if (uiKitLoadingView != null) {
                    uiKitLoadingView.hide()
                }
                val mView3 = mView
                var uiKitRefreshLayout = if (mView3 != null) mView3.findViewById<UiKitRefreshLayout>(R.id.momentRefresh) else null
                if (uiKitRefreshLayout != null) {
                    uiKitRefreshLayout.stopRefreshAndLoadMore()
                }
                ToastUtils.showToast(t.message)
                // The empty view appears only when nothing has loaded yet. A failed load-more
                // keeps the existing items and just shows the toast.
                if (page == 1 && list.isEmpty()) {
                    showEmptyView(R.drawable.networkErrorIcon, "网络未连接", "请检查网络状态", "重新加载")
                }
            }

            @Override
            override
            fun onResponse(call: ApiCall<ResponseWrapper<ArrayList<EmoticonBean>>>, response: Response2<ResponseWrapper<ArrayList<EmoticonBean>>>) {
                val mView2 = mView
                var uiKitLoadingView = if (mView2 != null) mView2.findViewById<UiKitLoadingView>(R.id.fl_loading_init) else null
                if (uiKitLoadingView != null) {
                    uiKitLoadingView.hide()
                }
                val mView3 = mView
                var uiKitRefreshLayout = if (mView3 != null) mView3.findViewById<UiKitRefreshLayout>(R.id.momentRefresh) else null
                if (uiKitRefreshLayout != null) {
                    uiKitRefreshLayout.stopRefreshAndLoadMore()
                }
                var wrapper: ResponseWrapper<ArrayList<EmoticonBean>>? = null
                if (response.isSuccessful) {
                    wrapper = response.body()
                    // Only code 0 with non-null data changes the list; any other code shows the
                    // wrapper's error text as a toast.
                    if (wrapper != null && wrapper.code == 0) {
                        val data = wrapper.data
                        if (data != null) {
                            // After a refresh page is 1, so 20 returned items replace the list and
                            // page becomes 2. A following load-more requests "2", appends its
                            // items, and page becomes 3.
                            if (page == 1) {
                                list.clear()
                                list.addAll(data)
                            } else {
                                list.addAll(data)
                            }
                            val mAdapter2 = mAdapter
                            mAdapter2?.notifyDataSetChanged()
                            page += 1
                        }
                    } else {
                        ToastUtils.showToast(if (wrapper != null) wrapper.error else null)
                    }
                    // Page has already advanced whenever data arrived, so this fires only for a
                    // successful HTTP response with no body, on page 1 with an empty list.
                    if (page == 1 && wrapper == null && list.isEmpty()) {
                        showEmptyView(R.drawable.networkErrorIcon, "网络未连接", "请检查网络状态", "重新加载")
                    }
                } else if (page == 1 && list.isEmpty()) {
                    showEmptyView(R.drawable.networkErrorIcon, "网络未连接", "请检查网络状态", "重新加载")
                }
            }
        })
    }

    @Override
    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mView is kept on the instance, so inflation and the init calls happen only on this
        // fragment's first onCreateView.
        var view: View? = mView
        if (view == null) {
            mView = inflater.inflate(R.layout.layout_public_emoji, container, false)
            view = mView
            if (view != null) {
                val arguments = arguments
                // The view's tag holds the fragment_type argument, or -1 when that is absent.
                view.tag = if (arguments != null) arguments.getInt("fragment_type", -1) else -1
            }
            initView()
            initData()
            initListener()
        }
        return mView
    }

    @Override
    override
    fun onResume() {
        super.onResume()
        setLightStatus(false)
    }

    fun showEmptyView(iconRes: Int = 0, title: String? = "", tag: String? = "", label: String? = "") {
        val findViewById: MemberEmptyView? =
            mView?.findViewById<MemberEmptyView>(R.id.empty_view_group)
        if (findViewById != null) {
            // Retry shows the loader, hides the empty view and requests page "1" without changing
            // page. The callers in this class show the empty view only while page is 1.
            findViewById.showEmptyView(iconRes, title, tag, label, {
                id?.let { id2 ->
                    val mView2 = mView
                    var uiKitLoadingView2 = if (mView2 != null) mView2.findViewById<UiKitLoadingView>(R.id.fl_loading_init) else null
                    if (uiKitLoadingView2 != null) {
                        uiKitLoadingView2.show()
                    }
                    val mView3 = mView
                    val memberEmptyView = if (mView3 != null) mView3.findViewById<MemberEmptyView>(R.id.empty_view_group) else null
                    if (memberEmptyView != null) {
                        memberEmptyView.setVisibility(View.GONE)
                    }
                    getMomentStates(id2, "1")
                }
            })
        }
    }
}
