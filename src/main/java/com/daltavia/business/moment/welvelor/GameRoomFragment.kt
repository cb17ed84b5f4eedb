/*
 * Shows a lobby screen with three tabs, each backed by a child list fragment that is created the
 * first time its tab is picked and later only hidden, shown or refreshed. The tab images,
 * background and game type come from the game list in `ConfigManager`, read again on every access.
 * In `onCreate` the fragment registers on the event bus and starts collectors on the
 * activity-scoped `GameRoomViewModel`. Those collectors keep the current filter mode, add or
 * remove an entering overlay, and push the random-enter flag into the list fragments.
 * `onCreateView` inflates once; `initView` then wires the clicks, picks the first tab and sends
 * the initial mode. `onDestroy` undoes the bus registration and resets `FileUtils` and
 * `LorvoTraState`.
 */
package com.daltavia.business.moment.welvelor

import session.UserSession
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.coroutine2.Globals.AppContext
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dpToPx
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.LobbyGameItem
import com.daltavia.business.moment.databinding.FragmentLorvoTraBinding
import com.daltavia.business.moment.welvelor.vm.GameRoomViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.config6.ConfigManager
import event.MomentIMEvent
import app.base2.EventBus as EventBusManager
import lorvotra.FileUtils
import lorvotra.LorvoTraState
import app.image2.ImageLoader
import kotlinx.coroutines.launch
import app.log4.Logger2
import app.live.cpgift.NavManager
import org.greenrobot.eventbus.ThreadMode
import res.LayoutIds
import app.resources3.ResourceIds
import app.router.Router2
import org.greenrobot.eventbus.Subscribe as EventSubscribe

/**
 * 大厅的房间列表界面
 */
class GameRoomFragment : BaseImmersiveFragment() {
    /**
     * Log tag passed to `Logger2` by the collectors and the event handler.
     */
    val TAG = GameRoomFragment::class.java.simpleName

    /**
     * Kept across `onCreateView` calls, so the view is inflated only once and the same root is
     * returned each time; this class never resets it to null.
     */
    private var mBinding: FragmentLorvoTraBinding? = null

    /**
     * One list fragment per tab, null until that tab is first selected; `selectTab` hides them but
     * never drops them, so each keeps its state between tab switches.
     */
    var mLorvoTraListFragment1: GameRoomListBaseFragment? = null
    var mLorvoTraListFragment2: GameRoomListBaseFragment? = null
    var mLorvoTraListFragment3: GameRoomListBaseFragment? = null
    /**
     * Local copy of the last value from `modeFlow`, starting at `MODE_ALL`; `showPopupMenu` reads
     * it to mark the current option, and the menu clicks do not write it directly.
     */
    var mCurrentMode: String = MODE_ALL

    /**
     * Scoped to the hosting activity, so any other fragment of that activity that asks for
     * `GameRoomViewModel` shares the same flows and state.
     */
    private val mViewModel by activityViewModels<GameRoomViewModel>()

    /**
     * Null only until the first `selectTab` call, which lets that first call through; readers fall
     * back to tab 1 while it is null.
     */
    private var mTabIndex: Int? = null
    /**
     * False while `gamingFlow` reports the user in a game seat; list fragments created later get
     * this value right after they are built, so they do not miss earlier emissions.
     */
    var mShowRandomEnter = true

