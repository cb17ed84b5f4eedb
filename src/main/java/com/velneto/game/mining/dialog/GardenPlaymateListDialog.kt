/*
 * Shows a full-screen bottom dialog that lists garden friends page by page from GardenService,
 * where the user can steal from a friend or agree to a relation request. refreshData resets to
 * page 1 and replaces the list. loadMoreData appends the page held in mFriendListPage, and each
 * response's has_more advances that counter and switches load-more on or off. A steal runs in
 * order: the request, a toast, staggered fly animations starting from the tapped row's rect, then
 * a redraw of that single row. Agreeing calls checkPaidRelation and then reloads everything, and
 * the binding is created once so setup runs only on the first onCreateView.
 */
package com.velneto.game.mining.dialog

import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.garden.api.GardenService
import com.quararo.game.game_common.dialog.GameGetMorePowerDialog
import com.cydanix.MoneyFormatter
import com.cydanix.dpToPx
import com.cydanix.feature.common.bean.bean.TtFriendListItemBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.velneto.game.mining.adapter.GardenPlaymateListAdapter
import com.velneto.game.mining.databinding.GardenPlaymateListDialogBinding
import com.velneto.game.mining.databinding.ViewMiningGameStealAnimBinding
import com.velneto.game.mining.widget.artinum.ArtisticNumberView
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.common.convertPointToView
import app.config6.ConfigManager
import app.effects.StarFlyAnimator
import app.coroutine2.launchCoroutine
import app.coroutine2.Globals.ToastUtils
import item.GardenListItem
import item.TitleItem2
import kotlinx.coroutines.delay
import app.live.cpgift.NavManager
import app.resources4.DrawableRes2
import app.router.Router2

class GardenPlaymateListDialog : BaseBottomDialogFragment() {

    /**
     * Kept across onCreateView calls; when non-null, the views, listeners and first load already
     * exist.
     */
    private var mBinding: GardenPlaymateListDialogBinding? = null

    /**
     * Next page to request. Example: refreshData sets it to 1, and if page 1 reports has_more it
     * becomes 2, so the next load-more asks for page 2.
     */
    private var mFriendListPage = 1

