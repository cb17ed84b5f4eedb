/*
 * Builds and runs the bottom sheet of play options in a live room: built-in features such as
 * pretend CP, the church, music and KTV, plus games listed in server config. onCreateView inflates
 * the binding once and chains two requests, game config and then trial-play status; only after
 * both answer does initView run. initView filters entries by room mode, config switches and
 * channel settings, splits them into ViewPager2 pages of mMaxPageCount and draws a dot indicator.
 * A tap goes to handleClickPlayWay, which dismisses the sheet, runs a chain of intercept checks
 * that each toast and return true to block, and then starts the chosen feature or game. Room state
 * is read from DranoLorState at each check, so results reflect the room at tap time rather than at
 * build time.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.api.service.DranoLorApi
import app.base2.EventBus
import app.config6.ConfigManager
import config.UrlConfig
import app.util.DisplayUtils as DimenUtil
import app.common.ScreenUtils2 as ScreenUtil
import app.event.ActionEvent
import event.GameEvent
import live.game.manager.PublicLiveGameHelper
import app.live.track.GameVersionChecker
import app.live.track.LiveEventReporter
import app.network.ApiClient
import app.log4.Logger2
import app.live.cpgift.NavManager
import app.net.request.request
import live.family.api.FamilyLiveApi as DranoLorApiHolder
import app.router.Router2
import app.live.room.DranoLorState
import app.coroutine2.Globals.ToastUtils.showToast
import session.UserSession
import app.text.isNullish
import com.cydanix.ChannelConfigProvider
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.GameInfoBean
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.adapter.PublicLivePlayWayViewpagerAdapter
import com.cydanix.dranolor.dranolor_api.bean.PlayWaysBean
import com.cydanix.dranolor.dranolor_api.bean.TqEntryBean
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveBottomWaysBinding
import com.cydanix.dranolor.dranolor_api.music.MusicPlayTabFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Each instance keeps its binding and entry list between calls, so a second onCreateView on the
 * same instance reuses the built view instead of fetching again.
 */
class PublicLiveBottomWaysDialog : BaseBottomDialogFragment() {


    /**
     * Holds every candidate entry, built-in and server game alike. It is cleared at the start of
     * initView and later filtered by show into the list that is displayed.
     */
    private val mAllPlayWays: MutableList<PlayWaysBean> = mutableListOf()

    /**
     * Entries per ViewPager2 page; e.g. 14 visible entries chunk into pages of 12 and 2, giving
     * two indicator dots.
     */
    private var mMaxPageCount = 12
    /**
     * Set on the first onCreateView and never reset here; the nullable access used everywhere
     * means callbacks that arrive after the view is gone do nothing instead of throwing.
     */
    private var binding: DialogPublicLiveBottomWaysBinding? = null

    /**
     * Module config snapshot read once in onCreateView; initView takes only the KTV switch from
     * it, while the other switches are read from ConfigManager afresh.
     */
    private var mAppConfig: AppConfiguration? = null

    /**
     * Cancelled in onDestroy, which ties its lifetime to the fragment.
     */
    private val mMainScope = MainScope()

    companion object {
        // Takes no arguments; the dialog reads everything it needs from DranoLorState, UserSession
        // and ConfigManager.
        fun createDialog(): PublicLiveBottomWaysDialog = PublicLiveBottomWaysDialog()

        // playId values for the built-in entries; handleClickPlayWay dispatches on them when an
        // entry has no game_id. Server games are built with -1 instead.
        const val PLAY_ID_WZ = 1//王者荣耀
        const val PLAY_ID_HPJY = 2//和平精英
        const val PLAY_ID_MUSIC = 3//点歌
        const val PLAY_ID_KTV = 4 //ktv
        const val PLAY_ID_HLDT = 15 // 婚礼大厅
        const val PLAY_ID_KLLT = 12
        const val PLAY_ID_PRETEND_CP = 16 // 假装cp
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Loaded only while still null, so a recreated view keeps the first snapshot.
        if (mAppConfig == null) {
            mAppConfig = ConfigManager.getModuleConfigPref().get()
        }
        if (binding == null) {
            binding = DialogPublicLiveBottomWaysBinding.inflate(inflater, container, false)

            // The trial-play request is sent only once the game config callback fires, and
            // initView runs only when both have answered. Either value can arrive as null after a
            // failed request.
            getGameConfig { gameInfoList ->
                checkCanShowTq {
                    // The callbacks can arrive after the sheet was dismissed; isAdded stops
                    // initView from building views on a detached fragment, where context would be
                    // null.
                    if (isAdded) {
                        initView(gameInfoList, it)
                    }
                }
            }

        }
        // Until both requests finish, this root has no pager adapter, because the adapter is only
        // set in initView.
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends any coroutine running in mMainScope. A cancelled scope cannot be restarted, so this
        // instance cannot use it after destruction.
        mMainScope.cancel()
    }


