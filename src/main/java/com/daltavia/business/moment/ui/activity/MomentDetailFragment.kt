/*
 * Shows a single moment's detail screen: a title bar on top and a child MomentCommentFragment that
 * draws the moment card and its comments. The first onCreateView parses the moment from JSON if
 * one was given, wires the title bar, and adds or reuses the child with a Bundle built from this
 * fragment's public fields. Scroll events from the child decide whether the title bar shows the
 * author. Back presses, the back button, the child's back callback and a matching delete from the
 * title bar all end in exit(), which posts a MomentDeleteEvent and finishes the activity. Between
 * onCreate and onDestroy the fragment is registered on ClipboardHelper, so receiveAppBusMessage
 * gets notification events.
 */
package com.daltavia.business.moment.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.business.moment.R
import com.daltavia.business.moment.databinding.MomentActivityDetailFragmentBinding
import com.daltavia.business.moment.ui.fragment.MomentCommentFragment
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.business.moment.view.UserTitleView
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.common.bean.Moment
import platform.modules.base.common.text.StringUtils
import platform.modules.base.common.utils.ActivityUtil
import platform.modules.base.common.utils.DownloadManager
import platform.modules.base.common.utils.NavigationHelper
import platform.modules.base.common.utils.ScreenUtil
import platform.modules.base.storage.cache.CacheStore
import platform.modules.business.moment.Logger2
import platform.modules.business.moment.callback.MomentCommentCallback
import platform.modules.business.moment.event.MomentDeleteEvent
import platform.modules.core.app.AppHelper
import platform.modules.core.common.page.event.ExitEvent
import platform.modules.core.message.bus.ClipboardHelper
import platform.modules.core.message.bus.notification.BaseNotificationEvent
import platform.modules.core.router.FragmentTrackHelper2
import platform.modules.core.router.params.mode.InjectMode
import platform.modules.feature.common.app.lifecycle.LifecycleUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MomentDetailFragment : BaseFragment(){
    private val TAG: String = MomentDetailFragment::class.java.simpleName // 日志 tag

    private var topNotificationQueueView: View? = null // 顶部 notification 队列视图
    /**
     * Created once on the first onCreateView and then kept, so later calls skip initData and
     * initView and return the same root.
     */
    private var binding: MomentActivityDetailFragmentBinding? = null

    var moment: Moment? = null // 封装 moment 的数据结构
    var stringMoment: String? = null //json格式的moment
    /**
     * Stays RECOMMEND_MOMENT unless the injection sets a mode.
     */
    var model: MomentCardView.Model =
        MomentCardView.Model.RECOMMEND_MOMENT // moment 卡片的见面模式

    /**
     * Either the child the FragmentManager restored into the container or a new instance; exit()
     * reads its deletion flag and moment.
     */
    private var mFragment: MomentCommentFragment? = null

    var commentId: String? = null // 评论 id
    var dotPage: String? = null
    var recomId: String? = null
    var rid: String? = null
    var ext5: String? = null

    /**
     * Kept as the source label when no delete_comment_from_page value is injected.
     */
    var deleteCommentFromPage =
        "好友动态页"//删除评论来源

    var mScrollToTitlePosition = false//判断是否需要滚动到标题的位置

    /**
     * Steps in order: clear the page stack if the app is in the foreground, post the delete event,
     * finish the hosting activity, clear the stack again, then post ExitEvent. If the child was
     * never created, the event carries false and a null moment.
     */
    private fun exit() {
        if (LifecycleUtil.isForeground(requireContext())) {
            AppHelper.PageManager.clearStack()
        }
        ClipboardHelper.post(
            MomentDeleteEvent(
                mFragment?.isDeletedMoment ?: false,
                mFragment?.moment
            )
        )

        NavigationHelper.finishActivity(requireActivity(), null)
        AppHelper.PageManager.clearStack()

        Logger2.post(ExitEvent())
    }

    /**
     * Reuses a child already in the container so that a second copy is not added after the
     * fragment is recreated. Only a new child gets the Bundle. A restored one keeps the arguments
     * it was created with, but both kinds get the callback and scroll listener below.
     */
    private fun initCommentFragment(){
        val restored =
            childFragmentManager.findFragmentById(R.id.fl_moment_detail_fragment) as? MomentCommentFragment
        mFragment = restored ?: MomentCommentFragment()
        val args = Bundle()
        // May be null if no moment was injected or parsed; the child receives whatever is here.
        args.putSerializable("moment", moment)
        args.putSerializable("model", model)
        args.putString("comment_id", commentId)
        // These flags are passed as the string "true", not as booleans.
        args.putString("show_moment_card", "true")
        args.putString("show_comment_total", "true")
        args.putString("comment_total_scroll", "true")
        args.putString("dot_page", dotPage)
        args.putString("recom_id", recomId)
        args.putString("rid", rid)
        args.putString("ext5", ext5)
        args.putString("delete_comment_from_page", deleteCommentFromPage) // 删除评论来源
        args.putString(
            "scroll_to_title_position",
            mScrollToTitlePosition.toString()
        )//是否需要滚动到标题的位置
        if (restored == null) {
            mFragment?.arguments = args
        }
        mFragment?.setMomentCommentFragmentCallback(object : MomentCommentCallback {
            override fun onMomentUpdated(moment: Moment?, isDeletedMoment: Boolean) {}

            // Reads the cached temporary comment as a Moment and clears that cache only when it
            // belongs to the moment shown here. For example, cache 42 and page 42 clears it; cache
            // 42 and page 7 leaves it. exit() runs in every case.
            override fun onBack() {
                // 获取缓存中的临时评论数据
                val moment = DownloadManager.jsonParser.fromJson(
                    CacheStore.instance().get("my_temporary_comment"),
                    Moment::class.java
                )
                if (moment != null) {
                    // 判断当前动态 id 和缓存中的是否一致
                    if (this@MomentDetailFragment.moment?.moment_id == moment.moment_id) {
                        // 清空临时评论缓存
                        CacheStore.instance().put("my_temporary_comment", null)
                    }
                }
                exit()
            }
        })

        mFragment?.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //头部遮住多少部分了
                val top = mFragment?.headerType?.headerLayout()?.top ?: 0
                //头部滚出超过 45dp 时在标题栏显示用户信息
                if (kotlin.math.abs(top) > ScreenUtil.dp2px(45f)) {
                    // Refreshes the title from the child's current moment on every scroll past the
                    // threshold.
                    mFragment?.moment?.let {
                        binding?.titleView?.initUserTitle(it)
                    }
                    binding?.titleView?.showUserWrapper(true)
                } else {
                    binding?.titleView?.showUserWrapper(false)
                }
            }
        })
        if (restored == null) {
            // mFragment was assigned just above, so the !! cannot fail here.
            childFragmentManager.beginTransaction().add(R.id.fl_moment_detail_fragment, mFragment!!).commit()
        }
    }

    /**
     * A non-empty JSON string replaces any injected moment object, and its recomId overwrites an
     * injected recom_id. An empty string keeps the injected values.
     */
    private fun initData() {
        // 从 json 字符串中解析 moment
        if (!StringUtils.isEmpty(stringMoment)) {
            moment = Gson().fromJson(stringMoment, Moment::class.java)
            recomId = moment?.recomId
        }
    }

    private fun initTitleBar() {
        binding?.titleView?.setListener(object :UserTitleView.UserTitleListener{
            override fun onMomentDeleted(mMoment: Moment) {
                // Acts only when the deleted moment has a non-null id equal to this page's, and
                // marks the child deleted so exit() reports true.
                if(mMoment.moment_id != null && mMoment.moment_id==(moment?.moment_id)){
                    mFragment?.setIsDeletedMoment(true)
                    exit()
                }
            }

        })
        binding?.titleView?.getBackBtn().let {
            it?.setOnClickListener { exit() }
        }
    }

    /**
     * initData must run first so that initCommentFragment puts the parsed moment into the child's
     * Bundle.
     */
    private fun initView() {
        initTitleBar()
        initCommentFragment()

        // 监听 back 事件
        setOnBackListener {
            exit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentTrackHelper2.trackFragment(this)
        // Paired with unregister in onDestroy; while registered, receiveAppBusMessage gets events.
        ClipboardHelper.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The start and end marks bracket inflation and all first-time setup.
        AsmActivityHelper.recordFragmentInflateStart()
        if (binding == null) {
            binding =
                MomentActivityDetailFragmentBinding.inflate(layoutInflater, container, false)
            initData()
            initView()
        }
        AsmActivityHelper.recordFragmentInflateEnd(MomentDetailFragment::class.java.name)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        ClipboardHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        setLightStatus(true)
    }

    // 接收通知事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAppBusMessage(baseNotificationEvent: BaseNotificationEvent?) {
        // Runs on the main thread. It needs both the root container and the event, and does
        // nothing more when either is null.
        Logger2.tagLogger.info(
            TAG,
            "receiveAppBusMessage :: baseNotificationEvent = $baseNotificationEvent, notificationView = $topNotificationQueueView"
        )

        val baseLayout = binding?.container

        // 处理通知
        if (baseLayout == null || baseNotificationEvent == null) {
            Logger2.tagLogger
                .error(TAG, "receiveAppBusMessage :: baseNotificationEvent or baseLayout is null")
            return
        }
        if (ActivityUtil.isAlive(this)) {
            Logger2.tagLogger
                .debug(TAG, "receiveAppBusMessage :: transfer event handle to Router")

            // Sends the event, this fragment, the previous notification view and the container to
            // the notification route. The result is kept only if it is a View, otherwise null, and
            // is passed back on the next event.
            topNotificationQueueView = FragmentTrackHelper2.build("/notification/handle")
                .put("event", baseNotificationEvent, InjectMode.SERIALIZABLE)
                .put("context", this, InjectMode.SERIALIZABLE)
                .put(
                    "notification_view",
                    topNotificationQueueView,
                    InjectMode.SERIALIZABLE
                )
                .put("view_group", baseLayout, InjectMode.SERIALIZABLE)
                .navigate() as? View
        } else {
            Logger2.tagLogger
                .error(TAG, "receiveAppBusMessage :: activity not exist, skipped handle")
        }
    }
}
