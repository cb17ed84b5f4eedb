/*
 * Shows the user's chat bubbles in a three-column grid under a header that previews the user's
 * avatar, the bubble being worn and its expiry. A presenter is created in onCreate with this
 * fragment as its MountListCallback. loadData asks that presenter for content, and results come
 * back through the overridden callbacks: showContentList, showLoadFailed and the wear and take-off
 * success and failure methods. Each successful wear or take-off reloads the first page. The
 * fragment listens on the event bus for EventUpdateAvatar from onCreate until onDestroy and
 * redraws the header avatar when one arrives.
 */
package com.cydanix.dress_up_mall.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.EventBus as EventBusManager
import chat.bubble.ChatBubbleManager
import com.cydanix.dress_up_mall.adapter.DressUpTitleAdapter
import com.cydanix.dress_up_mall.bean.DressUpContentBean
import com.cydanix.dress_up_mall.databinding.DressUpChatBubbleRecyclerFragmentBinding
import com.cydanix.dress_up_mall.event.EventUpdateAvatar
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.uikit.containers.BaseFragment
import app.common.StatusBarUtils
import app.util.dpToPx as dp2pxInt
import app.gift2.FenraRiaUtil
import lordetra.DressUpContentCallback
import lordetra.MountListCallback
import app.image2.ImageLoader
import org.greenrobot.eventbus.ThreadMode
import app.gift.mount.DressUpPresenter
import res.DrawableIds
import res.ViewIds
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.util.TimeFormatter as DateUtils2

class DressUpChatBubbleFragment : BaseFragment(), MountListCallback {

    companion object {
        fun create() = DressUpChatBubbleFragment()
    }

    /**
     * Inflated in onCreateView only while null, so later calls reuse the same binding and root
     * view.
     */
    private var mBinding: DressUpChatBubbleRecyclerFragmentBinding? = null

