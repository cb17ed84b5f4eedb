/*
 * Shows a bottom sheet that loads the user's moment friends into a paged list, lets the user tick
 * members, and returns the ticked members through the callback given to setData when submit is
 * pressed. initDataAndView looks up the views, then builds a UiKitRecyclerViewPage. That page
 * pulls rows from getDataObservable and asks getItemType for each row's view type. Row clicks come
 * back through mItemListener, which keeps mSelectedMapMembers in sync. The placeholder is updated
 * both by the page listener and from inside the data mapping, so the two updates can overlap.
 */
package com.daltavia.business.moment.publish.ui.publish

import app.ui.adapter.AdapterItem
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.moment.api2.MomentApi
import app.callback.DataCallback
import com.cydanix.core.common.data.member.Member
import com.cydanix.view.bottomSheet.BaseFullBottomSheetFragment
import com.daltavia.business.moment.publish.bean.RequestMemberList
import com.daltavia.business.moment.publish.ui.publish.adapter.MomentPublishFriendsItemType
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.core.uikit.view.UiKitPlaceholderView
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import com.daltavia.core.uikit.view.recycleview.UiKitRecyclerViewPage
import app.datasource.ListDataSource
import app.generated.AppLogger
import app.generated.LibraryResourceIds
import app.generated.ResourceIdTable
import app.generated.StyleResourceIds
import moment.ViewResultCallback
import app.network.ApiClient
import io.reactivex.Observable
import app.net.request.ApiErrorHandler
import scheduling.postDelayed
import app.util.isContextValid

/**
 * @desc   选择朋友
 */
class SelectFriendsFragment : BaseFullBottomSheetFragment(), ListDataSource {
    private var mDialogClose: TextView? = null
    private var mDialogSubmit: TextView? = null
    private var mDialogList: RecyclerView? = null
    private var mRefreshLayout: UiKitRefreshLayout? = null
    private var mPlaceholderView: UiKitPlaceholderView? = null
    private var mLoadingView: UiKitLoadingView? = null

    private val TAG = "SelectorFriendsFragment"

    // 回调
    private var mListener: ViewResultCallback<HashMap<String, Member>>? = null

    // 页码 1
    private var mPage = 1

    // 选中的成员 HashMap
    private val mSelectedMapMembers = HashMap<String, Member>()

    private var mUiPage: UiKitRecyclerViewPage? = null

    /**
     * Returns without building the page if the context, list or refresh layout is missing, so it
     * must run after initView has looked the views up. Load-more is disabled, so only refreshes
     * fetch data; the closing refresh() starts the first load.
     */
    private fun initRecyclerView() {
        val safeContext = context ?: return
        val recyclerView = mDialogList ?: return
        val refreshLayout = mRefreshLayout ?: return

        val itemLayoutManager = LinearLayoutManager(safeContext)
        mUiPage = UiKitRecyclerViewPage(
            recyclerView,
            itemLayoutManager,
            this
        ).setRefreshLayout(refreshLayout)
            .setLoadMoreEnabled(false)
            .setListener(object : UiKitRecyclerViewPage.Listener {
                override fun onStart() {
                    // The spinner appears only for the first page, since mPage becomes 2 after the
                    // first success.
                    if (mPage == 1) {
                        mLoadingView?.show()
                    }
                }

                override fun onError(throwable: Throwable) {
                    mLoadingView?.hide()
                    if (!safeContext.isContextValid()) return
                    val errorMessage = ApiErrorHandler.getErrorMessage(
                        safeContext, throwable, "请求失败"
                    )
                    // If the adapter can't be reached, the page counts as empty, so the error
                    // placeholder is still shown.
                    val isPageEmpty = mUiPage?.getAdapter()?.getDataItemList()?.isEmpty() ?: true
                    showEmptyDataView(isPageEmpty, errorMessage)
                }

                override fun onSuccess(data: List<Any>) {
                    mLoadingView?.hide()
                    // The placeholder shows only when the adapter already holds no items and the
                    // new batch is also empty; mPage advances after every successful load.
                    val isPageEmpty = mUiPage?.getAdapter()?.getDataItemList().isNullOrEmpty() && data.isNullOrEmpty()
                    showEmptyDataView(isPageEmpty, null)
                    mPage += 1
                }
            })
        mUiPage?.refresh()
    }

