/*
 * Shows a three-column grid of member float-effect dress-up items, styled as either the mall page
 * or the mine page depending on the page type argument. onCreate registers for event-bus events,
 * creates a DressUpPresenter with this fragment as its MountListCallback, and reads the page type.
 * onCreateView builds the binding, adapter and list once, then asks the presenter to load. The
 * presenter answers through showContentList, showLoadFailed and the wear and take-off callbacks.
 * Taps on items go through the adapter listener to the presenter, and each successful wear or
 * take-off reloads the list.
 */
package com.cydanix.dress_up_mall.fragment

import res.ImageRes
import res.ViewIds
import app.base2.EventBus as EventBusManager
import app.common.StatusBarUtils
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals.ToastUtils
import app.gift.mount.DressUpPresenter
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import com.cydanix.dress_up_mall.adapter.DressUpMemberFloatEffectAdapter
import com.cydanix.dress_up_mall.bean.DressUpContentBean
import com.cydanix.dress_up_mall.databinding.DressUpRecyclerFragmentBinding
import com.cydanix.dress_up_mall.event.EventUpdateAvatar
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.uikit.containers.BaseFragment
import lordetra.DressUpContentCallback
import lordetra.MountListCallback
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.greenrobot.eventbus.ThreadMode

/**
 * 装扮 - 会员悬浮特效列表页
 */
class DressUpMemberFloatEffectFragment : BaseFragment(), MountListCallback {

    companion object {
        /** 商城页 */
        const val PAGE_TYPE_MALL = 0
        /** 我的 页 */
        const val PAGE_TYPE_MINE = 1

        const val PAGE_TYPE = "page_type"
        /**
         * The page type is kept in the arguments, so onCreate can read it again when the fragment
         * is recreated. Any value other than PAGE_TYPE_MALL falls into the mine-page branch of
         * initView.
         */
        fun newInstance(pageType: Int): DressUpMemberFloatEffectFragment {
            return DressUpMemberFloatEffectFragment().apply {
                arguments = Bundle().apply {
                    putInt(PAGE_TYPE, pageType)
                }
            }
        }
    }

    /** 商城页 商品列表 */
    private var mAdapter: DressUpMemberFloatEffectAdapter? = null

    /** 装扮列表的 presenter */
    private var mPresenter: DressUpContentCallback? = null

    /** 当前页面的显示状态 */
    private var pageShowed = false

    /** ViewBinding */
    private var mBinding: DressUpRecyclerFragmentBinding? = null

    /** 主页面类型（商城页、我的页） */
    private var pageType: Int = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate until onDestroy, so avatar events still arrive while
        // the view is gone. bindAvatar reaches the views only through mBinding?.
        EventBusManager.register(this)
        // The presenter gets this fragment as its callback, so its results come back through the
        // MountListCallback overrides below.
        this.mPresenter = DressUpPresenter(this)
        // Missing arguments or a missing key both give -1, which initView styles like the mine
        // page.
        this.pageType = arguments?.getInt(PAGE_TYPE, -1) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept after its view is destroyed. A later onCreateView returns the same
        // root with its existing adapter and items, and only refreshes the avatar, with no new
        // load.
        if (mBinding == null) {
            this.mBinding = DressUpRecyclerFragmentBinding.inflate(inflater, container, false)

            initView()
            // 绑定头像
            bindAvatar()
            // 初始化加载数据
            loadData(true)
        } else {
            // 绑定头像
            bindAvatar()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        this.pageShowed = false
    }

