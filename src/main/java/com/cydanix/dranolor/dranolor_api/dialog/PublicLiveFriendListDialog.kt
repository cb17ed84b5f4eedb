/*
 * Shows a bottom sheet for inviting friends into a live room. It pages through the playmate list
 * from DranoLorApi, marks each member as invited or rejected using DranoLorSets, and sends an
 * invite when a row is tapped. The share buttons take a title, body and URL built from the current
 * room and the signed-in member, then pass them to WeChat, QQ or the clipboard. Control runs from
 * onCreateView to loadData(true) to initView, which sets row visibility, builds the adapter and
 * attaches listeners, while loadData(false) appends later pages. mRoomId comes from the arguments
 * that newInstance sets.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import session.UserSession
import app.tracking3.TrackEvent as AnalyticsEvent
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.request.request
import app.config6.ConfigManager
import com.cydanix.ClipboardHelper
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dpToPx
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.adapter.FriendListAdapter
import com.cydanix.dranolor.dranolor_api.bean.DranoLorInviteFriendBody
import com.cydanix.dranolor.dranolor_api.bean.PublicLivePlaymateWrapper
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogFriendListBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.base2.EventBus as AppEventBus
import app.image2.ImageLoader
import app.api.service.DranoLorApi
import app.route.args.DialogArgs
import app.live.track.LiveEventReporter
import app.live.room.DranoLorSets
import app.live.room.DranoLorState
import app.services.ServiceLocator
import app.log4.Logger2
import app.moment.tracking.MomentTracker
import app.network.ApiClient
import qqshare.ShareService
import app.router.Router2
import app.config7.ServerConfig
import app.core3.ServiceRegistry
import share.ShareScene
import wechat.share.WechatShareApi

/**
 * 公开麦 邀请好友弹窗
 */
class PublicLiveFriendListDialog : BaseBottomDialogFragment() {