    private fun initListener() {
        mDialogClose?.setOnClickListener {
            dismiss()
        }
        // Passes the fragment's own map object to the listener and then closes the sheet.
        mDialogSubmit?.setOnClickListener {
            mListener?.onResult(it, mSelectedMapMembers)
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return LibraryResourceIds.layoutSelectFriends
    }

    override fun initDataAndView() {
        initView()
    }

    /**
     * setOnClickListener makes a view clickable again, so setSubmitButtonClickable(false) has to
     * run after initListener for submit to start disabled.
     */
    private fun initView() {
        mDialogList = mView?.findViewById(ResourceIdTable.resourceId2131300569)
        mRefreshLayout = mView?.findViewById(ResourceIdTable.resourceId2131303522)
        mLoadingView = mView?.findViewById(ResourceIdTable.resourceId2131300459)
        mDialogClose = mView?.findViewById(ResourceIdTable.resourceId2131301811)
        mDialogSubmit = mView?.findViewById(ResourceIdTable.resourceId2131301812)
        mPlaceholderView = mView?.findViewById(ResourceIdTable.resourceId2131297306)
        // 初始化 RecyclerView
        initRecyclerView()

        // 事件
        initListener()
        // 设置按钮不可点击
        setSubmitButtonClickable(false)
    }

    /**
     * 设置提交按钮的点击状态
     * @param isClickable: true 可以点击， false 不可以点击
     */
    private fun setSubmitButtonClickable(isClickable: Boolean) {
        // 更新按钮的点击
        mDialogSubmit?.alpha = if (isClickable) 1.0f else 0.5f
        mDialogSubmit?.isClickable = isClickable
    }

    /**
     * Chooses placeholder type 0 when there is no message and 1 when there is one; tapping the
     * placeholder triggers a fresh refresh.
     */
    private fun showEmptyDataView(empty: Boolean, errorMsg: String?) {
        if (empty) {
            // 没有错误信息时为 0，有错误信息时为 1
            val type = if (TextUtils.isEmpty(errorMsg)) {
                0
            } else if (errorMsg == context?.getString(StyleResourceIds.resourceString626) || errorMsg == context?.getString(
                    StyleResourceIds.resourceString627
                )
            ) {
                1
            } else {
                1
            }
            mPlaceholderView?.setPlaceholderType(type)
            mPlaceholderView?.setVisibility(View.VISIBLE)
            mPlaceholderView?.setOnClickListener {
                mUiPage?.refresh()
            }
        } else {
            mPlaceholderView?.setVisibility(View.GONE)
        }
    }

    override fun getDataObservable(
        context: Context, refresh: Boolean, page: Int, extra: Any?, callback: DataCallback<Unit>
    ): Observable<out MutableList<Any>> {
        // The request uses the fragment's mPage counter, not the page argument. A refresh resets
        // it to 1 and clears the picked members, so picks don't survive a pull-to-refresh.
        if (refresh || page == 0) {
            mPage = 1
            mSelectedMapMembers.clear() // 清空上一次选中的状态
        }
        val momentFriends =
            ApiClient.getDefaultService(MomentApi::class.java).getMomentFriends(mPage)
        // A failed HTTP response gives an empty list with a message (placeholder type 1). A
        // successful response with a nonzero code or no member_list gives an empty list with an
        // empty message (type 0).
        return momentFriends.map {
            val list = ArrayList<Any>()
            var errMsg = ""
            if (it.isSuccessful) {
                it.body()?.let { body ->
                    if (body.code == 0) {
                        body.data?.member_list?.let { data ->
                            list.addAll(data)
                        }
                    }
                }
            } else {
                ApiErrorHandler.handleResponse(context, it)
                errMsg = "请求失败"
            }
            // This deferred placeholder update runs for every response, on top of the onSuccess or
            // onError handling.
            postDelayed {
                val isPageEmpty = mUiPage?.getAdapter()?.getDataItemList().isNullOrEmpty() && list.isEmpty()
                showEmptyDataView(isPageEmpty, errMsg)
            }
            list
        }
    }

    /**
     * Rows that aren't MemberData get a null member. A preselected id sets member_rank to 1 and is
     * then removed from the set, so only its first row is marked. It is not added to
     * mSelectedMapMembers here.
     */
    override fun getItemType(context: Context, data: Any?, adapterPosition: Int): AdapterItem<*, out RecyclerView.ViewHolder> {
        val memberData = data as? RequestMemberList.MemberData
        val member = memberData?.member
        // 和 mSelectedSetIds 对比,是否选中过
        member?.id?.let { id ->
            val selected = mSelectedSetIds?.contains(id)
            if (selected == true) { // 选中过, 修改用户状态
                member.member_rank = 1
                mSelectedSetIds?.remove(id)
            }
        }
        return MomentPublishFriendsItemType(member, mSelectedMapMembers, mItemListener)
    }

    /**
     * Holds the ids passed in through setData; getItemType removes each id once it has matched a
     * row.
     */
    private var mSelectedSetIds: HashSet<String>? = null

    /**
     * Must be called before the first load, or preselected ids won't be marked and no result
     * callback is set.
     */
    fun setData(selectedIds: HashSet<String>?, listener: ViewResultCallback<HashMap<String, Member>>? = null) {
        mListener = listener
        mSelectedSetIds = selectedIds
    }

    /**
     * Adds the member when member_rank is nonzero and the id isn't in the map yet. Removes it when
     * rank is 0 and the id is present. Any other combination leaves the map unchanged. For
     * example, a click with rank 1 gives a map of size 1, and a second click with rank 0 brings it
     * back to 0. Submit stays enabled either way.
     */
    private val mItemListener = object : ViewResultCallback<Member?> {
        override fun onResult(view: View, member: Member?) {
            AppLogger.getInstance().i(TAG, "mItemListener :: OnClickViewListener -> onClick :: member_rank = ${member?.member_rank}")
            if (member == null) return
            // member_rank 非 0 表示选中
            if (member.member_rank != 0 && !mSelectedMapMembers.containsKey(member.id)) {
                // 未选中才进行添加
                mSelectedMapMembers[member.id!!] = member // 添加记录选中的数据
                setSubmitButtonClickable(true)
            } else if (member.member_rank == 0 && mSelectedMapMembers.containsKey(member.id)) {
                mSelectedMapMembers.remove(member.id) // 移除记录没选中的数据 , 已选中被再次点击，即取消选中
                setSubmitButtonClickable(true)
            }
            AppLogger.getInstance().i(TAG, "mItemListener :: OnClickViewListener -> onClick :: selected size = ${mSelectedMapMembers.size}")
        }
    }

}
