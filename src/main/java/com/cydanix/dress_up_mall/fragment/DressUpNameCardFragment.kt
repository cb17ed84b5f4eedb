/*
 * Shows a two-column grid of dress-up items beneath a header card for the item currently in use,
 * and responds to the presenter's callbacks. The presenter, created in onCreate, is asked for data
 * through loadData. Results come back through showContentList or showLoadFailed, which rebuild the
 * header, update the adapter, stop the refresh indicator and toggle the empty view, in that order.
 * Grid clicks either go to the presenter or only rebind the header, and a successful wear or
 * take-off triggers a full reload. An event-bus subscription, registered in onCreate and removed
 * in onDestroy, rebinds the avatar when it changes.
 */
package com.cydanix.dress_up_mall.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dress_up_mall.adapter.DressUpTitleAdapter
import com.cydanix.dress_up_mall.bean.DressUpContentBean
import com.cydanix.dress_up_mall.databinding.DressUpNameCardRecyclerFragmentBinding
import com.cydanix.dress_up_mall.event.EventUpdateAvatar
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.uikit.containers.BaseFragment
import app.common.StatusBarUtils
import app.util.dpToPx as dp2pxInt
import app.base2.EventBus as EventBusManager
import lordetra.DressUpContentCallback
import lordetra.MountListCallback
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import org.greenrobot.eventbus.ThreadMode
import app.gift.mount.DressUpPresenter
import res.DrawableIds
import res.ViewIds
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.text.isNullish
import app.util.TimeFormatter as DateUtils2
import toast.showToast as asToast

class DressUpNameCardFragment : BaseFragment(), MountListCallback {

    companion object {
        fun create(): DressUpNameCardFragment = DressUpNameCardFragment()
    }


    /**
     * Kept across view recreation, because onCreateView inflates only while this is null, so a
     * returning fragment reuses the same views and root.
     */
    private var mBinding: DressUpNameCardRecyclerFragmentBinding? = null

    private var mAdapter: DressUpTitleAdapter? = null

    /**
     * Set in onCreate, before any view exists; every use is null-safe, so nothing happens while it
     * is missing.
     */
    private var mPresenter: DressUpContentCallback? = null

    @SuppressLint("SetTextI18n")
    private fun bindHeader(bean: DressUpContentBean) {
        mBinding?.header?.apply {
            bindAvatar()
            // Resource 0 clears the image, so an item without an icon does not keep the previous
            // item's icon.
            if (bean.icon_url.isNullish()) {
                image.setImageResource(0)
            } else {
                ImageLoader.loadImage(image, bean.icon_url)
            }

            // The expiry value is multiplied by 1000 before formatting, e.g. 1700000000 becomes
            // 1700000000000; zero or negative leaves the subtitle empty.
            if (bean.package_gift_expire > 0) {
                subtitleText.text = "有效期: ${DateUtils2.formatTimestampMinutes(bean.package_gift_expire * 1000)}"
            } else {
                subtitleText.text = ""
            }
        }
    }

    private fun bindAvatar() {
        mBinding?.header?.apply {
            val context = avatar.context
            avatar.run {
                setPadding(0.dp2pxInt(), 0.dp2pxInt())
                // The frame path and the avatar are both read from UserSession at call time, so
                // calling this again picks up any change.
                val svga = FenraRiaUtil.resolveSvgaPath(
                    context,
                    UserSession.getMember().brand?.svga_name
                )
                val avatar = UserSession.getMember().avatar
                showAvatarWithPath(avatar, svga)
            }
        }
    }

    private fun buildHeader(list: List<DressUpContentBean>?) {
        // A default bean is used when no item is in use, or the list is null or empty, so the
        // header then shows no icon and an empty subtitle.
        var current = DressUpContentBean()

        list?.forEach {
            // Each item's selected flag is set to match is_using; if several are in use, the last
            // one becomes the header, as a copy detached from the list item.
            if (it.is_using) {
                it.selected = true
                current = it.copy()
            } else {
                it.selected = false
            }
        }
        bindHeader(current)
    }

