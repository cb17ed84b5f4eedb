/*
 * Hosts a three-tab game hall screen: each tab image maps to one entry of the config list (index
 * 0, 1 or 2) and lazily creates a list fragment for that game in first_frame. Switching tabs hides
 * every list fragment and shows the chosen one, unless another tab's list reports the user as
 * ready. A filter popup pushes a mode plus the current tab into an activity-scoped view model,
 * whose selectMode and selfEnterGaming flows are collected back here. EventBus messages about the
 * lobby clear the "entering game" state or open the live room, and onDestroy leaves the lobby and
 * the current tab's list.
 */
package com.daltavia.business.moment.welvelor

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
import com.cydanix.core.common.data.live.LiveParamsBean
import app.util.dpToPx
import com.daltavia.business.moment.databinding.FragmentLorvoTraBinding
import com.daltavia.business.moment.welvelor.vm.LorvoTraViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import lorvotra.config.LorvoTraConfig
import app.base2.EventBus as EventBusManager
import im.MomentIMEvent
import kotlinx.coroutines.launch
import lobby.FileUtils
import lobby.GameHallService
import app.log4.Logger2
import moment.R
import app.live.cpgift.NavManager
import org.greenrobot.eventbus.ThreadMode
import app.router.Router2
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import session.UserSession

class LorvoTraFragment : BaseImmersiveFragment() {
    /**
     * Log tag used by onReceiveMsg.
     */
    private val TAG = LorvoTraFragment::class.java.simpleName
    private var mBinding: FragmentLorvoTraBinding? = null
    /**
     * One list fragment per tab, created the first time its tab is selected and then kept (hidden,
     * not removed), so returning to a tab calls refresh() instead of rebuilding it.
     */
    private var mLorvoTraListFragment1: LorvoTraListBaseFragment? = null
    private var mLorvoTraListFragment2: LorvoTraListBaseFragment? = null
    private var mLorvoTraListFragment3: LorvoTraListBaseFragment? = null
    /**
     * Null until the first selectTab call, then 1, 2 or 3; used as the tab argument for
     * changeSelectMode and to pick which list to exit in onDestroy.
     */
    private var mTabIndex: Int? = null

    /**
     * Re-reads the config on every access; tabs 1, 2 and 3 use indexes 0, 1 and 2, and getOrNull
     * leaves a tab's images and data unset when the list is shorter.
     */
    private val GAME_STYLE_LIST
        get() = LorvoTraConfig.getRealList()

    /**
     * Scoped to the host activity, so other fragments in the same activity see the same selectMode
     * and selfEnterGaming state.
     */
    internal val mViewModel: LorvoTraViewModel by activityViewModels()

