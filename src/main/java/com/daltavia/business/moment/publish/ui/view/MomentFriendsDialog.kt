/*
 * A bottom dialog that lets the user pick friends from a list loaded over the network, then hands
 * the picked members to a callback on submit. onCreate inflates the layout, and initRecyclerView
 * builds a UiKitRecyclerViewPage that uses this dialog as its data provider and starts a refresh.
 * getDataObservable fetches page mPage, and getItemType wraps each entry in a row item. Row clicks
 * reach mItemListener, which keeps mSelectedMapMembers in step with each member's member_rank. The
 * page callbacks show or hide the loading view and the empty placeholder.
 */
package com.daltavia.business.moment.publish.ui.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.bean.RequestMemberList
import com.daltavia.business.moment.publish.ui.publish.adapter.MomentPublishFriendsItemType
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import com.daltavia.core.uikit.view.recycleview.UiKitPreLoadRecyclerView
import com.daltavia.core.uikit.view.recycleview.UiKitRecyclerViewPage
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import com.daltavia.feature.moment.common.view.MomentPlaceholderView
import io.reactivex.Observable
import io.reactivex.functions.Function
import app.callback.DataCallback
import app.network.ApiClient as ApiService
import com.daltavia.base.common.ui.ActivityUtil
import app.scheduling.MainDispatcher
import app.generated.AppLogger
import app.moment.api2.MomentApi as MomentPublishApi
import moment.ViewResultCallback as OnClickViewListener
import app.net.request.ApiErrorHandler as ErrorHandler
import app.ui.adapter.AdapterItem as RecyclerViewItemType
import app.datasource.ListDataSource as RecyclerViewDataProvider

/**
 * 选择好友弹窗
 */
class MomentFriendsDialog(val mContext: Context, private val mSelectedSetIds: HashSet<String>?, private val mListener: OnClickViewListener<HashMap<String, Member>>? = null) : CustomBottomDialog(mContext), RecyclerViewDataProvider {

