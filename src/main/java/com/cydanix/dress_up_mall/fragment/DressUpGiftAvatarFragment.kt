/*
 * Shows a three-column grid of gift items for either the mall page type or the mine page type,
 * with a header that previews one gift on the user's avatar. Loading goes through the
 * GiftPanelPresenter held in mPresenter, and this fragment receives its results as a
 * GiftAvatarCallback. showGiftAvatarList and showLoadFailed rebuild the header, fill the adapter,
 * stop the refresh indicator and toggle the empty view. Buy, dress-up and take-off results update
 * the session's svga name and the header, and post EventUpdateAvatar.
 */
package com.cydanix.dress_up_mall.fragment

import res.Placeholder
import res.ViewIds
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.EventBus as EventBusManager
import app.common.StatusBarUtils
import app.util.dpToPx as dp2pxInt
import app.gift.mount.GiftPanelPresenter
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import app.tracking2.DressupTracker
import app.util.TimeFormatter as DateUtils2
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.dress_up_mall.adapter.DressUpGiftAvatarAdapter
import com.cydanix.dress_up_mall.databinding.DressUpRecyclerFragmentBinding
import com.cydanix.dress_up_mall.event.EventUpdateAvatar
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.uikit.containers.BaseFragment
import lordetra.GiftActionCallback
import lordetra.GiftAvatarCallback
import session.UserSession
import toast.showToast