    companion object {
        const val BUNDLE_KEY_ROOM_ID = "room_id"

        /**
         * Puts the room id into the fragment arguments rather than a field, so onCreate can read
         * it back after the system recreates the fragment.
         */
        fun newInstance(roomId: Int): PublicLiveFriendListDialog {
            val dialog = PublicLiveFriendListDialog()
            val args = Bundle()
            args.putInt(BUNDLE_KEY_ROOM_ID, roomId)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Stays set when the view is destroyed, so onCreateView inflates and loads only the first time
     * and returns the same root after that.
     */
    var binding: PublicLiveDialogFriendListBinding? = null
    private var mRoomId: Int? = null
    private val TAG = "PublicLiveFriendListDia"
    /**
     * Called with the tapped member only after inviteJoinRoom answers with a response, never on
     * error or failure.
     */
    private var mInviteCallback: ((member: DranoLorMember?) -> Unit?)? = null

    /**
     * The nickname falls back to an empty string. If the dialog has no arguments, mRoomId is null
     * and the text shows "null" where the room id goes.
     */
    private fun getShareContent(): String {
        val room = DranoLorState.liveRoom
        // Here mode 30 picks the cydanix wording, while initView uses mode 20 to show the convene
        // option.
        val isCydaNixRoom = room?.mode == 30
        return if (isCydaNixRoom) {
            (UserSession.getMemberStore().getMember().nickname ?: "") + "在房间【${mRoomId}】邀请你和小伙伴一起贴贴~"
        } else {
            "来房间「${mRoomId}」，和有趣的小伙伴们一起玩耍吧~"
        }
    }

    /**
     * For mode 30, randomOrNull returns null when the config, its ktv_share_titles list, or the
     * list's contents are missing or empty, and the fixed title is used instead.
     */
    private fun getShareTitle(): String {
        val room = DranoLorState.liveRoom
        val isCydaNixRoom = room?.mode == 30
        return if (isCydaNixRoom) {
            ConfigManager.getModuleConfigPref().get()?.ktv_score?.ktv_share_titles?.randomOrNull() ?: "快来房间嗨唱吧，气氛超棒的！"
        } else {
            (UserSession.getMemberStore().getMember().nickname ?: "") + "邀请你加入语音房一起贴贴~"
        }
    }

    /**
     * Chooses a configured base URL by the app's package name. Unknown packages and a null context
     * give null.
     */
    private fun getShareUrl(): String {
        // When no user id is available, target_id is sent empty. Likewise room_id becomes 0 when
        // mRoomId is null.
        val targetId = UserSession.getUserId() ?: ""
        val roomId = mRoomId ?: 0
        val shareUrl = when (context?.packageName) {
            ServerConfig.packageNames.tie520 -> {
                ConfigManager.getModuleConfigPref().get()?.h5_common_cfg?.app_share_url_tie520
            }
            ServerConfig.packageNames.tianu -> {
                ConfigManager.getModuleConfigPref().get()?.h5_common_cfg?.app_share_url_tianuwanban
            }
            ServerConfig.packageNames.foru -> {
                ConfigManager.getModuleConfigPref().get()?.h5_common_cfg?.app_share_url_foru
            }
            ServerConfig.packageNames.jihui -> {
                ConfigManager.getModuleConfigPref().get()?.h5_common_cfg?.app_share_url_jihui
            }
            ServerConfig.packageNames.maida -> {
                ConfigManager.getModuleConfigPref().get()?.h5_common_cfg?.app_share_url_maida
            }
            else -> {
                null
            }
        }

        Logger2.info(TAG, "shareUrl::${shareUrl}")
        // A null or empty configured URL falls back to the built-in invitation page, picked by
        // test mode. Either way the query is appended, e.g. user "42" in room 1001 gives
        // "...?target_id=42&room_id=1001".
        return if (shareUrl.isNullOrEmpty()) {
            if (AppContext.isTestMode()) {
                "https://h5-test.invite-host.example/webview/page/app/view/room_invitation/index.html?target_id=${targetId}&room_id=${roomId}"
            } else {
                "https://h5.invite-host.example/webview/page/app/view/room_invitation/index.html?target_id=${targetId}&room_id=${roomId}"
            }
        } else {
            "${shareUrl}?target_id=${targetId}&room_id=${roomId}"
        }
    }

    fun setInviteCallback(callback: ((member: DranoLorMember?) -> Unit?)?) {
        mInviteCallback = callback
    }

    /**
     * initView runs this on every refresh and every load error, so each listener is replaced each
     * time rather than added again.
     */
    private fun initListener() {
        binding?.firstLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                LiveEventReporter.reportAppClick("public_audio", "invite_wechat")
                // The avatar is loaded at 100×100 first, and the WeChat share happens only inside
                // the load callback. If WechatShareApi is not registered, the tap does nothing
                // after the load.
                ImageLoader.loadBitmapFromUrl(
                    context,
                    UserSession.getMemberStore()?.getMember()?.avatar,
                    100,
                    100
                ) { bitmap ->
                    ServiceRegistry.getService(WechatShareApi::class.java)
                        ?.shareWebPage(
                            getShareUrl(),
                            getShareTitle(),
                            getShareContent(),
                            bitmap,
                            ShareScene.SESSION
                        )
                }
            }
        })

