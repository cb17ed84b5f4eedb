/*
 * Shows close friends' moments in a two-column grid. The presenter loads pages and reports back
 * through notifyMomentsChanged, which fills the adapter, stops the refresh indicators, switches
 * the empty view and hides the loading view. Pull gestures and event bus actions start reloads.
 * Like taps go through the presenter, and results come back through onMomentPraised or
 * MomentHolder events, which update the adapter's like state. The view binding is built once and
 * reused, and event bus registration lasts from onCreate to onDestroy.
 */
package com.daltavia.feature.moment.friend.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.EventDispatcher
import app.analytics.EventTracker
import app.base2.EventBus as EventBusManager
import app.callback.MomentListener
import app.friend.invite.MomentPresenter
import app.moment.track.LikingMomentEvent
import app.moment.tracking.MomentTracker
import app.param.ParamType
import router.Router
import app.tracking3.TrackEvent
import app.util.dpToPx
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.RecommendMoment
import com.daltavia.feature.moment.friend.databinding.MomentFragmentCloseFriendListBinding
import com.daltavia.feature.moment.friend.ui.adapter.CloseFriendListAdapter
import com.daltavia.feature.moment.friend.ui.view.GridDividerItemDecoration
import app.services.ServiceLocator
import moment.ai.wrapper.MomentHolder
import org.greenrobot.eventbus.ThreadMode
import app.moment.event.MomentActionEvent as MomentRefreshEvent
import org.greenrobot.eventbus.Subscribe as EventSubscribe

/**
 * @Description: 密友动态列表
 */
class FragmentCloseFriendList : BaseFragment(true), MomentListener {

    private var mBinding: MomentFragmentCloseFriendListBinding? = null

    /**
     * Created when the fragment is constructed, with this fragment as its MomentListener, so its
     * results arrive through the callbacks below.
     */
    private var mPresenter: MomentPresenter? = MomentPresenter(context, this)

    private val mAdapter = CloseFriendListAdapter()

    private fun setEmptyDataView(isCloseFriend: Boolean) {
        // The content layout is hidden once the adapter holds at least one moment; with zero
        // moments it is shown.
        mBinding?.contentLayout?.visibility = if ((mAdapter.moments.size ?: 0) > 0) View.GONE else View.VISIBLE
        mBinding?.titleText?.text = if (isCloseFriend) "你的密友未发布动态" else "好朋友就是要一起贴贴"
    }

    /**
     * Passes the adapter's last moment as the paging anchor, then records a tracking event named
     * after the gesture.
     */
    private fun onRefreshPage(isPullDownRefresh: Boolean) {

        // 以列表最后一条动态作为分页参数
        mPresenter?.loadCloseFriends(isPullDownRefresh, mAdapter.getLastMoment())

        // 密友动态列表, 打点
        val eventName = if (isPullDownRefresh) "pull_refresh" else "pull_up"
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent(eventName).put("\$title", "friends_moment").apply {
                // refresh_type is added only when isPullDownRefresh is false, that is, on the
                // "pull_up" event.
                if (!isPullDownRefresh) put("refresh_type", "pull_down")
            })
    }

    private fun initView() {
        // Two columns, with 3dp horizontal and vertical spacing from the decoration.
        mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)
        mBinding?.recyclerView?.addItemDecoration(GridDividerItemDecoration(3.dpToPx(), 3.dpToPx()))
        mBinding?.recyclerView?.adapter = mAdapter
        // item 交互事件
        mAdapter.listener = object : CloseFriendListAdapter.MomentActionListener {
            // Opens the preview route with the moment passed as Serializable, starting at image
            // index 0.
            override fun onItemClick(moment: Moment) {
                // 内容预览
                Router.build("/media/previewWrapperActivity")
                    .withObject("moment", moment, ParamType.SERIALIZABLE)
                    .withParam("img_position", 0)
                    .withParam("container_status_color", -16777216)
                    .withParam("container_immersive", true)
                    .withParam("come_from", "page_close_friend_list")
                    .execute()
            }

            override fun onLikeClick(moment: Moment) {
                // 动态点赞
                EventTracker.reportAppClick("friends_moment", "like")
                // The effect plays right away without waiting for the request; the adapter's like
                // state changes only when onMomentPraised or a MomentHolder event arrives.
                mPresenter?.praiseMoment(moment)
                mBinding?.svgaImage?.showEffect("moment_friend_praise.svga")
                EventDispatcher.track(
                    LikingMomentEvent(
                        title = "friends_moment",
                        recommendId = moment.recomId,
                        targetId = moment.member?.id,
                        daltaviaTargetId = moment.member?.shadow_user_id
                    )
                )
            }
        }
        // NoDoubleClickListener filters repeated taps before the invite page opens.
        mBinding?.emptyText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                EventTracker.reportAppClick("friends_moment", "invite")
                Router.build("/moment/close_friend/invite").execute()
            }
        })
        // The first lambda handles pull-down refresh and the second handles load-more; both go
        // through onRefreshPage.
        mBinding?.refreshLayout?.setListener(
            { onRefreshPage(true) },
            { onRefreshPage(false) }
        )

        // 初始加载数据
        mPresenter?.loadCloseFriends(true, mAdapter.getLastMoment())
        // Hidden again in notifyMomentsChanged once the presenter replies.
        mBinding?.loadingView?.show()
    }

    private fun setRefreshed() {
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun createMomentRefresh(event: MomentRefreshEvent?) {
        // Only these three actions start a pull-down reload. With a null event, each safe call
        // yields null, so nothing happens.
        if (event?.action == "createNomalMoment" ||
            event?.action == "createCloseFriendMoment" ||
            event?.action == "refreshCloseFriendMoment"
        ) {
            mPresenter?.loadCloseFriends(true, mAdapter.getLastMoment())
        }
    }

    // ------------------------------- 回调 -------------------------------

    override fun notifyMomentsChanged(isPullDownRefresh: Boolean, canLoadMore: Boolean, recommendMoment: RecommendMoment?) {
        if (isPullDownRefresh) {
            // Only a pull-down refresh replaces the adapter's moments; on load-more the adapter is
            // left unchanged here.
            mAdapter.updateMoments(recommendMoment?.moment_list, canLoadMore)
        }
        setRefreshed()
        // Elvis binds tighter than '>', so a null friend_nums becomes 0 and gives false, while
        // friend_nums 3 gives true.
        setEmptyDataView(recommendMoment?.friend_nums ?: 0 > 0)
        mBinding?.loadingView?.hide()
    }

    override fun onMomentPraised(moment: Moment?) {
        mAdapter.updateLikeState(moment)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onMomentChanged(event: MomentHolder) {
        // A holder with a null moment returns early and changes nothing.
        mAdapter.updateLikeState(event.moment ?: return)
    }

    // ------------------------------- 重写 -------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscriber methods keep receiving
        // events while the view is recreated.
        EventBusManager.register(this)
    }

    /**
     * If a binding already exists, its root is returned, so initView and its first load run only
     * on the first inflation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = mBinding?.let {
        mBinding?.root
    } ?: MomentFragmentCloseFriendListBinding.inflate(inflater, container, false).also {
        mBinding = it
        initView()
    }.root

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }
}
