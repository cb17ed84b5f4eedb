/*
 * Shows one moment on a detail page whose body is a hosted TouristMomentCommentFragment, with a
 * title bar that takes over the author row once the card scrolls away. The moment arrives either
 * as JSON in stringMoment, parsed when the view is built, or, when only momentId is given, through
 * the view model's LiveData after loadMoment. Both paths end in refreshContent. The public fields
 * are read when content is built and copied into the comment fragment's arguments, so they must be
 * set before then. The back button, the back listener, the comment fragment's back and a hidden
 * moment all leave through exit, which reports the comment fragment's state on the EventBus before
 * popping.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base2.EventBus
import callback.MomentCommentFragmentCallback
import event.FinishPageEvent
import event.MomentChangedEvent
import app.live.cpgift.NavManager
import app.notification.BaseNotificationEvent
import app.resources3.MomentLogs
import app.resources3.R
import app.router.Router2
import app.storage4.KvStoreManager
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.util.InputMethodUtils
import app.util.JsonUtils
import app.util.dpToPx
import app.video.manager.VideoPlayerManager
import com.google.gson.Gson
import com.daltavia.business.moment.databinding.MomentFragmentDetailBinding
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.business.moment.view.UserTitleView
import com.daltavia.business.moment.viewmodel.MomentDetailViewModel
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.mvvm.AbsBaseFragment
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 动态详情页 Fragment
 */