    private fun checkEmpty(list: List<DressUpContentBean>?) {
        mBinding?.apply {
            // A null list counts as empty.
            if (list.isNullOrEmpty()) {
                emptyText.show()
                this.list.hide()
            } else {
                emptyText.hide()
                this.list.show()
            }
        }
    }

    private fun initView() {
        setImmersive(true)

        // If the fragment is detached, setup stops here, after the immersive mode has already been
        // set.
        val context = context ?: return
        mBinding?.apply {
            val constraintSet = ConstraintSet()
            constraintSet.clone(root)
            // The header image keeps a width-to-height ratio of 360:306 whatever the screen width.
            constraintSet.setDimensionRatio(ViewIds.headerImage, "360:306")
            constraintSet.applyTo(root)
            ImageLoader.loadResource(image, DrawableIds.placeholder)
            (header.container.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                // The header starts below the status bar plus 98dp, since immersive mode lets
                // content draw under the status bar.
                it.setMargins(0, StatusBarUtils.getStatusBarHeight(context) + 98.dp2pxInt(), 0, 0)
                header.container.layoutParams = it
            }
            mAdapter = DressUpTitleAdapter(2)
            val manager = GridLayoutManager(context, 2)
            list.layoutManager = manager
            // Because the binding survives view recreation, initView can run again on the same
            // list; the check stops decorations from stacking. Each item gets only a 10dp top gap.
            if (list.itemDecorationCount == 0) list.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)

                    outRect.left = 0
                    outRect.right = 0
                    outRect.bottom = 0
                    outRect.top = 10.dp2pxInt()
                }
            })
            list.adapter = mAdapter
            // Pull-to-refresh reloads with loading shown; the load-more callback reloads without
            // it, but load-more is switched off on the next line.
            refreshLayout.setListener({
                loadData(true)
            }, {
                loadData(false)
            })
            mBinding?.refreshLayout?.setLoadMoreEnable(false)
            // Types 1 and 2 send the item and its position to the presenter; type 3 only previews
            // the item in the header, with no presenter call.
            mAdapter?.setOnItemClickListener { type, position, gift ->
                when (type) {
                    1 -> mPresenter?.onContentSelected(
                        gift,
                        position
                    )
                    2 -> {
                        mPresenter?.onContentUsed(gift, position)
                    }
                    3 -> {
                        bindHeader(gift)
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAvatar(event: EventUpdateAvatar) {
        bindAvatar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
        mPresenter = DressUpPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DressUpNameCardRecyclerFragmentBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData(true)
    }

    private fun loadData(showLoading: Boolean) {
        // Every call passes the same second argument; only the loading flag varies.
        mPresenter?.showLoading(showLoading, 6)
    }

    private fun stopRefreshOrLoadMore() {
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    override fun showContentList(
        list: List<DressUpContentBean>?,
        isRefresh: Boolean,
        contentType: Int
    ) {
        // The header is built first because buildHeader sets each bean's selected flag before the
        // adapter renders the beans.
        buildHeader(list)
        mAdapter?.updateItems(list, isRefresh)
        stopRefreshOrLoadMore()
        checkEmpty(list)
    }

    /**
     * A failure is handled as an empty refresh whatever isRefresh is: the header resets, the list
     * clears and the empty view shows.
     */
    override fun showLoadFailed(isRefresh: Boolean, contentType: Int) {
        val list = arrayListOf<DressUpContentBean>()
        buildHeader(list)
        mAdapter?.updateItems(list, true)
        stopRefreshOrLoadMore()
        checkEmpty(list)
    }

    override fun dressUpFail(reason: Int) {
        "佩戴失败".asToast()
    }

    /**
     * Selection and header update at once, then the reload rebuilds both from each item's
     * is_using.
     */
    override fun dressUpSuccess(title: DressUpContentBean, position: Int) {
        "佩戴成功".asToast()

        mAdapter?.setSelectedPosition(position)

        bindHeader(title)

        loadData(true)
    }

    override fun takeOffFail(reason: Int) {
        "摘下失败".asToast()
    }

    /**
     * Nothing changes locally; the reload rebuilds the header, which goes blank if no item is in
     * use.
     */
    override fun takeOffSuccess(position: Int) {
        "摘下成功".asToast()

        loadData(true)
    }
}