    /**
     * Runs once per fragment instance from onCreateView; does nothing if the binding has not been
     * inflated yet.
     */
    private fun initView() {
        val binding = mBinding ?: return
        binding.secondImage.setOnClickListener {
            NavManager.instance.popBackStack()
        }

        binding.thirdImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                showPopupMenu(binding.thirdImage)
            }

        })

        // setTabs must run before the next line so mTabIndex already holds the initially selected
        // tab; otherwise the fallback of 1 would be sent.
        setTabs()

        mViewModel.changeSelectMode(MODE_ALL, mTabIndex ?: 1)
    }

    /**
     * Maps the clicked image to a tab number (unknown ids fall back to tab 1), checks whether
     * switching is allowed, then updates images, heights and child fragments in one transaction.
     */
    private fun selectTab(view: ImageView) {
        val selectTabIndex = when (view.id) {
            R.id.fourth_image -> 1
            R.id.fifth_image -> 2
            R.id.sixth_image -> 3
            else -> 1
        }

        // Reselecting the current tab does nothing; on the first call mTabIndex is null, so it
        // always proceeds.
        if (selectTabIndex == mTabIndex) return

        // If any existing list reports the user as ready and the target is a different tab, the
        // switch is refused with a toast; only non-null lists are checked, so before any list
        // exists the checks pass.
        if (mLorvoTraListFragment1?.isSelfReady() == true && selectTabIndex != 1) {
            ToastUtils.showTextToast("您已准备，无法切换游戏")
            return
        } else if (mLorvoTraListFragment2?.isSelfReady() == true && selectTabIndex != 2) {
            ToastUtils.showTextToast("您已准备，无法切换游戏")
            return
        } else if (mLorvoTraListFragment3?.isSelfReady() == true && selectTabIndex != 3) {
            ToastUtils.showTextToast("您已准备，无法切换游戏")
            return
        }

        // Every known list is hidden first so that exactly the one shown at the end of this method
        // remains visible.
        val ft = childFragmentManager.beginTransaction()
        mLorvoTraListFragment1?.let { ft.hide(it) }
        mLorvoTraListFragment2?.let { ft.hide(it) }
        mLorvoTraListFragment3?.let { ft.hide(it) }
        // A fragment found under a tag while its field is null is not held by this instance, so it
        // is removed before a new one is added under the same tag.
        if (mLorvoTraListFragment1 == null) childFragmentManager.findFragmentByTag("game_hall_list_fragment1")?.let { ft.remove(it) }
        if (mLorvoTraListFragment2 == null) childFragmentManager.findFragmentByTag("game_hall_list_fragment2")?.let { ft.remove(it) }
        if (mLorvoTraListFragment3 == null) childFragmentManager.findFragmentByTag("game_hall_list_fragment3")?.let { ft.remove(it) }

        // In each branch the selected tab's image uses `total` and is 90dp tall while the other
        // two use `pageCount` at 50dp, and firstImage shows the selected game's `rank`.
        if (view.id == R.id.fifth_image) {
            mTabIndex = 2
            val gameInfo = GAME_STYLE_LIST.getOrNull(1)
            gameInfo?.let { mBinding?.firstImage?.setImageResource(it.rank) }
            val gameInfo1 = GAME_STYLE_LIST.getOrNull(0)
            gameInfo1?.let { mBinding?.fourthImage?.setImageResource(it.pageCount) }
            val gameInfo2 = GAME_STYLE_LIST.getOrNull(1)
            gameInfo2?.let { mBinding?.fifthImage?.setImageResource(it.total) }
            val gameInfo3 = GAME_STYLE_LIST.getOrNull(2)
            gameInfo3?.let { mBinding?.sixthImage?.setImageResource(it.pageCount) }
            val params1 = mBinding?.fourthImage?.layoutParams as? ConstraintLayout.LayoutParams
            params1?.height = dpToPx(50)
            val params2 = mBinding?.fifthImage?.layoutParams as? ConstraintLayout.LayoutParams
            params2?.height = dpToPx(90)
            val params3 = mBinding?.sixthImage?.layoutParams as? ConstraintLayout.LayoutParams
            params3?.height = dpToPx(50)
            if (mLorvoTraListFragment2 == null) {
                // True only when the "game_ty" argument equals this game's maxCount and the
                // matching flag is set; with game_ty equal to list[1].maxCount and need_show_guide
                // true, only the tab-2 list gets the guide.
                val needShowGuide =
                    ((arguments?.getInt("game_ty") == gameInfo?.maxCount) && arguments?.getBoolean("need_show_guide") == true)
                val needAutoSit =
                    ((arguments?.getInt("game_ty") == gameInfo?.maxCount) && arguments?.getBoolean("auto_sit") == true)
                mLorvoTraListFragment2 =
                    LorvoTraListBaseFragment().apply { bindData(gameInfo, needShowGuide, needAutoSit) }
                // The `!!` cannot fail here because the field was assigned on the previous
                // statement.
                ft.add(R.id.first_frame, mLorvoTraListFragment2!!, "game_hall_list_fragment2")
            } else {
                mLorvoTraListFragment2?.refresh()
            }
            mLorvoTraListFragment2?.let { ft.show(it) }
        } else if (view.id == R.id.sixth_image) {
            mTabIndex = 3
            val gameInfo = GAME_STYLE_LIST.getOrNull(2)
            gameInfo?.let { mBinding?.firstImage?.setImageResource(it.rank) }
            val gameInfo1 = GAME_STYLE_LIST.getOrNull(0)
            gameInfo1?.let { mBinding?.fourthImage?.setImageResource(it.pageCount) }
            val gameInfo2 = GAME_STYLE_LIST.getOrNull(1)
            gameInfo2?.let { mBinding?.fifthImage?.setImageResource(it.pageCount) }
            val gameInfo3 = GAME_STYLE_LIST.getOrNull(2)
            gameInfo3?.let { mBinding?.sixthImage?.setImageResource(it.total) }
            val params1 = mBinding?.fourthImage?.layoutParams as? ConstraintLayout.LayoutParams
            params1?.height = dpToPx(50)
            val params2 = mBinding?.fifthImage?.layoutParams as? ConstraintLayout.LayoutParams
            params2?.height = dpToPx(50)
            val params3 = mBinding?.sixthImage?.layoutParams as? ConstraintLayout.LayoutParams
            params3?.height = dpToPx(90)
            if (mLorvoTraListFragment3 == null) {
                val needShowGuide =
                    ((arguments?.getInt("game_ty") == gameInfo?.maxCount) && arguments?.getBoolean("need_show_guide") == true)
                val needAutoSit =
                    ((arguments?.getInt("game_ty") == gameInfo?.maxCount) && arguments?.getBoolean("auto_sit") == true)
                mLorvoTraListFragment3 =
                    LorvoTraListBaseFragment().apply { bindData(gameInfo, needShowGuide, needAutoSit) }
                ft.add(R.id.first_frame, mLorvoTraListFragment3!!, "game_hall_list_fragment3")
            } else {
                mLorvoTraListFragment3?.refresh()
            }
            mLorvoTraListFragment3?.let { ft.show(it) }
        } else {
            mTabIndex = 1
            val gameInfo = GAME_STYLE_LIST.getOrNull(0)
            gameInfo?.let { mBinding?.firstImage?.setImageResource(it.rank) }
            val gameInfo1 = GAME_STYLE_LIST.getOrNull(0)
            gameInfo1?.let { mBinding?.fourthImage?.setImageResource(it.total) }
            val gameInfo2 = GAME_STYLE_LIST.getOrNull(1)
            gameInfo2?.let { mBinding?.fifthImage?.setImageResource(it.pageCount) }
            val gameInfo3 = GAME_STYLE_LIST.getOrNull(2)
            gameInfo3?.let { mBinding?.sixthImage?.setImageResource(it.pageCount) }
            val params1 = mBinding?.fourthImage?.layoutParams as? ConstraintLayout.LayoutParams
            params1?.height = dpToPx(90)
            val params2 = mBinding?.fifthImage?.layoutParams as? ConstraintLayout.LayoutParams
            params2?.height = dpToPx(50)
            val params3 = mBinding?.sixthImage?.layoutParams as? ConstraintLayout.LayoutParams
            params3?.height = dpToPx(50)
            if (mLorvoTraListFragment1 == null) {
                val needShowGuide =
                    ((arguments?.getInt("game_ty") == gameInfo?.maxCount) && arguments?.getBoolean("need_show_guide") == true)
                val needAutoSit =
                    ((arguments?.getInt("game_ty") == gameInfo?.maxCount) && arguments?.getBoolean("auto_sit") == true)
                mLorvoTraListFragment1 =
                    LorvoTraListBaseFragment().apply { bindData(gameInfo, needShowGuide, needAutoSit) }
                ft.add(R.id.first_frame, mLorvoTraListFragment1!!, "game_hall_list_fragment1")
            } else {
                mLorvoTraListFragment1?.refresh()
            }
            mLorvoTraListFragment1?.let { ft.show(it) }
        }

        // Hides, stale removals, the add or show all apply together in this single commit.
        ft.commit()
    }

    /**
     * Wires the three tab images to selectTab and picks the initial tab from the "game_ty"
     * argument.
     */
    private fun setTabs() {
        val binding = mBinding ?: return

        binding.fourthImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                selectTab(binding.fourthImage)
            }
        })

        binding.fifthImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                selectTab(binding.fifthImage)
            }
        })

        binding.sixthImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                selectTab(binding.sixthImage)
            }
        })

        // Matched against list[1] then list[2]; the first equal maxCount wins, and any other
        // value, including a missing argument, selects tab 1.
        val specifyGameTy = arguments?.getInt("game_ty")
        when (specifyGameTy) {
            GAME_STYLE_LIST.getOrNull(1)?.maxCount -> {
                selectTab(binding.fifthImage)
            }

            GAME_STYLE_LIST.getOrNull(2)?.maxCount -> {
                selectTab(binding.sixthImage)
            }

            else -> selectTab(binding.fourthImage)
        }
    }

    /**
     * Builds a fresh focusable 108x161dp popup on each call, marks the row for mCurrentMode and
     * sends the chosen mode to the view model.
     */
    private fun showPopupMenu(view: View) {
        val popupMenuView = LayoutInflater.from(context).inflate(R.layout.popup_menu, null)
        val popupWindow = PopupWindow(
            popupMenuView, dpToPx(108), dpToPx(161), true
        )

        val all = popupMenuView.findViewById<TextView>(R.id.tv_popup_menu_all)
        val canJoin = popupMenuView.findViewById<TextView>(R.id.tv_popup_menu_can_join)
        val gaming = popupMenuView.findViewById<TextView>(R.id.tv_popup_menu_gaming)

        val ivAllCurrent = popupMenuView.findViewById<ImageView>(R.id.iv_popup_menu_all_current)
        val ivCanJoinCurrent = popupMenuView.findViewById<ImageView>(R.id.iv_popup_menu_can_join_current)
        val ivGamingCurrent = popupMenuView.findViewById<ImageView>(R.id.iv_popup_menu_gaming_current)

        // The current mode's row gets a faint white tint and its marker icon; the others get a
        // fully transparent background and hidden markers. A mode value outside the three
        // constants leaves the layout's defaults.
        when (mCurrentMode) {
            MODE_ALL -> {
                all.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
                canJoin.setBackgroundColor(Color.parseColor("#00FFFFFF"))
                gaming.setBackgroundColor(Color.parseColor("#00FFFFFF"))
                ivAllCurrent.visibility = View.VISIBLE
                ivCanJoinCurrent.visibility = View.GONE
                ivGamingCurrent.visibility = View.GONE
            }

            MODE_CAN_JOIN -> {
                all.setBackgroundColor(Color.parseColor("#00FFFFFF"))
                canJoin.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
                gaming.setBackgroundColor(Color.parseColor("#00FFFFFF"))
                ivAllCurrent.visibility = View.GONE
                ivCanJoinCurrent.visibility = View.VISIBLE
                ivGamingCurrent.visibility = View.GONE
            }

            MODE_GAMING -> {
                all.setBackgroundColor(Color.parseColor("#00FFFFFF"))
                canJoin.setBackgroundColor(Color.parseColor("#00FFFFFF"))
                gaming.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
                ivAllCurrent.visibility = View.GONE
                ivCanJoinCurrent.visibility = View.GONE
                ivGamingCurrent.visibility = View.VISIBLE
            }
        }

        // Each option sends its mode together with the current tab (1 if none yet) and closes the
        // popup; mCurrentMode itself changes only when the view model's selectMode flow emits.
        all.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mViewModel.changeSelectMode(MODE_ALL, mTabIndex ?: 1)
                popupWindow.dismiss()
            }
        })

        canJoin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mViewModel.changeSelectMode(MODE_CAN_JOIN, mTabIndex ?: 1)
                popupWindow.dismiss()
            }
        })

        gaming.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mViewModel.changeSelectMode(MODE_GAMING, mTabIndex ?: 1)
                popupWindow.dismiss()
            }
        })

        // Anchored under the filter image, shifted 75dp to the left.
        popupWindow.showAsDropDown(view, -dpToPx(75), 0, Gravity.BOTTOM)
    }

    /**
     * Mirror of the view model's selectMode, written by the collector in onCreate and read only
     * when the popup is built.
     */
    var mCurrentMode = MODE_ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so lobby events reach this fragment for
        // its whole lifetime, including while its view is destroyed.
        EventBusManager.register(this)
        lifecycleScope.launch {
            // Both collectors start each time the fragment reaches STARTED and are cancelled when
            // it stops, so emissions made while stopped are not handled until it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mViewModel.selectMode.collect {
                        mCurrentMode = it
                    }
                }
                launch {
                    mViewModel.selfEnterGaming.collect {
                        if (it.is_show) {
                            // The tag lookup keeps repeated is_show emissions from adding a second
                            // entering fragment.
                            val fragment = childFragmentManager.findFragmentByTag("game_hall_entering_fragment")
                            if (fragment == null) {
                                childFragmentManager.beginTransaction()
                                    .replace(
                                        R.id.second_frame,
                                        LorvoTraEnteringFragment().apply {
                                            bindData(it.session_id, it.game_try, it.bg_res, it.item)
                                        },
                                        "game_hall_entering_fragment"
                                    )
                                    .commit()
                            }
                        } else {
                            // Removing only when present makes a hide emission with no entering
                            // fragment a no-op.
                            val fragment = childFragmentManager.findFragmentByTag("game_hall_entering_fragment")
                            if (fragment != null) {
                                childFragmentManager.beginTransaction()
                                    .remove(fragment)
                                    .commit()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding outlives the view, so a recreated view returns the same root and initView
        // with its listeners and tab setup runs only once per instance.
        if (mBinding == null) {
            mBinding = FragmentLorvoTraBinding.inflate(layoutInflater, container, false)

            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        // Only the currently selected tab's list is told to exit; if no tab was ever selected,
        // none is.
        GameHallService.exitLorvoTraLobby()
        when (mTabIndex) {
            1 -> mLorvoTraListFragment1?.exitLorvoTra()
            2 -> mLorvoTraListFragment2?.exitLorvoTra()
            3 -> mLorvoTraListFragment3?.exitLorvoTra()
        }
        FileUtils.instance.setEnabled(false)
    }

    /**
     * Delivered on the main thread, so the view model and navigation calls below run there.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(messageEvent: MomentIMEvent) {
        val imMessageData = messageEvent.bean
        Logger2.info(TAG, "onMessageReceived:${imMessageData?.msgType},${imMessageData}")
        if (imMessageData?.msgType == "LOBBY_MODIFIED") {
            val lobby = imMessageData.lobby ?: return
            // The current user must be among the players; then any player whose status is not 2
            // clears the entering state, for example statuses [2, 1] with the user present.
            val contains = lobby.players?.any { it?.user_id == UserSession.getUserId() } == true
            if (contains && lobby.players?.any { it?.status != 2 } == true) {
                mViewModel.setSelfEnterGaming(false)
            }
        } else if (imMessageData?.msgType == "LOBBY_ENTER_GAME") {
            // Navigation to the live room happens only when the app context is initialised, but
            // the entering state is cleared in either case.
            if (AppContext.instance.isInitialized) {
                Router2.build3("/friend/live")
                    .addParameter("live_params", LiveParamsBean().apply {
                        room_id = imMessageData.lobby_game?.room_id
                        n_type = 1
                        enter_type = "game_hall"
                    }).execute()
            }
            mViewModel.setSelfEnterGaming(false)
        }
    }

    companion object {
        /**
         * Mode values passed to changeSelectMode and compared in showPopupMenu; MODE_ALL is also
         * the default of mCurrentMode and the mode sent from initView.
         */
        const val MODE_ALL = "all"
        const val MODE_CAN_JOIN = "can_join"
        const val MODE_GAMING = "gaming"
    }
}