    /**
     * Created on the first fly animation and reused for every later one.
     */
    private var flyAnim: StarFlyAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates and wires up only once; a repeat onCreateView returns the same root without
        // calling initView or refreshData again.
        if (mBinding == null) {
            mBinding = GardenPlaymateListDialogBinding.inflate(
                inflater,
                container,
                false
            )
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun initView() {
        // Stretches the dialog window to fill the screen in both directions.
        getDialog()?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        initTitleView()
        initAdapter()
        refreshData()
        setOnBackListener { }
    }

    private fun initTitleView() {
        mBinding?.titleView?.apply {
            setOnClickBackListener {
                dismissAllowingStateLoss()
            }
            setOnClickAddPowerListener {
                // After energy is claimed, a full refresh reloads the title's cur_vit and
                // total_vit values along with the list.
                NavManager.showDialog(GameGetMorePowerDialog().apply {
                    onGetEnergy = {
                        ToastUtils.showToastCentered("领取成功")
                        refreshData()
                    }
                })
            }
        }
    }

    private fun initAdapter() {
        mBinding?.apply {
            // Pull-to-refresh restarts from page 1 and replaces the list; load-more appends the
            // page in mFriendListPage.
            refreshLayout.setListener(onRefresh = {
                refreshData()
            }, onLoadMore = {
                loadMoreData()
            })
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = GardenPlaymateListAdapter().apply {
                this.setListener(object : GardenPlaymateListAdapter.PlaymateListener {
                    override fun onStolenRedPackage(data: TtFriendListItemBean?, startRect: Rect?) {
                        // These steps run in sequence inside one coroutine: the animations use the
                        // stolen amounts, which are 0 when the result is null. The row is redrawn
                        // only after had_steal is set on that item.
                        lifecycleScope.launchCoroutine {
                            //偷取
                            val result = pickGarden(data?.user_info?.id.orEmpty())
                            ToastUtils.showToastCentered("偷取成功")
                            //偷红包动画
                            playStealRedPackageAnim(
                                startRect,
                                result?.gold_val ?: 0,
                                result?.red_packet ?: 0
                            )
                            //刷新
                            data?.user_info?.had_steal = true
                            data?.let { notifyItemChangedByData(it) }
                        }
                    }

                    // The whole list is reloaded from page 1 after agreeing, instead of updating a
                    // single row.
                    override fun onAgreeApply(data: TtFriendListItemBean?) {
                        lifecycleScope.launchCoroutine {
                            paidRelation(data)
                            ToastUtils.showToastCentered("已同意")
                            refreshData()
                        }
                    }
                })
            }
        }

    }

    /**
     * Returns the launched job, and a null rect animates nothing. Gold flies first, and the red
     * packet follows 500 ms later so the two do not overlap. Example: gold 30 and packet 200 start
     * at 0 ms and 500 ms; gold 0 and packet 200 starts the packet at once.
     */
    private fun playStealRedPackageAnim(
        startRect: Rect?,
        goldNum: Long,
        packNum: Long
    ) = lifecycleScope.launchCoroutine {
        if (startRect == null) {
            return@launchCoroutine
        }

        if (goldNum > 0) showFlyAnim(ANIM_TYPE_MINE, goldNum, startRect)

        val delay = if (goldNum > 0) 500L else 0L
        delay(delay)

        if (packNum > 0) showFlyAnim(ANIM_TYPE_RED_PACKET, packNum, startRect)

    }

    override fun dismissAllowingStateLoss() {
        // 仅在已添加且仍有 FragmentManager 时关闭
        if (isAdded && fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }

    private fun refreshData() {
        lifecycleScope.launchCoroutine {
            val listItems = mutableListOf<GardenListItem<TtFriendListItemBean>>()
            // Reset before the request so a refresh always fetches page 1, even after earlier
            // load-more calls advanced the counter.
            mFriendListPage = 1
            val loadFirendList = loadFriendList(mFriendListPage)
            if (loadFirendList?.has_more == true) {
                mFriendListPage += 1
                mBinding?.refreshLayout?.setLoadMoreEnable(true)
            } else {
                mBinding?.refreshLayout?.setLoadMoreEnable(false)
            }

            // Title values fall back to 0 when the response is null.
            mBinding?.titleView?.updateView(
                TitleItem2(
                    loadFirendList?.cur_vit ?: 0,
                    loadFirendList?.total_vit ?: 0
                )
            )
            val friendListItem =
                loadFirendList?.list?.map { GardenListItem(it) } ?: emptyList()
            // A null response or a null list becomes an empty list. With isRefresh = true, a failed
            // load then clears the shown items.
            listItems.addAll(friendListItem)

            (mBinding?.recyclerView?.adapter as? GardenPlaymateListAdapter)?.submitList(
                listItems,
                isRefresh = true
            )

            // Stops both the refresh and load-more indicators, whichever gesture started the load.
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
        }
    }

    private suspend fun loadFriendList(page: Int) =
        GardenService.FACTORY.createService()
            .getFriendRelationList(page)

    /**
     * Requests the page left by the last response and does not reset the counter. A null response
     * appends nothing and disables load-more.
     */
    private fun loadMoreData() {
        lifecycleScope.launchCoroutine {

            val listItems = mutableListOf<GardenListItem<TtFriendListItemBean>>()
            val loadFirendList = loadFriendList(mFriendListPage)
            if (loadFirendList?.has_more == true) {
                mFriendListPage += 1
                mBinding?.refreshLayout?.setLoadMoreEnable(true)
            } else {
                mBinding?.refreshLayout?.setLoadMoreEnable(false)
            }

            val friendListItem =
                loadFirendList?.list?.map { GardenListItem(it) } ?: emptyList()
            listItems.addAll(friendListItem)

            (mBinding?.recyclerView?.adapter as? GardenPlaymateListAdapter)?.submitList(
                listItems,
                isRefresh = false
            )

            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
        }
    }

    /**
     * 摘取红包
     */
    private suspend fun pickGarden(targetId: String?) =
        GardenService.FACTORY.createService()
            .pickGarden(targetId.orEmpty())

    /**
     * Missing relation fields become an empty string or 0. The gift id comes from the module
     * config and falls back to 947 when the config or that field is null.
     */
    private suspend fun paidRelation(data: TtFriendListItemBean?) =
        GardenService.FACTORY.createService()
            .checkPaidRelation(
                data?.relation?.target_uid.orEmpty(),
                data?.relation?.type ?: 0,
                data?.relation?.scene_id ?: 0,
                data?.relation?.scene_type ?: "",
                (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.audio_tryst_triadic_config?.request_friends_gift_id
                    ?: 947
            )


    /**
     * 显示成功领取动画
     */
    @SuppressLint("SetTextI18n")
    private fun showFlyAnim(
        animType: Int,
        goldNumber: Long,
        startRect: Rect?,
    ) {
        // Gives up when the root binding is gone, there is no context, or the fragment is no
        // longer added.
        val rootBinding = mBinding ?: return
        val context = context ?: return
        if (!isAdded) {
            return
        }

        val binding = ViewMiningGameStealAnimBinding.inflate(
            LayoutInflater.from(context),
            rootBinding.root,
            false
        )
        // Forces left-to-right layout so the icon and number keep their order in RTL locales.
        binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR

        // Mine shows the raw count with a plus sign, such as "+30", while red packet shows
        // MoneyFormatter output with no sign. Any other type leaves the inflated view unchanged.
        when (animType) {
            ANIM_TYPE_MINE -> {
                binding.avatar.setImageResource(DrawableRes2.goldIcon)
                binding.numberView.setNumberText("+$goldNumber")
            }

            ANIM_TYPE_RED_PACKET -> {
                val formattedMoneyTwoSignificant =
                    MoneyFormatter.format(goldNumber)
                binding.avatar.setImageResource(DrawableRes2.redPacketIcon)
                binding.numberView.setNumberText(formattedMoneyTwoSignificant)
            }
        }

        // Fired once per animation, so a steal with both gold and red packet triggers it twice.
        Router2.build("/mining/play/reward/sound").navigate()

        showFlyAnim(
            binding.root,
            startRect,
            animType,
            binding.numberView
        )
    }

    private fun showFlyAnim(
        targetView: View,
        startRect: Rect?,
        animType: Int,
        numberView: ArtisticNumberView
    ) {
        startRect ?: return
        val rootLayout = mBinding?.root ?: return
        if (flyAnim == null) {
            flyAnim = StarFlyAnimator()
        }

        // Shifts x left so the animated view's right edge lines up with the rect's right edge.
        // Example: left 500, width 100 and anim width 260 give x = 500 − 160 = 340, so the right
        // edge is 600.
        val startPoint = PointF(startRect.left - (getAnimViewWidth(numberView) - startRect.width()).toFloat(), startRect.top.toFloat())
        // The end point keeps the same x and sits 62 dp higher, so the view rises straight up.
        val upPoint = PointF(
            startPoint.x,
            startPoint.y - 62.dpToPx()
        )//稍微上移一点

        // Both points are converted into rootLayout's coordinates before playing; the completion
        // callback does nothing.
        flyAnim?.play(
            rootLayout,
            targetView,
            startPoint.convertPointToView(rootLayout),
            upPoint.convertPointToView(rootLayout),
        ) { }

    }

    private fun getAnimViewWidth(numberView: ArtisticNumberView): Int {
        // Example: a number view 200 px wide plus 60 dp gives the width used to offset the start
        // point.
        return numberView.viewWidth + 60.dpToPx()
    }

    companion object {

        const val ANIM_TYPE_MINE = 0
        const val ANIM_TYPE_RED_PACKET = 1

        /**
         * Starts with an empty arguments bundle.
         */
        fun newInstance() = GardenPlaymateListDialog().apply {
            arguments = Bundle()
        }

        /**
         * Shows the new dialog through NavManager using the given fragment manager and returns
         * that instance.
         */
        fun show(
            childFragmentManager: FragmentManager
        ): GardenPlaymateListDialog {
            return newInstance().apply {
                NavManager.showDialog(this, childFragmentManager)
            }
        }

    }

}
