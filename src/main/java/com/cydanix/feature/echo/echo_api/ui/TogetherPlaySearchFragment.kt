/*
 * Lets the user type a room ID, asks EchoApi.queryIntimateRoom for it, and shows the returned room
 * as a list row that joins the room through the router when tapped. onCreateView builds the
 * binding once and wires the recycler view and listeners. startSearch checks the input and hands
 * it to searchRoomById, whose callback refills playTogetherSearchList and copies it into the
 * adapter's own data list. Rows are built from playTogetherSearchList by position, so that list
 * and the adapter's list must be kept in step.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import app.router.Router2
import app.ui.adapter.AdapterItem
import app.util.InputMethodUtils
import callback.RouterCallback as RoomCallbackHolder
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.echo.echo_api.adapter.PlayTogetherType
import com.cydanix.feature.echo.echo_api.bean.ListBean
import com.cydanix.feature.echo.echo_api.databinding.EchoFragmentTogetherPlaySearchBinding
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import echo.EchoApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import collections.ListUtils

/**
 * Room search screen: one room ID is typed, looked up through EchoApi.queryIntimateRoom, and the single match
 * (if any) is shown as a one-row list.
 */
class TogetherPlaySearchFragment : BaseFragment() {
    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so a reused
     * fragment returns the same root view and its listeners are not attached twice.
     */
    private var mBinding: EchoFragmentTogetherPlaySearchBinding? = null
    private var searchListAdapter: UiKitRecyclerViewAdapter? = null
    /**
     * Read by position when rows are built and searched by id when a join result comes back; after
     * a successful search it holds at most one room.
     */
    private val playTogetherSearchList = ArrayList<ListBean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = EchoFragmentTogetherPlaySearchBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        initRecyclerView()
        initListener()
    }

    private fun initListener() {
        mBinding?.searchIcon?.setOnClickListener {
            // The keyboard is hidden before popping so it does not stay open over the previous
            // screen.
            InputMethodUtils.hideKeyboard(mBinding?.searchInput)
            NavManager.instance.popBackStack()
        }
        mBinding?.searchText?.setOnClickListener {
            startSearch()
        }
        // Acting only on ACTION_UP makes one Enter press start one search rather than one for key
        // down and one for key up; returning false leaves the key event to the field's default
        // handling.
        mBinding?.searchInput?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                startSearch()
            }
            false
        }
        mBinding?.clearIcon?.setOnClickListener {
            mBinding?.searchInput?.setText("")
        }
    }

    private fun initRecyclerView() {
        // The loading indicator starts hidden and is shown only while a request is in flight.
        mBinding?.loadingView?.hide()
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        searchListAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            override fun provideItemType(position: Int): AdapterItem<*, out RecyclerView.ViewHolder>? {
                return PlayTogetherType(
                    requireContext(),
                    ListUtils.getItem(playTogetherSearchList, position),
                    object : PlayTogetherType.OnItemClickListener {
                        override fun onItemClick(bean: ListBean?) {
                            val liveParams = LiveParamsBean()
                            liveParams.room_id = bean?.id //房间号
                            liveParams.n_type = 1
                            liveParams.room_type = bean?.room_type
                            liveParams.enter_type = "search_room"
                            (Router2.build3("/live/join")
                                .addParameter("live_params", liveParams)
                                .execute() as? RoomCallbackHolder<Any?>)?.setOnResult { roomId ->
                                    // 房间已经关闭
                                    val roomBean =
                                        playTogetherSearchList.firstOrNull { it.id == roomId }
                                    // The join result is used only when the router's return value
                                    // casts to a callback holder; the toast appears only when the
                                    // returned roomId equals the id of a room in the current
                                    // search result.
                                    roomBean?.let {
                                        ToastUtils.makeTextToast("房间已关闭")
                                    }
                                }
                        }
                    }
                )
            }
        }
        mBinding?.recyclerView?.adapter = searchListAdapter
    }

    fun searchRoomById(roomId: String?) {
        // The loader is shown here and hidden first thing in both onResponse and onFailure, so
        // every finished request clears it.
        mBinding?.loadingView?.show()
        ApiClient.getDefaultService(EchoApi::class.java).queryIntimateRoom(roomId)
            .enqueue(object : Callback<ResponseBaseBean<ListBean?>?> {
                override fun onResponse(
                    call: Call<ResponseBaseBean<ListBean?>?>,
                    response: Response<ResponseBaseBean<ListBean?>?>
                ) {
                    mBinding?.loadingView?.hide()
                    // Three outcomes: an HTTP failure goes to ApiErrorHandler, a body with a
                    // non-zero code (or no body) shows its error text as a toast, and code 0
                    // updates the list.
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null && body.code == 0) {
                            val bean = body.data
                            bean?.let {
                                // Clearing before adding makes each search replace the previous
                                // result instead of appending to it.
                                playTogetherSearchList.clear()
                                playTogetherSearchList.add(it)
                                if (playTogetherSearchList.isEmpty()) {
                                    mBinding?.recyclerView?.visibility = View.GONE
                                } else {
                                    mBinding?.recyclerView?.visibility = View.VISIBLE
                                }
                                // The adapter keeps its own item list, so the new result is copied
                                // in and the whole list is redrawn.
                                searchListAdapter?.getDataItemList()?.clear()
                                searchListAdapter?.getDataItemList()?.addAll(playTogetherSearchList)
                                searchListAdapter?.notifyDataSetChanged()
                            }
                            // Code 0 with null data means no matching room: the backing list is
                            // emptied and the recycler view hidden.
                            if (bean == null) {
                                playTogetherSearchList.clear()
                                if (playTogetherSearchList.isEmpty()) {
                                    mBinding?.recyclerView?.visibility = View.GONE
                                } else {
                                    mBinding?.recyclerView?.visibility = View.VISIBLE
                                }
                            }
                        } else {
                            ToastUtils.makeTextToast(body?.error)
                        }
                    } else {
                        ApiErrorHandler.handleResponse(
                            AppContext.applicationContext,
                            response
                        )
                    }
                }

                override fun onFailure(call: Call<ResponseBaseBean<ListBean?>?>, t: Throwable) {
                    mBinding?.loadingView?.hide()
                    ApiErrorHandler?.logException(
                        AppContext.applicationContext,
                        t,
                        "请求失败"
                    )
                }
            })
    }

    /**
     * Shared by the search button and the Enter key; TextUtils.isEmpty treats both a null and an
     * empty field as empty and shows a prompt toast instead of querying.
     */
    fun startSearch() {
        InputMethodUtils.hideKeyboard(mBinding?.searchInput)
        val str = mBinding?.searchInput?.text?.toString()
        if (TextUtils.isEmpty(str)) {
            ToastUtils.makeTextToast("请输入房间ID")
        } else {
            searchRoomById(str)
        }
    }

    companion object {
        /**
         * Returns a fresh instance; the fragment takes no arguments bundle.
         */
        fun createFragment(): TogetherPlaySearchFragment {
            return TogetherPlaySearchFragment()
        }
    }
}