    /**
     * Builds the whole sheet from the two fetched inputs. A null game list leaves only built-in
     * entries; a null trial bean leaves each game checked by version alone.
     */
    internal fun initView(
        gameInfoList: List<GameInfoBean>?, trialPlayStatusBean: TqEntryBean?
    ) {
        // Clearing first keeps a repeated call from adding a second copy of every entry.
        mAllPlayWays.clear()
        //假装CP
        val pretendCpBean =
            PlayWaysBean(
                PLAY_ID_PRETEND_CP,
                "假装CP",
                R.drawable.ic_play_way_pretend_cp
            )

        //王者荣耀
        val wzBean = PlayWaysBean(
            PLAY_ID_WZ,
            "王者荣耀",
            R.drawable.ic_play_way_wz
        )
        //和平精英
        val hpjyBean = PlayWaysBean(
            PLAY_ID_HPJY,
            "和平精英",
            R.drawable.ic_play_way_hpjy
        )
        //点歌
        val musicBean = PlayWaysBean(
            PLAY_ID_MUSIC,
            "听歌",
            R.drawable.ic_play_way_music
        )

        val ktvBean =
            PlayWaysBean(
                PLAY_ID_KTV,
                "KTV",
                R.drawable.ic_play_way_ktv
            )//KTV
        val jentaobean = PlayWaysBean(
            PLAY_ID_HLDT,
            "教堂",
            R.drawable.ic_play_way_church,
        )
        // Insertion order is display order. Built-ins come first in this sequence, server games
        // follow, and the show filter below keeps their relative order.
        mAllPlayWays.add(pretendCpBean)
        mAllPlayWays.add(jentaobean)
        mAllPlayWays.add(wzBean)
        mAllPlayWays.add(hpjyBean)
        mAllPlayWays.add(musicBean)
        mAllPlayWays.add(ktvBean)


        // Room state is fetched from DranoLorState again at each check below, not held as one
        // snapshot for the whole method.
        val dranoLorState = DranoLorState
        val curRoomMode = dranoLorState.getLiveRoom()?.mode
        // When the channel setting's game_enable switch is true, server games are skipped entirely
        // and only built-ins can appear.
        val requireCheckOversea =
            ChannelConfigProvider.getChannelSetting()?.game_enable?.`switch` == true
        if (!requireCheckOversea) {
            gameInfoList?.forEachIndexed { index, gameInfo ->
                val showModes = gameInfo.show_room_mode
                // A game is listed only if its show_room_mode list contains the current room mode;
                // a null list hides it.
                if (showModes?.contains(curRoomMode) == true) {
                    // The trial-play game must both allow trial play and be version-supported;
                    // other games need version support only. Ids are compared as strings, and a
                    // null bean turns into the text "null", so normally no game matches and all
                    // fall to the version check. E.g. trial game_id 7 with can_trial_play false
                    // gives game "7" a false status even on a supported version.
                    val gameStatus = if (gameInfo.game_id == trialPlayStatusBean?.game_id.toString()) {
                        trialPlayStatusBean?.can_trial_play == true && GameVersionChecker.isVersionSupported(
                            gameInfo.game_support_version
                        )
                    } else GameVersionChecker.isVersionSupported(gameInfo.game_support_version)

                    // Server games use -1 for both playId and the icon resource. Their identity
                    // and icon travel in the fields copied below, and handleClickPlayWay
                    // dispatches them by game_type.
                    val playWaysBean = PlayWaysBean(
                        -1,
                        gameInfo.game_name ?: "",
                        -1,
                        gameStatus
                    )
                    // The click path reads these copied fields: game_id and game_type pick the
                    // branch, and tt_game_id gates game_type 2.
                    playWaysBean.game_id = gameInfo.game_id
                    playWaysBean.game_icon = gameInfo.game_icon
                    playWaysBean.game_type = gameInfo.game_type
                    playWaysBean.zego_game_id = gameInfo.zego_game_id
                    playWaysBean.tt_game_id = gameInfo.tt_game_id
                    mAllPlayWays.add(playWaysBean)
                }
            }
        }
        dranoLorState.getLiveRoom()?.getMemberById(UserSession.getMemberId())

        // 点歌开关
        val musicenable = ConfigManager
            .getModuleConfigPref().get()
            ?.live_room_setting?.room_music_switch?.android_switch_new == true
        // Reads the module config again rather than mAppConfig, so the music switch reflects the
        // current value.
        if (musicenable) {
            musicBean.show = true
        } else {
            musicBean.show = false
        }

        // KTV开关及房间模式限制
        if (mAppConfig?.ktv_score?.ktv_switch == true && curRoomMode != 100 && curRoomMode != 24 && curRoomMode != 27 && curRoomMode != 29) {
            // KTV shows only when the config switch is on and the room mode is none of 100, 24, 27
            // and 29. E.g. mode 26 with the switch on shows it; mode 24 hides it.
            ktvBean.show = true
        } else {
            ktvBean.show = false
        }

        // Both branches hide the two built-in game entries, so they never reach the displayed
        // list.
        if (curRoomMode == 20) {
            hpjyBean.show = false
            wzBean.show = false
        } else {
            hpjyBean.show = false
            wzBean.show = false
        }
        //假装cp
        var appConfiguration: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
        // Falls back to the general config pref when the module config is missing.
        if (appConfiguration == null) {
            appConfiguration = ConfigManager.getConfigPref()?.get()
        }
        val inConfig =
            appConfiguration?.live_pretend_cp_config?.hall_ids?.contains(dranoLorState.getLiveRoom()?.id) == true
        // Pretend CP needs the room id listed in hall_ids and room mode 26; either condition alone
        // hides it.
        if (inConfig && curRoomMode == 26) {
            pretendCpBean.show = true
        } else {
            pretendCpBean.show = false
        }
        //教堂
        val configuration = ConfigManager.getModuleConfigPref().get()
        val weddingHallConfig = configuration?.wedding_hall_cfg
        // The church entry needs feature switch value 1 and a league, wedding-hall or
        // birthday-hall room. Otherwise show is left as PlayWaysBean set it.
        if ((weddingHallConfig?.wedding_hall_feature_switch_v2 == 1)) {
            if (dranoLorState.getLiveRoom()?.isLeagueRoom() == true) {
                jentaobean.show = true
            } else {
                if (dranoLorState.getLiveRoom()?.isWeddingHall() == true) {
                    jentaobean.show = true
                } else {
                    if (dranoLorState.getLiveRoom()?.isBirthdayHall() == true) {
                        jentaobean.show = true
                    }
                }
            }
        }
        // Only entries with show true reach the pager.
        val finalPlayWaysList = mutableListOf<PlayWaysBean>()
        mAllPlayWays.forEach {
            if (it.show)
                finalPlayWaysList.add(it)
        }

        //按每页数量分页
        val spanedList = finalPlayWaysList.chunked(mMaxPageCount)
        // Without a context no adapter is made, and the pager is left empty.
        val adapter = context?.let {
            PublicLivePlayWayViewpagerAdapter(it, spanedList as List<MutableList<PlayWaysBean>>)
        }
        binding?.viewPager?.adapter = adapter
        // A tap on a cell of any page goes to handleClickPlayWay with the tapped entry.
        adapter?.itemClickListener = {

            handleClickPlayWay(it)
        }

        binding?.viewPager?.let {
            // The dot count is read from the indicator layout itself, so with a single page there
            // are no dots and the callback changes nothing.
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    val childCount = binding?.llIndicator?.childCount ?: 0
                    notifyIndicator(position, childCount)
                }
            })

        }
        //设置页面指示器
        if (spanedList.size > 1) {//超过1页才显示指示器
            // Dots are rebuilt from scratch. Each is a 6dp square with a 6dp end margin, except
            // the last, so three pages give three dots and two gaps.
            binding?.llIndicator?.removeAllViews()
            binding?.llIndicator?.visibility = View.VISIBLE
            spanedList.forEachIndexed { index, _ ->
                binding?.llIndicator?.let {
                    val indicatorView = View(context)
                    val layoutParams = LinearLayout.LayoutParams(DimenUtil.dp2px(6), DimenUtil.dp2px(6))
                    layoutParams.marginEnd = if (index != spanedList.size - 1) DimenUtil.dp2px(6) else 0
                    it.addView(indicatorView, layoutParams)
                }
            }
            // Marks the first dot selected, matching the pager's starting page.
            notifyIndicator(
                0,
                spanedList.size
            )
        } else {
            binding?.llIndicator?.visibility = View.GONE
        }

        // Null means the current user holds no mic seat.
        val microphoneStatus = DranoLorState.getLiveRoom()
            ?.getMicMemberById(UserSession.getMemberId())
        if (microphoneStatus == null) {
            //当前用户不在麦位上，不显示麦位相关操作
            binding?.randomExpressionTitle?.visibility = View.GONE
            binding?.randomExpressionLayout?.visibility = View.GONE
        } else {
            // 不显示快捷操作表情
            binding?.randomExpressionTitle?.visibility = View.GONE
            binding?.randomExpressionLayout?.visibility = View.GONE

            // Sizes the four expression icons to equal squares via setIconSize.
            setIconSize(binding?.ivExpressionEight)
            setIconSize(binding?.ivExpressionSix)
            setIconSize(binding?.ivExpressionFixed)
            setIconSize(binding?.ivExpressionTwo)
            //随机表情发送
            binding?.layoutExpressionEight?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    sendRandomExpression(1)
                }
            })

            binding?.layoutExpressionSix?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    sendRandomExpression(2)
                }
            })

            binding?.layoutExpressionFixed?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    sendRandomExpression(3)
                }
            })

            binding?.layoutExpressionTwo?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    sendRandomExpression(4)
                }
            })

        }

    }

    /**
     * Gives a square size for four icons across the screen: the width minus 60dp of padding and
     * three 20dp gaps, divided by four. E.g. a 1080px screen where dp2px(30) is 90 and dp2px(20)
     * is 60 gives (1080-180-180)/4 = 180px. Integer division drops any remainder.
     */
    private fun setIconSize(view: ImageView?) {
        val maxWidth = ScreenUtil.getScreenWidth(context)
        val horizontalSpace = DimenUtil.dp2px(30) * 2
        val sideSpace = DimenUtil.dp2px(20)
        val componentWidth: Int = (maxWidth - horizontalSpace - sideSpace * 3) / 4

        // Only changes existing layout params; a view that has none keeps its size.
        view?.layoutParams?.let {
            it.width = componentWidth
        }
        view?.layoutParams?.let {
            it.height = componentWidth
        }

    }

    /**
     * Nearly every branch dismisses the sheet first, so a blocked action still closes it and the
     * toast explains why. Each intercept helper shows its own toast and returns true, and the
     * first true aborts the action, so their order decides which message appears when several
     * states hold at once.
     */
    private fun handleClickPlayWay(playWaysBean: PlayWaysBean) {
        Logger2.d(
            "test",
            "handleClickPlayWay::" + "playWaysBean" + "::" + playWaysBean
        )
        val dranoLorState = DranoLorState
        val memberOfCurrent = dranoLorState.getLiveRoom()?.getMemberById(UserSession.getMemberId())
        // Built-in entries, whose game_id initView never sets, are dispatched by playId. Server
        // games, which have game_id copied from config, are dispatched by game_type.
        if (isNullish(playWaysBean.game_id)) {
            when (playWaysBean.playId) {
                PLAY_ID_WZ -> {
                    dismissAllowingStateLoss()

                    //PK 的时候要禁止打开游戏
                    if (intercepedPKState()) {
                        return
                    }
                    //拦截白噪音
                    if (interceptWhiteRoom()) {
                        return
                    }
                    // switchGameType sends the request only for the room owner and toasts for
                    // anyone else; the negative value is passed to the request as it is.
                    switchGameType(-4)
                }

                PLAY_ID_HPJY -> {
                    dismissAllowingStateLoss()
                    //PK 的时候要禁止打开游戏
                    if (intercepedPKState()) {
                        return
                    }
                    //拦截白噪音
                    if (interceptWhiteRoom()) {
                        return
                    }

                    switchGameType(-3)
                }

                PLAY_ID_MUSIC -> {
                    dismissAllowingStateLoss()
                    if (intercepedPKState()) {
                        return
                    }

                    // Music is refused in show_type 10, while a game plays, and while screen
                    // sharing, each with its own toast.
                    if (dranoLorState.getLiveRoom()?.show_type == 10) {
                        showToast("KTV模式下不能播放音乐哦~")
                        return
                    }
                    if (dranoLorState.getLiveRoom()?.isPlayingGame() == true) {
                        showToast("游戏模式下不能播放音乐哦~")
                        return
                    }
                    if (dranoLorState.getLiveRoom()?.isShareScreenMode() ?: false) {
                        showToast("投屏模式下不能播放音乐哦~")
                        return
                    }
                    //点歌
                    NavManager.openFragment(
                        MusicPlayTabFragment.newInstance()
                    )
                    // Reports play_music for the room owner and add_music for everyone else.
                    LiveEventReporter.reportAppClick(
                        "public_audio",
                        if (dranoLorState.getLiveRoom()
                                ?.checkIsOwner(UserSession.getMemberId()) == true
                        ) "play_music" else "add_music"
                    )
                    return
                }


                PLAY_ID_KTV -> {
                    //KTV不能在PK和白噪音的时候开启
                    // KTV
                    dismissAllowingStateLoss()
                    if (intercepedPKState()) {
                        return
                    }
                    //拦截白噪音
                    if (interceptWhiteRoom()) {
                        return
                    }
                    // KTV is owner-only. This check runs before the room-state checks, so a
                    // non-owner gets this message even when KTV is already on.
                    if (memberOfCurrent?.isRoomOwner() != true) {
                        showToast("只有房主可以开启KTV")
                        return
                    }
                    if (dranoLorState.getLiveRoom()?.isPlayingGame() == true) {
                        showToast("当前在游戏中，不能开启KTV")
                        return
                    }
                    if (dranoLorState.getLiveRoom()?.show_type == 10) {
                        showToast("当前已经是KTV模式")
                        return
                    }
                    if (dranoLorState.getLiveRoom()?.show_type == 16) {
                        showToast("假装CP活动进行中，不能开启KTV")
                        return
                    }

                    if (dranoLorState.getLiveRoom()?.show_type == 18) {
                        showToast("车队模式下，不能开启KTV")
                        return
                    }

                    if (dranoLorState.getLiveRoom()?.isShareScreenMode() ?: false) {
                        showToast("投屏模式下不能开启KTV哦~")
                        return
                    }
                    if (dranoLorState.getLiveRoom()?.isCpPkIng() == true) {
                        showToast("正在进行PK，不能开启KTV哦~ ")
                        return
                    }
                    // Any playing song is stopped before the KTV action event is posted.
                    if (memberOfCurrent?.isRoomOwner() == true) {
                        //当前有音乐播放 则停止音乐
                        if (dranoLorState.getLiveRoom()?.isPlayingMusic() == true) {
                            dranoLorState.roomManager
                                ?.liveHelper?.stopSong()
                        }
                    }
                    // Posts ActionEvent(0) on EventBus; for KTV, this dialog starts nothing beyond
                    // that.
                    EventBus.post(ActionEvent(0))
                }

                PLAY_ID_KLLT -> {
                    dismissAllowingStateLoss()
                    //PK 的时候要禁止打开游戏
                    if (intercepedPKState()) {
                        return
                    }
                    //拦截白噪音
                    if (interceptWhiteRoom()) {
                        return
                    }
                    switchGameType(-5)
                }

                PLAY_ID_HLDT -> {
                    dismissAllowingStateLoss()
                    // No intercept checks run here; reserveWedding refreshes member info before
                    // navigating.
                    reserveWedding()
                }

                PLAY_ID_PRETEND_CP -> {
                    dismissAllowingStateLoss()
                    //假装CP
                    if (intercepedPKState()) {
                        return
                    }
                    //投屏互斥
                    if (interceptedShareScreenState()) {
                        return
                    }
                    //游戏中不能假装CP
                    if (interceptedGameStateForPretendCp()) {
                        return
                    }
                    //拦截白噪音
                    if (interceptWhiteRoom()) {
                        return
                    }

                    if (dranoLorState.getLiveRoom()?.show_type == 10) {
                        showToast("ktv模式下，不能开启假装CP")
                        return
                    }

                    if (dranoLorState.getLiveRoom()?.show_type == 18) {
                        showToast("车队模式下，不能开启假装CP")
                        return
                    }

                    startPretendCpMode()
                }


            }
        } else {
            //选择的是三方游戏
            when (playWaysBean.game_type) {
                in Int.MIN_VALUE..0 -> {
                    // game_type 0 or below runs the same intercept chain as types 1 to 3, without
                    // a further game_id check.
                    dismissAllowingStateLoss()

                    //PK 的时候要禁止打开游戏
                    if (intercepedPKState()) {
                        return
                    }

                    //投屏互斥
                    if (interceptedShareScreenState()) {
                        return
                    }

                    //假装CP的时候要禁止打开游戏
                    if (interceptedPretendCpStateForGame()) {
                        return
                    }
                    if (interceptedFleetForGame()) {
                        return
                    }

                    //拦截白噪音
                    if (interceptWhiteRoom()) {
                        return
                    }
                    //拦截集市模式
                    if (interceptedMarketFamily()) {
                        return
                    }
                    // A game_id that is not numeric makes toLong throw; a null one maps to 0,
                    // which startGame ignores.
                    startGame(memberOfCurrent, playWaysBean.game_id?.toLong() ?: 0L)
                }

                1 -> {
                    if (!isNullish(playWaysBean.game_id)) {
                        dismissAllowingStateLoss()
                        //PK 的时候要禁止打开游戏
                        if (intercepedPKState()) {
                            return
                        }

                        //投屏互斥
                        if (interceptedShareScreenState()) {
                            return
                        }

                        //假装CP的时候要禁止打开游戏
                        if (interceptedPretendCpStateForGame()) {
                            return
                        }

                        if (interceptedFleetForGame()) {
                            return
                        }

                        //拦截白噪音
                        if (interceptWhiteRoom()) {
                            return
                        }
                        //拦截集市模式
                        if (interceptedMarketFamily()) {
                            return
                        }
                        startGame(memberOfCurrent, playWaysBean.game_id?.toLong() ?: 0L)
                    }
                }

                2 -> {
                    // game_type 2 also needs a non-empty tt_game_id; without one the tap does
                    // nothing and the sheet stays open. A game_type outside 0-or-below, 1, 2 and 3
                    // is likewise ignored.
                    if (!playWaysBean.tt_game_id.isNullOrEmpty()) {
                        dismissAllowingStateLoss()
                        //PK 的时候要禁止打开游戏
                        if (intercepedPKState()) {
                            return
                        }

                        //投屏互斥
                        if (interceptedShareScreenState()) {
                            return
                        }

                        //假装CP的时候要禁止打开游戏
                        if (interceptedPretendCpStateForGame()) {
                            return
                        }

                        if (interceptedFleetForGame()) {
                            return
                        }

                        //拦截白噪音
                        if (interceptWhiteRoom()) {
                            return
                        }
                        //拦截集市模式
                        if (interceptedMarketFamily()) {
                            return
                        }
                        Logger2.d(
                            "PublicLiveBottomWaysDialog",
                            "startGame"
                        )
                        startGame(memberOfCurrent, playWaysBean.game_id?.toLong() ?: 0L)
                    }
                }

                3 -> {
                    if (!isNullish(playWaysBean.game_id)) {
                        dismissAllowingStateLoss()
                        //PK 的时候要禁止打开游戏
                        if (intercepedPKState()) {
                            return
                        }

                        //投屏互斥
                        if (interceptedShareScreenState()) {
                            return
                        }

                        //假装CP的时候要禁止打开游戏
                        if (interceptedPretendCpStateForGame()) {
                            return
                        }

                        if (interceptedFleetForGame()) {
                            return
                        }

                        //拦截白噪音
                        if (interceptWhiteRoom()) {
                            return
                        }
                        //拦截集市模式
                        if (interceptedMarketFamily()) {
                            return
                        }
                        startGame(memberOfCurrent, playWaysBean.game_id?.toLong() ?: 0L)
                    }
                }
            }
        }
    }

    /**
     * 判断PK中
     */
    private fun intercepedPKState(): Boolean {
        // Three PK states block: show_type 12, a CP PK in progress, and show_type 14, which has
        // its own game-PK toast.
        if (DranoLorState.getLiveRoom()?.show_type == 12) {//如果PK中，则跳出提示
            showToast("正在pk中...")
            return true
        } else if (DranoLorState.getLiveRoom()?.isCpPkIng() == true) {
            showToast("正在pk中...")
            return true
        } else if (DranoLorState.getLiveRoom()?.show_type == 14) {
            showToast("正在游戏pk中~")
            return true
        }
        return false
    }

    /**
     * 拦截白噪音
     */
    private fun interceptWhiteRoom(): Boolean {
        // Reads the room's isInWhiteRoom flag; when there is no room, the check does not block.
        if (DranoLorState.getLiveRoom()?.isInWhiteRoom == true) {
            showToast("正在白噪音房间中...")
            return true
        }
        return false
    }

    private fun interceptedFleetForGame(): Boolean {
        // show_type 18 blocks games, with a toast naming the fleet mode.
        if (DranoLorState.getLiveRoom()?.show_type == 18) {
            showToast("车队模式下，不能开启游戏")
            return true
        }

        return false
    }

    private fun interceptedGameStateForPretendCp(): Boolean {
        //游戏中不能开启假装CP
        if (DranoLorState.getLiveRoom()?.isPlayingGame() == true) {
            showToast("游戏中，不能开启该模式")
            return true
        }
        return false
    }

    /**
     * Only rooms whose ext marks them as a market self-created family are restricted, and there
     * only the owner may start a game. A room with no ext passes.
     */
    private fun interceptedMarketFamily(): Boolean {
        val curRoom = DranoLorState.getLiveRoom()
        val curRoomExt = curRoom?.ext
        if (curRoomExt != null && curRoomExt.isMarketSelfCreateFamily()) {
            if (DranoLorState.getLiveRoom()?.checkIsOwner(UserSession.getMemberId()) != true) {
                showToast("只有家族长才可以开启游戏")
                return true
            }
        }
        return false
    }

    /**
     * show_type 16 blocks starting a game, with a toast naming the pretend CP activity.
     */
    private fun interceptedPretendCpStateForGame(): Boolean {
        //假装CP的时候要禁止打开游戏
        if (DranoLorState.getLiveRoom()?.show_type == 16) {
            showToast("假装CP活动进行中，不能开启游戏")
            return true
        }

        return false
    }

    private fun interceptedShareScreenState(): Boolean {
        if (DranoLorState.getLiveRoom()?.isShareScreenMode() == true) {
            showToast("正在投屏中...")
            return true
        }
        return false
    }

    /**
     * 更新页面指示器
     */
    private fun notifyIndicator(position: Int, childCount: Int) {
        // Walks all dots and gives the selected background only to the one at position; a position
        // past the last dot leaves every dot normal.
        for (i in 0 until childCount) {
            val indicatorView = binding?.llIndicator?.getChildAt(i)
            if (i == position) {
                indicatorView?.setBackgroundResource(R.drawable.shape_indicator_selected)
            } else {
                indicatorView?.setBackgroundResource(R.drawable.shape_indicator_normal)
            }
        }
    }

    /**
     * 预约婚礼
     */
    private fun reserveWedding() {
        // Navigation waits for the member info fetch to return. dismissAllowingStateLoss runs
        // again inside the callback, after the sheet was already dismissed on tap.
        UserSession.getMemberStore().fetchMemberInfo {
            dismissAllowingStateLoss()
            val weddingWebUrl = UrlConfig.weddingChurchUrl()
            Router2.build("/webview").withParam("url", weddingWebUrl).navigate()
        }
    }

    private fun sendRandomExpression(expressionType: Int) {
        // The result is rolled on the client; an unknown type sends result 0 along with that type.
        val expressionResult = when (expressionType) {
            1 ->
                (1..8).random()

            2 ->
                (1..6).random()

            3 -> 1
            4 ->
                (1..2).random()

            else -> 0
        }
        // The room id must parse as an Int, or null is sent. The sheet closes only on a response,
        // not on error or failure.
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .sendSelfDefinedMsg(
                DranoLorState.getLiveRoom()?.id?.toIntOrNull(),
                generateBodyJson(expressionType, expressionResult)
            )
            .request {
                setOnResponse { type, bean ->
                    dismissAllowingStateLoss()
                }
            }
    }

    private fun generateBodyJson(expressionType: Int, expressionResult: Int): String {
        // Builds the message by string template: id goes in as a JSON string, member_id as a bare
        // value, and both expression numbers as ints.
        return """
            {
              "msgType": "RANDOM_EXPRESSION",
              "member": {
                "id": "${UserSession.getMemberId()}",
                "member_id": ${UserSession.getUser().member_id}
              },
              "random_expression": {
                "expression_type": $expressionType,
                "expression_result": $expressionResult
              }
            }
        """.trimIndent()
    }

    /**
     * 获取当前房间的游戏配置
     */
    private fun getGameConfig(callback: (List<GameInfoBean>?) -> Unit) {
        // Asks the server for the live_game_config entry by name.
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .getConfigByName("live_game_config")
            .request {
                // On success the fresh config is written into the module config object returned by
                // ConfigManager, and later error fallbacks read that object. A response without
                // the config passes a null game list onward.
                setOnResponse { type, bean ->
                    bean?.live_game_config?.let {
                        ConfigManager
                            .getModuleConfigPref().get()
                            ?.live_game_config = it
                    }
                    callback(bean?.live_game_config?.game_list)
                }

                // Error and failure both fall back to whatever game list is cached, which may be
                // null.
                setOnError { type, error ->
                    callback(ConfigManager
                        .getModuleConfigPref().get()?.live_game_config?.game_list)
                }
                setOnFailure { type, error ->
                    callback(ConfigManager
                        .getModuleConfigPref().get()?.live_game_config?.game_list)
                }
            }

    }

    /**
     * 获取特权入口信息，失败时回调 null
     */
    private fun checkCanShowTq(callback: (TqEntryBean?) -> Unit) {
        // Each of the three handlers calls back; error and failure pass null, which initView
        // treats as having no trial game.
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .getTrialPlayStatus()
            .request {
                setOnResponse { type, bean ->
                    callback(bean)
                }

                setOnError { type, error ->
                    callback(null)
                }
                setOnFailure { type, error ->
                    callback(null)
                }
            }
    }

    private fun startGame(curMember: DranoLorMember?, gameId: Long) {
        // 0 is the fallback for a null game_id, so no game starts for it.
        if (gameId == 0L) {
            return
        }
        //有权限控制才能开启
        val dranoLorState = DranoLorState
        val curRoom = dranoLorState.getLiveRoom()
        // Mode 25 is refused before any permission check.
        if (curRoom?.mode == 25) {
            showToast("只有活动模式才能开启游戏")
            return
        }
        var checkPass = false
        val curRoomMode = dranoLorState.getLiveRoom()?.mode
        // Permission depends on room mode: mode 22 needs family_role 4, 5 or 6; modes 20, 26, 28
        // and 50 need owner or manager; every other mode denies. E.g. a manager in mode 28 passes,
        // while a member with family_role 3 in mode 22 fails.
        when (curRoomMode) {
            22 -> {
                checkPass =
                    curMember?.family_role == 4 || curMember?.family_role == 6 || curMember?.family_role == 5
            }

            20, 26, 28, 50 -> {
                checkPass = curMember?.isRoomOwnerOrManager() == true
            }

            else -> {
                checkPass = false
            }
        }
        if (checkPass) {//有控制权限
            // Even with permission, show_type 10 blocks the start.
            if (DranoLorState.getLiveRoom()?.show_type == 10) {
                showToast("当前在KTV模式中，不能开启游戏")
                return
            }

            //当前有音乐播放 则停止音乐
            if (DranoLorState.getLiveRoom()?.isPlayingMusic() == true) {
                dranoLorState
                    .roomManager?.liveHelper?.stopSong()
            }

            //开启游戏
            PublicLiveGameHelper.callStartGame(
                DranoLorState.getLiveRoom()?.id,
                gameId.toString()
            )

            // GameEvent(0, null, false) is posted right after callStartGame returns.
            EventBus.post(
                GameEvent(0, null, false)
            )

        } else {
            var message = ""
            // The message is chosen by room kind, not by the mode that failed: family room, league
            // room, or the owner-and-manager default.
            message = if (DranoLorState.getLiveRoom()
                    ?.isFamilyRoom() == true
            ) {//家族房权限控制
                "只有家族长、副家族长和主持人可以开启游戏"
            } else if (DranoLorState.getLiveRoom()
                    ?.isLeagueRoom() == true
            ) {//联盟
                "只有联盟长和家族长可以开启游戏"
            } else {
                "只有房主和管理员可以开启游戏"
            }
            showToast(message)
        }
    }

    private fun startPretendCpMode() {
        val currentRoom = DranoLorState.getLiveRoom()
        // A room id that is missing or not numeric is sent as 0.
        val roomId = currentRoom?.id?.toIntOrNull() ?: 0
        // The request has an empty handler, so no result or error reaches the user.
        ApiClient.getDefaultService(DranoLorApiHolder::class.java)
            .fakeCpMode(roomId, 0, 1)
            .request {
            }
    }

    private fun switchGameType(gameType: Int) {
        // Only a user who passes checkIsOwner sends the request; everyone else gets the toast.
        val currentRoom = DranoLorState.getLiveRoom()
        //有控制权限
        if (currentRoom?.checkIsOwner(UserSession.getMemberId()) == true) {//房主
            // The room id falls back to an empty string, and the response handler is empty, so a
            // success shows nothing.
            ApiClient
                .getDefaultService(DranoLorApi::class.java)
                .switchGameType(DranoLorState.getLiveRoom()?.id.orEmpty(), gameType)
                .request {
                    setOnResponse { type, bean ->
                    }
                }
        } else {
            showToast("只有房主可以开启")
        }
    }
}
