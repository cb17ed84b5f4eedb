/*
 * Shows an invite-close-friends screen with three paged lists and four invite actions, each of
 * which reports a click event, hands the action to FriendSharePresenter and then asks it to reload
 * share status. The route fields mComeFrom, mJumpId and mEnterIndex are filled by Router2.inject
 * in onCreate, before any view exists, so they decide the starting tab and whether a second-degree
 * recommendation popup is requested. The presenter answers through notifySecondRecommendDialog,
 * which rebuilds the DialogQueueManager queue from the response events. A DialogEvent posted on
 * EventBus by a dialog from this page can resume that queue. EventBus registration spans onCreate
 * to onDestroy, not the view's lifetime.
 */
package com.daltavia.feature.moment.friend.ui.fragment

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.EventTracker
import app.base2.EventBus
import app.callback.RecommendDialogListener
import app.event.ActivityResultEvent
import app.event.DialogEvent
import app.friend.invite.FriendSharePresenter
import app.live.cpgift.NavManager
import app.router.Router2
import app.storage4.KvStoreManager
import app.util.dpToPx
import com.google.gson.Gson
import com.cydanix.feature.common.bean.bean.DialogEventBean
import com.cydanix.feature.common.bean.event.RecommendPopData
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.DialogController.DialogQueueManager
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.adapter.CommonSimplePagerAdapter
import com.daltavia.feature.moment.friend.databinding.MomentFragmentCloseFriendInviteBinding
import com.daltavia.feature.moment.friend.ui.dialog.BecomeCloseFriendDialog
import com.daltavia.feature.moment.friend.ui.dialog.ReceiveRecommendApplyDialog
import com.daltavia.feature.moment.friend.ui.dialog.RecommendFriendToOtherDialog
import com.google.gson.reflect.TypeToken
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentCloseFriendInvite : BaseFragment(false), RecommendDialogListener {
    private var TAG = FragmentCloseFriendInvite::class.java.simpleName
    /**
     * Kept across view recreation; it is null only before the first onCreateView.
     */
    private var mBinding: MomentFragmentCloseFriendInviteBinding? = null
    private var mPresenter: FriendSharePresenter? = null

    /**
     * Passed to loadSecondRecommendPop only when mComeFrom is "push"; stays 0 if the route gives
     * no jump_id.
     */
    var mJumpId: Int? = 0

    var mComeFrom: String? = null

    /**
     * Index into the three pages built in initView, so 0 to 2; 2 opens the third tab.
     */
    var mEnterIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, because initView reads mEnterIndex, mComeFrom and mJumpId.
        Router2.inject(this)
        // Subscribing here rather than in onViewCreated means DialogEvent and ActivityResultEvent
        // are also delivered while the view is gone.
        EventBus.register(this)
        NetPageUtil.observePage(this, "friend_invite_page")
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Only the first call inflates and creates the presenter; later calls reuse the same root
        // view and presenter.
        if (mBinding == null) {
            mBinding = MomentFragmentCloseFriendInviteBinding.inflate(inflater, container, false)
            mPresenter = FriendSharePresenter(context, this)
        }
        // Runs on every onCreateView, so listeners and the pager adapter are set again on the
        // reused binding, and getInviteCode and the push popup request fire again.
        initView()
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    private fun initView() {
        mBinding?.run {
            titleBar.run {
                setMiddleTitle("邀请密友")
                setBottomDivideWithVisibility(View.GONE)
                leftImg?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        NavManager.popBackStack()
                    }
                })
            }
            // Order must match titleList: page 0 pairs with the first title, and so on.
            val fragmentList = arrayListOf<Fragment>().apply {
                add(MyCloseFriendListFragment.newInstance())
                add(FollowedFriendsAndRoomFragment.newInstance())
                add(FollowFriendListFragment.newInstance(1))
            }
            val titleList = arrayListOf("我的密友", "我的关注", "被关注")
            // The child fragment manager makes the pages owned by this fragment.
            viewPager.adapter = CommonSimplePagerAdapter(childFragmentManager, fragmentList)
            viewPager.setCurrentItem(mEnterIndex, false)
            tabLayout.setTabSize(14f, 14f)
            tabLayout.setViewPager(requireContext(), viewPager, titleList, 4.dpToPx())
            tabLayout.setTabLayoutMode("scale")
            // All four handlers follow the same order: report the click, start the action, then
            // reload share status.
            bottomLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    EventTracker.reportAppClick("invite_friends", "weixin_invite")
                    mPresenter?.shareTo("weixin")
                    mPresenter?.loadShareStatus()
                }
            })
            tabContainer.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    EventTracker.reportAppClick("invite_friends", "qq_invite")
                    mPresenter?.shareTo("qq")
                    mPresenter?.loadShareStatus()
                }
            })
            // Unlike the other three, this one opens the add-friend scanner instead of calling
            // shareTo.
            emptyLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    EventTracker.reportAppClick("invite_friends", "copy_link")
                    mPresenter?.openAddFriendScanner()
                    mPresenter?.loadShareStatus()
                }
            })
            headerLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    EventTracker.reportAppClick("invite_friends", "copy_code")
                    mPresenter?.shareTo("copy_link")
                    mPresenter?.loadShareStatus()
                }
            })
        }
        initWidgetView()
        mPresenter?.getInviteCode()
        //从推送进入时加载二度推荐弹窗
        if ("push" == mComeFrom) {
            mPresenter?.loadSecondRecommendPop(mJumpId)
        }
    }

    private fun initWidgetView() {
        // Also called after a widget-setting change, so the content layout is hidden again then.
        mBinding?.contentLayout?.visibility = View.GONE
    }

    override fun notifySecondRecommendDialog(response: ResponseBaseBean<RecommendPopData?>?) {
        // A failed response, or one with null data, leaves the current queue untouched.
        if (response != null && response.isSuccess && response.data != null) {
            // Dialogs still pending from an earlier response are dropped, then the new ones are
            // queued in the order of events.
            DialogQueueManager.clearQueue()
            response.data?.events?.forEach {
                handleSingleSecondDegreeDialog(it)
            }
        }
    }

    override fun notifyInviteCode(code: String?) {
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, carrying the current login state.
        EventTracker.reportPageView("invite_friends", UserSession.isLogin())
        Router2.build3("/widget/sensor/install")
            .execute()
        Router2.build3("/moment/show_update_widget_guide_by_config")
            .addParameter("title", "invite_friends")
            .execute()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            EventTracker.reportPermissions(it)
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveIMSecondRecommendEvent(event: DialogEvent?) {
        Log.i(TAG, "onReceiveIMSecondRecommendEvent, type = ${event?.type}")
        // Matches the class name this fragment puts under from_page when it builds
        // ReceiveRecommendApplyDialog.
        if (event?.fromPage == FragmentCloseFriendInvite::class.java.simpleName) {
            // A null event or member gives false here, so the queue is resumed; only a status of 1
            // keeps it paused.
            val isApplied = event?.member?.apply_friend_status == 1
            if (!isApplied) {
                DialogQueueManager.resumeQueue()
            }
        }
    }

    private fun handleSingleSecondDegreeDialog(bean: DialogEventBean?) {
        Log.i(TAG, "onReceiveIMSecondRecommendEvent bean =$bean")
        bean?.let {
            // The stored value is looked up by event_type, not by id; with stored {2: "88"}, a
            // type-2 event with id "88" is skipped and one with id "90" is shown. If nothing is
            // stored for the type, an event whose id is null is skipped too.
            if (it.id != filterSecondRecommendDialogFromIM(it.event_type)) {
                when (it.event_type) {
                    // Only event types 1 and 2 produce a dialog; any other type is ignored.
                    1 -> {
                        // With no friends and no without_recommend_friends, nothing is enqueued.
                        if (it.friends.isNullOrEmpty()) {
                            //没有可推荐的好友时弹出成为密友弹窗
                            it.without_recommend_friends?.let { memberInfoRecommend ->
                                DialogQueueManager.enqueue(BecomeCloseFriendDialog(memberInfoRecommend) {})
                            }
                        } else {
                            //有可推荐的好友时弹出推荐给好友弹窗
                            DialogQueueManager.enqueue(
                                RecommendFriendToOtherDialog(
                                    Bundle().apply {
                                        // These keys are what the dialog reads back from its
                                        // arguments, so they must stay in step with it.
                                        putSerializable("member_recommended", it.member_recommended)
                                        putSerializable("friendList", it.friends)
                                    }
                                )
                            )
                        }
                    }

                    2 -> {
                        DialogQueueManager.enqueue(
                            ReceiveRecommendApplyDialog(
                                Bundle().apply {
                                    putSerializable("recomend_member", it.member)
                                    putSerializable("member_recommended", it.member_recommended)
                                    // Lets the dialog send this page's name back in its
                                    // DialogEvent for the check in
                                    // onReceiveIMSecondRecommendEvent.
                                    putString("from_page", FragmentCloseFriendInvite::class.java.simpleName)
                                }
                            )
                        )
                    }
                }
            }
        }
    }

    //过滤当前被推荐人id的二度弹窗
    private fun filterSecondRecommendDialogFromIM(targetKey: Int?): String? {
        // Read fresh on every call; Gson returns null for a null string, so the lookup then gives
        // null.
        var result = KvStoreManager.getStore().getString("save_second_recommend")
        val gson = Gson()
        // The TypeToken keeps the generic types, so Gson turns JSON object keys such as "2" into
        // Int keys.
        val type = object : TypeToken<HashMap<Int?, String?>?>() {}.type
        val fromJson: HashMap<Int?, String?>? = gson.fromJson(result, type)
        Log.i(TAG, "filterSecondRecommendDialogFromIM result =$result, fromJson =$fromJson")
        return fromJson?.get(targetKey)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onWidgetUpdateSettingChanged(event: ActivityResultEvent?) {
        Log.i(TAG, "onWidgetUpdateSettingChanged::")
        //小组件更新设置变化后刷新小组件入口
        if (event != null && event.requestCode == 12312) {
            initWidgetView()
        }
    }
}
