/*
 * Shows the detail page for one moment by hosting a comment child fragment under a title bar that
 * can show the author. The moment comes from one of two places. It can be passed in as a JSON
 * string that refreshContent parses, or, when only an id is given, bindData loads it through the
 * view model and calls refreshContent on success. refreshContent wires the title bar and back
 * handling, then adds or reuses the comment fragment. The moment field is the state these steps
 * share. Every exit path posts a MomentChangedEvent built from the child's state and then pops the
 * navigation stack, and event-bus subscriptions run from onCreate to onDestroy.
 */
package com.daltavia.business.moment.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base2.EventBus
import callback.MomentCommentFragmentCallback
import com.google.gson.Gson
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.business.moment.databinding.MomentFragmentDetailBinding
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.business.moment.view.UserTitleView
import com.daltavia.business.moment.viewmodel.MomentDetailViewModel
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.mvvm.AbsBaseFragment
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import event.FinishPageEvent
import event.MomentChangedEvent
import app.svga.ScreenSvgaEvent
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import java.net.URL
import moment.R
import app.generated.AppLogger.logger
import app.live.cpgift.NavManager
import app.notification.BaseNotificationEvent as NotificationEvent
import org.greenrobot.eventbus.ThreadMode
import router.Router
import app.storage4.KvStoreManager
import app.text.isNullish
import app.util.InputMethodUtils
import app.util.JsonUtils
import app.util.dpToPx
import app.video.manager.VideoPlayerManager