    /**
     * Filter modes passed to `changeSelectMode` and matched in `showPopupMenu`.
     */
    companion object {
        const val MODE_ALL = "all"
        const val MODE_CAN_JOIN = "can_join"
        const val MODE_GAMING = "gaming"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the `unregister` in `onDestroy`, so `onReceiveMsg` gets events for the whole
        // life of the fragment, including while its view is gone.
        EventBusManager.register(this)
        lifecycleScope.launch {
            // Collectors run only while the fragment is at least STARTED; they are cancelled on
            // stop and started fresh on the next start. Each `collect` suspends, so each flow gets
            // its own child `launch` to run alongside the others.
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    mViewModel.modeFlow.collect { mode ->
                        mCurrentMode = mode
                    }
                }

                launch {
                    mViewModel.enterFlow.collect { entering ->
                        val isShow = entering.is_show
                        val fragment =
                            childFragmentManager.findFragmentByTag("game_hall_entering_fragment")
                        // The overlay is added only when none exists under the tag, so repeated
                        // `is_show` emissions do not stack overlays. The data bound from the first
                        // emission stays until a hide emission removes the overlay.
                        if (isShow) {
                            if (fragment == null) {
                                childFragmentManager.beginTransaction().apply {
                                    val fragment = GameRoomEnteringFragment().apply {
                                        bindData(
                                            entering.game_try,
                                            entering.bg_url,
                                            entering.item
                                        )
                                    }
                                    // The entering overlay goes into its own container with a
                                    // fixed tag, separate from the list container; the lookup
                                    // above depends on that tag.
                                    replace(
                                        ResourceIds.game_hall_find_match_view_container,
                                        fragment,
                                        "game_hall_entering_fragment"
                                    )
                                    commit()
                                }
                            }

                        } else {
                            // A hide emission with no overlay present does nothing.
                            if (fragment != null) {
                                childFragmentManager.beginTransaction().remove(fragment).commit()
                            }
                        }
                    }
                }

                launch {
                    mViewModel.gamingFlow.collect { isInGameSeat ->
                        Logger2.info(TAG, "isInGameSeat:$isInGameSeat")
                        // The flag is stored before it is pushed, so fragments that are still null
                        // pick it up when `selectTab` creates them.
                        mShowRandomEnter = !isInGameSeat
                        mLorvoTraListFragment1?.showOrHideRandomEnter(mShowRandomEnter)
                        mLorvoTraListFragment2?.showOrHideRandomEnter(mShowRandomEnter)
                        mLorvoTraListFragment3?.showOrHideRandomEnter(mShowRandomEnter)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates and wires listeners only on the first call; later calls reuse the binding
        // without wiring the clicks or picking a tab again.
        if (mBinding == null) {
            mBinding = FragmentLorvoTraBinding.inflate(layoutInflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.let { binding ->
            binding.imageSecond.setOnClickListener {
                // Calls `NavManager.goBack()` first, then `randomEnter` with zero and empty
                // arguments.
                NavManager.goBack()
                mViewModel.randomEnter(0, "", 0, 0)
            }

            binding.ivMenu.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // The menu is built again on each tap, so it always reflects the current
                    // `mCurrentMode`.
                    showPopupMenu(binding.ivMenu)
                }
            })

            // `setTabs` always selects a tab, and that first `selectTab` sets `mTabIndex`. So the
            // `?: 1` on the next line only matters if this order changes.
            setTabs()
            // Sends the initial `MODE_ALL` together with the tab that `setTabs` just chose.
            mViewModel.changeSelectMode(MODE_ALL, mTabIndex ?: 1)
        }
    }

    /**
     * Maps the tapped view to tab 1..3; unknown ids count as tab 1. Config entry
     * `GAME_STYLE_LIST[tab-1]` drives the background, the selected and unselected icons, the list
     * fragment's item and the pack id. All steps run in one fragment transaction.
     */
    private fun selectTab(view: ImageView) {
        val tabIndex = when (view.id) {
            ResourceIds.iv_tab1 -> {
                1
            }

            ResourceIds.iv_tab2 -> {
                2
            }

            ResourceIds.iv_tab3 -> {
                3
            }

            else -> {
                1
            }
        }
        // Re-tapping the current tab is ignored. For example, with `mTabIndex` = 2, tapping tab 2
        // skips everything, including `refresh`, while tapping tab 3 switches.
        if (mTabIndex == null || tabIndex != mTabIndex) {
            childFragmentManager.beginTransaction().apply {
                // `hide` returns the transaction, which is non-null, so the `?:` branch runs only
                // when the field is null. In that case a fragment still registered under the tag,
                // such as one restored by the fragment manager, is removed so that a new one is
                // built below.
                mLorvoTraListFragment1?.let {
                    hide(it)
                } ?: childFragmentManager.findFragmentByTag("game_hall_list_fragment1")?.let {
                    remove(it)
                }
                mLorvoTraListFragment2?.let {
                    hide(
                        it
                    )
                } ?: childFragmentManager.findFragmentByTag("game_hall_list_fragment2")?.let {
                    remove(it)
                }
                mLorvoTraListFragment3?.let {
                    hide(
                        it
                    )
                } ?: childFragmentManager.findFragmentByTag("game_hall_list_fragment3")?.let {
                    remove(it)
                }
                // The branch is chosen by view id, not by `tabIndex`, but both map the same way,
                // so an unknown id lands in the tab-1 `else`.
                if (view.id == ResourceIds.iv_tab2) {
                    mTabIndex = 2
                    // `getOrNull` keeps a short config list from throwing. With fewer than two
                    // entries the item is null, its images are skipped and the fragment is bound
                    // with a null item.
                    val item = GAME_STYLE_LIST.getOrNull(1)
                    item?.main_bg_img?.let {
                        ImageLoader.loadUrl(mBinding?.imageFirst, it)
                    }

                    GAME_STYLE_LIST.getOrNull(0)?.bottom_unselect_img?.let {
                        ImageLoader.loadUrl(mBinding?.ivTab1, it)
                    }
                    GAME_STYLE_LIST.getOrNull(1)?.bottom_select_img?.let {
                        ImageLoader.loadUrl(mBinding?.ivTab2, it)
                    }
                    GAME_STYLE_LIST.getOrNull(2)?.bottom_unselect_img?.let {
                        ImageLoader.loadUrl(mBinding?.ivTab3, it)
                    }

                    (mBinding?.ivTab1?.layoutParams as? ConstraintLayout.LayoutParams)?.height =
                        50.dpToPx()
                    (mBinding?.ivTab2?.layoutParams as? ConstraintLayout.LayoutParams)?.height =
                        90.dpToPx()
                    (mBinding?.ivTab3?.layoutParams as? ConstraintLayout.LayoutParams)?.height =
                        50.dpToPx()


                    if (mLorvoTraListFragment2 == null) {
                        // True only when the `game_ty` argument equals this tab's game type and
                        // `need_show_guide` is true. For example, `game_ty`=5 with tab type 5 and
                        // the flag set gives true, while tab type 7 gives false. It is computed
                        // only when the fragment is created.
                        val showGuide =
                            arguments?.getInt("game_ty") == item?.game_type && arguments?.getBoolean(
                                "need_show_guide"
                            ) == true
                        // Same rule as `showGuide`, using the `auto_sit` flag instead; it is not
                        // applied again when the tab is reselected later.
                        val autoSit =
                            arguments?.getInt("game_ty") == item?.game_type && arguments?.getBoolean(
                                "auto_sit"
                            ) == true
                        mLorvoTraListFragment2 = GameRoomListBaseFragment().apply {
                            bindData(item, showGuide, autoSit)
                        }
                        mLorvoTraListFragment2?.showOrHideRandomEnter(mShowRandomEnter)
                        add(
                            ResourceIds.game_hall_list_view_container,
                            mLorvoTraListFragment2!!,
                            "game_hall_list_fragment2"
                        )
                    } else {
                        // An existing fragment is refreshed instead of rebuilt, so switching back
                        // to a tab reloads its data but keeps its original `bindData` arguments.
                        mLorvoTraListFragment2?.refresh()
                    }
                    mLorvoTraListFragment2?.let {
                        show(it)
                    }
                    // The pack id follows the shown tab's game type as a string; with a null item,
                    // Kotlin's `toString` on null gives "null".
                    FileUtils.setPackId(item?.game_type.toString())
                } else if (view.id == ResourceIds.iv_tab3) {
                    // Tab 3 mirrors the tab-2 branch using config entry 2, fragment field 3 and
                    // tag "game_hall_list_fragment3".
                    mTabIndex = 3
                    val item = GAME_STYLE_LIST.getOrNull(2)
                    item?.main_bg_img?.let {
                        ImageLoader.loadUrl(mBinding?.imageFirst, it)
                    }

                    GAME_STYLE_LIST.getOrNull(0)?.bottom_unselect_img?.let {
                        ImageLoader.loadUrl(mBinding?.ivTab1, it)
                    }
                    GAME_STYLE_LIST.getOrNull(1)?.bottom_unselect_img?.let {
                        ImageLoader.loadUrl(mBinding?.ivTab2, it)
                    }
                    GAME_STYLE_LIST.getOrNull(2)?.bottom_select_img?.let {
                        ImageLoader.loadUrl(mBinding?.ivTab3, it)
                    }

                    (mBinding?.ivTab1?.layoutParams as? ConstraintLayout.LayoutParams)?.height =
                        50.dpToPx()
                    (mBinding?.ivTab2?.layoutParams as? ConstraintLayout.LayoutParams)?.height =
                        50.dpToPx()
                    (mBinding?.ivTab3?.layoutParams as? ConstraintLayout.LayoutParams)?.height =
                        90.dpToPx()

                    if (mLorvoTraListFragment3 == null) {
                        val showGuide =
                            arguments?.getInt("game_ty") == item?.game_type && arguments?.getBoolean(
                                "need_show_guide"
                            ) == true
                        val autoSit =
                            arguments?.getInt("game_ty") == item?.game_type && arguments?.getBoolean(
                                "auto_sit"
                            ) == true
                        mLorvoTraListFragment3 = GameRoomListBaseFragment().apply {
                            bindData(item, showGuide, autoSit)
                        }
                        mLorvoTraListFragment3?.showOrHideRandomEnter(mShowRandomEnter)
                        add(
                            ResourceIds.game_hall_list_view_container,
                            mLorvoTraListFragment3!!,
                            "game_hall_list_fragment3"
                        )
                    } else {
                        mLorvoTraListFragment3?.refresh()
                    }
                    mLorvoTraListFragment3?.let {
                        show(it)
                    }
                    FileUtils.setPackId(item?.game_type.toString())
                } else {
                    // Tab 1, and any unmatched id, uses config entry 0, fragment field 1 and tag
                    // "game_hall_list_fragment1".
                    mTabIndex = 1
                    val item = GAME_STYLE_LIST.getOrNull(0)
                    item?.main_bg_img?.let {
                        ImageLoader.loadUrl(mBinding?.imageFirst, it)
                    }

                    GAME_STYLE_LIST.getOrNull(0)?.bottom_select_img?.let {
                        ImageLoader.loadUrl(mBinding?.ivTab1, it)
                    }
                    GAME_STYLE_LIST.getOrNull(1)?.bottom_unselect_img?.let {
                        ImageLoader.loadUrl(mBinding?.ivTab2, it)
                    }
                    GAME_STYLE_LIST.getOrNull(2)?.bottom_unselect_img?.let {
                        ImageLoader.loadUrl(mBinding?.ivTab3, it)
                    }

                    (mBinding?.ivTab1?.layoutParams as? ConstraintLayout.LayoutParams)?.height =
                        90.dpToPx()
                    (mBinding?.ivTab2?.layoutParams as? ConstraintLayout.LayoutParams)?.height =
                        50.dpToPx()
                    (mBinding?.ivTab3?.layoutParams as? ConstraintLayout.LayoutParams)?.height =
                        50.dpToPx()

                    if (mLorvoTraListFragment1 == null) {
                        val showGuide =
                            arguments?.getInt("game_ty") == item?.game_type && arguments?.getBoolean(
                                "need_show_guide"
                            ) == true
                        val autoSit =
                            arguments?.getInt("game_ty") == item?.game_type && arguments?.getBoolean(
                                "auto_sit"
                            ) == true
                        // As with tabs 2 and 3, this new fragment is passed mShowRandomEnter.
                        mLorvoTraListFragment1 = GameRoomListBaseFragment().apply {
                            bindData(item, showGuide, autoSit)
                        }
                        mLorvoTraListFragment1?.showOrHideRandomEnter(mShowRandomEnter)
                        add(
                            ResourceIds.game_hall_list_view_container,
                            mLorvoTraListFragment1!!,
                            "game_hall_list_fragment1"
                        )
                    } else {
                        mLorvoTraListFragment1?.refresh()
                    }
                    mLorvoTraListFragment1?.let {
                        show(it)
                    }
                    FileUtils.setPackId(item?.game_type.toString())
                }
            }.commit()
        }
    }

    /**
     * Wires the three tab clicks, then opens the tab whose config entry matches the `game_ty`
     * argument. Entries 1 and 2 are checked in order, and tab 1 is the default without a check.
     */
    private fun setTabs() {
        mBinding?.let { binding ->
            binding.ivTab1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    selectTab(binding.ivTab1)
                }
            })