    /**
     * Created in onCreate with this fragment as the callback; every load, select and wear action
     * goes through it.
     */
    private var mPresenter: DressUpContentCallback? = null
    private var mAdapter: DressUpTitleAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so avatar events are delivered for the whole
        // fragment lifetime.
        EventBusManager.register(this)
        mPresenter = DressUpPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DressUpChatBubbleRecyclerFragmentBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        ChatBubbleManager.clearResources()
    }

    /**
     * MAIN thread mode lets bindAvatar touch views even if the event is posted from another
     * thread.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAvatar(event: EventUpdateAvatar) {
        bindAvatar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // true requests a refresh of the first page rather than appending a further page.
        loadData(true)
    }

    private fun initView() {
        setImmersive(true)
        // Returning here skips creating the adapter, so later callbacks that go through mAdapter
        // do nothing.
        if (context == null) return
        mBinding?.let { binding ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            // Fixes the top background's aspect ratio: at 360dp wide it is 306dp tall.
            constraintSet.setDimensionRatio(ViewIds.top_bg_layout, "360:306")
            constraintSet.applyTo(binding.root)
            ImageLoader.loadResource(binding.ivTopBg, DrawableIds.icon_chat_bubble_tip)
            // 头部内容下移到状态栏下方
            var layoutParams: ViewGroup.MarginLayoutParams? = null
            binding.layoutHeader.clHeaderContent.layoutParams.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    layoutParams = it
                }
            }
            layoutParams?.let {
                context?.let { ctx ->
                    val statusBarHeight = StatusBarUtils.getStatusBarHeight(ctx)
                    // Example: a 72px status bar plus 98dp at density 3 (294px) gives a 366px top
                    // margin.
                    val marginTop = statusBarHeight + 98.dp2pxInt()
                    it.setMargins(0, marginTop, 0, 0)
                }
                // Reassigning the params makes the view lay out again with the new margin.
                binding.layoutHeader.clHeaderContent.layoutParams = it
            }
            mAdapter = DressUpTitleAdapter()
            val gridLayoutManager = GridLayoutManager(context, 3)
            binding.rcGiftList.layoutManager = gridLayoutManager
            // The guard stops a second decoration being stacked when initView runs again on the
            // reused binding.
            if (binding.rcGiftList.itemDecorationCount == 0) binding.rcGiftList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.left = 0
                    outRect.right = 0
                    outRect.bottom = 0
                    // Each cell gets 10dp of space above it and no horizontal gap.
                    outRect.top = 10.dp2pxInt()
                }
            })
            binding.rcGiftList.adapter = mAdapter
            binding.refreshLayout.setListener({ loadData(true) }, { loadData(false) })
            // With load-more disabled, only pull-to-refresh fires, and it always calls
            // loadData(true).
            mBinding?.refreshLayout?.setLoadMoreEnable(false)
            // The click type picks the action: 1 selects the item, 2 uses it, 3 only previews it
            // in the header.
            mAdapter?.setOnItemClickListener { type: Int, position: Int, gift: DressUpContentBean ->
                when (type) {
                    1 -> {
                        mPresenter?.onContentSelected(gift, position)
                    }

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

    private fun loadData(ref: Boolean) {
        mPresenter?.showLoading(ref, 5)
    }

    override fun showContentList(data: List<DressUpContentBean>?, append: Boolean, div: Int) {
        // 构建 header
        buildHeader(data)
        // append false replaces the rows; true adds them after the existing ones.
        mAdapter?.updateItems(data, append)
        stopRefreshOrLoadMore()
        // 检查列表是否为空
        checkEmpty(data)
    }

    private fun buildHeader(data: List<DressUpContentBean>?) {
        // Stays an empty bean when no item is in use, so the header shows no bubble and no expiry
        // text.
        var dressUsingData = DressUpContentBean()
        data?.forEach {
            if (it.is_using) {
                // 被使用了
                it.selected = true
                // If several items have is_using set, the last one wins; the header gets a copy
                // rather than the list item.
                dressUsingData = it.copy()
            } else {
                it.selected = false
            }
        }
        bindHeader(dressUsingData)
    }

    private fun checkEmpty(data: List<DressUpContentBean>?) {
        mBinding?.let {
            // A null list and an empty list both show the empty text.
            if (data.isNullOrEmpty()) {
                it.tvEmpty.show()
                it.rcGiftList.hide()
            } else {
                it.tvEmpty.hide()
                it.rcGiftList.show()
            }
        }
    }

    private fun stopRefreshOrLoadMore() {
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    override fun showLoadFailed(ref: Boolean, div: Int) {
        // On failure the header is reset and an empty list is appended, leaving earlier rows as
        // they were; the refresh spinner is stopped here.
        val data = arrayListOf<DressUpContentBean>()
        buildHeader(data)
        mAdapter?.updateItems(data, true)
        stopRefreshOrLoadMore()
        // The empty state is shown only when the adapter holds no rows, so a failure keeps rows
        // that are already visible.
        if (mAdapter?.itemCount == 0) checkEmpty(data)
    }

    override fun dressUpSuccess(title: DressUpContentBean, position: Int) {
        ToastUtils.showToast("佩戴成功")
        // The row is marked right away; the reload that follows rebuilds the selection from
        // is_using.
        mAdapter?.setSelectedPosition(position)
        bindHeader(title)
        loadData(true)
    }

    override fun dressUpFail(code: Int) {
        ToastUtils.showToast("佩戴失败")
    }

    override fun takeOffSuccess(div: Int) {
        ToastUtils.showToast("摘下成功")
        loadData(true)
    }

    override fun takeOffFail(code: Int) {
        ToastUtils.showToast("摘下失败")
    }

    @SuppressLint("SetTextI18n")
    private fun bindHeader(bean: DressUpContentBean) {
        mBinding?.let {
            it.layoutHeader.let { headBinding ->
                bindAvatar()
                bindChatView(headBinding.ivChat, bean)
                val seconds = bean.package_gift_expire
                // The expiry is in seconds and is turned into milliseconds for formatting; zero or
                // a negative value clears the text.
                if (seconds > 0) {
                    headBinding.tvExpire.text = "有效期: ${DateUtils2.formatTimestampMinutes(seconds * 1000)}"
                } else {
                    headBinding.tvExpire.text = ""
                }
            }
        }
    }

    private fun bindAvatar() {
        mBinding?.layoutHeader?.let { headBinding ->
            val context = headBinding.avatarView.context
            headBinding.avatarView.setPadding(0.dp2pxInt(), 0.dp2pxInt())
            val brand = UserSession.getInstance().getMember().brand
            val svgaName = brand?.svga_name
            // The brand can be null, in which case a null svga name is passed on to
            // resolveSvgaPath.
            val svgaPath = FenraRiaUtil.resolveSvgaPath(context, svgaName)
            val avatar = UserSession.getInstance().getMember().avatar
            headBinding.avatarView.showAvatarWithPath(avatar, svgaPath)
        }
    }

    private fun bindChatView(imageView: ImageView, bean: DressUpContentBean) {
        if (isNullish(bean.icon_url)) {
            // Resource 0 clears any bubble image left over from a previous header bean.
            imageView.setImageResource(0)
        } else {
            ImageLoader.loadUrl(imageView, bean.icon_url)
        }
    }
}