    override fun onResume() {
        super.onResume()
        this.pageShowed = true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * 设置用户头像
     */
    private fun bindAvatar() {
        mBinding?.header?.run {
            val context = avatar.context
            // 设置 padding
            avatar.setPadding(0.dp2pxInt(), 0.dp2pxInt())
            // A member without a brand passes a null svga name to resolveSvgaPath.
            val shadowSvgaName = UserSession.getMember().brand?.svga_name
            val shadowPath = FenraRiaUtil.resolveSvgaPath(context, shadowSvgaName)
            val avatarUrl: String? = UserSession.getMember().avatar
            avatar.showAvatarWithPath(avatarUrl, shadowPath)
        }
    }

    /**
     * 初始化页面
     */
    private fun initView() {
        // setImmersive runs before the null-context check. If the context is null, the method
        // returns early and mAdapter stays null, so every later mAdapter call does nothing.
        setImmersive(true)
        val context = this.context
        if (context == null) return
        mBinding?.run {
            // Both branches clone the root's constraints, change only the dimension ratio of the
            // ViewIds.image view, and apply them back. They differ only in the ratio string and
            // the background resource.
            when (pageType) {
                PAGE_TYPE_MALL -> {
                    ConstraintSet().let { constraintSet ->
                        constraintSet.clone(root)
                        constraintSet.setDimensionRatio(ViewIds.image, "360:274")
                        constraintSet.applyTo(root)
                    }

                    ImageLoader.loadResource(
                        image,
                        ImageRes.mallBackground
                    )
                }

                else -> {
                    ConstraintSet().let { constraintSet ->
                        constraintSet.clone(root)
                        constraintSet.setDimensionRatio(ViewIds.image, "360:306")
                        constraintSet.applyTo(root)
                    }
                    ImageLoader.loadResource(
                        image,
                        ImageRes.mineBackground
                    )
                }
            }

            // 顶部容器的 topMargin 让出状态栏高度
            header.container.layoutParams?.let { lp ->
                lp as? ViewGroup.MarginLayoutParams
            }?.also {
                val context = context
                if (context != null) {
                    // The top margin is the status bar height plus 98dp. For example, at density 3
                    // with a 72px status bar, it is 72 + 294 = 366px.
                    it.setMargins(
                        0,
                        StatusBarUtils.instance.getStatusBarHeight(context) + 98.dp2pxInt(),
                        0,
                        0
                    )
                }
                // Assigning the params back makes the container lay itself out again, so the new
                // margin is applied.
                header.container.layoutParams = it
            }
            // 隐藏提示语
            header.expireText.visibility = View.GONE

            // initView runs only for a new binding, so each binding has exactly one adapter.
            mAdapter = DressUpMemberFloatEffectAdapter(context = context)
            // 商品列表
            val gridLayoutManager = GridLayoutManager(context, 3)
            list.layoutParams?.let { lp ->
                lp as? FrameLayout.LayoutParams
            }?.also {
                it.marginStart = 16.dp2pxInt()
            }
            // The start and end margins are set on the layout params in place without reassigning
            // them, so they only take effect on the next layout pass of list.
            list.layoutParams?.let { lp ->
                lp as? FrameLayout.LayoutParams
            }?.also {
                it.marginEnd = 8.dp2pxInt()
            }
            list.layoutManager = gridLayoutManager
            list.adapter = mAdapter

            // Action codes other than 1 and 2 are ignored.
            mAdapter?.setListener { action, position, bean ->
                when (action) {
                    1 -> {
                        // 选中item
                        mPresenter?.onContentSelected(bean, position)
                    }

                    2 -> {
                        // 使用
                        mPresenter?.onContentUsed(bean, position)
                    }

                    else -> {}
                }
            }

            // Pull-to-refresh always reloads from scratch. Load-more is turned off, so this
            // fragment never asks for a next page.
            refreshLayout.setListener({
                loadData(true)
            })

            refreshLayout.setLoadMoreEnable(false)
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Every call in this fragment passes true, so each load replaces the whole list.
        mPresenter?.showLoading(isRefresh, 7)
    }

    /**
     * 停止加载和加载更多
     */
    private fun stopRefreshOrLoadMore() {
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }


    /**
     * Runs on the main thread because bindAvatar changes views.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAvatar(event: EventUpdateAvatar) {
        // 更新头像
        bindAvatar()
    }

    /**
     * 根据数据是否为空切换空页面和列表
     */
    private fun checkEmpty(contentList: List<DressUpContentBean>?) {
        mBinding?.run {
            // A null list and an empty list both show the empty text and hide the grid.
            if (contentList.isNullOrEmpty()) {
                this.emptyText.show()
                this.list.hide()
            } else {
                emptyText.hide()
                list.show()
            }
        }
    }

    override fun showContentList(
        contentList: List<DressUpContentBean>?,
        isRefresh: Boolean,
        canLoadMore: Int
    ) {
        // The adapter is filled first, then the refresh indicator stops. The empty check looks
        // only at this batch, not at what the adapter already held.
        mAdapter?.replaceItems(contentList, isRefresh)
        stopRefreshOrLoadMore()
        checkEmpty(contentList)
    }

    /**
     * A failed load clears the list as a refresh, stops the refresh indicator and switches to
     * the empty view.
     */
    override fun showLoadFailed(isRefresh: Boolean, errorCode: Int) {
        val emptyList = ArrayList<DressUpContentBean>()
        mAdapter?.replaceItems(emptyList, true)
        stopRefreshOrLoadMore()
        checkEmpty(emptyList)
    }

    override fun dressUpSuccess(title: DressUpContentBean, position: Int) {
        // 佩戴成功时，提示toast、更新ui
        ToastUtils.showToast("佩戴成功")
        // The item is selected locally first, so the highlight appears at once. The reload that
        // follows then replaces the items with the server's state.
        mAdapter?.selectItem(position)

        loadData(true)
    }

    override fun dressUpFail(errorCode: Int) {
        ToastUtils.showToast("佩戴失败")
    }

    override fun takeOffSuccess(position: Int) {
        ToastUtils.showToast("摘下成功")
        // No local deselection happens here. The reloaded list alone shows the item as taken off.
        loadData(true)

    }

    override fun takeOffFail(errorCode: Int) {
        ToastUtils.showToast("摘下失败")
    }
}