class DressUpGiftAvatarFragment : BaseFragment(), GiftAvatarCallback {
    companion object {
        const val PAGE_TYPE = "page_type"
        const val PAGE_TYPE_MALL = 0
        const val PAGE_TYPE_MINE = 1
        /**
         * Stores the page type in the arguments, where onCreate reads it back; any value other
         * than PAGE_TYPE_MALL gets the non-mall layout and load call.
         */
        fun newInstance(pageType: Int): DressUpGiftAvatarFragment {
            val fragment = DressUpGiftAvatarFragment()
            val bundle = Bundle()
            bundle.putInt(PAGE_TYPE, pageType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mBinding: DressUpRecyclerFragmentBinding? = null
    /**
     * The last gift bound to the header, kept so onCreateView can rebind it when the view is
     * recreated.
     */
    private var headData: Gift? = null
    /**
     * Stays -1 without arguments; that matches neither constant, so the non-mall branches run
     * while bindHeader still hides the expiry text.
     */
    private var pageType: Int = -1
    private var mAdapter: DressUpGiftAvatarAdapter? = null
    private var mPresenter: GiftActionCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageType = arguments?.getInt(PAGE_TYPE) ?: -1
        mPresenter = GiftPanelPresenter(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives the view, so a later onCreateView returns the same root and only
        // redraws the list and header, without reloading data.
        if (mBinding == null) {
            mBinding = DressUpRecyclerFragmentBinding.inflate(inflater, container, false)
            initView()
            loadData(true)
        } else {
            mAdapter?.notifyDataSetChanged()
            headData?.let {
                bindHeader(it)
            }
        }
        return mBinding?.root
    }

    private fun initView() {
        if (context == null) {
            return
        }
        setImmersive(true)
        mBinding?.apply {
            if (pageType == PAGE_TYPE_MALL) {
                ConstraintSet().apply {
                    clone(root)
                    // The ratio is width to height, so an image 360 px wide is laid out 274 px
                    // tall; the mine page uses 306 instead.
                    setDimensionRatio(ViewIds.IMAGE, "360:274")
                    applyTo(root)
                }
                ImageLoader.loadResource(image, Placeholder.MALL)
            } else {
                ConstraintSet().apply {
                    clone(root)
                    setDimensionRatio(ViewIds.IMAGE, "360:306")
                    applyTo(root)
                }
                ImageLoader.loadResource(image, Placeholder.MINE)
            }
            val headLp = header.container.layoutParams as? ViewGroup.MarginLayoutParams
            headLp?.let {
                context?.run {
                    // Places the header below the status bar height plus a fixed 98 dp, both in
                    // pixels.
                    it.setMargins(0, StatusBarUtils.getStatusBarHeight(this) + 98.dp2pxInt, 0, 0)
                }
                header.container.layoutParams = it
            }
            mAdapter = DressUpGiftAvatarAdapter(pageType == PAGE_TYPE_MALL)
            list.layoutManager = GridLayoutManager(context, 3)
            // Avoids stacking a second 12 dp top gap on a list that already has a decoration.
            if (list.itemDecorationCount <= 0) {
                list.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        outRect.left = 0
                        outRect.right = 0
                        outRect.bottom = 0
                        outRect.top = 12.dp2pxInt
                    }
                })
            }
            list.adapter = mAdapter
            // The first lambda handles pull-to-refresh and the second load-more; load-more is
            // switched off on the next line.
            refreshLayout.setListener({
                loadData(true)
            }, {
                loadData(false)
            })
            refreshLayout.setLoadMoreEnable(false)
            // The click type picks the presenter action; type 3 only previews the gift in the header
            mAdapter?.setListener { type, position, gift ->
                when (type) {
                    0 -> mPresenter?.onGiftSent(gift, position)
                    1 -> mPresenter?.onGiftSelected(gift, position)
                    2 -> mPresenter?.onGiftUsed(gift, position)
                    3 -> bindHeader(gift)
                }

            }
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // The mall page calls showEmpty and every other page type calls showLoading, both with the
        // same refresh flag.
        if (pageType == PAGE_TYPE_MALL) {
            mPresenter?.showEmpty(isRefresh)
        } else {
            mPresenter?.showLoading(isRefresh)
        }
    }

    private fun buildHeaderData(list:List<Gift>?){
        // Starts from a blank Gift so the header is still bound when nothing is in use or the list
        // is null. Each in-use item is marked selected and all others are cleared; if several are
        // in use, the copy of the last one wins.
        var headData = Gift()
        list?.forEach {
            if (it.is_using){
                it.selected = true
                headData = it.copy()
            }else{
                it.selected = false
            }
        }
        bindHeader(headData)
    }
    @SuppressLint("SetTextI18n")
    private fun bindHeader(headData: Gift) {
        // Saved first so onCreateView can redraw the same header after the view is recreated.
        this.headData = headData
        mBinding?.header?.apply {
            if (pageType == PAGE_TYPE_MALL) {
                container.layoutParams = container.layoutParams.apply {
                    height = 158.dp2pxInt
                }
            }
            val context = avatar.context
            avatar.setPadding(0.dp2pxInt, 0.dp2pxInt)
            var svgaName: String? = FenraRiaUtil.avatarSvgaName(context, headData.id)
            // Ids of zero or below use the svga name kept on the session member's brand instead of
            // one looked up by id.
            if (headData.id <= 0) {
                svgaName = UserSession.getInstance().getMember().brand?.svga_name
            }
            val svgaFilePath = FenraRiaUtil.resolveSvgaPath(context, svgaName)
            var needCheckDownload = false
            // The resource is known but not on disk yet
            if (!svgaName.isNullOrEmpty() && svgaFilePath.isNullOrEmpty()) {
                FenraRiaUtil.checkDownloadAvatarRes(svgaName)
                needCheckDownload = true
            }
            val param = HashMap<String, String>()
            param["giftId"] = headData.id.toString()
            // A null name or path is logged as the text "null" because of toString.
            param["svgaName"] = svgaName.toString()
            param["svgaFilePath"] = svgaFilePath.toString()
            param["needCheckDownload"] = needCheckDownload.toString()
            DressupTracker.trackDressup("bindHeader", param)
            val avatar = UserSession.getInstance().getMember().avatar
            this.avatar.showAvatarWithPath(avatar, svgaFilePath)
            val expire = if (headData.category == Gift.getGiftTypeAvatar()) {
                headData.package_gift_expire
            } else {
                headData.package_gift_expire
            }
            // The expiry is multiplied by 1000 before formatting, so it is treated as seconds;
            // zero or a negative value hides the line.
            if (pageType == PAGE_TYPE_MINE && expire > 0) {
                expireText.setText("有效期至 ${DateUtils2.formatTimestampMinutes(expire * 1000)}")
                expireText.setVisibility(View.VISIBLE)
            } else {
                expireText.setVisibility(View.GONE)
            }
        }
    }

    private fun stopRefreshOrLoadMore() {
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    private fun checkEmpty(list: List<Gift>?) {
        mBinding?.apply {
            // Null and empty lists both show emptyText and hide the grid.
            val dataEmpty = list.isNullOrEmpty()
            if (dataEmpty) {
                emptyText.show()
                this.list.hide()
            } else {
                emptyText.hide()
                this.list.show()
            }
        }
    }

    override fun showGiftAvatarList(list: List<Gift>?, isRefresh: Boolean) {
        // The header is built before replaceGifts, so the selected flags set there are already on
        // the gifts the adapter receives.
        buildHeaderData(list)
        mAdapter?.replaceGifts(list, isRefresh)
        stopRefreshOrLoadMore()
        checkEmpty(list)
    }

    override fun showLoadFailed(isRefresh: Boolean) {
        // On failure the header resets to the blank gift and the list is replaced with an empty
        // refresh; the refresh indicator stops and the empty view is shown.
        buildHeaderData(null)
        mAdapter?.replaceGifts(arrayListOf(),true)
        stopRefreshOrLoadMore()
        checkEmpty(null)
    }

    override fun onBuySuccess(send: GiftSend?, gift: Gift, position: Int) {
        showToast("购买成功")
        // Updating the session name lets later header binds with an id of zero or below, and other
        // screens reading the session, use the bought gift's resource.
        UserSession.getInstance().getMember().brand?.svga_name = FenraRiaUtil.avatarSvgaName(context, send?.gift?.id)
        mAdapter?.selectGift(position)
        bindHeader(gift)
        EventBusManager.post(EventUpdateAvatar())
    }

    override fun onBuyException() {
        showToast("购买过程出现异常，请检查是否购买成功")
    }

    override fun onBuyFailed() {
        showToast("购买失败")
    }

    override fun dressUpSuccess(gift: Gift, position: Int) {
        showToast("佩戴成功")

        UserSession.getInstance().getMember().brand?.svga_name = FenraRiaUtil.avatarSvgaName(context, gift.id)
        // The header and selection change locally at once, and the reload afterwards brings the
        // list back from the presenter.
        mAdapter?.selectUsingGift(position)
        bindHeader(gift)
        EventBusManager.post(EventUpdateAvatar())
        loadData(true)
    }

    override fun dressUpFail(code: Int) {
        showToast("佩戴失败")
    }

    override fun takeOffFail(code: Int) {
        showToast("摘下失败")
    }

    override fun takeOffSuccess(position: Int) {
        showToast("摘下成功")
        // With the name cleared, a blank header gift finds no svga name; the reload then rebuilds
        // the header from the refreshed list.
        UserSession.getInstance().getMember().brand?.svga_name = null
        loadData(true)
        EventBusManager.post(EventUpdateAvatar())
    }
}
