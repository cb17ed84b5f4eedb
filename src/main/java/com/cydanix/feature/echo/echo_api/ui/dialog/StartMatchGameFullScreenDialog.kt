/*
 * Shows a full-screen matching screen that asks the server for a game room of the chosen type and,
 * once one is found, routes into the live room with a params bean. Creating the view sends the
 * first match request and arms a timeout. A room-less response that carries a next page schedules
 * another poll on the main-thread handler, so polling goes on until a room id arrives, the timeout
 * fires, or the user taps the state text. The timeout and error code 2 both start the
 * recommended-room lookup, after which mDefaultMatching drops late match responses. A
 * RoomModeEvent from the event bus can route straight into a room, and onDestroy sends a cancel
 * request.
 */
package com.cydanix.feature.echo.echo_api.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.net.request.request
import app.config6.ConfigManager
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.databinding.DialogMatchGameRoomBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.base2.EventBus
import app.base2.RoomModeEvent
import echo.EchoApi as GameService
import app.image2.ImageLoader
import app.network.ApiClient
import org.greenrobot.eventbus.ThreadMode
import router.Router
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe

class StartMatchGameFullScreenDialog : BaseDialogFragment() {
    /**
     * Stays null until the first onCreateView, which inflates only when it is null, so the first
     * request and the timeout start once per instance even if the view is recreated.
     */
    private var mBinding: DialogMatchGameRoomBinding? = null
    private var mGameType: Int = 0
    /**
     * onCreate replaces this with the Long stored in the arguments, where newInstance wrote 0 for
     * null; it is copied unchanged into every LiveParamsBean.
     */
    private var mClickTimeStamp: Long? = 0
    /**
     * Keyed by game type and read only by the recommended-room path; types with no entry, such as
     * 0 or 8, use "quick_enter".
     */
    private val mEnterMap: Map<Int, String> by lazy {
        mapOf(
            -4 to "wangzhe_icon",
            -3 to "peace_icon",
            -2 to "listen_icon",
            -1 to "sing_icon",
            1 to "cat_icon",
            2 to "umo_icon",
            3 to "wodi_icon",
            4 to "xiaoxiaole_icon",
            5 to "wolf_icon",
            6 to "billiard_icon",
            7 to "shopping_icon",
            9 to "five_game",
            10 to "fly_game"
        )
    }
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Page sent with each match request; starts at 0 and is replaced by the server's next_page
     * before each scheduled poll.
     */
    private var mMatchPage: Int = 0
    /**
     * True while a requestMatch call is pending; a second call returns at once and passes false to
     * its callback.
     */
    private var mIsRequest: Boolean = false
    /**
     * Once true, defaultGameMatch returns early on any later call, and requestMatch responses are
     * ignored.
     */
    private var mDefaultMatching: Boolean = false
    private val mMatchRunnable = Runnable {
        requestMatch(0)
    }
    /**
     * Seconds between polls; onCreate overwrites it from module config and keeps 5 when the config
     * or the field is missing.
     */
    private var mRequestInterval: Int = 5
    /**
     * Seconds before the timeout runnable fires, so 10 gives a 10000 ms delay.
     */
    private var mTimeout: Int = 10
    private val mTimeoutRunnable = TimeoutRunnable(this)

    // When matching takes too long, stop polling and fall back to the default room lookup
    class TimeoutRunnable(private val dialog: StartMatchGameFullScreenDialog) : Runnable {
        override fun run() {
            // Polling is removed first so no further match request is posted once the recommended
            // lookup takes over.
            dialog.mHandler.removeCallbacks(dialog.mMatchRunnable)
            dialog.dismissAllowingStateLoss()
            dialog.defaultGameMatch()
        }
    }