class TouristMomentDetailFragment :
    AbsBaseFragment<MomentDetailViewModel, MomentFragmentDetailBinding>() {

    /**
     * Moment as JSON; when not nullish it is parsed in refreshContent and replaces moment.
     */
    var stringMoment: String? = null

    var moment: Moment? = null

    /**
     * Used only when moment is still null in bindData, to fetch the moment through the view model.
     */
    var momentId: String? = null

    private var topNotificationQueueView: View? = null

    /**
     * Passed to the comment fragment under "model" and not read here otherwise.
     */
    var model: MomentCardView.MomentCardMode = MomentCardView.MomentCardMode.RECOMMEND_MOMENT


    // 是否滚动到标题位置
    var mScrollToTitlePosition = false

    var commentId: String? = null

    // 埋点曝光来源
    var dotPage: String? = null

    var recomId: String? = null

    var rid: String? = null

    var ext5: String? = null

    /**
     * Only the value "widget_jump" changes behavior: initView then builds nothing and waits for
     * the load.
     */
    var mComeFrom: String? = "page_recom_moment"

    var deleteCommentFromPage: String = "好友动态页"

    /**
     * Set in initCommentFragment and stays null while there is no moment, so calls through it do
     * nothing until then.
     */
    private var mFragment: TouristMomentCommentFragment? = null

    override fun initLayout(): Int {
        return R.layout.moment_fragment_detail
    }

    override fun initView() {
        super.initView()
        // A widget jump skips building here. Content is then built once loadMoment returns,
        // through parseMomentDetailData; a page given only a moment id gets its comment fragment
        // only then.
        if (mComeFrom != "widget_jump") {
            refreshContent()
        }
    }

    override fun bindData() {
        super.bindData()

        // Loading starts only when no moment object is held and isNullish reports the id as
        // present. A successful response rebuilds the page, and an error pops it.
        if (moment == null && !momentId.isNullish()) {
            viewModel?.run {
                momentLiveData?.observe(this@TouristMomentDetailFragment) { bean ->
                    parseMomentDetailData(bean)
                }

                errorLiveData?.observe(this@TouristMomentDetailFragment) {
                    onGetMomentDetailErrorData(it)
                }
                loadMoment(this@TouristMomentDetailFragment.momentId)
            }
        }
    }

    /**
     * Can run twice for an id-only page. The first run comes from initView with moment null; it
     * sets the title bar and back listener but adds no comment fragment. The second run comes
     * after the load.
     */
    private fun refreshContent() {
        if (!stringMoment.isNullish()) {
            moment = Gson().fromJson(
                stringMoment,
                Moment::class.java
            )
            // recomId is overwritten by the parsed moment's value, even when that value is null.
            recomId = moment?.recomId
        }
        // The tag is set on the moment the comment fragment receives, whether that moment was
        // parsed or loaded.
        moment?.sensorType = "moment_detail"
        initTitleBar()
        initCommentFragment()
        setOnBackListener { exit() }
    }

    private fun initTitleBar() {

        mBinding?.userTitle?.let { userTitleBar ->
            userTitleBar.setListener(object : UserTitleView.OnMomentHiddenListener {
                override fun onMomentHidden(mMoment: Moment) {
                    // 当前动态被删除后退出页面
                    mMoment.moment_id?.let { momentId ->
                        if (momentId == moment?.moment_id) {
                            // Marking the deletion first makes exit post a MomentChangedEvent with
                            // isDeletedMoment true.
                            mFragment?.setIsDeletedMoment(true)
                            exit()
                        }
                    }
                }
            })
        }

        // 返回按钮点击事件，返回上一页
        mBinding?.userTitle?.backBtn?.setOnClickListener {
            exit()
        }
    }

    private fun initCommentFragment() {
        // Without a moment there is nothing to show, so no comment fragment is added.
        if (moment == null) return

        // A comment fragment restored with this page (after a configuration change or a process
        // restore) is reused with its own arguments; otherwise a new one is added to the container.
        val restored =
            childFragmentManager.findFragmentById(R.id.fl_anym_moment_fragment_comment) as? TouristMomentCommentFragment
        mFragment = restored ?: TouristMomentCommentFragment()
        // Flags travel as strings; for example, mScrollToTitlePosition false becomes "false". The
        // bundle is applied only to a new fragment, since a restored one keeps its saved
        // arguments.
        val bundle = Bundle().apply {
            putSerializable("moment", moment)
            putSerializable("model", model)
            putString("comment_id", commentId)
            putString("show_moment_card", "true")
            putString("show_comment_total", "true")
            putString("comment_total_scroll", "true")
            putString("dot_page", dotPage)
            putString("recom_id", recomId)
            putString("rid", rid)
            putString("ext5", ext5)
            putString("delete_comment_from_page", deleteCommentFromPage)
            putString("scroll_to_title_position", mScrollToTitlePosition.toString())
        }
        if (restored == null) {
            mFragment?.arguments = bundle
        }

        // The callback and scroll listener are set on every build, for restored and new fragments
        // alike.
        mFragment?.setMomentCommentFragmentCallback(object : MomentCommentFragmentCallback {
            override fun onMomentChanged(moment: Moment?, isDeleted: Boolean) {
            }

            override fun onBack() {

                try {
                    // The stored temporary comment is cleared only when its moment id matches this
                    // page's moment. Any failure to read or parse it also clears it.
                    val string = KvStoreManager.getStore().getString(KEY_MY_TEMPORARY_COMMENT)
                    val momentTemp = JsonUtils.fromJson(string, Moment::class.java)
                    momentTemp?.let {
                        if (moment?.moment_id == it.moment_id) {
                            KvStoreManager.getStore().putString(KEY_MY_TEMPORARY_COMMENT, null)
                        }
                    }

                } catch (err: Throwable) {
                    KvStoreManager.getStore().putString(KEY_MY_TEMPORARY_COMMENT, null)
                }
                exit()
            }
        })

        mFragment?.setOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: at density 3 the threshold is 135 px. A card top of -200 px shows the
                // author row in the title, while -100 px or a missing card (top 0) hides it.
                val top = mFragment?.getHeaderType()?.cardView?.top ?: 0
                if (abs(top) > 45f.dpToPx()) {
                    // 头像相关信息在列表不可见的时候显示在 title 上
                    mFragment?.getMoment()?.let { mBinding?.userTitle?.initUserTitle(it) }
                    mBinding?.userTitle?.showUserWrapper(true)
                } else {
                    mBinding?.userTitle?.showUserWrapper(false)
                }
            }
        })

        if (restored == null) {
            // The commit is asynchronous, so mFragment is the reference used until the transaction
            // runs.
            childFragmentManager.beginTransaction().add(R.id.fl_anym_moment_fragment_comment, mFragment!!).commit()
        }
    }

    private fun onGetMomentDetailErrorData(result: ApiResult?) {
        result?.let { errorResult ->
            if (errorResult.code == 50001) {
                ToastUtils.showToast(errorResult.error)
            }
        }
        NavManager.popBackStack()
    }

    private fun parseMomentDetailData(bean: ResponseBaseBean<Moment>?) {
        // An unsuccessful or null bean changes nothing here.
        if (bean?.isSuccess == true) {
            moment = bean.data
            refreshContent()
        }
    }

    private fun exit() {
        // When the video was leaving a full-window state, only the fullscreen is left and the page
        // stays.
        if (VideoPlayerManager.backFromWindowFullInContext(requireContext())) {
            return
        }
        // The event carries the moment returned by the comment fragment rather than this page's
        // field. Without a comment fragment, it reports false and null.
        EventBus.post(MomentChangedEvent(isDeletedMoment = mFragment?.isDeletedMoment() ?: false, moment = mFragment?.getMoment()))
        InputMethodUtils.hideKeyboardAndClear(requireActivity(), null)
        NavManager.popBackStack()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.configure(this)
        // 注册 EventBus
        EventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate, so both subscribers stay active for the whole
        // fragment life, even while its view is gone.
        EventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        setLightStatus(true)
    }

    // ======= EventBus 接收方法 START ========

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAppBusMessage(baseNotificationEvent: BaseNotificationEvent?) {
        val logger = MomentLogs.logger
        logger.i(
            TAG,
            "receiveAppBusMessage ::" +
                    " baseNotificationEvent = $baseNotificationEvent, notificationView = $topNotificationQueueView"
        )

        val contentLayout = mBinding?.contentLayout
        logger.e(TAG, "receiveAppBusMessage :: baseNotificationEvent or baseLayout is null")
    }

    // 收到结束页面事件时关闭当前页
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFinishPage(event: FinishPageEvent) {
        // Pops directly, skipping the event post and keyboard hiding that exit performs.
        NavManager.popBackStack()
    }

    @Suppress("PrivatePropertyName")
    private companion object {
        /**
         * Key under which the store holds a moment JSON that onBack reads and clears.
         */
        const val KEY_MY_TEMPORARY_COMMENT = "my_temporary_comment"
    }
}
