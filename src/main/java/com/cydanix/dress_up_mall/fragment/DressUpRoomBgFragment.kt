/*
 * Shows room-background dress-up items in a three-column grid, styled as a mall page or a personal
 * page according to the page type passed in the arguments. A DressUpPresenter created in onCreate
 * takes this fragment as its callback. loadData asks the presenter to load, and the presenter
 * answers through showContentList or showLoadFailed, which fill the adapter, stop the refresh
 * spinner and toggle the empty view. Item taps go to the presenter, and the wear and take-off
 * success callbacks reload the list. The fragment stays on the event bus from onCreate to
 * onDestroy, so avatar update events rebind the header.
 */
package com.cydanix.dress_up_mall.fragment

import res.Drawables
import res.ViewIds
import app.common.StatusBarUtils
import app.util.dpToPx as dp2pxInt
import app.gift2.FenraRiaUtil
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import com.cydanix.dress_up_mall.adapter.DressUpRoomBgAdapter
import com.cydanix.dress_up_mall.bean.DressUpContentBean
import com.cydanix.dress_up_mall.databinding.DressUpRecyclerFragmentBinding
import com.cydanix.dress_up_mall.event.EventUpdateAvatar
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.uikit.containers.BaseFragment
import lordetra.DressUpContentCallback
import lordetra.MountListCallback
import app.coroutine2.Globals.ToastUtils
import app.gift.mount.DressUpPresenter
import app.image2.ImageLoader
import app.base2.EventBus as EventBusManager
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class DressUpRoomBgFragment : BaseFragment(), MountListCallback {

    companion object {
        const val PAGE_TYPE = "page_type"
        const val PAGE_TYPE_MALL = 0
        const val PAGE_TYPE_MINE = 1

        /**
         * Builds the fragment with the page type in its arguments, because onCreate reads pageType
         * only from there.
         */
        fun newInstance(pageType: Int): DressUpRoomBgFragment {
            return DressUpRoomBgFragment().apply {
                arguments = Bundle().apply {
                    putInt(PAGE_TYPE, pageType)
                }
            }
        }
    }

    private var mBinding: DressUpRecyclerFragmentBinding? = null
    private var mAdapter: DressUpRoomBgAdapter? = null
    private var mPresenter: DressUpContentCallback? = null

    private var pageType: Int = -1 // 0: 商城   1: 我的
    private var pageShowed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
        // The presenter must exist before onCreateView, since loadData and the click handlers call
        // it through a null-safe reference.
        mPresenter = DressUpPresenter(this)
        // A missing argument leaves -1, which is not PAGE_TYPE_MALL, so initView takes the
        // personal-page branch (ratio 360:306, MINE_BG).
        pageType = arguments?.getInt(PAGE_TYPE, -1) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept after the first inflation, so a recreated view reuses the same list
        // and adapter. It is not set up or loaded again; only the avatar is rebound.
        if (mBinding == null) {
            mBinding = DressUpRecyclerFragmentBinding.inflate(inflater, container, false)
            initView()
            bindAvatar()
            loadData(true)
        } else {
            bindAvatar()
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {
        setImmersive(true)
        context ?: return
        mBinding?.apply {

            // The mall page gives the header image a 360:274 ratio and the personal page 360:306.
            // Each is applied through a ConstraintSet cloned from the root layout.
            if (pageType == PAGE_TYPE_MALL) {
                ConstraintSet().also { set ->
                    set.clone(root)
                    set.setDimensionRatio(ViewIds.image, "360:274")
                    set.applyTo(root)
                }
                ImageLoader.loadResource(image, Drawables.MALL_BG)
            } else {
                ConstraintSet().also { set ->
                    set.clone(mBinding?.root)
                    set.setDimensionRatio(ViewIds.image, "360:306")
                    set.applyTo(mBinding?.root)
                }
                ImageLoader.loadResource(image, Drawables.MINE_BG)
            }

            (header.container.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                context?.let { c ->
                    it.setMargins(
                        0,
                        StatusBarUtils.getStatusBarHeight(c) + 98.dp2pxInt(),
                        0,
                        0
                    )
                }
                header.container.layoutParams = it
            }
            header.expireText.visibility = View.GONE
            context?.let { context ->
                mAdapter = DressUpRoomBgAdapter(context)
                // The grid has three items per row.
                val manager = GridLayoutManager(context, 3)

                (list.layoutParams as? FrameLayout.LayoutParams)?.run {
                    marginStart = 16.dp2pxInt()
                }
                (list.layoutParams as? FrameLayout.LayoutParams)?.run {
                    marginEnd = 8.dp2pxInt()
                }
                list.layoutManager = manager
                list.adapter = mAdapter
                // Adapter click type 1 asks the presenter to use the item and type 2 to select it.
                // Any other type is ignored.
                mAdapter?.setClickListener { type, position, data ->
                    when (type) {
                        1 -> {
                            mPresenter?.onContentUsed(data, position)
                        }

                        2 -> {
                            mPresenter?.onContentSelected(data, position)
                        }
                    }
                }
            }
            // Pull-to-refresh always reloads from the start. With load-more disabled, every load
            // is a refresh.
            refreshLayout.setListener({
                loadData(true)
            })
            refreshLayout.setLoadMoreEnable(false)
        }
    }

    private fun bindAvatar() {
        mBinding?.apply {
            header?.run {
                val context = avatar.context
                avatar.setPadding(0.dp2pxInt(), 0.dp2pxInt())
                // The SVGA name may be null when the user has no brand, because let runs on the
                // nullable value. resolveSvgaPath therefore receives that null.
                UserSession.getInstance()
                    .user
                    .brand
                    ?.svga_name
                    .let {
                        val svgaFile =
                            FenraRiaUtil.resolveSvgaPath(context, it)
                        UserSession.getInstance()
                            .user
                            .avatar
                            .let { url ->
                                avatar.showAvatarWithPath(url, svgaFile)
                            }
                    }
            }
        }
    }

    /**
     * Each load passes the refresh flag and the fixed value 8 to the presenter's showLoading.
     */
    private fun loadData(isRefresh: Boolean) {
        mPresenter?.showLoading(isRefresh, 8)
    }

    /**
     * The adapter replaces or appends items according to isRefresh. nextPageType is not used here.
     */
    override fun showContentList(data: List<DressUpContentBean>?, isRefresh: Boolean, nextPageType: Int) {
        mAdapter?.setItems(data, isRefresh)
        // The refresh spinner stops on both success and failure.
        stopRefreshOrLoadMore()
        checkEmpty(data?.toMutableList())
    }

    override fun showLoadFailed(isRefresh: Boolean, nextPageType: Int) {
        // A failed load clears the list, stops the spinner and shows the empty view.
        mAdapter?.setItems(mutableListOf(), true)
        stopRefreshOrLoadMore()
        checkEmpty(null)
    }

    private fun stopRefreshOrLoadMore() {
        // 停止刷新
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    /**
     * A null or empty list shows the empty text and hides the grid. Otherwise the grid shows and
     * the empty text hides.
     */
    private fun checkEmpty(data: MutableList<DressUpContentBean>?) {
        mBinding?.apply {
            if (data.isNullOrEmpty()) {
                emptyText.show()
                this.list.hide()
            } else {
                emptyText.hide()
                this.list.show()
            }
        }
    }

    /**
     * A successful take-off reloads the whole list so the worn state is current. A failed take-off
     * only shows a toast.
     */
    override fun takeOffSuccess(position: Int) {
        ToastUtils.showToast("摘下成功")
        loadData(true)
    }

    override fun takeOffFail(code: Int) {
        ToastUtils.showToast("摘下失败")
    }

    override fun dressUpSuccess(title: DressUpContentBean, position: Int) {
        ToastUtils.showToast("佩戴成功")
        // Marks the worn item at the tapped position before the reload.
        mAdapter?.selectItem(position)
        loadData(true)
    }

    override fun dressUpFail(code: Int) {
        ToastUtils.showToast("佩戴失败")
    }

    override fun onResume() {
        super.onResume()
        // pageShowed is true only between onResume and onPause.
        pageShowed = true
    }

    override fun onPause() {
        super.onPause()
        pageShowed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters in onDestroy to match the register call in onCreate.
        EventBusManager.unregister(this)
    }

    /**
     * Runs on the main thread, so it can update the header views directly when the avatar changes.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAvatar(event: EventUpdateAvatar) {
        bindAvatar()
    }
}