    companion object {
        const val BUNDLE_KEY_GAME_TYPE = "game_type"
        const val BUNDLE_KEY_CLICK_TIMESTAMP = "click_timestamp"

        fun newInstance(
            gameType: Int, clickTimeStamp: Long?
        ): StartMatchGameFullScreenDialog {
            return StartMatchGameFullScreenDialog().apply {
                setStyle(STYLE_NORMAL, R.style.DialogFullScreenStyle)
                arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_GAME_TYPE, gameType)
                    // A null timestamp is stored as 0.
                    putLong(BUNDLE_KEY_CLICK_TIMESTAMP, clickTimeStamp ?: 0)
                }
            }
        }
    }

    override fun getWindowAnim(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onReceiveMsg can arrive at any point
        // in between, even before the view exists.
        EventBus.register(this)
        arguments?.apply {
            mGameType = getInt(BUNDLE_KEY_GAME_TYPE, 0)
            mClickTimeStamp = getLong(BUNDLE_KEY_CLICK_TIMESTAMP, 0)
        }
        mRequestInterval = ConfigManager.getModuleConfigPref().get()?.game_player_match?.request_match_interval ?: 5
        mTimeout = ConfigManager.getModuleConfigPref().get()?.game_player_match?.match_loading_duration ?: 10
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogMatchGameRoomBinding.inflate(inflater, container, false)
            // The content stays hidden until a response comes back with no room, so a quick hit
            // routes away without ever showing it.
            mBinding?.contentLayout?.visibility = View.INVISIBLE
            initView()
            mBinding?.root?.fitsSystemWindows = false
            requestMatch(0)
            // Counts from view creation, not from each poll; later polls do not reset it.
            mHandler.postDelayed(mTimeoutRunnable, mTimeout * 1000L)
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
        mHandler.removeCallbacks(mMatchRunnable)
        mHandler.removeCallbacks(mTimeoutRunnable)
        // Sends unMatch 1 so the pending match is cancelled when the dialog goes away; any
        // request still in flight is set aside first so the cancel is always sent.
        mIsRequest = false
        // With unMatch 1, a room-less response never schedules another poll. The request carries
        // the current mMatchPage.
        requestMatch(1)
    }

    private fun defaultGameMatch() {
        if (mDefaultMatching) return
        mDefaultMatching = true
        // Set so a poll that fires during this lookup returns without a request; this method does
        // not check the flag itself.
        mIsRequest = true
        val call = ApiClient.getDefaultService(GameService::class.java)
            .getRecommendGameRoom(mGameType)
        call.request {
            onResponse { _, response ->
                response?.room?.id?.let {
                    val params = LiveParamsBean().apply {
                        room_id = response.room?.id
                        n_type = 1
                        // Only room type 50001 sets come_from here.
                        if (response.room?.room_type == 50001) {
                            come_from = "entry_rec"
                        }
                        enter_type = mEnterMap[mGameType] ?: "quick_enter"
                        clickTopRecommendTimeStamp = mClickTimeStamp
                        game_try = mGameType
                    }
                    Router.build("/friend/live").addParameter(
                        "live_params",
                        params
                    ).execute()
                }
                // Each outcome of this lookup, whether a room, no room, an error or a failure,
                // ends in a dismiss.
                mIsRequest = false
                dismissAllowingStateLoss()
            }
            onError { _, errorResponse ->
                mIsRequest = false
                dismissAllowingStateLoss()
            }
            onFailure { _, _ ->
                mIsRequest = false
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initView() {
        ImageLoader.load(
            mBinding?.imageView,
            UserSession.getInstance().getCurrentMember().realAvatar,
            isCircle = true
        )
        // Tapping stops polling and the timeout, then dismisses; the cancel request is sent from
        // onDestroy.
        mBinding?.stateText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                mHandler.removeCallbacks(mMatchRunnable)
                mHandler.removeCallbacks(mTimeoutRunnable)
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * unMatch 0 polls for a room and 1 cancels. The callback gets true only for a response with no
     * room, and false when the call is skipped, errors or fails; a response with a room calls back
     * nothing.
     */
    private fun requestMatch(unMatch: Int, callback: ((Boolean) -> Unit)? = null) {
        if (mIsRequest) {
            callback?.invoke(false)
            return
        }
        mIsRequest = true
        val call = ApiClient.getDefaultService(GameService::class.java)
            .matchGameRoom(mGameType, unMatch, mMatchPage)
        call.request {
            onResponse { _, response ->
                // Once the default lookup has started, it alone decides the room.
                if (mDefaultMatching) return@onResponse
                mIsRequest = false
                // A null response or a room_id of 0 or below means no room; for example 123
                // routes, while 0 keeps waiting.
                if ((response?.room_id ?: 0) > 0) {
                    mHandler.removeCallbacks(mMatchRunnable)
                    mHandler.removeCallbacks(mTimeoutRunnable)
                    dismissAllowingStateLoss()
                    val params = LiveParamsBean().apply {
                        room_id = response?.room_id
                        n_type = 1
                        come_from = "game_player"
                        clickTopRecommendTimeStamp = mClickTimeStamp
                        game_try = mGameType
                    }
                    Router.build("/friend/live").addParameter(
                        "live_params",
                        params
                    ).execute()
                } else {
                    mBinding?.contentLayout?.visibility = View.VISIBLE
                    // Example: a page 0 response with room_id 0 and next_page 2 sets mMatchPage to
                    // 2 and repeats after mRequestInterval * 1000 ms; with next_page 0 polling
                    // stops and only the timeout remains.
                    if (unMatch == 0 && (response?.next_page ?: 0) > 0) {
                        mMatchPage = response?.next_page ?: 0
                        mHandler.postDelayed(mMatchRunnable, mRequestInterval * 1000L)
                    }
                    callback?.invoke(true)
                }
            }
            onError { _, errorResponse ->
                mIsRequest = false
                callback?.invoke(false)
                // Code 2 falls back to the default room lookup
                when (errorResponse?.code) {
                    2 -> {
                        // The timeout is cleared because the lookup already starts here; a poll
                        // still scheduled finds mIsRequest set by defaultGameMatch and returns.
                        mHandler.removeCallbacks(mTimeoutRunnable)
                        defaultGameMatch()
                    }
                }
            }
            onFailure { _, _ ->
                mIsRequest = false
                callback?.invoke(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // -1 loops the animation, and it is restarted on each resume.
        mBinding?.svgaImageView?.setmLoops(-1)
        mBinding?.svgaImageView?.showEffect("game_match_loading.svga", null)
    }

    override fun onStart() {
        super.onStart()
        // No dim, no padding, a transparent background and a full-screen size, applied in onStart
        // once the dialog window exists.
        dialog?.window?.attributes?.dimAmount = 0f
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Back presses and outside taps do not close it; it ends only through the state text, the
        // timeout, a match or the event.
        dialog?.setCancelable(false)
    }

    /**
     * Delivered on the main thread, so the handler and view calls below run on the UI thread.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: RoomModeEvent) {
        mHandler.removeCallbacks(mMatchRunnable)
        mHandler.removeCallbacks(mTimeoutRunnable)
        dismissAllowingStateLoss()
        val mode: Int? = event.mode
        val params = LiveParamsBean().apply {
            room_id = event.room_id
            n_type = 1
            // A null or 0 mode leaves the bean's mode unset.
            if (mode != null && mode != 0) {
                this.mode = mode
            }
            come_from = "game_player"
            clickTopRecommendTimeStamp = mClickTimeStamp
            game_try = mGameType
        }
        Router.build("/friend/live").addParameter("live_params", params)
            .execute()
    }
}