    private val TAG = MomentFriendsDialog::class.java.simpleName
    /**
     * Page number sent to getMomentFriends. It starts at 1, goes back to 1 on a refresh or page 0,
     * and grows by one after each successful load; onStart shows the loading view only while it is
     * 1.
     */
    private var mPage = 1
    private var mUiPage: UiKitRecyclerViewPage? = null
    /**
     * Picked members keyed by member id. mItemListener adds and removes entries, a refresh clears
     * it, and each row item gets this same map.
     */
    private val mSelectedMapMembers: HashMap<String, Member> = HashMap()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.moment_publish_dialog_friends)

        initView()
    }

    private fun initView() {
        initRecyclerView()

        initListener()

        // Submit starts dimmed to 0.5 alpha and unclickable until a row click changes the
        // selection.
        setSubmitButtonClickable(false)
    }

    private fun initListener() {
        // 关闭按钮
        findViewById<TextView>(R.id.tv_friends_dialog_close).setOnClickListener {
            dismiss()
        }

        // 提交按钮
        findViewById<TextView>(R.id.tv_friends_dialog_submit).setOnClickListener {
            // The listener receives the dialog's own map rather than a copy, just before the
            // dialog closes.
            mListener?.onResult(it, mSelectedMapMembers)

            dismiss()
        }
    }

    private fun initRecyclerView() {
        val uiPage = UiKitRecyclerViewPage(findViewById<UiKitPreLoadRecyclerView>(R.id.rv_friends_dialog_list), LinearLayoutManager(mContext), this).apply {
            this.setRefreshLayout(findViewById<UiKitRefreshLayout>(R.id.vp_friends_dialog_refresh))
            this.setLoadMoreEnabled(false)
            this.setListener(object : UiKitRecyclerViewPage.Listener {
                override fun onStart() {
                    if (1 == mPage) {
                        findViewById<UiKitLoadingView>(R.id.rl_friends_dialog_loading).show()
                    }
                }

                override fun onSuccess(data: List<Any>) {
                    findViewById<UiKitLoadingView>(R.id.rl_friends_dialog_loading).hide()

                    // The placeholder shows only when both the rows already held and the newly
                    // delivered data are empty; a null page list counts as empty. For example, 0
                    // held rows and 3 new ones hide it.
                    val isEmpty = (mUiPage?.getDataList()?.isNullOrEmpty()
                            ?: true) && (data.isNullOrEmpty())
                    showEmptyDataView(isEmpty, null)

                    mPage += 1
                }

                override fun onError(throwable: Throwable) {
                    findViewById<UiKitLoadingView>(R.id.rl_friends_dialog_loading).hide()

                    // If the context is no longer valid, only the loading view is hidden and the
                    // placeholder is left alone.
                    if (!ActivityUtil.isContextValid(mContext)) {
                        return
                    }

                    val errorMessage = ErrorHandler.getErrorMessage(mContext, throwable, "请求失败")

                    // On error only the rows already held matter, so earlier results stay visible
                    // and no placeholder covers them.
                    val isEmpty = (mUiPage?.getDataList()?.isNullOrEmpty()
                            ?: true)
                    showEmptyDataView(isEmpty, errorMessage)
                }
            })
        }

        mUiPage = uiPage

        uiPage?.refresh()
    }

    override fun getDataObservable(context: Context, isRefresh: Boolean, page: Int, params: Any?, listener: DataCallback<Unit>): Observable<out MutableList<Any>> {
        // A refresh also drops every pick made so far, because the selection map is cleared here.
        if (isRefresh || 0 == page) {
            mPage = 1
            mSelectedMapMembers.clear()
        }

        // The request uses mPage, not the page argument.
        return ApiService.getDefaultService(MomentPublishApi::class.java).getMomentFriends(mPage).map(Function {
            val data = mutableListOf<Any>()

            var errorMessage = ""

            // A failed response is passed to ErrorHandler, and the mapping still returns an empty
            // list instead of throwing.
            if (it.isSuccessful) {
                it.body()?.data?.member_list?.let { list -> data.addAll(list) }
            } else {
                ErrorHandler.handleResponse(context, it)

                errorMessage = "请求失败"
            }

            // The empty-state update is handed to MainDispatcher.post rather than run
            // inside the mapping function.
            MainDispatcher.runOnMain {
                // After a failed response, errorMessage is "请求失败", so an empty list shows the
                // placeholder with type 1; after success the message is "", which gives type 0.
                val isEmpty = (mUiPage?.getDataList()?.isNullOrEmpty()
                        ?: true) && data.isNullOrEmpty()
                showEmptyDataView(isEmpty, errorMessage)
            }

            data
        })
    }

    override fun getItemType(context: Context, item: Any?, position: Int): RecyclerViewItemType<*, out RecyclerView.ViewHolder> {
        var member: Member? = null

        // Any item that is not MemberData produces a row whose member is null.
        if(item is RequestMemberList.MemberData){
            member = item.member
        }

        // A preselected id sets member_rank to 1 and is removed from the caller's set, so it is
        // marked only the first time it is bound. For example, with the set {a}, binding a leaves
        // the set empty. The member is not added to mSelectedMapMembers here.
        if (null != member?.id && null != mSelectedSetIds && mSelectedSetIds.contains(member.id!!)) {
            member.member_rank = 1

            mSelectedSetIds.remove(member.id!!)
        }
        return MomentPublishFriendsItemType(member, mSelectedMapMembers, mItemListener)
    }

    private val mItemListener: OnClickViewListener<Member?> = object : OnClickViewListener<Member?> {
        override fun onResult(view: View, item: Member?) {
            AppLogger.getLogger().i(TAG, "mItemListener :: OnClickViewListener -> onClick :: " +
                    "member_rank = ${item?.member_rank}")

            // A null item is logged and then ignored.
            item ?: return

            // A member with nonzero rank that is not yet in the map gets added, and a member with
            // rank 0 that is in the map gets removed; any other case leaves the map unchanged.
            // Both branches enable submit, and nothing disables it again, even when the map
            // becomes empty.
            if ((0 != item.member_rank)
                    && !mSelectedMapMembers.containsKey(item.id)) {
                mSelectedMapMembers[item.id!!] = item

                setSubmitButtonClickable(true)
            } else if ((item.member_rank == 0)
                    && mSelectedMapMembers.containsKey(item.id)) {
                mSelectedMapMembers.remove(item.id)

                setSubmitButtonClickable(true)
            }

            AppLogger.getLogger().i(TAG, "mItemListener :: OnClickViewListener -> onClick :: " +
                    "selected size = ${mSelectedMapMembers.size}")
        }
    }

    /**
     * 开关点击提交按钮的状态
     */
    private fun setSubmitButtonClickable(clickable: Boolean) {
        findViewById<TextView>(R.id.tv_friends_dialog_submit).let {
            it.alpha = if (clickable) {
                1F
            } else {
                0.5F
            }
            // Alpha and clickability always change together, so a dimmed button never responds to
            // taps.
            it.isClickable = clickable
        }
    }

    /**
     * 控制数据为空的时候显示的空布局
     * @param isEmpty true 显示空布局；false 隐藏空布局
     * @param errorMessage 错误信息
     */
    private fun showEmptyDataView(isEmpty: Boolean, errorMessage: String?) {
        if (isEmpty) {
            // The type stays 0 when errorMessage is null or empty; every branch below gives 1 for
            // any non-empty message.
            var placeholderType: Int = 0

            if (!TextUtils.isEmpty(errorMessage)) {
                placeholderType = when {
                    mContext.getString(R.string.moment_toast_network_timeout) == errorMessage -> {
                        1
                    }
                    mContext.getString(R.string.moment_toast_network_break) == errorMessage -> {
                        1
                    }
                    else -> {
                        1
                    }
                }
            }

            findViewById<MomentPlaceholderView>(R.id.fl_friends_dialog_empty).let {
                it.setPlaceholderType(placeholderType)
                it.visibility = View.VISIBLE

                // Tapping the placeholder runs the list's refresh again.
                it.setOnClickListener {
                    mUiPage?.refresh();
                }
            }
        } else {
            findViewById<MomentPlaceholderView>(R.id.fl_friends_dialog_empty).visibility = View.GONE
        }
    }

}