        binding?.thirdLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                LiveEventReporter.reportAppClick("public_audio", "invite_QQ")
                // QQ sharing needs an Activity. When the context is null or is not an Activity,
                // the tap only reports the click.
                val activity = context as? Activity
                if (activity != null) {
                    ServiceRegistry.getService(ShareService::class.java)?.shareToQQ(
                        activity,
                        getShareTitle(),
                        getShareContent(),
                        getShareUrl(),
                        UserSession.getMemberStore()?.getMember()?.avatar
                    )
                }
            }
        })

        binding?.fourthLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                LiveEventReporter.reportAppClick("public_audio", "invite_link")
                // The toast appears before the copy is attempted, so it shows regardless of the
                // clipboard result.
                ToastUtils.showToast("复制成功")
                ClipboardHelper.copyToClipboard(context, getShareUrl(), "public_live_game_nickname")
            }
        })

        binding?.secondLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The leader lookup can give null when the room has no leader or the leader is not
                // a member. In that case DialogArgs is posted with a null member.
                val leaderId = DranoLorState.liveRoom?.ext?.leader?.id
                val member = DranoLorState.liveRoom?.getMemberById(leaderId)
                AppEventBus.post(DialogArgs("convene_dialog", member))
                dismissAllowingStateLoss()
            }
        })

        // The first lambda handles pull-to-refresh and resets paging, and the second handles
        // load-more.
        binding?.refreshLayout?.setListener({
            loadData(true)
        }, {
            loadData(false)
        })
    }

    /**
     * A null argument, which the error paths pass, hides stateLayout. The mode check still runs
     * and the listeners are still attached.
     */
    internal fun initView(data: PublicLivePlaymateWrapper?) {
        binding?.let {
            val liveRoom = DranoLorState.liveRoom
            val isCydaNixRoom = liveRoom?.mode == 20
            if (isCydaNixRoom) {
                it.secondLayout.visibility = View.VISIBLE
                it.thirdLayout.visibility = View.GONE
            } else {
                it.secondLayout.visibility = View.GONE
                it.thirdLayout.visibility = View.GONE
            }
        }
        val list = data?.list

        if (list.isNullOrEmpty()) {
            binding?.stateLayout?.visibility = View.GONE
        } else {
            binding?.stateLayout?.visibility = View.VISIBLE
            // Height follows only the list in this call. For example, 5 members give 182dp and 3
            // give 156dp.
            binding?.recyclerView?.layoutParams?.height = if (list.size > 3) 182.dpToPx() else 156.dpToPx()

            // Flags are only ever set to true here. If the list is not a MutableList at runtime,
            // no flags are preset.
            context?.let { ctx ->
                (data?.list as? MutableList<DranoLorMember>)?.forEach {
                    // Members whose id is in DranoLorSets.roomIds are shown as already invited,
                    // and ids in DranoLorSets.userIds as having rejected, matching
                    // notifyFriendList.
                    if (DranoLorSets.roomIds.contains(it.id)) {
                        it.hasInvited = true
                    }
                    if (DranoLorSets.userIds.contains(it.id)) {
                        it.hasRejectInvited = true
                    }
                }
                // A new adapter is created on each non-empty refresh. loadData then fills it
                // through setData.
                val friendListAdapter = FriendListAdapter(ctx)
                binding?.recyclerView?.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
                binding?.recyclerView?.adapter = friendListAdapter
                // Checks run in order, so a member already in the room gets the in-room toast even
                // if they are also marked rejected or invited.
                friendListAdapter.itemClickListener = setItemClickListener@{ member->
                    val inRoom = DranoLorState.liveRoom?.getMemberById(member?.id)
                    if (inRoom != null) {
                        ToastUtils.showToast("该用户已在房间")
                        return@setItemClickListener
                    }

                    if (member?.hasRejectInvited == true) {
                        ToastUtils.showToast("对方已拒绝，2分钟内无法再次发起邀请")
                        return@setItemClickListener
                    }

                    if (member?.hasInvited == true) {
                        ToastUtils.showToast("邀请中...")
                    } else {
                        var lable = "public_audio"
                        LiveEventReporter.reportAppClick("public_audio", "invite_pal")
                        // The request is asynchronous, so the relation-100 tracking below runs
                        // right away whatever the invite result is.
                        inviteFriend(member) {
                            if (it) {
                                member?.hasInvited = true
                                friendListAdapter.notifyDataSetChanged()
                                mInviteCallback?.invoke(member)
                            }
                        }
                        // The tracking label comes from the mode of the room returned by the
                        // router, defaulting to public_audio. For example, mode 25 or 26 gives
                        // "league_room".
                        if (member?.relation == 100) {
                            val topic = Router2.navigateUrl("/get/room_info")
                            val room = topic as? DranoLorRoom
                            when (room?.mode) {
                                21 -> lable = "TrystDouble"
                                22 -> lable = "MakeFriends9"
                                20 -> lable = "public_audio"
                                25, 26 -> lable = "league_room"
                                28 -> lable = "tribe_hall"
                            }
                            ServiceLocator.getService(MomentTracker::class.java)?.track(AnalyticsEvent("mutual_click_template").apply {
                                put("\$title", lable)
                                put("\$element_content", "invite_league")
                                put("mutual_click_is_success", true)
                                put("attachment_id", room?.id)
                            })
                        }
                    }
                }
            }
        }
        initListener()
    }

    /**
     * Ends both the refresh and load-more animations. Passing false turns off further load-more,
     * while the default true keeps it on after errors.
     */
    internal fun finishRefreshAndLoadMore(hasMore: Boolean = true) {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
        binding?.refreshLayout?.setEnableLoadMore(hasMore)
    }

    /**
     * The room id is taken from DranoLorState.liveRoom, not mRoomId. A null member sends a single
     * empty uid.
     */
    private fun inviteFriend(member: DranoLorMember?, callback: ((Boolean) -> Unit)?) {
        val params = DranoLorInviteFriendBody()
        // A null liveRoom leaves room_id null in the request body.
        params.room_id = DranoLorState.liveRoom?.id?.toInt()
        params.uids = listOf(member?.id ?: "")
        params.type = 0
        params.relation = member?.relation

        // Both onError and onFailure report false, so the member stays unmarked and
        // mInviteCallback is not called.
        ApiClient.getDefaultService(DranoLorApi::class.java).inviteJoinRoom(params).request {
            onResponse { call, response ->
                callback?.invoke(true)
            }
            onError { call, result ->
                callback?.invoke(false)
            }
            onFailure { call, throwable ->
                callback?.invoke(false)
            }
        }
    }

    /**
     * Holds the next page to request, starting at 1. It advances only on success, so a failed
     * load-more asks for the same page again.
     */
    private var mCurrentPage = 1

    /**
     * A refresh resets to page 1 before the request goes out. Load-more keeps the current page
     * number.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            mCurrentPage = 1
        }
        val call = ApiClient.getDefaultService(DranoLorApi::class.java)
            .getPlaymateList(mCurrentPage)
        call.request {
            onResponse { _, response ->
                finishRefreshAndLoadMore(response?.has_more != false)
                if (isRefresh) {
                    // initView builds the adapter from this response and setData then fills it. On
                    // load-more, addData does nothing if no adapter exists yet, for example when
                    // the first page was empty.
                    initView(response)
                    (binding?.recyclerView?.adapter as? FriendListAdapter)?.setData(response?.list)
                } else {
                    (binding?.recyclerView?.adapter as? FriendListAdapter)?.addData(response?.list)
                }
                // Pages appended by addData do not get DranoLorSets flags here. Only
                // notifyFriendList sets flags on rows already in the adapter.
                ++mCurrentPage
            }
            onError { _, _ ->
                finishRefreshAndLoadMore()
                initView(null)
            }
            onFailure { _, _ ->
                finishRefreshAndLoadMore()
                initView(null)
            }
        }
    }

    /**
     * Recomputes both flags for every member in the adapter, so unlike initView it can also clear
     * them once an id leaves DranoLorSets.
     */
    fun notifyFriendList() {
        (binding?.recyclerView?.adapter as? FriendListAdapter)?.members?.forEach {
            it.hasInvited = DranoLorSets.roomIds.contains(it.id)
            it.hasRejectInvited = DranoLorSets.userIds.contains(it.id)
        }
        (binding?.recyclerView?.adapter as? FriendListAdapter)?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when arguments exist but lack the key, and the result is null only when
        // there are no arguments at all.
        mRoomId = arguments?.getInt(BUNDLE_KEY_ROOM_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            // Inflating and the first refresh happen together, so the page-1 load starts only once
            // per binding.
            binding = PublicLiveDialogFriendListBinding.inflate(inflater, container, false)
            loadData(true)
        }
        return binding?.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Committing with state loss allowed lets show run after the host has saved its state
        // without throwing.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // The transaction is committed with commitAllowingStateLoss() after add(this, tag); show() here does not go
        // through DialogFragment's own show path.
        ft.commitAllowingStateLoss()
    }

}