class MomentDetailFragment :
    AbsBaseFragment<MomentDetailViewModel, MomentFragmentDetailBinding>() {

    /**
     * Set only by initCommentFragment, so it stays null until a moment exists; exit then reports
     * "not deleted" and a null moment.
     */
    private var mFragment: MomentCommentFragment? = null

    /**
     * 页面模式
     */
    var model = MomentCardView.MomentCardMode.RECOMMEND_MOMENT

    /**
     * 动态
     */
    var stringMoment: String? = null

    /**
     * 来自于哪个页面
     */
    var mComeFrom: String? = "page_recom_moment"

    var recomId: String? = null

    var momentId: String? = null

    var tabId = 0

    /**
     * Shared state read by bindData, refreshContent, the hide listener and the comment fragment
     * arguments; a null value blocks the comment fragment from being created.
     */
    var moment: Moment? = null

    /**
     * 评论id
     */
    var commentId: String? = null

    /**
     * 删除评论来源
     */
    var deleteCommentFromPage = "好友动态页"

    var dotPage: String? = null

    var rid: String? = null

    var ext5: String? = null

    /**
     * Passed to the child as the string "true" or "false" rather than as a boolean.
     */
    var mScrollToTitlePosition = false


    /**
     * 是否来自恋爱空间
     */
    var fromLoveSpace = 0x0

    private var topNotificationQueueView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Router.inject(this)
        // Paired with unregister in onDestroy, so the subscriber methods below receive events for
        // the fragment's whole lifetime.
        EventBus.register(this)

        //监听页面
        NetPageUtil.observePage(this, "moment_detail_page")
    }

    override fun onResume() {
        super.onResume()

        setLightStatus(true)
    }

    override fun initLayout(): Int {
        return R.layout.moment_fragment_detail
    }

    override fun initView() {
        super.initView()
        viewModel?.momentId = tabId

        // 从 widget 跳转进入时不在此处刷新内容
        if (mComeFrom != "widget_jump") refreshContent()
    }

    override fun bindData() {
        super.bindData()

        // The network load runs only when no moment object was supplied and an id exists;
        // observers are attached before loadMoment so its result is not missed.
        if (moment == null && !momentId.isNullish()) {
            viewModel?.let {
                it.momentLiveData?.observe(this) { result ->
                    result?.apply {
                        parseMomentDetailData(this)
                    }
                }
                it.errorLiveData?.observe(this) { result ->
                    onGetMomentDetailErrorData(result)
                }

                it.loadMoment(momentId)
            }
        }
    }

    /**
     * 解析数据
     */
    private fun parseMomentDetailData(bean: ResponseBaseBean<Moment>) {
        // An unsuccessful bean is ignored silently, leaving moment null and the comment area
        // empty.
        if (bean.isSuccess) {
            moment = bean.data
            refreshContent()
        }
    }

    /**
     * 获取动态详情失败时的处理
     */
    private fun onGetMomentDetailErrorData(result: ApiResult?) {

        // The toast appears only for code 50001, but any error, including a null result, still
        // leaves the page.
        if (result != null && result.code == 50001) {
            ToastUtils.showToast(result.error)
        }

        if (AppContext.isInitialized) {
            NavManager.popBackStack()
        }
    }

    private fun refreshContent() {
        if (!stringMoment.isNullish()) {
            moment = Gson().fromJson(stringMoment, Moment::class.java)
            recomId = moment?.recomId
        }
        // Tagged after parsing so the tag applies whichever source supplied the moment.
        moment?.sensorType = "moment_detail"

        initTitleBar()
        initCommentFragment()
        // Reinstalled on every refresh, so the latest exit wiring wins.
        setOnBackListener {
            exit()
        }
    }

    /**
     * 退出页面
     */
    private fun exit() {
        // requireContext and requireActivity throw when detached, and exit can be reached from
        // listeners and callbacks after detachment.
        if (!isAdded) return

        // When backing out of an in-window fullscreen video, only the fullscreen is left and the
        // page stays.
        if (VideoPlayerManager.backFromWindowFullInContext(requireContext())) {
            return
        }
        // Posted before the keyboard is hidden and the page popped, so subscribers learn whether
        // the child saw the moment deleted.
        EventBus.post(MomentChangedEvent(mFragment?.isDeletedMoment() ?: false, mFragment?.getMoment()))

        InputMethodUtils.hideKeyboardAndClear(requireActivity(), null)
        if (AppContext.isInitialized) {
            NavManager.popBackStack()
        }
    }

    private fun initTitleBar() {
        mBinding?.userTitle?.setListener(object : UserTitleView.OnMomentHiddenListener {

            override fun onMomentHidden(mMoment: Moment) {
                //调用退出
                if (mMoment.moment_id != null && mMoment.moment_id == moment?.moment_id) {
                    mFragment?.setIsDeletedMoment(true)
                    exit()
                }
            }
        })

        mBinding?.userTitle?.backBtn?.setOnClickListener {
            exit()
        }
    }

    private fun initCommentFragment() {
        if (moment == null) return

        // A comment fragment restored with this page (after a configuration change or a process
        // restore) is reused with its own arguments; otherwise a new one is added to the container.
        val restored =
            childFragmentManager.findFragmentById(R.id.fl_anym_moment_fragment_comment) as? MomentCommentFragment
        // A restored child keeps its saved arguments, and only a newly created one receives this
        // bundle. Callbacks and the scroll listener are set on both, because listeners do not
        // survive a restore.
        mFragment = (restored ?: MomentCommentFragment()).apply {
            if (restored == null) arguments = Bundle().apply {
                putSerializable("moment", this@MomentDetailFragment.moment)
                putSerializable("model", model)
                putString("comment_id", commentId)
                putString("show_moment_card", "true")
                putString("show_comment_total", "true")
                putString("comment_total_scroll", "true")
                putString("dot_page", dotPage)
                putString("recom_id", recomId)
                putString("rid", rid)
                putString("ext5", ext5)
                putInt("tab_id", tabId)
                putString("delete_comment_from_page", deleteCommentFromPage)
                putString("scroll_to_title_position", mScrollToTitlePosition.toString())
                putInt("from_love_space", fromLoveSpace)
            }
            setMomentCommentFragmentCallback(object : MomentCommentFragmentCallback {
                override fun onMomentChanged(moment: Moment?, isDeleted: Boolean) {}
                override fun onBack() {
                    try {
                        val temporaryComment = KvStoreManager.getStore()
                            .getString("my_temporary_comment")
                        val comment = JsonUtils
                            .fromJson(temporaryComment, Moment::class.java)
                        // The stored draft is cleared only when it belongs to this moment. For
                        // example, a draft for another moment_id is kept, while any parse or store
                        // failure clears it unconditionally in the catch.
                        if (comment != null && this@MomentDetailFragment.moment?.moment_id == comment.moment_id) {
                            KvStoreManager.getStore().put("my_temporary_comment", null)
                        }
                    } catch (e: Throwable) {
                        KvStoreManager.getStore().put("my_temporary_comment", null)
                    }

                    exit()
                }
            })
            setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // 头部滚出超过 45dp 时在标题栏显示用户信息
                    if (Math.abs(mFragment?.getHeaderType()?.cardView?.top ?: 0) > dpToPx(45f)) {
                        mFragment?.getMoment()?.let {
                            mBinding?.userTitle?.initUserTitle(it)
                        }
                        mBinding?.userTitle?.showUserWrapper(true)
                    } else {
                        mBinding?.userTitle?.showUserWrapper(false)
                    }
                }
            })
        }
        if (restored == null) {
            // The add happens only for a new child, because a restored one is already attached to
            // the container.
            childFragmentManager.beginTransaction().add(R.id.fl_anym_moment_fragment_comment, mFragment!!).commit()
        }
    }

    /**
     * 接收finish广播
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFinishPage(event: FinishPageEvent) {
        // The page pops for any FinishPageEvent, with no check of its content.
        NavManager.popBackStack()
    }

    /**
     * 接收AppBus消息
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveAppBusMessage(baseNotificationEvent: NotificationEvent?) {
        // Only logs; no view is changed and topNotificationQueueView is never assigned here.
        logger.i(TAG, "receiveAppBusMessage :: baseNotificationEvent = $baseNotificationEvent, notificationView = ${topNotificationQueueView}")

        val baseLayout = mBinding?.contentLayout
        logger.e(TAG, "receiveAppBusMessage :: baseNotificationEvent or baseLayout is null")
    }

    /**
     * 全屏礼物
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun showScreenSvga(screenSvgaEvent: ScreenSvgaEvent?) {
        // A null event or url does nothing. The scaleType is applied after the attempt even if URL
        // parsing or playback threw.
        screenSvgaEvent?.run {

            url?.run {
                try {
                    // 播放礼物
                    mBinding?.svgaView?.showEffect(URL(this), null)
                } catch (e: Throwable) {
                }
                mBinding?.svgaView?.scaleType = scaleType
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.unregister(this)
    }
}
