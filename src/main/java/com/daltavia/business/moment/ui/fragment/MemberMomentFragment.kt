/*
 * Shows the moments of one member (targetId), or a theme page, with placeholders tailored to the
 * card mode when nothing is loaded. The host configures it through the setters before initView
 * runs. Each load calls getMemberMoments with a cursor and then, on the main thread, checks
 * whether the empty view should appear. checkEmptyData decides whether the list is empty;
 * showEmptyDataView picks the placeholder and reports the outcome through RequestResultListener.
 */
package com.daltavia.business.moment.ui.fragment

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import com.daltavia.business.moment.R
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import com.daltavia.feature.moment.common.bean.Moment

import app.callback.DataCallback
import app.moment.api.MomentApi
import app.net.request.ApiErrorHandler as ErrorHandler
import app.network.ApiClient as SVR
import app.scheduling.MainDispatcher
import app.track2.TrackerFacade

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Moment 成员动态页面
 */
class MemberMomentFragment : BaseMomentFragment() {

    private val TAG = MemberMomentFragment.javaClass.simpleName

    /**
     * This is the member whose moments are requested, passed straight to getMemberMoments.
     */
    private var targetId: String? = null
    private var momentThemeId: String? = null
    private var mRequestResultLisenter: RequestResultListener? = null
    /**
     * This is read only in initView, so setMomentType must be called before the view is
     * initialised to take effect.
     */
    private var momentType = MEMBER_MOMENT_TYPE

    companion object {

        //个人动态页面类型
        private const val MEMBER_MOMENT_TYPE = 0

        //话题动态页面类型
        private const val THEME_MOMENT_TYPE = 1

        /**
         * @detail 个人动态页面类型
         */
        fun getMemberMomentType(): Int {
            return MEMBER_MOMENT_TYPE
        }

        /**
         * @detail 话题动态页面类型
         */
        fun getThemeMomentType(): Int {
            return THEME_MOMENT_TYPE
        }
    }

    fun setTargetId(targetId: String?) {
        this.targetId = targetId
    }

    fun setMomentThemeId(momentThemeId: String?) {
        this.momentThemeId = momentThemeId
    }

    fun setRequestResultLisenter(mRequestResultLisenter: RequestResultListener?) {
        this.mRequestResultLisenter = mRequestResultLisenter
    }

    fun setMomentType(momentType: Int) {
        this.momentType = momentType
    }

    override fun initView() {
        videoManagerKey = MemberMomentFragment::class.java.simpleName
        // The card mode comes from the "member_detail_moment" argument. An absent argument or a
        // false value gives MEMBER_MOMENT, and that mode also chooses the empty placeholder text.
        model = if (arguments?.getBoolean("member_detail_moment") == true) {
            MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT
        } else {
            MomentCardView.MomentCardMode.MEMBER_MOMENT
        }

        //主题页，不显示创建按钮
        if (momentType == THEME_MOMENT_TYPE) {
            createMomentBtnVisible = false
        }
        mDeleteCommentFromPage = "个人详情动态页"
        super.initView()
    }

    /**
     * After the base class handles the deletion, this re-checks emptiness against the adapter's
     * current data. The empty error string selects the "no moments" placeholder rather than an
     * error one.
     */
    override fun onDeleteMoment(moment: Moment, position: Int) {
        super.onDeleteMoment(moment, position)
        val momentList: ArrayList<Any>? = page?.getDataList()
        checkEmptyData("", momentList)
    }

    override fun onResume() {
        super.onResume()
        TrackerFacade.trackPageView("我的个人动态", false)
    }

    fun setDeleteCommentFromPage(commentFromPage: String?) {
        mDeleteCommentFromPage = commentFromPage ?: "个人详情动态页"
    }

    /**
     * Passing true changes nothing. Passing false swaps in neutral placeholder text, turns off
     * pull-to-refresh and hides the jump-to-top button. It dereferences mView, so the view must
     * already exist.
     */
    fun setEmptyIsClickable(isClickable: Boolean) {
        if (!isClickable) {
            emptyDataView?.apply {
                setPlaceholderResource(R.drawable.moment_member_no_data)
                setPlaceholderTitle("暂无动态")
                setPlaceholderDescription("先去看看其他资料吧")
            }
            mView!!.refreshLayout.setEnableRefresh(false)
            jumpTopButtonVisible = false
        }
    }