            binding.ivTab2.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    selectTab(binding.ivTab2)
                }
            })

            binding.ivTab3.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    selectTab(binding.ivTab3)
                }
            })

            // Gives -1 only when there are no arguments at all; a bundle without the key gives
            // `Bundle.getInt`'s default of 0.
            val gameType = arguments?.getInt("game_ty") ?: -1
            if (GAME_STYLE_LIST.getOrNull(1)?.match(gameType) == true) {
                selectTab(binding.ivTab2)
            } else if (GAME_STYLE_LIST.getOrNull(2)?.match(gameType) == true) {
                selectTab(binding.ivTab3)
            } else {
                // Reached when neither entry 1 nor entry 2 matches, or when the list is too short
                // for `getOrNull` to return them.
                selectTab(binding.ivTab1)
            }
        }
    }

    /**
     * Builds a focusable 108×161dp popup anchored to the menu icon. It highlights the option for
     * `mCurrentMode`, and each option sends its mode with the current tab, falling back to 1,
     * before dismissing.
     */
    private fun showPopupMenu(anchor: View) {
        val popupView = LayoutInflater.from(context).inflate(LayoutIds.popup_menu, null)
        val popupWindow = PopupWindow(
            popupView, 108.dpToPx(), 161.dpToPx(), true
        )
        val textOptionAll = popupView.findViewById<TextView>(ResourceIds.text_option_all)
        val textOptionCanJoin = popupView.findViewById<TextView>(ResourceIds.text_option_canJoin)
        val textOptionGaming = popupView.findViewById<TextView>(ResourceIds.text_option_gaming)
        val imageChecked1 = popupView.findViewById<ImageView>(ResourceIds.image_checked1)
        val imageChecked2 = popupView.findViewById<ImageView>(ResourceIds.image_checked2)
        val imageChecked3 = popupView.findViewById<ImageView>(ResourceIds.image_checked3)

        // Only the current mode's option gets the highlighted background and a visible check mark;
        // a mode outside the three constants leaves the layout's defaults.
        when (mCurrentMode) {
            MODE_ALL -> {
                textOptionAll.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
                textOptionCanJoin.setBackgroundColor(Color.parseColor("#00FFFFFF"))
                textOptionGaming.setBackgroundColor(Color.parseColor("#00FFFFFF"))

                imageChecked1.visibility = View.VISIBLE
                imageChecked2.visibility = View.GONE
                imageChecked3.visibility = View.GONE
            }

            MODE_CAN_JOIN -> {
                textOptionAll.setBackgroundColor(Color.parseColor("#00FFFFFF"))
                textOptionCanJoin.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
                textOptionGaming.setBackgroundColor(Color.parseColor("#00FFFFFF"))

                imageChecked1.visibility = View.GONE
                imageChecked2.visibility = View.VISIBLE
                imageChecked3.visibility = View.GONE
            }

            MODE_GAMING -> {
                textOptionAll.setBackgroundColor(Color.parseColor("#00FFFFFF"))
                textOptionCanJoin.setBackgroundColor(Color.parseColor("#00FFFFFF"))
                textOptionGaming.setBackgroundColor(Color.parseColor("#1AFFFFFF"))

                imageChecked1.visibility = View.GONE
                imageChecked2.visibility = View.GONE
                imageChecked3.visibility = View.VISIBLE
            }
        }

        textOptionAll.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mViewModel.changeSelectMode(MODE_ALL, mTabIndex ?: 1)
                popupWindow.dismiss()
            }
        })

        textOptionCanJoin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mViewModel.changeSelectMode(MODE_CAN_JOIN, mTabIndex ?: 1)
                popupWindow.dismiss()
            }
        })

        textOptionGaming.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mViewModel.changeSelectMode(MODE_GAMING, mTabIndex ?: 1)
                popupWindow.dismiss()
            }
        })

        // Drops the popup below the anchor, shifted 75dp to the left.
        popupWindow.showAsDropDown(anchor, -75.dpToPx(), 0, Gravity.BOTTOM)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        // Clears the `FileUtils` pack state that `selectTab` set, then disables `LorvoTraState`,
        // when the fragment itself is destroyed rather than only its view.
        FileUtils.clear()
        LorvoTraState.setEnabled(false)
    }

    /**
     * Delivered on the main thread, so the routing below runs on the UI thread; a null message or
     * an unlisted type matches no branch.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(e: MomentIMEvent) {
        val msg = e.momentIMBean
        Logger2.info(TAG, "onMessageReceived:" + msg?.msgType + "," + msg)
        when (msg?.msgType) {
            "LOBBY_ENTER_GAME" -> {
                // Navigation runs only after `AppContext` is initialized. It opens "/friend/live"
                // with the room id from `lobby_game`, `n_type` 1 and `enter_type` "game_hall".
                if (AppContext.isInitialized) {
                    Router2.build3("/friend/live").addParameter(
                        "live_params",
                        LiveParamsBean().apply {
                            room_id = msg?.lobby_game?.room_id
                            n_type = 1
                            enter_type = "game_hall"
                        }
                    ).execute()
                }
            }

            "LOBBY_MODIFIED" -> {
                // A missing lobby ends handling here. Otherwise `isInGaming` is true when any
                // player's `user_id` equals `UserSession.userId`, and false for a null or empty
                // player list.
                val lobby = msg?.lobby ?: return
                // 玩家是否在游戏里
                val isInGaming = lobby.players?.any {
                    (it?.user_id == UserSession.userId)
                } == true
                if (isInGaming) {
                    val autoStart = lobby.players?.any { it?.status != 2 } == true
                    if (autoStart) {
                        return
                    }
                } else {
                    return
                }
            }
        }
    }

    /**
     * Read from `ConfigManager` on every access, so the tabs follow the current config. It yields
     * an empty list when the config or its lobby section is missing, and entries 0, 1 and 2 back
     * tabs 1, 2 and 3.
     */
    private val GAME_STYLE_LIST: List<LobbyGameItem?>
        get() = (ConfigManager.configPref.get() as AppConfiguration?)?.lobby_games_cfg?.games
            ?: emptyList()
}