    override fun getDataObservable(
        context: Context,
        isRefresh: Boolean,
        pageIndex: Int,
        lastData: Any?,
        listener: DataCallback<Unit>
    ): Observable<out List<Any>> {
        val itemService = SVR.getDefaultService(MomentApi::class.java)
        //刷新列表
        if (isRefresh || pageIndex == 0) {
            mPage = 1
        }
        // The cursor is "0" on page 1 and otherwise the last moment's id. Unlike the paging call,
        // this request carries no page number.
        val lastMomentId =
            if (mPage != 1 && lastData is Moment) lastData.moment_id else "0"
        var momentList: ArrayList<Any> = arrayListOf()
        if (pageIndex > 0) {
            // 取出的 id 未参与请求
            val momentId = if ((page?.getItemCount() ?: 0) > 0) page?.getDataList()?.first()?.run {
                if (this is Moment) {
                    this.moment_id
                } else {
                    null
                }
            } else {
                null
            }
        }
        // mPage is never advanced here, so it stays 1 after a refresh until the base class changes
        // it.
        val observable = itemService.getMemberMoments("self", targetId, lastMomentId)
        return observable.map(Function { response ->
            var errorData = ""
            // Any failure, whether HTTP, a non-zero code or missing data, yields an empty list.
            // Only an HTTP failure sets errorData.
            if (response.isSuccessful) {
                response.body()?.run {
                    if (this.code == 0) {
                        this.data?.moment_list?.run {
                            momentList.addAll(this)
                        }
                    }
                }
            } else {
                ErrorHandler.handleResponse(context, response)
                errorData = "请求失败"
            }
            // This runs for every response, success included. An empty errorData then means "no
            // content" rather than an error.
            MainDispatcher.postDelayed {
                checkEmptyData(errorData, momentList)
            }
            momentList

        })
    }


    override fun getSensorTitle(): String {
        return "我的个人动态"
    }

    override fun getDotPage(): String {
        return "dt_user"
    }

    override fun checkEmptyData(errorData: String?, dn: List<Any>?) {
        // The empty view appears only when both the new batch and the adapter are empty. For
        // example, a second page returning zero items while ten are shown leaves it hidden.
        val isShowEmptyView = dn.isNullOrEmpty() && page?.getItemCount() == 0
        if (isShowEmptyView) {
            // This attaches the empty view to the error container before its state is set below.
            addEmptyDataView(mView!!.errorLayout, 0, 0)
        }

        //动态页面没数据视为空
        //adapter 动态数据为空
        showEmptyDataView(isShowEmptyView, errorData)
    }

    /**
     * This does nothing until an empty view has been created, and the listener is then not
     * notified either.
     */
    override fun showEmptyDataView(isEmpty: Boolean, errorData: String?) {
        if (emptyDataView != null) {
            if (isEmpty) {
                // With no error, the placeholder depends on the card mode. Any other mode keeps
                // whatever placeholder is already set.
                if (TextUtils.isEmpty(errorData)) {
                    if (model == MomentCardView.MomentCardMode.MEMBER_MOMENT) {
                        emptyDataView?.apply {
                            setPlaceholderResource(R.drawable.moment_member_no_data)
                            setPlaceholderTitle("分享一下你的生活")
                            setPlaceholderDescription("对的人会更快来到哦～")
                            setPlaceholderButtonEnable(false)
                            setArrowImageVisible(View.VISIBLE)
                        }
                    }
                    if (model == MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT) {
                        emptyDataView?.apply {
                            setPlaceholderResource(R.drawable.moment_member_no_data)
                            setPlaceholderTitle("暂无动态")
                            setPlaceholderDescription("先去看看其他资料吧～")
                            setPlaceholderButtonEnable(false)
                        }
                    }

                } else {
                    // A timeout or broken-network message selects placeholder type 1. Any other
                    // error text selects type 2.
                    if (errorData == context?.getString(R.string.moment_toast_network_timeout)
                        || errorData == context?.getString(R.string.moment_toast_network_break)
                    ) {
                        emptyDataView?.setPlaceholderType(1)
                    } else {
                        emptyDataView?.setPlaceholderType(2)
                    }
                }
                emptyDataView?.visibility = View.VISIBLE
                // The listener receives true whenever the empty view is shown and false when it is
                // hidden.
                mRequestResultLisenter?.onRequestResult(true)
            } else {
                mRequestResultLisenter?.onRequestResult(false)
                emptyDataView?.visibility = View.GONE
            }
        }
    }

    fun showCreateMomentBtn(isShow: Boolean) {
        createMomentBtnVisible = isShow
    }

    /**
     * This returns the adapter's data list cast to moments, but only when the first item is a
     * Moment. Otherwise it returns a new empty list.
     */
    fun getMomentList2(): ArrayList<Moment> {
        if (page?.getItemCount() ?: 0 > 0) {
            if (page?.getItem(0) is Moment) {
                return page?.getDataList() as ArrayList<Moment>
            }
        }
        return ArrayList()
    }

    /**
     * The hasEmptyData flag is true exactly when the empty view is made visible.
     */
    interface RequestResultListener {
        fun onRequestResult(hasEmptyData: Boolean)
    }
}
